/*
 * Received variant of the live-stream card. All binding comes from LiveViewHolder, and this class
 * only registers for live content and supplies the received-side layout.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = 2, contentType = ContentType.TYPE_LIVE)
public class RecvLiveViewHolder extends LiveViewHolder {


    public RecvLiveViewHolder(ViewGroup parent) {
        super(parent);
    }


    @Override
    public int getLayout() {
        return R.layout.item_msg_received_live;
    }
}
