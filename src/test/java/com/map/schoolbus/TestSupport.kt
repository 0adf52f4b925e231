package com.map.schoolbus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.map.schoolbus.utils.ConstantValues
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SchoolBusServer
import java.time.Duration

/** Starts a fresh stub server and points the app's server and directions settings at it. */
fun startStubServer(): SchoolBusServer {
    val server = SchoolBusServer.start(0)
    ConstantValues.strServerURL = "http://localhost:${server.port()}/"
    ConstantValues.strDirectionsURL = "http://localhost:${server.port()}/maps/api/directions/json"
    return server
}

/** Runs the main looper, letting the app's requests to the stub server finish, until done() or 15 s pass. */
fun pumpUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The next activity the app started, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Opens the activity an intent names, as the host would. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The texts of the visible text views under a view. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
