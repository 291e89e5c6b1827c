/*
 * Wraps a nullable list of tags, which stays null until assigned.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class YXTagListEntity {
    var list: ArrayList<YXTagEntity>? = null
}
