/*
 * Asks the server to send an SMS carrying otp and msg through the given gateway URL, passing
 * mobile and isd, and stores the reply text in smsStatus.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

suspend fun VehicleService.sendSMS(
    otp: String,
    sms_gate_way_url: String,
    msg: String,
    mobile: String,
    isd: String
) {
    var retryCount = 0
    while (retryCount < ConstantValues.MAXRETRIES) {
        try {
            val url =
                "avl_school_bus_sendSMS?otp=${encodeParam(otp)}&smsGatewayUrl=${encodeParam(sms_gate_way_url)}&msg=${encodeParam(msg)}&mobile=${encodeParam(mobile)}&isd=${encodeParam(isd)}"
            val response = SchoolBusAPI.onGetAPI(url)
            smsStatus.value = response
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retryCount++
            if (retryCount>=ConstantValues.MAXRETRIES){
                isNetworkIssue.value="Y"
            }
        } catch (e: Exception) {
            println(e.message)
            retryCount = ConstantValues.MAXRETRIES
        }
    }
}
