/*
 * Feeds a fixed list of Country items to a list widget, one row per item showing only its
 * countryName, with the position used as the item id.
 */
package com.map.schoolbus.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.map.schoolbus.databinding.RowItemCountryBinding
import com.map.schoolbus.model.Country

class CountryListAdapter(private val context: Context,
                         private val list: List<Country>) : BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Country = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is rebound instead of inflated again, which assumes it came from this
        // same row layout.
        val binding = if (convertView == null) RowItemCountryBinding.inflate(LayoutInflater.from(context), parent, false)
            else RowItemCountryBinding.bind(convertView)
        binding.lblCountryName.text = list[position].countryName
        return binding.root
    }
}
