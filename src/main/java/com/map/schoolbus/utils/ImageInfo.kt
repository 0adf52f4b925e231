/*
 * Two global mutable File slots, both null until an ImageUtils helper sets them.
 */
package com.map.schoolbus.utils

import java.io.File

/**
 * The app's picture folder and the last picked image file, shared by the ImageUtils helpers.
 */
class ImageInfo {
    companion object {
        var _dir: File? = null
        var _file: File? = null
    }
}
