/*
 * Holds one radio option with a title, a description, a type code and a selection flag.
 */
package com.bridalix.arch.dialog.entity

import androidx.annotation.Keep

@Keep
class RadioSetting(
    /**标题 */
    var title: String? = "",
    /**描述 */
    var desc: String? = "",
    var type: Int = -1,

    /**是否选中状态 */
    var isSelect: Boolean = false
) {

    /**是否不能修改 */
    var isFixedSelect: Boolean = false

    /**
     * isFixedSelect is not a primary constructor parameter, so it can only be set here, after
     * delegating; otherwise it stays false.
     */
    constructor(
        title: String?,
        desc: String?,
        type: Int,
        isSelect: Boolean,
        isFixedSelect: Boolean
    ) : this(title, desc, type, isSelect) {
        this.isFixedSelect = isFixedSelect
    }
}
