package com.map.schoolbus.viewModel

import com.map.schoolbus.service.SchoolBusAPI
import com.map.schoolbus.utils.ConstantValues
import java.net.SocketTimeoutException
import java.net.URLEncoder

class VehicleService: BaseViewModel() {

    private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")

    suspend fun updateParentEmail(currentPwd : String,
                                  newEmail : String,
                                  alert_enabled : String) {

        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_updateEmail?currentPwd=${enc(currentPwd)}&newEmail=${enc(newEmail)}&alert_enabled=${enc(alert_enabled)}"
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

    suspend fun updateParentMobile(currentPwd: String,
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

    suspend fun updateParentProfileDetails(firstname : String,
                                           lastname : String,
                                           designation : String,
                                           address : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_updateParentProfileModified?firstname=${enc(firstname)}&lastname=${enc(lastname)}&occupation=${enc(designation)}&address=${enc(address)}"
                val xmlResponse =SchoolBusAPI.onGetAPINew(strURL)
                pProfSuccess.value=(xmlResponse as MutableMap<String,String>?)?.get("Status").toString()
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

    suspend fun updatePassword(currentP: String,newP : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
                val strURL = "avl_school_bus_update_password?currentP=${enc(currentP)}&newP=${enc(newP)}"
                val xlmResponse = SchoolBusAPI.onGetAPI(strURL)
                updtPwd.value=xlmResponse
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
                tryNo= ConstantValues.MAXRETRIES
                break
            }
        }
    }

    suspend fun updateStudentProfileDetails(studentId : String,
                                            firstname : String,
                                            lastname : String,
                                            studentCode : String,
                                            classid : String,
                                            division : String) {
        var tryNo = 0
        while (tryNo < ConstantValues.MAXRETRIES)
        {
            try {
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
                tryNo= ConstantValues.MAXRETRIES
            }
        }
    }

}
