/*
 * Renders a logistics card. bindMessage reads a CustomBody<BizLogisticsBody> by its business type
 * and, when the delivery detail is present, fills in the courier name, the tracking number and a
 * ListView of trace entries. The detail link builds an IIMKingListener.LogisticsHolder from the
 * same delivery detail and hands it to IMKing.showLogisticsDetail, together with the chat id, the
 * location type and the web channel.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IIMKingListener;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.adapter.logistics.LogisticsTrajectoryAdapter;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * <h1>物流消息处理</h1>
 */
@MessageCard(bizType = BizType.BIZ_3006_LOGISTICS, cardType = 2)
public class BizReceivedLogisticsHolder extends BaseViewHolder {


    private TextView lt_name, lt_number, ll_look_detail;
    private ListView ll_slv;


    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_logistics;
    }

    public BizReceivedLogisticsHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        lt_name = itemView.findViewById(R.id.lt_name);
        lt_number = itemView.findViewById(R.id.lt_number);
        ll_slv = itemView.findViewById(R.id.ll_slv);
        ll_look_detail = itemView.findViewById(R.id.ll_look_detail);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        // Declared final so the click lambda below can capture it.
        final CustomBody<BizLogisticsBody> biz = getMessage().getBodyOf(BizLogisticsBody.BIZ_TYPE);
        // If the body, bizBody or deliveryDetail is missing, the views are cleared and the detail
        // click is removed.
        if (biz != null && biz.bizBody != null && biz.bizBody.deliveryDetail != null) {
            lt_name.setText(biz.bizBody.deliveryDetail.expressName);
            lt_number.setText(biz.bizBody.deliveryDetail.expressNo);

            // A new adapter is built over traceList on every bind, replacing the rows from any
            // earlier message.
            LogisticsTrajectoryAdapter logisticsTrajectoryAdapte = new LogisticsTrajectoryAdapter(biz.bizBody.deliveryDetail.traceList);
            ll_slv.setAdapter(logisticsTrajectoryAdapte);
            // The lambda captures this bind's biz, and both branches replace the listener on each
            // bind, so a click uses the card currently shown.
            ll_look_detail.setOnClickListener(v -> {
                IIMKingListener.LogisticsHolder logisticsHolder = new IIMKingListener.LogisticsHolder();
                logisticsHolder.adorderid = biz.bizBody.deliveryDetail.adOrderNo;
                logisticsHolder.wuliuhao = biz.bizBody.deliveryDetail.expressNo;
                logisticsHolder.wuliugongsi = biz.bizBody.deliveryDetail.expressName;
                // The host context is cast to ChatActivity, and the location type and chat id are
                // read from its presenter at click time rather than at bind time.
                ChatActivity context = (ChatActivity) getItemView().getContext();
                int locationType = context.getPresenter().getLocationType();
                String chatId = context.getPresenter().getChatId();
                // twoOrderNo is passed as a separate argument, and the web channel comes from the
                // APIService singleton.
                IMKing.showLogisticsDetail(context, logisticsHolder, biz.bizBody.deliveryDetail.twoOrderNo, chatId, APIService.getInstance().getWebChannel(), locationType);//执行跳转方法
            });
        } else {
            lt_name.setText(null);
            lt_number.setText(null);
            ll_slv.setAdapter(null);
            ll_look_detail.setOnClickListener(null);
        }
    }
}
