/*
 * Stores tracking settings in a private SharedPreferences file and keeps a client id as JSON in a
 * file on external storage. The preferences handle is static and opened lazily, so callers may
 * call init with any Context or rely on getSettings falling back to the application context from
 * EnvironmentController. Each put method writes with apply, so the disk write happens in the
 * background while reads see the new value at once. The client id goes from saveLocalClientId
 * through saveFile, and back from getFile to getLocalClientId; both paths resolve the directory
 * through checkDir.
 */
package com.github.galnobex.ubt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.ubt.model.UBTClientIdModel;
import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public class UBTSPUtil {

    /**
     * Shared by every accessor; it stays null until init or the first getSettings call.
     */
    private static SharedPreferences settings;
    private static final String SP_NAME = "ubt_info";
    private static final String CLIENT_DIR = "/ubt/data";
    private static final String CLIENT_TXT= "local.json";

    /**
     * Only the first call opens the file; later calls keep the existing handle even when given a
     * different Context.
     */
    public static void init(Context context) {
        if (settings == null) {
            settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences getSettings(){
        if (settings == null) {
            UBTSPUtil.init(EnvironmentController.getInstance().getAppContext());
        }
        return settings;
    }

    // 只针对String值保存
    public static void putStringValue(String key, String value){
        // Null or empty keys are silently ignored, and the same holds in every put method.
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putString(key, value).apply();
        }
    }

    public static void putBoolleanValue(String key, boolean value){

        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putBoolean(key, value).apply();
        }

    }

    public static void putIntegerValue(String key, int value){
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putInt(key, value).apply();
        }
    }

    public static void putLongValue(String key, long value){

        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putLong(key, value).apply();
        }
    }

    public static void putStringArrayValue(String key, String[] value){
        if (!TextUtils.isEmpty(key)) {
            // For {"a","b"} Arrays.toString gives "[a, b]", and dropping the first and last
            // characters stores "a, b", so elements are joined by a comma and a space without
            // brackets.
            String valueString = Arrays.toString(value);
            valueString = valueString.substring(1, valueString.length() - 1);
            getSettings().edit().putString(key, valueString).apply();

        }
    }

    public static String getStringValue(String key){
        return getStringValue(key, "");
    }

    /**
     * An empty key returns "" rather than defMsg, unlike the other getters, which return their
     * default.
     */
    public static String getStringValue(String key, String defMsg){
       return TextUtils.isEmpty(key) ? "" : getSettings().getString(key, defMsg);
    }

    public static boolean getBoolleanValue(String key){
        return getBoolleanValue(key, false);
    }

    public static boolean getBoolleanValue(String key, boolean defMsg){
        return TextUtils.isEmpty(key) ? defMsg : getSettings().getBoolean(key, defMsg);
    }

    public static int getIntValue(String key){
        // With an empty key or no stored value the result is 0.
        return TextUtils.isEmpty(key) ? 0 : getSettings().getInt(key, 0);
    }

    public static int getIntValue(String key, int defMsg){
        return TextUtils.isEmpty(key) ? defMsg : getSettings().getInt(key, defMsg);
    }

    public static long getLongValue(String key){
        return TextUtils.isEmpty(key) ? 0 : getSettings().getLong(key, 0);
    }

    /**
     * 保存本地client id到sd卡
     */
    public static void saveLocalClientId(String clientId){

        // The id is wrapped in UBTClientIdModel so the file holds a JSON object rather than the
        // bare string.
        Gson gson = new Gson();
        UBTClientIdModel clientInfo = new UBTClientIdModel();
        clientInfo.setClientId(clientId);
        String data = gson.toJson(clientInfo);
        saveFile(data, CLIENT_DIR, CLIENT_TXT);
    }

    /**
     * 获取本地保存的ID
     */
    public static String getLocalClientId(){

        String clientData = getFile(CLIENT_DIR, CLIENT_TXT);
        // getFile returns "" for a missing or unreadable file, so this gives null without trying
        // to parse.
        if (clientData.isEmpty()) {
            return null;
        }
        String clientId = null;
        // Malformed JSON is swallowed and leaves clientId null, so callers only ever see an id or
        // null.
        try {
            Gson gson = new Gson();
            UBTClientIdModel clientInfo = gson.fromJson(clientData, UBTClientIdModel.class);
            clientId = clientInfo == null ? null : clientInfo.getClientId();
        } catch (Exception e) {
        }

        return clientId;
    }

    /**
     * 保存文件到sd卡
     */
    private static void saveFile(String data, String dir, String fileName) {

        try {
            String dirPath = checkDir(dir);
            File file = new File(dirPath, fileName);

            // An existing file is deleted and recreated before writing, so its content is replaced
            // rather than appended to.
            if (file.exists()) {
                if (file.delete()) {
                    LoggerKt.d("file [" + fileName + "] del succsess");
                }
            }

            if (file.createNewFile()) {
                LoggerKt.d("file  [" + fileName + "] create success");
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, the same one new String uses in
                // getFile.
                fos.write(data.getBytes());
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            // Failures are only printed, so the caller gets no sign that the id was not saved.
            e.printStackTrace();
        }

    }


    private static String checkDir(String dir) {
        // The path is the external storage root followed by dir, for example the root plus
        // "/ubt/data"; a null or empty dir gives the root itself.
        String mainPath = Environment.getExternalStorageDirectory() +
                (dir != null && !TextUtils.isEmpty(dir) ? dir : "");
        File mainPathFile = new File(mainPath);

        // Missing directories are created here, on the read path as well as the write path.
        if (!mainPathFile.exists()) {
            boolean success = mainPathFile.mkdirs();
            if (success) {
                LoggerKt.d("dir [" + dir + "] create success");
            }
        }
        return mainPath;

    }

    private static String getFile(String dir, String fileName) {
        String data = "";
        try {
            String dirPath = checkDir(dir);
            File file = new File(dirPath, fileName);
            FileInputStream fis = new FileInputStream(file);
            try {
                int len = -1;
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Reads in 1024-byte chunks until end of stream, so a file of any length is
                // collected whole.
                while((len = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }

                byte[] result = bos.toByteArray();
                bos.close();
                data = new String(result);
            } finally {
                fis.close();
            }
            if (TextUtils.isEmpty(data)) {
                data = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a missing file, gives "".
            data = "";
        }

        return data;
    }

}
