/*
 * Lets product-choosing pages ask their host for search text and selection limits.
 */
package com.prirofen.akapp.business.youxue.publish.view

interface IPdtChooseSearch {
    fun getSearchText(): String {
        return ""
    }

    fun isSelectable(pdtId: String): Boolean

    fun isOriginChosen(pdtId: String): Boolean

    fun isSelectionFull(): Boolean
}
