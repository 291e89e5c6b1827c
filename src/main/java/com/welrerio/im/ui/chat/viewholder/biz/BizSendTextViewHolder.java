/*
 * Renders a sent text bubble for business messages of the unknown type and the call-artificial
 * type. Binding picks a fixed label for the call-artificial type, or else a placeholder naming the
 * content type. It then wires the text view's long-click handler, and in selection mode the click
 * handlers, from the base holder.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(
    bizType = { BizType.BIZ_0_UNKNOWN, BizType.BIZ_1_CALL_ARTIFICIAL },
    cardType = 1
)
public class BizSendTextViewHolder extends BaseViewHolder {
    private static final String TAG = "BizSendTextViewHolder";

    @Override
    public int getLayout() {
        return R.layout.item_msg_cm_send_text;
    }

    public BizSendTextViewHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        String text = null;

        if (getMessage().getBizType() == BizType.BIZ_1_CALL_ARTIFICIAL) {
            text =  "联系人工";
        }

        // Any biz type other than call-artificial reaches this branch and is logged as an error
        // together with the full message. That includes the unknown type also registered above.
        if (text == null) {
            text = "[不支持的消息类型（" + getMessage().getContentType() + "）]";
            IMLogger.e(TAG, text + ", Message:" + getMessage());
        }

        Emoji.setTextSpanned(text_content, text, 2);

        text_content.setTag(R.id.chat_message, getMessage());
        text_content.setOnLongClickListener(itemLongOnClick);
        if (showCheckBox) {
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }
}
