/*
 * Maps the chat-room operations of ILiveIMRoomService onto the IMLiveService client. It turns that
 * client's RxJava streams and IMCallback results into LiveIMOptionResultEntity or
 * LiveIMOptionResultExtraEntity values, passed to an optional ValueCallback. Joining first fetches
 * a user signature from LiveController, then logs out and logs in on an IO thread, and reports the
 * outcome on the main thread. The mute queries zip room details with either one user's state or
 * the mute list into a LiveIMRoomMuteInfo. Apart from logout, which passes on the service's own
 * code and message, failures and false responses become a result marked false with code 500.
 */
package com.lorranor.live.sdk.im.impl.akc

import android.text.TextUtils
import com.welrerio.im.live.IMCallback
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.response.RoomDetailResp
import com.welrerio.im.live.api.response.RoomMuteListResp
import com.welrerio.im.live.api.response.UserInRoomStatesResp
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity
import com.lorranor.live.sdk.im.entity.LiveIMUserSigEntity
import com.lorranor.live.sdk.im.service.ILiveIMRoomService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields, so calls share nothing but the LiveController and IMLiveService singletons; a
 * null callback means the outcome is simply discarded.
 */
class LiveIMRoomServiceAKCImpl : ILiveIMRoomService {
    override fun joinChatRoom(
        uid: String,
        liveNo: String,
        roomId: String,
        callback: ValueCallback<LiveIMOptionResultEntity>?
    ) {
        // The signature is requested for liveNo, and the observer disposes itself once it has
        // handled the single result or error.
        LiveController.getInstance().userSig(liveNo).safeSubscribe(object : LiveValueErrorMessageObserver<LiveIMUserSigEntity>() {
            override fun onResult(t: LiveIMUserSigEntity) {
                // A null or empty signature counts as a failure with an empty message, and login
                // is not attempted.
                if (TextUtils.isEmpty(t.userSig)) {
                    callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                } else {
                    // The login chain runs on the IO scheduler because blockingFirst inside map
                    // blocks its thread; run on the main thread it would freeze the UI until login
                    // finished.
                    Observable.just(t.userSig)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            // Drop any previous session, then log in with the new signature; failures count as false
                            .map {
                                // Logout gets a null callback, so its outcome is not awaited or
                                // checked before login starts.
                                IMLiveService.getInstance().logout(null)
                                try {
                                    IMLiveService.getInstance()
                                            .login(
                                                    uid,
                                                    it,
                                                    roomId)
                                            .observeOn(Schedulers.io())
                                            .blockingFirst()
                                } catch (e: Exception) {
                                    return@map false
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .safeSubscribe(object : ValueObserver<Boolean>() {
                                // A null emission is treated like false, so only an explicit true
                                // reports success; the observer then disposes itself.
                                override fun onResult(o: Boolean?) {
                                    if (o != null && o) {
                                        callback?.onResult(LiveIMOptionResultEntity())
                                    } else {
                                        callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                                    }
                                    dispose()
                                }
                            })
                }
                // Disposing the outer observer here does not cancel the login chain, which was
                // subscribed separately with its own observer.
                dispose()
            }

            // Errors from the signature request keep their message but always carry code 500.
            override fun onError(errorMessage: String) {
                callback?.onResult(LiveIMOptionResultEntity(false, 500, errorMessage))
                dispose()
            }
        })
    }

    override fun quitChatRoom(roomId: String, callback: ValueCallback<LiveIMOptionResultEntity>?) {
        IMLiveService.getInstance().logout(object : IMCallback {
            override fun onSuccess() {
                callback?.onResult(LiveIMOptionResultEntity())
            }

            // Unlike the other methods, this failure path passes on the service's own code and
            // message rather than 500.
            override fun onError(code: Int, msg: String?) {
                callback?.onResult(LiveIMOptionResultEntity(false, code, msg))
            }
        })
    }

    override fun chatRoomMuteAll(
        liveNo: String,
        roomId: String,
        mute: Boolean,
        callback: ValueCallback<LiveIMOptionResultEntity>?
    ) {
        // No observeOn is applied, so the callback runs on whatever thread the returned stream
        // emits on; a false response maps to code 500 with an empty message.
        IMLiveService.getInstance().roomService.roomMute(roomId, mute)
            .safeSubscribe(object : LiveValueErrorMessageObserver<Boolean>() {
                override fun onResult(t: Boolean) {
                    if (t) {
                        callback?.onResult(LiveIMOptionResultEntity())
                    } else {
                        callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                    }
                }

                override fun onError(errorMessage: String) {
                    callback?.onResult(LiveIMOptionResultEntity(false, 500, errorMessage))
                }
            })
    }

    override fun chatRoomUserIsMute(
        uid: String,
        liveNo: String,
        roomId: String,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<Boolean>>?
    ) {
        // On success the user's mute flag goes to the caller as the extra value; errors give a
        // null extra with code 500.
        IMLiveService.getInstance().roomUserService.getUserInRoomStates(roomId, uid)
            .safeSubscribe(object : LiveValueErrorMessageObserver<UserInRoomStatesResp>() {
                override fun onResult(t: UserInRoomStatesResp) {
                    callback?.onResult(LiveIMOptionResultExtraEntity(t.mute))
                }

                override fun onError(errorMessage: String) {
                    callback?.onResult(LiveIMOptionResultExtraEntity(false, 500, errorMessage, null))
                }
            })
    }

    override fun chatRoomMeAndAllIsMute(
        uid: String,
        liveNo: String,
        roomId: String,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?
    ) {
        // zip emits only once both requests have emitted, so an error from either request fails
        // the whole query and reaches onError.
        Observable.zip(
                IMLiveService.getInstance().roomService.getRoomDetail(roomId).observeOn(Schedulers.io()),
                IMLiveService.getInstance().roomUserService.getUserInRoomStates(roomId, uid),
                BiFunction<RoomDetailResp, UserInRoomStatesResp, LiveIMRoomMuteInfo> { t1: RoomDetailResp, t2: UserInRoomStatesResp ->
                    val info = LiveIMRoomMuteInfo()
                    // The room-wide mute is encoded as 1 for muted and 2 otherwise, so a room with
                    // muteState true yields shutUpAllMember 1.
                    info.shutUpAllMember = if (t1.muteState) 1 else 2
                    // muteMe comes from the per-user state, independent of the room-wide flag.
                    info.muteMe = t2.mute
                    info
                }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : LiveValueErrorMessageObserver<LiveIMRoomMuteInfo>() {
                override fun onResult(t: LiveIMRoomMuteInfo) {
                    callback?.onResult(LiveIMOptionResultExtraEntity(t))
                }

                override fun onError(errorMessage: String) {
                    callback?.onResult(LiveIMOptionResultExtraEntity(false, 500, errorMessage, null))
                }
            })
    }

    override fun chatRoomMutedUserList(
        liveNo: String,
        roomId: String,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?
    ) {
        // The mute list is requested with the fixed arguments 1 and 200, so only what that single
        // call returns is listed.
        Observable.zip(
                IMLiveService.getInstance().roomService.getRoomDetail(roomId).observeOn(Schedulers.io()),
                IMLiveService.getInstance().roomService.roomMuteList(roomId, 1, 200).observeOn(Schedulers.io()),
                BiFunction<RoomDetailResp, RoomMuteListResp, LiveIMRoomMuteInfo> { detailResp: RoomDetailResp, muteListResp: RoomMuteListResp ->
                    val info = LiveIMRoomMuteInfo()
                    info.shutUpAllMember = if (detailResp.muteState) 1 else 2
                    // The list is created before the loop, so a null akids still yields an empty
                    // list rather than null.
                    info.shuttedUserList = ArrayList()
                    muteListResp.akids?.forEach {
                        // Each muted entry becomes a LiveIMRoomUserInfoEntity carrying akid as
                        // userCode plus the name; it is added through a cast because the list was
                        // created here as an ArrayList.
                        LiveIMRoomUserInfoEntity().apply {
                            userCode = it.akid
                            name = it.name
                            (info.shuttedUserList as ArrayList<LiveIMUserInfoEntity>).add(this)
                        }
                    }
                    info
                }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : LiveValueErrorMessageObserver<LiveIMRoomMuteInfo>() {
                override fun onResult(t: LiveIMRoomMuteInfo) {
                    // The callback is reached on the main thread because of the observeOn just
                    // above.
                    callback?.onResult(LiveIMOptionResultExtraEntity(t))
                }

                override fun onError(errorMessage: String) {
                    callback?.onResult(LiveIMOptionResultExtraEntity(false, 500, errorMessage, null))
                }
            })
    }

    override fun chatRoomMuteUser(
        uid: String,
        liveNo: String,
        roomId: String,
        mute: Boolean,
        callback: ValueCallback<LiveIMOptionResultEntity>?
    ) {
        // The mute flag is passed straight to the service, so the same call both mutes and
        // unmutes; a false response maps to code 500 with an empty message, as in chatRoomMuteAll.
        IMLiveService.getInstance().roomUserService.userMuteInRoom(roomId, uid, mute)
            .safeSubscribe(object : LiveValueErrorMessageObserver<Boolean>() {
                override fun onResult(t: Boolean) {
                    if (t) {
                        callback?.onResult(LiveIMOptionResultEntity())
                    } else {
                        callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                    }
                }

                override fun onError(errorMessage: String) {
                    callback?.onResult(LiveIMOptionResultEntity(false, 500, errorMessage))
                }
            })
    }
}
