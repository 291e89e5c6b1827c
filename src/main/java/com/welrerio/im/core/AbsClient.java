/*
 * Keeps a long-lived socket connection to an IM server and reconnects with backoff when it drops.
 * start() launches a thread running run(), which calls connect() until a socket is up and then
 * drives the subclass reader. After a connect, subclass-built sender, reader and message handler
 * own the socket streams, and an AutoSigner is started. Connection and sign-in state are two ints;
 * each setter calls the subclass stateChanged(). exit() and logout() set isExit, tear everything
 * down through close() and join the thread.
 */
package com.welrerio.im.core;

import android.text.TextUtils;

import com.welrerio.im.basic.CTX;
import com.welrerio.im.basic.Configuration;
import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.Log;
import com.welrerio.im.basic.config.IMGlobalProperties;
import com.welrerio.im.basic.util.NetworkUtils;
import com.welrerio.im.core.proto.Packet;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMListener;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public abstract class AbsClient<S extends ISender,R extends IReader> implements IClient {
    /**
     * Upper bound in getNextReConnectTime: a computed remaining wait larger than this is reported
     * as 0.
     */
    private final static long MAX_RECONNECT_TIME = 30000;
    protected Configuration configuration;
    protected AutoSigner autoSigner;
    protected Stethoscope stethoscope;
    // 0: disconnected, 1: closing, 2: connecting, 3: connected, 4: no network
    protected int connState;
    // 0: not signed in, 2: signed in
    protected int signState;
    private Thread socketThread;
    /**
     * Polled by the socket thread's loop and written from caller threads, hence volatile; once
     * true, run() stops looping.
     */
    private volatile boolean isExit;
    protected String user;
    protected String token;
    protected R reader;
    protected S sender;

    /**
     * Connect attempts since the last success or revive(); it selects the backoff delay in
     * getReconnectDelay.
     */
    private int retryCount;
    /**
     * Wall-clock time of the last failed connect, or -1 when no failure is recorded, which
     * disables the backoff wait.
     */
    private long connectFailedTime;
    private Socket socket;
    /**
     * Plain sockets by default; replaced by an SSL factory when SSL is enabled, and then by the
     * configuration's own factory if one is set, which wins over both.
     */
    private SocketFactory socketFactory = SocketFactory.getDefault();
    /**
     * Serialises close(), which both the socket thread (on read errors) and caller threads
     * (through exitSocketThread) can run.
     */
    private final Object exitLock = new Object();
    /**
     * While set, connect() refuses to open a socket and only sleeps.
     */
    protected boolean logout;
    /**
     * Set true in onReady and cleared by logout.
     */
    protected boolean isReConned;


    /**
     * TAG comes from getClientName() here, so the subclass override runs before the subclass's own
     * field initialisers and should not rely on them.
     */
    public AbsClient(Configuration configuration, String uid, String token){
        this.connState = IMState.Disconnected;
        this.signState = IMSignState.SignOut;
        this.isExit = false;
        this.reader = null;
        this.TAG = getClientName();
        this.configuration = configuration;
        this.user = uid;
        this.token = token;
        isReConned = false;
        // Order matters: the SSL factory is chosen first so that a factory from the configuration
        // can still override it.
        if(configuration.isSSLEnable()) {
            initSSlSocket();
        }
        if(configuration.getSocketFactory() != null){
            this.socketFactory = configuration.getSocketFactory();
        }
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Reflects only the logout flag, not whether a connection or sign-in currently exists.
     */
    @Override
    public boolean isLogged() {
        return !this.logout;
    }

    @Override
    public boolean isLogout(){
        return this.logout;
    }


    /**
     * Cleared by logout before exit() runs, so the onDisconnected call made from close() reaches
     * no one after a logout.
     */
    private IMListener listener;
    public void setListener(IMListener listener){
        this.listener = listener;
    }

    /**
     * Null key and trust managers make the context use the platform defaults; if creation fails
     * the default plain socket factory stays in place.
     */
    private void initSSlSocket() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            this.socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e(TAG, "initSSlSocket", e);
            e.printStackTrace();
        }
    }

    @Override
    public int getConnState() {
        return connState;
    }

    @Override
    public int getSignState() {
        return signState;
    }

    /**
     * stateChanged() fires on every call, even when the new value equals the old one.
     */
    @Override
    public void setConnState(int connState) {
        this.connState = connState;
        stateChanged();
    }

    @Override
    public void setSignState(int signState) {
        this.signState = signState;
        stateChanged();
    }

    /**
     * Writes both fields directly so stateChanged() fires once rather than once per setter.
     */
    protected void resetAllState(){
        this.connState = IMState.Disconnected;
        this.signState = IMSignState.SignOut;
        stateChanged();
    }


    /**
     * 就绪后回调函数，此时已经登录成功，正常通信
     */
    protected void onReady(){
        Log.i(TAG, "onReady");
        isReConned = true;
        // The previous Stethoscope is stopped first so only one is running after each ready event.
        if(stethoscope != null){
            stethoscope.exit();
        }
        stethoscope = createStethoscope();
        stethoscope.start();

        if(listener != null){
            listener.onReady(this);
        }
        Log.i(TAG, " --------------------  Ready -------------------- ");
    }

    /**
     * Both ACCEPTED and LOCAL_DATA_NEED_SYNC count as signed in; only then is mid stored as the
     * global IM user id. Every other code sets SignOut and returns false.
     */
    @Override
    public boolean onConnectAck(String mid, Packet.ConnAckCode code){
        Log.i(TAG, "onConnectAck,uid="+mid+",code:"+code+",msg:"+getConnACKMessage(code));
        if(code == Packet.ConnAckCode.ACCEPTED || code == Packet.ConnAckCode.LOCAL_DATA_NEED_SYNC) {
            IMGlobalProperties.get().setImUserId(mid);
            setSignState(IMSignState.Signed);
            return true;
        }else{
            setSignState(IMSignState.SignOut);
            return false;
        }
    }

    /**
     * 获取ConnAck flag描述信息
     * @param code connAck flag
     * @return ack描述信息
     */
    protected String getConnACKMessage(Packet.ConnAckCode code) {
        switch (code){
            case ACCEPTED:                      return "连接成功";
            case CLIENTED_REJECTED:             return "客户端ID不合法";
            case SERVER_UNAVAILABLE:            return "服务端拒绝";
            case TOKEN_EXPIRY:                  return "token失效";
            case LOGINED:                       return "已在其他设备登录";
            case UPGRADE:                       return "客户端需强制升级";
            case LOCAL_DATA_NEED_SYNC:          return "客户端本地数据需同步";
            case CHATROOM_NORMAL_DISSOLVED:     return "聊天室主动结束";
            case CHATROOM_OUTAGE_DISSOLVED:     return "聊天室断流超时结束";
            case CHATROOM_EXPIRE_DISSOLVED:     return "聊天室到了计划结束时间";
            case CHATROOM_ILLEGAL_DISSOLVED:    return "直播因违规结束";
        }
        // Codes without a case fall through to this text. A null code never gets here, because
        // switching on a null enum throws NullPointerException.
        return "未知错误("+code+")";
    }

    @Override
    public boolean isReady() {
        if(connState != IMState.Connected){
            return false;
        }else{
            return signState == IMSignState.Signed;
        }
    }

    @Override
    public void start(){
        synchronized (this){
            Log.i(TAG, "start");
            isExit = false;
            retryCount = 0;
            connectFailedTime = -1;
            if(connState == IMState.Disconnected) {
                setConnState(IMState.Connecting);
                // A leftover thread is stopped and joined before the new one starts, so two socket
                // loops never run at once.
                if (socketThread != null) {
                    exitSocketThread();
                }
                socketThread = new Thread(this);
                socketThread.start();
            }else{
                Log.e(TAG, "start error! connState:"+ connState);
            }
        }
    }

    @Override
    public void logout(){
        synchronized (this){
            Log.i(TAG, "logout...");
            listener = null;
            logout = true;
            isReConned = false;
            exit();
            Log.i(TAG, "logout succeed!!!");
        }
    }

    @Override
    public void exit(){
        synchronized (this) {
            Log.i(TAG, "exit");
            try {
                if(isReady()){
                    sendDisconnect();
                    setConnState(IMState.Disconnecting);
                }
                exitSocketThread();
            } catch (Exception e) {
                Log.e(TAG, "exit,error!", e);
            }finally {
                Log.i(TAG, "exit,success!");
            }
        }
    }

    /**
     * 退出IM线程
     */
    private void exitSocketThread() {
        Log.i(TAG, "exitSocketThread");
        try {
            isExit = true;
            close();
            if (socketThread != null) {
                if (!socketThread.isInterrupted()) {
                    socketThread.interrupt();
                }
                socketThread.join();
                socketThread = null;
            }
            Log.i(TAG, "exitSocketThread，succeed!");
        } catch (Exception e) {
            Log.e(TAG, "exitSocketThread，failed!", e);
        }
    }

    @Override
    public void reconnect() {
        Log.i(TAG, "reconnect");
        if(connState == IMState.Connecting){
            Log.e(TAG, "reconnect, current status is connecting!");
        }else {
            exit();
            start();
        }
    }

    @Override
    public void revive() {
        this.retryCount = 0;
        this.connectFailedTime = -1;
    }

    @Override
    public long getNextReConnectTime(){
        if(retryCount == 0){
            return 0;
        }else if(connectFailedTime == -1){
            return 0;
        }else if(System.currentTimeMillis() < connectFailedTime){
            return 0;
        }else{
            long dur = getReconnectDelay() - (System.currentTimeMillis() - connectFailedTime);
            return dur > MAX_RECONNECT_TIME ? 0 : dur;
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName("IMClient");
        Log.e(TAG, "run...");
        while(!isExit) {
            try {
                // Short-circuit: when already Connected, connect() is not called again.
                if (connState == IMState.Connected || connect()) {
                    if(reader != null) {
                        reader.read();
                    }
                }
            }catch(Exception e){
                Log.e(TAG, "rcv error!", e);
                close();
                if (!isExit) {
                    try {
                        // An interrupt here comes from exitSocketThread; it is swallowed, and the
                        // loop ends because isExit is already true.
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 连接服务器
     */
    private boolean connect() {
        try {
            if(logout){
                Thread.sleep(100);
                return false;
            }
            if(connState == IMState.Disconnecting){
                Thread.sleep(100);
                return false;
            }
            if(!NetworkUtils.isNetworkAvailable(CTX.get())){
                Thread.sleep(100);
                if(connState != IMState.NetworkUnAvailable) {
                    setConnState(IMState.NetworkUnAvailable);
                }
                return false;
            }

            // Network is back after an outage, so the backoff is cleared and the retry happens at
            // once.
            if(connState == IMState.NetworkUnAvailable){
                revive();
            }

            // Still inside the backoff window: report Disconnected and let the loop poll again.
            if(getNextReConnectTime() > 0){
                Thread.sleep(100);
                if(connState != IMState.Disconnected) {
                    setConnState(IMState.Disconnected);
                }
                return false;
            }
            // Incremented before the attempt, so a first failure leaves retryCount 1 and a 2 s
            // wait.
            retryCount++;
            Log.i(TAG, "connect(" + retryCount + ")...");
            setConnState(IMState.Connecting);
            Log.i(TAG, "connect host:"+configuration.getHost()+",port: "+ configuration.getPort());
            socket = socketFactory.createSocket();
            socket.setReuseAddress(true);
            socket.connect(new InetSocketAddress(configuration.getHost(), configuration.getPort()), configuration.getConnectTimeOut());
            // exit() may have been requested while the blocking connect was in progress; the new
            // socket is then dropped.
            if (isExit) {
                Socket s = socket;
                if (s != null) {
                    s.close();
                }
                return false;
            }
            // An SSLSocket from the factory does not check the host name itself, so the default
            // HTTPS verifier does it here. The exception lands in the catch below and counts as a
            // failed attempt.
            if (configuration.isSSLEnable() && socket instanceof SSLSocket
                    && !HttpsURLConnection.getDefaultHostnameVerifier().verify(configuration.getHost(), ((SSLSocket) socket).getSession())) {
                socket.close();
                throw new SSLPeerUnverifiedException("host name mismatch: " + configuration.getHost());
            }
            Log.i(TAG, "connect succeed!");
            this.retryCount = 0;
            this.connectFailedTime = -1;
            // State becomes Connected before the sender exists; send() covers that gap with its
            // null check.
            this.setConnState(IMState.Connected);
            sender = createSender(socket.getOutputStream());
            sender.start();
            if(reader != null){
                reader.exit();
            }
            reader = createReader(socket.getInputStream(), createMessageHandler());
            // AutoSigner.create may return null, in which case nothing signs in automatically.
            autoSigner = AutoSigner.create(this);
            if(autoSigner != null){
                autoSigner.start();
            }
            return true;
        } catch (Exception e) {
            // The failure time recorded here, together with retryCount, sets how long
            // getNextReConnectTime makes the next attempt wait.
            Log.e(TAG, "" +
                    "第" + retryCount + "次连接服务器失败!", e);
            connectFailedTime = System.currentTimeMillis();
            setConnState(IMState.Disconnected);
            return false;
        }
    }

    /**
     * Stops the current signer and returns a fresh one without storing or starting it; the caller
     * owns the result.
     */
    public AutoSigner createAutoSign(){
        if(autoSigner != null){
            autoSigner.exit();
        }
        return AutoSigner.create(this);
    }


    /**
     * Builds a new instance on each call; onReady stores and starts it.
     */
    public Stethoscope createStethoscope(){
        return Stethoscope.create(this);
    }


    /**
     * 关闭连接
     */
    private void close() {
        Log.e(TAG, "close");
        synchronized (exitLock) {
            try {
                if(connState != IMState.Disconnecting){
                    setConnState(IMState.Disconnecting);
                }
                if (autoSigner != null) {
                    autoSigner.exit();
                    autoSigner = null;
                }
                if (stethoscope != null) {
                    stethoscope.exit();
                    stethoscope = null;
                }
                if (sender != null) {
                    sender.exit();
                    sender = null;
                }
                if (reader != null) {
                    reader.exit();
                    reader = null;
                }
                if (socket != null && !socket.isClosed()) {
                    if (socket.isConnected() && !socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                    if (socket.isConnected() && !socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    socket.close();
                    socket = null;
                }
            } catch (Exception e) {
                Log.e(TAG, "exit failed!", e);
            }finally {
                try {resetAllState();
                    disconnect();
                }catch (Exception e){
                    Log.e(TAG, "exit,onDisconnected error!", e);
                }
                Log.e(TAG, "close,success! ");
            }
        }
    }

    /**
     * 连接断开通知
     */
    protected void disconnect(){
        if(connState != IMState.Disconnected) {
            setConnState(IMState.Disconnected);
        }
        IMListener listener = this.listener;
        if(listener != null){
            listener.onDisconnected(this);
        }
    }

    /**
     * 获取若当前已重连接N次需进行延迟一定毫秒才能进行下次重连
     * @return 延时毫秒
     */
    private long getReconnectDelay() {

        switch (retryCount) {
            case 1:     return 2 * 1000;
            case 2:     return 4 * 1000;
            case 3:
            case 4:     return 6 * 1000;
            default:    return 30 * 1000;
        }
    }

    @Override
    public boolean ping(OnSendMessageCallback callback){
        Log.i(TAG, "--> ping");
        IMPacket packet = new IMPacket(Packet.HeadType.PINGREQ, null);
        packet.setCallback(callback);
        return send(packet);
    }

    /**
     * 发送断开连接请求
     */
    private boolean sendDisconnect() {
        Log.i(TAG, "--> sendDisconnect");
        IMPacket packet = new IMPacket(Packet.HeadType.DISCONNECT, null);
        return send(packet);
    }

    @Override
    public boolean sendAction(Packet.Action action) {
        return sendAction(action, null);
    }

    @Override
    public boolean sendAction(Packet.Action action, OnSendMessageCallback<Packet.ActionAck> callback) {
        Log.i(TAG, "--> sendAction");
        IMPacket packet = new IMPacket(Packet.HeadType.ACTION,action);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendActionAck(int actionId, String result) {
        Log.i(TAG, "--> sendActionAck,actionId:" + actionId + ",result:" + result);
        if(sender == null){
            return false;
        }
        Packet.ActionAck.Builder builder = Packet.ActionAck.newBuilder().setId(actionId).setTimestamp(IMServerTime.get());
        if(!TextUtils.isEmpty(result)) {
            builder.setPayload(ByteString.copyFromUtf8(result));
        }
        return sender.send(Packet.HeadType.ACTIONACK, builder.build());
    }

    @Override
    public boolean sendDeliverAck(Packet.Deliver msg){
        Log.i(TAG, "--> sendDeliverAck,sequence:"+msg.getSequence()+",sessionId:"+msg.getSessionID()+",to:"+msg.getTo());
        if(sender == null){
            return false;
        }
        Packet.DeliverAck payload = Packet.DeliverAck.newBuilder()
                                    .setSequence(msg.getSequence())
                                    .setSessionID(msg.getSessionID())
                                    .setTo(msg.getTo())
                                    .build();
        return sender.send(Packet.HeadType.DELIVERACK, payload);
    }

    /**
     * 发送消息
     */
    protected boolean send(IPacket packet){
        if(connState != IMState.Connected){
            Log.e(TAG, "send failed, not connected! id="+packet.getId());
            return false;
        }else if(sender == null){
            Log.e(TAG, "send failed,sender is null! id="+packet.getId());
            return false;
        }
        sender.put(packet);
        return true;
    }

    @Override
    public void onAck(Packet.HeadType type){
        onAck(type, null, null);
    }

    @Override
    public void onAck(Packet.HeadType type, GeneratedMessageLite payload){
        onAck(type, payload, null);
    }

    @Override
    public void onAck(Packet.HeadType type, GeneratedMessageLite payload, ExtMsg ext){
        if(sender != null) {
            sender.ack(type, payload, ext);
        }
    }


    /**
     * The three factories are called once per successful connect, with the new socket's streams.
     */
    public abstract IMessageHandler createMessageHandler();
    public abstract R createReader(InputStream in, IMessageHandler messageHandler);
    public abstract S createSender(OutputStream out);
    protected abstract String getClientName();
    @Override
    public abstract boolean sign(OnSendMessageCallback callback);
    /**
     * Runs on whichever thread changed the state, which may be the socket thread or a caller.
     */
    protected abstract void stateChanged();

    /**
     * Assigned in the constructor from getClientName().
     */
    private String TAG;

}
