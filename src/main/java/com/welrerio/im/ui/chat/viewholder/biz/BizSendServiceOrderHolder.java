/*
 * Renders an after-sale service order card of biz type BIZ_3009_SERVICE_ORDER, registered under
 * card type 1, which can be sent, re-chosen or expanded. findView creates the data binding and a
 * tap handler that opens the after-sale detail. bindMessage fills the texts and the card, sets
 * button visibility from flags on the BizServiceOrderDetailBody, and rewires the three buttons.
 * Sending flips those flags on the shared body, marks the message for saving with send state 0,
 * redraws through the base bind and hands the message to the ChatActivity presenter. Once the send
 * succeeds, it rebinds fully.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.databinding.ItemMsgSmartSendServiceOrderBinding;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(cardType = 1, bizType = BizType.BIZ_3009_SERVICE_ORDER)
public class BizSendServiceOrderHolder extends BaseViewHolder {

    ItemMsgSmartSendServiceOrderBinding binding;

    public BizSendServiceOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_service_order;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        // The binding holds every view that bindMessage touches, so findView must run first.
        binding = DataBindingUtil.bind(v);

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

		if (customBody != null && customBody.bizBody != null) {
			BizServiceOrderDetailBody serviceOrderDetailBody = (BizServiceOrderDetailBody) customBody.bizBody;

			binding.tvOrderId.setText(serviceOrderDetailBody.serviceNumber);
			binding.tvOrderType.setText(serviceOrderDetailBody.asTypeName);
			// The status text is a fixed prefix plus statusName. A null name would show as the
			// text "null".
			binding.tvProduceProcess.setText("售后进度：" + serviceOrderDetailBody.statusName);
			binding.orderCard.setBody(serviceOrderDetailBody);

            // History hides all three buttons. Otherwise send follows delay, re-send follows
            // hasSend and more follows showMore, each on its own.
            if(isHistory()) {
                binding.tvSend.setVisibility(View.GONE);
                binding.tvReSend.setVisibility(View.GONE);
                binding.tvMore.setVisibility(View.GONE);
            }else{
                binding.tvSend.setVisibility(((BizServiceOrderDetailBody)customBody.bizBody).delay ? View.VISIBLE : View.GONE);
                binding.tvReSend.setVisibility(((BizServiceOrderDetailBody)customBody.bizBody).hasSend ? View.VISIBLE : View.GONE);
                binding.tvMore.setVisibility(((BizServiceOrderDetailBody)customBody.bizBody).showMore ? View.VISIBLE : View.GONE);
            }

            // This handler is rewired on every bind with that bind's body. It opens the clue
            // dialog with biz type 3009 and the order's twoOrderNo and businessId, but only for a
            // live message inside a ChatActivity.
            binding.tvReSend.setOnClickListener(v -> {
                Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("重新选择").module("售后单卡片"));

                if(isHistory() || !(getItemView().getContext() instanceof ChatActivity)) {
                    return;
                }

                ((ChatActivity)getItemView().getContext()).showClueDialog(new ClueActionBody()
                        .setBizType(String.valueOf(3009))
                        .setTwoOrderNo(serviceOrderDetailBody.twoOrderNo)
                        .setBusinessId(serviceOrderDetailBody.businessId));
            });

            binding.tvSend.setOnClickListener(v -> {
				Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("发送卡片").button(binding.tvSend).module("售后单卡片"));

				// The click is tracked even when it is then ignored because the message is history
				// or the context is not a ChatActivity.
				if (isHistory() || !(getItemView().getContext() instanceof ChatActivity)) {
					return;
				}

                ((BizServiceOrderDetailBody)customBody.bizBody).delay = false;
                ((BizServiceOrderDetailBody)customBody.bizBody).showMore = false;
                ((BizServiceOrderDetailBody)customBody.bizBody).hasSend = true;

                MChatMessage msg = getMessage();
                final ChatActivity activity = (ChatActivity) getItemView().getContext();

                msg.setSendState(0);
                msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                msg.setBody(customBody);
                msg.setNeedSave(true);
                // Inside a lambda, super refers to the enclosing class's superclass, so only the
                // base bindMessage runs here. The buttons therefore keep their state until the
                // full bind after a successful send.
                super.bindMessage();
                // On success sendState is set to 1 on the UI thread before the full bind runs, so
                // that bind sees 1. On failure nothing is redrawn.
                activity.getPresenter().sendMessage(msg, false, b -> {
                    if(b) {
                        activity.runOnUiThread(() -> {
                            msg.setSendState(1);bindMessage();
                        });
                    }
                });
            });

            // More opens the clue dialog with the same 3009 parameters as re-send.
            binding.tvMore.setOnClickListener(v -> ((ChatActivity)getItemView().getContext()).showClueDialog(new ClueActionBody()
                    .setBizType(String.valueOf(3009))
                    .setTwoOrderNo(serviceOrderDetailBody.twoOrderNo)
                    .setBusinessId(serviceOrderDetailBody.businessId)));
        }
    }
}
