/*
 * Loads the students linked to a parent id into listStudent through Gson, using the shared retry
 * pattern: timeouts retry up to MAXRETRIES times, and other errors end the loop silently.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.Student
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.fetchStudents(pParentId : String){
    var lCounter = 0
    val lStudentsURL = "avl_school_bus_getstudents?parentId=$pParentId"
    // Only timeouts are retried; any other error ends the loop
    while (lCounter < ConstantValues.MAXRETRIES) {
        try {
            val lStudentsJson = SchoolBusAPI.onGetAPI(lStudentsURL)
           val arrayStudentType = object : TypeToken<List<Student>>() {}.type
            listStudent.value = Gson().fromJson<List<Student>>(lStudentsJson, arrayStudentType)
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            // Only the final timeout sets the flag; earlier ones just log and loop again, and a
            // later success leaves isNetworkIssue unchanged.
            if (++lCounter >= ConstantValues.MAXRETRIES) isNetworkIssue.value = "Y"
        } catch (e: Exception) { break }
    }
}
