/*
 * Lets a signed-in parent change their mobile number and ISD code, confirmed by their password.
 * onCreate binds the views, then checks PreferenceVals.pvtToken. If the token is null or empty it
 * moves to ParentProfile or SchoolLogin. Otherwise it fills the fields from the intent extras and
 * subscribes to two LiveData streams on the view model. The update button runs validateFields and
 * a connectivity check, shows a progress dialog and calls viewModel.updateParentMobile. The
 * getPMobSuccess observer then closes the dialog and turns the returned status into an alert. Most
 * methods swallow their exceptions; validateFields instead shows a generic error and returns
 * false.
 */
package com.map.schoolbus.screens

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.map.schoolbus.R
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class EditParentMobile : AppCompatActivity() {
    lateinit var btnUpdateMobile: Button
    lateinit var txtISD: EditText
    lateinit var edtMobile: EditText
    lateinit var edtPassword: EditText
    /**
     * Only showProgress assigns this. If dismissProgress runs before any dialog was created, the
     * lateinit access throws and its catch swallows the error.
     */
    lateinit var dialog: AlertDialog
    var currentMobile: String? = null
    var currentIsd: String? = null
    var bundle: Bundle? = null
    /**
     * The viewModels delegate scopes VehicleService to this activity, so it survives configuration
     * changes and the observers below reattach to the same LiveData.
     */
    private val viewModel by viewModels<VehicleService>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_parent_mobile)
        try {
            // initControls runs before the token check, so the views and listeners are bound even
            // when the activity immediately moves away.
            initControls()
            if (PreferenceVals.pvtToken == null || PreferenceVals.pvtToken!!.isEmpty()) {
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    // This replaces the activity's own intent with the target. isRestartActivity
                    // picks ParentProfile over SchoolLogin. The original extras are never read on
                    // this path.
                    this.intent = Intent(this, ParentProfile::class.java)
                } else {
                    this.intent = Intent(this, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this, this.intent)
            } else {
                // initValues and initObserve run only when a token exists, so a redirected screen
                // never prefills or subscribes.
                initValues()
                initObserve()
            }
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            btnUpdateMobile = findViewById(R.id.btnUpdateMobile)
            txtISD = findViewById(R.id.txtISD)
            edtMobile = findViewById(R.id.edtMobile)
            edtPassword = findViewById(R.id.edtPassword)
            // With focus disabled, no keyboard opens for the ISD field, and a tap reaches the
            // click listener that opens the country list.
            txtISD.setFocusable(false)
            val toolbar = findViewById<Toolbar>(R.id.toolBarEditMobile)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.title = ""
            }
            // Toolbar up navigation and onBackPressed both go through startProfileScreen, so both
            // return to ParentProfile the same way.
            toolbar.setNavigationOnClickListener { view: View? -> startProfileScreen() }
            btnUpdateMobile.setOnClickListener { view: View? -> updateParentMobile() }
            txtISD.setOnClickListener { view: View? -> showCountryList() }
        } catch (ex: Exception) {
        }
    }

    private fun startProfileScreen() {
        try {
            val intent = Intent(this, ParentProfile::class.java)
            GeneralUtils.setActivityTransition(this, intent)
        } catch (ex: Exception) {
        }
    }

    fun initValues() {
        try {
            bundle = intent.extras
            if (bundle != null) {
                // currentIsd and currentMobile are what validateFields compares against. If
                // these extras are absent, they stay null and the "same number" check can never
                // match.
                currentIsd = bundle!!.getString("EXTRA_CURR_ISD")
                currentMobile = bundle!!.getString("EXTRA_CURR_MOBILE")
                txtISD.setText(currentIsd)
                edtMobile.setText(currentMobile)
            }
        } catch (ex: Exception) {
        }
    }

    fun initObserve() {
        try {
            // Only the exact value "Y" shows the network alert. Null and any other value are
            // ignored.
            viewModel.isNetworkIssue()
                .observe(this) { s: String? ->
                    if (s != null && s == "Y") {
                        GeneralUtils.showAlertMessage(
                            this,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.lang_network_issue),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
            // Each emission closes the progress dialog first, then maps the trimmed status. "S"
            // shows the success alert, and "U" focuses the password field and shows the
            // wrong-password alert. "E", any other value and null all show the same update-failed
            // alert.
            viewModel.getPMobSuccess()
                .observe(this) { s: String? ->
                    dismissProgress()
                    if (s != null) {
                        // trim with it <= ' ' strips leading and trailing spaces and control
                        // characters, so " S\n" still matches "S".
                        if (s.trim { it <= ' ' } == "S") {
                            GeneralUtils.showAlertMessageParentEditSuccess(
                                this,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.lang_updte_success),
                                resources.getString(R.string.lang_ok)
                            )
                        } else if (s.trim { it <= ' ' } == "U") {
                            edtPassword.requestFocus()
                            GeneralUtils.showAlertMessage(
                                this,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.lang_wrong_pwd),
                                resources.getString(R.string.lang_ok)
                            )
                        } else if (s.trim { it <= ' ' } == "E") {
                            GeneralUtils.showAlertMessage(
                                this,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.lang_updte_fail),
                                resources.getString(R.string.lang_ok)
                            )
                        } else {
                            GeneralUtils.showAlertMessage(
                                this,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.lang_updte_fail),
                                resources.getString(R.string.lang_ok)
                            )
                        }
                    } else {
                        GeneralUtils.showAlertMessage(
                            this,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.lang_updte_fail),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
        } catch (ex: Exception) {
        }
    }

    fun updateParentMobile() {
        try {
            if (validateFields()) {
                // Connectivity is checked only after validation passes, so field errors still show
                // while offline.
                if (!GeneralUtils.isNetWorkConnected(this)) {
                    GeneralUtils.showAlertMessage(
                        this,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.lang_no_network),
                        resources.getString(R.string.lang_ok)
                    )
                } else {
                    showProgress(resources.getString(R.string.lang_updating))
                    // The arguments are, in order: password, mobile text, ISD text, and the fixed
                    // string "Y". Appending "" leaves each text value unchanged.
                    viewModel.updateParentMobile(
                        edtPassword.text.toString(),
                        edtMobile.text.toString() + "", txtISD.text.toString() + "", "Y"
                    )
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun showProgress(msg: String) {
        try {
            // If setProgressDialog returns null, the method returns without showing anything, and
            // dialog keeps whatever it held before.
            dialog = GeneralUtils.setProgressDialog(this, msg)
                ?:return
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

    fun validateFields(): Boolean {
        try {
            // Checks run in this order: empty mobile, unchanged mobile and ISD code, then empty
            // password. The first failure shows its alert, focuses its field and returns false.
            if (edtMobile.text == null || edtMobile.text.length == 0) {
                GeneralUtils.showAlertMessage(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.lang_mob_must),
                    resources.getString(R.string.lang_ok)
                )
                edtMobile.requestFocus()
                return false
            } else if (edtMobile.text.toString() == currentMobile && txtISD.text.toString() == currentIsd) {
                GeneralUtils.showAlertMessage(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.lang_mob_same),
                    resources.getString(R.string.lang_ok)
                )
                edtMobile.requestFocus()
                return false
            } else if (edtPassword.text == null || edtPassword.text.length == 0) {
                GeneralUtils.showAlertMessage(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.lang_pwd_missed),
                    resources.getString(R.string.lang_ok)
                )
                edtPassword.requestFocus()
                return false
            }
            return true
        } catch (ex: Exception) {
            // Any exception during the checks shows the generic error alert, then falls through to
            // the final return false.
            GeneralUtils.showAlertMessage(
                this,
                resources.getString(R.string.app_name),
                resources.getString(R.string.lang_error),
                resources.getString(R.string.lang_ok)
            )
        }
        return false
    }

    fun showCountryList() {
        try {
            // This assigns the activity's intent property rather than a local variable. Any later
            // read of intent sees the CountryList intent. The prefill is unaffected because
            // initValues already ran in onCreate.
            intent = Intent(
                this@EditParentMobile,
                CountryList::class.java
            )
            resultLauncher.launch(intent)
            // On API 34 and above, overrideActivityTransition sets the opening slide animation
            // with a background color. Older versions use the deprecated overridePendingTransition
            // with the same two animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.slide_in_up,
                    R.anim.slide_out_up,
                    getColor(R.color.colorAppLight)
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.slide_out_up
                )
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * The launcher is created as a property during construction. This meets the rule that
     * registerForActivityResult be called before the activity is started.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        try {
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                val isd: String? = intent?.extras?.getString("EXTRA_ISD")
                // A cancelled pick, or an empty or missing "EXTRA_ISD", leaves the shown ISD
                // unchanged. currentIsd keeps the saved one for validateFields.
                if (isd != null && !isd.isEmpty()) {
                    txtISD.setText(isd)
                }
            }
        } catch (e: Exception) {
            // Errors here are only printed to standard output; no alert is shown.
            println(e.message)
        }

    }

    /**
     * super.onBackPressed is not called, so back never simply closes this screen. It always opens
     * ParentProfile through startProfileScreen.
     */
    override fun onBackPressed() {
        try {
            startProfileScreen()
        } catch (ex: Exception) {
        }
    }
}
