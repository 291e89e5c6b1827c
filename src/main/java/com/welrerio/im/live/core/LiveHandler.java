/*
 * Turns raw packets into queued messages and handles them on one worker thread, so that network
 * reads never wait on message handling. add parses each byte array into a protobuf object picked
 * by its header type and puts it on a queue. run, started by start on its own thread, takes the
 * messages in arrival order and sends each to a handler. The handlers update the server clock,
 * report acknowledgements to the LiveClient and pass deliveries and actions to the listener. close
 * stops the loop and wakes the worker if it is blocked.
 */
package com.welrerio.im.live.core;

import android.text.TextUtils;

import com.welrerio.im.basic.IMException;
import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.Log;
import com.welrerio.im.core.proto.Packet;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.live.IMMessageListener;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.CrDeliver;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class LiveHandler implements IMessageHandler, Runnable {

    private static final String TAG = "LiveHandler";

    private IMMessageListener listener;
    /**
     * This queue has no size limit: add fills it on the caller's thread and the worker empties it.
     * close does not clear it, so messages still waiting are handled after the next start.
     */
    private LinkedBlockingQueue<IMMessage> queue;

    private Thread myThread;
    /**
     * Volatile so that the worker thread sees the value that close writes from another thread.
     */
    private volatile boolean isExit;

    private LiveClient client;

    public LiveHandler(LiveClient client) {
        queue = new LinkedBlockingQueue<>();
        isExit = false;
        this.client = client;
    }

    public LiveHandler setListener(IMMessageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void add(int type, byte[] data) {
        // forNumber returns null for numbers outside the enum; such packets are logged and dropped
        // before anything is queued.
        Packet.HeadType headType = Packet.HeadType.forNumber(type);
        if (headType == null) {
            Log.e(TAG, "<= add,not support message type:" + type);
            return;
        }

        Log.i(TAG, "<= add,type:" + headType.name());
        // Types that have no parse branch below fall to default and are still queued, with a null
        // raw payload.
        GeneratedMessageLite pt = null;
        try {
            switch (headType) {
                case CRCONNACK:
                    pt = Packet.CrConnectACK.parseFrom(data);
                    break;
                case CRSUBMITACK:
                    pt = Packet.CrSubmitAck.parseFrom(data);
                    break;
                case CRDELIVER:
                    pt = Packet.CrDeliver.parseFrom(data);
                    break;
                case ACTION:
                    pt = Packet.Action.parseFrom(data);
                    break;
                case ACTIONACK:
                    pt = Packet.ActionAck.parseFrom(data);
                    break;
                default:
                    break;
            }
            // The numeric type stored here is the value that run's switch dispatches on.
            queue.add(new IMMessage(headType.getNumber(), pt));
        } catch (InvalidProtocolBufferException ipe) {
            // When parsing fails the packet is dropped, and its type, size and hex dump are sent
            // to crash reporting.
            int size = 0;
            String str = "";
            if (data != null) {
                size = data.length;
                str = getDataStr(data);
            }
            IMException exception = new IMException("数据解析异常:" + ipe.getMessage() + ",type:" + type + ",size:" + size + ",data:" + str, ipe);
            Log.e(TAG, "add,failed!", exception);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            Log.e(TAG, "add,failed!", e);
        }
    }

    /**
     * Renders each byte as two uppercase hex digits followed by a space; for example {0x0A, (byte)
     * 0xFF} gives "0A FF ". A null array gives "".
     */
    private String getDataStr(byte[] data) {
        String str = "";
        if (data != null) {
            StringBuilder builder = new StringBuilder();
            for (byte b : data) {
                builder.append(String.format("%02X", b));
                builder.append(" ");
            }
            str = builder.toString();
        }
        return str;
    }

    @Override
    public void start() {
        Log.i(TAG, "start");
        // Each start creates a new worker thread and clears isExit, so a handler can be restarted
        // after close.
        isExit = false;
        myThread = new Thread(this);
        myThread.start();
    }

    @Override
    public void close() {
        Log.i(TAG, "close");
        // The loop reads isExit only between messages, so close also interrupts the worker to
        // wake it from take().
        isExit = true;
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName(TAG);
        Log.e(TAG, "run...");
        while (isExit == false) {
            try {
                // take blocks while the queue is empty. The interrupt from close makes it throw,
                // the outer catch handles that, and the loop condition then sees isExit and ends.
                IMMessage ICIMMessage = queue.take();
                try {
                    // Dispatches on the number that add stored from the header type.
                    switch (ICIMMessage.getType()) {
                        case 17:
                            onCrConnectAck((Packet.CrConnectACK) ICIMMessage.getRaw());
                            break;
                        case 19:
                            onCrSubmitAck(ICIMMessage);
                            break;
                        case 13:
                            onPingAck();
                            break;
                        case 20:
                            onDeliver(ICIMMessage);
                            break;
                        case 10:
                            onAction(ICIMMessage);
                            break;
                        case 11:
                            onActionAck((Packet.ActionAck) ICIMMessage.getRaw());
                            break;
                        default:
                            Log.e(TAG, "错误：检测到未处理的消息类型 type=" + ICIMMessage.getType());
                            break;
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "Interrupted!");
                } catch (Exception e) {
                    Log.e(TAG, "onReceived error!", e);
                    CrashReport.postCatchedException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "exit!");
    }

    private void onCrConnectAck(Packet.CrConnectACK ack) throws InterruptedException {
        Log.d(TAG, "onCrConnectAck");
        // 更新服务器时间戳
        IMServerTime.updateServerTime(ack.getTimestamp());

        // 连接应答
        String uid = ack.getUid();
        Packet.ConnAckCode code = ack.getAckCode();
        // If the client rejects the connect ack, the worker sleeps for 3 seconds, which delays
        // every queued message. A close during the sleep interrupts it.
        if (!client.onConnectAck(uid, code)) {
            // wait 3 seconds
            Thread.sleep(3000);
        }
    }

    private void onPingAck() {
        client.onAck(Packet.HeadType.PINGREQ);
    }

    private void onActionAck(Packet.ActionAck ack) {
        Log.d(TAG, "onActionAck");
        client.onAck(Packet.HeadType.ACTION, ack);
    }

    private void onCrSubmitAck(IMMessage ICIMMessage) {
        Log.d(TAG, "onCrSubmitAck");
        try {
            Packet.CrSubmitAck ack = (Packet.CrSubmitAck) ICIMMessage.getRaw();
            IMServerTime.updateServerTime(ack.getTimestamp());
            String extMsg = ack.getExtMsg();
            ExtMsg msg = null;
            // An empty ext string is not parsed. Bad JSON leaves msg null, and the ack is still
            // forwarded.
            if (!TextUtils.isEmpty(extMsg)) {
                try {
                    msg = new Gson().fromJson(extMsg, ExtMsg.class);
                } catch (Exception e) {
                    Log.e(TAG, "onCrSubmitAck ext parse failed!", e);
                }
            }
            client.onAck(Packet.HeadType.CRSUBMIT, ack, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeliver(IMMessage message) {
        Log.d(TAG, "onDeliver");
        try {
            CrDeliver deliver = (CrDeliver) message.getData();
            // 应答
            client.sendCrDeliverAck(deliver);
            IMServerTime.updateServerTime(deliver.timestamp);
            // 交给上层
            List<IMMessage> msgList = new ArrayList<>();
            msgList.add(message);
            if (listener != null) {
                listener.onNewMessages(msgList);
            }
        } catch (Exception e) {
            Log.e(TAG, "onDeliver failed!", e);
        }
    }

    private void onAction(IMMessage message) {
        Log.i(TAG, "onAction");
        // With no listener set, the action is neither handled nor acked.
        if (listener != null) {
            Action action = (Action) message.getData();
            try {
                // The id the listener returns is sent back with the action's id in the action ack.
                String slaveId = listener.onAction(client.getRoomId(), action);
                client.sendActionAck(action.id, slaveId);
            } catch (Exception e) {
                Log.e(TAG, "onAction failed!", e);
            }
        }
    }
}
