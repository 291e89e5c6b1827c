/*
 * Live-room chat client built on AbsClient. sign sends a CRCONNECT packet with the token, room id
 * and password, onConnectAck records the outcome in connAckCode, and syncWaitConnectACK polls that
 * field to block a caller until the room is entered, refused, or time runs out. Incoming messages
 * and actions arrive from LiveHandler through this object, which shortens the heartbeat interval
 * and forwards them to the listener set by setMessageListener. Chat messages go out as CRSUBMIT
 * packets with a 16-bit wrapping id; delivery receipts are written straight to the LiveSender.
 */
package com.welrerio.im.live.core;

import android.text.TextUtils;

import com.welrerio.im.basic.Configuration;
import com.welrerio.im.basic.IMException;
import com.welrerio.im.basic.Log;
import com.welrerio.im.basic.config.IMGlobalProperties;
import com.welrerio.im.core.AbsClient;
import com.welrerio.im.core.IMPacket;
import com.welrerio.im.core.Stethoscope;
import com.welrerio.im.core.proto.Packet;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.live.IMMessageListener;
import com.welrerio.im.live.LiveUserProperties;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.CrDeliver;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.welrerio.im.live.message.send.Body;
import com.welrerio.im.live.message.send.Payload;
import com.alibaba.fastjson.JSON;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveClient extends AbsClient implements IMMessageListener {
    // 心跳间隔：默认45S，收到新消息后为15S
    private static final int DEFAULT_INTERVAL = 45 * 1000;
    /**
     * DEFAULT_INTERVAL is applied when the stethoscope is created; ACTIVE_INTERVAL replaces it on
     * the first batch of new messages, and nothing in this class restores the longer value.
     */
    private static final int ACTIVE_INTERVAL = 15 * 1000;
    public final static int IM_VERSION = 1;   // IM协议版本号
    private static final String TAG = "IMLiveClient";
    private String imUserId;
    private IMMessageListener listener;
    private String roomId;
    private String roomPwd;

    /**
     * Source of CrSubmit ids, read only through getSubmitId, which keeps values in 1..65535.
     */
    private AtomicInteger submitId = new AtomicInteger(1);
    private final Object sendLock = new Object();

    /**
     * Null means no CONNACK for the current attempt yet; sign clears it and onConnectAck fills it.
     */
    private Packet.ConnAckCode connAckCode;

    public LiveClient(Configuration configuration,
                      String userId,
                      String token,
                      String roomId,
                      String roomPwd) {
        super(configuration, userId, token);
        this.roomId = roomId;
        this.roomPwd = roomPwd;

    }

    public String getImUserId() {
        return imUserId;
    }

    public void setMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 阻塞等待进入直播间
     *
     * @param waitTime （毫秒）开始等待的时间
     * @param expireMs （毫秒）超时时间, 0表示不超时
     * @return true:成功 false:超时
     */
    public boolean syncWaitConnectACK(long waitTime, long expireMs) throws InterruptedException, IMException {
        // waitTime is a start timestamp, not a duration: with waitTime taken 4000 ms ago and
        // expireMs 5000, polling goes on for about one more second; expireMs 0 loops until an ack
        // arrives.
        while (expireMs == 0 || System.currentTimeMillis() - waitTime < expireMs) {
            if (connAckCode == null) {    // 未收到CONNACK
                Thread.sleep(100);       //　100毫秒检查一次
                continue;
            }
            // Once an ack code is present the outcome is final: ready returns true, anything else
            // throws with the code number and its text.
            if (isReady()) {   // 可以聊天了
                return true;
            } else {           // 失败了
                throw new IMException(connAckCode.getNumber(), getConnACKMessage(connAckCode));
            }
        }
        return false;
    }


    @Override
    public void setSignState(int state) {
        super.setSignState(state);
        // onReady runs only when a sign-state change finds the connection already Connected and
        // the new state Signed.
        if (connState == IMState.Connected && signState == IMSignState.Signed) {
            onReady();
        }
    }

    @Override
    protected void resetAllState() {
        super.resetAllState();
    }

    @Override
    protected void stateChanged() {
        Log.d(TAG, "setSyncState,imState=" + connState + ",signState=" + signState);
    }

    @Override
    public boolean sign(OnSendMessageCallback callback) {
        Log.i(TAG, "--> sign,token:" + token);
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "--> sign,token can't empty!");
            return false;
        }
        // Clearing the previous result keeps syncWaitConnectACK from reporting an earlier
        // attempt's ack for this one.
        connAckCode = null;
        long maxSequence = LiveUserProperties.get().getMaxSequence();
        Log.e(TAG, "--> sign,isReConned:" + isReConned + ",maxSequence:" + maxSequence);
        Packet.CrConnect pb = Packet.CrConnect.newBuilder()
                .setClientid(IMGlobalProperties.get().getClientId())
                .setVersion(IM_VERSION)
                .setKeepAlive(configuration.getKeepAlive())
                .setToken(token)
                .setReconned(isReConned)
                .setSequence(maxSequence)
                .setRoomId(roomId)
                .setRoomPwd(roomPwd)
                .setOs(Packet.OsType.ANDROID)
                .build();
        IMPacket<Packet.CrConnect> packet = new IMPacket<>(Packet.HeadType.CRCONNECT, pb);
        packet.setCallback(callback);
        // Signing is set before sending; a failed send drops it to SignOut at once, while a
        // successful one waits for onConnectAck.
        setSignState(IMSignState.Signing);
        if (send(packet)) {
            // 等待用户CONNACK消息
        } else {
            setSignState(IMSignState.SignOut);
        }
        // false is returned in every case; success is learned only through onConnectAck.
        return false;
    }

    @Override
    public boolean onConnectAck(String userId, Packet.ConnAckCode code) {
        boolean success = super.onConnectAck(userId, code);
        if (success) {
            imUserId = userId;
        } else {
            // 连接失败后延迟3s
            setSignState(IMSignState.SignOut);
            // The 3 s pause runs on the thread delivering the ack, before connAckCode is set, so a
            // waiting caller sees the failure only after the delay.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Set last, so a caller that sees it after a success already finds imUserId filled in.
        connAckCode = code;
        return success;
    }

    @Override
    public LiveSender createSender(OutputStream outputStream) {
        return new LiveSender(outputStream);
    }

    @Override
    public LiveReader createReader(InputStream inputStream, IMessageHandler handler) {
        return new LiveReader(inputStream, handler);
    }

    @Override
    public IMessageHandler createMessageHandler() {
        // The handler reports to this client rather than the user listener, so heartbeat tuning in
        // onNewMessages happens before forwarding.
        return new LiveHandler(this).setListener(this);
    }

    @Override
    public boolean onNewMessages(List<IMMessage> messages) {
        Log.d(TAG, "onNewMessages,size:" + messages.size());
        if (stethoscope != null && stethoscope.getInterval() != ACTIVE_INTERVAL) {
            stethoscope.setInterval(ACTIVE_INTERVAL);
        }
        // Local copy so a concurrent setMessageListener(null) between the check and the call
        // cannot cause a NullPointerException.
        IMMessageListener listener = this.listener;
        if (listener != null) {
            return listener.onNewMessages(messages);
        }
        return false;
    }

    @Override
    public String onAction(String toId, Action action) {
        Log.d(TAG, "onAction,toId:" + toId + ",action:" + action.toString());
        IMMessageListener listener = this.listener;
        if (listener != null) {
            return listener.onAction(toId, action);
        }
        // Empty string is the answer when no listener is set.
        return "";
    }

    @Override
    public Stethoscope createStethoscope() {
        Stethoscope stethoscope = super.createStethoscope();
        stethoscope.setInterval(DEFAULT_INTERVAL);
        return stethoscope;
    }

    @Override
    protected String getClientName() {
        return TAG;
    }

    private int getSubmitId() {
        // Ids run 1..65535; the call that draws 65536 resets the counter to 2 and returns 1, so
        // the next call gets 2. The lock makes that check-and-reset one step.
        synchronized (sendLock) {
            int id = submitId.getAndIncrement();
            if (id <= 0xffff) {   // 16位最大值
                return id;
            }
            submitId.set(2);
            return 1;
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String toId, Payload payload, OnSendMessageCallback<Packet.CrSubmitAck> callback) {
        // The payload is sent as UTF-8 JSON; isatall is true only for payload type 7.
        String pt = JSON.toJSONString(payload);
        Packet.CrSubmit.Builder builder = Packet.CrSubmit.newBuilder()
                .setId(getSubmitId())
                .setDup(false)
                .setTo(toId)
                .setPayload(ByteString.copyFromUtf8(pt))
                .setMsgType(Packet.MsgType.forNumber(3))
                .setIsatall(Objects.equals(7, payload.type))
                .setToType(Packet.UserType.NATURAL);
        // For payload type 6 the remind list from the body is copied into ats.
        if (Objects.equals(6, payload.type)) {
            builder.addAllAts(payload.getBody(Body.class).getRemindList());
        }
        Packet.CrSubmit cs = builder.build();
        IPacket packet = new IMPacket<>(Packet.HeadType.CRSUBMIT, cs);
        packet.setCallback(callback);
        return send(packet);
    }

    // 发送投递消息的回执
    public boolean sendCrDeliverAck(CrDeliver deliver) {
        Log.i(TAG, "sendDeliverAck,sequence:"
                + deliver.sequence
                + ",sessionId:"
                + deliver.sessionID
                + ",to:"
                + deliver.to);
        // Receipts skip send(packet) and write through the LiveSender directly, so no callback is
        // attached and a missing sender just returns false.
        if (sender == null) {
            Log.e(TAG, "sendDeliverAck,sender is null!");
            return false;
        }
        Packet.CrDeliverAck pb = Packet.CrDeliverAck.newBuilder()
                .setSequence(deliver.sequence)
                .setSessionID(deliver.sessionID)
                .setTo(deliver.to)
                .build();
        return ((LiveSender) sender).send(Packet.HeadType.CRDELIVERACK, pb);
    }
}
