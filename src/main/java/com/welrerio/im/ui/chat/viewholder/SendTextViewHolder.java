/*
 * Renders an outgoing text-like message: plain text, mention, mention-all or group notice. It
 * pulls a display string from the body class that matches the content type and draws it with emoji
 * spans. Long-press always goes to the shared long-click handler, while plain clicks are wired
 * only in multi-select mode.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@Keep
@MessageCard(cardType = 1, contentType = {ContentType.TYPE_TEXT, ContentType.TYPE_ALT, ContentType.TYPE_ALT_ALL, ContentType.TYPE_SYS_GROUP_NOTICE})
public class SendTextViewHolder extends BaseViewHolder {

    private static final String TAG = "SendTextViewHolder";

    public SendTextViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_text;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        String content = null;
        // For plain text, a missing body or empty content leaves content null and falls through to
        // the placeholder below. The other three types instead return early when their body is
        // missing, leaving the text view unchanged.
        if (getMessage().getContentType() == ContentType.TYPE_TEXT){
            TextBody textBody = getMessage().getBodyOf(TextBody.class);
            if (textBody != null && !TextUtils.isEmpty(textBody.content)) {
                content = textBody.content;
            }
        } else if (getMessage().getContentType() == ContentType.TYPE_ALT){
            AltBody altBody = getMessage().getBodyOf(AltBody.class);
            if (altBody == null) {
                return;
            }
            content = altBody.content;
        }else if (getMessage().getContentType() == ContentType.TYPE_ALT_ALL){
            AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
            if (altAllBody == null) {
                return;
            }
            content = altAllBody.content;
        }else if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE){
            GroupNoticeBody body = getMessage().getBodyOf(GroupNoticeBody.class);
            if (body == null) {
                return;
            }
            content = body.getDescription();
        }
        // Any content type not matched above also arrives here with null content. The placeholder
        // names the numeric type, and the whole message is logged as an error.
        if(null == content){
            content = "[不支持的消息类型（"+getMessage().getContentType()+"）]";
            IMLogger.e(TAG, content + ", Message:" + getMessage());
        }

        Emoji.setTextSpanned(text_content, content, 2);

        // The tag lets the shared long-click and click handlers read which message was pressed.
        text_content.setTag(R.id.chat_message, getMessage());
        text_content.setOnLongClickListener(itemLongOnClick);

        // The row and the bubble both get the same tag and listener pair, so either one can take
        // the tap.
        if (showCheckBox) {
            //多选状态，点击消息即可多选
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }
}
