/*
 * Wraps the system ClipboardManager to copy plain text. A lazily created singleton bound to the
 * application context is available through get().
 */
package com.prirofen.akapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.utils.log.AKLog;
import com.tencent.bugly.crashreport.CrashReport;

public class ClipboardUtils {

    public static ClipboardUtils get() {
        return Holder.instance;
    }

    /**
     * The holder class is loaded only on the first call to get(), and JVM class initialisation
     * makes creating the single instance thread-safe.
     */
    private static class Holder {
        private static final ClipboardUtils instance = new ClipboardUtils(AppContext.getContext());
    }

    private final ClipboardManager clipboardManager;

    public ClipboardUtils(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public boolean setPrimaryClip(CharSequence text) {
        // Uses a fixed label for every clip copied through this overload.
        return setPrimaryClip("sampleapp2021", text);
    }

    public boolean setPrimaryClip(String label, CharSequence text) {
        try {
            AKLog.i("ClipboardUtils","setPrimaryClip");
            // When no clipboard service is available, nothing is copied and the method still
            // returns true.
            if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText(label, text);
                clipboardManager.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            // Every exception is logged and reported to Bugly crash reporting, and the method then
            // returns false.
            AKLog.e("ClipboardUtils","setPrimaryClip failed!", e);
            CrashReport.postCatchedException(e);
        }
        return false;
    }
}
