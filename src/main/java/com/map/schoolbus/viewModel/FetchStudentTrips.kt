/*
 * Loads a student's trips into listTrip as a list parsed by Gson. A socket timeout triggers
 * another attempt, and any other exception stops the loop quietly. isNetworkIssue becomes "Y" only
 * after MAXRETRIES timeouts in a row.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.StudentTrip
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

 suspend fun VehicleService.fetchStudentTrips(pStudentId : String) {
     var lCounter = 0
     val lStudentTripsURL = "avl_school_bus_getstudent_trips?studentId=$pStudentId"
     // Only timeouts are retried; any other error ends the loop
     while (lCounter < ConstantValues.MAXRETRIES) {
         try {
             val lStudentTripsJson = SchoolBusAPI.onGetAPI(lStudentTripsURL)
             // The anonymous TypeToken subclass keeps the List element type, which Gson needs to
             // build StudentTrip objects rather than generic maps.
             val arrayTripType = object : TypeToken<List<StudentTrip>>() {}.type
             listTrip.value = Gson().fromJson<List<StudentTrip>>(lStudentTripsJson, arrayTripType)

             break
         } catch (e: SocketTimeoutException) {
             println("getStudentTrips" + e.message)
             if (++lCounter >= ConstantValues.MAXRETRIES) isNetworkIssue.value = "Y"
         } catch (e: Exception) { break }
     }
 }
