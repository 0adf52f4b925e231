/*
 * Shared app constants: retry count, preference file names and mode, verification result codes and
 * server addresses.
 */
package com.map.schoolbus.utils

class ConstantValues {
    companion object {
        const val MAXRETRIES = 3
        const val PREF_DEFAULT = "schoolbus_pref"
        const val PREF_BIO = "schoolbus_bio_pref"
        /**
         * Same value as Context.MODE_PRIVATE.
         */
        const val PRIVATE_MODE = 0
        // Result codes of OTPVerification, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
        const val EMAIL_VERIFIED = 101
        const val MOB_VERIFIED = 102
        const val strGoogleServerDirKey = "YOUR_DIRECTIONS_API_KEY"
        // Relative request URLs are resolved against this; the default is the stub server here.
        var strServerURL = "http://localhost:8086/"
        /**
         * Both URLs are var and can be reassigned at run time, unlike the const values.
         */
        var strDirectionsURL = "https://maps.googleapis.com/maps/api/directions/json"
    }
}
