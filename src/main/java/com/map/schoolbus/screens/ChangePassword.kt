/*
 * Lets a signed-in user change their password. On creation the views and listeners are bound, then
 * the private token decides between redirecting away and reading the origin extra plus registering
 * view-model observers. Pressing the button checks connectivity and validates the fields in order,
 * then shows a progress dialog and passes the current and new passwords to
 * VehicleService.updatePassword. The getUpdtPwd observer closes that dialog and maps the returned
 * code to a success, wrong-password or failure alert. Back navigation, from the toolbar arrow or
 * the back key, goes to ParentProfile when the origin is PARENT and to StudentTrips otherwise.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.map.schoolbus.R
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class ChangePassword : AppCompatActivity() {

    lateinit var edtcurrentpassword: EditText
    lateinit var edtnewpassword: EditText
    lateinit var edtretypepassowrd: EditText
    lateinit var btnchangepassword: Button
    /**
     * Assigned only in showProgress; before that it is uninitialized, so the access in
     * dismissProgress throws and its catch absorbs it.
     */
    lateinit var dialog: AlertDialog
    private val viewModel: VehicleService by viewModels()
    var bundle: Bundle? = null
    /**
     * Holds the EXTRA_ORIGIN extra; it stays empty when there are no extras, which goBack treats
     * like any non-PARENT origin.
     */
    var origin: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        try {

            // Views are bound before the token check, so the button and toolbar listeners exist on
            // both the redirect and the normal path.
            initControls()

            // With no private token the screen redirects instead of setting up: StudentTrips when
            // isRestartActivity is true, SchoolLogin otherwise. The assignment replaces the
            // activity's own intent property.
            if (PreferenceVals.getPvtToken().isNullOrEmpty()) {
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    intent = Intent(this, StudentTrips::class.java)
                    GeneralUtils.setActivityTransition(this, intent)
                }
                 else{
                    intent = Intent(this, SchoolLogin::class.java)
                    GeneralUtils.setActivityTransition(this, intent)
                }

            } else {

                // Only reached with a token, so the origin and the result observers are set up on
                // this path alone.
                initValues()
                initObserve()

            }
        } catch (ex: Exception) {

        }

    }

    fun initControls() {
        try {

            edtcurrentpassword = findViewById(R.id.edtcurrentpassword)
            edtnewpassword = findViewById(R.id.edtnewpassword)
            edtretypepassowrd = findViewById(R.id.edtretypepassowrd)
            btnchangepassword = findViewById(R.id.btnchangepassword)
            val tb_ChnPwd: Toolbar = findViewById(R.id.toolbar_changepassword)
            // The title is hidden before and after installing the toolbar, leaving just the up
            // arrow, whose click goes through goBack.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(tb_ChnPwd)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle("")
            tb_ChnPwd.setNavigationOnClickListener {
               goBack()
            }
            btnchangepassword.setOnClickListener {

                changePassword()
            }
        } catch (ex: Exception) {

        }
    }

    fun initValues() {
        try {

            bundle = intent.extras
            if (bundle != null) {
                 origin = bundle!!.getString("EXTRA_ORIGIN")
            }
        } catch (ex: Exception) {

        }
    }

    private fun goBack() {
        try {

            // == is null-safe, so a null origin (a bundle present but without the key) also leads
            // to StudentTrips.
            if (origin == "PARENT") {

                val intent = Intent(this, ParentProfile::class.java)
                GeneralUtils.setActivityTransition(this, intent)
            } else {
                val intent = Intent(this, StudentTrips::class.java)
                GeneralUtils.setActivityTransition(this, intent)
            }
        } catch (ex: Exception) {

        }
    }

    fun changePassword() {

        try {
            // Connectivity is checked first; when offline, no validation runs and no progress
            // dialog opens.
            if (!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_no_network),
                    getString(R.string.lang_ok)
                )
            } else {

                if (validateFields()) {
                    val msg = getString(R.string.lang_updating)
                    // The dialog stays up until the getUpdtPwd observer dismisses it; the
                    // network-issue observer leaves it open.
                    showProgress(msg)
                    viewModel.updatePassword(
                        edtcurrentpassword.text.toString(),
                        edtnewpassword.text.toString()
                    )

                }
            }
        } catch (ex: Exception) {

        }
    }

    fun showProgress(msg: String) {
        try {

            // The !! turns a null from setProgressDialog into an exception, which the catch
            // swallows, so no dialog is shown and dialog keeps its previous value.
            dialog = GeneralUtils.setProgressDialog(this, msg)!!
            dialog.show()
        } catch (ex: Exception) {

        }
    }

    private fun dismissProgress() {
        try {
            dialog.dismiss()
        } catch (ex: Exception) {

        }
    }

    fun initObserve() {

        try {

            // Only the exact value Y raises the network alert; null or any other value is ignored.
            viewModel.isNetworkIssue().observe(this, Observer { it ->
                if (it != null) {
                    if (it == "Y") {

                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_network_issue),
                            getString(
                                R.string.lang_ok
                            )
                        )
                    }
                }
            })

            // Codes are trimmed before comparison, so " S " counts as success. S shows the success
            // dialog, E the wrong-password alert and any other non-null value a generic failure. A
            // null value shows the failure alert without dismissing the progress dialog.
            viewModel.getUpdtPwd().observe(this, Observer { it ->
                if (it != null) {
                    dismissProgress()
                    if (it.trim() == "S") {

                        GeneralUtils.showAlertMessageParentEditSuccess(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_pwd_changed),
                            getString(
                                R.string.lang_ok
                            )
                        )
                    } else if (it.trim() == "E") {

                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_wrong_pwd),
                            getString(
                                R.string.lang_ok
                            )
                        )

                    } else {

                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_updte_fail),
                            getString(
                                R.string.lang_ok
                            )
                        )

                    }
                } else {

                    GeneralUtils.showAlertMessage(
                        this,
                        getString(R.string.app_name),
                        getString(R.string.lang_updte_fail),
                        getString(
                            R.string.lang_ok
                        )
                    )

                }
            })
        } catch (ex: Exception) {

        }
    }
    fun validateFields(): Boolean {
        try {
            // The reference password comes from the PASSWORD entry in encrypted preferences and
            // defaults to an empty string when absent.
            val sharedPreferences: SharedPreferences = GeneralUtils.encryptedPrefs(this)
            val pwd = sharedPreferences.getString("PASSWORD", "")

            // Checks run in order and stop at the first failure, which shows one alert and focuses
            // that field. For example, a matching current password with new password abc and
            // retype abd passes the first three checks and stops at the mismatch.
            if (edtcurrentpassword.text == null ||
                edtcurrentpassword.text!!.length == 0
            ) {

                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_curr_pwd_must),
                    getString(R.string.lang_ok)
                )
                edtcurrentpassword.requestFocus()
                return false

            } else if (edtcurrentpassword.text.toString() != pwd) {

                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_wrong_curr_pwd),
                    getString(R.string.lang_ok)
                )
                edtcurrentpassword.requestFocus()
                return false
            } else if (edtnewpassword.text == null ||
                edtnewpassword.text!!.length == 0
            ) {

                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_enter_new_pwd),
                    getString(R.string.lang_ok)
                )
                edtnewpassword.requestFocus()
                return false
            } else if ((edtretypepassowrd.text == null ||
                        edtretypepassowrd.text!!.length == 0)
            ) {

                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_enter_cnfm_pwd),
                    getString(R.string.lang_ok)
                )
                edtretypepassowrd.requestFocus()
                return false
            } else if (edtretypepassowrd.text.toString() != edtnewpassword.text.toString()) {

                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_pwd_not_match),
                    getString(R.string.lang_ok)
                )
                edtretypepassowrd.requestFocus()
                return false
            }

        } catch (ex: Exception) {

            // Any exception here, such as from opening the encrypted preferences, shows a generic
            // error and blocks the update.
            GeneralUtils.showAlertMessage(
                this,
                getString(R.string.app_name),
                getString(R.string.lang_error),
                getString(
                    R.string.lang_ok
                )
            )
            return false
        }
        // Reached only when all five checks pass.
        return true

    }

    override fun onBackPressed() {
        // The default back handling runs first, then goBack sends the user to the same destination
        // as the toolbar arrow.
        super.onBackPressed()
          try {

            goBack()
        } catch (ex: Exception) {

        }
    }
}
