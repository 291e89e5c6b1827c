package com.prirofen.akapp.business.member.entity

import androidx.annotation.Keep

/**
 * 会员 - 佣金
 */
@Keep
data class MemberCommissionInfo(
    var commission: String? = ""
)
