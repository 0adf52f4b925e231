/*
 * Gives Gson the SchoolUserDetails type through a TypeToken subclass.
 */
package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.SchoolUserDetails

class UserDetailsTypeToken : TypeToken<SchoolUserDetails>()
