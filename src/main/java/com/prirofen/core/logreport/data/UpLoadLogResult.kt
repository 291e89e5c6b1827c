/*
 * Upload result carrying the file name.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class UpLoadLogResult(
        val filename: String?
) : BaseEntity() {


    /**
     * A null name falls back to empty()'s default.
     */
    fun filename(): String = filename ?: filename.empty()

}
