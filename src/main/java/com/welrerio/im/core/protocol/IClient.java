/*
 * Router-served contract for one IM connection; it is Runnable, so its socket loop can run on a
 * thread. The client is assembled from factories for its message handler, sender, reader,
 * heartbeat and auto connector, plus a configuration, and is then started. Callers wait for the
 * connect ack, send typed packets that mostly take an OnSendMessageCallback, and hand acks back
 * through onAck. Connection, sign and sync progress are three separate integer states, reported
 * together to OnConnectListener.
 */
package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;

import java.util.List;

/**
 * The IM connection: its socket thread, states (connection 0 closed, 1 closing, 2 connecting,
 * 3 connected, 4 no network; sign and sync 0 none, 1 running, 2 done) and the packets it sends.
 */
public interface IClient extends Runnable, IRouteService {
    String getImUserId();

    long getServerTime();

    IClient setServerTime(long serverTime);

    String getImToken();

    IClient setImToken(String imToken);

    boolean isNoSync();

    IClient setNoSync(boolean noSync);

    ISender getSender();

    IHeartbeat getHeartbeat();

    boolean isReConned();

    IMessageHandler getHandler();

    boolean isLogged();

    boolean isLogout();

    IAutoConnector.Factory getAutoConnectorFactory();

    IClient setAutoConnectorFactory(IAutoConnector.Factory autoConnectorFactory);

    IClient setConnectListener(OnConnectListener connectListener);

    IClient setServerTimeChangeListener(OnServerTimeChangeListener serverTimeChangeListener);

    IMessageHandler.Factory getHandlerFactory();

    IClient setHandlerFactory(IMessageHandler.Factory handlerFactory);

    ISender.Factory getSenderFactory();

    IClient setSenderFactory(ISender.Factory senderFactory);

    IReader.Factory getReaderFactory();

    IClient setReaderFactory(IReader.Factory readerFactory);

    IHeartbeat.Factory getHeartbeatFactory();

    IClient setHeartbeatFactory(IHeartbeat.Factory heartbeatFactory);

    String getClientName();

    IClient setClientName(String clientName);

    IClient setConfiguration(IConfiguration configuration);

    IConfiguration getConfiguration();

    /**
     * Holds one of the connection values in the class comment, from 0 closed to 4 no network; sign
     * and sync states use 0 none, 1 running, 2 done.
     */
    int getConnState();

    int getSignState();

    int getSyncState();

    void setConnState(int connState);

    void setSignState(int signState);

    void setSyncState(int syncState);

    boolean onConnectAck(String uid, Packet.ConnAckCode code);

    boolean isReady();

    IClient start();

    /**
     * Blocks while it waits for the connect ack, from the given start for the given timeout; it
     * can be interrupted or fail with an IMException.
     */
    boolean syncWaitConnectACK(long start, long timeout) throws InterruptedException, IMException;

    void logout();

    void exit();

    Observable<Boolean> reconnect();

    void revive();

    long getNextReConnectTime();

    /**
     * Sign-in request carrying the IM version and the highest sequence with its time, the same
     * values IUserSettings keeps.
     */
    boolean sendConnect(int imVersion, long maxSequenceTime, long maxSequence, OnSendMessageCallback callback);

    /**
     * Cr form of connect: it takes a room id and password in place of the sequence time.
     */
    boolean sendCrConnect(int imVersion, long maxSequence, String roomId, String roomPwd, OnSendMessageCallback callback);

    boolean ping(OnSendMessageCallback callback);

    boolean sendSyncAck(Packet.Sync sync);

    /**
     * Builds a submit packet from loose fields: local id, duplicate flag, recipient and its type,
     * content and type, mention data, notify text and antispam data, plus an opaque tag.
     */
    boolean sendSubmit(int id, boolean dup, String to, String content, int type, boolean atAll, List<String> as, int toType, String notifyContent, Packet.Antispam antispam, Object tag, OnSendMessageCallback callback);

    boolean sendSubmit(Packet.Submit submit, Object tag, OnSendMessageCallback callback);

    boolean sendCrSubmit(int id, String to, String content, boolean atAll, List<String> as, OnSendMessageCallback callback);

    boolean sendCrSubmit(Packet.CrSubmit submit, OnSendMessageCallback callback);

    boolean sendAction(Packet.Action action);

    boolean sendAction(Packet.Action action, OnSendMessageCallback callback);

    boolean sendActionAck(int actionId, String content);

    boolean sendDeliverAck(Packet.Deliver deliver);

    boolean sendCrDeliverAck(Packet.CrDeliver deliver);

    boolean send(IPacket packet);

    /**
     * The three overloads let an ack arrive with no body, with a protobuf body, or also with an
     * ExtMsg that carries the server's rejection code and description.
     */
    void onAck(Packet.HeadType ackType);

    void onAck(Packet.HeadType ackType, GeneratedMessageLite<?, ?> msg);

    void onAck(Packet.HeadType ackType, GeneratedMessageLite<?, ?> msg, ExtMsg extMsg);

    IClient setActionCallback(IMActionCallback actionCallback);

    /**
     * Reports an action's outcome by its id to the callback set with setActionCallback.
     */
    void notifyActionCallback(int actionId, boolean isSuccess, int errCode, String errMsg);

    interface OnConnectListener {
        /**
         * Gets all three states in one call, so a listener can show combined progress.
         */
        void stateChanged(IClient client, int connState, int signState, int syncState);

        void onConnected(IClient client);

        void onFailed(IClient client, int code, String message);

        void onDisconnected(IClient client);
    }

    interface OnServerTimeChangeListener {
        void onChange(long serverTime);
    }
}
