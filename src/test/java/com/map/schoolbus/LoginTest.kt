package com.map.schoolbus

import android.widget.EditText
import com.map.schoolbus.screens.HelpScreen
import com.map.schoolbus.screens.SchoolLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.SchoolBusServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: SchoolBusServer

    @Before
    fun setUp() {
        server = startStubServer()
        installKeyStore()
    }

    @After
    fun tearDown() = server.stop()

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
        assertTrue(pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialogText().contains("Invalid user name") })
        assertEquals(null, nextStarted())

        logIn(SchoolBusServer.SEED_PASSWORD)
        var next: android.content.Intent? = null
        assertTrue(pumpUntil { nextStarted()?.also { next = it } != null })
        assertEquals(HelpScreen::class.java.name, next?.component?.className)
    }
}

fun dialogText(): String = visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString(" ")
