/*
 * Runs Robolectric tests of the parent profile and the screens it opens (name and address, e-mail,
 * mobile with a country picker, OTP verification, password change), with a signed-in session on a
 * fresh stub server. Each screen is launched from the intent the previous one started. Results
 * between activities are passed on by hand with receiveResult. Every validation message is read
 * back through answerAlert and compared with the app's own string resource. Several tests walk a
 * table of (input, expected message) rows on one open screen. Only the last row succeeds, and it
 * starts a new ParentProfile that shows the saved values. Stopping the server partway through a
 * test drives the failure branch.
 */
package com.map.schoolbus

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.map.schoolbus.model.Country
import com.map.schoolbus.screens.ChangePassword
import com.map.schoolbus.screens.CountryList
import com.map.schoolbus.screens.EditParentEmail
import com.map.schoolbus.screens.EditParentMobile
import com.map.schoolbus.screens.EditParentProfile
import com.map.schoolbus.screens.HelpScreen
import com.map.schoolbus.screens.OTPVerification
import com.map.schoolbus.screens.ParentProfile
import com.map.schoolbus.screens.StudentTrips
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SchoolBusServer
import server.SchoolBusServer.SEED_PASSWORD
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ParentProfileTest {
    /**
     * Read once per instance, which is enough because JUnit builds a new instance for each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SchoolBusServer

    /**
     * signIn runs after the server is started, so the session it sets up belongs to this test's
     * server.
     */
    @Before fun setUp() { server = startStubServer(); signIn(server) }
    @After fun tearDown() = server.stop()

    /**
     * Resolves a string resource, so expected messages follow the app's resources rather than
     * copied text.
     */
    private fun msg(id: Int) = app.getString(id)

    /** Opens ParentProfile (as StudentTrips does, or from the started intent) and waits for the profile. */
    private fun profile(intent: Intent = Intent(app, ParentProfile::class.java)): ParentProfile =
        (launch(intent) as ParentProfile).also { p -> assertTrue(pumpUntil { p.txtname.text.isNotBlank() }) }

    /**
     * Presses the toolbar's navigation button, taken as its first ImageButton child. The !! fails
     * when the layout has no such toolbar, and first() throws when the toolbar has no ImageButton.
     */
    private fun up(screen: Activity, toolbar: Int) {
        val bar = screen.findViewById<Toolbar>(toolbar)!!
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    @Test fun profileShowsDetailsTicksAndUpGoesToTrips() {
        val p = profile()
        assertEquals(listOf("Anita Rao", "Greenfield Public School", "12 Lake View Road", "anita.rao@example.com", "+91-9876543210"),
            listOf(p.txtname, p.txtoccupation, p.txtaddress, p.txtemail, p.txtmob).map { it.text.toString() })
        // The seed e-mail and mobile count as verified, so both ticks are shown and both verify
        // links are hidden.
        assertTrue(p.imgEmailverification.isShown && p.imgMobverification.isShown && !p.txtemailVerify.isShown && !p.txtMobVerify.isShown)
        up(p, R.id.toolbar_parent)
        assertEquals(StudentTrips::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test fun editNameAndAddress() {
        val p = profile()
        // Fires the options menu item as if tapped, which starts EditParentProfile.
        shadowOf(p).clickMenuItem(R.id.menu_edit_profile)
        val edit = launch(nextStarted()!!) as EditParentProfile
        assertEquals(listOf("Anita", "Rao", "Greenfield Public School", "12 Lake View Road"),
            listOf(edit.txtfirstname, edit.txtlastname, edit.txtdesignation, edit.txtaddress).map { it.text.toString() })
        edit.txtfirstname.setText("")
        edit.btnSave.performClick()
        // An empty first name is refused with its own message, and the screen stays open for the
        // next attempt.
        assertEquals(msg(R.string.lang_enter_fname), answerAlert())
        edit.txtfirstname.setText("Anil")
        edit.txtaddress.setText("5 Hill Street")
        edit.btnSave.performClick()
        assertEquals(msg(R.string.lang_updte_success), answerAlert())
        // A successful save also writes the new first name to the local preferences, not only to
        // the server.
        assertEquals("Anil", app.getSharedPreferences(ConstantValues.PREF_DEFAULT, 0).getString("fName", null))
        up(edit, R.id.toolbar_parentedit)
        // Up on the edit screen starts a new ParentProfile, which loads again and shows the joined
        // name "Anil Rao".
        val again = profile(nextStarted()!!)
        assertEquals(listOf("Anil Rao", "5 Hill Street"), listOf(again.txtname, again.txtaddress).map { it.text.toString() })
    }

    @Test fun changeEmail() {
        profile().emailEditLayout.performClick()
        val edit = launch(nextStarted()!!) as EditParentEmail
        // The rows follow the order in which the checks fail: empty, malformed, unchanged address,
        // missing password, wrong password, then success. Each failing row leaves the screen open
        // for the next one.
        for ((entry, message) in listOf("" to "" to R.string.lang_email_must, "anita" to "" to R.string.lang_enter_valid_email,
                "anita.rao@example.com" to "" to R.string.lang_email_same, "anita@school.org" to "" to R.string.lang_pwd_missed,
                "anita@school.org" to "wrong" to R.string.lang_wrong_pwd, "anita@school.org" to SEED_PASSWORD to R.string.lang_updte_success)) {
            edit.edtEmail.setText(entry.first)
            edit.edtPassword.setText(entry.second)
            edit.btnUpdateEmail.performClick()
            assertEquals(msg(message), answerAlert())
        }
        val again = profile(nextStarted()!!)
        assertEquals("anita@school.org", again.txtemail.text.toString())
        // A changed address starts out unverified: the verify link is shown and the tick is
        // hidden.
        assertTrue(again.txtemailVerify.isShown && !again.imgEmailverification.isShown)
        // "E": the update fails (here the server is gone)
        again.emailEditLayout.performClick()
        val failing = launch(nextStarted()!!) as EditParentEmail
        failing.edtEmail.setText("rao@school.org")
        failing.edtPassword.setText(SEED_PASSWORD)
        // The server is stopped only after the fields are filled, so only the update request
        // fails.
        server.stop()
        failing.btnUpdateEmail.performClick()
        assertEquals(msg(R.string.lang_email_updt_err), answerAlert())
    }

    @Test fun changeMobileWithCountryList() {
        profile().mobEditlayout.performClick()
        val edit = launch(nextStarted()!!) as EditParentMobile
        // Fills both fields, clicks update and returns the message of the alert that follows.
        fun update(mobile: String, password: String): String? {
            edit.edtMobile.setText(mobile)
            edit.edtPassword.setText(password)
            edit.btnUpdateMobile.performClick()
            return answerAlert()
        }
        // The current number under the current ISD code is refused as unchanged, before any
        // password check.
        assertEquals(msg(R.string.lang_mob_same), update("9876543210", ""))
        edit.txtISD.performClick()
        // The started intent is kept, so CountryList's result can be delivered against it further
        // down.
        val pick = nextStarted()!!
        val countries = launch(pick) as CountryList
        // Waits for the list to load all five countries before searching.
        assertTrue(pumpUntil { countries.lstCountry.adapter?.count == 5 })
        countries.searchView.setQuery("Uni", false)
        val shown = countries.lstCountry.adapter
        // The query "Uni" narrows the list to the three names containing it, in list order.
        assertEquals(listOf("United States", "United Kingdom", "United Arab Emirates"), (0 until shown.count).map { (shown.getItem(it) as Country).countryName })
        // Position 1 in the filtered list is United Kingdom, which gives the "+44" checked below.
        countries.lstCountry.performItemClick(null, 1, 1)
        // Robolectric does not carry a result across activities by itself, so CountryList's result
        // code and intent are handed to the edit screen here.
        shadowOf(edit).receiveResult(pick, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertEquals("+44", edit.txtISD.text.toString())
        for ((entry, message) in listOf("" to "" to R.string.lang_mob_must, "7700900123" to "" to R.string.lang_pwd_missed,
                "7700900123" to "wrong" to R.string.lang_wrong_pwd, "12" to SEED_PASSWORD to R.string.lang_updte_fail,
                "9876543210" to SEED_PASSWORD to R.string.lang_updte_success)) {  // the same number in another country
            assertEquals(msg(message), update(entry.first, entry.second))
        }
        val again = profile(nextStarted()!!)
        // The profile shows the mobile as ISD code, dash, number.
        assertEquals("+44-9876543210", again.txtmob.text.toString())
        assertTrue(again.txtMobVerify.isShown && !again.imgMobverification.isShown)
    }

    @Test fun verifyEmailAndMobileByOtp() {
        // Both contacts are made unverified first, so both verify links are shown.
        unverifiedContacts()
        val p = profile()
        // Each triple is the link to tap, the start of the message the server should send, and the
        // message expected once the code is verified.
        for ((link, sentTo, verified) in listOf(Triple(p.txtemailVerify, "E-mail to anita+bus@school.org", R.string.lang_email_verified),
                Triple(p.txtMobVerify, "SMS to +44 7700900123", R.string.lang_mob_verified))) {
            link.performClick()
            val ask = nextStarted()!!
            val otp = launch(ask) as OTPVerification
            // Opening the OTP screen sends a code straight away and reports that it was sent.
            assertEquals(msg(R.string.lang_otp_succ), answerAlert())
            assertTrue(server.outbox.last().startsWith(sentTo))
            // The last four characters of the newest outbox message are the code that was sent.
            enterOtp(otp, server.outbox.last().takeLast(4))
            otp.btnVerify.performClick()
            // The OTP screen finishes on success, and its result is then passed to the profile,
            // which shows the verified message.
            assertTrue(pumpUntil { otp.isFinishing })
            shadowOf(p).receiveResult(ask, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
            assertEquals(msg(verified), answerAlert())
        }
        assertTrue(p.imgEmailverification.isShown && p.imgMobverification.isShown && !p.txtemailVerify.isShown && !p.txtMobVerify.isShown)
    }

    @Test fun otpBoxesResendAndWrongCodes() {
        unverifiedContacts()
        profile().txtemailVerify.performClick()
        val otp = launch(nextStarted()!!) as OTPVerification
        // Answers the sent-code alert raised on opening; its text is not checked here.
        answerAlert()
        otp.txtResend.performClick()
        assertEquals(msg(R.string.lang_otp_succ), answerAlert())
        // The code sent on opening plus the resend make two outbox messages.
        assertEquals(2, server.outbox.size)
        otp.txtotp0.requestFocus()
        otp.txtotp0.setText("1")
        // Typing a digit moves focus to the next box.
        assertTrue(otp.txtotp1.isFocused)
        otp.txtotp1.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        // Delete pressed in an empty box moves focus back and clears the box before it.
        assertTrue(otp.txtotp0.isFocused && otp.txtotp0.text.isEmpty())
        otp.btnVerify.performClick()
        // Verify with an incomplete code is refused as an invalid code.
        assertEquals(msg(R.string.lang_invalid_otp), answerAlert())
        // Builds a code that is sure to differ from the one sent: add one, wrap at 10000 and pad
        // to four digits, so "0042" becomes "0043" and "9999" becomes "0000".
        enterOtp(otp, "%04d".format((server.outbox.last().takeLast(4).toInt() + 1) % 10000))
        otp.btnVerify.performClick()
        assertEquals(msg(R.string.lang_invalid_otp), answerAlert())
        // A refused code clears all four boxes.
        assertEquals("", listOf(otp.txtotp0, otp.txtotp1, otp.txtotp2, otp.txtotp3).joinToString("") { it.text })
    }

    @Test fun changePasswordThenLogIn() {
        profile().updatePwdLayout.performClick()
        val change = launch(nextStarted()!!) as ChangePassword
        // Each row gives the current, new and confirmation passwords, with the message expected
        // for them; the checks run in that order.
        for ((entry, message) in listOf(listOf("", "", "") to R.string.lang_curr_pwd_must, listOf("bad", "", "") to R.string.lang_wrong_curr_pwd,
                listOf(SEED_PASSWORD, "", "") to R.string.lang_enter_new_pwd, listOf(SEED_PASSWORD, "new1", "") to R.string.lang_enter_cnfm_pwd,
                listOf(SEED_PASSWORD, "new1", "new2") to R.string.lang_pwd_not_match, listOf(SEED_PASSWORD, "new1", "new1") to R.string.lang_pwd_changed)) {
            // zip pairs the three boxes with the row's three texts in order.
            listOf(change.edtcurrentpassword, change.edtnewpassword, change.edtretypepassowrd).zip(entry).forEach { (box, text) -> box.setText(text) }
            change.btnchangepassword.performClick()
            assertEquals(msg(message), answerAlert())
        }
        // "E": the server no longer takes the password the app has stored
        profile(nextStarted()!!).updatePwdLayout.performClick()
        val again = launch(nextStarted()!!) as ChangePassword
        listOf(again.edtcurrentpassword, again.edtnewpassword, again.edtretypepassowrd).forEach { it.setText(SEED_PASSWORD) }
        again.btnchangepassword.performClick()
        // This refusal uses the general wrong-password message, not the wrong-current-password one
        // that the "bad" row gets.
        assertEquals(msg(R.string.lang_wrong_pwd), answerAlert())
        // The top-level logIn returns the name of the screen reached, so HelpScreen shows that the
        // new password works.
        assertEquals(HelpScreen::class.java.name, logIn("new1"))
    }

    /** Changes the e-mail and mobile on the server, which leaves both unverified. */
    private fun unverifiedContacts() = listOf("updateEmail?currentPwd=$SEED_PASSWORD&newEmail=anita%2Bbus%40school.org",
            "updateMobile?currentPwd=$SEED_PASSWORD&newMobile=7700900123&isdCode=%2B44").forEach {
        // Calls the stub's endpoints directly with the session token header, without going through
        // any screen. In the query, %2B encodes '+' and %40 encodes '@'. Reading the input stream
        // sends the request, and close releases it.
        URL("http://localhost:${server.port()}/avl_school_bus_$it").openConnection()
            .apply { setRequestProperty("pvtToken", PreferenceVals.pvtToken) }.getInputStream().close()
    }
}
