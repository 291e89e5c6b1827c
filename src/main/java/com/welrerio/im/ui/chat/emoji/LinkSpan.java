/*
 * Link span drawn in a fixed blue without underline. It sends http(s) and tel URLs to the standard
 * URLSpan click, which opens them with a view intent, and posts any other URL as a
 * LinkSpanClickEvent on IMBus.
 */
package com.welrerio.im.ui.chat.emoji;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.event.LinkSpanClickEvent;

public class LinkSpan extends URLSpan {

    public LinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#1683FB"));
        ds.setUnderlineText(false);  // 去除超链接下划线
    }

    @Override
    public void onClick(@NonNull View view) {
        IMLogger.d("IMTagHandler", "click:" + getURL());
        // Matching is case-insensitive and by prefix, so https and HTTP both take the default
        // path.
        if (getURL().toLowerCase().startsWith("http") || getURL().toLowerCase().startsWith("tel")) {
            super.onClick(view);
        } else {
            /*其他链接交给应用内事件处理*/
            IMBus.get().post(new LinkSpanClickEvent(getURL()));
        }
    }
}
