/*
 * Mutable snapshot of one vehicle's position and status; vehicleId is the only non-null field,
 * defaulting to empty, and every other field starts null, so readers must handle missing values.
 */
package com.map.schoolbus.model

class SchoolBusLocator {
    var vehicleId: String = ""
    var latitude: Double? = null
    var longitude: Double? = null
    var speed: Double? = null
    var angle: Double? = null
    var datetime: String? = null
    var fuellevel: Double? = null
    var locationname: String? = null
    var odometervalue: Double? = null
    var driver: String? = null
    var datetimedisp: String? = null
    var disConnected: String? = null
    var igDur: String? = null
    var igOn: String? = null
    var movDur: String? = null
    var parkfence: String? = null
    var enginehrs: Long? = null
    var index: Int? = null
    var fuellitre: Double? = null

}
