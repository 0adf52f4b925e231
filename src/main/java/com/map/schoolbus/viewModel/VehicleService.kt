/*
 * Each public method here starts one coroutine in viewModelScope and either runs its request
 * inline or hands off to a suspend member or a package-level function. Every request uses the same
 * retry shape. A socket timeout repeats the call up to ConstantValues.MAXRETRIES times, any other
 * exception stops the loop at once, and a success stops it after one assignment. The suspend
 * do-prefixed members assign field values directly, so they depend on being run from
 * viewModelScope, whose default dispatcher is the main thread. If MAXRETRIES is zero or less, no
 * loop body runs and nothing is posted.
 */
package com.map.schoolbus.viewModel

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.map.schoolbus.model.Country
import com.map.schoolbus.model.KeyValuePair
import com.map.schoolbus.model.OTPSendDetails
import com.map.schoolbus.model.ParentDetails
import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.getVehicleLoc as doGetVehicleLoc
import com.map.schoolbus.viewModel.getUserDetailsByUserName as doGetUserDetailsByUserName
import com.map.schoolbus.viewModel.sendSMS as doSendSMS
import com.map.schoolbus.viewModel.sendEmail as doSendEmail
import com.map.schoolbus.viewModel.verifyEmail as doVerifyEmail
import com.map.schoolbus.viewModel.verifyMobile as doVerifyMobile
import com.map.schoolbus.viewModel.verifyForPasswordUpdate as doVerifyForPasswordUpdate
import com.map.schoolbus.viewModel.resetPassword as doResetPassword

import java.net.SocketTimeoutException
import java.net.URLEncoder

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * View model that runs each server request in viewModelScope and publishes the result to its own
 * LiveData field. The profile, e-mail, mobile, password and student detail updates post a failure
 * code when they fail without a timeout; other requests that fail so post nothing. isNetworkIssue
 * is set to "Y" only after every attempt of a request has timed out, and nothing in this class
 * resets it.
 */
class VehicleService : BaseViewModel() {

    /**
     * URLEncoder applies form encoding, so a space becomes + and reserved characters become
     * percent escapes; for example "a b&c" becomes "a+b%26c", which stops a value containing & or
     * = from splitting into extra query parameters.
     */
    private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * Posts the server's raw reply text to pEmailSuccess on success and "E" on any exception other
     * than a timeout; a timeout changes nothing until the last attempt, and then only
     * isNetworkIssue changes.
     */
    suspend fun doUpdateParentEmail(currentPwd : String,
                                  newEmail : String,
                                  alert_enabled : String) {

        // tryNo counts timed-out attempts only. With MAXRETRIES = 3, timeouts on attempts one and
        // two loop again, and the third sets isNetworkIssue and ends the loop through the while
        // condition.
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_updateEmail?currentPwd=${enc(currentPwd)}&newEmail=${enc(newEmail)}&alert_enabled=${enc(alert_enabled)}"
                // If onGetAPI throws, this assignment never runs, so after a timeout observers
                // still hold whatever value was posted before.
                pEmailSuccess.value=SchoolBusAPI.onGetAPI(strURL)

                break
            }catch (se: SocketTimeoutException)
            {
                println(se.message)
                tryNo++
                if (tryNo>=ConstantValues.MAXRETRIES)
                    isNetworkIssue.value="Y"
            }
            catch (e : Exception)
            {
                pEmailSuccess.value="E"
                break
            }
        }
    }

    /**
     * Follows the same flow as the e-mail update and sends the ISD code as its own parameter; the
     * result goes to pMobSuccess.
     */
    suspend fun doUpdateParentMobile(currentPwd: String,
                                   newMobile : String,
                                   isdCode : String,
                                   alert_enabled : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_updateMobile?currentPwd=${enc(currentPwd)}&newMobile=${enc(newMobile)}&isdCode=${enc(isdCode)}&alert_enabled=${enc(alert_enabled)}"
                pMobSuccess.value=SchoolBusAPI.onGetAPI(strURL)
                break
            }
            catch (se: SocketTimeoutException) {
                println(se.message)
                tryNo++
                if (tryNo>=ConstantValues.MAXRETRIES)
                    isNetworkIssue.value="Y"
            }
            catch (e : Exception) {
                tryNo= ConstantValues.MAXRETRIES
                pMobSuccess.value = "E"
                break
            }
        }
    }

    /**
     * Uses onGetAPINew, which yields a map, and posts only that map's "Status" entry as text
     * rather than the whole reply.
     */
    suspend fun doUpdateParentProfileDetails(firstname : String,
                                           lastname : String,
                                           designation : String,
                                           address : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_updateParentProfileModified?firstname=${enc(firstname)}&lastname=${enc(lastname)}&occupation=${enc(designation)}&address=${enc(address)}"
                val response =SchoolBusAPI.onGetAPINew(strURL)
                // Calling toString on a nullable value gives the text "null", so a null response
                // or a missing "Status" key posts "null" rather than "E"; a reply whose Status
                // entry is "OK" posts "OK".
                pProfSuccess.value=response?.get("Status").toString()
                break
            }
            catch (se: SocketTimeoutException) {
                println(se.message)
                tryNo++
                if (tryNo>=ConstantValues.MAXRETRIES)
                    isNetworkIssue.value="Y"
            }
            catch (e : Exception) {
                pProfSuccess.value = "E"
                tryNo = ConstantValues.MAXRETRIES
                break
            }
        }
    }

    /**
     * Both passwords are sent encoded. A timeout is retried, and on success the server's reply
     * text goes to updtPwd unchanged.
     */
    suspend fun doUpdatePassword(currentP: String,newP : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_update_password?currentP=${enc(currentP)}&newP=${enc(newP)}"
                updtPwd.value=SchoolBusAPI.onGetAPI(strURL)
                break

            }catch (se: SocketTimeoutException)
            {
                println(se.message)
                tryNo++
                if (tryNo>=ConstantValues.MAXRETRIES)
                    isNetworkIssue.value="Y"
            }
            catch (e : Exception)
            {
                // "E" means a wrong current password here, so a failed request posts "F"
                updtPwd.value = "F"
                tryNo= ConstantValues.MAXRETRIES
                break
            }
        }
    }

    /**
     * Posts the reply to sDetUpdt, or "E" with the message printed when a request fails without a
     * timeout.
     */
    suspend fun doUpdateStudentProfileDetails(studentId : String,
                                            firstname : String,
                                            lastname : String,
                                            studentCode : String,
                                            classid : String,
                                            division : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                // The classid argument is sent under the query name class_id, while the other
                // parameters keep their own names.
                val strURL = "avl_school_bus_UpdateStudentProfile?studentId=${enc(studentId)}&firstname=${enc(firstname)}&lastname=${enc(lastname)}&studentCode=${enc(studentCode)}&class_id=${enc(classid)}&division=${enc(division)}"
                sDetUpdt.value=SchoolBusAPI.onGetAPI(strURL)

                break
            }catch (se : SocketTimeoutException)
            {
                println(se.message)
                tryNo++
                if (tryNo>=ConstantValues.MAXRETRIES)
                    isNetworkIssue.value="Y"
            }
            catch (e : Exception)
            {
                println(e.message)
                sDetUpdt.value = "E"
                // No break follows, so the loop ends only because tryNo now equals MAXRETRIES and
                // the while condition fails on its next check.
                tryNo= ConstantValues.MAXRETRIES
            }
        }
    }

    fun getVersionInfo() {
        viewModelScope.launch {
            // Only SocketTimeoutException is retried, for up to MAXRETRIES attempts. Any other
            // exception, including a parse failure, ends the loop and leaves keyValuePair
            // unchanged.
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    var rsp = SchoolBusAPI.onGetAPI("mobile_getVersionInfo_lang_v1?osId=" + SharedUtilityFunctions.getGOSTypeId() + "&lang=" + SharedUtilityFunctions.getLang().toString() + "&appName=" + SharedUtilityFunctions.getAppName())
                    // The raw response is wrapped so it can be read as the "data" field
                    if (rsp != null) {
                        rsp = "{\"status\":200,\"data\":$rsp}"
                    }
                    // With a raw body {"k":"v"}, the wrapped text is
                    // {"status":200,"data":{"k":"v"}}, and getString("data") gives back {"k":"v"}
                    // as JSON text for Gson.
                    val jsondata = JSONObject(rsp).getString("data")
                    val gson = Gson()
                    // Gson fills KeyValuePair by matching JSON member names to its fields, and
                    // JSON members with no matching field are ignored.
                    keyValuePair.value = gson.fromJson(jsondata, KeyValuePair::class.java)
                    break
                } catch (e: SocketTimeoutException) {
                    // The flag is raised only on the last attempt. With MAXRETRIES = 3, the first
                    // two timeouts retry silently and the third sets "Y".
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    break
                }
            }
        }
    }

    /**
     * PreferenceVals.fcmkey is read when the request string is built, so it must already hold the
     * key to register before this runs.
     */
    fun updatePushNotificationKey() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    // Both updatePushNotificationKey and removePushNotificationKey post to
                    // pushSuccess, so an observer cannot tell which of the two calls produced a
                    // value.
                    pushSuccess.value = SchoolBusAPI.onGetAPI("avl_school_bus_updatepushkey?ostype=" + SharedUtilityFunctions.getGOSTypeId() + "&key=" + PreferenceVals.fcmkey)
                    break
                } catch (e: SocketTimeoutException) {
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    break
                }
            }
        }
    }

    /**
     * Sends the same OS type and key to the remove endpoint. Timeouts on every attempt raise
     * isNetworkIssue, and any other error posts nothing.
     */
    fun removePushNotificationKey() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    pushSuccess.value = SchoolBusAPI.onGetAPI("avl_school_bus_removepushkey?ostype=" + SharedUtilityFunctions.getGOSTypeId() + "&key=" + PreferenceVals.fcmkey)
                    break
                } catch (e: SocketTimeoutException) {
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    break
                }
            }
        }
    }

    fun authenticateUser(username: String, password: String) {
        viewModelScope.launch {
            // Inside launch, this call resolves to the package-level overload that takes the view
            // model, not to this method, because the parameter lists differ. That overload takes
            // the password before the username.
            authenticateUser(password, username, this@VehicleService)
        }
    }

    /**
     * This and the wrappers that follow only start a coroutine; the fetch function each one calls
     * decides what is posted and how errors are treated.
     */
    fun getStudents(parentId: String) {
        viewModelScope.launch {
            fetchStudents(parentId)
        }
    }

    fun getStudentImage(personId: String) {
        viewModelScope.launch {
            fetchStudentImage(personId)
        }
    }

    fun getStudentTrips(studentId: String) {
        viewModelScope.launch {
            fetchStudentTrips(studentId)
        }
    }

    fun getStudentAlerts(studentId: String, dayFilter: String, offset: Int, count: Int) {
        viewModelScope.launch {
            fetchStudentAlerts(studentId, dayFilter, offset, count)
        }
    }

    fun getAlertsByUserId(parentId: String, dayFilter: String, offset: Int, count: Int) {
        viewModelScope.launch {
            // As with authenticateUser, the extra view-model argument makes this call resolve to
            // the five-argument overload instead of re-entering this method.
            getAlertsByUserId(parentId, dayFilter, offset, count, this@VehicleService)
        }
    }

    /**
     * Returns the trimmed response from the first attempt that succeeds. It returns "" when every
     * attempt times out or any other exception occurs, so callers see failure and an empty body
     * the same way. The caller must be on the main thread, because isNetworkIssue.value is
     * assigned directly.
     */
    suspend fun fnHttpRequest(context: Context, strUri: String?): String {
        // A non-timeout exception breaks out and falls through to the final return. A timeout on
        // the last attempt also falls through, after it raises the flag.
        for (i in 0 until ConstantValues.MAXRETRIES) {
            try {
                val headers = HashMap<String, String>()
                // Headers identify the calling app package and signing certificate to the
                // geocoding endpoint.
                headers["X-Android-Package"] = context.packageName
                headers["X-Android-Cert"] = "YOUR_SIGNING_CERT_SHA1"
                val response = SchoolBusAPI.onGetAPIgeocoding(strUri, headers)
                // The first successful attempt returns straight out of the method, and that return
                // is what ends the retry loop.
                return response.toString().trim()
            } catch (toe: SocketTimeoutException) {
                println(toe.message)
                if (i + 1 >= ConstantValues.MAXRETRIES) {
                    isNetworkIssue.value = "Y"
                }
            } catch (e: Exception) {
                println(e.message)
                break
            }
        }
        return ""
    }


    fun getVehicleLoc(vehicleId: String) {
        viewModelScope.launch {
            // The import alias is needed here because a member function wins over a same-signature
            // function from the package, so a plain getVehicleLoc(vehicleId) would call this
            // method again.
            doGetVehicleLoc(vehicleId)
        }
    }

    fun getParentProfileDetails() {
        viewModelScope.launch {
            // Parsing happens inside the try, so a malformed body throws into the generic catch
            // and ends the loop with listParentDet unchanged.
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    val rsp = SchoolBusAPI.onGetAPI("avl_school_bus_getParentProfileDetails")
                    val gson = Gson()
                    val type = object : TypeToken<List<ParentDetails>>() {}.type
                    // Gson returns null for a null or empty body, so listParentDet can receive
                    // null instead of an empty list.
                    listParentDet.value = gson.fromJson<List<ParentDetails>>(rsp, type)
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    break
                }
            }
        }
    }

    fun updateParentProfileDetails(firstname: String, lastname: String, designation: String, address: String) {
        viewModelScope.launch {
            doUpdateParentProfileDetails(firstname, lastname, designation, address)
        }
    }

    fun updateParentEmail(currentPwd: String, newEmail: String, alert_enabled: String) {
        viewModelScope.launch {
            doUpdateParentEmail(currentPwd, newEmail, alert_enabled)
        }
    }

    fun updateParentMobile(currentPwd: String, newMobile: String, isdCode: String, alert_enabled: String) {
        viewModelScope.launch {
            doUpdateParentMobile(currentPwd, newMobile, isdCode, alert_enabled)
        }
    }


    fun getCountryList() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    // dbUrl is sent with an empty value.
                    val rsp = SchoolBusAPI.onGetAPI("mobile_getcountrylist_v1?dbUrl=")
                    val gson = Gson()
                    // JSONObject throws when rsp is not a JSON object, and that ends the loop
                    // through the generic catch with listCountry unchanged.
                    val jdata = JSONObject(rsp)
                    // The body must be an object with a "countrylist" member. getString returns
                    // that array as JSON text, which Gson then parses into the list.
                    val jsonArr = jdata.getString("countrylist")
                    val type = object : TypeToken<List<Country>>() {}.type
                    listCountry.value = gson.fromJson<List<Country>>(jsonArr, type)
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    break
                }
            }
        }
    }


    fun generateEmailOTP(email: String) {
        viewModelScope.launch {
            // The view-model argument selects the two-argument overload; a call with the e-mail
            // alone would resolve to this member and recurse.
            generateEmailOTP(email, this@VehicleService)
        }
    }

    fun generateMobileOTP(isd: String, mob: String) {
        viewModelScope.launch {
            // The overload takes the mobile number before the ISD code, the reverse of this
            // method's parameters.
            generateMobileOTP(mob, isd, this@VehicleService)
        }
    }

    fun generatePasswordOTP() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    // The lower-case "status" key is read here, while the profile update reads
                    // "Status". A null map or a missing key posts null to isOtpSend.
                    val rsp: Map<String, String>? = SchoolBusAPI.onGetAPINew("avl_school_bus_generatePwdOTPModified")
                    isOtpSend.value = rsp?.get("status")
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    println(e.message)
                    break
                }
            }
        }
    }


    /**
     * Each *_old request takes no arguments and expects the body to be a single OTPSendDetails
     * object; a parse error ends the loop with otpDet unchanged.
     */
    fun generateEmailOTP_old() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    // The three *_old OTP requests all post to the same otpDet field, so only the
                    // most recent result is kept.
                    val rsp = SchoolBusAPI.onGetAPI("avl_school_bus_generateEmailOTP")
                    val gson = Gson()
                    val type = object : TypeToken<OTPSendDetails>() {}.type
                    otpDet.value = gson.fromJson<OTPSendDetails>(rsp, type)
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    println(e.message)
                    break
                }
            }
        }
    }

    /**
     * Same flow as generateEmailOTP_old against the mobile OTP endpoint, writing to the shared
     * otpDet.
     */
    fun generateMobileOTP_old() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    val rsp = SchoolBusAPI.onGetAPI("avl_school_bus_generateMobileOTP")
                    val gson = Gson()
                    val type = object : TypeToken<OTPSendDetails>() {}.type
                    otpDet.value = gson.fromJson<OTPSendDetails>(rsp, type)
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    println(e.message)
                    break
                }
            }
        }
    }

    /**
     * Same flow again for the password OTP endpoint; whichever *_old call finishes last decides
     * what otpDet holds.
     */
    fun generatePasswordOTP_old() {
        viewModelScope.launch {
            for (i in 0 until ConstantValues.MAXRETRIES) {
                try {
                    val rsp = SchoolBusAPI.onGetAPI("avl_school_bus_generatePwdOTP")
                    val gson = Gson()
                    val type = object : TypeToken<OTPSendDetails>() {}.type
                    otpDet.value = gson.fromJson<OTPSendDetails>(rsp, type)
                    break
                } catch (e: SocketTimeoutException) {
                    println(e.message)
                    if (i + 1 >= ConstantValues.MAXRETRIES) {
                        isNetworkIssue.value = "Y"
                    }
                } catch (e: Exception) {
                    println(e.message)
                    break
                }
            }
        }
    }

    /**
     * Forwards every argument in the same order to the aliased function; the alias keeps this call
     * from resolving to the member of the same name.
     */
    fun sendSMS(otp: String, sms_gate_way_url: String, msg: String, mobile: String, isd: String) {
        viewModelScope.launch {
            doSendSMS(otp, sms_gate_way_url, msg, mobile, isd)
        }
    }

    /**
     * Passes the OTPSendDetails object through as given, so the caller must supply one obtained
     * from an earlier OTP request.
     */
    fun sendEmail(otpSendDet: OTPSendDetails, msg: String, email: String) {
        viewModelScope.launch {
            doSendEmail(otpSendDet, msg, email)
        }
    }

    /**
     * The verify wrappers here and below each pass the entered code to an aliased function, which
     * decides what is posted.
     */
    fun verifyEmail(otpin: String) {
        viewModelScope.launch {
            doVerifyEmail(otpin)
        }
    }

    fun verifyMobile(otpin: String) {
        viewModelScope.launch {
            doVerifyMobile(otpin)
        }
    }

    /**
     * mode is passed through unchanged with the code, and this method applies no check of its own
     * to either value.
     */
    fun verifyForPasswordUpdate(otpin: String, mode: String) {
        viewModelScope.launch {
            doVerifyForPasswordUpdate(otpin, mode)
        }
    }

    /**
     * This reaches the suspend member doUpdatePassword, so the "F" failure value posted by that
     * member applies to this call.
     */
    fun updatePassword(currentP: String, newP: String) {
        viewModelScope.launch {
            doUpdatePassword(currentP, newP)
        }
    }

    /**
     * Only the new password is sent, unlike updatePassword, which also needs the current one.
     */
    fun resetPassword(newP: String) {
        viewModelScope.launch {
            doResetPassword(newP)
        }
    }

    /**
     * Forwards the user name to the aliased function, and the alias stops this call from recursing
     * into this member.
     */
    fun getUserDetailsByUserName(userName: String) {
        viewModelScope.launch {
            doGetUserDetailsByUserName(userName)
        }
    }

    /**
     * Delegates to fetchStudentDetails, which decides how the details are posted.
     */
    fun getStudentDetails(studentId: String) {
        viewModelScope.launch {
            fetchStudentDetails(studentId)
        }
    }

    /**
     * Runs the member update inside viewModelScope, so its direct assignments to sDetUpdt happen
     * on the main thread.
     */
    fun updateStudentProfileDetails(studentId: String, firstname: String, lastname: String, studentCode: String, classid: String, division: String) {
        viewModelScope.launch {
            doUpdateStudentProfileDetails(studentId, firstname, lastname, studentCode, classid, division)
        }
    }

    /**
     * The parameter order differs from the extension's, which is why the arguments are reordered
     * in the call below.
     */
    fun uploadStudentBitmapAsync(fileName: String, dbUrl: String, userId: String, bitmap: Bitmap?, studentId: String) {
        viewModelScope.launch {
            // The extension takes the bitmap first. A null bitmap is passed through unchanged.
            uploadStudentBitmapAsync(bitmap, fileName, dbUrl, userId, studentId)
        }
    }
}
