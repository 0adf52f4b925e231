/*
 * Fetches a user's details by user name, parses the JSON reply with Gson and stores it in usrDet,
 * retrying only when the request times out.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.map.schoolbus.model.SchoolUserDetails
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

/**
 * Null becomes the text "null" before encoding, and the UTF-8 form encoding turns spaces into "+".
 */
private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

suspend fun VehicleService.getUserDetailsByUserName(userName: String) {
    var retryCount = 0
    while (retryCount < ConstantValues.MAXRETRIES) {
        try {
            val url =
                "avl_school_bus_getuserbyusername?userName=${encodeParam(userName)}"
            val response = SchoolBusAPI.onGetAPI(url)
            val gson = Gson()
            val type = UserDetailsTypeToken().type
            val person: SchoolUserDetails = gson.fromJson(response, type)
            usrDet.value = person
            break
        } catch (e: SocketTimeoutException) {
            println(e.message)
            retryCount++
            if (retryCount>=ConstantValues.MAXRETRIES){
                isNetworkIssue.value="Y"
            }
        } catch (e: Exception) {
            println(e.message)
            // Any other error, such as a JSON parse failure, ends the loop at once without
            // flagging a network issue and leaves usrDet unchanged.
            retryCount = ConstantValues.MAXRETRIES
        }
    }
}
