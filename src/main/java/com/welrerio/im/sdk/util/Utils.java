/*
 * Device and client identification plus small helpers: MD5 hex digests, image bounds read without
 * decoding pixels, unsigned long text and the current date. getDeviceId tries the hardware serial,
 * then the telephony IMEI or device id, then a pseudo id built from Build field lengths, and stops
 * at the first non-empty value. getClientId joins the package name with an MD5 of the configured
 * UUID.
 */
package com.welrerio.im.sdk.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.config.IMProperties;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * desc : 工具类
 */

public class Utils {
    private static final String TAG = "DEVICE_ID";
    /**
     * 获取设备唯一标志
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        String device_id = "";
        // Below Android O the serial comes from the Build.SERIAL field. From O on, Build.getSerial
        // needs a permission and throws SecurityException without it, which is caught and leaves
        // the id empty.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            device_id = Build.SERIAL;
        }else{
            try {
                device_id = Build.getSerial();
                Log.i(TAG, "getSerial" + device_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(device_id)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    // getImei exists from O on, and older releases use getDeviceId. A permission
                    // failure is caught, and the chain moves on to the pseudo id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        device_id = tm.getImei();
                        Log.i(TAG, "getImei" + device_id);
                    } else {
                        device_id = tm.getDeviceId();
                        Log.i(TAG, "getDeviceId" + device_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 若获得的硬件信息依然获取不到，则使用替代方案.
        if (TextUtils.isEmpty(device_id)) {
            device_id = getUniquePsuedoID();
        }

        return device_id;
    }

    public static String getUniquePsuedoID() {
        // The literal '35' is followed by one digit per field, each the field length modulo 10,
        // giving 15 digits; a seven-character MODEL contributes 7. Only lengths count, so devices
        // whose fields have equal lengths share the same value.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        return m_szDevIDShort;
    }

    /**
     * 获取客户端标志
     * @param context
     * @return
     */
    public static String getClientId(Context context) {
        StringBuilder str = new StringBuilder();
        str.append("Android")
                .append("-")
                .append(context.getPackageName())
                .append("-")
                .append(md5(IMProperties.getUUid()));
        return str.toString();
    }


    /**
     * 说明: 生成md5数据摘要值
     * @param message 填写摘要的信息
     * @return 返回md5数据摘要信息
     */
    public static String md5(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] bytes = md.digest(message.getBytes());
            StringBuilder ret = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking maps the byte to 0..255, and values below 16 get a leading zero, so -16
                // gives 'f0', 5 gives '05' and the digest is 32 characters.
                int bt = aByte & 0xff;
                if (bt < 16) {
                    ret.append("0");
                }
                ret.append(Integer.toHexString(bt));
            }
            message = ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the input comes back unchanged.
        return message;
    }

    /**
     * 获取图片的宽高
     * @param path
     * @return
     */
    public static int[] getImageWidthAndHeight(File path) {

        if (path == null) {
            // A null file gives {0, 0}.
            return new int[2];
        } else {
            return getImageWidthAndHeight(path.getAbsolutePath());
        }
    }
    public static int[] getImageWidthAndHeight(String path) {
        int[] wh = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no bitmap is allocated. On a decode failure, outWidth and
        // outHeight are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
        return wh;
    }

    /**
     * The decimal text of a uint64 the protocol carries in a long, e.g. -1 gives "18446744073709551615".
     */
    public static String valueOfUnsignedLong(long value) {
        return Long.toUnsignedString(value);
    }

    /** 获取当前日期*/
    public static String getNowDate(){
        Date date = new Date();
        // Formats in the default locale and time zone, and month and day are zero-padded, so the
        // text is ten characters.
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        return simp.format(date);
    }
}
