/*
 * Singleton that logs a user into a live room over a long-lived client connection and exposes the
 * room services. init stores the configuration, sets the API base URL and creates the room
 * services. login builds and starts a client on an io thread, waits for the connect ack and then
 * marks the user as logged in; logout tears the client down. A loginSession counter guarded by
 * this lets logout or a newer login cancel an earlier login still in flight. The service also
 * serves as message and connect listener for the client and forwards those events to listeners the
 * app registers.
 */
package com.welrerio.im.live;

import android.content.Context;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;
import com.welrerio.im.core.protocol.router.IMReaderRouter;
import com.welrerio.im.core.protocol.router.IMSenderRouter;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.welrerio.im.live.service.IRoomMessageService;
import com.welrerio.im.live.service.IRoomService;
import com.welrerio.im.live.service.IRoomUserService;
import com.welrerio.im.live.service.impl.RoomMessageService;
import com.welrerio.im.live.service.impl.RoomService;
import com.welrerio.im.live.service.impl.RoomUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IMLiveService implements ILiveService, IMMessageListener, IClient.OnConnectListener {

    private static final String TAG = "LiveService";

    /**
     * Sent as the versionCode header and also used as the connect version and as the sender and
     * reader encode type.
     */
    private static final int IM_VERSION = 1; /** 聊天内容的协议版本号 */
    private static final int ACTIVE_INTERVAL = 15000; // 活跃状态心跳
    private static final int DEFAULT_INTERVAL = 45000; // 默认心跳频率
    /**
     * Static and shared: login replaces it, logout clears it, and getClient exposes it.
     */
    private static IClient client;
    private static boolean isDebug;

    /**
     * The holder class is loaded on the first getInstance call, and the JVM makes that
     * initialization happen once.
     */
    private static class LiveServiceHolder {
        static ILiveService instance = new IMLiveService();
    }

    private String user; // 登陆的用户
    private String roomId; // 房间id
    private boolean isLogin;
    /**
     * Each login and logout increments it; a login compares its own snapshot to detect that it has
     * been superseded.
     */
    private int loginSession; // guarded by this
    private IConfiguration configuration;
    private IMMessageListener listener;
    private IClient.OnConnectListener connectListener;
    private IRoomMessageService roomMessageService;
    private IRoomService roomService;
    private IRoomUserService roomUserService;

    @Override
    public String getRoomId() {
        return roomId;
    }

    public static ILiveService getInstance() {
        return LiveServiceHolder.instance;
    }

    private IMLiveService() {
    }

    /**
     * Set debug.
     *
     * @param debug debug.
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Debug?
     */
    public static boolean isDebug() {
        return isDebug;
    }

    public static IClient getClient() {
        return client;
    }

    @Override
    public void init(Context context, IConfiguration configuration) {
        this.configuration = configuration;
        IMContext.get().setContext(context);

        Config.setConfiguration(configuration);

        APIService.getInstance().setUrl(Config.configuration().getImApiUrl());
        // A fixed sdkVersion header is added to every API request through the shared interceptor.
        APIService.getInstance().getInterceptor().addHeader("sdkVersion", "1.2.3");

        // init liver service.
        roomMessageService = new RoomMessageService();
        roomService = new RoomService();
        roomUserService = new RoomUserService();
    }

    @Override
    public Observable<Boolean> login(String user, String token, String roomId) {
        return login(user, token, roomId, "");
    }

    @Override
    public Observable<Boolean> login(String user, String token, String roomId, String roomPwd) {
        IMLogger.i(TAG, "login,user:"+user+",roomId:"+roomId);
       // Nothing runs until subscription; the work runs on the io scheduler and the result is
       // delivered on the main thread.
       return Observable.<Boolean>create(emitter -> {
            final int session;
            // Exiting the old client and taking a new session number happen under one lock, so a
            // concurrent logout falls wholly before or wholly after this step.
            synchronized (this) {
                if(null!=client) {
                    client.exit();
                    client = null;
                }

                isLogin=false;
                this.user=user;
                this.roomId=roomId;
                session = ++loginSession;
            }
            // The start time is taken before the client is built, so the connect timeout also
            // covers client startup.
            long startTime = System.currentTimeMillis();
            addHeader(token);
            // The connector reads the static client field when it runs, not newClient. LiveHandler
            // is created with this service as its message listener, and this service is also the
            // connect listener.
            IClient newClient = IMClientRouter.newInstance()
                    .setClientName("LiveClient")
                    .setImToken(token)
                    .setConfiguration(configuration)
                    .setNoSync(true)
                    .setAutoConnectorFactory(() ->IMAutoConnectorRouter.newInstance().setConnector(connectCallback ->
                            client.sendCrConnect(IM_VERSION, 0L, roomId, roomPwd,connectCallback)))
                    .setHeartbeatFactory(() ->
                            IMHeartbeatRouter.newInstance().setTag("LiveHeartbeat").setInterval(DEFAULT_INTERVAL))
                    .setSenderFactory(() ->
                             IMSenderRouter.newInstance().setTag("LiveSender").setEncodeType(IM_VERSION))
                    .setReaderFactory(() ->
                            IMReaderRouter.newInstance().setTag("LiveReader").setEncodeType(IM_VERSION))
                    .setHandlerFactory(client -> new LiveHandler(client)
                            .setListener(IMLiveService.this))
                    .setConnectListener(IMLiveService.this)
                    .start();
            synchronized (this) {
                // If logout or another login ran while the client was starting, the new client is
                // exited and the stream fails, so only the latest session's client is stored.
                if (session != loginSession) {
                    newClient.exit();
                    throw new IMException("login cancelled by logout");
                }
                client = newClient;
            }

            //同步等待连接或超时
            if (!newClient.syncWaitConnectACK(startTime, Config.configuration().getConnectTimeOut())) {
                // On timeout the new client is exited and the stream ends with an IMException.
                newClient.exit();
                throw new IMException("登录超时！");
            }

            synchronized (this) {
                // Checked again after the wait, because a logout during the wait has already
                // logged out and cleared the client.
                if (session != loginSession) {
                    throw new IMException("login cancelled by logout");
                }
                isLogin = true;
            }
            IMLogger.d(TAG, "login succeed!");
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isLogin() {
        // All three must hold; for example, after a dropped connection the flag stays true but
        // isReady decides the result.
        if(!isLogin){
            return false;
        }
        if(null==client){
            return false;
        }
        return client.isReady();
    }

    /**
     * 添加header
     * @param token
     */
    private void addHeader(String token){
        // The token is sent under two header names, and the deviceId comes from the global
        // settings' client id.
        APIService.getInstance()
                .getInterceptor()
                .addHeader("x-auth-token", token)
                .addHeader("Authorization", token)
                .addHeader("versionCode", String.valueOf(IM_VERSION))
                .addHeader("deviceId", Config.globalSettings().getClientId());
    }

    @Override
    public void setMessageListener(IMMessageListener listener) {
        this.listener=listener;
    }

    @Override
    public IMLiveConversation getConversation(String toId) {
        // Only the room id used at login is accepted.
        if(!TextUtils.equals(roomId,toId)){
            throw new IllegalArgumentException("toId参数错误，请传登录时用的RoomID");
        }
        // The conversation keeps the client current at this moment; a later login replaces the
        // static field but not this reference.
        return new IMLiveConversation(client, toId);
    }

    @Override
    public String getLoginUser() {
        return user;
    }

    @Override
    public void logout(IMCallback callback) {
        IMLogger.d(TAG, "login logout!");
        try {
            synchronized (this) {
                // Incrementing the session first makes any login still in progress fail its next
                // session check.
                loginSession++;
                if(null!=client){
                    client.logout();
                    client=null;
                }
                isLogin=false;
                user=null;
                roomId=null;
            }
            if(null!=callback){
                callback.onSuccess();
            }
        }catch (Exception e){
            IMLogger.e(TAG, "login error!",e);
            if(null!=callback){
                // A failure from the client's logout is reported with code 1000 and the
                // exception's message.
                callback.onError(1000,e.getMessage());
            }
        }
    }

    @Override
    public void setConnectListener(IClient.OnConnectListener connectListener) {
        this.connectListener = connectListener;
        // The listener is also applied to the current client at once; clients built later use this
        // service as connect listener, and it forwards to the stored listener.
        if (client != null){
            client.setConnectListener(connectListener);
        }
    }

    @Override
    public IRoomMessageService getRoomMessageService() {
        return roomMessageService;
    }

    @Override
    public IRoomService getRoomService() {
        return roomService;
    }

    @Override
    public IRoomUserService getRoomUserService() {
        return roomUserService;
    }

    @Override
    public void onConnected(IClient client) {
        if (connectListener != null){
            connectListener.onConnected(client);
        }
    }

    @Override
    public void stateChanged(IClient client, int errorCode, int preState, int newState) {
        if (connectListener != null){
            // Forwards the static client field in place of the client argument.
            connectListener.stateChanged(IMLiveService.client,errorCode,preState,newState);
            return;
        }
    }

    @Override
    public void onFailed(IClient client, int errorCode, String msg) {
        if (connectListener != null){
            connectListener.onFailed(client,errorCode,msg);
        }
    }

    @Override
    public void onDisconnected(IClient client) {
        if (connectListener != null){
            connectListener.onDisconnected(client);
        }
    }

    /**
     * 正常状态下，使用45S的心跳时间
     * 当有新消息到来时，将在活跃状态下使用15s的心跳时间
     * 这样能保证出现新消息时，尽快的UI上体现出来
     */
    @Override
    public boolean onNewMessages(List<IMMessage> messages) {
        // Each batch of new messages sets the heartbeat to the 15 s active interval if it is not
        // already there.
        IHeartbeat heartbeat = client.getHeartbeat();
        if(null!=heartbeat){
            // 活跃状态
            if(heartbeat.getInterval()!=ACTIVE_INTERVAL){
                heartbeat.setInterval(ACTIVE_INTERVAL);
            }
        }
        if (listener != null) {
            // The app listener's result is returned; without a listener the result is false.
            return listener.onNewMessages(messages);
        }
        IMLogger.w(TAG, "onNewMessages, no listener set!");
        return false;
    }

    @Override
    public String onAction(String key, Action action) {
        if (listener != null) {
            return listener.onAction(key, action);
        }
        IMLogger.w(TAG, "onAction, no listener set!");
        // Without a listener the result is an empty string.
        return "";
    }
}
