package com.prirofen.akapp.business.member.entity

import androidx.annotation.Keep

/**
 * 会员 - 补贴
 */
@Keep
data class MemberBonusInfo(
    var bonus: String? = ""
)
