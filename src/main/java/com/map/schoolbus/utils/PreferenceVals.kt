/*
 * Holds the signed-in user's session values as mutable, process-wide companion fields, which
 * SharedUtilityFunctions fills from and clears with preferences.
 */
package com.map.schoolbus.utils

class PreferenceVals {
    companion object {
        var fcmkey : String? = null
        var userName : String? = null
        var dbUrl : String? = null
        var userId : String? = null
        var fName : String? = null
        @JvmField var pvtToken : String? = ""
        var isLogOut : String? = null

        fun getPvtToken() = pvtToken
        fun setPvtToken(value: String?) { pvtToken = value }
    }
}
