/*
 * A hot word's nullable name and link, plus an integer type defaulting to zero.
 */
package com.prirofen.akapp.business.search.entity

import androidx.annotation.Keep

@Keep
open class HotWord {
        var hotName: String? = null
        var type: Int = 0
        var hotLink: String? = null
}
