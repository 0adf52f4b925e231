/*
 * Declares SharedObjects with an empty companion object and no members.
 */
package com.map.schoolbus.utils

class SharedObjects {
    companion object {
    }
}
