/*
 * Describes one new-feature entry: an icon resource id (-1 by default), a title and a description.
 */
package com.bridalix.arch.dialog.entity

import androidx.annotation.Keep

@Keep
class NewFeatureProtocol(
    /**资源id */
    var resIcon: Int = -1,
    /**新特性标题 */
    var title: String? = "",
    /**新特性描述 */
    var desc: String? = ""
)
