/*
 * Runs Robolectric tests of the SchoolLogin screen against a stub server that is started fresh for
 * each test and stopped after it. Each test fills in the screen's views and clicks its buttons. It
 * then pumps the main looper until a dialog or the next started activity appears, and checks where
 * the app went and what it wrote to the plain and encrypted preferences. The fingerprint test
 * first needs a password login, because that login is what puts the credentials the biometric path
 * reuses into the encrypted store.
 */
package com.map.schoolbus

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import com.map.schoolbus.screens.ForgotPasswordUserName
import com.map.schoolbus.screens.HelpScreen
import com.map.schoolbus.screens.SchoolLogin
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import server.SchoolBusServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: SchoolBusServer
    /**
     * A getter, so every use reads the current application from RuntimeEnvironment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server must be up and the key store installed before any SchoolLogin is built,
        // because building one already runs its full lifecycle.
        server = startStubServer()
        installKeyStore()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new SchoolLogin through setup(), enters the seed user name and the given password,
     * and clicks login. It returns straight away without waiting, so callers pump for the outcome
     * themselves.
     */
    private fun logIn(password: String): SchoolLogin {
        val login = Robolectric.buildActivity(SchoolLogin::class.java).setup().get()
        login.findViewById<EditText>(R.id.edtUserName).setText(SchoolBusServer.SEED_USER)
        login.findViewById<EditText>(R.id.edtPassWord).setText(password)
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun seedAccountReachesHelpScreenAndWrongPasswordIsRefused() {
        logIn("wrong")
        // A wrong password must end in a visible dialog whose text names an invalid user name, and
        // must leave no next activity started.
        assertTrue(pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialogText().contains("Invalid user name") })
        assertEquals(null, nextStarted())

        // Taken before the click, so the check further down measures the time from click to the
        // next screen being started.
        val clicked = System.currentTimeMillis()
        logIn(SchoolBusServer.SEED_PASSWORD)
        var next: android.content.Intent? = null
        // The started intent is captured inside the condition, so the same intent that ended the
        // wait is the one checked below.
        assertTrue(pumpUntil { nextStarted()?.also { next = it } != null })
        assertTrue(System.currentTimeMillis() - clicked < 2000)  // no pause on the UI thread
        assertEquals(HelpScreen::class.java.name, next?.component?.className)
        val prefs = app.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)
        // These values match the keys on the next line by position: userId "1001", the seed user
        // name, fName "Anita", islogout "N" and no pwd.
        assertEquals(listOf("1001", SchoolBusServer.SEED_USER, "Anita", "N", null),  // the password only in the encrypted store
            listOf("userId", "userName", "fName", "islogout", "pwd").map { prefs.getString(it, null) })
        // The default is "", so a token that was never written fails this check just as an empty
        // one would.
        assertTrue(prefs.getString("pvtToken", "")!!.isNotEmpty())
        val secure = GeneralUtils.encryptedPrefs(app)
        assertEquals(SchoolBusServer.SEED_USER, secure.getString("UNAME", null))
        assertEquals(SchoolBusServer.SEED_PASSWORD, secure.getString("PASSWORD", null))
    }

    @Test
    fun emptyFieldsShowTheirMessagesAndForgotPasswordOpensItsScreen() {
        val login = Robolectric.buildActivity(SchoolLogin::class.java).setup().get()
        // With both fields empty, the user name message comes first; the password message only
        // shows once a name is entered.
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        assertTrue(dialogText().contains("Please enter the user name"))
        login.findViewById<EditText>(R.id.edtUserName).setText(SchoolBusServer.SEED_USER)
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        assertTrue(dialogText().contains("Please enter the password"))
        login.findViewById<android.view.View>(R.id.txtForgotPassword).performClick()
        assertEquals(ForgotPasswordUserName::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun fingerprintLogsInWithTheStoredPassword() {
        // A password login first, so the encrypted store holds the user name and password that the
        // fingerprint login reads back.
        logIn(SchoolBusServer.SEED_PASSWORD)
        assertTrue(pumpUntil { nextStarted() != null })
        app.getSharedPreferences(ConstantValues.PREF_BIO, Context.MODE_PRIVATE).edit().putBoolean("TOUCH_ID", true).commit()
        // Makes the shadowed BiometricManager report that authentication is possible, alongside
        // the TOUCH_ID flag set on the line above.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

        val login = Robolectric.buildActivity(SchoolLogin::class.java).setup().get()
        // A newly built SchoolLogin raises the biometric prompt by itself, with no click.
        assertTrue(pumpUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        var next: android.content.Intent? = null
        assertTrue(pumpUntil { nextStarted()?.also { next = it } != null })
        assertEquals(HelpScreen::class.java.name, next?.component?.className)
        // The user name field is filled from the stored credentials, while the plain preferences
        // still hold no pwd.
        assertEquals(SchoolBusServer.SEED_USER, login.edtUserName.text.toString())
        assertEquals(null, app.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE).getString("pwd", null))
    }
}

/**
 * Joins the visible texts of the latest dialog's window with spaces, so a contains check can match
 * text from any part of the dialog.
 */
fun dialogText(): String = visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString(" ")
