/*
 * Sends the email OTP to the verification endpoint and stores the reply's Status as text in
 * pEmailVrfd, retrying only on socket timeouts.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.verifyEmail(otpin: String) {
    var retrycnt = 0
    while(retrycnt< ConstantValues.MAXRETRIES) {
        try {
            val response =SchoolBusAPI.onGetAPINew(
                "avl_school_bus_VerifyEmailModified?otpin=$otpin")

            // With a null response the safe call yields null, so the stored text is "null".
            pEmailVrfd.value = response?.get("Status").toString()
            break
        }
        catch (e: SocketTimeoutException) {
            println(e.message)
            retrycnt++
            if (retrycnt== ConstantValues.MAXRETRIES){
                isNetworkIssue.value = "Y"
            }
        }
        catch (e: Exception) {
            break
        }
    }
}
