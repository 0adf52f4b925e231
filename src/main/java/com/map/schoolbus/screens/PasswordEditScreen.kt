/*
 * Lets a signed-in user set a new password. Two entry fields are checked, the new value is sent
 * through the VehicleService view model, and LiveData results decide which alert appears. onCreate
 * wires the views first. It registers observers only when a private token is stored; without one
 * it either clears preferences and goes to login, or switches to the SchoolLogin screen. A
 * progress dialog is shown before the request and dismissed when a non-null result arrives. Back
 * and toolbar navigation both leave through clearPrefandStartLogin.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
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

class PasswordEditScreen : AppCompatActivity() {
    /**
     * viewModels() scopes this to the activity, so the same instance survives configuration
     * changes and the observers below keep receiving its results.
     */
    private val viewModel : VehicleService by viewModels()
    lateinit var btnUpdatePwd : Button
    lateinit var edtConfirmPwd : EditText
    lateinit var edtNewPwd : EditText
    /**
     * Assigned only in showProgress; reading it before then throws, which the catch in
     * dismissProgress absorbs.
     */
    lateinit var dialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_edit_screen)
        try {
            initControls()

            // Views are wired before this check, so the button exists in every branch; observers
            // are attached only when a token is present.
            if(!PreferenceVals.getPvtToken().isNullOrEmpty()){
                initObserve()
            }else if(SharedUtilityFunctions.isRestartActivity(this)){
                SharedUtilityFunctions.clearPrefandStartLogin(this)
            }else{
                // Replaces this activity's intent property with one for SchoolLogin, then hands it
                // to setActivityTransition.
                intent = Intent(this, SchoolLogin::class.java)
                GeneralUtils.setActivityTransition(this,intent)
            }
        }catch (ex : Exception){

        }
    }

    fun initControls(){

        try{
            btnUpdatePwd = findViewById(R.id.btnUpdatePwd)
            edtConfirmPwd = findViewById(R.id.edtConfirmPwd)
            edtNewPwd = findViewById(R.id.edtNewPwd)
            val tool = findViewById<Toolbar>(R.id.toolBarEditPwd)

            //for removing title
            supportActionBar?.setDisplayShowTitleEnabled(false);
            // The toolbar becomes the action bar here, so the calls after this line act on it; the
            // empty title leaves only the up arrow showing.
            setSupportActionBar(tool)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle("")
            // The up arrow leaves the same way as a back press.
            tool.setNavigationOnClickListener {
                SharedUtilityFunctions.clearPrefandStartLogin(this)
            }

            btnUpdatePwd.setOnClickListener {
                updatePassword()
            }


        }catch (ex : Exception){

        }



    }

    fun updatePassword(){
        try {
            // The offline check comes first, so without a connection neither validation nor the
            // request runs.
            if(!GeneralUtils.isNetWorkConnected(this)){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_no_network),
                    getString(R.string.lang_ok)
                )
            }else{
                if(validateFields()){
                    showProgress(getString(R.string.lang_updting_pwd))
                    // Only the new field's text is sent; the confirm field serves just for
                    // validation.
                    viewModel.resetPassword(edtNewPwd.text.toString())
                }
            }
        }catch (ex : Exception){

        }

    }




    fun initObserve(){
        try {
            viewModel.isNetworkIssue().observe(this, { result ->
                if (result != null) {
                    // Only the exact string Y raises the alert; any other value is ignored.
                    if (result == "Y") {
                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_network_issue),
                            getString(R.string.lang_ok)
                        )
                    }

                }

            })

            viewModel.updtPwd.observe(this, { result ->
                if (result != null) {

                    dismissProgress()
                    // The result is trimmed first, so " S " counts as success; E maps to the
                    // wrong-password message, and any other text maps to the generic failure.
                    if(result.trim() == "S"){
                        GeneralUtils.showSuccessAlertMessagegotoLogin(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_updte_success),
                            getString(R.string.lang_ok)
                        )
                    }else if(result.trim() == "E"){
                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_wrong_pwd),
                            getString(R.string.lang_ok)
                        )
                    }else{
                        GeneralUtils.showAlertMessage(
                            this,
                            getString(R.string.app_name),
                            getString(R.string.lang_updte_fail),
                            getString(R.string.lang_ok)
                        )
                    }

                }else{
                    // A null result also ends in the generic failure alert.
                    GeneralUtils.showAlertMessage(
                        this,
                        getString(R.string.app_name),
                        getString(R.string.lang_updte_fail),
                        getString(R.string.lang_ok)
                    )
                }

            })


        }catch (ex : Exception){

        }

    }

    /**
     * Checks in order: new password present, then confirm present, then an exact match. The first
     * failure alerts, focuses that field and returns false. For example, new "abc" and confirm
     * "abd" pass both empty checks, fail the match and focus the confirm field. The comparison is
     * untrimmed, so a trailing space counts as a difference.
     */
    fun validateFields() : Boolean{
        var isFieldsValid = false
        try {
            if(edtNewPwd.text.isNullOrEmpty()){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_enter_pwd),
                    getString(R.string.lang_ok)
                )
                edtNewPwd.requestFocus()
                isFieldsValid = false

            }else if(edtConfirmPwd.text.isNullOrEmpty()){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_enter_cnfm_pwd),
                    getString(R.string.lang_ok)
                )
                edtConfirmPwd.requestFocus()
                isFieldsValid = false

            }else if(edtConfirmPwd.text.toString() != edtNewPwd.text.toString()){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_pwd_not_match),
                    getString(R.string.lang_ok)
                )
                edtConfirmPwd.requestFocus()
                isFieldsValid = false

            }else{
                isFieldsValid = true
            }
        }catch (ex : Exception){
            // Any exception during the checks shows a generic error and leaves the result false.
            GeneralUtils.showAlertMessage(
                this,
                getString(R.string.app_name),
                getString(R.string.lang_error),
                getString(R.string.lang_ok)
            )
        }

        return isFieldsValid

    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the latest dialog can later
     * be dismissed.
     */
    fun showProgress(msg : String){
        try {
            dialog = GeneralUtils.setProgressDialog(this,msg)
            dialog.show()
        }catch (ex : Exception){

        }
    }

    private fun dismissProgress() {
        try {
            dialog.dismiss()
        } catch (ex: Exception) {

        }
    }

    /**
     * super is not called, so the default back behaviour does not run; the press only goes through
     * clearPrefandStartLogin.
     */
    override fun onBackPressed() {
        try {
            SharedUtilityFunctions.clearPrefandStartLogin(this)
        }catch (ex : Exception){

        }
    }
}
