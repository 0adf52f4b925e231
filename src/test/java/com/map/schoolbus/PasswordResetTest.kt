/*
 * Runs Robolectric tests of the forgotten-password flow: the login link opens
 * ForgotPasswordUserName, which leads to OTPVerification with origin PWD_EMAIL, then
 * PasswordEditScreen, and back to SchoolLogin. Each screen is launched from the intent the one
 * before it started. awaitStarted waits because the user-name and code checks only move on after a
 * server reply. The flow stores the user id, first name and a token before the code is entered.
 * Finishing the flow, or pressing back on any of its screens, marks the user logged out and
 * removes the token.
 */
package com.map.schoolbus

import android.content.Intent
import android.view.View
import com.map.schoolbus.screens.ForgotPasswordUserName
import com.map.schoolbus.screens.HelpScreen
import com.map.schoolbus.screens.OTPVerification
import com.map.schoolbus.screens.PasswordEditScreen
import com.map.schoolbus.screens.SchoolLogin
import com.map.schoolbus.utils.ConstantValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SchoolBusServer
import server.SchoolBusServer.SEED_PASSWORD
import server.SchoolBusServer.SEED_USER

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each check reads the preferences again after the screens have written them.
     */
    private val prefs get() = app.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
    private lateinit var server: SchoolBusServer

    /**
     * Server and key store are set up before any screen is built, and the server is stopped after
     * each test.
     */
    @Before fun setUp() { server = startStubServer(); installKeyStore() }
    @After fun tearDown() = server.stop()

    private fun msg(id: Int) = app.getString(id)

    /**
     * Pumps until a next activity is started and returns its intent. The test fails when none
     * comes, so the !! after the assertion cannot fail.
     */
    private fun awaitStarted(): Intent {
        var next: Intent? = null
        assertTrue(pumpUntil { nextStarted()?.also { next = it } != null })
        return next!!
    }

    /** ForgotPasswordUserName, opened by SchoolLogin's Forgot password link, with a user name entered. */
    private fun forgotScreen(userName: String): ForgotPasswordUserName {
        // Reaches the forgot screen through SchoolLogin's link, as a user would; the !! fails if
        // the link is missing from the layout.
        launch(Intent(app, SchoolLogin::class.java)).findViewById<View>(R.id.txtForgotPassword)!!.performClick()
        return (launch(nextStarted()!!) as ForgotPasswordUserName).also { it.txtforgotp_username.text = userName }
    }

    @Test fun resetForgottenPasswordThenLogIn() {
        val forgot = forgotScreen("")
        forgot.btnforgotpverify.performClick()
        // An empty user name is refused before any request is made.
        assertEquals(msg(R.string.lang_uname_must), answerAlert())
        forgot.txtforgotp_username.text = SEED_USER
        forgot.btnforgotpverify.performClick()
        val ask = awaitStarted()
        // EXTRA_ORIGIN tells the OTP screen which flow opened it.
        assertEquals(listOf(OTPVerification::class.java.name, "PWD_EMAIL"), listOf(ask.component!!.className, ask.getStringExtra("EXTRA_ORIGIN")))
        // Before any code is entered, the user id, first name and a non-empty token are already
        // saved.
        assertEquals(listOf("1001", "Anita", true), listOf(prefs.getString("userId", null), prefs.getString("fName", null), !prefs.getString("pvtToken", null).isNullOrEmpty()))
        val otp = launch(ask) as OTPVerification
        assertEquals(msg(R.string.lang_otp_succ), answerAlert())
        val code = server.outbox.last().takeLast(4)
        // Off by one, wrapped at 10000 and padded to four digits, so the code always differs from
        // the one sent, for example "0042" becomes "0043".
        enterOtp(otp, "%04d".format((code.toInt() + 1) % 10000))
        otp.btnVerify.performClick()
        assertEquals(msg(R.string.lang_invalid_otp), answerAlert())
        enterOtp(otp, code)
        otp.btnVerify.performClick()
        val edit = launch(awaitStarted()) as PasswordEditScreen
        for ((entry, message) in listOf("" to "" to R.string.lang_enter_pwd, "new1" to "" to R.string.lang_enter_cnfm_pwd,
                "new1" to "new2" to R.string.lang_pwd_not_match, "new1" to "new1" to R.string.lang_updte_success)) {
            edit.edtNewPwd.setText(entry.first)
            edit.edtConfirmPwd.setText(entry.second)
            edit.btnUpdatePwd.performClick()
            assertEquals(msg(message), answerAlert())
        }
        // Success returns to login and ends the session: islogout becomes "Y" and the token is
        // gone.
        assertEquals(SchoolLogin::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(listOf("Y", null), listOf(prefs.getString("islogout", null), prefs.getString("pvtToken", null)))
        // The old password is now refused, so logIn reaches no screen and returns null.
        assertEquals(null, logIn(SEED_PASSWORD))
        assertEquals(HelpScreen::class.java.name, logIn("new1"))
    }

    @Test fun userWithoutEmailOrMobileIsSentToSupport() {
        val forgot = forgotScreen("nobody")  // the stub knows no e-mail or mobile for it
        forgot.btnforgotpverify.performClick()
        assertEquals(msg(R.string.lang_contact_support), answerAlert())
        // The support message is shown and nothing is started.
        assertEquals(null, nextStarted())
    }

    @Test fun backOnEachResetScreenClearsSessionAndReturnsToLogin() {
        val forgot = forgotScreen(SEED_USER)
        forgot.btnforgotpverify.performClick()
        val otp = launch(awaitStarted()) as OTPVerification
        answerAlert()
        enterOtp(otp, server.outbox.last().takeLast(4))
        otp.btnVerify.performClick()
        val edit = launch(awaitStarted())
        // Goes from the newest screen to the oldest, and checks each one on its own.
        for (screen in listOf(edit, otp, forgot)) {
            // Sets up a session again before each back press, so each screen's own clearing is
            // what gets checked.
            prefs.edit().putString("islogout", "N").putString("pvtToken", "session").commit()
            screen.onBackPressed()
            assertEquals(SchoolLogin::class.java.name, nextStarted()!!.component!!.className)
            assertEquals(listOf("Y", null), listOf(prefs.getString("islogout", null), prefs.getString("pvtToken", null)))
        }
    }
}
