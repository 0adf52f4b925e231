/*
 * Mutable country record; only countryId and countryName are non-null, defaulting to 0 and empty.
 */
package com.map.schoolbus.model

class Country {
    constructor() {

    }

    // properties and getters / setters
    var countryId: Int = 0

    var countryCodeAlpha2: String? = null

    var countryCodeAlpha3: String? = null

    var countryName: String = ""

    var isdCode: String? = null
}
