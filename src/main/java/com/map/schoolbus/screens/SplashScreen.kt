/*
 * Decides at launch whether a saved session can go straight on to StudentTrips or must go to
 * SchoolLogin. When the network is up, onResume schedules startSchoolBus after a delay.
 * startSchoolBus reads the saved session from shared preferences, then either asks the view model
 * for version info or re-authenticates with the stored user name and password. Results come back
 * through LiveData observers registered in initObserve. The version observer may show an update
 * dialog, save today's date or go straight on, and the user observer saves the session and routes
 * to success or failure.
 */
package com.map.schoolbus.screens

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.map.schoolbus.R
import com.map.schoolbus.model.KeyValuePair
import com.map.schoolbus.model.UserModel
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SplashScreen : AppCompatActivity() {

    /**
     * Activity-scoped view model whose LiveData results drive every navigation decision in this
     * screen.
     */
    private val viewModel: VehicleService by viewModels()
    /**
     * Bound to the main looper, so the delayed startSchoolBus runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Date of the last version check, formatted with dateFormatHyphen, and compared as a string
     * with today's formatted date.
     */
    var updateCheckdate: String? = null
    /**
     * Password loaded from the encrypted store in startSchoolBus and then read by
     * authenticateParent; it is an empty string when nothing is stored.
     */
    var currPwd: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Observers are registered here, before onResume can schedule any request, so the view
        // model's responses have listeners.
        initObserve()
    }

    override fun onResume() {
        super.onResume()
        try {
            // With no connection, only an alert is shown and no start is scheduled; the next
            // return to the foreground tries again.
            if (!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_no_network),
                    getString(R.string.lang_ok)
                )
            } else {
                // onResume runs on every return to the foreground. Each run posts a fresh 3000 ms
                // delayed start; onPause drops one still pending.
                handler.postDelayed({
                    startSchoolBus()
                }, 3000)
            }

        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message on this handler, so a start
        // scheduled by onResume never fires once the activity has left the foreground.
        handler.removeCallbacksAndMessages(null)
    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(this, Observer {
                    // "Y" is the view model's network-issue flag; only an alert is shown and no
                    // navigation happens.
                    if (it == "Y") {
                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_network_issue),
                            getString(R.string.lang_ok)
                        )
                    }
                })

            viewModel.getKeyValuePair().observe(this, Observer {
                if (it != null) {
                    // keyName carries the server version as text; null or empty becomes 0.0.
                    val serverVersion = if (it.keyName!=null && !it.keyName.isNullOrEmpty()) it.keyName?.toDouble() ?: 0.0 else 0.0
                    // Example: server "54" gives 54.0, and since "53" != "54.0" and 53 < 54.0, an
                    // update is offered. Server "53" gives 53.0, and the strings differ, but 53 <
                    // 53.0 is false, so no update is offered.
                    val isUpdate =
                        if (53.toString() != serverVersion.toString() && 53 < serverVersion) {
                            true
                        } else false
                    var updateCheckorNot = false;
                    // keyTag2 "Y" together with a newer version makes the update mandatory: the
                    // date is not saved, so the check repeats on the next start, and the dialog
                    // gets no cancel button.
                    if (it.keyTag2 == "Y" && isUpdate)
                        updateCheckorNot = false
                    else {
                        // Saving today's date makes startSchoolBus skip getVersionInfo and call
                        // authenticateParent for the rest of the day.
                        updateCheckdate =
                            SharedUtilityFunctions.dateFormatHyphen.format(Date())
                        val sharedpreferences: SharedPreferences = this.getSharedPreferences(
                            ConstantValues.PREF_DEFAULT,
                            ConstantValues.PRIVATE_MODE
                        )
                        val editor = sharedpreferences.edit()
                        editor.putString("updateCheckdate", updateCheckdate)
                        editor.apply()
                        updateCheckorNot = true
                    }
                    // With no update needed, loginSuccess runs directly and authenticateUser is
                    // not called.
                    if (isUpdate) {
                        if (updateCheckorNot) {
                            showUpdateAlert(true, it)
                        } else {
                            showUpdateAlert(false, it)
                        }
                    } else {
                        loginSuccess()
                    }
                }
            })
            viewModel.getUserModel().observe(this, Observer {
                if (it != null) {
                    // A response without a user counts as a failed login.
                    if (it.getUser() != null) {

                        it.getPvtToken()?.let { token ->
                            PreferenceVals.pvtToken = token
                        }
                        if (!it.getUser()?.accountOrgCode.isNullOrEmpty()) {
                           it.getUser()?.setAccountOrgCode(it.getUser()?.accountOrgCode)
                        }

                        // Persists the session that startSchoolBus reads on the next launch;
                        // islogout "N" marks it as still active.
                        val sharedpreferences: SharedPreferences = this.getSharedPreferences(
                            ConstantValues.PREF_DEFAULT,
                            ConstantValues.PRIVATE_MODE
                        )
                        val editor = sharedpreferences.edit()
                        editor.putString("userId", it.getUser()?.userId.toString())
                        editor.putString("userName", it.getUser()?.uname)
                        editor.putString("fName", it.getUser()?.fname)
                        editor.putString("islogout", "N")
                        editor.putString("pvtToken", it.getPvtToken())
                        // The password stays in the encrypted store only.
                        editor.remove("pwd")
                        // Read from the same preferences before apply, which does not touch the
                        // fcmkey entry.
                        PreferenceVals.fcmkey = sharedpreferences.getString("fcmkey", "")

                        editor.apply()

                        loginSuccess()
                    } else {
                        loginFail()
                    }
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the version dialog with keyTag1 as its message; withCancel decides whether a "no
     * thanks" button that leads to loginSuccess is added.
     */
    fun showUpdateAlert(withCancel: Boolean, versionInfo: KeyValuePair) {
        try {
            val msg: String? = versionInfo.keyTag1
            val builder = AlertDialog.Builder(this)
            //set title for alert dialog
            builder.setTitle(getString(R.string.lang_update_header))
            //set message for alert dialog
            builder.setMessage(msg)

            //performing positive action
            builder.setPositiveButton(resources.getString(R.string.lang_update_no_update)) { dialogInterface, which ->
                openPlayStore()
                // Closes the splash screen whether or not the store opened.
                finish()
            }
            if (withCancel) {
                //performing cancel action
                builder.setNegativeButton(resources.getString(R.string.lang_update_no_thanks)) { dialogInterface, which ->
                    loginSuccess()
                }
            }
            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            // Not cancelable, so the back button and outside taps cannot dismiss it and one of the
            // buttons must be chosen.
            alertDialog.setCancelable(false)
            alertDialog.show()
        } catch (e: Exception) {

        }
    }

    fun openPlayStore() {
        try {
            // The market URI names this app's own package; if starting the activity throws, the
            // exception is caught and nothing opens.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
        } catch (e: Exception) {

        }
    }

    /**
     * Runs from the delayed handler callback and copies the saved session into PreferenceVals.
     */
    fun startSchoolBus() {
        try {
            val sharedpreferences: SharedPreferences = this.getSharedPreferences(
                ConstantValues.PREF_DEFAULT,
                ConstantValues.PRIVATE_MODE
            )
            PreferenceVals.isLogOut = sharedpreferences.getString("islogout", "N")
            sharedpreferences.getString("pvtToken", "")?.let { token ->
                PreferenceVals.pvtToken = token
            }
            PreferenceVals.userId = sharedpreferences.getString("userId", "")
            PreferenceVals.userName = sharedpreferences.getString("userName", "")
            PreferenceVals.fName = sharedpreferences.getString("fName", "")
            PreferenceVals.fcmkey = sharedpreferences.getString("fcmkey", "")
            currPwd = GeneralUtils.encryptedPrefs(this).getString("PASSWORD", "")
            // The session continues only if islogout is non-empty and not "Y" and both the token
            // and the user id are present; a fresh install has an empty token and id, so it goes
            // to login.
            if (!PreferenceVals.isLogOut.equals("Y")
                && !PreferenceVals.isLogOut.isNullOrEmpty()
                && !PreferenceVals.pvtToken.isNullOrEmpty()
                && !PreferenceVals.userId.isNullOrEmpty()
            ) {
                //Add Update Check
                updateCheckdate = sharedpreferences.getString("updateCheckdate", "")
                val currentDate = SharedUtilityFunctions.dateFormatHyphen.format(Date())
                // No stored date, or a different one, means the check has not run today; the
                // answer arrives in the keyValuePair observer.
                if (updateCheckdate.isNullOrEmpty() || updateCheckdate != currentDate)
                    viewModel.getVersionInfo()
                else
                    authenticateParent()

            } else {
                loginFail()
            }
        } catch (e: Exception) {

        }
    }

    fun authenticateParent() {
        try {
            val userName = PreferenceVals.userName
            val pwd = currPwd
            // An empty stored password passes this check and is sent to authenticateUser; nothing
            // is requested only when a value is null.
            if (userName != null && pwd != null)
                viewModel.authenticateUser(userName, pwd)
        } catch (e: Exception) {
            println(e.message)
        }
    }

    /**
     * Waits for updatePushNotificationKey to finish before navigating to StudentTrips.
     */
    fun loginSuccess() {
        try {
            val startupWork = GlobalScope.launch {
                viewModel.updatePushNotificationKey()
            }
            // runBlocking blocks the calling thread, the main thread when reached from an observer
            // or a dialog button, until the launched job completes.
            runBlocking {
                startupWork.join()
            }
            val redirect = Intent(this, StudentTrips::class.java)
            // setIntent replaces this activity's intent, so the intent passed on the next line is
            // redirect.
            setIntent(redirect)
            GeneralUtils.setActivityTransition(this, intent)
        } catch (e: Exception) {

        }
    }

    fun loginFail() {
        try {
            val redirect = Intent(this, SchoolLogin::class.java)
            // Same order as loginSuccess: the replaced intent is the one that
            // setActivityTransition receives.
            setIntent(redirect)
            GeneralUtils.setActivityTransition(this, intent)
        } catch (e: Exception) {

        }
    }

}
