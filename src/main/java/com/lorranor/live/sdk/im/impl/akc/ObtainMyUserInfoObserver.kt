/*
 * Handles the room profile lookup by calling back with a non-null entity. That is the fetched
 * entity when one is present; otherwise it is built from the uid and, when available, the locally
 * stored self name and avatar.
 */
package com.lorranor.live.sdk.im.impl.akc

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.lorranor.live.sdk.im.LiveIMModel
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity

internal class ObtainMyUserInfoObserver(private val callback: ValueCallback<LiveIMRoomUserInfoEntity>?, private val uid: String) :
    ValueObserver<LiveIMRoomUserInfoEntity>() {
    override fun onResult(t: LiveIMRoomUserInfoEntity?) {
        if (t != null) {
            callback?.onResult(t)
        } else {
            // The name starts as the uid so that the entity has a name even when no local info
            // exists.
            val entity = LiveIMRoomUserInfoEntity().apply {
                userCode = uid
                name = uid
            }
            LiveIMModel.getLocalSelfUserInfo()?.let { it ->
                runCatching {
                    entity.name = it.name
                    entity.avatar = it.avatar
                }
            }
            callback?.onResult(entity)
        }
    }
}
