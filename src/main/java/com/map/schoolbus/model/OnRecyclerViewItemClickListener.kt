package com.map.schoolbus.model

/**
 * RecyclerView item click listener interface
 */
interface OnRecyclerViewItemClickListener {
    /**
     * The item may be null, so implementations must handle a null Student.
     */
    fun onRecyclerViewItemClick(item: Student?)
}
