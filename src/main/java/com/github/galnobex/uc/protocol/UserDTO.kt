package com.github.galnobex.uc.protocol

import com.github.galnobex.net.domain.base.BaseEntity

/**
 * The signed-in user as the user centre hands it out; extras holds the login platform and its
 * user data, e.g. "weChat" with a WXUserInfoDTO.
 */
open class UserDTO : BaseEntity() {
    var userId: String? = null
    var extras: Pair<String, Any>? = null
}

/**
 * The user data of a WeChat login.
 */
open class WXUserInfoDTO : BaseEntity()

/**
 * The user of the SY user centre.
 */
open class SYUserDTO : UserDTO()
