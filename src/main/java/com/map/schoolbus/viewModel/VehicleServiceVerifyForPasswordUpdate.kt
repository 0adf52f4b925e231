/*
 * Checks an OTP for a password update in the given mode and writes the reply's Status text into
 * pEmailVrfd, the same field that email verification uses.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.verifyForPasswordUpdate(otpin: String, mode: String) {
    var retrycnt = 0
    while(retrycnt< ConstantValues.MAXRETRIES) {
        try {
            val response = SchoolBusAPI.onGetAPINew(
                "avl_school_bus_VerifyPasswordModified?otpin=$otpin&mode=$mode")

            pEmailVrfd.value =  response?.get("Status").toString()
            break
        }
        catch (e: SocketTimeoutException) {
            println(e.message)
            retrycnt++
            if (retrycnt== ConstantValues.MAXRETRIES){
                // Set only after the final timed-out attempt, flagging that every allowed attempt
                // timed out.
                isNetworkIssue.value = "Y"
            }
        }
        catch (e: Exception) {
            break
        }
    }
}
