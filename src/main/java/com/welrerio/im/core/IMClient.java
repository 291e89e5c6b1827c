/*
 * Runs one instant-messaging connection over a single socket. start() launches a background thread
 * that loops in run(): connect() opens the socket with a growing back-off, then builds a sender, a
 * message handler, a reader and an auto-connector around the socket's streams, and the loop keeps
 * calling the reader. Outgoing packets go through send(), which hands them to the sender only
 * while the connection state is Connected. Server answers come back through onConnectAck and
 * onAck. Connection, sign-in and sync states are three separate fields, and each setter that
 * changes one calls stateChange(), which starts the heartbeat once the required states line up.
 * close() tears the helpers and socket down under exitLock and resets the states, and exit() or
 * logout() also stop the thread, so a configuration and all factories must be set before start().
 */
package com.welrerio.im.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMConnectException;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * The instance is itself the Runnable of the socket thread (start() passes this to new Thread).
 * run() and connect() therefore execute on that thread, while the public send and state methods
 * are called from other threads.
 */
@Route("/im/core")
@Export
public class IMClient implements IClient {
    /**
     * Not final: setClientName replaces it, which changes both the log tag and what getClientName
     * returns.
     */
    private String TAG = "IMClient";
    /**
     * getNextReConnectTime treats any remaining wait above this many milliseconds as zero.
     */
    private static final long MAX_RECONNECT_TIME = 30000;// 最大30秒自动重连一次
    /**
     * Set by exitSocketThread and cleared by start(). run() stops looping once it is true, and
     * connect() checks it under exitLock before creating a socket.
     */
    private boolean isExit;
    /**
     * When true, readiness needs only Connected plus Signed. Otherwise syncState must also be 2.
     */
    private boolean noSync;
    /**
     * Set true at the end of onReady and false by resetAllState. exit() sends a disconnect packet
     * only while it is true.
     */
    private boolean isReady;
    private String imUserId;
    /**
     * Wall-clock time in milliseconds of the last failed connect attempt, or -1 when there is
     * none. Together with retryCount it drives the back-off.
     */
    private long connectFailedTime;
    private IReader reader;
    private ISender sender;
    private Socket socket;
    private Thread socketThread;

    private String imToken;
    /**
     * Number of connect attempts since the last success or revive(). It is incremented before each
     * attempt and selects the delay in getReconnectDelay.
     */
    private int retryCount;
    /**
     * Set true by logout() and cleared nowhere in this class. While it is true, connect() only
     * sleeps and returns false, so the socket thread idles instead of reconnecting.
     */
    protected boolean logout;
    private int connState;
    private int signState;
    private int syncState;
    /**
     * Set true on the first ready state and sent as the reconned flag in later connect requests.
     * logout() clears it.
     */
    private boolean isReConned;

    /**
     * sendConnect and sendCrConnect reset it to null, and onConnectAck fills it in.
     * syncWaitConnectACK polls it to see that an answer has arrived.
     */
    private Packet.ConnAckCode connAckCode; //连接结果，用于同步等待结果时候 处理逻辑

    private IConfiguration configuration;
    private IMServerTime serverTime;
    private IClient.OnConnectListener connectListener;
    private IClient.OnServerTimeChangeListener onServerTimeChangeListener;

    private IMessageHandler handler;
    private IMessageHandler.Factory handlerFactory;
    private ISender.Factory senderFactory;
    private IReader.Factory readerFactory;
    private IHeartbeat heartbeat;
    private IHeartbeat.Factory heartbeatFactory;
    private IAutoConnector autoConnector;
    private IAutoConnector.Factory autoConnectorFactory;

    /**
     * Guards socket creation in connect() against close(), so the two cannot interleave.
     */
    private final Object exitLock = new Object();
    private IMActionCallback actionCallback;
    /**
     * Starts as a plain TCP factory. start() may replace it with an SSL factory or with one
     * supplied by the configuration, and the configuration's factory wins when both apply.
     */
    private SocketFactory socketFactory = SocketFactory.getDefault();


    public IMClient() {
        isExit = false;
        connState = IMState.Disconnected;
        signState = IMSignState.SignOut;
        syncState = 0;
        reader = null;
        handler = null;
        noSync = false;
        serverTime = new IMServerTime();
        isReady = false;
        isReConned = false;
    }

    @Override
    public String getImUserId() {
        return imUserId;
    }

    @Override
    public long getServerTime() {
        return serverTime.get();
    }

    @Override
    public IClient setServerTime(long serverTime) {
        // The listener fires only when IMServerTime.set returns true, and it receives the value
        // read back from serverTime rather than the argument.
        if (this.serverTime.set(serverTime) && onServerTimeChangeListener != null) {
            onServerTimeChangeListener.onChange(this.serverTime.get());
        }
        return this;
    }

    @Override
    public String getImToken() {
        return imToken;
    }

    @Override
    public IClient setImToken(String imToken) {
        // A null or empty token is ignored, so the previously stored token stays in use.
        if (!TextUtils.isEmpty(imToken)) {
            this.imToken = imToken;
        }
        return this;
    }

    @Override
    public boolean isNoSync() {
        return noSync;
    }

    @Override
    public IClient setNoSync(boolean noSync) {
        this.noSync = noSync;
        return this;
    }

    @Override
    public ISender getSender() {
        return sender;
    }

    @Override
    public IHeartbeat getHeartbeat() {
        return heartbeat;
    }

    @Override
    public boolean isReConned() {
        return this.isReConned;
    }

    @Override
    public IMessageHandler getHandler() {
        return handler;
    }

    @Override
    public boolean isLogged() {
        // Reflects only the logout flag, not whether a socket is connected or signed in.
        return !logout;
    }

    @Override
    public boolean isLogout() {
        return logout;
    }

    @Override
    public IAutoConnector.Factory getAutoConnectorFactory() {
        return autoConnectorFactory;
    }

    @Override
    public IClient setAutoConnectorFactory(IAutoConnector.Factory autoConnectorFactory) {
        this.autoConnectorFactory = autoConnectorFactory;
        return this;
    }

    @Override
    public IClient setConnectListener(IClient.OnConnectListener connectListener) {
        this.connectListener = connectListener;
        return this;
    }

    @Override
    public IClient setServerTimeChangeListener(OnServerTimeChangeListener serverTimeChangeListener) {
        this.onServerTimeChangeListener = serverTimeChangeListener;
        return this;
    }

    @Override
    public IMessageHandler.Factory getHandlerFactory() {
        return handlerFactory;
    }

    @Override
    public IClient setHandlerFactory(IMessageHandler.Factory handlerFactory) {
        this.handlerFactory = handlerFactory;
        return this;
    }

    @Override
    public ISender.Factory getSenderFactory() {
        return senderFactory;
    }

    @Override
    public IClient setSenderFactory(ISender.Factory senderFactory) {
        this.senderFactory = senderFactory;
        return this;
    }

    @Override
    public IReader.Factory getReaderFactory() {
        return readerFactory;
    }

    @Override
    public IClient setReaderFactory(IReader.Factory readerFactory) {
        this.readerFactory = readerFactory;
        return this;
    }

    @Override
    public IHeartbeat.Factory getHeartbeatFactory() {
        return heartbeatFactory;
    }

    @Override
    public IClient setHeartbeatFactory(IHeartbeat.Factory heartbeatFactory) {
        this.heartbeatFactory = heartbeatFactory;
        return this;
    }

    @Override
    public String getClientName() {
        return TAG;
    }

    @Override
    public IClient setClientName(String clientName) {
        this.TAG = clientName;
        return this;
    }

    @Override
    public IClient setConfiguration(IConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    @Override
    public IConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void init(Bundle param) {
    }

    /**
     * If the SSL context cannot be created or initialised, the error is only logged and
     * socketFactory keeps its previous value, so the connection proceeds without TLS.
     */
    private void initSSlSocket() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            IMLogger.e(TAG, "initSSlSocket", e);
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

    @Override
    public void setConnState(int connState) {
        // Each of the three setters returns early on an unchanged value, so stateChange and the
        // listener run only on a real transition.
        if (this.connState == connState)
            return;
        this.connState = connState;
        stateChange();
    }

    @Override
    public void setSignState(int signState) {
        if (this.signState == signState)
            return;
        this.signState = signState;
        stateChange();
    }

    @Override
    public void setSyncState(int syncState) {
        if (this.syncState == syncState)
            return;
        this.syncState = syncState;
        stateChange();
    }

    /**
     * onReady runs on every transition for which the condition holds, not only the first. For
     * example, with noSync true, a syncState change from 1 to 2 while Connected and Signed calls
     * it again and restarts the heartbeat.
     */
    private void stateChange() {
        IMLogger.i(TAG, "setSyncState,imState=" + connState + ",signState=" + signState + ",syncState=" + syncState);
        if (noSync) {
            if (connState == IMState.Connected && signState == IMSignState.Signed) {
                onReady();
            }
        } else {
            if (connState == IMState.Connected && signState == IMSignState.Signed && syncState == 2) {
                onReady();
            }
        }
        // Listener exceptions are caught and logged so that a failing listener cannot abort the
        // setter that triggered the change.
        if (null != connectListener) {
            try {
                connectListener.stateChanged(this, connState, signState, syncState);
            } catch (Exception e) {
                IMLogger.e(TAG, "stateChanged,error!", e);
            }
        }
    }

    @Override
    public int getSyncState() {
        return syncState;
    }

    /**
     * Writes the fields directly, bypassing the setters, and then sends one combined notification.
     * Listeners therefore see Disconnected, SignOut and sync 0 together.
     */
    private void resetAllState() {
        connState = IMState.Disconnected;
        signState = IMSignState.SignOut;
        syncState = 0;
        isReady = false;
        stateChange();
    }

    @SuppressLint("CheckResult")
    protected void onReady() {
        IMLogger.i(TAG, "onReady");

        isReConned = true;
        startHeartbeat();
        isReady = true;
        IMLogger.i(TAG, " --------------------  Ready -------------------- ");

        //通知连接监听
        if (connectListener != null) {
            connectListener.onConnected(this);
        }
    }

    @Override
    public boolean onConnectAck(String uid, Packet.ConnAckCode code) {
        boolean flag = false;
        IMLogger.i(TAG, "onConnectAck,uid=" + uid + ",code:" + code + ",msg:" + getConnACKMessage(code));
        if (code == Packet.ConnAckCode.ACCEPTED || code == Packet.ConnAckCode.LOCAL_DATA_NEED_SYNC) {
            //登录成功
            flag = true;

            this.imUserId = uid;
            setSignState(IMSignState.Signed);
        } else {
            setSignState(IMSignState.SignOut);

            //通知错误信息
            if (connectListener != null) {
                connectListener.onFailed(this, code.getNumber(), getConnACKMessage(code));
            }

            // The 3 s sleep comes before connAckCode is stored. A caller blocked in
            // syncWaitConnectACK therefore learns of a refused login about 3 s after the listener
            // was told.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.connAckCode = code;
        return flag;
    }

    /**
     * Maps each known code to a Chinese message for users. Codes without a case, and a code that
     * matches no case, fall through to the generic text that embeds the code.
     */
    protected String getConnACKMessage(Packet.ConnAckCode code) {
        switch (code) {
            case ACCEPTED:
                return "连接成功";
            case CLIENTED_REJECTED:
                return "客户端ID不合法";
            case SERVER_UNAVAILABLE:
                return "服务端拒绝";
            case TOKEN_EXPIRY:
                return "token失效";
            case LOGINED:
                return "已在其他设备登录";
            case UPGRADE:
                return "客户端需强制升级";
            case LOCAL_DATA_NEED_SYNC:
                return "客户端本地数据需同步";
            case CHATROOM_NORMAL_DISSOLVED:
                return "聊天室主动结束";
            case CHATROOM_OUTAGE_DISSOLVED:
                return "聊天室断流超时结束";
            case CHATROOM_EXPIRE_DISSOLVED:
                return "聊天室到了计划结束时间";
            case CHATROOM_ILLEGAL_DISSOLVED:
                return "直播因违规结束";
        }
        return "未知错误(" + code + ")";
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    /**
     * configuration must be non-null here. The socket factory choice and the retryCount and
     * connectFailedTime reset happen before the state check, so calling start() while already
     * connecting still resets the back-off.
     */
    @Override
    public synchronized IClient start() {
        IMLogger.i(TAG, "start");

        if (configuration.isSSLEnable()) {
            initSSlSocket();
        }

        if (configuration.getSocketFactory() != null) {
            socketFactory = configuration.getSocketFactory();
        }

        isExit = false;
        retryCount = 0;
        connectFailedTime = -1;

        // Only a Disconnected client starts a new thread. Any other state just logs and returns.
        if (getConnState() != IMState.Disconnected) {
            IMLogger.e(TAG, "start error! connState:" + connState);
            return this;
        }

        setConnState(IMState.Connecting);

        // Tearing down an old thread runs close(), which moves the state through Disconnecting
        // back to Disconnected. connect() then sets Connecting again on the new thread's first
        // attempt.
        if (socketThread != null)
            exitSocketThread();

        // Cleared again because exitSocketThread has just set it to true.
        isExit = false;
        socketThread = new Thread(this);
        socketThread.start();

        return this;
    }

    /**
     * Polls every 100 ms. A timeout of 0 waits forever; with timeout 5000 it gives up after about
     * 50 polls and returns false. Once a code arrives it returns true only if isReady(), and
     * otherwise throws IMConnectException with that code's number and message.
     */
    @Override
    public boolean syncWaitConnectACK(long start, long timeout) throws InterruptedException, IMException {
        while (true) {
            if (timeout == 0 || System.currentTimeMillis() - start < timeout) {
                if (connAckCode == null) {
                    Thread.sleep(100);
                } else {
                    if (isReady()) {
                        return true;
                    }
                    throw new IMConnectException(connAckCode.getNumber(), getConnACKMessage(connAckCode));
                }
            } else {
                return false;
            }
        }
    }

    /**
     * The listener and action callback are cleared before exit(), so the onDisconnected raised
     * during teardown never reaches them. The logout flag then keeps connect() idle.
     */
    @Override
    public synchronized void logout() {
        IMLogger.i(TAG, "logout...");
        logout = true;
        isReConned = false;
        connectListener = null;
        actionCallback = null;
        exit();
        IMLogger.i(TAG, "logout succeed!!!");
    }

    /**
     * The disconnect packet is only queued on the sender, and only when ready. Errors during
     * teardown are logged rather than thrown, so callers cannot tell whether it succeeded.
     */
    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        try {
            if (isReady()) {
                sendDisconnect();
                setConnState(IMState.Disconnecting);
            }

            exitSocketThread();
        } catch (Exception e) {
            IMLogger.e(TAG, "exit,error!", e);
        } finally {
            IMLogger.i(TAG, "exit,success!");
        }
    }

    /**
     * isExit is set first so run() stops looping. close() closes the socket, which ends a read
     * blocked on it, and the interrupt wakes any sleep. join() then waits for the thread before
     * the field is cleared.
     */
    private void exitSocketThread() {
        IMLogger.i(TAG, "exitSocketThread");
        try {
            isExit = true;
            close();
            if (null != socketThread) {
                if (!socketThread.isInterrupted())
                    socketThread.interrupt();
                socketThread.join();
                socketThread = null;
            }
            IMLogger.i(TAG, "exitSocketThread，succeed!");
        } catch (Exception e) {
            IMLogger.e(TAG, "exitSocketThread，failed!", e);
        }
    }

    @Override
    public Observable<Boolean> reconnect() {
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            IMLogger.i(TAG, "reconnect");
            if (connState == IMState.Connecting) {
                IMLogger.e(TAG, "reconnect, current status is connecting!");
                return;
            }
            exit();
            start();
            emitter.onNext(true);
            emitter.onComplete();
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    @Override
    public void revive() {
        retryCount = 0;
        connectFailedTime = -1;
    }

    @Override
    public long getNextReConnectTime() {
        if (retryCount == 0) {
            return 0;
        }

        if (connectFailedTime == -1) {
            return 0;
        }

        if (System.currentTimeMillis() < connectFailedTime) {
            return 0;
        }

        // Once the back-off has fully elapsed, this becomes zero or negative, and connect()
        // proceeds because it only waits on a positive value.
        long delay = getReconnectDelay() - (System.currentTimeMillis() - connectFailedTime);
        if (delay > MAX_RECONNECT_TIME) {
            return 0;
        }

        return delay;
    }

    /*
     * 接收线程 与服务器连线 读取输入流 将获取的报文处理为消息 数据解析
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Thread.currentThread().setName("IMClient");
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            try {
                if (connState == IMState.Connected || connect()) {
                    if (reader != null) {
                        reader.read();
                    }
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "rcv error!", e);
                if (!isExit) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                close();
            }
        }
    }

    /**
     * Returns true only after the socket is connected and all helpers are running. Each waiting
     * branch sleeps 100 ms and returns false, so run() polls about ten times a second while idle.
     */
    private boolean connect() {
        try {
            if (logout) {
                Thread.sleep(100);
                return false;
            }

            if (connState == IMState.Disconnecting) {
                Thread.sleep(100);
                return false;
            }

            // 如果网络断开，就不进行连接
            if (!HardwareUtils.isNetworkAvailable(IMContext.get().getContext())) {
                Thread.sleep(100);

                // 如果非网络状态，进行设置
                if (connState != IMState.NetworkUnAvailable) {
                    setConnState(IMState.NetworkUnAvailable);
                }
                return false;
            }

            // 网络恢复后重置重连计数
            if (connState == IMState.NetworkUnAvailable) {
                revive();
            }

            // While the back-off runs, the state is reported as Disconnected rather than
            // Connecting.
            if (getNextReConnectTime() > 0) {
                Thread.sleep(100);
                if (connState != IMState.Disconnected) {
                    setConnState(IMState.Disconnected);
                }
                return false;
            }

            // The increment precedes the attempt, so the delay after the first failure uses case 1
            // (2 s). The fifth and later failures wait 30 s.
            retryCount++;
            IMLogger.i(TAG, "connect(" + retryCount + ")...");
            setConnState(IMState.Connecting);
            IMLogger.i(TAG, "connect host:" + configuration.getHost() + ",port: " + configuration.getPort());
            // Made under exitLock, and not once exiting: an exit's close() either closes this
            // socket or finds no new one made, so join() never waits on a read that nothing ends.
            synchronized (exitLock) {
                if (isExit) {
                    return false;
                }
                socket = socketFactory.createSocket();
            }
            socket.setReuseAddress(true);
            // The timeout comes from the configuration. By the Socket API, a value of 0 means no
            // timeout.
            socket.connect(new InetSocketAddress(configuration.getHost(), configuration.getPort()), configuration.getConnectTimeOut());
            // For a TLS socket, this runs the handshake and the hostname check before the
            // connection counts as made.
            verifyHostname(socket, configuration.getHost());
            IMLogger.i(TAG, "connect succeed!");
            // A success resets the back-off so the next failure starts again at 2 s.
            retryCount = 0;
            connectFailedTime = -1;
            // Connected is set before the helpers exist. The reader is created last, and it is
            // only read by run() after connect() returns true.
            setConnState(IMState.Connected);
            this.startSender(socket.getOutputStream());
            this.startHandler();
            this.startReader(socket.getInputStream());

            this.startAutoConnector();
            return true;
        } catch (Exception e) {
            IMLogger.e(TAG, "第" + retryCount + "次连接服务器失败!", e);
            connectFailedTime = System.currentTimeMillis();
            setConnState(IMState.Disconnected);
            return false;
        }
    }

    /**
     * A plain socket is accepted as is. For a TLS socket, the platform's default HTTPS hostname
     * verifier checks the session against the configured host, and a mismatch closes the socket
     * and throws, which connect() treats as a failed attempt.
     */
    private void verifyHostname(Socket socket, String host) throws java.io.IOException {
        if (!(socket instanceof SSLSocket)) {
            return;
        }
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException("hostname verification failed: " + host);
        }
    }

    /**
     * Each start helper closes the previous instance first, so at most one of each exists. It
     * throws IllegalArgumentException when its factory is unset.
     */
    private void startSender(OutputStream out) {
        IMLogger.i(TAG, "startSender");
        closeSender();

        if (senderFactory == null) {
            throw new IllegalArgumentException("senderFactory is null!");
        }

        sender = senderFactory.create();
        sender.init(out);
        sender.start();
    }

    private void startHandler() {
        IMLogger.i(TAG, "startHandler");
        closeHandler();

        if (handlerFactory == null) {
            throw new IllegalArgumentException("handlerFactory is null!");
        }

        // The handler is given this client when created.
        handler = handlerFactory.create(this);
        handler.start();
    }

    private void startReader(InputStream in) {
        IMLogger.i(TAG, "startReader");
        closeReader();

        if (readerFactory == null) {
            throw new IllegalArgumentException("readerFactory is null!");
        }

        reader = readerFactory.create();
        reader.init(in);
        // The callback reads the handler field at delivery time, so frames arriving after
        // closeHandler has nulled it are dropped.
        reader.setCallback((type, payload) -> {
            if (handler != null) {
                handler.add(type, payload);
            }
        });
    }

    private void startAutoConnector() {
        closeAutoConnector();

        if (autoConnectorFactory == null) {
            throw new IllegalArgumentException("autoConnectorFactory is null!");
        }

        autoConnector = autoConnectorFactory.create();
        autoConnector.init(this);
        autoConnector.start();
    }

    /**
     * Called only from onReady, so heartbeats begin after sign-in (and sync unless noSync), not
     * when the socket connects.
     */
    private void startHeartbeat() {
        closeHeartbeat();

        if (heartbeatFactory == null) {
            throw new IllegalArgumentException("heartbeatFactory is null!");
        }

        heartbeat = heartbeatFactory.create();
        heartbeat.init(this);
        heartbeat.start();
    }

    /**
     * The close helpers call exit or close on their instance and null the field. A second call
     * does nothing.
     */
    private void closeSender() {
        IMLogger.i(TAG, "closeSender");

        if (null != sender) {
            sender.exit();
            sender = null;
        }
    }

    private void closeHandler() {
        IMLogger.i(TAG, "closeHandler");

        if (null != handler) {
            handler.close();
            handler = null;
        }
    }

    private void closeReader() {
        IMLogger.i(TAG, "closeReader");
        if (null != reader) {
            reader.exit();
            reader = null;
        }
    }

    private void closeHeartbeat() {
        IMLogger.i(TAG, "closeHeartbeat");
        if (null != heartbeat) {
            heartbeat.exit();
            heartbeat = null;
        }
    }

    private void closeAutoConnector() {
        IMLogger.i(TAG, "closeAutoConnector");
        if (null != autoConnector) {
            autoConnector.exit();
            autoConnector = null;
        }
    }

    /*
     * 关闭所有资源
     */
    private void close() {
        IMLogger.e(TAG, "close");
        synchronized (exitLock) {
            try {
                if (connState != IMState.Disconnecting) {
                    setConnState(IMState.Disconnecting);
                }

                closeAutoConnector();
                closeHeartbeat();
                closeSender();
                closeReader();
                closeHandler();

                // A socket still connecting is closed too, so its connect() fails.
                if (null != socket && !socket.isClosed()) {
                    // Shutting down input or output on a socket that never connected would throw,
                    // so only connected sockets are shut down before close().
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
                IMLogger.e(TAG, "exit failed!", e);
            } finally {
                try {
                    resetAllState();
                    disconnect();
                } catch (Exception e) {
                    IMLogger.e(TAG, "exit,onDisconnected error!", e);
                }
                IMLogger.e(TAG, "close,success! ");
            }
        }
    }

    /**
     * When called from close(), resetAllState has already set Disconnected, so only the listener
     * call takes effect here.
     */
    protected void disconnect() {
        if (connState != IMState.Disconnected) {
            setConnState(IMState.Disconnected);
        }

        if (connectListener != null) {
            connectListener.onDisconnected(this);
        }
    }

    /**
     * 获取重连等待时间，按重试次数递增：2s, 4s, 6s, 6s，之后 30s
     *
     * @return 重连延迟等待时间
     */
    private long getReconnectDelay() {
        long reconnectDelay;
        switch (retryCount) {
            case 1:
                reconnectDelay = 2 * 1000;
                break;
            case 2:
                reconnectDelay = 4 * 1000;
                break;
            case 3:
            case 4:
                reconnectDelay = 6 * 1000;
                break;
            default:
                reconnectDelay = 30 * 1000;
                break;
        }

        return reconnectDelay;
    }

    /**
     * 发送连接请求
     */
    @Override
    public boolean sendConnect(int imVersion, long maxSequenceTime, long maxSequence, OnSendMessageCallback callback) {
        if (TextUtils.isEmpty(imToken)) {
            IMLogger.e(TAG, "--> sendConnect,token can't empty!");
            return false;
        }

        if (sender == null) {
            return false;
        }

        connAckCode = null;

        // maxSequenceTime is sent as the last super-group update time, and the VIP level is always
        // 0.
        IMLogger.e(TAG, "--> sendConnect,imVersion:" + imVersion + ",isReConned:" + isReConned + ",maxSequence:" + maxSequence + ",maxSequenceTime:" + maxSequenceTime);
        Packet.Connect connect = Packet.Connect.newBuilder()
                .setClientid(IMGlobalSettings.get().getClientId())
                .setVersion(imVersion)
                .setToken(imToken)
                .setKeepAlive(configuration.getKeepAlive())
                .setVipLevel(0)
                .setReconned(isReConned)
                .setLastSuperGroupUpdateTime(maxSequenceTime)
                .setSequence(maxSequence)
                .setOs(Packet.OsType.ANDROID)
                .build();
        IMPacket packet = new IMPacket(Packet.HeadType.CONNECT, connect);
        packet.setCallback(callback);
        setSignState(IMSignState.Signing);
        if (!send(packet)) {
            setSignState(IMSignState.SignOut);
            return false;
        }
        return true;
    }

    /**
     * 聊天室连接请求
     */
    @Override
    public boolean sendCrConnect(int imVersion, long maxSequence, String roomId, String roomPwd, OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendCrConnect");
        if (TextUtils.isEmpty(imToken)) {
            IMLogger.e(TAG, "--> sendCrConnect,token can't empty!");
            return false;
        }

        connAckCode = null;

        IMLogger.e(TAG, "--> sendCrConnect,imVersion:" + imVersion + ",isReConned:" + isReConned + ",maxSequence:" + maxSequence);
        Packet.CrConnect connect = Packet.CrConnect.newBuilder()
                .setClientid(IMGlobalSettings.get().getClientId())
                .setVersion(imVersion)
                .setKeepAlive(configuration.getKeepAlive())
                .setToken(imToken)
                .setReconned(isReConned)
                .setSequence(maxSequence)
                .setRoomId(roomId)
                .setRoomPwd(roomPwd)
                .setOs(Packet.OsType.ANDROID)
                .build();
        IMPacket packet = new IMPacket(Packet.HeadType.CRCONNECT, connect);
        packet.setCallback(callback);
        setSignState(IMSignState.Signing);
        if (!send(packet)) {
            setSignState(IMSignState.SignOut);
            return false;
        }
        return true;
    }

    /**
     * 心跳发送
     */
    @Override
    public boolean ping(OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> ping");
        IMPacket packet = new IMPacket(Packet.HeadType.PINGREQ, null);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendSyncAck(Packet.Sync sync) {
        IMLogger.i(TAG, "--> sendSyncAck,sessionId:" + sync.getSessionid());
        if (sender == null) {
            return false;
        }

        Packet.SyncACK ack = Packet.SyncACK.newBuilder().setSessionid(sync.getSessionid()).build();
        return sender.send(Packet.HeadType.SYNCACK, ack);
    }


    /**
     * 发送主动断开
     */
    private boolean sendDisconnect() {
        IMLogger.i(TAG, "--> sendDisconnect");
        return send(new IMPacket(Packet.HeadType.DISCONNECT, null));
    }

    @Override
    public boolean sendSubmit(int id, boolean dup, String to, String content, int type, boolean atAll, List<String> as, int toType, String notifyContent, Packet.Antispam antispam, Object tag, OnSendMessageCallback callback) {
        Packet.Submit.Builder builder = Packet.Submit.newBuilder()
                .setId(id).setDup(dup)
                .setTo(to).setPayload(ByteString.copyFromUtf8(content))
                .setMsgType(Packet.MsgType.forNumber(type))
                .setIsatall(atAll)
                .setToType(Packet.UserType.forNumber(toType));
        if (as != null) {
            builder.addAllAts(as);
        }
        if (!TextUtils.isEmpty(notifyContent)) {
            builder.setNotifyContent(notifyContent);
        }
        if (antispam != null) {
            builder.setAntispam(antispam);
        }
        Packet.Submit submit = builder.build();
        return sendSubmit(submit, tag, callback);
    }

    @Override
    public boolean sendSubmit(Packet.Submit submit, Object tag, OnSendMessageCallback callback) {
        IMLogger.i(TAG, "sendSubmit:" + submit.toString());
        IMPacket packet = new IMPacket(Packet.HeadType.SUBMIT, submit);
        packet.setTag(tag);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendCrSubmit(int id, String to, String content, boolean atAll, List<String> as, OnSendMessageCallback callback) {
        Packet.CrSubmit.Builder builder = Packet.CrSubmit.newBuilder().setId(id).setDup(false).setTo(to).setPayload(ByteString.copyFromUtf8(content)).setMsgType(Packet.MsgType.forNumber(3)).setIsatall(atAll).setToType(Packet.UserType.NATURAL);
        if (as != null) {
            builder.addAllAts(as);
        }
        Packet.CrSubmit sub = builder.build();

        IPacket packet = new IMPacket(Packet.HeadType.CRSUBMIT, sub);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendCrSubmit(Packet.CrSubmit submit, OnSendMessageCallback callback) {
        IPacket packet = new IMPacket(Packet.HeadType.CRSUBMIT, submit);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendAction(Packet.Action action) {
        return sendAction(action, null);
    }

    @Override
    public boolean sendAction(Packet.Action action, OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendAction");
        IMPacket packet = new IMPacket(Packet.HeadType.ACTION, action);
        packet.setCallback(callback);
        return send(packet);
    }

    @Override
    public boolean sendActionAck(int actionId, String content) {
        IMLogger.i(TAG, "--> sendActionAck,actionId:" + actionId + ",result:" + content);
        if (sender == null) {
            return false;
        }

        Packet.ActionAck.Builder builder = Packet.ActionAck.newBuilder().setId(actionId).setTimestamp(serverTime.get());
        if (!TextUtils.isEmpty(content)) {
            builder.setPayload(ByteString.copyFromUtf8(content));
        }
        Packet.ActionAck ack = builder.build();

        return sender.send(Packet.HeadType.ACTIONACK, ack);
    }

    @Override
    public boolean sendDeliverAck(Packet.Deliver deliver) {
        IMLogger.i(TAG, "--> sendDeliverAck,sequence:" + deliver.getSequence() + ",sessionId:" + deliver.getSessionID() + ",to:" + deliver.getTo());
        if (sender == null) {
            return false;
        }

        Packet.DeliverAck ack = Packet.DeliverAck.newBuilder().setSequence(deliver.getSequence()).setSessionID(deliver.getSessionID()).setTo(deliver.getTo()).build();
        return sender.send(Packet.HeadType.DELIVERACK, ack);
    }

    @Override
    public boolean sendCrDeliverAck(Packet.CrDeliver deliver) {
        IMLogger.i(TAG, "sendDeliverAck,sequence:" + deliver.getSequence() + ",sessionId:" + deliver.getSessionID() + ",to:" + deliver.getTo());
        if (sender == null) {
            IMLogger.e(TAG, "sendDeliverAck,sender is null!");
            return false;
        }

        Packet.CrDeliverAck ack = Packet.CrDeliverAck.newBuilder().setSequence(deliver.getSequence()).setSessionID(deliver.getSessionID()).setTo(deliver.getTo()).build();

        return sender.send(Packet.HeadType.CRDELIVERACK, ack);
    }

    @Override
    public boolean send(IPacket packet) {
        if (connState != IMState.Connected) {
            IMLogger.e(TAG, "send,failed! not connected! id=" + packet.getId());

            if (packet.getCallback() != null) {
                packet.getCallback().onFailed(new IMException("与服务器断开连接!"));
            }
            return false;
        }

        if (sender == null) {
            IMLogger.e(TAG, "send,failed! sender is null! id=" + packet.getId());

            if (packet.getCallback() != null) {
                packet.getCallback().onFailed(new IMException("sender is null!"));
            }
            return false;
        }
        sender.put(packet);
        return true;
    }

    @Override
    public void onAck(Packet.HeadType ackType) {
        onAck(ackType, null, null);
    }

    @Override
    public void onAck(Packet.HeadType ackType, GeneratedMessageLite<?, ?> msg) {
        onAck(ackType, msg, null);
    }

    @Override
    public void onAck(Packet.HeadType ackType, GeneratedMessageLite<?, ?> msg, ExtMsg extMsg) {
        if (null != sender) {
            sender.ack(ackType, msg, extMsg);
        }
    }

    @Override
    public IClient setActionCallback(IMActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        return this;
    }

    @Override
    public void notifyActionCallback(int actionId, boolean isSuccess, int errCode, String errMsg) {
        if (actionCallback != null) {
            String result = actionCallback.process(isSuccess, errCode, errMsg);
            sendActionAck(actionId, result);
        }
    }
}
