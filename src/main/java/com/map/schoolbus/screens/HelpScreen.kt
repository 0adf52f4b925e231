/*
 * Shows the help images in a swipeable pager and uses one button to step through them. Each click
 * moves one page forward, and a click on the third page opens StudentTrips through GeneralUtils.
 * Both the scroll callback and the click handler set the button label, so it reads Hide on index 2
 * and Next elsewhere.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.map.schoolbus.R
import com.map.schoolbus.modeladapter.HelpPageAdapter
import com.map.schoolbus.utils.GeneralUtils

class HelpScreen : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    lateinit var  btnGetStarted: Button
    lateinit var  helpCatalog: HelpCatalog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_screen)

        // Must run after setContentView, since findViewById only finds views in the inflated
        // layout.
        initControls()
    }

    fun initControls() {
        try {
            viewPager = findViewById<ViewPager>(R.id.viewPager)
            btnGetStarted = findViewById<Button>(R.id.btnGetStarted)
            helpCatalog = HelpCatalog()
            viewPager.setAdapter(HelpPageAdapter(this, helpCatalog))
            viewPager.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Relabels on every scroll callback, so both swipes and programmatic page
                    // changes keep the label current.
                    viewPager_PageScrolled()
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
            btnGetStarted.setOnClickListener(View.OnClickListener { v -> btnGetStartedClick() })
        } catch (e: Exception) {
        }
    }

    fun viewPager_PageScrolled() {
        try {
            if (viewPager.currentItem == 2) btnGetStarted.text = "Hide" else btnGetStarted.text = "Next"
        } catch (e: Exception) {
        }
    }

    private fun btnGetStartedClick() {
        try {
            // Index 2 is the last of the three built-in pages, so a click there opens
            // StudentTrips.
            if (viewPager.currentItem == 2) {
                intent = Intent(this, StudentTrips::class.java)
                GeneralUtils.setActivityTransition(this@HelpScreen, intent);
            }

            viewPager.setCurrentItem(viewPager.currentItem + 1, true)

            // Reads currentItem again after the move, so a click on page 1 moves to page 2 and the
            // label becomes Hide.
            if (viewPager.currentItem == 2) btnGetStarted.text = "Hide" else btnGetStarted.text = "Next"
        } catch (e: Exception) {
        }
    }
}
