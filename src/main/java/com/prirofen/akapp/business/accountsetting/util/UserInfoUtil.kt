/*
 * Writes the parts of a user info response into the app config and returns its user info.
 */
package com.prirofen.akapp.business.accountsetting.util

import com.prirofen.akapp.business.mine.entity.UserInfoResult
import com.welrerio.common.App
import com.welrerio.common.entity.UserInfo

fun UserInfoResult?.getSaveUserInfo(): UserInfo? {
    // A null receiver returns null before anything is written, leaving the config unchanged.
    val userInfoResult = this ?: return null
    App.getAppConfig().set("hasSubUser", userInfoResult.hasSubUser)
    App.getAppConfig().setUserInfo(userInfoResult.userinfo)
    App.getAppConfig().setMemberUserInfo(userInfoResult.memberinfo)
    App.getAppConfig().setUserAccount(userInfoResult.account)
    userInfoResult.shopPledgeStatus.let {
        App.getAppConfig().set("USER_SHOP_PLEDGE_STATUS", it)
    }
    // Returns the same userinfo object just stored in the config.
    return userInfoResult.userinfo
}
