package com.prirofen.akapp.business.mine.entity

import androidx.annotation.Keep
import com.welrerio.common.entity.MemberUserInfo
import com.welrerio.common.entity.UserAccount
import com.welrerio.common.entity.UserInfo

/**
 * Kept so fields keep their response names; note sillFlag 0 means show, the reverse of hasSubUser
 * where 1 means yes.
 */
@Keep
data class UserInfoResult( //成长中心
    val account: UserAccount,//账户信息
    val address: Address,//地址信息
    val hasSubUser: Int,//是否有下级合伙人 0： 没有 /1：有
    val memberinfo: MemberUserInfo?,
    val shopPledgeStatus: Boolean,//认购金审核提交成功
    val sillFlag: Int,//是否显示门槛条 0显示/1不显示
    val userinfo: UserInfo,
    val canSwitchWholesale: Boolean?, //是否可以切换代发
    val auditPromiseFlag: Int,//首款承诺单打开的小程序  0未承诺/1已承诺
)
