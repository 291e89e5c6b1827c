/*
 * Holds one account's profile, device, login-state and token fields as a single immutable value,
 * with no logic of its own.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep

@Keep
 data class ExtendInfoResult (
    val appVersion: String,
    val avatar: String,
    val bindDate:Any,
    val birthday: String,
    val createBy:String,
    val createDate: Any,
    val deleteFlag: Int,
    val deviceId: String,
    val deviceModel: String,
    val deviceName: String,
    val gender: Int,
    val id: String,
    val isMaster: Int,
    val lastUpdateBy:String,
    val lastUpdateDate:Any,
    val loginDate:Any,
    val loginStatus: Int,
    val mdValue: String,
    val mshopUser: Boolean,
    val openId: String,
    val openMshopFlag: Int,
    val sillFlag: Int,
    val thirdType: Int,
    val tmpToken: String,
    val tmpTokenTimeOut:Any,
    val token: String,
    val tokenTimeOut:Any,
    val unRelatedId: String,
    val unionId: String,
    val updateType: String,
    val userCode: String,
    val userId: String,
    val userName: String,
    val validFlag: Int
)
