/*
 * Turns data-URI style base64 strings into files, and places files into the device photo gallery.
 * decodeBase64ToHybridFile and decodeBase64ToDirectory both funnel into decodeBase64ToNamedFile.
 * That method splits the header from the payload, takes the extension from the MIME subtype, and
 * names the file by the MD5 of its bytes when no name is given. saveBase64ToPhotoAlbum decodes
 * into the app's DCIM folder, then registers the file with MediaStore and broadcasts a media scan.
 * copyFileToDcim moves a file into that same folder, deleting the source once a copy exists.
 */
package com.prirofen.lib.hybrid.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.LoggerUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Base64Util {

    /**
     * Resolved once at class load from the public DCIM directory plus the app name that
     * DeviceUtils reports.
     */
    private final static String dcimDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DeviceUtils.INSTANCE.getAppName();
    /**
     * Also fixed at class load as the external storage root, then the app name, then hybrid;
     * decodeBase64ToHybridFile writes here.
     */
    private final static String hybridDirPath = Environment.getExternalStorageDirectory() + File.separator + DeviceUtils.INSTANCE.getAppName()+ File.separator+"hybrid";

    /**
     * Returns the copy in the DCIM folder under the same file name, or null when the input is
     * null, does not exist, or cannot be copied.
     */
    public static File copyFileToDcim(File file) {
        if (file == null) {
            return null;
        }

        LoggerUtil.info("Base64Util","copyFileToDCIM:" + file.getAbsolutePath());

        if (!file.exists()) {
            return null;
        }
        File resultFile = null;
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        try {
            File dstFile = new File(dcimDirPath + File.separator + file.getName());
            // A destination of equal length counts as the same file and is returned without
            // copying; the finally block still deletes the source in this case.
            if (dstFile.exists() && dstFile.length() == file.length()) {
                LoggerUtil.warn("Base64Util","file exist!");
                resultFile = dstFile;
                return resultFile;
            }
            if (!ensureFileExists(dstFile)) {
                LoggerUtil.warn("Base64Util","create file failed!");
                return null;
            }

            inputStream = new FileInputStream(file);
            outputStream = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, size);
            }

            outputStream.flush();

            LoggerUtil.info("Base64Util","Copy Succeed! file:" + dstFile.getAbsolutePath());
            resultFile = dstFile;
        } catch (IOException e) {
            LoggerUtil.exception("Base64Util",e);
        } finally {


            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LoggerUtil.exception("Base64Util",e);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LoggerUtil.exception("Base64Util",e);
                }

            }

            // Deletion runs only after both streams are closed, and only when a result exists, so
            // the source survives a failed copy.
            if (resultFile != null) {
                file.delete();
            }
        }


        return resultFile;
    }

    /**
     * Creates missing parent directories and then the empty file; it returns true whenever no
     * IOException is thrown.
     */
    private static boolean ensureFileExists(File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return true;
    }

    public static File decodeBase64ToHybridFile(String base64String) {
        return decodeBase64ToDirectory(base64String,hybridDirPath);
    }

    public static File decodeBase64ToDirectory(String base64String,String rootDir) {
        return decodeBase64ToNamedFile(base64String,rootDir,"");
    }

    /**
     * Writes the decoded bytes to rootDir/name.ext and returns that file, or null on any parse,
     * decode or write failure.
     */
    public static File decodeBase64ToNamedFile(String base64String, String rootDir, String filename) {
        if (TextUtils.isEmpty(base64String)) {
            LoggerUtil.warn("Base64Util","base64 don't null!");
            return null;
        }
        LoggerUtil.info("Base64Util","decodeToFile,root:" + rootDir + ",filename:" + filename);

        // For data:image/png;base64,XYZ the split gives data:image/png and base64,XYZ; input with
        // fewer than two parts is rejected.
        String[] base64Arr = base64String.split(";");

        if (base64Arr.length < 2) {
            LoggerUtil.warn("Base64Util","base64 arg error！");
            return null;
        }
        String suffix = "";

        int suffixIndex = base64Arr[0].lastIndexOf("/");
        if (suffixIndex == -1) {
            LoggerUtil.warn("Base64Util","base64 data error,don't find image info！");
            return null;
        }
        // The text after the last slash of the header becomes the extension, png in that example.
        suffix = base64Arr[0].substring(suffixIndex + 1);

        suffixIndex = base64Arr[1].indexOf(",");

        if (suffixIndex == -1) {
            LoggerUtil.warn("Base64Util","base64 data error,don't find value info！");
            return null;
        }

        // Everything after the first comma of the second part is the body, XYZ in the example; any
        // further parts are ignored.
        String finalBase64Info = base64Arr[1].substring(suffixIndex + 1);


        byte[] bs;
        try {
            bs = Base64.decode(finalBase64Info, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LoggerUtil.exception("Base64Util",e);
            return null;
        }

        String name = filename;
        if (TextUtils.isEmpty(name)){
            // With no name given, the hex MD5 of the decoded bytes becomes the name, so identical
            // content maps to the same file.
            name = md5Hex(bs);
        }
        String realFilename = name + "." + suffix;

        FileOutputStream os = null;
        File file = null;
        try {
            file = new File(rootDir + File.separator + realFilename);
            // An existing file whose length matches the decoded byte count is returned as is,
            // without being rewritten.
            if (file.exists() && file.length() == bs.length) {
                LoggerUtil.info("Base64Util","file exist！");
                return file;
            }
            if (!ensureFileExists(file)) {
                LoggerUtil.warn("Base64Util","create file failed！");
                return null;
            }
            os = new FileOutputStream(file);
            os.write(bs, 0, bs.length);
            LoggerUtil.debug("Base64Util","decode file succeed,path:" + file.getAbsolutePath());
        } catch (Exception e) {
            LoggerUtil.exception("Base64Util",e);
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LoggerUtil.exception("Base64Util",e);
                }
            }
        }

        return file;
    }

    /**
     * Feeds the bytes to MD5 in 1 KB slices and returns the digest as lowercase hex, or null if
     * hashing throws.
     */
    private static String md5Hex(byte[] src) {
        String res = null;
        try {
            byte[] buffer = new byte[1024];
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            ByteArrayInputStream in = new ByteArrayInputStream(src);
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                messagedigest.update(buffer, 0, len);
            }

            byte[] digest = messagedigest.digest();

            // Signum 1 keeps the value positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f yields 31 hex digits.
            BigInteger bigInt = new BigInteger(1, digest);
            res = bigInt.toString(16);

            in.close();
        } catch (Exception e) {
            LoggerUtil.exception("Base64Util",e);
        }
        return res;
    }

    /**
     * Inserts a MediaStore row that points at the file's absolute path with a fixed image/jpeg
     * MIME type, then broadcasts a scan request. It returns false for a null file or for any
     * exception.
     */
    public static boolean saveToPhotoAlbum(Context context, File file) {
        if (file == null) {
            LoggerUtil.warn("Base64Util","file can't is null");
            return false;
        }
        LoggerUtil.info("Base64Util","saveToPhotoAlbum,file:"+file.getAbsolutePath());
        //将图片插入到系统图库
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            context.getContentResolver().insert(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            LoggerUtil.error("Base64Util", "保存图片到相册失败", e);
            return false;
        }

        return true;
    }

    /**
     * Decodes into the DCIM folder under an MD5-based name, then registers the result; it returns
     * false when decoding yields no file.
     */
    public static boolean saveBase64ToPhotoAlbum(Context context, String base64String) {
        File file = decodeBase64ToDirectory(base64String,dcimDirPath);
        if (file == null) {
            return false;
        }

        return saveToPhotoAlbum(context, file);
    }
}
