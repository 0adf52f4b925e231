/*
 * Holds app-wide settings, shared date formats and two session helpers. clearPrefandStartLogin
 * wipes the stored credentials, blanks the in-memory token and replaces the current screen with
 * SchoolLogin, so it must be given an Activity as its context. isRestartActivity first needs a
 * network connection; it then copies the stored session into PreferenceVals and reports whether
 * that session can be reused. Both helpers use the preferences file named by
 * ConstantValues.PREF_DEFAULT, so their key names must match.
 */
package com.map.schoolbus.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.map.schoolbus.R
import com.map.schoolbus.screens.SchoolLogin

import java.text.SimpleDateFormat
import java.util.Locale

class SharedUtilityFunctions {
    companion object {

        @JvmField var lang: String = "en"
        @JvmField var gOSTypeId: Int = 1
        @JvmField var appName: String = "AVL_SCHOOL"


        //format
        val dateFormatHyphen = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val timeDisplayFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        @JvmField val dateFormatSimple = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateTimeFormatSimple = SimpleDateFormat("MM-dd-yyyy h:mm a", Locale.getDefault())

        fun getLang() = lang
        fun getGOSTypeId() = gOSTypeId
        fun getAppName() = appName
        fun getDateFormatSimple() = dateFormatSimple


        /***** to Clear all Data and start Login========================================*/
        fun clearPrefandStartLogin(context: Context) {
            val preference = context.getSharedPreferences(ConstantValues.PREF_DEFAULT,
                ConstantValues.PRIVATE_MODE
            )

            val editor = preference.edit()
            // With islogout set to "Y", isRestartActivity returns false on its next call, whatever
            // else is stored.
            editor.putString("islogout", "Y")
            editor.putString("fcmkey", "")
            // The editor applies all removals before puts, so pvtToken ends up stored as "" rather
            // than absent.
            editor.putString("pvtToken", "")
            editor.remove("pvtToken")
            editor.remove("updateCheckdate")
            editor.putString("userId", "")
            editor.putString("fName", "")
            editor.putString("userName", "")
            editor.putString("pwd", "")
            // Blanks the copy in memory too, so code that reads PreferenceVals stops seeing the
            // old token at once.
            PreferenceVals.pvtToken = ""
            editor.apply()
            editor.commit()
            (context as Activity).finish()
            val loginIntent = Intent(context, SchoolLogin::class.java)
            context.startActivity(loginIntent)
            // Sets the animation used for entering the login screen.
            context.overridePendingTransition(R.anim.left_to_right,
                R.anim.right_to_left)


        }

        fun isRestartActivity(context: Context): Boolean {
            val intent = Intent(context, SchoolLogin::class.java)
            // When offline it only shows the alert and returns false, leaving PreferenceVals
            // unchanged.
            if (!GeneralUtils.isNetWorkConnected(context)) {
                GeneralUtils.showAlertMessage(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.lang_no_network),
                    context.getString(R.string.lang_ok))
                return false
            } else {
                val preference = context.getSharedPreferences(ConstantValues.PREF_DEFAULT,
                    Context.MODE_PRIVATE)

                PreferenceVals.isLogOut = preference.getString("islogout", "N")
                var pvtToken = preference.getString("pvtToken", "")
                // Only a null stored value is skipped; in that case the token already held in
                // memory is kept.
                if (pvtToken != null) {
                    PreferenceVals.pvtToken = pvtToken
                }
                PreferenceVals.userId = preference.getString("userId", "")
                PreferenceVals.userName = preference.getString("userName", "")
                PreferenceVals.fName = preference.getString("fName", "")
                PreferenceVals.fcmkey = preference.getString("fcmkey", "")


                // Example: islogout "N", pvtToken "abc" and userId "12" give true. After
                // clearPrefandStartLogin, islogout "Y" gives false. A missing islogout key reads
                // as the default "N", so it does not block the result.
                return PreferenceVals.isLogOut != "Y"
                        && !PreferenceVals.isLogOut.isNullOrEmpty()
                        && !PreferenceVals.pvtToken.isNullOrEmpty()
                        && !PreferenceVals.userId.isNullOrEmpty()

            }
        }
    }
}
