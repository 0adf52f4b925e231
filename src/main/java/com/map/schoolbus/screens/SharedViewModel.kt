package com.map.schoolbus.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    private val _focusedItemPosition = MutableLiveData<Int>()
    val focusedItemPosition: LiveData<Int> get() = _focusedItemPosition

    fun setFocusedItemPosition(position: Int) {
        // Setting value must happen on the main thread, and observers are notified even when the
        // position is unchanged.
        _focusedItemPosition.value = position
    }
}
