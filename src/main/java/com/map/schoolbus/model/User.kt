/*
 * Plain user record; accountOrgCode is a bare field, so its explicit setter doesn't clash.
 */
package com.map.schoolbus.model

class User {
    @JvmField var accountOrgCode: String? = null
    var userId: String? = null
    var uname: String? = null
    var fname: String? = null

    fun setAccountOrgCode(value: String?) { accountOrgCode = value }
}
