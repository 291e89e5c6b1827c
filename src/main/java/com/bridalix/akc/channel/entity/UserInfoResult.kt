package com.bridalix.akc.channel.entity

import androidx.annotation.Keep
import com.welrerio.common.entity.MemberUserInfo
import com.welrerio.common.entity.UserAccount
import com.welrerio.common.entity.UserInfo

/**
 * 商户中心-商户信息详情结果
 */
@Keep
data class UserInfoResult(
    val account: UserAccount,
    val address: Address,
    val hasSubUser: Int,
    val memberinfo: MemberUserInfo,
    val shopPledgeStatus: Boolean, //店铺保证金状态
    val sillFlag: Int, //是否为门槛达标
    val userinfo: UserInfo,
    val auditPromiseFlag: Int, //承诺函状态
    var creditLevel: Int, //商户信用等级
    val creditLevelName: String?, //商户信用等级名称
    val canSwitchWholesale: Boolean?, //是否可以切换批发
)
