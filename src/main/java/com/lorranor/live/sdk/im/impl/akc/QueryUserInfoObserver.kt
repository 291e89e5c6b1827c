/*
 * Turns a user-detail list into one LiveIMRoomUserInfoEntity for the callback, reporting null on
 * an empty list and on error. Callers set callback and userCode before subscribing, and userCode
 * is copied as it stands.
 */
package com.lorranor.live.sdk.im.impl.akc

import com.welrerio.im.live.api.response.UserDetailResp
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity

internal class QueryUserInfoObserver : LiveValueErrorMessageObserver<List<UserDetailResp>>() {

    var callback: ValueCallback<LiveIMRoomUserInfoEntity>? = null

    var userCode: String? = null

    override fun onResult(t: List<UserDetailResp>) {
        if (t.isEmpty()) {
            callback?.onResult(null)
            return
        }
        val entity = LiveIMRoomUserInfoEntity().apply {
            // The qualified this is needed because the entity has its own userCode property.
            userCode = this@QueryUserInfoObserver.userCode
            avatar = t[0].avatar
            name = t[0].filterName
        }
        callback?.onResult(entity)
    }

    override fun onError(errorMessage: String) {
        callback?.onResult(null)
    }
}
