/*
 * Collects a one-time code typed across four single-character fields, asks VehicleService to send
 * that code according to the origin passed in the launch extras, and then submits the typed code
 * for verification. onCreate first checks for a stored private token: with one it reads the
 * extras, requests a code and registers LiveData observers, and without one it sends the user to
 * ParentProfile or SchoolLogin. The view model's LiveData drives the alerts, the progress dialog
 * and the outcome. Email or mobile checks return a result code to the caller and finish, while
 * password flows move on to PasswordEditScreen.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.activity.viewModels
import com.map.schoolbus.R
import com.map.schoolbus.model.OTPSendDetails
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class OTPVerification : AppCompatActivity() {

    /**
     * One of "MOBILE", "EMAIL", "PWD_MOB" or "PWD_EMAIL" decides which send and verify calls are
     * made; any other value, or null, sends no request.
     */
    var origin: String? = null
    var email: String? = null
    var isd: String? = null
    var mobile: String? = null
    var bundle: Bundle? = null

    /**
     * Assigned only in showProgress, so dismissing before any progress has been shown throws an
     * uninitialized-property exception, which dismissProgress catches and ignores.
     */
    lateinit var dialog: AlertDialog

    private val viewModel: VehicleService by viewModels()

    lateinit var btnVerify : Button
    lateinit var txtotp0 : EditText
    lateinit var txtotp1: EditText
    lateinit var txtotp2 : EditText
    lateinit var txtotp3 : EditText
    lateinit var txtmessage : TextView
    lateinit var txtResend : TextView

    val handler = Handler(Looper.getMainLooper())

    /**
     * Coroutine Helper for lifecycleScope equivalent
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * initControls runs before the token branch, so the listeners and toolbar are wired even when
     * the activity immediately redirects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpverification)

        try {
            initControls()
            // generateOTP depends on the extras read by initValues, so initValues must run first;
            // observers are registered afterwards, while the request may still be pending.
            if (!PreferenceVals.getPvtToken().isNullOrEmpty()) {
                initValues()
                generateOTP()
                initObserve()
            } else {
                // Replaces the activity's own intent property with the redirect target before
                // handing it to the transition helper.
                intent = if (SharedUtilityFunctions.isRestartActivity(this)) Intent(this, ParentProfile::class.java)
                else Intent(this, SchoolLogin::class.java)
                GeneralUtils.setActivityTransition(this,intent)
            }
        } catch (e : Exception) {}
    }

    fun initControls() {
        try {
            btnVerify = findViewById(R.id.btnVerify)
            txtotp0 = findViewById(R.id.txtotp0)
            txtotp1 = findViewById(R.id.txtotp1)
            txtotp2 = findViewById(R.id.txtotp2)
            txtotp3 = findViewById(R.id.txtotp3)
            txtmessage = findViewById(R.id.txtmessage)
            txtResend = findViewById(R.id.txtResend)
            // Each text watcher gets its own field and the next one, and each key listener gets
            // its own field and the previous one; the last field has no next and the first has no
            // previous, hence the nulls.
            txtotp0.apply {
                isCursorVisible = true
                addTextChangedListener(GenericTextWatcher(txtotp0, txtotp1))
            }
            txtotp1.addTextChangedListener(GenericTextWatcher(txtotp1, txtotp2))
            txtotp2.addTextChangedListener(GenericTextWatcher(txtotp2, txtotp3))
            txtotp3.addTextChangedListener(GenericTextWatcher(txtotp3, null))

            txtotp0.setOnKeyListener(GenericKeyEvent(txtotp0, null))
            txtotp1.setOnKeyListener(GenericKeyEvent(txtotp1, txtotp0))
            txtotp2.setOnKeyListener(GenericKeyEvent(txtotp2, txtotp1))
            txtotp3.setOnKeyListener(GenericKeyEvent(txtotp3, txtotp2))

            val toolbar: Toolbar = findViewById(R.id.toolBarOTPVerify)
            // Titles are disabled and then blanked again after setSupportActionBar installs the
            // toolbar, so the bar shows only the up arrow.
            supportActionBar?.setDisplayShowTitleEnabled(false);
            //setup toolbar
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
            toolbar.setNavigationOnClickListener {
                goBackPrevScreen()
            }

            btnVerify.setOnClickListener {
                verifyEmailMobile()
            }

            txtResend.setOnClickListener {
                generateOTP()
            }
        } catch (e : Exception) {}
    }

    fun initValues() {
        try {
            bundle = intent.extras
            if (bundle != null) {
                origin = bundle!!.getString("EXTRA_ORIGIN")
                email = bundle!!.getString("EXTRA_CURR_EMAIL")
                isd = bundle!!.getString("EXTRA_CURR_ISD")
                mobile = bundle!!.getString("EXTRA_CURR_MOBILE")
            }

            // Only an email origin fills the message; for mobile flows the text stays as defined
            // in the layout.
            if (email != null) {
                val emailOut = getMaskedEmail(email!!)
                txtmessage.text = getString(R.string.lang_received_otp) + " " + emailOut
            }

        } catch (e: Exception) { }
    }

    fun getMaskedEmail(emailid : String) : String {
        try {
            // Position of "@"; characters before it are masked
            val indexDom = emailid.indexOf('@');

            // Counts down from the length, so it equals the length only for the first character,
            // which is therefore always kept.
            var countDom = emailid.length;
            // logic will draw output string
            val otpEmail = StringBuilder()

            // Keeps the first character and everything from "@" on, masks the rest
            for (i in emailid.indices) {
                val c = emailid[i]
                // The threshold is length minus the '@' index. In the example it is 6: counts 9, 8
                // and 7 are masked, and from 6, which is at '@', every character is copied.
                if (countDom != emailid.length && countDom > emailid.length - indexDom) {
                    otpEmail.append('*')
                } else {
                    otpEmail.append(c)
                }
                countDom--
            }
            return otpEmail.toString()
        } catch (e : Exception) {
            return emailid
        }
    }

    fun generateOTP() {
        try {
            // The network check comes before showProgress, so no dialog is left open when there is
            // no connection.
            if (!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(this,
                    getString(R.string.app_name), getString(R.string.lang_no_network), getString(R.string.lang_ok)
                )
                return
            }
            showProgress(getString(R.string.lang_sending_otp))
            origin?.let {
                when(it){
                    "MOBILE" -> {
                        // A mobile request needs both the ISD code and the number; if either is
                        // missing, nothing is sent.
                        isd?.let {
                            mobile?.let { mob ->
                                viewModel.generateMobileOTP(it,mob)
                            }
                        }
                    }
                    "EMAIL" -> email?.let { viewModel.generateEmailOTP(it) }

                    "PWD_MOB", "PWD_EMAIL" -> viewModel.generatePasswordOTP()
                }
            }
        } catch (e: Exception) {}
    }

    fun sendSMS(otp : String, smsGateWayUrl : String) {
        try {
            // The message is the localized prefix plus the code, and it is forwarded only when
            // both mobile and isd are set.
            val smsContent = getString(R.string.lang_ur_otp) + " " + otp
            mobile?.let {
                isd?.let {
                    viewModel.sendSMS(otp,smsGateWayUrl,smsContent, mobile!!, isd!!)
                }
            }
        } catch (e : Exception) {}
    }

    fun sendEmail(otpSendDet : OTPSendDetails) {
        try {
            // A password-reset email gets the reset text; every other origin gets the verification
            // text.
            val emailCont = if(origin == "PWD_EMAIL") (getString(R.string.lang_pwd_reset_email) + " " + otpSendDet.otp) else
                (getString(R.string.lang_email_verfn_msg) + " " + otpSendDet.otp)
            email?.let { viewModel.sendEmail(otpSendDet,emailCont,it) }
        } catch (e : Exception) {}
    }

    fun initObserve() {
        try {
            // "Y" only raises an alert; this observer does not touch the progress dialog.
            viewModel.isNetworkIssue().observe(this) {
                if (it != null) {
                    if (it == "Y") {
                        GeneralUtils.showAlertMessage(this,
                            getString(R.string.app_name), getString(R.string.lang_network_issue), getString(R.string.lang_ok)
                        )
                    }
                }
            }
            // An "S" value shows the success alert, but any non-null value closes the dialog
            // opened by generateOTP.
            viewModel.isOtpSend().observe(this) {
                if (it != null) {
                    if (it == "S") {
                        GeneralUtils.showAlertMessage(this,
                            getString(R.string.app_name), getString(R.string.lang_otp_succ), getString(R.string.lang_ok)
                        )
                    }
                    dismissProgress()
                }
            }

            // "S" means the code was accepted; any other non-null value is treated as an invalid
            // code.
            viewModel.getPEmailVrfd().observe(this) {
                if (it != null) {
                    if (it == "S") {
                        // The launching intent itself is returned as result data, so the caller
                        // receives its own extras back along with the result code.
                        val resultIntent = this.intent
                        if (origin == "EMAIL") {
                            setResult(ConstantValues.EMAIL_VERIFIED, resultIntent)
                            finish()
                        } else if (origin == "MOBILE") {
                            setResult(ConstantValues.MOB_VERIFIED, resultIntent)
                            finish()
                        } else if (origin == "PWD_EMAIL" || origin == "PWD_MOB") {
                            // Password flows do not call finish here; the next screen is started
                            // through the transition helper.
                            intent = Intent(this, PasswordEditScreen::class.java)
                            GeneralUtils.setActivityTransition(this,intent)
                        }
                    } else {
                        GeneralUtils.showAlertMessage(this,
                            getString(R.string.app_name), getString(R.string.lang_invalid_otp), getString(R.string.lang_ok)
                        )
                        // All four fields are cleared so the user can retype the whole code.
                        txtotp0.setText("")
                        txtotp1.setText("")
                        txtotp2.setText("")
                        txtotp3.setText("")
                    }
                    dismissProgress()
                }
            }
        } catch (e : Exception) {}
    }

    fun showProgress(msg : String) {
        try {
            // Every call creates a new dialog and overwrites the reference, so dismissProgress
            // only reaches the most recent one.
            dialog = GeneralUtils.setProgressDialog(this, msg)
            dialog.show()
        } catch (e : Exception) {}
    }

    private fun dismissProgress() = try { dialog.dismiss() } catch (e : Exception) {}

    fun goBackPrevScreen() {
        try {
            // Leaving a password flow goes through clearPrefandStartLogin; other flows report
            // RESULT_CANCELED to the caller.
            if (origin == "PWD_EMAIL" || origin == "PWD_MOB") {
                SharedUtilityFunctions.clearPrefandStartLogin(this)
            } else {
                val resultIntent = intent
                setResult(RESULT_CANCELED, resultIntent)
                finish()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the SupervisorJob-backed scope stops any coroutines launched in it once the
        // activity is gone.
        coroutineScope.cancel()
    }

    fun verifyEmailMobile() {
        try {
            if(validateOTP()) {
                // The fields are joined in order 0 to 3, so the first field holds the first
                // character of the code.
                val otpVal = txtotp0.text.toString()+txtotp1.text.toString()+
                        txtotp2.text.toString() + txtotp3.text.toString()
                if (!GeneralUtils.isNetWorkConnected(this)) {
                    GeneralUtils.showAlertMessage(this,
                        getString(R.string.app_name), getString(R.string.lang_no_network), getString(R.string.lang_ok))
                    return
                }

                showProgress(getString(R.string.lang_verifying))
                if (origin == "EMAIL") {
                    viewModel.verifyEmail(otpVal)
                } else if (origin == "MOBILE") {
                    viewModel.verifyMobile(otpVal)
                } else if (origin == "PWD_EMAIL" || origin == "PWD_MOB") {
                    // The password verification call identifies the channel by a single letter:
                    // "E" for email, "M" for mobile.
                    val selection = if(origin == "PWD_EMAIL") "E" else "M"
                    viewModel.verifyForPasswordUpdate(otpVal, selection)
                }
            }
        } catch (e : Exception) {}
    }

    fun validateOTP() : Boolean {
        // Only emptiness is checked here, not what the characters are; any gap sends focus back to
        // the first field.
        if (txtotp0.text.isNullOrEmpty() || txtotp1.text.isNullOrEmpty()
            || txtotp2.text.isNullOrEmpty() || txtotp3.text.isNullOrEmpty()) {
            GeneralUtils.showAlertMessage(this,
                getString(R.string.app_name), getString(R.string.lang_invalid_otp), getString(R.string.lang_ok))
            txtotp0.requestFocus()
            return false
        }
        return true
    }

    override fun onBackPressed() {
        // System back follows the same path as the toolbar arrow, so both exits set the same
        // result or clear preferences.
        goBackPrevScreen()
    }

}
