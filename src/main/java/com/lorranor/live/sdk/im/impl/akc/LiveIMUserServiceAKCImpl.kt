/*
 * Fetches the current user's profile in a room from IMLiveService on an IO thread, making up to
 * three attempts. The result is delivered on the main thread to ObtainMyUserInfoObserver, which
 * substitutes a fallback when nothing was found. The file also uploads the locally stored self
 * profile through LiveController.
 */
package com.lorranor.live.sdk.im.impl.akc

import androidx.annotation.WorkerThread

import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.response.UserDetailResp
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.VoidObserver
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.common.util.LiveBaseModel
import com.lorranor.live.sdk.im.LiveIMModel
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity
import com.lorranor.live.sdk.im.service.ILiveIMUserService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

internal class LiveIMUserServiceAKCImpl : LiveBaseModel(), ILiveIMUserService {
    /**
     * Blocks the calling thread until the room user service emits its first value, and an error is
     * rethrown to the caller as an exception.
     */
    @WorkerThread
    private fun _obtainMyUserInfo(uid: String, roomId: String): List<UserDetailResp> {
        // The cast is unchecked, so a wrong element type only fails once elements are read.
        @Suppress("UNCHECKED_CAST")
        return IMLiveService.getInstance().roomUserService.getUserDetailByRoom(
            roomId,
            Collections.singletonList(uid)
        ).observeOn(Schedulers.io()).blockingFirst() as List<UserDetailResp>
    }

    override fun obtainMyUserInfo(uid: String, roomId: String, callback: ValueCallback<LiveIMRoomUserInfoEntity>?) {
        Observable.just(roomId).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                var list: List<UserDetailResp>? = null
                // An attempt that throws or returns an empty list leads to the next one, and a
                // non-empty list stops the loop. For example, if attempt one throws and attempt
                // two returns one entry, attempt three breaks immediately.
                for (i in 0 until 3) { // 重试3次，防止失败。
                    // 查询用户信息
                    if (!list.isNullOrEmpty()) {
                        break
                    }
                    try {
                        list = _obtainMyUserInfo(uid, roomId)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                // Only the first entry of the list is used.
                if (!list.isNullOrEmpty()) {
                    LiveIMRoomUserInfoEntity().apply {
                        userCode = uid
                        avatar = list[0].avatar
                        name = list[0].filterName
                    }
                } else {
                    null
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ObtainMyUserInfoObserver(callback, uid))
    }

    /**
     * Does nothing when no local self info exists. Otherwise it sends the userCode, name and
     * avatar, with runCatching swallowing exceptions raised while building or subscribing, and the
     * result is handed to a VoidObserver.
     */
    override fun updateSelfUserInfo() {
        LiveIMModel.getLocalSelfUserInfo()?.let { it ->
            runCatching {
                LiveController.getInstance().uploadAKCIMUserInfo(it.userCode, it.name, it.avatar)
                    .safeSubscribe(VoidObserver())
            }
        }
    }
}
