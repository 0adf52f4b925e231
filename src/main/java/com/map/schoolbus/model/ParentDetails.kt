/*
 * Holds a parent's profile fields as nullable strings, the email and mobile verification values
 * included, all starting null.
 */
package com.map.schoolbus.model

class ParentDetails {
    var first_name: String? = null
    var last_name: String? = null
    var organization_name: String? = null
    var address: String? = null
    var email: String? = null
    var email_verified: String? = null
    var mobile: String? = null
    var mobile_verified: String? = null
    var isd_code_mobile: String? = null
}
