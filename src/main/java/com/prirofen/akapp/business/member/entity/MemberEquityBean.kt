/*
 * One member benefit: a parent title and two image URLs, defaulting to empty strings.
 */
package com.prirofen.akapp.business.member.entity

import androidx.annotation.Keep

@Keep
data class MemberEquityBean(
    var equitiesParentTitle: String? = "",
    var equitiesImgUrl: String? = "",
    var equitiesImgBlackUrl: String? = ""
)
