/*
 * Holds a user's id, first name, pvtToken and contact fields, each a nullable string.
 */
package com.map.schoolbus.model

class SchoolUserDetails {
    var user_id: String? = null
    var first_name: String? = null
    var pvtToken: String? = null
    var email: String? = null
    var mobile: String? = null
    var isd_code_mobile: String? = null
}
