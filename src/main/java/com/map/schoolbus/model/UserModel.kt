/*
 * Groups a user with its subscriptions, privilege lists and pvtToken; user and pvtToken are
 * @JvmField, and the explicit getters return those same fields.
 */
package com.map.schoolbus.model

class UserModel {
    @JvmField var user: User? = null
    var subscriptions: List<Subscription>? = null
    var assignedPrivileges:List<KeyValuePair>? = null
    var assignedSubPrivileges:List<KeyValuePair>? = null
    @JvmField var pvtToken:String?=null

    fun getUser() = user
    fun getPvtToken() = pvtToken

}
