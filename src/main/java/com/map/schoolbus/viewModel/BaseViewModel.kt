/*
 * Declares the shared LiveData outputs of the app's view models: status strings, lists and single
 * results, each empty until a subclass posts a value. Screens observe them by field or by getter
 * and react to each new value. Each getter returns the same object as its field, so both routes
 * observe one stream.
 */
package com.map.schoolbus.viewModel

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.map.schoolbus.model.Country
import com.map.schoolbus.model.KeyValuePair
import com.map.schoolbus.model.OTPSendDetails
import com.map.schoolbus.model.ParentDetails
import com.map.schoolbus.model.SchoolBusLocator
import com.map.schoolbus.model.SchoolUserDetails
import com.map.schoolbus.model.Student
import com.map.schoolbus.model.StudentAlerts
import com.map.schoolbus.model.StudentTrip
import com.map.schoolbus.model.UserModel

/**
 * Holds the LiveData fields that VehicleService publishes to. Screens read them as properties or
 * through the getter functions below; @JvmField keeps the two forms from clashing on the JVM.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Status strings; StudentProfile, for one, treats "Y" here as a network problem.
     */
    @JvmField val isNetworkIssue = MutableLiveData<String>()
    @JvmField val keyValuePair = MutableLiveData<KeyValuePair>()
    @JvmField val pushSuccess = MutableLiveData<String>()
    @JvmField val userModel = MutableLiveData<UserModel>()
    @JvmField val listStudent = MutableLiveData<List<Student>>()
    @JvmField val listTrip = MutableLiveData<List<StudentTrip>>()
    @JvmField val listAlert = MutableLiveData<List<StudentAlerts>>()
    /**
     * Images keyed by student id; each screen looks up its own id, so one map can serve several
     * students.
     */
    @JvmField val imgStud = MutableLiveData<HashMap<String, Bitmap>>()
    @JvmField val vehLoc = MutableLiveData<SchoolBusLocator>()
    @JvmField val listParentDet = MutableLiveData<List<ParentDetails>>()
    @JvmField val pProfSuccess = MutableLiveData<String>()
    @JvmField val pEmailSuccess = MutableLiveData<String>()
    @JvmField val pMobSuccess = MutableLiveData<String>()
    @JvmField val listCountry = MutableLiveData<List<Country>>()
    @JvmField val otpDet = MutableLiveData<OTPSendDetails>()
    @JvmField val pEmailVrfd = MutableLiveData<String>()
    @JvmField val updtPwd = MutableLiveData<String>()
    @JvmField val usrDet = MutableLiveData<SchoolUserDetails>()
    @JvmField val studDet = MutableLiveData<List<Student>>()
    @JvmField val sDetUpdt = MutableLiveData<String>()
    @JvmField val sPicUpdt = MutableLiveData<String>()
    @JvmField val smsStatus = MutableLiveData<String>()
    @JvmField val emailStatus = MutableLiveData<String>()
    @JvmField val isOtpSend = MutableLiveData<String>()

    /**
     * Not every field has a getter; studDet, sDetUpdt and sPicUpdt, for example, are read as
     * fields.
     */
    fun isNetworkIssue() = isNetworkIssue
    fun getKeyValuePair() = keyValuePair
    fun getUserModel() = userModel
    fun getListStudent() = listStudent
    fun getListTrip() = listTrip
    fun getListAlert() = listAlert
    fun getImgStud() = imgStud
    fun getVehLoc() = vehLoc
    fun getPEmailSuccess() = pEmailSuccess
    fun getPMobSuccess() = pMobSuccess
    fun getListCountry() = listCountry
    fun getPEmailVrfd() = pEmailVrfd
    fun getUpdtPwd() = updtPwd
    fun getUsrDet() = usrDet
    fun isOtpSend() = isOtpSend
}
