/*
 * Renders an order card of biz type BIZ_3003_ORDER_TWO_LEVEL_DETAIL, registered under card type 1,
 * with buttons to send it, choose again, or see more. The views come from a data binding created
 * in findView, which must therefore run before bindMessage. Unless the message is history,
 * bindMessage shows or hides each button from the delay, hasSend and showMore flags of the
 * BizTwoOrderDetailBody, and it installs the button click handlers on every bind. Sending flips
 * those flags on the shared body, marks the message for saving with send state 0, and passes it to
 * the ChatActivity presenter.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.databinding.ItemMsgSmartSendOrderBinding;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@Keep
@MessageCard(cardType = 1, bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL)
public class BizSendOrderHolder extends BaseViewHolder {


    /**
     * Callbacks for sending a message and for choosing again at an adapter position.
     */
    public interface SmartSendOrderListener{
        void shopSend(MChatMessage message);

        void shopReChoose(int position);
    }

    ItemMsgSmartSendOrderBinding binding;

    /**
     * A host sets this through setSmartSendOrderListener. The choose-again handler acts only when
     * one has been set.
     */
    private SmartSendOrderListener smartSendOrderListener;

    public BizSendOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_order;
    }

    @Override
    public void findView(View v) {
        super.findView(v);

        // Every view bindMessage uses, including ocv, the text views and all three buttons, comes
        // from this binding. It is null until findView has run.
        binding = DataBindingUtil.bind(v);

        v.setOnClickListener(v1 -> {
            CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
            if(customBody != null && customBody.bizBody != null) {
                IMKing.showOrderDetail(v1.getContext(), ((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo);
            }
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("卡片点击").module("订单卡片"));
        });
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);

        if(customBody != null && customBody.bizBody != null) {
            binding.ocv.setBody((IOrder) customBody.bizBody);
            binding.tvOrderShopNumber.setText(((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo);
            binding.tvOrderShopState.setText(((BizTwoOrderDetailBody)customBody.bizBody).orderStatusDesc);

            // A history message gets no action buttons. For a live message each button follows its
            // own flag. For example, delay true, hasSend false and showMore true shows send and
            // more but hides choose-again.
            if(isHistory()) {
                binding.btnOrderShopReChoose.setVisibility(View.GONE);
                binding.btnOrderShopSend.setVisibility(View.GONE);
                binding.btnOrderMore.setVisibility(View.GONE);
            }else{
                binding.btnOrderShopSend.setVisibility(((BizTwoOrderDetailBody)customBody.bizBody).delay ? View.VISIBLE : View.GONE);
                binding.btnOrderShopReChoose.setVisibility(((BizTwoOrderDetailBody)customBody.bizBody).hasSend ? View.VISIBLE : View.GONE);
                binding.btnOrderMore.setVisibility(((BizTwoOrderDetailBody)customBody.bizBody).showMore ? View.VISIBLE : View.GONE);
            }

            // The handlers are replaced on each bind and capture this bind's customBody, so after
            // recycling they act on the new message. Choose-again opens the clue dialog with biz
            // type 3003 only inside a ChatActivity, and only if a listener is set.
            binding.btnOrderShopReChoose.setOnClickListener(v -> {
                Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("重新选择").module("订单卡片"));
                if(smartSendOrderListener != null && getItemView().getContext() instanceof ChatActivity) {
                    ((ChatActivity)getItemView().getContext()).showClueDialog(new ClueActionBody()
                            .setBizType(String.valueOf(3003))
                            .setOrderSource(String.valueOf(((BizTwoOrderDetailBody)customBody.bizBody).orderSource))
                            .setTwoOrderNo(((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo)
                            .setBusinessId(((BizTwoOrderDetailBody)customBody.bizBody).businessId));
                }
            });

            // The flags change before sending, so the next bind hides send and more and shows
            // choose-again. The body is changed in place and then set back on the same message.
            binding.btnOrderShopSend.setOnClickListener(v -> {
                Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext()).btnName("发送卡片").button(binding.btnOrderShopSend).module("订单卡片"));
                ((BizTwoOrderDetailBody)customBody.bizBody).delay = false;
                ((BizTwoOrderDetailBody)customBody.bizBody).showMore = false;
                ((BizTwoOrderDetailBody)customBody.bizBody).hasSend = true;

                MChatMessage msg = getMessage();
                final ChatActivity activity = (ChatActivity) getItemView().getContext();

                // The message is marked for saving, given send state 0 and the custom content type
                // before the presenter receives it.
                msg.setNeedSave(true);
                msg.setBody(customBody);
                msg.setSendState(0);
                msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                activity.getPresenter().sendMessage(msg);
            });

            // More builds the same clue parameters as choose-again: 3003, plus this order's
            // source, number and business id. It does not require a listener.
            binding.btnOrderMore.setOnClickListener(v -> {
                if(getItemView().getContext() instanceof ChatActivity) {
                    ((ChatActivity)getItemView().getContext()).showClueDialog(new ClueActionBody()
                            .setBizType(String.valueOf(3003))
                            .setOrderSource(String.valueOf(((BizTwoOrderDetailBody)customBody.bizBody).orderSource))
                            .setTwoOrderNo(((BizTwoOrderDetailBody)customBody.bizBody).twoOrderNo)
                            .setBusinessId(((BizTwoOrderDetailBody)customBody.bizBody).businessId));
                }
            });
        }
    }

    public void setSmartSendOrderListener(SmartSendOrderListener smartSendOrderListener) {
        this.smartSendOrderListener = smartSendOrderListener;
    }
}
