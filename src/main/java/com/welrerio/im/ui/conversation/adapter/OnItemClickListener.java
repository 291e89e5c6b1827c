package com.welrerio.im.ui.conversation.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.db.protocol.model.MConversation;

/**
 * A tap on a conversation or a banner of the conversation list.
 */
public interface OnItemClickListener {
    void onConversationClick(RecyclerView.ViewHolder view, MConversation conversation);

    void onBannerClick(RecyclerView.ViewHolder view, Banner banner);
}
