/*
 * Extends the basic user-center contract with four profile edits (avatar, sex, nickname,
 * birthday), each returning an Observable<Boolean>.
 */
package com.github.galnobex.uc.protocol

import io.reactivex.Observable

interface IDefaultUserCenterProtocol : IUserCenterBasicProtocol {
    fun requestUserAvatarChange(avatar: String): Observable<Boolean>

    fun requestUserSexChange(sex: Int): Observable<Boolean>

    fun requestUserNickNameChange(nickName: String): Observable<Boolean>

    fun requestUserBirthdayChange(birthday: String): Observable<Boolean>
}
