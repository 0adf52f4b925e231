package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.Country

/*Country list*/
class GetCountryListTypeToken : TypeToken<List<Country>>()
