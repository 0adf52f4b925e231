/*
 * Lets a signed-in parent change the account email address. onCreate wires the views, then sends
 * the user to ParentProfile or SchoolLogin when PreferenceVals.pvtToken is empty; otherwise it
 * reads the current email from the intent extras and subscribes to the VehicleService LiveData.
 * Tapping the button runs validateFields, checks connectivity, shows a progress dialog and asks
 * the view model to update. The result observer then dismisses that dialog and picks an alert from
 * the returned code. Back press and toolbar navigation both lead to ParentProfile.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.map.schoolbus.R
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class EditParentEmail : AppCompatActivity() {

    lateinit var btnUpdateEmail: Button
    lateinit var edtEmail: EditText
    lateinit var edtPassword: EditText
    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes and its LiveData keeps the last posted value.
     */
    private val viewModel: VehicleService by viewModels()
    /**
     * Assigned only in showProgress; dismissing before any showProgress throws
     * UninitializedPropertyAccessException, which dismissProgress catches.
     */
    lateinit var dialog: AlertDialog
    var bundle: Bundle? = null
    /**
     * Stays null when the extra is absent, so the same-email check in validateFields then never
     * matches.
     */
    var currentEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_parent_email)
        initControls()
        try {
            // With no token, initValues and initObserve are skipped, so no result observer is
            // registered on this screen.
            if (PreferenceVals.pvtToken.isNullOrEmpty()) {
                // The redirect target depends on what isRestartActivity reports; the assignment
                // replaces this activity's own intent property.
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    //Restart Activity
                    intent = Intent(this@EditParentEmail, ParentProfile::class.java)
                } else {
                    intent = Intent(this@EditParentEmail, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this, intent)
            } else {
                initValues()
                initObserve()
            }
        } catch (e: Exception) {
        }
    }

    fun initControls() {
        try {
            btnUpdateEmail = findViewById(R.id.btnUpdateEmail)
            edtEmail = findViewById(R.id.edtEmail)
            edtPassword = findViewById(R.id.edtPassword)
            val toolBar = findViewById<Toolbar>(R.id.toolBarEditEmail)
            // The title is turned off before and blanked after setSupportActionBar, so the toolbar
            // shows only the up arrow.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(toolBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
            toolBar.setNavigationOnClickListener {
                startProfileScreen()
            }
            btnUpdateEmail.setOnClickListener { updateParentEmail() }
        } catch (e: Exception) {
        }
    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(this) {
                // Only the flag value "Y" raises the network alert; any other value is ignored.
                if (!it.isNullOrEmpty() && it == "Y") {
                    GeneralUtils.showAlertMessage(
                        this@EditParentEmail,
                        getString(R.string.app_name),
                        getString(R.string.lang_network_issue),
                        getString(R.string.lang_ok)
                    )
                }
            }

            // Codes are trimmed before comparing, so " S\n" counts as success. "S" shows the
            // success alert, "U" a wrong-password alert with focus on the password field, "E" an
            // email-update error, any other text a generic failure. A null result shows the
            // failure alert.
            viewModel.getPEmailSuccess().observe(this) { result ->
                if (result != null) {
                    dismissProgress()
                    if (result.trim() == "S") {

                        GeneralUtils.showAlertMessageParentEditSuccess(
                            this@EditParentEmail,
                            getString(R.string.app_name),
                            getString(R.string.lang_updte_success),
                            getString(R.string.lang_ok)
                        )
                    } else if (result.trim() == "U") {

                        edtPassword.requestFocus()

                        GeneralUtils.showAlertMessage(
                            this@EditParentEmail,
                            getString(R.string.app_name),
                            getString(R.string.lang_wrong_pwd),
                            getString(R.string.lang_ok)
                        )
                    } else if (result.trim() == "E") {

                        GeneralUtils.showAlertMessage(
                            this@EditParentEmail,
                            getString(R.string.app_name),
                            getString(R.string.lang_email_updt_err),
                            getString(R.string.lang_ok)
                        )
                    } else {

                        GeneralUtils.showAlertMessage(
                            this@EditParentEmail,
                            getString(R.string.app_name),
                            getString(R.string.lang_updte_fail),
                            getString(R.string.lang_ok)
                        )
                    }
                } else {
                    GeneralUtils.showAlertMessage(
                        this@EditParentEmail,
                        getString(R.string.app_name),
                        getString(R.string.lang_updte_fail),
                        getString(R.string.lang_ok)
                    )
                }
            }

        } catch (e: Exception) {
        }
    }

    private fun startProfileScreen() {
        try {
            val intent = Intent(this@EditParentEmail, ParentProfile::class.java)
            GeneralUtils.setActivityTransition(this@EditParentEmail, intent)
        } catch (e: Exception) {
        }
    }

    fun initValues() {
        try {
            // Reads the extras of whichever intent started this screen.
            bundle = intent.extras
            if (bundle != null) {
                currentEmail = bundle?.getString("EXTRA_CURR_EMAIL")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Validation runs first, so form errors appear even when offline; the progress dialog opens
     * only when a request is actually sent.
     */
    fun updateParentEmail() {
        try {
            if (validateFields()) {
                if (!GeneralUtils.isNetWorkConnected(this)) {
                    GeneralUtils.showAlertMessage(
                        this,
                        getString(R.string.app_name),
                        getString(R.string.lang_no_network),
                        getString(R.string.lang_ok)
                    )
                } else {
                    showProgress(getString(R.string.lang_email_updting))
                    // The password comes before the new email in the argument order; the result
                    // arrives later through getPEmailSuccess.
                    viewModel.updateParentEmail(edtPassword.text.toString(), edtEmail.text.toString(), "Y")
                }
            }
        } catch (e: Exception) {
        }

    }

    fun showProgress(msg: String) {
        try {
            // Each call builds a new dialog and overwrites the field, so dismissProgress only
            // reaches the most recent one.
            dialog = GeneralUtils.setProgressDialog(this, msg)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun dismissProgress() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Checks run in order (empty email, email pattern, same as current, empty password). The first
     * failure shows its alert, focuses its field and returns false, so at most one alert appears
     * per tap.
     */
    fun validateFields(): Boolean {
        return try {
            if (edtEmail.text.isNullOrEmpty()) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_email_must),
                    getString(R.string.lang_ok)
                )
                edtEmail.requestFocus()
                return false
            } else if (!isValidEmail(edtEmail.text.toString())) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_enter_valid_email),
                    getString(R.string.lang_ok)
                )
                edtEmail.requestFocus()
                return false
            } else if (edtEmail.text.toString() == currentEmail) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_email_same),
                    getString(R.string.lang_ok)
                )
                edtEmail.requestFocus()
                return false
            } else if (edtPassword.text.isNullOrEmpty()) {
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_pwd_missed),
                    getString(R.string.lang_ok)
                )
                edtPassword.requestFocus()
                return false
            } else {
                true
            }
        } catch (e: Exception) {
            // Any exception during validation shows a generic error and blocks the update.
            GeneralUtils.showAlertMessage(
                this,
                getString(R.string.app_name),
                getString(R.string.lang_error),
                getString(R.string.lang_ok)
            )
            false
        }
    }

    fun isValidEmail(email: String): Boolean {
        return try {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Replaces the default back handling without calling super, so leaving this screen always goes
     * through startProfileScreen.
     */
    override fun onBackPressed() {
        try {
            startProfileScreen()
        } catch (e: Exception) {
        }
    }

}
