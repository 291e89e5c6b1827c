/*
 * Sends packets in order from an unbounded queue on an executor thread. send only enqueues. run
 * takes each PackData and writes one header byte with the type in its upper four bits, then a
 * one-to-four byte seven-bit length using 0x80 as the continuation flag, then the payload, the
 * same framing SocketReader parses. stop, closeOut and the framing write all synchronize on this,
 * so the stream cannot be closed in the middle of a frame. A write IOException ends the loop,
 * closes the stream and reports the packet type to the PacketSendListener.
 */
package com.welrerio.im.core.net;

import com.welrerio.im.core.log.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketWriter implements Runnable {
    private static final String TAG = "SocketWriter";

    private OutputStream out;
    private Future future;
    private volatile boolean running;
    private LinkedBlockingQueue<PackData> queue;
    private PacketSendListener sendListener;

    public SocketWriter() {
        queue = new LinkedBlockingQueue<>();
    }

    public SocketWriter(OutputStream out) {
        queue = new LinkedBlockingQueue<>();
        this.out = out;
    }

    public void setStream(OutputStream out) {
        this.out = out;
    }

    public void start(ExecutorService es) {
        synchronized (this) {
            Log.i(TAG, "----start Writer----");
            // Prevents submitting a second drain task while one is already running.
            if (running) return;
            running = true;
            future = es.submit(this);
        }
    }

    public void stop() {
        synchronized (this) {
            running = false;
            Log.i(TAG, "----stop Writer----");
            closeOut();
            if (future != null) {
                // cancel(true) interrupts a run blocked in queue.take; the loop then continues,
                // sees running is false and exits.
                future.cancel(true);
            }
        }
    }

    private void closeOut() {
        synchronized (this) {
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    Log.e(TAG, "closeOut", e);
                }
            }
        }
    }

    public void send(PackData data) {
        Log.i(TAG, "send enqueue type: " + data.type);
        // An unbounded queue accepts every offer, so callers never block; packets still queued
        // when the loop ends stay unsent.
        queue.offer(data);
    }

    public void setPacketSendListener(PacketSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public void run() {
        Log.d("SocketWriter", "SocketWriter run, running: " + running);
        while (running && out != null) {
            PackData data = null;
            try {
                data = queue.take();
                if (data == null) {
                    continue;
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "send", e);
                continue;
            }

            try {
                send(data.type, data.data);
                notifySendComplete(data.type);
                Thread.sleep(10);
            } catch (IOException ex) {
                // Packets queued after the failing one stay in the queue; calling setStream and
                // then start resumes draining them.
                running = false;
                closeOut();
                notifySentError(data.type, ex);
            } catch (InterruptedException e) {
                Log.e(TAG, "send", e);
            }
        }
    }

    private void send(byte type, byte[] data) throws IOException {
        synchronized (this) {
            Log.d(TAG, "send type: " + type + ", length: " + (data == null ? "null" : data.length));
            if (out != null) {
                // write(int) sends only the low eight bits, so type 3 goes out as 0x30; only the
                // type's lower nibble survives the mask.
                out.write((byte) (type & 0x0f) << 4);
                // A null payload is framed as length 0 with no payload bytes.
                out.write(encodeLength(data == null ? 0 : data.length));
                if (data != null) {
                    out.write(data);
                    out.flush();
                }
            }
        }
    }

    private byte[] encodeLength(int length) {
        if (length == 0) {
            return new byte[]{0};
        }

        byte[] lbuf = new byte[4];
        int digit;
        int offset = 0;
        do {
            // Example: 200 gives 72 with 1 left over, so 72|0x80 = 0xC8 is stored; then 1 gives
            // 0x01, producing {0xC8, 0x01}, which SocketReader decodes back to 200.
            digit = (byte) (length % 128);
            length = length / 128;
            if (length > 0) {
                digit = digit | 0x80;
            }
            lbuf[offset++] = (byte) digit;
        } while (length > 0 && offset < 4);
        // With all four bytes used the buffer is returned as is; otherwise it is trimmed to the
        // bytes written. Lengths of 128^4 or more stop after four bytes.
        if (offset == 4) {
            return lbuf;
        }
        return Arrays.copyOf(lbuf, offset);
    }

    private void notifySendComplete(int type) {
        Log.i(TAG, "send Complete type: " + type);
        if (sendListener != null) {
            sendListener.onSendComplete(type);
        }
    }

    private void notifySentError(int type, Exception e) {
        Log.e(TAG, "send error, data type: " + type, e);
        if (sendListener != null) {
            sendListener.onSentError(type, e);
        }
    }
}
