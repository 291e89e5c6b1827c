/*
 * Entry point for live room chat. init binds it to a context and configuration. login signs a user
 * in with a token to a room, optionally with a password, and emits a Boolean; logout reports
 * through a callback. Listeners receive messages and connection changes, conversations open per
 * recipient id, and separate services handle room messages, the room and its users.
 */
package com.welrerio.im.live;

import android.content.Context;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.live.service.IRoomMessageService;
import com.welrerio.im.live.service.IRoomService;
import com.welrerio.im.live.service.IRoomUserService;

import io.reactivex.Observable;

/**
 * The live room's IM: signing into a room, its conversation and messages, its users.
 */
public interface ILiveService {
    void init(Context context, IConfiguration configuration);

    Observable<Boolean> login(String user, String token, String roomId);

    Observable<Boolean> login(String user, String token, String roomId, String roomPwd);

    boolean isLogin();

    String getLoginUser();

    String getRoomId();

    void logout(IMCallback callback);

    void setMessageListener(IMMessageListener listener);

    void setConnectListener(IClient.OnConnectListener connectListener);

    IMLiveConversation getConversation(String toId);

    IRoomMessageService getRoomMessageService();

    IRoomService getRoomService();

    IRoomUserService getRoomUserService();
}
