/*
 * Holds a focused item position in LiveData for observers; setFocusedItemPosition assigns value
 * directly, so it must be called on the main thread.
 */
package com.map.schoolbus.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    private val _focusedItemPosition = MutableLiveData<Int>()
    @JvmField val focusedItemPosition: LiveData<Int> = _focusedItemPosition

    fun getFocusedItemPosition() = focusedItemPosition

    fun setFocusedItemPosition(position: Int) {
        _focusedItemPosition.value = position
    }
}
