/*
 * Asks the server to send an email to the given address. The request passes the SMTP server
 * settings from otpSendDet, the message, and the user name, id and first name read from
 * PreferenceVals. The server's reply text is stored in emailStatus. Timeouts are retried up to
 * MAXRETRIES times, after which isNetworkIssue becomes "Y"; any other exception stops the loop at
 * once.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.model.OTPSendDetails
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals
import java.net.SocketTimeoutException
import java.net.URLEncoder

private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

suspend fun VehicleService.sendEmail(
    otpSendDet: OTPSendDetails,
    msg: String,
    email: String,
) {
    var retryCount = 0
    while (retryCount < ConstantValues.MAXRETRIES) {
        try {
            // Every value goes through encodeParam, so each is sent as its toString text and a
            // null field arrives as the word "null".
            val url =
                "avl_school_bus_sendEmail?userName=${encodeParam(PreferenceVals.userName)}" +
                        "&userId=${encodeParam(PreferenceVals.userId)}&serverHostName=${encodeParam(otpSendDet.serverHostName)}" +
                        "&serverPort=${encodeParam(otpSendDet.serverPort)}" +
                        "&serverUserName=${encodeParam(otpSendDet.serverUserName)}" +
                        "&serverPassword=${encodeParam(otpSendDet.serverPassword)}&fromEmail=${encodeParam(otpSendDet.smtp_server_from_email_id)}" +
                        "&securityProtocol=${encodeParam(otpSendDet.securityProtocol)}&msg=${encodeParam(msg)}" +
                        "&sender_id=${encodeParam(otpSendDet.email_sender_id)}&email=${encodeParam(email)}&firstname=${encodeParam(PreferenceVals.fName)}"
            val response = SchoolBusAPI.onGetAPI(url)
            emailStatus.value=response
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
