/*
 * Shows the text of a customer-service transfer notice in a single label, taken from the message's
 * transfer body. A message with no such body leaves the label as it was from the previous bind.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = 3, contentType = ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE)
public class SystemTransferCSViewHolder extends BaseViewHolder {

    public TextView contentTV;

    public SystemTransferCSViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_system_wait_count;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        contentTV = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        TransferCustomerServiceBody body = getMessage().getBodyOf(TransferCustomerServiceBody.class);
        if(body == null){
            return;
        }
        // The text comes from the transfer body's getContent, not from the message's own content
        // field.
        contentTV.setText(body.getContent());
    }
}
