/*
 * Runs Robolectric tests of what happens after SplashScreen: with or without a saved session, the
 * once-a-day version check, forced and optional update dialogs, and stored credentials that no
 * longer work. Further tests cover the EnableBiometric choice, the HelpScreen pages and logging
 * out. SchoolBusServer.latestVersion and forcedUpdate are static and shared by every test. Tests
 * change them partway through, so tearDown puts them back to 53 and false. startUp builds the
 * splash screen, advances the main looper three seconds past its delay, and then waits for either
 * a dialog or the next screen.
 */
package com.map.schoolbus

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.map.schoolbus.screens.EnableBiometric
import com.map.schoolbus.screens.HelpScreen
import com.map.schoolbus.screens.ParentProfile
import com.map.schoolbus.screens.SchoolLogin
import com.map.schoolbus.screens.SplashScreen
import com.map.schoolbus.screens.StudentTrips
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.SchoolBusServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private lateinit var server: SchoolBusServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server = startStubServer()
        installKeyStore()
    }

    @After
    fun tearDown() {
        server.stop()
        // Static fields outlive the test, so they are reset for whichever test runs next.
        SchoolBusServer.latestVersion = 53
        SchoolBusServer.forcedUpdate = false
    }

    /** Opens the launcher, lets its delay pass and returns the screen it moves on to (null if none). */
    private fun startUp(): String? {
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        // Runs every main-looper task posted within 3000 ms, which covers the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        var next: Intent? = null
        // Stops at whichever comes first. When a dialog is showing and no screen was started, next
        // stays null and startUp returns null.
        pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true || nextStarted()?.also { next = it } != null }
        return next?.component?.className
    }

    @Test
    fun savedSessionChecksVersionOnceADayThenSignsInWithStoredCredentials() {
        signIn(server)
        prefs.edit().putString("fcmkey", "push-1").commit()
        assertEquals(StudentTrips::class.java.name, startUp())
        // The stored push key reaches the server, and the date of the version check is saved.
        assertTrue(pumpUntil { server.seedPushKey() == "push-1" })
        assertNotNull(prefs.getString("updateCheckdate", null))

        SchoolBusServer.latestVersion = 60   // later the same day: no version check
        assertEquals(StudentTrips::class.java.name, startUp())
    }

    @Test
    fun startUpWithoutSessionWrongPasswordOrNewerVersion() {
        assertEquals(SchoolLogin::class.java.name, startUp())

        signIn(server)
        SchoolBusServer.latestVersion = 54
        SchoolBusServer.forcedUpdate = true
        // With a forced update the app stops at the dialog, and the dialog offers no negative
        // button.
        assertNull(startUp())
        val forced = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)
        forced.dismiss()

        SchoolBusServer.forcedUpdate = false
        assertNull(startUp())
        // An optional update shows the new version number, and its negative button lets startup go
        // on to StudentTrips after the looper is idled.
        assertTrue(dialogText().contains("Version 54"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StudentTrips::class.java.name, nextStarted()?.component?.className)

        GeneralUtils.encryptedPrefs(app).edit().putString("PASSWORD", "wrong").commit()   // later the same day
        // A stored password the server refuses sends startup back to login.
        assertEquals(SchoolLogin::class.java.name, startUp())
    }

    @Test
    fun enableFingerprintSaveStoresTouchIdAndLaterLeavesIt() {
        // Makes the package manager report a fingerprint sensor before EnableBiometric is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val bio = app.getSharedPreferences(ConstantValues.PREF_BIO, Context.MODE_PRIVATE)
        var screen = Robolectric.buildActivity(EnableBiometric::class.java).setup().get()
        screen.chkTouch.performClick()
        screen.btnSave.performClick()
        // Ticking and saving stores TOUCH_ID as true and opens ParentProfile.
        assertTrue(bio.getBoolean("TOUCH_ID", false))
        assertEquals(ParentProfile::class.java.name, nextStarted()?.component?.className)

        screen = Robolectric.buildActivity(EnableBiometric::class.java).setup().get()
        // The checkbox opens in the stored state.
        assertTrue(screen.chkTouch.isChecked)
        screen.chkTouch.performClick()
        screen.btnLater.performClick()
        // Unticking and then choosing Later leaves the stored TOUCH_ID as true, and still opens
        // ParentProfile.
        assertTrue(bio.getBoolean("TOUCH_ID", false))
        assertEquals(ParentProfile::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun helpPagesNextThenHideOpensStudentTrips() {
        val help = Robolectric.buildActivity(HelpScreen::class.java).setup().get()
        val pager = help.findViewById<ViewPager>(R.id.viewPager)
        val button = help.findViewById<Button>(R.id.btnGetStarted)
        // Three pages: the first two clicks relabel the button, and only the third starts
        // StudentTrips.
        assertEquals(3, pager.adapter?.count)
        button.performClick()
        assertEquals("Next", button.text)
        button.performClick()
        assertEquals("Hide", button.text)
        assertNull(nextStarted())
        button.performClick()
        assertEquals(StudentTrips::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun logOutRemovesPushKeyClearsSessionAndOpensLogin() {
        signIn(server)
        prefs.edit().putString("fcmkey", "push-2").commit()
        startUp()
        assertTrue(pumpUntil { server.seedPushKey() == "push-2" })
        val trips = Robolectric.buildActivity(StudentTrips::class.java).setup().get()
        // Fires the logout item of the navigation menu directly, without opening the drawer.
        trips.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_menu_logout, 0)
        // Logout removes the push key from the server, then sets islogout to "Y", empties userId,
        // removes the token and opens login.
        assertTrue(pumpUntil { server.seedPushKey() == null })
        assertEquals("Y", prefs.getString("islogout", null))
        assertEquals("", prefs.getString("userId", null))
        assertNull(prefs.getString("pvtToken", null))
        assertEquals(SchoolLogin::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun logOutWithNoPushKeyLoadedStillOpensLogin() {
        signIn(server)
        PreferenceVals.fcmkey = null  // as in a process that never loaded it
        val trips = Robolectric.buildActivity(StudentTrips::class.java).setup().get()
        trips.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_menu_logout, 0)
        // Logout still completes without a push key, marking the session logged out and opening
        // login.
        assertEquals("Y", prefs.getString("islogout", null))
        assertEquals(SchoolLogin::class.java.name, nextStarted()?.component?.className)
    }
}
