/*
 * Displays a received text-like message by extracting a display string from whichever body type
 * its content type maps to. bindMessage reads the raw body and switches on the content type to
 * pick the matching body class and field. If nothing matches, it falls back to an unsupported-type
 * label that is also logged, and then renders the string with emoji spans in text_content. Long
 * presses always go to the shared long-click handler, while taps are routed to the item handler
 * only in selection mode.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 收到的Text消息，包含文本消息、艾特消息、艾特所有人消息、群公告消息
 */
@MessageCard(cardType = 2, contentType = {ContentType.SMART_CHAT_BEGIN, ContentType.TYPE_TEXT, ContentType.TYPE_ALT, ContentType.TYPE_ALT_ALL, ContentType.TYPE_SYS_GROUP_NOTICE})
public class RecvTextViewHolder extends BaseViewHolder {

    private static final String TAG = "RecvTextViewHolder";

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_text;
    }


    public RecvTextViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        String desc = null;
        String body = getMessage().getBody();
        // A null raw body skips the switch entirely, so desc stays null and the fallback label
        // below is used.
        if (body != null) {
            // Each case treats a parsed body with empty content as an empty string rather than as
            // unsupported. Only a body that cannot be read, or a content type not listed, leaves
            // desc null. For example, a type 6 message whose AltBody has empty content shows a
            // blank bubble, while one whose AltBody cannot be read shows the fallback.
            switch (getMessage().getContentType()) {
                case 100001:
                case 0:
                    TextBody textBody = getMessage().getBodyOf(TextBody.class);
                    if (textBody != null) {
                        if (!TextUtils.isEmpty(textBody.content)) {
                            desc = textBody.content;
                        } else {
                            desc = "";
                        }
                    }
                    break;
                case 6:
                    AltBody altBody = getMessage().getBodyOf(AltBody.class);
                    if (altBody != null) {
                        if (!TextUtils.isEmpty(altBody.content)) {
                            desc = altBody.content;
                        } else {
                            desc = "";
                        }
                    }
                    break;
                case 7:
                    AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
                    if (altAllBody != null) {
                        if (!TextUtils.isEmpty(altAllBody.content)) {
                            desc = altAllBody.content;
                        } else {
                            desc = "";
                        }
                    }
                    break;
                case 206:
                    GroupNoticeBody noticeBody = getMessage().getBodyOf(GroupNoticeBody.class);
                    if (noticeBody != null) {
                        if (!TextUtils.isEmpty(noticeBody.getDescription())) {
                            desc = noticeBody.getDescription();
                        } else {
                            desc = "";
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The label embeds the numeric content type: an unlisted type 99 gives a bracketed notice
        // ending in (99). The whole message is also logged as an error.
        if (desc == null) {
            desc = "[不支持的消息类型（" + getMessage().getContentType() + "）]";
            IMLogger.e(TAG, desc + ", Message:" + getMessage());
        }

        if (text_content != null) {
            Emoji.setTextSpanned(text_content, desc, 2);
            text_content.setTag(R.id.chat_message, getMessage());
            text_content.setOnLongClickListener(itemLongOnClick);
        }

        if (showCheckBox) {
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }

}
