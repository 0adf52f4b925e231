/*
 * Runs two Robolectric smoke tests: every view binding class found in the databinding source
 * directory inflates its layout, and SplashScreen shows at least one visible text.
 */
package com.map.schoolbus

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.map.schoolbus.screens.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /** Each binding's bind() throws when its layout lacks a view it declares. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // A FragmentActivity supplies the inflater, and the FrameLayout serves as parent with
        // attachToParent false, so nothing is added to it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // The path is taken relative to the test's working directory; the !! fails when that
        // directory is not there.
        val names = File("src/main/java/com/map/schoolbus/databinding").list()!!.map { it.removeSuffix(".java") }
        // The fixed count makes any binding that is added or removed fail the test until the
        // number is updated.
        assertEquals(28, names.size)
        for (name in names) {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) by reflection.
            // Boolean::class.java is the primitive boolean type that this signature needs, and
            // invoke gets null because the method is static.
            val binding = Class.forName("com.map.schoolbus.databinding.$name")
                .getMethod("inflate", android.view.LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.java)
                .invoke(null, activity.layoutInflater, parent, false) as ViewBinding
            // The binding name is the failure message, so a failing layout is named.
            assertTrue(name, binding.root != null)
        }
    }

    @Test
    fun splashScreenShows() {
        val activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertTrue(activity.window.decorView.isShown)
        assertTrue(visibleTexts(activity.window.decorView).isNotEmpty())
    }
}
