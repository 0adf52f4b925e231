/*
 * Supplies the two ViewPager2 pages, a StudentTripFragment at position 0 and a
 * StudentAlertFragment at position 1, and stores each fragment it creates in tabDataList.
 * refreshData reads that list to reach the trip page, so it does nothing until createFragment has
 * run for position 0.
 */
package com.map.schoolbus.modeladapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.map.schoolbus.screens.StudentAlertFragment
import com.map.schoolbus.screens.StudentTripFragment

class StudentTripPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * One slot per page index, filled by createFragment; a slot stays null until the pager first
     * builds that page.
     */
    private var tabDataList: MutableList<Fragment?> = MutableList(2) { null }

    private val studentTripFragment = StudentTripFragment()

    fun refreshData(position: Int){
        when (position) {
            0 -> {
                var itemFragment = tabDataList[0] as StudentTripFragment?
                itemFragment?.refreshData()
            }
        }
    }

    override fun getItemCount(): Int {
        return 2 // Number of tabs
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                StudentTripFragment()
            }
            1 -> {
                StudentAlertFragment()
            }
            else -> throw IllegalArgumentException("Invalid option: $position")
        }.also { tabDataList[position] = it }
    }
}
