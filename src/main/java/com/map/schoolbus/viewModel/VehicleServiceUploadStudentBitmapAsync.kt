/*
 * Compresses a student bitmap to JPEG and posts it, with the file name, database URL and ids, to
 * the student image upload endpoint, keeping the reply in sPicUpdt. Timeouts are retried, and
 * other exceptions end the loop without touching either value.
 */
package com.map.schoolbus.viewModel

import android.graphics.Bitmap
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.io.ByteArrayOutputStream
import java.net.SocketTimeoutException

suspend fun VehicleService.uploadStudentBitmapAsync(studBitmap: Bitmap?, fileName: String, dbUrl: String, userId: String, studentId: String) {
    var retrycnt = 0
    while(retrycnt< ConstantValues.MAXRETRIES) {
        try {

            val stream = ByteArrayOutputStream()
            // A null bitmap skips compression, so an empty byte array is posted.
            studBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val image = stream.toByteArray()
            stream.close()

            sPicUpdt.value = SchoolBusAPI.onPostAPI(
                "avl_school_bus_uploadImageStudent",
                image, fileName, dbUrl, userId, studentId)
            break
        }
        catch (e: SocketTimeoutException) {
            println(e.message)
            retrycnt++
            if (retrycnt==ConstantValues.MAXRETRIES) {
                isNetworkIssue.value = "Y"
            }
        }
        catch (e: Exception) {
            break
        }
    }
}
