/*
 * Shows a received recommended-reply text card. bindMessage runs the base binding first, then
 * reads the text from whichever body class matches the message's content type. If no text is
 * found, it substitutes a logged placeholder naming the unsupported type. The text is drawn
 * through Emoji, and the message is tagged on the views so the shared click and long-click
 * listeners inherited from BaseViewHolder can recover it.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartTextBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 推荐的回复
 */
@MessageCard(cardType = 2, contentType = ContentType.SMART_CHAT_REPLY_TEXT)
public class SmartReplyTextViewHolder extends BaseViewHolder {

    private static final String TAG = "SmartReplyTextViewHolder";

    @Override
    public int getLayout() {
        // Inflated layout for the received-side reply text bubble.
        return R.layout.item_msg_reply_received_text;
    }

    public SmartReplyTextViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        // The base class binds first, so its shared fields and listeners are in place before this
        // method uses them.
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        // Null here means "no text found". Each branch whose body exists turns empty content into
        // "" rather than null, so the placeholder only appears when the body is missing or the
        // type has no case.
        String data = null;
        if (getMessage().getBody() != null) {
            switch (getMessage().getContentType()) {
                case 0:
                    TextBody textBody = getMessage().getBodyOf(TextBody.class);
                    if (textBody != null) {
                        data = !TextUtils.isEmpty(textBody.content) ? textBody.content : "";
                    }

                    break;
                case 6:
                    AltBody altBody = getMessage().getBodyOf(AltBody.class);
                    if (altBody != null) {
                        data = !TextUtils.isEmpty(altBody.content) ? altBody.content : "";
                    }

                    break;
                case 7:
                    AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
                    if (altAllBody != null) {
                        data = !TextUtils.isEmpty(altAllBody.content) ? altAllBody.content : "";
                    }

                    break;
                case 206:
                    GroupNoticeBody groupNoticeBody = getMessage().getBodyOf(GroupNoticeBody.class);
                    if (groupNoticeBody != null) {
                        data = !TextUtils.isEmpty(groupNoticeBody.getDescription()) ? groupNoticeBody.getDescription() : "";
                    }

                    break;
                // Unlike the other cases, SmartTextBody content is copied unchanged, so a null
                // content falls through to the placeholder instead of becoming "".
                case 100004:
                    SmartTextBody smartText = getMessage().getBodyOf(SmartTextBody.class);
                    if (smartText == null) {
                        break;
                    }
                    data = smartText.content;

                    break;
            }
        }

        // Example: an unmatched content type of 42 yields the bracketed unsupported-type text
        // ending in 42. That text is both displayed and logged together with the message.
        if (data == null) {
            data = "[不支持的消息类型（" + getMessage().getContentType() + "）]";
            IMLogger.e(TAG, data + ", Message:" + getMessage());
        }

        if (text_content != null) {
            // An empty string is not drawn; the view's text is cleared instead.
            if (!TextUtils.isEmpty(data)) {
                Emoji.setTextSpanned(text_content, data, 2);
            } else {
                text_content.setText("");
            }

            // The shared item listeners read the message back from this tag, so it must be set
            // before they can fire.
            text_content.setTag(R.id.chat_message, getMessage());
            text_content.setOnLongClickListener(itemLongOnClick);
        }

        // In selection mode, taps on the bubble or the text go to the shared item click listener
        // instead of only the long press.
        if (showCheckBox && content_layout != null) {
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }
}
