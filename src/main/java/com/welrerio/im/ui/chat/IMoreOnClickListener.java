package com.welrerio.im.ui.chat;

import com.welrerio.im.akc.api.response.smart.Widgets;

/**
 * A tap on an entry of the chat's "more" panel.
 */
public interface IMoreOnClickListener {
    void onMoreClick(Widgets widgets);
}
