/*
 * Reads the text of the first item of the primary clipboard clip, returning an empty string when
 * there is no clip, no items, or the read fails.
 */
package com.welrerio.im.ui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 粘贴板剪切的内容
     */
    public static String getClipContent(Activity activity) {
        String content = "";
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        // An item without text makes getText() return null; the resulting
                        // exception is caught and content stays empty.
                        content = item.getText().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}
