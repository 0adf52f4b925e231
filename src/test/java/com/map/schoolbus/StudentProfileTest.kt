/*
 * Tests the student profile screen end to end against a freshly seeded local server. Each test
 * signs the seed parent in, opens student 2001's profile and waits for the loaded name. The first
 * test edits the name and then replaces the photo three ways: a picked PNG, a JPEG whose EXIF asks
 * for turning, and a camera capture. It feeds each result back through Robolectric's
 * activity-result shadow and reads the stored photo back from the server to check its size.
 * Success is judged by the latest AlertDialog's message, so an old alert is dismissed before the
 * next upload is awaited.
 */
package com.map.schoolbus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.map.schoolbus.screens.StudentProfile
import com.map.schoolbus.utils.PreferenceVals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudentProfileTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server on a free port with
     * fresh seed data. startStubServer also repoints the app's process-wide URLs at that server.
     */
    private val server = startStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun open(): StudentProfile {
        signIn(server)
        val screen = launch(Intent(app, StudentProfile::class.java).putExtra("EXTRA_STUD_ID", "2001")) as StudentProfile
        // The name only appears once the profile details arrive from the server, so this wait
        // proves the screen loaded before a test edits it.
        assertTrue(pumpUntil { screen.binding.txtStudentname.text.toString() == "Arjun" })
        return screen
    }

    /**
     * Null when no dialog was shown or the latest one is not an AppCompat AlertDialog, so a later
     * dialog of another kind hides an older alert's message.
     */
    private fun alertText() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Reads from the server as the signed-in parent: the token that signIn stored goes in the
     * pvtToken header, which the server requires on all but a few open endpoints.
     */
    private fun fromStub(path: String) = URL("http://localhost:${server.port()}/$path").openConnection()
        .apply { setRequestProperty("pvtToken", PreferenceVals.pvtToken) }.getInputStream()

    @Test
    fun renameStudentAndUploadLibraryPhoto() {
        val screen = open()
        assertEquals("GPS-0457", screen.binding.txtStudentid.text.toString())
        screen.binding.txtStudentname.setText("Arjun K")
        screen.binding.btnDone.performClick()
        val success = app.getString(R.string.lang_updte_success)
        assertTrue("latest dialog: ${alertText()}", pumpUntil { alertText() == success })
        // Checks the server's copy rather than the screen, so the test fails if the app showed
        // success without sending the new name.
        assertTrue(fromStub("avl_school_bus_getStudentProfileDetailsModified?studentid=2001").reader().readText().contains("\"student_name\":\"Arjun K\""))

        val picture = File(app.cacheDir, "picked.png")
        val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        // Every pixel is pure red, so the centre can still be checked after the app re-encodes the
        // picture.
        for (x in 0 until 40) for (y in 0 until 30) image.setRGB(x, y, 0xff0000)
        ImageIO.write(image, "png", picture)
        screen.binding.imgPic.performClick()
        screen.binding.btnFrmLibrary.performClick()
        // Robolectric records the picker instead of running it; the next line answers it with the
        // file's uri, as a gallery app would.
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(pumpUntil { alertText() == success })
        // The server sends an uploaded photo back byte for byte, whatever width and height are
        // asked. So the width read here is the width the app uploaded: 40 means the picked picture
        // went up unscaled.
        val uploaded = ImageIO.read(fromStub("avl_school_bus_get_person_image?personId=2001&width=100&height=100"))
        assertEquals(40, uploaded.width)
        // shr 16 and 0xff takes the red byte of the ARGB pixel; requiring only more than 0xe0
        // (224) leaves room for lossy re-encoding.
        assertTrue((uploaded.getRGB(20, 15) shr 16 and 0xff) > 0xe0)  // red, as picked

        val sideways = File(app.cacheDir, "sideways.jpg")  // EXIF: to be turned 90 degrees
        ImageIO.write(image, "jpg", sideways)
        ExifInterface(sideways.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Dismissing the earlier success alert, together with the isShowing check below, keeps
        // that old alert from satisfying the next wait.
        ShadowDialog.getLatestDialog().dismiss()
        screen.binding.imgPic.performClick()
        screen.binding.btnFrmLibrary.performClick()
        val again = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(again, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sideways)))
        assertTrue(pumpUntil { ShadowDialog.getLatestDialog().isShowing && alertText() == success })
        // The JPEG was 40 wide and 30 high, so a width of 30 shows the app applied the EXIF turn
        // before uploading.
        assertEquals(30, ImageIO.read(fromStub("avl_school_bus_get_person_image?personId=2001&width=100&height=100")).width)

        // The camera writes through the FileProvider uri that the capture was launched with.
        ShadowDialog.getLatestDialog().dismiss()
        // Granting first sends the click straight to the capture intent instead of to a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.binding.imgPic.performClick()
        screen.binding.btnTakePhoto.performClick()
        shadowOf(Looper.getMainLooper()).idle()  // the granted permission answers through the looper
        val capture = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The content scheme lets the test, acting as the camera, write the picture through the
        // content resolver below.
        assertEquals("content", output.scheme)
        app.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The result intent is empty, as a camera's is when given EXTRA_OUTPUT, so the app must
        // read the uri it chose. A width of 64 proves it did.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, Intent())
        assertTrue(pumpUntil { ShadowDialog.getLatestDialog().isShowing && alertText() == success })
        assertEquals(64, ImageIO.read(fromStub("avl_school_bus_get_person_image?personId=2001&width=100&height=100")).width)
    }

    @Test
    fun emptyNameIsRefused() {
        val screen = open()
        screen.binding.txtStudentname.setText("")
        screen.binding.btnDone.performClick()
        // No wait is needed, because the refusal shows on the click itself, before any request
        // reaches the server.
        assertEquals(app.getString(R.string.lang_validt_stud_name), alertText())
    }
}
