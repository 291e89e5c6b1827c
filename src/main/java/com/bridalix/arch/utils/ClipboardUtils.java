/*
 * Clipboard wrapper around the system ClipboardManager that writes plain-text clips and clears the
 * clipboard. A single shared instance is built lazily from MXApp's context. Failures are reported
 * as a false return or a printed stack trace rather than thrown.
 */
package com.bridalix.arch.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bridalix.arch.basic.MXApp;

public class ClipboardUtils {
    private final ClipboardManager clipboardManager;

    /**
     * The holder class defers creating the instance, and its reading of MXApp.getContext(), until
     * the first call.
     */
    public static ClipboardUtils get() {
        return Holder.instance;
    }

    public ClipboardUtils(Context appContext) {
        clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * 写入剪切板信息
     *
     * @param text text
     * @return boolean
     */
    public boolean setPrimaryClip(CharSequence text) {
        // Null or empty text returns false without touching the clipboard.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return setPrimaryClip("prirofen2021", text);
    }

    /**
     * 写入剪切板信息
     *
     * @param label label
     * @param text  text
     * @return boolean
     */
    public boolean setPrimaryClip(String label, CharSequence text) {
        // A null manager leaves the clipboard unchanged but still returns true; only an exception
        // from the system call gives false.
        try {
            if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText(label, text);
                clipboardManager.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 清除剪切板内容
     */
    public void clearClipboard() {
        try {
            if (clipboardManager != null) {
                // Clearing replaces the primary clip with an empty plain-text clip; errors are
                // printed, not rethrown.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static class Holder {
        private static final ClipboardUtils instance = new ClipboardUtils(MXApp.getContext());
    }
}
