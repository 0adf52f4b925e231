/*
 * Mutable trip record holding vehicle, schedule, stop, driver and timing details, with all times
 * as strings. Only vehicle_id and trip_schedule_id are non-null, defaulting to empty; every other
 * field starts null.
 */
package com.map.schoolbus.model

class StudentTrip {
    var vehicle_id: String = ""
    var vehicle_name: String? = null
    var trip_schedule_id: String = ""
    var trip_schedule_name: String? = null
    var stop_id: Long? = null
    var stop_name: String? = null
    var lon: Double? = null
    var lat: Double? = null
    /**
     * Kept apart from lat and lon, so one record holds two coordinate pairs.
     */
    var current_lon: Double? = null
    var current_lat: Double? = null
    var driver_id: Long? = null
    var driver_name: String? = null
    var isd_code_mobile: String? = null
    var driver_mobile: String? = null
    var trip_status: String? = null
    var actual_time_of_arrival: String? = null
    var actual_time_of_departure: String? = null
    var scheduled_time_of_arrival: String? = null
    var scheduled_time_of_departure: String? = null
    var actual_time_of_arrival_str: String? = null
    var actual_time_of_departure_str: String? = null
    var scheduled_time_of_arrival_str: String? = null
    var scheduled_tme_of_departure_str: String? = null
    var pick_up_or_drop_off: String? = null
    var eta: String? = null
    var delay: String? = null
}
