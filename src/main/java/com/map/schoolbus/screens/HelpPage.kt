/*
 * Wraps one image resource id; the no-argument constructor leaves it zero.
 */
package com.map.schoolbus.screens

class HelpPage {
    var imageId = 0

    constructor() {
        imageId = 0
    }

    constructor(id: Int) {
        imageId = id
    }

    fun getImageID(): Int {
        return imageId
    }
}
