/*
 * Requests an SMS OTP for the given mobile number and ISD code and stores the reply's
 * smsSendStatus in isOtpSend, retrying only on timeouts up to ConstantValues.MAXRETRIES before
 * setting isNetworkIssue to Y.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

suspend fun generateMobileOTP(mob: String, isd: String, service: VehicleService) {
    var retries = 0
    while (retries < ConstantValues.MAXRETRIES) {
        try {
            // Only the ISD code is URL-encoded; mob is inserted as given.
            val url = "avl_school_bus_generateMobileOTPModified?mobile=$mob&isd=${URLEncoder.encode(isd, "UTF-8")}"
            val mobOTP = SchoolBusAPI.onGetAPINew(url)
            service.isOtpSend.value = mobOTP?.get("smsSendStatus")
            return
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retries++
            if (retries >= ConstantValues.MAXRETRIES) {
                service.isNetworkIssue.value = "Y"
            }
        } catch (e: Exception) {
            println(e.message)
            retries = ConstantValues.MAXRETRIES
        }
    }
}
