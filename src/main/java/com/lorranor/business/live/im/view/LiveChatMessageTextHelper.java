/*
 * Turns a live chat message entity into styled text for the chat list. buildMessageText picks a
 * builder from the entity's type and sender role. Text messages get a colored sender name, host
 * messages get a leading icon and a differently colored name, and mute notices come from string
 * resources chosen by scope and by whether the current user is a target. The builders read the
 * context only for colors, drawables and strings and keep no state.
 */
package com.lorranor.business.live.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.foundation.util.spannable.CenterImageSpan;
import com.lorranor.foundation.util.spannable.SpanHelper;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class LiveChatMessageTextHelper {

    public LiveChatMessageTextHelper() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Type 1 is a text message, with liveUserRole 20 taking the host style; type 3 is a mute
     * notice whose body is cast to LiveChatMessageMuteBody; any other type returns null, so
     * callers must handle a null result.
     */
    static CharSequence buildMessageText(Context context, String formatText, LiveChatMessageEntity entity) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (entity.type) {
            case 1:
                if (entity.liveUserRole == 20) {
                    return buildComperMessage(context, entity);
                }else {
                    return buildTextMessage(context,entity);
                }
            case 3:
                return buildMuteMessage(context, (LiveChatMessageMuteBody) entity.body);
        }
        return null;
    }

    private static CharSequence buildTextMessage(Context context, LiveChatMessageEntity entity){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For senderName "Ann" and content "hi" this builds "Ann hi"; the body must be a
        // LiveChatMessageTextBody or the cast throws ClassCastException.
        String text = entity.senderName + " " +((LiveChatMessageTextBody)entity.body).content;
        return SpanHelper.highlight(ContextCompat.getColor(context,R.color.live_93E5FF), entity.senderName, text);
    }

    private static CharSequence buildComperMessage(Context context, LiveChatMessageEntity entity) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //补充插值前缀值，和主持人消息显示保持一致
        String text = "   " + entity.senderName + " " +((LiveChatMessageTextBody)entity.body).content;
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_ic_live_compere);
        // A drawable with empty bounds draws nothing, so it is sized to its intrinsic width and
        // height before being wrapped in the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan animatedImageSpan = new CenterImageSpan(drawable);
        // The icon span covers index 0 only, taking the place of the first of the three leading
        // spaces; the other two spaces separate the icon from the name.
        spannableString.setSpan(animatedImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // indexOf returns the first match, so for senderName "Ann" in "   Ann hi" start is 3 and
        // the colored range is 3 to 6.
        int start = text.indexOf(entity.senderName);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.live_FFC972)), start, start + entity.senderName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static CharSequence buildMuteMessage(Context context, LiveChatMessageMuteBody body) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String text;
        // range 1 selects the mute-all strings, where operationType 1 picks the open string and
        // any other value the close string; every other range value goes to the per-user branch.
        if(body.range == 1) {
            if(body.operationType == 1) {
                text = context.getString(R.string.live_chat_msg_open_mute_all);
            }else {
                text = context.getString(R.string.live_chat_msg_close_mute_all);
            }
        }else {
            //用户被禁言或解禁
            if(body.operationType == 1) {
                // If the current user id is in body.users the second-person string is used;
                // otherwise shutUpUserNickName is prefixed to the generic suffix.
                if (!body.users.contains(LiveModel.getInstance().getCurrentUserId())){
                    text = body.shutUpUserNickName + context.getString(R.string.live_chat_msg_mute_only);
                } else {
                    text = context.getString(R.string.live_bus_mute_you);
                }
            }else {
                if (!body.users.contains(LiveModel.getInstance().getCurrentUserId())){
                    text = body.shutUpUserNickName + context.getString(R.string.live_chat_msg_close_mute_only);
                }else {
                    text = context.getString(R.string.live_chat_msg_close_mute_only_you);
                }
            }
        }

        return SpanHelper.highlight(ContextCompat.getColor(context, R.color.color_A0FFD9),text,text);
    }

}
