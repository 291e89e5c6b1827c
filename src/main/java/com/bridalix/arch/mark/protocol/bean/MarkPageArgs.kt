/*
 * Holds a page's name, code and description, filled from a Page annotation or a plain name, and
 * can link to the previous page's args.
 */
package com.bridalix.arch.mark.protocol.bean

import androidx.annotation.Keep
import com.bridalix.arch.mark.protocol.bean.annotaion.Page

@Keep
class MarkPageArgs {

    var pageName: String? = null

    var pageCode: String? = null

    var pageDesc: String? = null

    var previousView: MarkPageArgs? = null

    constructor()

    /**
     * A null annotation leaves every field null.
     */
    constructor(annotation: Page?) {
        if (annotation != null) {
            pageName = annotation.name
            pageCode = annotation.code
            pageDesc = annotation.desc
        }
    }

    constructor(pn: String) {
        pageName = pn
    }

    override fun toString(): String {
        // For example, page "home" with previous page "list" prints home/list, and with no
        // previous page it prints home/null.
        return "$pageName/${previousView?.pageName}"
    }
}
