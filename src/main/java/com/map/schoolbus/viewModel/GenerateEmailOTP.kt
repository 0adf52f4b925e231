/*
 * Requests an e-mail OTP for the URL-encoded address and stores the reply's emailSendStatus in
 * isOtpSend, retrying on timeouts up to ConstantValues.MAXRETRIES and setting isNetworkIssue to Y
 * after the last one.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

suspend fun generateEmailOTP(email: String, service: VehicleService) {
    var retries = 0
    while (retries < ConstantValues.MAXRETRIES) {
        try {
            val url = "avl_school_bus_generateEmailOTPModified?email=${URLEncoder.encode(email, "UTF-8")}"
            val emailOTP = SchoolBusAPI.onGetAPINew(url)
            // A null reply stores null in isOtpSend and still returns.
            service.isOtpSend.value = emailOTP?.get("emailSendStatus")
            return
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retries++
            if (retries >= ConstantValues.MAXRETRIES) {
                service.isNetworkIssue.value = "Y"
            }
        } catch (e: Exception) {
            println(e.message)
            // Other exceptions stop retrying immediately.
            retries = ConstantValues.MAXRETRIES
        }
    }
}
