package com.velvovio.lib.mediapreview.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class MediaUtils {

    /**
     * @description 复制文本到粘贴板
     * @param context 上下文
     * @param content 需要复制的文本
     */
    public static void copyContentToClipboard(Context context, String content) {
        // Assumes the context provides the clipboard system service.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip. "Label" is only the clip's description.
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
    }
}
