/*
 * Renders an after-sale service order card of biz type BIZ_3009_SERVICE_ORDER, registered under
 * card type 2. The service number, type name and status line go into three text views, and the
 * whole body goes into an OrderCardView. findView resolves those views and installs the tap
 * handler, so it has to run before bindMessage writes into them. Each tap looks up the message's
 * CustomBody again by BizServiceOrderDetailBody.BIZ_TYPE and opens the after-sale detail from
 * serviceNumber and threeOrderId.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(cardType = 2, bizType = BizType.BIZ_3009_SERVICE_ORDER)
public class BizReceivedServiceOrderHolder extends BaseViewHolder {

    private TextView tvOrderId;
    private TextView tvOrderType;
    private TextView tvProduceProcess;
    private OrderCardView orderCardView;

    public BizReceivedServiceOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_service_order;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        tvOrderId = v.findViewById(R.id.tvOrderId);
        tvOrderType = v.findViewById(R.id.tvOrderType);
        tvProduceProcess = v.findViewById(R.id.tvProduceProcess);
        orderCardView = v.findViewById(R.id.orderCard);

        // If no usable body is found, the detail screen is not opened, but the click is still
        // tracked.
        v.setOnClickListener(v1 -> {
            CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizServiceOrderDetailBody.BIZ_TYPE);
            if(customBody != null && customBody.bizBody != null) {
                IMKing.showAsOrderDetail(v1.getContext(), ((BizServiceOrderDetailBody)customBody.bizBody).serviceNumber, ((BizServiceOrderDetailBody)customBody.bizBody).threeOrderId);
            }
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("卡片点击").module("售后单卡片"));
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindMessage() {
        super.bindMessage();

        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizServiceOrderDetailBody.BIZ_TYPE);

		// Nothing is cleared when the body is missing, so the views keep the text from an earlier
		// bind.
		if (customBody != null && customBody.bizBody != null) {
			BizServiceOrderDetailBody serviceOrderDetailBody = (BizServiceOrderDetailBody) customBody.bizBody;
			tvOrderId.setText(serviceOrderDetailBody.serviceNumber);
			tvOrderType.setText(serviceOrderDetailBody.asTypeName);
			// The status name is appended to a fixed prefix. By Java string concatenation, a null
			// statusName would show as the text "null".
			tvProduceProcess.setText("售后进度：" + serviceOrderDetailBody.statusName);
			orderCardView.setBody(serviceOrderDetailBody);
		}
    }
}
