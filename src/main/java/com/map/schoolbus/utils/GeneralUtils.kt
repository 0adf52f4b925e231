/*
 * Screen helpers shared across the app: a connectivity check, one-button alerts that close, move
 * to ParentProfile or log out, a progress dialog builder, the encrypted preferences store and the
 * standard screen switch. Every move to another screen goes through setActivityTransition, which
 * finishes the current one.
 */
package com.map.schoolbus.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.map.schoolbus.R
import com.map.schoolbus.screens.ParentProfile

class GeneralUtils {
    companion object {

        fun isNetWorkConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null with no network, which the safe call turns into false.
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Shows a message whose one button closes it. */
        fun showAlertMessage(context: Context, title: String, message: String, buttonText: String) {
            // The dialog stays cancelable, so back also closes it.
            AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }.show()
        }

        /** Shows a message whose one button goes to ParentProfile, closing the calling screen. */
        fun showAlertMessageParentEditSuccess(context: Context, title: String, message: String, buttonText: String) {
            // context must be an Activity, or the cast throws ClassCastException when the button
            // is pressed.
            AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText) { _, _ ->
                    setActivityTransition(context as Activity, Intent(context, ParentProfile::class.java))
                }.show()
        }

        /** Shows a message whose one button clears the session and goes to the login screen. */
        fun showSuccessAlertMessagegotoLogin(context: Context, title: String, message: String, buttonText: String) {
            // The dialog stays cancelable, so back closes it without logging out.
            AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText) { _, _ -> SharedUtilityFunctions.clearPrefandStartLogin(context) }.show()
        }

        /** Builds, but does not show, a progress dialog with the given message. */
        fun setProgressDialog(context: Context, message: String): AlertDialog {
            // 24 dp in pixels: at density 2.0 this gives 48.
            val padding = (24 * context.resources.displayMetrics.density).toInt()
            val layout = LinearLayout(context)
            layout.gravity = Gravity.CENTER_VERTICAL
            layout.setPadding(padding, padding, padding, padding)
            layout.addView(ProgressBar(context))
            val text = TextView(context)
            text.text = message
            // Left padding only, spacing the text from the spinner.
            text.setPadding(padding, 0, 0, 0)
            layout.addView(text)
            // Not cancelable, so back or an outside tap can't close it; the caller must dismiss
            // it.
            return AlertDialog.Builder(context).setCancelable(false).setView(layout).create()
        }

        /** The encrypted store where SchoolLogin keeps the user name (UNAME) and password (PASSWORD). */
        fun encryptedPrefs(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
            context, "encrypted_prefs",
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        /** Starts the intent with the app's slide transition and finishes the calling screen. */
        fun setActivityTransition(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
            // Called right after startActivity so the animation applies to this switch.
            activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            // Finishing means back never returns to the calling screen.
            activity.finish()
        }
    }
}
