/*
 * Gson type token describing a JSON array of ParentDetails.
 */
package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.ParentDetails

class GetParentProfileDetailsTypeToken : TypeToken<List<ParentDetails>>()
