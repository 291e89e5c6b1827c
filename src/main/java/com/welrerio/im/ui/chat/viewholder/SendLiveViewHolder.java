/*
 * Binds the sent live-stream card. It only swaps in the sent layout and passes the parent to
 * LiveViewHolder, from which any binding is inherited.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 发送的直播消息卡片
 */
@MessageCard(cardType = 1, contentType = ContentType.TYPE_LIVE)
public class SendLiveViewHolder extends LiveViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_live;
    }

    public SendLiveViewHolder(ViewGroup parent) {
        super(parent);
    }
}
