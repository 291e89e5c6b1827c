/*
 * Holds the per-activity data that MXApp keeps on its stack: the activity, a request code that
 * MXApp advances, a mutable page name, and private sub-page names and a tag. Equality and hash
 * cover all five fields, so two entries for the same activity stop being equal once their request
 * codes or page names differ.
 */
package com.bridalix.arch.basic

import android.app.Activity

/**
 * MXActivity的额外数据类
 */
class MXActivityInfo(
    val activity: Activity,
    var requestCode: Int,
    var pageName: String? = null,
    private var subPageName: Map<String, String>? = null,
    private var tag: Any? = null
) {

    override fun toString(): String {
        return "MXActivityInfo(" +
                "activity=$activity, " +
                "requestCode=$requestCode, " +
                "pageName=$pageName, " +
                "subPageName=$subPageName, " +
                "tag=$tag)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MXActivityInfo) return false

        if (activity != other.activity) return false
        if (requestCode != other.requestCode) return false
        if (pageName != other.pageName) return false
        if (subPageName != other.subPageName) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Mixes the fields with the usual 31 multiplier, and null optionals contribute 0. The result
     * changes whenever requestCode or pageName is reassigned.
     */
    override fun hashCode(): Int {
        var result = activity.hashCode()
        result = 31 * result + requestCode
        result = 31 * result + (pageName?.hashCode() ?: 0)
        result = 31 * result + (subPageName?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
