/*
 * Moves focus along a row of single-character fields. Once an edit leaves one of the first three
 * fields holding exactly one character, focus jumps to the view passed as next.
 */
package com.map.schoolbus.screens

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.map.schoolbus.R

class GenericTextWatcher(
        private val currentView: View, private val nextView: View?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        // Any other id, such as a final field, gets no focus change.
        when (currentView.id) {
            R.id.txtotp0 -> if (text.length == 1) nextView?.requestFocus()
            R.id.txtotp1 -> if (text.length == 1) nextView?.requestFocus()
            R.id.txtotp2 -> if (text.length == 1) nextView?.requestFocus()
        }
    }
}
