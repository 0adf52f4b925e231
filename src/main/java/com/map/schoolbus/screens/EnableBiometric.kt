/*
 * Shows a screen where the user turns biometric sign-in options on or off and stores the choice in
 * a private preferences file. onCreate inflates the layout and then calls initControls, which
 * binds the views and wires the toolbar arrow and the later and save buttons. Only after that does
 * initBiometricOptions load the stored TOUCH_ID flag into its switch and hide the fingerprint row
 * on devices without that feature. Saving writes the switch state through updatePreference and
 * then goes back to ParentProfile, the same way the back and later actions do.
 */
package com.map.schoolbus.screens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils

class EnableBiometric : AppCompatActivity() {
    lateinit var btnLater:TextView
    lateinit var btnSave:Button
    lateinit var chkTouch:Switch
    lateinit var chkFace:Switch
    lateinit var btnFace:LinearLayout
    lateinit var btnTouch:LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_enable_biometric)
        // This must run before initBiometricOptions, because that method reads the lateinit
        // switches and rows that are bound here.
        initControls();
        initBiometricOptions();
    }
    fun initControls(){
        btnLater = findViewById(R.id.btnLater)
        btnSave = findViewById(R.id.btnSave)
        chkTouch = findViewById(R.id.chkTouch)
        chkFace = findViewById(R.id.chkFace)
        btnFace = findViewById(R.id.btnFace)
        btnTouch = findViewById(R.id.btnTouch)

        var toolbarBiometric: Toolbar = findViewById<Toolbar>(R.id.toolbarBiometric)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setSupportActionBar(toolbarBiometric)
        // The toolbar has just become the action bar, so the up arrow is turned on and the title
        // is blanked here.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = ""
        }
        //navigation icon click
        toolbarBiometric.setNavigationOnClickListener {
            backToParentProfile();
        }

        btnLater.setOnClickListener {
            backToParentProfile() ;
        }
        btnSave.setOnClickListener {
            saveBiometricSettings ();
        }


    }
    fun initBiometricOptions(){
        var prefs = getSharedPreferences(
            ConstantValues.PREF_BIO,
            ConstantValues.PRIVATE_MODE
        )
        // A missing key defaults to false, so on a first visit the switch shows as off.
        var curr_chkTouch=prefs.getBoolean("TOUCH_ID",false);
        var curr_chkFace=prefs.getBoolean("FACE_ID",false);
        chkTouch.isChecked=curr_chkTouch
        // hasSystemFeature reports only whether the device declares a fingerprint sensor, not
        // whether any finger is enrolled.
        if (isFingerprintAvailable(this)) {
            // Fingerprint authentication is available
            btnTouch.visibility= View.VISIBLE
        } else {
            // Fingerprint authentication is not available
            btnTouch.visibility= View.GONE
        }

    }
    /***
     * Check whether fingerprint is supported
     *
     * @param context The context whose package manager is queried.
     * @return True if fingerprint is supported, otherwise false.
     */
    private fun isFingerprintAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
    }
    /**
     * Returns whether Face Recognition support is available.
     *
     * @return True if face recognition is supported, otherwise false.
     */
    private fun isFaceRecognitionAvailable(context: Context): Boolean {
        try {
            // On versions below P this returns false without querying. Any exception is printed
            // and also ends in false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            } else false
        } catch (ex: Exception) {
            println(ex.message)
        }
        return false
    }

    fun backToParentProfile(){
        // The intent is stored in the activity's own intent property and passed to
        // GeneralUtils.setActivityTransition.
        intent= Intent(this@EnableBiometric, ParentProfile::class.java)
        GeneralUtils.setActivityTransition(this,intent)
    }
    fun saveBiometricSettings(){
        var settingsPref: SharedPreferences? = getSharedPreferences(
            ConstantValues.PREF_BIO,
            ConstantValues.PRIVATE_MODE
        )
        val prfrnceEditor: SharedPreferences.Editor = settingsPref!!.edit()
        // The key must match the one read in initBiometricOptions so that the switch shows the
        // saved state on the next visit.
        updatePreference(chkTouch, "TOUCH_ID", prfrnceEditor)
        prfrnceEditor.apply()
        prfrnceEditor.commit()
        backToParentProfile()

    }
    /**
     * Stores the switch's current checked state under the given key. The caller owns the editor
     * and must apply or commit it for the value to be saved.
     */
    fun updatePreference(switchBtn:Switch, prefsVal:String,prfrnceEditor:SharedPreferences.Editor){
        prfrnceEditor.putBoolean(prefsVal, switchBtn.isChecked)
    }
}
