/*
 * Draws a received red-packet card whose look depends on the message's open state and on the
 * packet's expiry time. bindMessage tags the card with the message and routes its clicks to the
 * shared item handler. It then picks the opened or unopened background and icon, and chooses the
 * status hint only if a RedPacketBody can be read. The name, the content text and the
 * selection-mode placeholder are filled last.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 群红包
 */
@MessageCard(cardType = 2, contentType = ContentType.TYPE_RED_PACKET)
public class RecvRedPacketViewHolder extends BaseViewHolder {

    public RelativeLayout rl_group;
    public ImageView iv_red_packet;
    public TextView status;
    public TextView tv_hint;
    public View view_placeholder;

    @Override
    public int getLayout() {
        return R.layout.item_msg_red_packet;
    }


    public RecvRedPacketViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        rl_group = (RelativeLayout) itemView.findViewById(R.id.rl_group);
        iv_red_packet = (ImageView) itemView.findViewById(R.id.iv_red_packet);
        status = (TextView) itemView.findViewById(R.id.status);
        tv_hint = (TextView) itemView.findViewById(R.id.tv_hint);
        view_placeholder = itemView.findViewById(R.id.view_placeholder);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        rl_group.setTag(R.id.chat_message, getMessage());
        rl_group.setOnClickListener(itemOnClick);

        // States 1 through 4 all get the opened artwork, and every other value, including 0, gets
        // the unopened one. This runs before the body check, so a card with no readable body still
        // updates its artwork.
        int openState = getMessage().getOpenState();
        if (openState == 1 || openState == 2 || openState == 3 || openState == 4) {
            rl_group.setBackgroundResource(R.drawable.already_read_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.already_read_red_packet_msg_icon);
        } else {
            rl_group.setBackgroundResource(R.drawable.unread_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.red_packet_msg_icon);
        }

        RedPacketBody redPacketBody = getMessage().getBodyOf(RedPacketBody.class);
        if (redPacketBody == null) {
            return;
        }
        long expireTime = redPacketBody.expireTime;
        // The order of these checks matters. States 1 and 2 show "claimed" even after expiry, and
        // the expiry test runs before the state-4 "all taken" case. For example, state 4 with an
        // expireTime already before now shows "expired", and state 0 with a future expireTime
        // hides the hint.
        if (openState == 1 || openState == 2) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已领取");
        } else if (openState == 3 || expireTime < System.currentTimeMillis()) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已过期");
        } else if (openState == 4) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已抢光");
        } else {
            tv_hint.setVisibility(View.GONE);
        }

        if (user_name != null) {
            user_name.setText(getMessage().getTo());
        }
        if (text_content != null) {
            text_content.setText(getMessage().getContent());
        }

        if (showCheckBox) {
            view_placeholder.setVisibility(View.VISIBLE);
        } else {
            view_placeholder.setVisibility(View.GONE);
        }
    }
}
