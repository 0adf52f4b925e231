/*
 * Fetches one student's profile, keeps in studDet only the list stored under the "Details" key of
 * the returned JSON object, and uses the same timeout-only retry loop, which flags isNetworkIssue
 * when the retries are used up.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.Student
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.fetchStudentDetails(pStudentId : String) {
    var lCounter = 0
    val lStudentDetailURL = "avl_school_bus_getStudentProfileDetailsModified?studentid=$pStudentId"
    // Only timeouts are retried; any other error ends the loop
    while (lCounter < ConstantValues.MAXRETRIES) {
        try {
            val lStudentDetailsJson = SchoolBusAPI.onGetAPI(lStudentDetailURL)
            // If the object has no "Details" key, the map lookup yields null and studDet is set to
            // null.
            studDet.value = Gson().fromJson<Map<String, List<Student>>>(lStudentDetailsJson, object : TypeToken<Map<String, List<Student>>>() {}.type)["Details"]
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            if (++lCounter >= ConstantValues.MAXRETRIES) isNetworkIssue.value = "Y"
        } catch (e: Exception) {
            println(e.message)
            break
        }
    }
}
