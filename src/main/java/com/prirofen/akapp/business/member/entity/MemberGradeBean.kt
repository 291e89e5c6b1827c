/*
 * Member grade data: level, alias, image, colours, nested commission, bonus and coupon info, and a
 * list of benefits.
 */
package com.prirofen.akapp.business.member.entity

import androidx.annotation.Keep

/**
 * userSubLevel has no default, so every caller must supply it.
 */
@Keep
data class MemberGradeBean(
    var userLevel: Int? = 0,
    val userSubLevel: String?,
    var aliasName: String? = "",
    var imgUrl: String? = "",
    var commissionInfo: MemberCommissionInfo? = null,
    var bonusInfo: MemberBonusInfo? = null,
    var couponsInfo: MemberCouponsInfo? = null,
    var equitiesList: List<MemberEquityBean>? = ArrayList(),
    var fontColor: String? = "",
    var bgStartColor: String? = "",
    var bgEndColor: String? = ""
)
