/*
 * Callback for a member lookup that fills in the sender name on a conversation's last-message
 * preview. On success it stores the member's name on the conversation, saves the conversation to
 * the local database and shows "name: preview" in the row holder. On failure it logs the error and
 * shows the preview without a name, so the row still gets text either way.
 */
package com.welrerio.im.ui;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.Member;
import com.welrerio.im.sdk.http.BaseHttpObserver;
import com.welrerio.im.sdk.http.ResponseError;
import com.welrerio.im.sdk.util.ChatUtils;

class ConversationHolderMemberObserver extends BaseHttpObserver<Member> {
    final Conversation conversation;
    final ConversationAdapter.ConversationHolder holder;

    ConversationHolderMemberObserver(ConversationAdapter.ConversationHolder conversationHolder, Conversation conversation) {
        this.holder = conversationHolder;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(Member member) {
        this.conversation.setLastMessageUserName(member.getName());
        IMDBManager.get().saveConversation(this.conversation);
        // The stored name is shortened by ChatUtils.getLimitUseName before it is joined to the
        // preview with ": ".
        this.holder.setPreviewContent(this.conversation, ChatUtils.getLimitUseName(this.conversation.getLastMessageUserName()) + ": " + this.conversation.getPreview());
    }

    @Override
    public void onFailed(ResponseError responseError) {
        super.onFailed(responseError);
        Log.e("getMember()", "获取群成员列表失败", responseError);
        ConversationAdapter.ConversationHolder conversationHolder = this.holder;
        conversationHolder.setPreviewContent(this.conversation, this.conversation.getPreview());
    }
}
