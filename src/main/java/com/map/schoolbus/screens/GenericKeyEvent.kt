package com.map.schoolbus.screens

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.map.schoolbus.R

/**
 * Steps focus back through the OTP fields when delete is pressed in an empty one.
 */
class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Delete pressed in an empty OTP field: clear the previous field and move focus back to it
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // The first OTP field has no earlier field to return to, so delete is handled normally
            // there.
            if (currentView.id != R.id.txtotp0 && currentView.text.length == 0) {
                previousView?.text = null
                previousView?.requestFocus()
                return true
            }
        }
        // Returning false lets the EditText handle the key itself.
        return false
    }

}
