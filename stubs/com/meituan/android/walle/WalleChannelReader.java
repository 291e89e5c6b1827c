// Stand-in for Walle (com.meituan.android.walle), which no registry serves: reads the channel that
// Walle writes into the installed APK's signing block (entry 0x71777777, a JSON object).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_MAGIC = 0x06054b50;

    private WalleChannelReader() {
    }

    /** The channel, or null when the APK carries none or can't be read. */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        // The end-of-central-directory record (no archive comment) says where the central
        // directory starts; the signing block ends just before it.
        long eocd = apk.length() - EOCD_MIN_SIZE;
        if (eocd < 0 || readInt(apk, eocd) != EOCD_MAGIC) return null;
        long centralDirOffset = readInt(apk, eocd + 16) & 0xffffffffL;
        // The block ends with its size (8 bytes) and the magic "APK Sig Block 42" (16 bytes).
        byte[] magic = new byte[16];
        apk.seek(centralDirOffset - 16);
        apk.readFully(magic);
        if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
        long blockSize = readLong(apk, centralDirOffset - 24);
        long start = centralDirOffset - blockSize - 8;
        byte[] block = new byte[(int) (blockSize - 24)];
        apk.seek(start + 8);
        apk.readFully(block);
        ByteBuffer pairs = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            int valueLength = (int) (length - 4);
            if (valueLength < 0 || valueLength > pairs.remaining()) return null;
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static int readInt(RandomAccessFile file, long offset) throws IOException {
        byte[] bytes = new byte[4];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long offset) throws IOException {
        byte[] bytes = new byte[8];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
