/*
 * Reads framed packets from an input stream and hands each payload, with its type, to the
 * callback. init(InputStream) must be called first. Each frame is one type byte, then a length of
 * one to four bytes carrying seven bits each with the least significant group first, then that
 * many payload bytes. read handles one frame per call and blocks on the stream. The partial frame
 * state lives in the fields between calls, and exit clears it and closes the stream.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.Packet;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

@Route("/im/core/reader")
@Export
public class IMReader implements IReader {
    private String TAG = "IMReader";
    private IReader.Callback callback;
    private DataInputStream inputStream;
    
    private byte type;
    /**
     * -1 means no frame is in progress, so the next read starts with a type byte.
     */
    private int length = -1;
    private int packetLen = 0;
    private byte[] data;
    private int encodeType = 0;

    public void setCallback(IReader.Callback callback) {
        this.callback = callback;
    }

    public IReader init(InputStream input) {
        inputStream = new DataInputStream(input);
        return this;
    }

    public String getTag() {
        return TAG;
    }

    @Override
    public IReader setTag(String tag) {
        this.TAG = tag;
        return this;
    }

    @Override
    public int getEncodeType() {
        return encodeType;
    }

    @Override
    public IReader setEncodeType(int type) {
        encodeType = type;
        return this;
    }

    @Override
    public void exit() {
        IMLogger.i(TAG, "exit");
        length = -1;
        packetLen = 0;
        data = null;
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (Exception e) {
                IMLogger.e(TAG, "exit  error: ", e);
            }
        }
    }

    @Override
    public void init(Bundle bundle) {

    }

    /**
     * With encodeType 0 the type is the high nibble, so 0x30 gives 3. Otherwise the nibbles are
     * swapped, so 0x21 gives 0x12.
     */
    private byte decodeType(byte t) {
        if (encodeType == 0) { //type第1个字节的高4位
            return (byte) ((t >>> 4) & 0x0f);
        } else { //交换高低4位
            return (byte) (((t & 0x0f) << 4) | ((t & 0xf0) >> 4));
        }
    }

    @Override
    public void read() throws IOException {
        if (length < 0) {
            type = decodeType(inputStream.readByte());
            // For an out-of-range type no length is read and nothing is delivered. The next read
            // then treats the following byte as a new type byte.
            if (checkTypeValid()) {
                length = decodeLength();
                data = new byte[length];
                packetLen = 0;
            }
        }

        if (length >= 0) {
            readData();
            // Reset before the callback so the next read begins a new frame. A zero length
            // delivers an empty array.
            length = -1;
            if (callback != null) {
                callback.onMessage(type, data);
            }
        }
    }

    private boolean checkTypeValid() {
        // The accepted range runs from CONNECT to CRDELIVERACK by number, with both ends
        // inclusive.
        if (type < Packet.HeadType.CONNECT.getNumber()
            || type > Packet.HeadType.CRDELIVERACK.getNumber()) {
            return false;
        }

        return true;
    }

    /**
     * Example: bytes 0x96 0x01 give 0x16 * 1 + 0x01 * 128 = 150. The loop stops after the fourth
     * byte even if its continuation bit is set, so the largest length is 268435455.
     */
    private int decodeLength() throws IOException {
        int len = 0;
        int n = 0;
        int m = 1;
        do {
            byte b = inputStream.readByte();
            len += (b & 0x7f) * m;
            m *= 0x80;
            n++;
            if ((b & 0x80) == 0 || n >= 4) {
                break;
            }
        } while (true);

        return len;
    }

    private void readData() throws IOException {
        // packetLen is set to 0 when each frame starts, so total is normally the whole frame
        // length.
        int total = length - packetLen;
        if (total < 0) {
            return;
        }

        int i = 0;
        while (i < total) {
            int len = 0;
            try {
                // read may return fewer bytes than asked for, so the loop keeps reading until all
                // of them have arrived.
                len = inputStream.read(data, packetLen + i, total - i);
            } catch (Exception e) {
                // A failing read records the progress made so far and is reported to the caller as
                // the same EOFException that an end of stream produces.
                packetLen += i;
                IMLogger.e(TAG, "read failed!", e);
                len = -1;
            }

            if (len < 0) {
                throw new EOFException("disconnect");
            }

            i += len;
        }
    }
}
