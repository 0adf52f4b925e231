/*
 * Signs a user in, either with a typed username and password or with a strong-biometric prompt
 * that replays a stored password. onCreate binds the views and observers, builds the AES-256-GCM
 * master key, then sets up the prompt and offers biometrics; the key must exist before any
 * encrypted preferences are opened. Both paths call viewModel.authenticateUser and meet in the
 * userModel observer, which writes session values to the default preferences and then opens the
 * help screen. The observer saves credentials to the encrypted store only after a typed login, and
 * it learns which path started the request from the isBiometric flag.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.viewModel.VehicleService
import java.util.concurrent.Executor

class SchoolLogin: AppCompatActivity() {

    lateinit var edtUserName: EditText
    lateinit var edtPassWord: EditText
    lateinit var btnLogin: Button
    lateinit var txtForgotPassword: TextView
    lateinit var dialog: AlertDialog
    /**
     * viewModels() scopes the VehicleService to this activity, so it and its LiveData outlive
     * configuration changes.
     */
    internal val viewModel: VehicleService by viewModels()

    //BioMetrics
    lateinit var btnBiometric: ImageView
    lateinit var btntxtBiometric: TextView
    lateinit var llBiometric: LinearLayout
    /**
     * Set just before each authenticateUser call, false from the button and true from the
     * biometric callback, and read in the userModel observer to decide whether to overwrite the
     * stored credentials.
     */
    var isBiometric: Boolean = false
    /**
     * Every EncryptedSharedPreferences.create call in this class passes this key, so it must be
     * built before showBiometricOptions, a successful login or a biometric success can open the
     * encrypted store.
     */
    lateinit var masterKeyAlias: MasterKey
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_login)
        // All setup shares one try, so an exception skips every later step; if the master key
        // fails to build, for example, the prompt is never set up and the username is not
        // prefilled.
        try {
            initControls()
            initObserve()

            masterKeyAlias =
                MasterKey.Builder(this)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            // Must run before showBiometricOptions, which may call authenticateUser at once, and
            // that call uses biometricPrompt and promptInfo.
            setupBiometricPrompt()
            showBiometricOptions()
        } catch (ex:Exception) {
            println(ex.message)
        }
    }

    /**
     * Binds the lateinit views and click handlers; it runs first in onCreate because every other
     * method reads these views.
     */
    fun initControls() {
        try {
            edtUserName = findViewById(R.id.edtUserName)
            edtPassWord = findViewById(R.id.edtPassWord)
            btnLogin = findViewById(R.id.btnLogin)
            txtForgotPassword = findViewById(R.id.txtForgotPassword)
            btnBiometric = findViewById(R.id.btnBiometric)
            btntxtBiometric = findViewById(R.id.btntxtBiometric)
            llBiometric = findViewById(R.id.llBiometric)
            // setPaintFlags replaces the whole flag set, so the only flag left on this text is
            // underline.
            txtForgotPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

            // clicks
            btnLogin.setOnClickListener {
                btnLoginClick()
            }

            txtForgotPassword.setOnClickListener {
                gotoForgotPasswordUserName()
            }

            btnBiometric.setOnClickListener {
                authenticateUser()
            }
        } catch (ex:Exception) {
            println("ex: "+ex.message)
        }
    }

    //BioMetrics
    fun showBiometricOptions() {
        // The TOUCH_ID flag in the PREF_BIO file decides whether biometric login is offered; if it
        // was never written it reads as false and the biometric row is hidden.
        val pref = getSharedPreferences(ConstantValues.PREF_BIO, ConstantValues.PRIVATE_MODE)
        val touch = pref.getBoolean("TOUCH_ID", false)

        val sharedPreferences = EncryptedSharedPreferences.create(
            this,
            "encrypted_prefs",
            masterKeyAlias,
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM
        )

        // Prefills the username saved by the last typed login; if none is stored, getString
        // returns null and the field stays empty.
        edtUserName.setText(sharedPreferences.getString("UNAME", null))

        if (touch) {
            btntxtBiometric.setText(getString(R.string.login_touchid))
            btnBiometric.setBackground(getDrawable(R.drawable.ic_fingerprint))
            // Opens the prompt straight away at launch, as long as the device passes the
            // strong-biometric check.
            authenticateUser()
        }
        else {
            // INVISIBLE rather than GONE, so the row still takes up its space in the layout.
            llBiometric.visibility = View.INVISIBLE
        }
    }

    fun initObserve() {
        try {
            // Only the value "Y" shows the network alert; null or any other value is ignored.
            viewModel.isNetworkIssue().observe(this) {
                if (it != null) {
                    if (it == "Y") {
                        GeneralUtils.showAlertMessage(
                            this, getString(R.string.app_name),
                            getString(R.string.lang_network_issue), getString(R.string.lang_ok)
                        )
                    }
                }
            }

            // One result handler for both login paths: a non-null model whose user is null counts
            // as rejected credentials.
            viewModel.userModel.observe(this) {
                if (it != null) {
                    if (it.user != null) {
                        val token = it.pvtToken
                        if (token != null) {
                            PreferenceVals.setPvtToken(token)
                        }
                        //account org code check
                        if (it.user?.accountOrgCode != null) {
                            if (it.user?.accountOrgCode?.isEmpty() == false) {
                                it.user?.accountOrgCode = it.user?.accountOrgCode
                            }
                        }

                        //pref
                        val prefDefault = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                        val editor = prefDefault.edit()
                        editor.putString("userId", it.user?.userId.toString())
                        editor.putString("userName", it.user?.uname)
                        editor.putString("fName", it.user?.fname)
                        // Writes the signed-in session (id, names, token, logout marker) to the
                        // default preferences, and removes any "pwd" entry so that only the
                        // encrypted store holds a password.
                        editor.putString("islogout", "N")
                        editor.putString("pvtToken", it.pvtToken);
                        // The password is kept only in the encrypted store below
                        editor.remove("pwd")
                        editor.apply()

                        //encrypted pref
                        val sharedPreferences = EncryptedSharedPreferences.create(
                            this,
                            "encrypted_prefs",
                            masterKeyAlias,
                            PrefKeyEncryptionScheme.AES256_SIV,
                            PrefValueEncryptionScheme.AES256_GCM
                        )
                        val editorSec = sharedPreferences.edit()
                        // Only a typed login overwrites UNAME and PASSWORD; after a biometric
                        // login the stored pair is kept, since the password was just read from it.
                        if(!isBiometric) {
                            editorSec.putString("UNAME", edtUserName.text.toString())
                            editorSec.putString("PASSWORD", edtPassWord.text.toString())
                            editorSec.apply()
                        }

                        // The push key is sent only when an fcmkey has been saved and is not
                        // empty; a missing key reads as "" and skips the call.
                        val fcmKey = prefDefault.getString("fcmkey", "")
                        if((fcmKey != null) && (!fcmKey.isEmpty())) {
                            viewModel.updatePushNotificationKey()
                        }
                        dismissProgress()

                        // Reuses the activity's own intent property to hold the navigation intent
                        // to the help screen.
                        intent = Intent(this, HelpScreen::class.java)
                        GeneralUtils.setActivityTransition(this, intent)
                    } else {
                        // The button text was set to the logging-in label in btnLoginClick or the
                        // biometric callback, so it is restored here before the alert.
                        dismissProgress()
                        btnLogin.setText(getString(R.string.sch_login_login))
                        GeneralUtils.showAlertMessage(
                            this, getString(R.string.app_name),
                            getString(R.string.lang_invalid_credentials), getString(R.string.lang_ok)
                        )
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    fun btnLoginClick() {
        try {
            // The connectivity check comes first, so while offline neither validation nor a
            // request happens.
            if(!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(
                    this, getString(R.string.app_name),
                    getString(R.string.lang_no_network), getString(R.string.lang_ok)
                )
            } else {
                if (validateFields()) {
                    btnLogin.setText(getString(R.string.lang_logging_in))
                    showProgress(getString(R.string.lang_authenticating))
                    // Marks this as a typed login, so the observer saves these credentials when
                    // the login succeeds.
                    isBiometric = false
                    viewModel.authenticateUser(edtUserName.text.toString(), edtPassWord.text.toString())
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns true only when both fields are non-empty, checking the username first so that at
     * most one alert shows; an exception also gives false.
     */
    fun validateFields() : Boolean {
        try {
            if(edtUserName.text == null || edtUserName.text.isEmpty()) {
                GeneralUtils.showAlertMessage(
                    this, getString(R.string.app_name),
                    getString(R.string.lang_enter_uname), getString(R.string.lang_ok)
                )
                return false
            } else if(edtPassWord.text == null || edtPassWord.text.isEmpty()) {
                GeneralUtils.showAlertMessage(
                    this, getString(R.string.app_name),
                    getString(R.string.lang_enter_pwd), getString(R.string.lang_ok)
                )
                return false
            }
            else {
                return true
            }
        } catch (ex: Exception) {
            println("ex "+ex.message)
        }

        return false
    }

    fun showProgress(msg: String) {
        try {
            // Each call replaces the dialog reference, and dismissProgress closes only the latest
            // one.
            dialog = GeneralUtils.setProgressDialog(this, msg)
            dialog.show()
        } catch (ex: Exception) {
        }
    }

    private fun dismissProgress() {
        try {
            // If called before any showProgress, the lateinit dialog throws, and the catch absorbs
            // it.
            dialog.dismiss()
        } catch (ex: Exception) {
        }
    }

    fun gotoForgotPasswordUserName() {
        try {
            intent = Intent(this, ForgotPasswordUserName::class.java)
            GeneralUtils.setActivityTransition(this, intent)
        } catch (ex: Exception) {
        }
    }

    //BioMetrics
    private fun setupBiometricPrompt() {
        try {
            executor = ContextCompat.getMainExecutor(this)
            // The main-thread executor runs the callbacks on the UI thread, so they can touch
            // views and start the login directly.
            biometricPrompt = BiometricPrompt(this,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int,
                                                       errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)

                        // Opens the same encrypted file as the observer, keyed by masterKeyAlias,
                        // to read back the password stored by an earlier typed login.
                        val sharedPreferences = EncryptedSharedPreferences.create(
                            this@SchoolLogin,
                            "encrypted_prefs",
                            masterKeyAlias,
                            PrefKeyEncryptionScheme.AES256_SIV,
                            PrefValueEncryptionScheme.AES256_GCM
                        )
                        val password = sharedPreferences.getString("PASSWORD", null)
                        // If no typed login has ever been saved, the password is null and a
                        // successful scan does nothing further.
                        if(password != null) {
                            btnLogin.setText(getString(R.string.lang_logging_in))
                            showProgress(getString(R.string.lang_authenticating))
                            // Set before the request, so the observer sees a biometric login and
                            // keeps the stored pair unchanged.
                            isBiometric = true
                            edtPassWord.setText(password)
                            viewModel.authenticateUser(edtUserName.text.toString(), password)
                        }
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }
                })

            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric Login")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("Use Password")
                .setAllowedAuthenticators(BIOMETRIC_STRONG)
                .build()
        } catch (ex: Exception) {
            println(ex.message)
        }
    }

    /**
     * Does nothing, with no message, when strong biometrics are unavailable.
     */
    private fun authenticateUser() {
        if(isBiometricAvailable()){
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(this)
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, counts
        // as unavailable.
        return when(biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

}
