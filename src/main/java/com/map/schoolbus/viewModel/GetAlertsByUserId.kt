/*
 * Fetches one page of alerts for a parent, selected by dayFilter, offset and count, and stores the
 * decoded list in listAlert. Timeouts are retried up to ConstantValues.MAXRETRIES before
 * isNetworkIssue is set to Y.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

/*Get user alerts*/
suspend fun getAlertsByUserId(
    parentId: String,
    dayFilter: String,
    offset: Int,
    count: Int,
    service: VehicleService
) {
    var retries = 0
    while (retries < ConstantValues.MAXRETRIES) {
        try {
            val url = "avl_school_bus_getall_alerts?" +
                    "parentId=$parentId&" +
                    "dayFilter=$dayFilter&" +
                    "offset=$offset&" +
                    "count=$count"
            val response = SchoolBusAPI.onGetAPI(url)
            val gson = Gson()
            // The token keeps the StudentAlerts element type so Gson builds typed alerts rather
            // than generic maps.
            val type = GetAlertsByUserIdTypeToken().type
            service.listAlert.value = gson.fromJson(response, type)
            return
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retries++
            if (retries >= ConstantValues.MAXRETRIES) {
                service.isNetworkIssue.value = "Y"
            }
        } catch (e: Exception) {
            // Other exceptions, such as bad JSON, end the loop with listAlert unchanged.
            retries = ConstantValues.MAXRETRIES
        }
    }
}
