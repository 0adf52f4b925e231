/*
 * Robolectric tests of the alert flow against a stub server: per-student alert paging and day
 * ranges on the StudentTrips tab, the tab's alert dot, the empty view, the parent's full alert
 * list with its end flag and buttons, and push messages turning into notifications or a move to
 * login. Each test signs in first and waits with pumpUntil, counting rows through the adapter.
 */
package com.map.schoolbus

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.map.schoolbus.screens.Alerts
import com.map.schoolbus.screens.AvlviewFirebaseMessagingService
import com.map.schoolbus.screens.ParentProfile
import com.map.schoolbus.screens.SchoolLogin
import com.map.schoolbus.screens.StudentAlertFragment
import com.map.schoolbus.screens.StudentTrips
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.SharedUtilityFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, shut by stop()
     * afterwards.
     */
    private val server = startStubServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The default preferences file, read to check what the push service saved.
     */
    private val prefs = app.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)

    @After
    fun stop() = server.stop()

    /**
     * Zero while no adapter is attached, so the waits keep polling.
     */
    private fun rows(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** StudentTrips with the saved session loaded, as start-up leaves it, once the students show. */
    private fun openTrips(): ActivityController<StudentTrips> {
        signIn(server)
        // Loads the saved session the way start-up does, before the screen opens.
        SharedUtilityFunctions.isRestartActivity(app)
        val controller = Robolectric.buildActivity(StudentTrips::class.java).setup()
        // Two students from the stub data mean the screen is ready.
        assertTrue(pumpUntil { controller.get().studentAdapter?.itemCount == 2 })
        return controller
    }

    /**
     * Which drawable resource the alerts tab's icon was created from.
     */
    private fun tabIcon(trips: StudentTrips) = shadowOf(trips.tabLayout.getTabAt(1)!!.icon).createdFromResId

    /**
     * Delivers a data message with the given vid through a freshly created messaging service.
     */
    private fun push(vid: String) = Robolectric.buildService(AvlviewFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Arjun: Safely picked up"); putString("vid", vid) }))

    /** Lets any further page requests answer. */
    private fun settle() {
        // The sleep lets the server answer; idle then runs the callbacks posted to the main
        // thread.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun focusedStudentAlertsByDayRange() {
        val controller = openTrips()
        val trips = controller.get()
        trips.tabLayout.getTabAt(1)!!.select()
        var screen: StudentAlertFragment? = null
        // The fragment may not exist yet, so it is looked up on every poll until it shows its
        // first page of 5.
        assertTrue(pumpUntil { screen = trips.supportFragmentManager.fragments.filterIsInstance<StudentAlertFragment>().firstOrNull(); screen != null && rows(screen!!.recyclerViewStudentAlerts) == 5 })
        val alerts = screen!!
        val texts = visibleTexts(alerts.recyclerViewStudentAlerts)
        // First row begins with the student's name; the second is a two-digit day, three-letter
        // month, four-digit year and 12-hour time.
        assertTrue(texts[0].startsWith("Arjun: ") && texts[1].matches(Regex("\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M")))
        alerts.recyclerViewStudentAlerts.scrollBy(0, 1000)  // next 5: Arjun has 7 today
        // The second page holds only 2, since 7 - 5 = 2 remain for today.
        assertTrue(pumpUntil { rows(alerts.recyclerViewStudentAlerts) == 7 })
        alerts.btnSelectDate.performClick()
        assertEquals(View.VISIBLE, alerts.layoutDatebuttons.visibility)
        alerts.btn_last_seven_days.performClick()  // Arjun has 12 in the last 7 days
        // Choosing a range reloads from the first page: 5 of the 12 rows, and the buttons hide.
        assertTrue(pumpUntil { rows(alerts.recyclerViewStudentAlerts) == 5 && alerts.layoutDatebuttons.visibility == View.GONE })
        controller.pause().stop().start().resume()  // shown again: the same range, paged once
        assertTrue(pumpUntil { alerts.recyclerViewStudentAlerts.visibility == View.VISIBLE })
        listOf(1, 1, 1000).forEach { alerts.recyclerViewStudentAlerts.scrollBy(0, it) }  // one page for reaching the end
        // 10 is two pages of 5; settle then checks no third page came while 2 of the 12 remain.
        assertTrue(pumpUntil { rows(alerts.recyclerViewStudentAlerts) == 10 })
        settle()
        assertEquals(10, rows(alerts.recyclerViewStudentAlerts))
        // The label names the chosen range.
        assertEquals(app.getString(R.string.lang_seven_days), alerts.txtSelectDate.text.toString())

        trips.recyclerViewStudents.scrollToPosition(1)  // the range stays: Meera has 6 in the last 7 days (3 today)
        // The tag reading 2002 marks the switch to the second student.
        assertTrue(pumpUntil { trips.tabLayout.tag == "2002" && rows(alerts.recyclerViewStudentAlerts) == 5 })
    }

    @Test
    fun alertDotOnTab() {
        val trips = openTrips().get()
        // A dot shows once alerts exist and the tab is not selected.
        assertTrue(pumpUntil { tabIcon(trips) == R.drawable.ic_notification_dot })
        trips.tabLayout.getTabAt(1)!!.select()
        // Selecting the tab swaps to the active dot at once, with no wait.
        assertEquals(R.drawable.ic_notification_active_dot, tabIcon(trips))
    }

    @Test
    fun noAlertsShowEmptyViewAndNoDot() {
        // With no alerts on the server, the tab keeps the plain active icon and no dot.
        server.clearAlerts()
        val trips = openTrips().get()
        trips.tabLayout.getTabAt(1)!!.select()
        assertTrue(pumpUntil { trips.supportFragmentManager.fragments.filterIsInstance<StudentAlertFragment>().firstOrNull()?.emptyStudentAlerts?.visibility == View.VISIBLE })
        assertEquals(R.drawable.ic_notification_active, tabIcon(trips))
    }

    @Test
    fun allAlertsOfTheParent() {
        signIn(server)
        SharedUtilityFunctions.isRestartActivity(app)
        // Alerts is opened directly after the same session loading that openTrips does.
        val screen = Robolectric.buildActivity(Alerts::class.java).setup().get()
        assertTrue(pumpUntil { rows(screen.recyclerViewStudentAlerts) == 5 })
        listOf(1, 1, 1000).forEach { screen.recyclerViewStudentAlerts.scrollBy(0, it) }  // 10 today: 7 of Arjun's, 3 of Meera's
        assertTrue(pumpUntil { rows(screen.recyclerViewStudentAlerts) == 10 })
        settle()
        assertFalse(screen.isAlertFullyLoaded)  // only the one page was asked for
        screen.recyclerViewStudentAlerts.scrollBy(0, 1000)
        // Scrolling past all 10 must end the list and set the flag.
        assertTrue(pumpUntil { screen.isAlertFullyLoaded })

        screen.btnGoHome.performClick()
        // Each button must start its own screen.
        assertEquals(StudentTrips::class.java.name, nextStarted()?.component?.className)
        screen.btnProfile.performClick()
        assertEquals(ParentProfile::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun pushNotificationOpensAlerts() {
        signIn(server)
        // The new token must be stored under fcmkey in the default preferences.
        Robolectric.buildService(AvlviewFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", prefs.getString("fcmkey", null))

        push("301")
        val notification = notifications().single()
        assertEquals("AVLSCHOOL01", notification.channelId)
        assertEquals("Arjun: Safely picked up", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping opens Alerts with the push's vid as EXTRA_VEH_ID.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Alerts::class.java.name, tap.component?.className)
        assertEquals("301", tap.getStringExtra("EXTRA_VEH_ID"))
        push("302")  // another bus: its own vehicle id
        // Checked among all notifications, as the second may be posted beside the first.
        assertTrue("302" in notifications().map { shadowOf(it.contentIntent).savedIntent.getStringExtra("EXTRA_VEH_ID") })

        val shown = notifications().size
        push("")  // no vehicle id: nothing more is posted
        assertEquals(shown, notifications().size)
    }

    @Test
    fun pushWhenLoggedOutOpensLogin() {
        signIn(server)
        // islogout "Y" marks a logged-out user; commit writes it before the push arrives.
        prefs.edit().putString("islogout", "Y").commit()
        push("301")
        // Instead of posting a notification, the service starts the login screen.
        assertEquals(SchoolLogin::class.java.name, nextStarted()?.component?.className)
        assertTrue(notifications().isEmpty())
    }
}
