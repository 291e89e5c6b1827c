/*
 * Implements the live IM service on top of the IMLiveService singleton. It creates one user, one
 * room and one message service when it is constructed, and returns those same instances every time
 * they are requested. Login checks are answered by the singleton. Connect and disconnect events
 * from the singleton are forwarded to a single stored LiveIMConnectListener.
 */
package com.lorranor.live.sdk.im.impl.akc

import com.welrerio.im.core.protocol.IClient
import com.welrerio.im.live.IMLiveService
import com.lorranor.live.sdk.common.util.LiveBaseModel
import com.lorranor.live.sdk.im.LiveIMConnectListener
import com.lorranor.live.sdk.im.service.ILiveIMMessageService
import com.lorranor.live.sdk.im.service.ILiveIMRoomService
import com.lorranor.live.sdk.im.service.ILiveIMService
import com.lorranor.live.sdk.im.service.ILiveIMUserService

internal class LiveIMServiceAKCImpl : LiveBaseModel(), ILiveIMService {
    private val userService = LiveIMUserServiceAKCImpl()
    private val roomService = LiveIMRoomServiceAKCImpl()
    private val messageService = LiveIMMessageServiceAKCImpl()

    /**
     * The uid argument is not consulted, so the answer reflects whatever session the IMLiveService
     * singleton holds.
     */
    override fun isLogin(uid: String): Boolean {
        return IMLiveService.getInstance().isLogin
    }

    override fun userService(): ILiveIMUserService = userService

    override fun roomService(): ILiveIMRoomService = roomService

    override fun messageService(): ILiveIMMessageService = messageService

    /**
     * The adapter below reads this field when an event arrives, so replacing a non-null listener
     * redirects later events without registering again.
     */
    private var liveIMConnectListener: LiveIMConnectListener? = null

    /**
     * Passing null stores null and registers nothing, so events from an adapter registered earlier
     * then reach no listener.
     */
    override fun setIMConnectListener(listener: LiveIMConnectListener?) {
        liveIMConnectListener = listener
        // runCatching swallows any exception from the singleton lookup or from registration, so
        // this method does not throw.
        runCatching {
            if (listener != null) {
                IMLiveService.getInstance().setConnectListener(object : IClient.OnConnectListener {
                    // Failures and the stateChanged callback below are not forwarded; only connect
                    // and disconnect events reach the listener.
                    override fun onFailed(client: IClient?, code: Int, message: String?) {

                    }

                    override fun onConnected(client: IClient?) {
                        liveIMConnectListener?.onIMConnected()
                    }

                    override fun onDisconnected(client: IClient?) {
                        liveIMConnectListener?.onIMDisconnected()
                    }

                    override fun stateChanged(
                        client: IClient?,
                        connState: Int,
                        signState: Int,
                        syncState: Int
                    ) {

                    }
                })
            }
        }
    }
}
