/*
 * Receives raw packets from the IM client, parses them into protobuf messages and hands them to
 * one worker thread through a blocking queue, where each is dispatched by its head type number.
 * add runs on the caller's thread and only parses and enqueues. run drains the queue, reports acks
 * to the client, acks deliveries and actions, and forwards deliveries and actions to the
 * registered listener. start must be called before anything queued is handled, and close sets the
 * exit flag and interrupts the worker.
 */
package com.welrerio.im.live;

import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class LiveHandler implements IMessageHandler, Runnable {
    private final static String TAG = "LiveHandler";
    /**
     * Connection that receives the ack callbacks and sends the deliver and action acks; it is used
     * without a null check, so the constructor must be given a real client.
     */
    private IClient client;

    //接收队列
    private LinkedBlockingQueue<IMMessage> queue = new LinkedBlockingQueue<>();

    //监听器
    private IMMessageListener listener;

    public LiveHandler(IClient client) {
        this.client = client;
    }

    /**
     * Returns this so the call can be chained; with no listener set, onDeliver still acks but
     * forwards nothing and onAction does nothing.
     */
    public LiveHandler setListener(IMMessageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void add(int type, byte[] payload) {
        // forNumber returns null for a number the enum does not define; that packet is logged and
        // dropped without being enqueued.
        Packet.HeadType head = Packet.HeadType.forNumber(type);
        if (null == head) {
            IMLogger.e(TAG, "<= add,not support message type:" + type);
            return;
        }

        IMLogger.i(TAG, "<= add,type:" + head.name());

        try {
            // Head types other than the five parsed below are still enqueued, with a null raw
            // message, so their handler in run must not read it.
            GeneratedMessageLite raw = null;
            switch (head) {
                case CRCONNACK:
                    raw = Packet.CrConnectACK.parseFrom(payload);
                    break;

                case CRSUBMITACK:
                    raw = Packet.CrSubmitAck.parseFrom(payload);
                    break;

                case CRDELIVER:
                    raw = Packet.CrDeliver.parseFrom(payload);
                    break;

                case ACTION:
                    raw = Packet.Action.parseFrom(payload);
                    break;

                case ACTIONACK:
                    raw = Packet.ActionAck.parseFrom(payload);
                    break;

                default:
                    break;
            }

            // Reached only after a successful parse; on a parse failure the packet is lost apart
            // from the log entry.
            queue.add(new IMMessage(head.getNumber(), raw));
        } catch (InvalidProtocolBufferException e) {
            // A null payload is logged with size 0 and an empty dump.
            int len = 0;
            String data = "";
            if (payload != null) {
                len = payload.length;
                data = getDataStr(payload);
            }
            IMLogger.e(TAG, "add,failed!", new IMException("数据解析异常:" + e.getMessage()
                    + ",type:" + type
                    + ",size:" + len
                    + ",data:" + data, e));
        } catch (Exception e) {
            IMLogger.e(TAG, "add,failed!", e);
        }
    }

    /**
     * Renders bytes as uppercase two-digit hex, each followed by a space: {0x0A, (byte) 0xFF}
     * gives "0A FF ", and null gives an empty string.
     */
    private String getDataStr(byte[] data) {
        String hexStr = "";
        if (data != null) {
            StringBuilder builder = new StringBuilder();
            for (byte datum : data) {
                builder.append(String.format("%02X", datum)).append(" ");
            }
            hexStr = builder.toString();
        }
        return hexStr;
    }

    //退出标记
    private volatile boolean isExit = false;

    @Override
    public void start() {
        IMLogger.i(TAG, "start");
        // Reset so that a handler that was closed can be started again on a fresh thread.
        isExit = false;

        //启动工作线程
        myThread = new Thread(this);
        myThread.start();
    }

    @Override
    public void close() {
        IMLogger.i(TAG, "close");
        // Set before interrupting, so when take() is woken the loop condition sees the flag and
        // the thread ends instead of waiting again.
        isExit = true;

        //停止工作线程
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
    }

    /**
     * Refers to the worker created by the latest start; close clears it.
     */
    private Thread myThread;

    @Override
    public void run() {
        Thread.currentThread().setName(TAG);
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            try {
                // Blocks until a message arrives; the interrupt from close is thrown here and
                // caught by the outer catch, after which the loop checks isExit again.
                IMMessage msg = queue.take();
                try {
                    // 按消息头类型编号分发
                    switch (msg.getType()) {
                        // Handlers that read the raw message cast it to the protobuf class
                        // expected for that head, so a number routed to the wrong handler throws
                        // ClassCastException, which the inner catch logs before the loop
                        // continues.
                        case 13:
                            onPingAck();
                            break;

                        case 17:
                            onCrConnectAck((Packet.CrConnectACK) msg.getRaw());
                            break;

                        case 10:
                            onAction(msg);
                            break;

                        case 11:
                            onActionAck((Packet.ActionAck) msg.getRaw());
                            break;

                        case 19:
                            onCrSubmitAck(msg);
                            break;

                        case 20:
                            onDeliver(msg);
                            break;

                        default:
                            IMLogger.e(TAG, "错误：检测到未处理的消息类型 type=" + msg.getType());
                            break;
                    }
                } catch (InterruptedException e) {
                    IMLogger.e(TAG, "Interrupted!");
                } catch (Exception e) {
                    IMLogger.e(TAG, "onReceived error!", e);
                }
            } catch (Exception e) {
                // Catches the interrupt from take(); the loop keeps running unless isExit was set.
                e.printStackTrace();
            }
        }
        IMLogger.e(TAG, "exit!");
    }

    /**
     * Passes the uid and ack code to the client; when the client returns false the worker sleeps
     * three seconds, which holds back every later queued message for that long.
     */
    private void onCrConnectAck(Packet.CrConnectACK protoCracAckMessage) throws InterruptedException {
        IMLogger.d(TAG, "onCrConnectAck");
        String desc = protoCracAckMessage.getUid();
        Packet.ConnAckCode ackCode = protoCracAckMessage.getAckCode();
        if (!client.onConnectAck(desc, ackCode)) {
            Thread.sleep(3000);
        }
    }

    /**
     * The ping ack has no body, so only the request type being acknowledged is reported.
     */
    private void onPingAck() {
        client.onAck(Packet.HeadType.PINGREQ);
    }

    private void onActionAck(Packet.ActionAck protoActionAckMessage) {
        IMLogger.d(TAG, "onActionAck");
        client.onAck(Packet.HeadType.ACTION, protoActionAckMessage);
    }

    /**
     * The optional JSON extension is decoded with Gson; an empty string or a parse failure leaves
     * ext null, and the ack is still reported with it.
     */
    private void onCrSubmitAck(IMMessage msg) {
        IMLogger.d(TAG, "onCrSubmitAck");
        try {
            Packet.CrSubmitAck crSubmitAck = (Packet.CrSubmitAck) msg.getRaw();
            String extMsg = crSubmitAck.getExtMsg();
            ExtMsg ext = null;
            if (!TextUtils.isEmpty(extMsg)) {
                try {
                    ext = new Gson().fromJson(extMsg, ExtMsg.class);
                } catch (Exception e) {
                    IMLogger.e(TAG, "onCrSubmitAck ext parse failed!", e);
                }
            }
            client.onAck(Packet.HeadType.CRSUBMIT, crSubmitAck, ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ack is sent before the listener runs, so a delivery is acked even when no listener is
     * set or the listener throws; if sending the ack throws, the listener is not called.
     */
    private void onDeliver(IMMessage msg) {
        IMLogger.d(TAG, "onDeliver");
        try {
            Packet.CrDeliver deliver = (Packet.CrDeliver) msg.getRaw();

            // 先回复Deliver，再通知接收者
            client.sendCrDeliverAck(deliver);

            //通知接收者
            List<IMMessage> list = new ArrayList<>();
            // Wrapped in a one-element list because the listener takes a batch.
            list.add(msg);
            if (null != listener) {
                listener.onNewMessages(list);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "onDeliver failed!", e);
        }
    }

    /**
     * No ack is sent when there is no listener. getData builds the Action view on demand, and the
     * string the listener returns is sent back as the ack result for the action's id, using the
     * room id held by the live service singleton.
     */
    private void onAction(IMMessage msg) {
        IMLogger.i(TAG, "onAction");
        if (null != listener) {
            Action action = msg.getData();
            try {
                String result = listener.onAction(IMLiveService.getInstance().getRoomId(), action);
                client.sendActionAck(action.id, result);
            } catch (Exception e) {
                IMLogger.e(TAG, "onAction failed!", e);
            }
        }
    }
}
