/*
 * A single-method contract whose implementations must return a non-null LiveIMUserInfoEntity.
 */
package com.lorranor.live.sdk.im.service

import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity

/**
 * 本地自己的用户信息提供
 */
interface ILiveIMLocalSelfUserInfoService {
    fun provideLocalSelfUserInfo(): LiveIMUserInfoEntity
}
