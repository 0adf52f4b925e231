/*
 * Requests a 100 by 100 image of a person and publishes it in imgStud, retrying only on socket
 * timeouts and setting isNetworkIssue after MAXRETRIES of them.
 */
package com.map.schoolbus.viewModel

import android.graphics.Bitmap
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.util.HashMap

 suspend fun VehicleService.fetchStudentImage(pPersonId : String){
    var lCounter = 0
    val lStudentImageURL = "avl_school_bus_get_person_image?personId=$pPersonId&width=100&height=100"
    // Only timeouts are retried; any other error ends the loop
    while (lCounter < ConstantValues.MAXRETRIES) {
        try {
           val mBitmap = SchoolBusAPI.onGetAPIImage(lStudentImageURL)
            // Each success replaces imgStud with a new single-entry map keyed by pPersonId, so
            // earlier images are not kept there.
            val images = HashMap<String, Bitmap>()
            images.put(pPersonId, mBitmap)
            imgStud.value = images
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            if (++lCounter >= ConstantValues.MAXRETRIES) isNetworkIssue.value = "Y"
        } catch (e: Exception) { break }
    }
}
