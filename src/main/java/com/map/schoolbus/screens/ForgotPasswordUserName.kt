/*
 * Lets a user who forgot their password look up the account by user name and sends them on to OTP
 * verification. The verify button validates the field, shows a progress dialog and asks the
 * VehicleService view model for user details. The result comes back later through the LiveData
 * observers set up in initObserve, not as a return value. When details arrive, the user id, first
 * name and private token are saved. The screen then opens OTPVerification by email if one exists,
 * otherwise by mobile, and otherwise shows a contact-support alert. Both the back press and the
 * toolbar arrow call SharedUtilityFunctions.clearPrefandStartLogin.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class ForgotPasswordUserName : AppCompatActivity() {
    /**
     * viewModels() creates the view model lazily, scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel: VehicleService by viewModels()
    /**
     * This is assigned in showProgress. If dismissProgress runs first, the access throws and its
     * catch block swallows the error.
     */
    lateinit var dialog: AlertDialog;
    lateinit var txtforgotp_username:TextView
    lateinit var btnforgotpverify:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_user_name)
        initControls();
        try {
            // Observers are registered only after the controls are bound. Any failure here is
            // silently ignored.
            initObserve();
        }catch (ee:Exception) {
        }
    }

    fun initControls(){
        try{
            txtforgotp_username = findViewById(R.id.txtforgotp_username)
            btnforgotpverify = findViewById(R.id.btnforgotpverify)
            var toolbar_forgotp: Toolbar = findViewById<Toolbar>(R.id.toolbar_forgotp1)

            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(toolbar_forgotp)


            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.title = ""
            }
            //navigation icon click
            toolbar_forgotp.setNavigationOnClickListener {
                SharedUtilityFunctions.clearPrefandStartLogin(this);
            }

            btnforgotpverify.setOnClickListener{
                getUserDetByUserName();
            }
        }catch (ee:Exception){

        }
    }

    fun getUserDetByUserName(){
        try {
            if(validateField() ) {
                var msg: String = getString(R.string.lang_fetching)
                showProgress(msg)
                // The text is trimmed before sending, so " jdoe " is sent as "jdoe". The outcome
                // arrives through the getUsrDet observer.
                var username: CharSequence = txtforgotp_username.getText()
                viewModel.getUserDetailsByUserName(
                    username.trim().toString()
                )
            }
        }catch (ee:Exception){

        }
    }
    fun initObserve(){
        try {
            // Only the value "Y" raises the network alert. Any other value is ignored.
            viewModel.isNetworkIssue().observe(this, Observer { status ->
                if (status == "Y") {
                    var btnOkTxt: String = getString(R.string.lang_ok)
                    var appName: String = getString(R.string.app_name)
                    var networkIssue: String = getString(R.string.lang_network_issue)
                    GeneralUtils.showAlertMessage(this, appName, networkIssue, btnOkTxt)
                }
            });// isnetwork error
            // A null response skips the preferences and navigation but still reaches
            // dismissProgress below.
            viewModel.getUsrDet().observe(this, Observer { dataResponse ->
                if (dataResponse != null) {
                    //update preferences
                    var prfrnceDefault = getSharedPreferences(
                        ConstantValues.PREF_DEFAULT,
                        ConstantValues.PRIVATE_MODE
                    )
                    var prfrnceEditor = prfrnceDefault.edit()
                    // Concatenating with an empty string always yields text, so a user_id of 42 is
                    // stored as "42".
                    prfrnceEditor.putString("userId", "" + dataResponse.user_id.toString())
                    prfrnceEditor.putString("fName", dataResponse.first_name)
                    prfrnceEditor.putString(
                        "pvtToken",
                        dataResponse.pvtToken
                    )

                    // The token goes to PreferenceVals as well as being written to the preferences
                    // file.
                    PreferenceVals.setPvtToken(dataResponse.pvtToken)
                    prfrnceEditor.apply()
                    prfrnceEditor.commit()
                    //check if email or mob exist
                    //switch to OTP screen based on email or mob
                    var emailExist = dataResponse.email
                    // Email takes priority: if both email and mobile are set, the email route is
                    // used with origin PWD_EMAIL.
                    if (!emailExist.isNullOrEmpty()) {
                        //goto otp screen
                        intent = Intent(
                            this@ForgotPasswordUserName,
                            OTPVerification::class.java
                        )
                        intent.putExtra("EXTRA_CURR_EMAIL", dataResponse.email)
                        intent.putExtra("EXTRA_ORIGIN", "PWD_EMAIL")
                        GeneralUtils.setActivityTransition(this, intent)
                    } else {
                        //use number, check null value
                        if (!dataResponse.mobile.isNullOrEmpty()) {
                            //goto otp
                            intent = Intent(
                                this@ForgotPasswordUserName,
                                OTPVerification::class.java
                            )
                            // The ISD code goes with the mobile number, and EXTRA_ORIGIN records
                            // which contact route was chosen.
                            intent.putExtra("EXTRA_CURR_ISD", dataResponse.isd_code_mobile)
                            intent.putExtra("EXTRA_CURR_MOBILE", dataResponse.mobile)
                            intent.putExtra("EXTRA_ORIGIN", "PWD_MOB")
                            GeneralUtils.setActivityTransition(this, intent)
                        } else {
                            // Neither an email nor a mobile number is present, so no OTP can be
                            // sent and the user is pointed to support.
                            var msg: String = getString(R.string.lang_contact_support)
                            var appName: String = getString(R.string.app_name)
                            var btnOkTxt: String = getString(R.string.lang_ok)
                            GeneralUtils.showAlertMessage(this, appName, msg, btnOkTxt)

                        }
                    }

                }

                // This runs for every emission, null or not, so the spinner closes whether or not
                // navigation happened.
                dismissProgress()
            })

        }catch (ee:Exception){

        }
    }
    fun showProgress(msg:String){
        try {
            dialog = GeneralUtils.setProgressDialog(this, msg)
            dialog.show()
        }catch (ee:Exception){

        }
    }
    private fun dismissProgress() {
        try{
            // If showProgress never assigned the dialog, this access throws and the catch block
            // ignores it.
            dialog!!.dismiss()
        }catch (ee:Exception){
        }
    }
    fun validateField():Boolean{
        try {
            var username: CharSequence? = txtforgotp_username.getText()
            // An empty or blank field shows an alert, moves focus to the field and stops the
            // request.
            if (username == null || username.isBlank()) {
                var appName: String = getString(R.string.app_name)
                var message: String = getString(R.string.lang_uname_must)
                var btnOkTxt: String = getString(R.string.lang_ok)
                GeneralUtils.showAlertMessage(this, appName, message, btnOkTxt)
                txtforgotp_username.requestFocus()
                return false
            }
        }catch (ee:Exception){
                // Any exception while reading the field or showing the alert leads to a generic
                // error alert and stops the request.
                var appName: String = getString(R.string.app_name)
                var message: String = getString(R.string.lang_error)
                var btnOkTxt: String = getString(R.string.lang_ok)
                GeneralUtils.showAlertMessage(this, appName, message, btnOkTxt)
            return false
        }

        // Reached only when the field holds at least one non-whitespace character.
        return true
    }
    /**
     * super is not called, so the default finish is replaced by the same call the toolbar arrow
     * makes.
     */
    override fun onBackPressed() {
        SharedUtilityFunctions.clearPrefandStartLogin(this);
    }
}
