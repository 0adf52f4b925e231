/*
 * Lets a parent edit their first name, last name and address, prefilled from intent extras, and
 * sends the change through the VehicleService view model. onCreate wires the views first, then
 * fills the fields and subscribes to the view model only when a private token exists; otherwise it
 * moves to ParentProfile or SchoolLogin. Save runs validateFields, then updateParentProfile, which
 * opens a progress dialog that the pProfSuccess observer later closes before reporting the result.
 * Separate helpers check which biometric methods the device offers and report them in toasts.
 */
package com.map.schoolbus.screens

import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues.Companion.PREF_DEFAULT
import com.map.schoolbus.utils.ConstantValues.Companion.PRIVATE_MODE
import com.map.schoolbus.utils.GeneralUtils.Companion.isNetWorkConnected
import com.map.schoolbus.utils.GeneralUtils.Companion.setActivityTransition
import com.map.schoolbus.utils.GeneralUtils.Companion.setProgressDialog
import com.map.schoolbus.utils.GeneralUtils.Companion.showAlertMessage
import com.map.schoolbus.utils.PreferenceVals.Companion.getPvtToken
import com.map.schoolbus.utils.SharedUtilityFunctions.Companion.isRestartActivity
import com.map.schoolbus.viewModel.VehicleService

class EditParentProfile : AppCompatActivity() {
    lateinit var txtfirstname: EditText
    lateinit var txtlastname: EditText
    lateinit var txtaddress: EditText
    lateinit var txtdesignation: EditText
    lateinit var btnSave: Button
    /**
     * Assigned only in showProgress, so if dismissProgress runs before any progress was shown, the
     * uninitialized access throws and its catch drops it.
     */
    lateinit var dialog: AlertDialog
    var bundle: Bundle? = null
    lateinit var imglogo: ImageView
    var firstname: String? = null
    var lastname: String? = null
    var currdesigation: String? = null
    var currAddress: String? = null
    lateinit var lbldesignation: TextView
    /**
     * The viewModels() delegate scopes the view model to this activity and creates it lazily on
     * first access, in initObserve or updateParentProfile.
     */
    private val viewModel: VehicleService by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_parent_profile)
        // Any exception from these steps is caught and dropped, so the activity stays open in
        // whatever state it had reached.
        try {
            initControls()
            // Without a token, initValues and initObserve never run, so the fields stay empty and
            // no result observer is attached.
            val pvtToken = getPvtToken()
            if (!pvtToken.isNullOrEmpty()) {
                initValues()
                initObserve()
            } else {
                if (isRestartActivity(this)) {
                    // Replaces the activity's own intent property with the new target intent
                    // before handing it to setActivityTransition.
                    intent = Intent(this, ParentProfile::class.java)
                } else {
                    intent = Intent(this, SchoolLogin::class.java)
                }
                setActivityTransition(this, intent)
            }

        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            btnSave = findViewById(R.id.btnSave)
            txtaddress = findViewById(R.id.txtaddress)
            txtdesignation = findViewById(R.id.txtdesignation)
            txtfirstname = findViewById(R.id.txtfirstname)
            txtlastname = findViewById(R.id.txtlastname)
            imglogo = findViewById(R.id.imglogo)
            lbldesignation = findViewById(R.id.lbldesignation)

            val toolbar: Toolbar = findViewById(R.id.toolbar_parentedit)
            // Runs before the toolbar is installed, so it targets whatever action bar exists at
            // that moment; the title is blanked afterwards with setTitle("").
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle("")
            // Up navigation goes through startProfileScreen, which starts ParentProfile instead of
            // just finishing this screen.
            toolbar.setNavigationOnClickListener { startProfileScreen() }
            btnSave.setOnClickListener(View.OnClickListener {
                if (validateFields()) {
                    updateParentProfile()
                }
            })
        } catch (ex: Exception) {
        }
    }

    fun initValues() {
        try {
            // A missing key gives null, and setText(null) leaves that field empty. Designation and
            // address are read with getCharSequence, so any CharSequence extra works.
            bundle = getIntent().getExtras()
            if (bundle != null) {
                firstname = bundle!!.getString("EXTRA_FIRST_NAME")
                lastname = bundle!!.getString("EXTRA_LAST_NAME")
                currdesigation = bundle!!.getCharSequence("EXTRA_DESIGNATION")?.toString()
                currAddress = bundle!!.getCharSequence("EXTRA_ADDRESS")?.toString()
                txtfirstname.setText(firstname)
                txtlastname.setText(lastname)
                txtdesignation.setText(currdesigation)
                txtaddress.setText(currAddress)
                // Designation is hidden and never sent; updateParentProfile passes "NA" in its
                // place.
                lbldesignation.visibility = View.GONE
                txtdesignation.visibility = View.GONE
            }
        } catch (ex: Exception) {
        }
    }

    fun initObserve() {
        try {
            // Only the exact value "Y" shows the alert, and this path does not close the progress
            // dialog.
            viewModel.isNetworkIssue.observe(this, { s ->
                if (s != null && s.equals("Y")) {
                    showAlertMessage(
                        this@EditParentProfile, getString(R.string.app_name), getString(
                            R.string.lang_network_issue
                        ), getString(R.string.lang_ok)
                    )
                }
            })
            // A null result counts as failure. Only "S", after trimming, counts as success.
            viewModel.pProfSuccess.observe(this, { s ->
                dismissProgress()
                if (s != null) {
                    if (s.trim() == "S") {
                        // Stores the name currently typed in the field, not a value from the
                        // server, under "fName"; apply writes it in the background.
                        val editor =
                            getSharedPreferences(PREF_DEFAULT, PRIVATE_MODE).edit()
                        editor.putString("fName", txtfirstname.getText().toString())
                        editor.apply()
                        showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_updte_success), getString(R.string.lang_ok))
                    } else {
                        showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_updte_fail), getString(R.string.lang_ok))
                    }
                } else {
                    showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_updte_fail), getString(R.string.lang_ok))
                }
            })
        } catch (ex: Exception) {
        }
    }

    private fun startProfileScreen() {
        try {
            val intent = Intent(this@EditParentProfile, ParentProfile::class.java)
            setActivityTransition(this@EditParentProfile, intent)
        } catch (ex: Exception) {
        }
    }

    /**
     * Only the first name is required. An empty field fails, but whitespace such as "  " passes
     * because its length is 2.
     */
    fun validateFields(): Boolean {
        try {
            if (txtfirstname.getText() == null || txtfirstname.getText()
                    .length == 0
            ) {
                showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_enter_fname), getString(R.string.lang_ok))
                txtfirstname.requestFocus()
                return false
            }
        } catch (e: Exception) {
            showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_error), getString(R.string.lang_ok))
            return false
        }
        return true

    }

    fun updateParentProfile() {
        try {
            // Connectivity is checked before the progress dialog opens, so no dialog appears when
            // offline.
            if (!isNetWorkConnected(this)) {
                showAlertMessage(this@EditParentProfile, getString(R.string.app_name), getString(R.string.lang_no_network), getString(R.string.lang_ok))
            } else {
                showProgress(getString(R.string.lang_updting_prof))
                // Arguments go in the order first name, last name, designation, address, with "NA"
                // fixed for designation.
                viewModel.updateParentProfileDetails(
                    txtfirstname.getText().toString(), txtlastname.getText().toString(),
                    "NA", txtaddress.getText().toString()
                )
            }
        } catch (ex: Exception) {
        }
    }

    fun showProgress(msg: String) {
        try {
            // Each call builds a new dialog and overwrites the reference, so only the latest one
            // can be closed by dismissProgress.
            dialog = setProgressDialog(this, msg)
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

    override fun onBackPressed() {
        // super.onBackPressed finishes this activity, and startProfileScreen then also opens
        // ParentProfile.
        super.onBackPressed()
        try {
            startProfileScreen()
        } catch (ex: Exception) {
        }
    }

    fun showActiveBiometricOptions() {
        // Building the list already shows one short toast per method found, before this long
        // summary toast.
        val biometricOptions = listAvailableBiometricOptions()
        Toast.makeText(
            this,
            "Available Biometrics: $biometricOptions",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun listAvailableBiometricOptions(): String {
        val biometricOptions = mutableListOf<String>()

        // Check Fingerprint
        if (isFingerprintAvailable(this)) {
            biometricOptions.add("Fingerprint")
            showToast("Fingerprint")
        }

        // Check Face Recognition
        if (isFaceRecognitionAvailable(this)) {
            biometricOptions.add("Face Recognition")
            showToast("Face Recognition")
        }
        // With both methods present this returns "Fingerprint, Face Recognition"; with none it
        // returns the fallback sentence.
        return if (biometricOptions.isNotEmpty()) biometricOptions.joinToString(", ") else "No biometric options available"
    }

    // Helper function to check fingerprint availability
    private fun isFingerprintAvailable(context: Context): Boolean {
        val fingerprintManager = FingerprintManager::class.java
        // Null when the service is absent; otherwise it needs both detected hardware and at least
        // one enrolled fingerprint.
        val fingerprint = ContextCompat.getSystemService(context, fingerprintManager)
        return fingerprint != null && fingerprint.isHardwareDetected && fingerprint.hasEnrolledFingerprints()
    }

    // Helper function to check face recognition availability via the system feature
    private fun isFaceRecognitionAvailable(context: Context): Boolean {
        // Reports only that the hardware feature exists; unlike the fingerprint check, it does not
        // ask whether a face is enrolled.
        return context.packageManager.hasSystemFeature("android.hardware.biometrics.face")
    }
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}
