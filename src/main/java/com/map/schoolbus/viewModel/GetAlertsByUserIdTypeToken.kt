/*
 * Gson type token describing a JSON array of StudentAlerts.
 */
package com.map.schoolbus.viewModel

import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.StudentAlerts

class GetAlertsByUserIdTypeToken : TypeToken<List<StudentAlerts>>()
