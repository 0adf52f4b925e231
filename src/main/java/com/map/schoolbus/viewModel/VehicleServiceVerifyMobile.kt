/*
 * Verifies a mobile OTP, storing the raw reply from onGetAPI in pEmailVrfd rather than a parsed
 * Status field.
 */
package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException

suspend fun VehicleService.verifyMobile(otpin: String) {
    var retrycnt = 0
    while(retrycnt< ConstantValues.MAXRETRIES) {
        try {
            pEmailVrfd.value = SchoolBusAPI.onGetAPI(
                "avl_school_bus_VerifyMobile?otpin=$otpin")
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
            // Any non-timeout failure stops at once without a retry and leaves pEmailVrfd and
            // isNetworkIssue unchanged.
            break
        }
    }
}
