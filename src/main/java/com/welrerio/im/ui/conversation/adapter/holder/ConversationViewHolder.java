/*
 * Fills one conversation row with name, last-message time, preview text, unread badge, avatar and
 * divider, and routes taps on the row to a shared listener. bind drives the steps. setTime must
 * run before setContent because setContent reads the chatTime that setTime stores. The preview
 * comes from the latest stored message for the chat. A preview equal to a fixed marker string is
 * blanked once the chat is 12 or more hours old.
 */
package com.welrerio.im.ui.conversation.adapter.holder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    public ImageView conversation_avatar;
    public TextView conversation_name;
    public TextView conversation_preview_message;
    public TextView conversation_last_time;
    public TextView conversation_unread_message_count;
    public OnItemClickListener onItemClickListener;
    public View conversation_spline;

    /**
     * Written by setTime and read by setContent. If setContent ran first, it would compare against
     * the previous row's time, or against 0 on a new holder.
     */
    private long chatTime = 0L;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ConversationViewHolder(@NonNull View itemView) {
        super(itemView);
        conversation_avatar = itemView.findViewById(R.id.conversation_avatar);
        conversation_name = itemView.findViewById(R.id.conversation_name);
        conversation_preview_message = itemView.findViewById(R.id.conversation_preview_message);
        conversation_last_time = itemView.findViewById(R.id.conversation_last_time);
        conversation_unread_message_count = itemView.findViewById(R.id.conversation_unread_message_count);
        conversation_spline = itemView.findViewById(R.id.conversation_spline);
    }

    public void setName(String name) {
        conversation_name.setText(name);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // True when the chat time is less than 12 hours ago. For example, a chat 3 hours old
            // gives 3 h < 12 h, so the flag is true.
            final boolean has12HourExcessd = System.currentTimeMillis() - chatTime < DateUtils.HOUR_IN_MILLIS * 12;
            // The text is shown unless it equals the marker string and the chat is at least 12
            // hours old. In that case the preview is cleared.
            if (has12HourExcessd || !TextUtils.equals(content, "[邀请评价]")) {
                Emoji.setTextSpanned(conversation_preview_message, content, 3, false);
            } else {
                conversation_preview_message.setText("");
            }
        } else {
            // Empty or null content is passed straight through, which clears the preview.
            conversation_preview_message.setText(content);
        }
    }
    public void setTime(long time) {
        chatTime = time;
        // A time of zero or less clears the label instead of formatting the epoch.
        if (time > 0) {
            conversation_last_time.setText(DateTimeUtils.generateDateTimeString(new Date(time), DateFormat.is24HourFormat(itemView.getContext())).trim());
        } else {
            conversation_last_time.setText("");
        }
    }

    public void setUnreadCount(int count) {
        if (count > 0) {
            conversation_unread_message_count.setVisibility(View.VISIBLE);
            // Counts above 999 are capped. For example, 1500 shows "999+" and 42 shows "42".
            conversation_unread_message_count.setText(String.valueOf(count > 999 ? "999+" : count));
        } else {
            // INVISIBLE keeps the badge's space, so the row layout does not shift.
            conversation_unread_message_count.setVisibility(View.INVISIBLE);
        }
    }

    public void setAvatar(String avatarUrl, @DrawableRes int defaultAvatarResId) {
        // With no URL, the default drawable is set directly. With a URL, the same drawable serves
        // as placeholder and error image.
        if (TextUtils.isEmpty(avatarUrl)) {
            conversation_avatar.setImageResource(defaultAvatarResId);
        } else {
            MXImageLoader.get().with(conversation_avatar)
                    .load(avatarUrl)
                    .placeholder(defaultAvatarResId)
                    .error(defaultAvatarResId)
                    .into(conversation_avatar);
        }
    }

    /**
     * Looks up the latest message for the chat. A non-empty preview stored on that message wins
     * over the text ConversationManager builds from it. The same 12-hour marker rule as setContent
     * is then applied, but against the conversation's own chat time.
     */
    private String getPreviewContent(@NonNull final MConversation conversation){
        final MChatMessage conversationPreview = DBServiceRouter.get().getMessageService()
                .getConversationPreview(conversation.getChatId());
        String previewContent = "";
        if (conversationPreview != null) {
            previewContent = ConversationManager.getInstance().getPreview(conversationPreview);
            if(!TextUtils.isEmpty(conversationPreview.getPreview())) {
                previewContent = conversationPreview.getPreview();
            }
        }
        final boolean has12HourExcessed = System.currentTimeMillis() - conversation.getChatTime() < DateUtils.HOUR_IN_MILLIS * 12;
        if (TextUtils.isEmpty(previewContent) || has12HourExcessed || !TextUtils.equals(previewContent, "[邀请评价]")) {
            return previewContent;
        } else {
            return "";
        }
    }

    public void bind(final MConversation conversation, boolean showSpline) {
        setName(conversation.getChatName());
        setTime(conversation.getChatTime());
        setContent(getPreviewContent(conversation));
        setUnreadCount(conversation.getUnreadCount());
        int defaultAvatarResId;
        // message type 1 is a group chat
        if(conversation.getMsgType() == 1){
            defaultAvatarResId = R.drawable.default_group_avatar;
        }else {
            defaultAvatarResId = R.drawable.friend_default_avatar;
        }
        setAvatar(conversation.getAvatar(), defaultAvatarResId);

        // One consumer is shared by all six views, so a tap anywhere on the row reports this
        // conversation. It reads onItemClickListener at tap time.
        Consumer<Object> click = o -> {
            if (onItemClickListener != null) {
                onItemClickListener.onConversationClick(this, conversation);
            }
        };
        RxViewUtils.clicks(conversation_unread_message_count,click);
        RxViewUtils.clicks(conversation_name, click);
        RxViewUtils.clicks(conversation_avatar, click);
        RxViewUtils.clicks(conversation_last_time, click);
        RxViewUtils.clicks(conversation_preview_message, click);
        RxViewUtils.clicks(itemView, click);
        // INVISIBLE keeps the divider's space in the layout.
        conversation_spline.setVisibility(showSpline ? View.VISIBLE : View.INVISIBLE);
    }
}
