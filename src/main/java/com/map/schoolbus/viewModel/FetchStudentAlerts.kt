/*
 * Requests a student's alerts for a day filter and paging window, parses the JSON with Gson into
 * listAlert, and retries only on socket timeouts, setting isNetworkIssue to "Y" once the retries
 * run out.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.fetchStudentAlerts(pStudentId: String,
                                              pDayFilter: String,
                                              pOffset: Int,
                                              pCount: Int
) {
    var lCounter = 0
    val lStudentAlertsURL = "avl_school_bus_getstudent_alerts?studentId=$pStudentId"+"&dayFilter=$pDayFilter"+"&offset=$pOffset"+"&count=$pCount"

    // Only timeouts are retried; any other error ends the loop
    while (lCounter < ConstantValues.MAXRETRIES) {
        try {
            val lStudentAlertsJson = SchoolBusAPI.onGetAPI(lStudentAlertsURL)
            // A GetStudentAlertsTypeToken instance supplies the type object handed to Gson below.
            val type = GetStudentAlertsTypeToken().type
            listAlert.value = Gson().fromJson(lStudentAlertsJson, type)

            break
        } catch (e: SocketTimeoutException) {
            println("getStudentAlerts" + e.message)
            // The pre-increment counts this timeout before the check, so with a MAXRETRIES of 3
            // the third timeout makes lCounter 3, sets the flag and also ends the while loop.
            if (++lCounter >= ConstantValues.MAXRETRIES) isNetworkIssue.value = "Y"
        } catch (e: Exception) { break }
    }
}
