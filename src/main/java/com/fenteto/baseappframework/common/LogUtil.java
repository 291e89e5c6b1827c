package com.fenteto.baseappframework.common;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logs a line, and appends it to a log file where a folder and file name are given.
 */
public class LogUtil {
    private static final String TAG = "BaseAppFramework";

    public static void log(String message, String directory, String fileName) {
        Log.d(TAG, message);
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(fileName)) {
            return;
        }
        File folder = new File(directory);
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, fileName), true)) {
            writer.write(message);
            writer.write('\n');
        } catch (IOException e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
