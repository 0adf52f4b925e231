/*
 * Mutable holder pairing an otp value with SMS and email server settings; every field but otp is
 * nullable and starts null.
 */
package com.map.schoolbus.model

class OTPSendDetails {
    var otp: Long = 0
    var securityProtocol: String? = null
    var sms_sender: String? = null
    var serverUserName: String? = null
    var serverPassword: String? = null
    var smtp_server_from_email_id: String? = null
    var email_sender_id: String? = null
    var email_signature: String? = null
    var sms_gate_way_url: String? = null
    var serverHostName: String? = null
    var serverPort: String? = null


}
