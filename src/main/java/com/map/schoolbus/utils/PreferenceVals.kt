package com.map.schoolbus.utils

/**
 * Process-wide login values, filled by isRestartActivity and reset when the process ends.
 */
class PreferenceVals {
    companion object {
        var fcmkey : String? = null
        var userName : String? = null
        var dbUrl : String? = null
        var userId : String? = null
        var fName : String? = null
        var pvtToken : String? = ""
        var IsLogOut : String? = null
    }
}
