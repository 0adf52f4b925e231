/*
 * Logs a user in by sending the password in a psToken header, with the encoded username and
 * current language as query parameters, then stores the reply as a UserModel on the service.
 */
package com.map.schoolbus.viewModel

import com.google.gson.Gson
import com.map.schoolbus.model.UserModel
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.SharedUtilityFunctions
import java.net.SocketTimeoutException
import java.net.URLEncoder
import org.json.JSONObject

suspend fun authenticateUser(
    password: String,
    username: String,
    service: VehicleService,
) {
    var retries = 0
    while (retries < ConstantValues.MAXRETRIES) {
        try {
            val lang = SharedUtilityFunctions.getLang()
            val header = hashMapOf("psToken" to password)
            val url =
                "avl_school_bus_login_v2?username=${URLEncoder.encode(username, "UTF-8")}&lang=$lang"
            var response = SchoolBusAPI.onGetAPI(url, header)
            // A null reply ends the call, leaving userModel and isNetworkIssue untouched.
            response ?: run { return }
            // Wrap the raw response so its "data" field can be read
            response = "{\"status\":200,\"data\":$response}"
            response?.let {
                val parsedJson = JSONObject(it)
                // The payload under data is read back as a string and passed to Gson.
                val data = parsedJson.getString("data")
                val gson = Gson()
                service.userModel.value = gson.fromJson(data, UserModel::class.java)
                return
            }
        } catch (e: SocketTimeoutException) {
            // Only timeouts are retried. With a MAXRETRIES of 3, the third timeout sets
            // isNetworkIssue to Y and ends the loop.
            retries++
            if (retries >= ConstantValues.MAXRETRIES) {
                service.isNetworkIssue.value = "Y"
            }
        } catch (ex: Exception) {
            // Any other exception stops retrying at once without flagging a network issue.
            retries = ConstantValues.MAXRETRIES
        }
    }
}
