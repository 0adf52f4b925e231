package com.map.schoolbus.model

/**
 * RecyclerView item click listener interface
 */
interface OnTripRecyclerViewItemClickListener {
    /**
     * Implementations must handle a null StudentTrip argument.
     */
    fun onTripRecyclerViewItemClick(item: StudentTrip?)
}
