/*
 * Holds one subscription record as mutable nullable properties with no logic of their own, so
 * every field starts as null until it is set and readers must handle null.
 */
package com.map.schoolbus.model

class Subscription {
    var stripeId: String? = null
    var country: String? = null
    var subscriptionId: Long?=null
    var serviceId: Int?=null
    var plan: String? = null
    var currency: String? = null
    var expStatus: String? = null
    var prefered_plan: String? = null
    var client_pref_payment_plan_id: Long?=null
    var endDt: String? = null
    var rate: Double?=null
    var countryId:Int?=null
    var servicePlanId:Int?=null
    var qty:Int?=null
    var product_id:Long?=null
    var parent_user_id:Double?=null
    var discount_percent:Double?=null
    var tax_percent:Double?=null
    var convFactor:Double?=null
    var selected:Boolean?=null
}
