/*
 * Mutable student record whose fields all start null; image holds an Android Bitmap in memory
 * rather than a path or URL.
 */
package com.map.schoolbus.model

import android.graphics.Bitmap

class Student {
    var person_id: String? = null
    var student_name: String? = null
    var student_code: String? = null
    var class_id: Long? = null
    var division: String? = null
    var parent_id: String? = null
    var image: Bitmap? = null
    var class_name: String? = null
    var studentlast_name: String? = null
    var parent_name: String? = null
    var RFID: String? = null
    var arrow_pos: String? = null
}
