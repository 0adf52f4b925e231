/*
 * Holds the ordered help pages, each with one image resource. Indexing and NumHelp both read the
 * active helpPages array.
 */
package com.map.schoolbus.screens

import com.map.schoolbus.R

class HelpCatalog {
    var helpPageBuiltInCatalog: Array<HelpPage>
    lateinit var helpPages: Array<HelpPage>
    operator fun get(index: Int): HelpPage {
        return helpPages[index]
    }

    fun NumHelp(): Int {
        return helpPages.size
    }

    init {
        helpPageBuiltInCatalog = arrayOf(HelpPage(R.mipmap.ic_help1), HelpPage(R.mipmap.ic_help2), HelpPage(R.mipmap.ic_help3))
        helpPages = helpPageBuiltInCatalog
    }
}
