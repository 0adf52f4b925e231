/*
 * Shows one student's details and photo and lets the user change the name or replace the photo.
 * onCreate wires the buttons, then, only when a pvtToken is stored, attaches observers to
 * VehicleService and requests the details and image; otherwise it moves to StudentTrips or
 * SchoolLogin. Observers fill the fields and picture and close the progress dialog. A new photo
 * comes from the camera or library, passes through ImageUtils.compressImage and is uploaded with
 * uploadStudentBitmapAsync.
 */
package com.map.schoolbus.screens

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.map.schoolbus.R
import com.map.schoolbus.databinding.ActivityStudentProfileBinding
import com.map.schoolbus.model.Student
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.ImageInfo
import com.map.schoolbus.utils.ImageUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import java.io.File

/**
 * A student's details and photo, opened from StudentTrips with the String extra EXTRA_STUD_ID.
 * Only the name is edited; the other details are sent back as loaded.
 */
class StudentProfile : AppCompatActivity() {
    lateinit var binding: ActivityStudentProfileBinding
    /**
     * Replaced on each showProgress call; dismissProgress closes only the latest one.
     */
    lateinit var dialog: AlertDialog
    /**
     * Filled by the studDet observer; updateStudent reads it, so Done before the details arrive
     * throws inside its try and does nothing.
     */
    lateinit var student: Student
    /**
     * Read in initValues; the calls pass studId.toString(), which is the text "null" when the
     * extra is missing.
     */
    var studId: String? = null
    /**
     * Kept from takePhoto to the camera result, because TakePicture reports only whether it saved,
     * not where.
     */
    var photoUri: Uri? = null
    private val viewModel: VehicleService by viewModels()

    /**
     * Launchers must be registered before the activity starts, hence field initializers; a refused
     * permission does nothing.
     */
    val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto()
    }
    /**
     * gal is false for a camera capture and true for a library pick.
     */
    val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) uploadPhoto(photoUri, false)
    }
    /**
     * GetContent gives null when the user backs out without choosing.
     */
    val library = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadPhoto(uri, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            initControls()
            if (!PreferenceVals.pvtToken.isNullOrEmpty()) {
                initObserve()
                initValues()
            } else {
                // The student id can't be restored, so a restored session starts at the trips screen.
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    intent = Intent(this, StudentTrips::class.java)
                } else {
                    intent = Intent(this, SchoolLogin::class.java)
                }
                // setActivityTransition also finishes this screen, so back can't return to it
                // without a session.
                GeneralUtils.setActivityTransition(this, intent)
            }
        } catch (e: Exception) {
        }
    }

    fun initControls() {
        try {
            setSupportActionBar(binding.toolbarStudProfile)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbarStudProfile.setNavigationOnClickListener { startTripScreen() }
            binding.btnDone.setOnClickListener { updateStudent() }
            binding.imgPic.setOnClickListener { binding.rlChoices.visibility = View.VISIBLE }
            binding.btnCancelPhotoOpt.setOnClickListener { binding.rlChoices.visibility = View.GONE }
            binding.btnTakePhoto.setOnClickListener {
                binding.rlChoices.visibility = View.GONE
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
            binding.btnFrmLibrary.setOnClickListener {
                binding.rlChoices.visibility = View.GONE
                library.launch("image/*")
            }
        } catch (e: Exception) {
        }
    }

    fun initValues() {
        try {
            studId = intent.getStringExtra("EXTRA_STUD_ID")
            // Without a network nothing is requested and no progress dialog opens, so the fields
            // stay blank.
            if (!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(R.string.lang_no_network), getString(R.string.lang_ok))
            } else {
                // One progress dialog covers both requests; the studDet observer closes it, image
                // or not.
                showProgress(getString(R.string.lang_fetching))
                viewModel.getStudentDetails(studId.toString())
                viewModel.getStudentImage(studId.toString())
            }
        } catch (e: Exception) {
        }
    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(this) {
                // Only "Y" raises the alert; other values are ignored.
                if (it == "Y") {
                    GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(R.string.lang_network_issue), getString(R.string.lang_ok))
                }
            }
            viewModel.studDet.observe(this) {
                // A null or empty list leaves the fields unchanged but still closes the dialog.
                if (!it.isNullOrEmpty()) {
                    student = it[0]
                    binding.txtStudentname.setText(student.student_name)
                    binding.txtStudentid.setText(student.student_code)
                    binding.txtClass.setText(student.class_name)
                    binding.txtDivision.setText(student.division)
                    binding.txtParentName.setText(student.parent_name)
                }
                dismissProgress()
            }
            viewModel.getImgStud().observe(this) {
                // The map is keyed by student id, so a map without this student shows the
                // placeholder.
                val bitmap = it?.get(studId.toString())
                if (bitmap != null) binding.imgPic.setImageBitmap(bitmap) else binding.imgPic.setImageResource(R.mipmap.ic_no_pic)
            }
            viewModel.sDetUpdt.observe(this) { showResult(it) }
            viewModel.sPicUpdt.observe(this) { showResult(it) }
        } catch (e: Exception) {
        }
    }

    /** "S" is success; anything else, null included, is failure. */
    fun showResult(s: String?) {
        dismissProgress()
        // For example, " S " trims to "S" and counts as success.
        val message = if (s?.trim() == "S") R.string.lang_updte_success else R.string.lang_updte_fail
        GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(message), getString(R.string.lang_ok))
    }

    fun updateStudent() {
        try {
            if (binding.txtStudentname.text.isEmpty()) {
                GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(R.string.lang_validt_stud_name), getString(R.string.lang_ok))
                binding.txtStudentname.requestFocus()
            } else if (!GeneralUtils.isNetWorkConnected(this)) {
                GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(R.string.lang_no_network), getString(R.string.lang_ok))
            } else {
                showProgress(getString(R.string.lang_updating))
                // Only the name comes from the screen; last name, code and division are resent
                // from the loaded student, null as empty text.
                viewModel.updateStudentProfileDetails(studId.toString(), binding.txtStudentname.text.toString(),
                    student.studentlast_name.orEmpty(), student.student_code.orEmpty(), student.class_id.toString(), student.division.orEmpty())
            }
        } catch (e: Exception) {
        }
    }

    /** Captures into the app's camera folder (ImageUtils), shared with the camera app through the FileProvider. */
    fun takePhoto() {
        try {
            ImageUtils.createDirectoryForCamera(this)
            // The name depends only on studId, so every capture for a student uses the same file.
            val file = File(ImageInfo._dir, "student_$studId.jpg")
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            photoUri = ImageUtils.getCaptureImageOutputUri(this, FileProvider.getUriForFile(this, "com.map.schoolbus.fileprovider", file))
            photoUri?.let { camera.launch(it) }
        } catch (e: Exception) {
        }
    }

    fun uploadPhoto(uri: Uri?, gal: Boolean) {
        try {
            val bitmap: Bitmap? = ImageUtils.compressImage(this, uri, gal)
            // A null bitmap stops here with no message and no progress dialog.
            if (bitmap != null) {
                // The new picture shows before the upload and stays even if sPicUpdt reports
                // failure.
                binding.imgPic.setImageBitmap(bitmap)
                showProgress(getString(R.string.lang_updating))
                // Sent under the same student_<id>.jpg name as the camera file; an unset dbUrl or
                // userId goes as empty text.
                viewModel.uploadStudentBitmapAsync("student_$studId.jpg", PreferenceVals.dbUrl.orEmpty(), PreferenceVals.userId.orEmpty(), bitmap, studId.toString())
            }
        } catch (e: Exception) {
        }
    }

    fun showProgress(msg: String) {
        try {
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

    fun startTripScreen() {
        try {
            GeneralUtils.setActivityTransition(this, Intent(this, StudentTrips::class.java))
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try {
            startTripScreen()
        } catch (e: Exception) {
        }
    }
}
