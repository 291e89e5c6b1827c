/*
 * Shows a chat message's red packet in a dialog and picks one of several looks from the message's
 * read state. onCreate inflates the layout, binds the views through findView, reads the
 * RedPacketBody from the message, sets the message's open state and posts a remind event on IMBus
 * before choosing the look. openRedPacketDialog and dismissRedPacketDialog take a View, so they
 * fit click handlers; opening disables the rob image, starts an endlessly repeating YAnimation on
 * it and then calls getRedPacket.
 */
package com.welrerio.im.ui.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.YAnimation;

//红包控制区域
public class RedPacketDialog extends Dialog {
    private Context context;
    TextView tv_content, tv_details, tv_money, tv_unit, tv_hint;
    ImageView iv_rob;
    LinearLayout ll_hint;
    RelativeLayout rl_layout;
    RedPacketBody body;
    private YAnimation animation;
    private MChatMessage msg;

    public RedPacketDialog(@NonNull Context context, MChatMessage msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.msg = msg;
    }

    private void updateRedPacketState(int state) {
        if (msg.getOpenState() != state) {
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_RED_PACKET_STATE));
        }
    }

    /**
     * A new YAnimation is made on each call and replaces the field; with INFINITE repeats the spin
     * does not stop on its own.
     */
    private void anim() {
        animation = new YAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        iv_rob.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_redpacket);
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated, and the setText calls below need them.
        findView();
        setCancelable(true);
        tv_content.setText(msg.getContent());
        body = msg.getBodyOf(RedPacketBody.class);
        //判断是否过期
        if (body.expireTime < System.currentTimeMillis()) {
            msg.setOpenState(3);
        }
        msg.setOpenState(1);
        // Posted after the open state is set to 1, so subscribers see the message with that state.
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_REMIND_ME_MSG, msg));
        // Read state values other than 0 to 4 match no case and leave the layout as inflated.
        switch (msg.getReadState()) {
            case 0:
                tv_details.setText("金额随机");
                // State 0 keeps the amount hidden; the details text is disabled so it takes no
                // clicks.
                tv_details.setEnabled(false);//不可点击
                break;
            case 1:
            case 2://已领取，或者已经领完，都显示已领取界面
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                //显示具体金额
                String money = (Float.parseFloat(body.amount) / 100) + "";
                tv_money.setText(money);
                tv_unit.setText("元");
                tv_details.setText("查看领取详情  >");
                break;
            case 3://已过期
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                // Expired packets show this hint and hide the details link entirely, unlike the
                // sold-out case below, which keeps it.
                tv_hint.setText("红包已过期\n已领取的红包请到账户余额中查看");
                tv_details.setVisibility(View.GONE);
                break;
            case 4://已抢光
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                tv_hint.setText("抢光了");
                tv_details.setText("查看领取详情  >");
                break;
        }
    }


    /**
     * Each id must exist in dialog_layout_redpacket, or the field stays null.
     */
    private void findView() {
        tv_content = (TextView) findViewById(R.id.tv_content_red_packet);
        ll_hint = (LinearLayout) findViewById(R.id.ll_hint_red_packet);
        tv_money = (TextView) findViewById(R.id.tv_money_red_packet);
        tv_unit = (TextView) findViewById(R.id.tv_unit_red_packet);
        tv_hint = (TextView) findViewById(R.id.tv_hint_red_packet);
        tv_details = (TextView) findViewById(R.id.tv_details_red_packet);
        iv_rob = (ImageView) findViewById(R.id.iv_rob_red_packet);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
    }

    public void dismissRedPacketDialog(View view) {
        this.dismiss();
    }


    /**
     * The rob image is disabled first so repeated taps do not start more animations and requests.
     */
    public void openRedPacketDialog(View view) {
        //开红包
        iv_rob.setEnabled(false);
        anim();
        getRedPacket();
    }


    private void getRedPacket() {

    }


}
