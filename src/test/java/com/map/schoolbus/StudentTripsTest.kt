/*
 * Tests the parent's home screen, which lists their students and shows the focused student's trips
 * and alerts in tabs, plus the live-tracking map it opens. open() signs in, lets a StudentTrips
 * with no in-memory token start its successor, and launches that successor. It then waits until
 * both seed students are listed. Checks read what a user would see through visibleTexts and wait
 * with pumpUntil, since loads, polls and ETA lookups finish on background threads and land through
 * the main looper. Two tests repoint the process-wide directions URL, at a dead port or at a
 * delaying relay, to cover ETAs that fail or arrive late.
 */
package com.map.schoolbus

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.map.schoolbus.modeladapter.StudentTripAdapter
import com.sun.net.httpserver.HttpServer
import com.map.schoolbus.screens.MapView
import com.map.schoolbus.screens.ParentProfile
import com.map.schoolbus.screens.StudentAlertFragment
import com.map.schoolbus.screens.StudentProfile
import com.map.schoolbus.screens.StudentTripFragment
import com.map.schoolbus.screens.StudentTrips
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.RETURNS_DEEP_STUBS
import org.mockito.Mockito.any
import org.mockito.Mockito.anyInt
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudentTripsTest {
    private val server = startStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** StudentTrips after a login; with no session in memory it restarts itself from the stored one. */
    private fun open(firstName: String? = null): StudentTrips {
        signIn(server)
        // Replaces the first name that signIn stored, so a test can see how the nav header shows a
        // long one. commit writes it before the screen reads the prefs.
        firstName?.let { app.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE).edit().putString("fName", it).commit() }
        // Clearing the in-memory token makes the first StudentTrips take the restart path; the
        // intent it starts is then launched as the screen under test.
        PreferenceVals.pvtToken = ""
        Robolectric.buildActivity(StudentTrips::class.java).setup()
        val screen = launch(nextStarted()!!) as StudentTrips
        // The seed parent has two students; waiting here means every test starts with the student
        // list loaded.
        assertTrue(pumpUntil { screen.studentAdapter?.itemCount == 2 })
        return screen
    }

    /**
     * single() throws unless exactly one trips fragment is attached, so a duplicate left by a
     * reload fails loudly.
     */
    private fun trips(screen: StudentTrips) = screen.supportFragmentManager.fragments.filterIsInstance<StudentTripFragment>().single()

    /** Row i of the trips tab, once the trips have loaded. */
    private fun tripRow(screen: StudentTrips, i: Int): View {
        val list = trips(screen).recyclerViewStudentTrips
        // Each seed student has two trips, so two children mean the focused student's rows are
        // bound and laid out.
        assertTrue(pumpUntil { list.childCount == 2 })
        return list.getChildAt(i)!!
    }

    @Test
    fun seeMyStudents() {
        val screen = open("Anita Lakshmi Ramachandran")
        // The stored name is 26 characters long; the header keeps its first 20 and appends three
        // dots.
        assertEquals("Anita Lakshmi Ramach...", screen.txt_nav_header_joined_personnel.text.toString())
        assertTrue(pumpUntil { screen.lstStud!!.all { it.image != null } })
        for (photo in screen.lstStud!!.map { it.image!! }) {
            // ushr 24 gives the alpha byte of the ARGB pixel. A value of 0 at a corner shows the
            // photo was cut round, and 255 inside shows the middle stayed opaque.
            assertEquals(0, photo.getPixel(0, 0) ushr 24)  // rounded: the corner is see-through
            assertEquals(255, photo.getPixel(50, 50) ushr 24)
        }
        // Waits until the first card's ImageView holds the bitmap loaded into lstStud, which
        // happens only after the photo fetch, not at first bind.
        assertTrue(pumpUntil { (screen.recyclerViewStudents.getChildAt(0)?.findViewById<ImageView>(R.id.imgStudentPhoto)?.drawable as? BitmapDrawable)?.bitmap == screen.lstStud!![0].image })
        val card = screen.recyclerViewStudents.getChildAt(0)!!
        // The class line joins class name and division, and the code line carries the Student ID
        // prefix. visibleTexts returns texts in child order.
        assertEquals(listOf("Arjun", "Class 5 A", "Student ID GPS-0457"), visibleTexts(card))

        card.performClick()
        val profile = nextStarted()!!
        assertEquals(StudentProfile::class.java.name, profile.component!!.className)
        assertEquals("2001", profile.getStringExtra("EXTRA_STUD_ID"))
        screen.btnProfile.performClick()
        assertEquals(ParentProfile::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun swipingToACardFocusesItsStudent() {
        val screen = open()
        val trips = trips(screen)
        // Selecting the alerts tab attaches its fragment, and the wait below needs that fragment
        // before its list can be read.
        screen.tabLayout.getTabAt(1)!!.select()
        var alerts: StudentAlertFragment? = null
        assertTrue(pumpUntil { alerts = screen.supportFragmentManager.fragments.filterIsInstance<StudentAlertFragment>().firstOrNull(); alerts != null })
        // Scrolling the carousel to the second card must refocus everything on that student. The
        // tab layout's tag must hold that student's id, the trips list must start with that
        // student's first trip, and the first alert must begin with that student's name, as the
        // server writes alert bodies.
        screen.recyclerViewStudents.scrollToPosition(1)
        assertTrue(pumpUntil {
            screen.tabLayout.tag == "2002" && (trips.recyclerViewStudentTrips.adapter as? StudentTripAdapter)?.getStudentTripAt(0)?.trip_schedule_name == "Morning Route B" &&
                visibleTexts(alerts!!.recyclerViewStudentAlerts).firstOrNull()?.startsWith("Meera: ") == true
        })
    }

    @Test
    fun seeTheFocusedStudentsTrips() {
        val screen = open()
        val list = trips(screen).recyclerViewStudentTrips
        // Row 1 is a trip that has not arrived, so its ETA comes from the directions lookup;
        // waiting for a clock time there lets the lookup finish before row 0 is compared.
        assertTrue(pumpUntil { list.childCount == 2 && visibleTexts(list.getChildAt(1)!!).any { it.matches(Regex("ETA \\d{1,2}:\\d\\d [AP]M")) } })
        // Row 0 is the trip seeded as arrived on time, so it shows an arrival line in place of an
        // ETA.
        assertEquals(listOf("Morning Route A", "Bus 1 (KA-01-F-2301)", "Driver", "Ravi Kumar", "Pick-up / drop-off", "Lake View Gate",
            "Scheduled to reach at 07:30 AM", "Arrived on 07:30 AM", "Track live"), visibleTexts(list.getChildAt(0)!!))

        // Each load sets a new adapter, so adapter identity tells a reload apart from the old
        // list.
        val loaded = list.adapter
        // Moving the looper clock on 30 seconds fires the screen's periodic poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(pumpUntil { list.adapter !== loaded && list.childCount == 2 })  // polled again
        // Without this pause, a late poll could replace the adapter after polled is read. That
        // would pass the refresh check even if the menu did nothing.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()  // polls still in flight land before the refresh
        val polled = list.adapter
        shadowOf(screen).clickMenuItem(R.id.menu_refresh_trip)
        assertTrue(pumpUntil { list.adapter !== polled && list.childCount == 2 })  // the live fragment reloads
    }

    @Test
    fun callTheDriver() {
        val screen = open()
        val phone = tripRow(screen, 0).findViewById<View>(R.id.btnMobile)!!
        phone.performClick()
        // Without CALL_PHONE the click asks for the permission, and Robolectric records that
        // request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted()!!.action)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // With the permission granted, the same button now dials the trip's driver.
        phone.performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("9845001122", dial.data.toString())
    }

    @Test
    fun trackTheBusLive() {
        val screen = open()
        tripRow(screen, 0).findViewById<View>(R.id.btnTrackLive)!!.performClick()
        val track = nextStarted()!!
        assertEquals(MapView::class.java.name, track.component!!.className)
        // The map screen receives trip id, student id, vehicle id and vehicle name as string
        // extras, compared here in that order.
        assertEquals(listOf("T11", "2001", "301", "Bus 1 (KA-01-F-2301)"), listOf("EXTRA_TRIP_ID", "EXTRA_STUD_ID", "EXTRA_VEH_ID", "EXTRA_VEH_NAME").map { track.getStringExtra(it) })

        // Static mocks are live only inside these use blocks and only on this thread, which under
        // Robolectric is also where the main looper runs the map code. BitmapDescriptorFactory
        // then returns null for icons instead of needing an initialised Maps client.
        mockStatic(BitmapDescriptorFactory::class.java).use {
            mockStatic(CameraUpdateFactory::class.java).use { cameras ->
                val bounds = mock(CameraUpdate::class.java)
                // Returning one known CameraUpdate lets the test verify that exactly this update
                // was animated to, whatever bounds the screen built.
                cameras.`when`<CameraUpdate> { CameraUpdateFactory.newLatLngBounds(any(), anyInt()) }.thenReturn(bounds)
                val map = launch(track) as MapView
                // Deep stubs answer chained calls, such as settings getters, with further mocks,
                // so the screen can configure the map without a real one.
                val google = mock(GoogleMap::class.java, RETURNS_DEEP_STUBS)
                map.onMapReady(google)  // the host's part: the map is ready
                // The mock keeps every call, so this count only grows: each load adds two markers,
                // the bus and the stop.
                fun markers() = mockingDetails(google).invocations.count { it.method.name == "addMarker" }
                assertTrue(pumpUntil { markers() == 2 })
                val options = ArgumentCaptor.forClass(MarkerOptions::class.java)
                verify(google, times(2)).addMarker(options.capture())
                // The bus marker is placed at the vehicle's current location and the stop marker
                // at the trip's stop, in that order.
                assertEquals(listOf(LatLng(12.9352, 77.6245), LatLng(12.9550, 77.6400)), options.allValues.map { it.position })
                assertEquals(listOf("Bus 1 (KA-01-F-2301)", app.getString(R.string.lang_stop_loc)), options.allValues.map { it.title })
                verify(google).animateCamera(bounds)

                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
                // The count is four after the 30-second poll and six after the menu refresh, at
                // two markers per load.
                assertTrue(pumpUntil { markers() == 4 })  // polled
                shadowOf(map).clickMenuItem(R.id.menu_refresh_trip)
                assertTrue(pumpUntil { markers() == 6 })

                // The trip shown was seeded as arrived, so the overlay's ETA line starts with the
                // arrival text.
                map.img_button_down.performClick()
                assertTrue(pumpUntil { map.txt_map_tripname.text.toString() == "Morning Route A" })
                assertEquals(View.VISIBLE, map.mapOverlay.visibility)
                assertEquals(listOf("Bus 1 (KA-01-F-2301)", "Ravi Kumar", "Lake View Gate"),
                    listOf(map.txt_map_trip_busname, map.txt_map_trip_drivername, map.txt_map_trip_stoplocation).map { it.text.toString() })
                assertTrue(map.txt_map_trip_eta.text.startsWith("Arrived on "))
            }
        }
    }

    /** With the delay text still empty (no answer from directions), the row keeps its buttons. */
    @Test
    fun directionsUnavailable() {
        // The setting is process-wide; the next test's startStubServer points it back at a live
        // server.
        ConstantValues.strDirectionsURL = "http://localhost:1/maps/api/directions/json"  // nothing listens there
        val screen = open()
        val row = tripRow(screen, 1)
        // With no directions answer, the row keeps its calculating text instead of an ETA.
        assertTrue(app.getString(R.string.lang_eta_calc) in visibleTexts(row))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        row.findViewById<View>(R.id.btnMobile)!!.performClick()
        assertEquals(Intent.ACTION_DIAL, nextStarted()?.action)
    }

    /** Directions that answer only after the trips show: the ETA still fills in. */
    @Test
    fun lateDirectionsStillFillInTheEta() {
        // A second server on a free loopback port forwards each request, with the same query, to
        // the main server's directions endpoint after a one-second delay. The answer therefore
        // arrives after the rows are first shown.
        val late = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        late.createContext("/") { exchange ->
            Thread.sleep(1000)
            val body = URL("http://localhost:${server.port()}/maps/api/directions/json?${exchange.requestURI.rawQuery}").readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        late.start()
        ConstantValues.strDirectionsURL = "http://localhost:${late.address.port}/maps/api/directions/json"
        val screen = open()
        // This check runs before the delayed answer can land, so it proves the row was first shown
        // without an ETA.
        assertTrue(app.getString(R.string.lang_eta_calc) in visibleTexts(tripRow(screen, 1)))
        assertTrue(pumpUntil { visibleTexts(tripRow(screen, 1)).any { it.matches(Regex("ETA \\d{1,2}:\\d\\d [AP]M")) } })
        late.stop(0)
    }

    /** A row bound again to another trip acts on that trip, even where binding its delay text fails. */
    @Test
    fun reboundRowTracksItsNewTrip() {
        val screen = open()
        val list = trips(screen).recyclerViewStudentTrips
        val holder = list.getChildViewHolder(tripRow(screen, 0))
        val adapter = list.adapter as StudentTripAdapter
        // The doc comment says this delay text fails to bind. Binding row 0's holder to position 1
        // then checks that the click acts on the newly bound trip, T12, not on the trip the row
        // first showed.
        adapter.getStudentTripAt(1).delay = "+~Early by 5 mins"
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.findViewById<View>(R.id.btnTrackLive)!!.performClick()
        assertEquals("T12", nextStarted()!!.getStringExtra("EXTRA_TRIP_ID"))
    }

    @Test
    fun noTripsShowsTheEmptyView() {
        // Clearing before open means the very first trips request already comes back empty.
        server.clearTrips()
        val trips = trips(open())
        assertTrue(pumpUntil { trips.emptyStudentTrips.visibility == View.VISIBLE })
        // A missing adapter and an empty one both count as zero rows.
        assertEquals(0, trips.recyclerViewStudentTrips.adapter?.itemCount ?: 0)
    }
}
