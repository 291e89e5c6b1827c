/*
 * Renders an outgoing red-packet message card. bindMessage picks the card background and icon from
 * the message's open state, then picks the status hint from that state plus the body's expiry
 * time, and then fills the name and content text. findView must run first, because bindMessage
 * writes to the four view fields it looks up there.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = 1, contentType = ContentType.TYPE_RED_PACKET)
public class SendRedPacketViewHolder extends BaseViewHolder{
    public TextView status;
    public TextView tv_hint;
    public ImageView iv_red_packet;
    public RelativeLayout rl_group;
    public SendRedPacketViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        status = (TextView) itemView.findViewById(R.id.status);
        tv_hint = (TextView) itemView.findViewById(R.id.tv_hint);
        iv_red_packet = (ImageView) itemView.findViewById(R.id.iv_red_packet);
        rl_group = (RelativeLayout) itemView.findViewById(R.id.rl_group);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_red_packet;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindMessage() {
        super.bindMessage();
        if(getMessage() == null){
            return;
        }
        // The bound message is stored as a view tag under R.id.chat_message, next to the shared
        // click listener. Each bind overwrites the tag, so a reused card carries the message it
        // currently shows.
        rl_group.setTag(R.id.chat_message , getMessage());
        rl_group.setOnClickListener(itemOnClick);

        int openState = getMessage().getOpenState();
        // States 1 to 4 all get the opened-style background and icon. Any other value, including 0
        // or a negative, falls to the unopened style.
        switch (openState){
            case 1:
            case 2:
            case 3:
            case 4:
                rl_group.setBackgroundResource(R.drawable.already_send_read_red_packet_msg);
                iv_red_packet.setImageResource(R.drawable.already_read_red_packet_msg_icon);
                break;
            default:
                rl_group.setBackgroundResource(R.drawable.unread_send_red_packet_msg);
                iv_red_packet.setImageResource(R.drawable.red_packet_msg_icon);
                break;
        }

        RedPacketBody redPacketBody = getMessage().getBodyOf(RedPacketBody.class);
        // Without a red-packet body the method stops here. The background and icon are already
        // set, but the hint, name and content are left untouched.
        if (redPacketBody == null) {
            return;
        }
        long expireTime = redPacketBody.expireTime;
        switch (openState){
            case 1:
            case 2:
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText("已领取");
                break;
            case 3:
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText("已过期");
                break;
            default:
                // Expiry is checked before the state-4 text. For example, with openState 4,
                // expireTime 1000 and the clock at 2000, the expired text wins over the sold-out
                // text. A packet in state 0 that has not expired hides the hint with GONE.
                if(expireTime < System.currentTimeMillis()){
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText("已过期");
                }else if (openState == 4) {
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText("已抢光");
                }else {
                    tv_hint.setVisibility(View.GONE);
                }

                break;
        }
        if (user_name != null) {
            // The name field shows the message's recipient from getTo, not its sender.
            user_name.setText(getMessage().getTo());
        }

        if (text_content != null){
            text_content.setText(getMessage().getContent());
        }
    }
}
