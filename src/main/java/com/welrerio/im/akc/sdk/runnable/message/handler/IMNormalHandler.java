/*
 * Handles custom-content messages: it updates the conversation and finishes the message, or
 * deletes the stored copy when a real-time message carries business type BIZ_1_CALL_ARTIFICIAL.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizOldBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.chat.protocol.annotations.IMMessage;

@Keep
public class IMNormalHandler extends AbsHandler {

    private static final String TAG = "IMNormalHandler";

    @IMMessage(contentType = ContentType.TYPE_CUSTOM_MESSAGE)
    public void customMessage(MChatMessage message, boolean isSync) {

        CustomBody body = (CustomBody) message.getBodyOf(BizOldBody.BIZ_TYPE);
        // A message without a custom body is left alone: neither finished nor deleted.
        if (body == null) {
            return;
        }

        // Sync messages are always kept; with a body present, isNeedSaveMessage is false only for
        // BIZ_1_CALL_ARTIFICIAL, so that is the one case that reaches the delete.
        if (isSync || isNeedSaveMessage(message)) {
            IMService.get().getConversationService().updateConversationByMessage(message);
            finish(message, isSync);
            return;
        }

        DBServiceRouter.get().getMessageService().delete(message.getMessageId());
    }

    public static boolean isNeedSaveMessage(MChatMessage message) {
        // Only custom messages are inspected; every other content type, and a custom message
        // without a body, counts as needing storage.
        switch (message.getContentType()) {
            case ContentType.TYPE_CUSTOM_MESSAGE:
                CustomSimpleBody body = (CustomBody) message.getBodyOf(BizOldBody.BIZ_TYPE);
                if (body == null) {
                    return true;
                }
                return body.bizType != BizType.BIZ_1_CALL_ARTIFICIAL;
            default:
        }
        return true;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
