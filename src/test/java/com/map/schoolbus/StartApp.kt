/*
 * Runs the app by hand: the stub server on port 8086, then SplashScreen. It loops, printing each
 * screen with its visible texts and launching the intent that screen starts. It stops when
 * pumpUntil sees no new intent, and then stops the server.
 */
package com.map.schoolbus

import android.app.Activity
import android.content.Intent
import com.map.schoolbus.screens.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.SchoolBusServer

/**
 * The app as it runs here (README): the stub server at the app's default address, then SplashScreen under Robolectric,
 * the host, following each screen the app opens and printing it with its visible texts.
 * Not a test: surefire's default names leave it out; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = SchoolBusServer.start(8086)
        installKeyStore()
        var activity: Activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        while (true) {
            println("== ${activity.javaClass.simpleName}: ${visibleTexts(activity.window.decorView)}")
            var next: Intent? = null
            // pumpUntil returns false when no new intent arrives, which ends the walk at the first
            // screen that starts nothing.
            if (!pumpUntil { nextStarted()?.also { next = it } != null }) break
            activity = launch(next!!)
        }
        server.stop()
    }
}
