/*
 * Shows the signed-in parent's profile and links to screens for editing the profile, email and
 * mobile, running OTP verification, changing the password and enabling biometrics. onCreate binds
 * the views first, then, only when a session token exists, shows a progress dialog, asks
 * VehicleService for the profile and observes its LiveData. The listParentDet observer fills the
 * views and caches the name, contact details and verification flags, which the navigation methods
 * later send as intent extras. OTP verification is the one screen launched for a result; its
 * result codes flip the cached flags and the tick icons without fetching the profile again.
 */
package com.map.schoolbus.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class ParentProfile : AppCompatActivity() {

    lateinit var txtname:TextView
    lateinit var txtoccupation:TextView
    lateinit var txtaddress:TextView
    lateinit var txtemail:TextView
    lateinit var txtmob:TextView
    lateinit var emailEditLayout:LinearLayout
    lateinit var mobEditlayout:LinearLayout
    lateinit var updatePwdLayout:LinearLayout
    lateinit var txtemailVerify:TextView
    lateinit var txtMobVerify:TextView
    lateinit var imgEmailverification:ImageView
    lateinit var imgMobverification:ImageView
    lateinit var imgprofileimage:ImageView
    /**
     * Cached from the first profile entry by the listParentDet observer. Until that observer fires
     * they stay null, and any edit screen opened before then receives null extras.
     */
    var firstname:String?=null
    var lastname:String?=null
    var currEmail:String?=null
    var currMob:String?=null
    var currISD:String?=null
    /**
     * "Y" means verified. Any other value, including null, shows the Verify link instead of the
     * tick icon. resultLauncher also sets these to "Y" after a successful OTP check.
     */
    var email_verified:String?=null
    var mobile_verified:String?=null
    /**
     * Assigned only in showProgress. When the offline branch of initValues skips showProgress,
     * dismissProgress reads this lateinit field before it is set, and its catch absorbs the
     * exception.
     */
    lateinit var dialog:AlertDialog
    lateinit var btnBiometric:LinearLayout
    lateinit var btnImgBiometric:ImageView
    lateinit var btnTxtBiometric:TextView



    /**
     * The viewModels delegate creates the VehicleService lazily on first access and scopes it to
     * this activity, so it outlives configuration changes.
     */
    private val viewModel: VehicleService by viewModels<VehicleService>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_profile)
        try{
            // This must run before initObserve because the observers write to the lateinit views
            // bound here.
            initControls()
            val tokenval =PreferenceVals.pvtToken
            // Only a non-null, non-empty token leads to the fetch and the observers. Without one,
            // the screen never loads data.
            if(tokenval!= null && tokenval.length!=0)
            {
                initValues()
                initObserve()
            }else{
                // no session token: restart this screen or fall back to login
                if(SharedUtilityFunctions.isRestartActivity(this@ParentProfile)){
                    // The target is stored in the Activity's own intent property before it is
                    // handed to GeneralUtils.setActivityTransition.
                    intent=Intent(this, ParentProfile::class.java)
                }else{
                    intent=Intent(this, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this,intent)
            }
        }catch (e:Exception){
        }
    }

    fun initControls()
    {
        try{
            emailEditLayout=findViewById(R.id.emailEditLayout)
            imgEmailverification=findViewById(R.id.imgEmailverification)
            imgMobverification=findViewById(R.id.imgMobverification)
            imgprofileimage=findViewById(R.id.imgprofileimage)
            mobEditlayout=findViewById(R.id.mobEditlayout)
            txtaddress=findViewById(R.id.txtaddress)
            txtemail=findViewById(R.id.txtemail)
            txtemailVerify=findViewById(R.id.txtemailVerify)
            txtmob=findViewById(R.id.txtmob)
            txtMobVerify=findViewById(R.id.txtMobVerify)
            txtname=findViewById(R.id.txtname)
            txtoccupation=findViewById(R.id.txtoccupation)
            updatePwdLayout=findViewById(R.id.updatePwdLayout)
            btnBiometric=findViewById(R.id.btnBiometric)
            btnImgBiometric=findViewById(R.id.btnImgBiometric)
            btnTxtBiometric=findViewById(R.id.btnTxtBiometric)

            val profile_toolbar=findViewById<Toolbar>(R.id.toolbar_parent)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The toolbar becomes the action bar. Its title is blanked so only the up arrow shows,
            // and that arrow is rerouted below.
            setSupportActionBar(profile_toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title=""
            emailEditLayout.setOnClickListener {
                editEmailAddress()
            }
            mobEditlayout.setOnClickListener {
                editParentMobile()
            }
            txtemailVerify.setOnClickListener {
                verifyEmailMobile(true)
            }
            txtMobVerify.setOnClickListener {
                verifyEmailMobile(false)
            }
            updatePwdLayout.setOnClickListener {
                updatePassword()
            }
            // The up arrow opens StudentTrips instead of relying on the default up navigation.
            profile_toolbar.setNavigationOnClickListener {
                startTripScreen()
            }
            // The row, its icon and its label each get the same handler, so a tap on any of them
            // opens EnableBiometric.
            btnBiometric.setOnClickListener {
                startEnableBiometric()
            }
            btnImgBiometric.setOnClickListener {
                startEnableBiometric()
            }
            btnTxtBiometric.setOnClickListener {
                startEnableBiometric()
            }


        }catch (e:Exception){

        }
    }

    fun initValues()
    {
        try{
            // When offline, only the alert is shown. No progress dialog appears and no fetch is
            // made, so the profile views stay empty.
            if(!GeneralUtils.isNetWorkConnected(this@ParentProfile)){
                val title=getString(R.string.app_name)
                val message=getString(R.string.lang_no_network)
                val btnText=getString(R.string.lang_ok)
                GeneralUtils.showAlertMessage(this@ParentProfile,title,message,btnText)
            }else{
                val progress_message=getString(R.string.lang_fetching)
                showProgress(progress_message)
                // The result is not returned here. It arrives through listParentDet, whose
                // observer is registered right after this call in onCreate.
                viewModel.getParentProfileDetails()
            }

        }catch (e:Exception){

        }
    }
    fun initObserve()
    {
        try{
            viewModel.isNetworkIssue().observe(this){
                // Only the exact value "Y" raises the alert. This observer does not dismiss the
                // progress dialog; the listParentDet observer does.
                if(it!=null && it=="Y")
                {
                    val title=getString(R.string.app_name)
                    val message=getString(R.string.lang_network_issue)
                    val btnText=getString(R.string.lang_ok)
                    GeneralUtils.showAlertMessage(this@ParentProfile,title,message,btnText)
                }
            }
            viewModel.listParentDet.observe(this){
                if(it!=null){
                    // Only the first entry of the list is read.
                    firstname=it[0].first_name
                    // A null last name becomes "", so the joined name ends in a trailing space
                    // instead of the text "null".
                    lastname=if(it[0].last_name==null) "" else it[0].last_name
                    txtname.text=firstname+" "+lastname
                    txtoccupation.text=it[0].organization_name
                    txtaddress.text=it[0].address
                    email_verified=it[0].email_verified
                    mobile_verified=it[0].mobile_verified
                    // With an email present, the verified flag chooses between the tick icon and
                    // the Verify link. With no email, a grey placeholder is shown, both controls
                    // are hidden, and currEmail keeps its earlier value.
                    if(!it[0].email.isNullOrEmpty()){
                        txtemail.text=it[0].email
                        currEmail=it[0].email
                        if (email_verified=="Y"){
                            imgEmailverification.visibility=View.VISIBLE
                            txtemailVerify.visibility=View.GONE
                        }else{
                            imgEmailverification.visibility=View.GONE
                            txtemailVerify.visibility=View.VISIBLE
                        }
                    }else{
                        txtemail.text="youremail@email.com"
                        txtemail.setTextColor(Color.parseColor("#9f9a9a"))
                        imgEmailverification.visibility=View.GONE
                        txtemailVerify.visibility=View.GONE
                    }

                    currISD=it[0].isd_code_mobile
                    currMob=it[0].mobile
                    // The ISD code and the number are joined with a hyphen; for example, 91 and
                    // 98765 display as 91-98765.
                    txtmob.text=currISD+"-"+currMob
                    if (mobile_verified=="Y"){
                        imgMobverification.visibility=View.VISIBLE
                        txtMobVerify.visibility=View.GONE
                    }else{
                        imgMobverification.visibility=View.GONE
                        txtMobVerify.visibility=View.VISIBLE
                    }

                }
                // Runs on every emission, including a null list, so the dialog closes even when no
                // data came back.
                dismissProgress()
            }
        }catch (e:Exception){

        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //inflate the menu
        val inflater:MenuInflater=getMenuInflater()
        // The single item in this menu is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_edit_profile,menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun showProgress(msg:String){
        try{
            // Each call builds a new dialog and replaces the field, so dismissProgress closes only
            // the most recent one.
            dialog=GeneralUtils.setProgressDialog(this,msg)
            dialog.show()
        }catch (e:Exception){

        }
    }
    private fun dismissProgress(){
        try{
            dialog.dismiss()
        }catch (e:Exception){

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //handle menu clicks
        try{
            val id: Int = item.getItemId()
            // Sends the cached names plus the occupation and address texts currently shown.
            // Returning true consumes the click; any other item falls through to super.
            if (id == R.id.menu_edit_profile) {
                intent= Intent(this, EditParentProfile::class.java)
                intent.putExtra("EXTRA_FIRST_NAME",firstname)
                intent.putExtra("EXTRA_LAST_NAME",lastname)
                intent.putExtra("EXTRA_DESIGNATION",txtoccupation.text)
                intent.putExtra("EXTRA_ADDRESS",txtaddress.text)
                GeneralUtils.setActivityTransition(this,intent)
                return true
            }
        }
        catch (e:Exception){
            println("Exception occurred: "+e)
        }


        return super.onOptionsItemSelected(item)
    }

    fun editEmailAddress(){

        try{
            intent= Intent(this, EditParentEmail::class.java)
            intent.putExtra("EXTRA_CURR_EMAIL",currEmail)
            GeneralUtils.setActivityTransition(this,intent)
        }catch (e:Exception){

        }
    }

    fun editParentMobile(){
        try{
            intent= Intent(this, EditParentMobile::class.java)
            intent.putExtra("EXTRA_CURR_ISD",currISD)
            intent.putExtra("EXTRA_CURR_MOBILE",currMob)
            GeneralUtils.setActivityTransition(this,intent)
        }catch (e:Exception){

        }
    }

    /**
     * It is registered in a property initializer, which runs before onCreate; the Activity Result
     * API requires registration before the activity is started. Result codes other than the two
     * below, such as a cancel, change nothing.
     */
    var resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try{
                if(result.resultCode== ConstantValues.EMAIL_VERIFIED)
                {
                    val title=getString(R.string.app_name)
                    val message=getString(R.string.lang_email_verified)
                    val btnText=getString(R.string.lang_ok)
                    GeneralUtils.showAlertMessage(this,title,message,btnText)

                    // Updating the flag and the views locally avoids a fresh profile fetch after
                    // verification.
                    email_verified="Y"
                    imgEmailverification.visibility=View.VISIBLE
                    txtemailVerify.visibility=View.GONE
                }else if(result.resultCode== ConstantValues.MOB_VERIFIED)
                {
                    val title=getString(R.string.app_name)
                    val message=getString(R.string.lang_mob_verified)
                    val btnText=getString(R.string.lang_ok)
                    GeneralUtils.showAlertMessage(this,title,message,btnText)

                    mobile_verified="Y"
                    imgMobverification.visibility=View.VISIBLE
                    txtMobVerify.visibility=View.GONE
                }
            }catch (e:Exception){
                println(e.message)
            }
        }
    /**
     * isEmail picks which contact values and which origin tag ("EMAIL" or "MOBILE")
     * OTPVerification receives.
     */
    fun verifyEmailMobile(isEmail:Boolean){
        try{
            intent= Intent(this, OTPVerification::class.java)

            if (isEmail){
                intent.putExtra("EXTRA_CURR_EMAIL",currEmail)
                intent.putExtra("EXTRA_ORIGIN","EMAIL")
            }else{
                intent.putExtra("EXTRA_CURR_MOBILE",currMob)
                intent.putExtra("EXTRA_CURR_ISD",currISD)
                intent.putExtra("EXTRA_ORIGIN","MOBILE")
            }

            // This screen is launched through resultLauncher rather than setActivityTransition so
            // that its result code comes back to the callback above.
            resultLauncher.launch(intent)

            // On API 34 and above, overrideActivityTransition sets the open animation and a
            // background colour. Older versions use the deprecated overridePendingTransition with
            // the same two animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.left_to_right,
                    R.anim.right_to_left,
                    this@ParentProfile.getColor(R.color.colorAppLight)
                );
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition (
                    R.anim.left_to_right,
                    R.anim.right_to_left
                );
            }
        }catch (e:Exception){

        }
    }

    fun updatePassword(){
        try{
            intent= Intent(this,ChangePassword::class.java)
            // The "PARENT" origin tag is passed so ChangePassword receives which kind of user
            // opened it.
            intent.putExtra("EXTRA_ORIGIN","PARENT")
            GeneralUtils.setActivityTransition(this,intent)
        }catch (e:Exception){

        }
    }

    fun startTripScreen(){
        try{
            val intent= Intent(this,StudentTrips::class.java)
            GeneralUtils.setActivityTransition(this,intent)
        }catch (e:Exception){

        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, and then StudentTrips is started as well.
        super.onBackPressed()
        try{
            startTripScreen()
        }catch (e:Exception){

        }
    }

    fun startEnableBiometric(){
        try{
            // This method uses a local intent, unlike most of the other navigation methods, which
            // overwrite the Activity's intent property.
            val intent= Intent(this,EnableBiometric::class.java)
            GeneralUtils.setActivityTransition(this,intent)
        }catch (e:Exception){

        }
    }
}
