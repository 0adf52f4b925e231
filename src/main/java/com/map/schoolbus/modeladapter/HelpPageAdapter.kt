/*
 * Feeds a ViewPager one ImageView per help entry. The page count comes from helpCatalog.NumHelp(),
 * and each page shows the image id stored at its position. Pages are removed from the container
 * when the pager destroys them.
 */
package com.map.schoolbus.modeladapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.map.schoolbus.screens.HelpCatalog

class HelpPageAdapter( private val context: Context,private val helpCatalog:HelpCatalog) : PagerAdapter() {
    var viewPager: ViewPager? = null

    override fun getCount(): Int {
        return helpCatalog.NumHelp()
    }

    /**
     * Pages are keyed by the ImageView itself, so instantiateItem must return the same view it
     * added.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        try {
            imageView.setImageResource(helpCatalog[position].imageId)
             container.addView(imageView)
            return imageView
        }catch (e:Exception){
            System.out.println(e)
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try{
            // A non-View object would fail the cast; that failure is swallowed and nothing is
            // removed.
            container.removeView(`object` as View)
        }catch (e:Exception){
        }
    }

}
