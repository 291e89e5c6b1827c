/*
 * Logs the runtime's heap limit, its currently allocated heap and the free part of that heap, each
 * in megabytes.
 */
package com.prirofen.akapp.utils;

import com.prirofen.akapp.utils.log.AKLog;

import java.util.Locale;

public class MemoryUtils {

    public static void print() {
        try {
            // Bytes are divided by 1,048,576, so 268,435,456 bytes prints as 256.00 MB.
            float firstMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
            float firstMemory1 = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
            float firstMemory2 = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));

            AKLog.i("MemoryUtils", String.format(Locale.getDefault(), "maxMemory = %.2f MB, totalMemory = %.2f MB, freeMemory = %.2f MB", firstMemory, firstMemory1, firstMemory2));
        } catch (Exception e) {
            AKLog.e("MemoryUtils", e);
        }
    }
}
