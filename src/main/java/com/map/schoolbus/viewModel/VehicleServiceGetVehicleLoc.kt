/*
 * Requests one vehicle's location with lang fixed to en, parses the JSON into a SchoolBusLocator
 * and stores it in vehLoc.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.SchoolBusLocator
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

suspend fun VehicleService.getVehicleLoc(vehicleId: String) {
    var retryCount = 0
    while (retryCount < ConstantValues.MAXRETRIES) {
        try {
            val url =
                "avl_school_bus_getlocation?vehicleId=${encodeParam(vehicleId)}&lang=en"
            val response = SchoolBusAPI.onGetAPI(url)
            val gson = Gson()
            // The anonymous TypeToken subclass captures SchoolBusLocator as the target type for
            // Gson.
            val type = object : TypeToken<SchoolBusLocator>() {}.type
            val location: SchoolBusLocator = gson.fromJson(response, type)
            vehLoc.value = location
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            // Each timeout uses one attempt: with MAXRETRIES of 3, the third timeout brings the
            // count to 3, sets isNetworkIssue to "Y" and ends the loop with vehLoc unchanged.
            retryCount++
            if (retryCount>=ConstantValues.MAXRETRIES){
                isNetworkIssue.value="Y"
            }
        } catch (e: Exception) {
            println(e.message)
            retryCount = ConstantValues.MAXRETRIES
        }
    }
}
