/*
 * Mutable alert record, every field nullable and initially null; timestamps are kept only as
 * strings.
 */
package com.map.schoolbus.model

class StudentAlerts {
    var alert_event_id: Long? = null
    var alert_sub_type_id: Int? = null
    var alert_sub_type_desc: String? = null
    var alert_type_id: Long? = null
    var date_time_str: String? = null
    var alert_type_desc: String? = null
    var email_body: String? = null
    var date_time_string: String? = null

}
