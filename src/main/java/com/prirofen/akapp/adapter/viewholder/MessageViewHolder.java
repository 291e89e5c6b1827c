/*
 * Binds one Message into a list row: title, content, a relative time, a read or unread icon and an
 * optional link label.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Message;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;

public class MessageViewHolder extends BaseViewHolder<Message> {
    public TextView titleText, contentText,timeText;
    public ImageView imageView;
    public TextView lookProduct;
    public MessageViewHolder(ViewGroup parent){
        super(parent,R.layout.adapter_msg_item);
        titleText = $(R.id.msg_title_text);
        contentText = $(R.id.msg_content_text);
        timeText = $(R.id.msg_time_text);
        imageView = $(R.id.icon_message);
        lookProduct = $(R.id.look_product);
    }

    @Override
    public void setData(Message message) {
        titleText.setText(message.getTitle());
        contentText.setText(message.getContent());
        // The timestamp is taken as seconds and scaled to milliseconds; the long literal keeps the
        // product in long arithmetic.
        timeText.setText(DateUtils.friendlyTime6(message.getTimestamp()*1000L));

        // Only a readflag of exactly 1 shows the read icon; any other value counts as unread.
        imageView.setImageResource(message.getReadflag()==1?R.drawable.icon_msg_read:R.drawable.icon_msg_unread);
        if(!StringUtils.isEmpty(message.getUrlTitle())){
            lookProduct.setVisibility(View.VISIBLE);
            lookProduct.setText(message.getUrlTitle());
        }else{
            // GONE removes the label's space, and the reset matters because rows are recycled.
            lookProduct.setVisibility(View.GONE);
        }

    }


}
