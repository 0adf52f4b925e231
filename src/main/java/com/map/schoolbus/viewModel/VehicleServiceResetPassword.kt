/*
 * Sends a new password to the reset endpoint and stores the server's raw reply in updtPwd,
 * retrying only when the request times out.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

suspend fun VehicleService.resetPassword(newP: String) {
    var retryCount = 0
    while (retryCount < ConstantValues.MAXRETRIES) {
        try {
            val url =
                "avl_school_bus_ResetPassword?newPwd=${encodeParam(newP)}"
            val response = SchoolBusAPI.onGetAPI(url)
            // The reply is stored as returned, with no check of its content.
            updtPwd.value = response
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retryCount++
            if (retryCount>=ConstantValues.MAXRETRIES){
                isNetworkIssue.value="Y"
            }
        } catch (e: Exception) {
            // "E" means the reset was refused, so a failed request posts "F"
            updtPwd.value = "F"
            // Unlike a timeout, this ends the loop after one try and leaves isNetworkIssue as it
            // was.
            retryCount = ConstantValues.MAXRETRIES
        }
    }
}
