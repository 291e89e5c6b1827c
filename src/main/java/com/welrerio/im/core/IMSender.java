/*
 * Runs as its own thread that takes packets from a blocking queue and writes each to the output
 * stream as one header byte, a variable-length size and the payload. A written packet stays in the
 * sending map, keyed by id, until ack removes it on a reply, an error fails it, or the retry limit
 * ends it through onTimeout. After each write the packet goes back on the queue so the loop can
 * recheck it later. init(OutputStream) must supply a stream before anything is written, and exit
 * stops the loop and closes the stream.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMSendException;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@Route("/im/core/sender")
@Export
public class IMSender extends Thread implements ISender {

    /**
     * Also used as the thread name; setTag changes both.
     */
    private String TAG = "_IMSender";
    private OutputStream stream;
    /**
     * Guards each frame write so the header, length and body written by two threads never
     * interleave on the stream.
     */
    private final Object sendLock = new Object();
    /**
     * Volatile so that exit, called from another thread, stops the run loop.
     */
    private volatile boolean isExit = false;
    //消息编码方式 0、MQTT standard  1、本地自定义编码方式
    private int encodeType = 0;
    private LinkedBlockingQueue<IPacket> queue = new LinkedBlockingQueue<>();
    /**
     * Holds packets written and awaiting a reply; ack, onFailed and onTimeout remove entries, and
     * other threads may read or change it at the same time.
     */
    protected ConcurrentHashMap<String, IPacket> sending = new ConcurrentHashMap<>();

    public IMSender() {
        setName(TAG);
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public ISender init(OutputStream stream) {
        this.stream = stream;
        return this;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public ISender setTag(String tag) {
        TAG = tag;
        setName(TAG);
        return this;
    }

    @Override
    public int getEncodeType() {
        return encodeType;
    }

    @Override
    public ISender setEncodeType(int encodeType) {
        this.encodeType = encodeType;
        return this;
    }

    @Override
    public ConcurrentHashMap<String, IPacket> getSending() {
        return sending;
    }

    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        try {
            // Set before interrupting so the loop starts no new pass; the interrupt wakes a
            // blocked take or sleep, and run then ends through its InterruptedException branch.
            isExit = true;
            if (!isInterrupted()) {
                interrupt();
            }
            if (stream != null) {
                stream.close();
                stream = null;
            }
        } catch (IOException e) {
            IMLogger.e(TAG, "exit error!", e);
        }
    }

    /**
     * Reports the error to the packet's callback, if it has one, and removes the packet from
     * sending so a later pass drops its queued copy.
     */
    protected void onFailed(IPacket packet, IMException e) {
        IMLogger.e(TAG, "onFailed,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onFailed(e);
        }
        sending.remove(packet.getId());
    }

    protected void onTimeout(IPacket packet) {
        IMLogger.e(TAG, "onTimeout,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onTimeout();
        }
        sending.remove(packet.getId());
    }

    /**
     * Leaves the sending map alone, because ack has already removed the entry before calling this.
     */
    protected void onResponse(IPacket packet, GeneratedMessageLite<?, ?> msg) {
        IMLogger.i(TAG, "onResponse,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onResponse(msg);
        }
    }

    @Override
    public void ack(Packet.HeadType headType, GeneratedMessageLite<?, ?> msg, ExtMsg ext) {
        // The shared ISendId derives the id from the reply's head type and message, so it must
        // equal the id the packet was stored under in send.
        String id = IMSendIdRouter.get().getId(headType.getNumber(), msg);
        IMLogger.i(TAG, "<-- ACK,type:" + headType + ",id:" + id);
        IPacket packet = sending.remove(id);
        if (packet == null) {
            IMLogger.e(TAG, "ack,Miss! type:" + headType + ",id:" + id);
            return;
        }

        // A non-null ext carries an error code and description from the reply and turns it into a
        // failure.
        if (ext == null) {
            onResponse(packet, msg);
        } else {
            onFailed(packet, new IMSendException(ext.code, ext.description));
        }
    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            IPacket packet = null;
            try {
                // With no stream yet, or after a socket error dropped it, the loop polls every 100
                // ms until init supplies one.
                if (stream == null) {
                    sleep(100);
                    continue;
                }

                packet = queue.take();
                // Packets that were acked or failed are no longer in sending and are dropped.
                if (packet.getSendCount() > 0 && !sending.containsKey(packet.getId())) {
                    continue;
                }
                //没有重试的消息直接发送
                if (packet.getSendCount() == 0) {
                    // The boolean from send is not checked: a failed write still counts as an
                    // attempt, so the retry path below also covers it.
                    send(packet);
                    queue.add(packet);
                    continue;
                }

                //定时发送
                if ((System.currentTimeMillis() - packet.getSendTime()) < (packet.getTimeout() + getResendDelay(packet.getSendCount()))) {
                    queue.add(packet);
                    sleep(100);
                    continue;
                }

                // Once sendCount reaches maxSendCount, the packet is reported as timed out and not
                // requeued.
                if (packet.getSendCount() < packet.getMaxSendCount()) {
                    IMLogger.e(TAG, "Retry:" + packet.getSendCount() + "1");
                    send(packet);
                    queue.add(packet);
                } else {
                    onTimeout(packet);
                }
            } catch (InterruptedException e) {
                IMLogger.e(TAG, "Interrupted!!!");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "send error!", e);
                // The packet taken in this pass is failed and not requeued; the loop then goes on
                // with the rest of the queue.
                if (packet != null) {
                    onFailed(packet, new IMException(e));
                }
            }
        }
        // Packets still left when the loop ends are only logged, and their callbacks are not
        // called.
        if (queue.size() > 0 || sending.size() > 0) {
            IMLogger.i(TAG, "send cancel! queue:" + queue.size() + ",sending:" + sending.size());
        }
        IMLogger.e(TAG, "exited!!!");
    }

    @Override
    public void put(IPacket packet) {
        IMLogger.i(TAG, "put,type: " + packet.getType().name() + ",id:" + packet.getId());
        queue.add(packet);
    }

    @Override
    public boolean send(IPacket packet) {
        IMLogger.i(TAG, "--> send,id=" + packet.getId());

        // Stored before writing so that an ack arriving while the write is still running finds the
        // packet.
        sending.put(packet.getId(), packet);
        boolean result = send(packet.getType().getNumber(), packet.getData());

        // Send time and count change even when the write fails, and they drive the retry timing in
        // run.
        packet.setSendTime(System.currentTimeMillis());
        packet.setSendCount(packet.getSendCount() + 1);
        return result;
    }

    @Override
    public boolean send(Packet.HeadType type, GeneratedMessageLite<?, ?> data) {
        // A null message is sent as a header with a zero length and no body.
        return send(type.getNumber(), data == null ? null : data.toByteArray());
    }

    /**
     * 消息头编码
     */
    private byte encodeType(int type) {
        // Mode 0 puts the low four bits of type in the high nibble, so type 3 gives 0x30. Other
        // modes swap the nibbles of the low byte, so 0x12 gives 0x21.
        if (encodeType == 0) {
            //MQTT standard
            return (byte) ((byte) (type & 0x0f) << 4);
        } else {
            byte header = (byte) (type & 0xff);
            int packetType = (header & 0x0f) << 4 | (header >> 4);
            return (byte) packetType;
        }
    }

    /**
     * 发送数据
     */
    @Override
    public boolean send(int type, byte[] data) {
        byte headByte = encodeType(type);
        int dataLen = (data == null ? 0 : data.length);

        try {
            synchronized (sendLock) {
                stream.write(headByte);
                stream.write(encodeLength(dataLen));
                if (dataLen > 0) {
                    stream.write(data);
                }
            }
            return true;
        } catch (SocketException e) {
            IMLogger.e(TAG, "--> send failed!!", e);

            try {
                stream.close();
                stream = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "--> send failed!!", e);
        }
        return false;
    }

    /**
     * Formats bytes as uppercase hex pairs, each followed by a space, so {0x0A, 0xFF} gives "0A FF
     * ". Null gives an empty string.
     */
    private String getDataStr(byte[] data) {
        if (data != null) {
            StringBuilder builder = new StringBuilder();
            for (byte b : data) {
                builder.append(String.format("%02X", b));
                builder.append(" ");
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Encodes the length seven bits per byte, lowest group first, with 0x80 set on each byte
     * except the last, as MQTT does. For example, 321 gives 0xC1 0x02 and 0 gives a single 0x00.
     * At most four bytes are produced, trimmed to those used.
     */
    private byte[] encodeLength(int length) {
        if (length == 0) {
            return new byte[]{0};
        }

        int i = 0;
        byte[] bytes = new byte[4];
        do {
            byte b = (byte) (length % 128);
            length = length / 128;
            if (length > 0) {
                b |= 0x80;
            }
            bytes[i++] = b;
        } while (length > 0 && i < 4);

        byte[] result = bytes;
        if (i != 4) {
            result = Arrays.copyOf(bytes, i);
        }
        return result;
    }

    /**
     * 间断式重发
     */
    private int getResendDelay(int currentRetryCount) {
        if (currentRetryCount == 1) {
            return 1 * 2 * 1000;
        }
        if (currentRetryCount == 2) {
            return 2 * 2 * 1000;
        }
        if (currentRetryCount == 3 || currentRetryCount == 4 || currentRetryCount == 5) {
            return 3 * 2 * 1000;
        }
        return 0;
    }
}
