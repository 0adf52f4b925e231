/*
 * As a data class, equals and hashCode use all six properties.
 */
package com.map.schoolbus.model

data class KeyValuePair(
    var keyName: String,
    var keyValue: Double,
    var keyValue2: Double?,
    var keyId: Long?,
    var keyTag1: String?,
    var keyTag2: String?
)
