/*
 * Reads framed packets from a stream on an executor thread and hands each one to a
 * PacketReadListener. A frame is one header byte with the type in its upper four bits, then a
 * length of one to four bytes, each holding seven bits with the low-order group first and bit 0x80
 * marking continuation, then that many payload bytes. start submits run, which calls read
 * repeatedly until stopped or the stream fails. length, data and packetLen hold a partly parsed
 * frame between calls, and closeIn resets them. Any IOException ends the loop, closes the stream
 * and is reported through onReceivedError.
 */
package com.welrerio.im.core.net;

import com.welrerio.im.core.kfproto.Packet;
import com.welrerio.im.core.log.Log;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SocketReader implements Runnable {
    private static final String TAG = "SocketReader";

    private DataInputStream in;
    private Future future;
    private volatile boolean running;
    private PacketReadListener readListener;

    private byte type;
    private byte[] data;
    /**
     * -1 means no header is pending, so the next read call begins a new frame.
     */
    private int length = -1;
    /**
     * Number of payload bytes already stored in data before a read timed out; readData resumes
     * writing after them.
     */
    private int packetLen = 0;

    public SocketReader() {
    }

    public SocketReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public void setPacketListener(PacketReadListener listener) {
        this.readListener = listener;
    }

    public void setStream(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public void start(ExecutorService es) {
        synchronized (this) {
            Log.i(TAG, "----start Reader--------");
            // A second start while running submits nothing, so only one task reads the stream.
            if (running) return;
            running = true;
            future = es.submit(this);
        }
    }

    public void stop() {
        synchronized (this) {
            Log.i(TAG, "----stop Reader--------");
            running = false;
            // Closing the stream first makes a blocked read fail, and cancel(true) then also
            // interrupts the task thread.
            closeIn();
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    public void closeIn() {
        this.length = -1;
        this.packetLen = 0;
        this.data = null;

        if (in != null) {
            try {
                in.close();
                in = null;
            } catch (IOException e) {
                Log.e(TAG, "closeIn error: ", e);
            }
        }
    }

    @Override
    public void run() {
        Log.d("SocketReader", "SocketReader run, running: " + running);
        while (running && in != null) {
            try {
                read();
            } catch (IOException e) {
                running = false;
                length = -1;
                closeIn();
                notifyReceiveError(e);
            }
        }
    }

    private void read() throws IOException {
        if (length < 0) {
            // readByte gives a signed value; shifting right by four and masking with 0x0f keeps
            // just the upper nibble, so 0x3A yields type 3.
            type = (byte) (in.readByte() >>> 4 & 0x0f);
            Log.d(TAG,"read type: " + type);
            if (!checkTypeValid()) {
                // length stays -1, so the next call treats the following byte as a new header.
                return;
            }
            length = decodeLength();
            Log.d(TAG,"read length: " + length);
            data = new byte[length];
            packetLen = 0;
        }
        if (length >= 0) {
            // A zero length gives an empty array, which readData skips, so the listener still
            // receives the packet.
            readData();
            length = -1;
            notifyReceivedSuccess(new PackData(type, data));
        }
    }

    private boolean checkTypeValid() {
        if (type < Packet.HeadType.CONNECT.getNumber() || type > Packet.HeadType.DISCONNECT.getNumber()) {
            notifyReceiveError(new IOException("Invalid data type"));
            return false;
        }
        return true;
    }

    private int decodeLength() throws IOException {
        int value = 0;
        int multiplier = 1;

        int count = 0;
        byte digit;
        do {
            digit = in.readByte();
            // Bytes 0xC8 0x01 decode as 72 + 1*128 = 200; at most four bytes are read, capping the
            // value at 268,435,455.
            value += (digit & 127) * multiplier;
            multiplier *= 128;
            count++;
        } while ((digit & 128) != 0 && count < 4);
        return value;
    }

    private void readData() throws IOException {
        int packetLen = this.packetLen;
        int left = length - packetLen;
        if (left < 0) {
            return;
        }
        int offset = 0;
        int count = -1;
        while (offset < left) {
            count = -1;
            try {
                // Reads past any bytes kept from an earlier timeout; read may return fewer bytes
                // than asked for, hence the loop.
                count = in.read(data, packetLen + offset, left - offset);
                Log.d(TAG,"readData count: " + count);
            } catch (SocketTimeoutException e) {
                this.packetLen += offset;
                Log.e(TAG, "readData exception: ", e);
            }
            // read returns -1 at end of stream, and a timeout also leaves count at -1, so both
            // surface as EOFException, which run handles like any IOException.
            if (count < 0) {
                throw new EOFException();
            }
            offset += count;
        }
    }

    private void notifyReceivedSuccess(PackData data) {
        Log.i(TAG, "read success type: " + type);
        if (readListener != null) {
            readListener.onReceived(data);
        }
    }

    private void notifyReceiveError(Exception e) {
        Log.e(TAG, "read error: ", e);
        if (readListener != null) {
            readListener.onReceivedError(e);
        }
    }
}
