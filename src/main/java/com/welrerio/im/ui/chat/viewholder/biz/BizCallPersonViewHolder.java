/*
 * Shows a card that offers switching from the bot to a human agent, for two business types.
 * bindMessage parses a CustomBody<BizCallPersonBody>, keeps it in body, and styles the title and
 * icon by isValidity. isValidity needs a ChatActivity presenter in chat state 1 whose robot
 * session id matches the message's session id. Tapping the container runs onCallPerson, which
 * checks validity again and then either sends the card's content as a text message or asks the
 * presenter to switch to staff service.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizCallPersonBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.IChatPresenter;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.toast.IMToaster;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

@Keep
@MessageCard(bizType = {BizType.BIZ_1_CALL_ARTIFICIAL, BizType.BIZ_3001_TURN_TO_THE_ARTIFICIAL}, cardType = 2)
public class BizCallPersonViewHolder extends BaseViewHolder {

    private static final String TAG = "BizCallPersonViewHolder";
    ImageView ivIcon;
    TextView tvTitle;
    AppCompatTextView tvDesc;

    // Reassigned on every bind and read later by onCallPerson, so a click acts on the body from
    // the most recent bind.
    CustomBody<BizCallPersonBody> body;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_bot_artificial;
    }

    public BizCallPersonViewHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the nested
        // BizCallPersonBody can be parsed.
        body = getMessage().getBodyOf(new TypeToken<CustomBody<BizCallPersonBody>>() {
        });
        if (body == null) {
            return;
        }
        if (!TextUtils.isEmpty(body.bizBody.content)) {
            tvTitle.setText(body.bizBody.content);
        }
        // Validity is computed once here for the colors and icon; later changes in chat state only
        // show after the next bind.
        boolean validity = isValidity();
        tvTitle.setTextColor(Color.parseColor(validity ? "#1683FB" : "#CCCCCC"));
        ivIcon.setImageResource(validity ? R.drawable.icon_artificial : R.drawable.icon_artificial_offline);
        // With beginTime 09:00 and endTime 18:00 the label reads 工作时间：09:00-18:00; String.format
        // prints null for a missing time.
        tvDesc.setText(String.format("工作时间：%s-%s", body.bizBody.beginTime, body.bizBody.endTime));
        // The container's listener is replaced on each bind, so a recycled view never carries two
        // handlers.
        itemView.findViewById(R.id.ll_call_person_container).setOnClickListener(v -> {
            onCallPerson();
        });
    }

    private void onCallPerson() {
        IMLogger.d(TAG, "onCallPerson");
        // Validity is checked again because the chat state or robot session may have changed since
        // the colors were set at bind time.
        if (!isValidity()) {
            IMToaster.showShort(getItemView().getContext(), "消息已过期", 0);
            return;
        }
        IChatPresenter chatPresenter = getChatPresenter();
        if (chatPresenter != null) {
            // clickType 1 sends the card text as the user's message; any other value requests
            // staff service with argument 1. A null presenter makes the tap do nothing.
            boolean isDirectConnect = body.bizBody.clickType == 1;
            if (isDirectConnect) {
                chatPresenter.sendTextMessage(body.bizBody.content);
            } else {
                chatPresenter.switchToStaffService(1);
            }
        }
    }

    private boolean isValidity() {
        /*
         * 当前消息不是该会话创建的，则该消息不能点击。left status is 1 and message session id equal robot session id, then the message is validate.
         */
        MChatMessage message = getMessage();
        if (message == null) {
            return false;
        }
        IChatPresenter presenter = getChatPresenter();
        if (presenter == null) {
            return false;
        }
        int state = presenter.getChatState();
        if (state != 1) {
            return false;
        }
        String messageSessionId = message.getSessionID();
        String robotSessionId = presenter.getRobotSessionId();
        // Objects.equals counts two null session ids as a match.
        return Objects.equals(robotSessionId, messageSessionId);
    }

    private IChatPresenter getChatPresenter() {
        // Only a ChatActivity host yields a presenter; anywhere else isValidity is false, so the
        // card renders greyed out and taps only show the expired toast.
        if (getItemView().getContext() instanceof ChatActivity) {
            return ((ChatActivity) getItemView().getContext()).getPresenter();
        }
        return null;
    }
}
