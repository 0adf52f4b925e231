/*
 * Shows or hides a view with the app's slide animations. slideUp makes the view visible before
 * animating so it is seen moving in; slideDown keeps it visible while it slides and sets GONE only
 * when the animation ends, so the view then frees its space.
 */
package com.map.schoolbus.utils

import android.view.View
import android.view.animation.Animation

import com.map.schoolbus.R

class AnimationUtils {
    companion object {
        /** Shows the view, sliding it up into place. */
        fun slideUp(view: View) {
            view.visibility = View.VISIBLE
            view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.context, R.anim.slide_up))
        }

        /** Slides the view down and hides it when the animation ends. */
        fun slideDown(view: View) {
            val anim = android.view.animation.AnimationUtils.loadAnimation(view.context, R.anim.slide_down)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) { view.visibility = View.GONE }
            })
            view.startAnimation(anim)
        }
    }
}
