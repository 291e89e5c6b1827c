/*
 * Searches one group's chat messages, shows each hit with its sender, and opens the chat at that
 * message on tap. doSearch runs on the worker thread, reads the matching messages from the
 * database, looks up each sender as a member of the group, and wraps the pair in a MessageRecord.
 * The group id comes from the hosting activity's intent in onCreate.
 */
package com.welrerio.im.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.databinding.ItemLayoutSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageFragment extends SearchFragment<MessageRecord> implements View.OnClickListener {
    private String groupId;

    private static class SearchMessageViewHolder extends SearchViewHolder<MessageRecord> {
        ItemLayoutSearchBinding dataBinding;

        public SearchMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            dataBinding = ItemLayoutSearchBinding.bind(itemView);
        }

        @Override
        public void bind(MessageRecord messageRecord) {
            itemView.setTag(messageRecord);
            dataBinding.setVariable(BR.messageRecord, messageRecord);
            // Applies the binding now rather than on the next frame, so the row shows this record
            // before RecyclerView measures it.
            dataBinding.executePendingBindings();
        }


    }

    @Override
    protected List<MessageRecord> doSearch(String query) {
        List<MChatMessage> messages = DBServiceRouter.get().getMessageService().searchMessage(groupId, query);
        // Sized to the number of results, with one record per message in the same order.
        List<MessageRecord> messageRecords = new ArrayList<>(messages.size());
        for (MChatMessage chatMessage : messages) {
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, chatMessage.getFromId());
            messageRecords.add(new MessageRecord(chatMessage, member));
        }
        return messageRecords;
    }

    @Override
    public SearchViewHolder<MessageRecord> getSearchItemHolder(View view, int viewType) {
        // Each row view gets this listener once, when its holder is created; bind sets the tag
        // that the click reads.
        view.setOnClickListener(this);
        return new SearchMessageViewHolder(view);
    }

    @Override
    public int getSearchItemLayout(int position) {
        return R.layout.item_layout_search;
    }

    @Override
    public void onClick(View v) {
        MessageRecord messageRecord = (MessageRecord) v.getTag();
        // Opens the chat scrolled to the message. CLEAR_TOP brings an existing chat screen in the
        // task to the top by closing the screens above it, and then the search screen is closed.
        ChatActivityRouter.builder()
                .chatId(messageRecord.chatId)
                .targetMessageId(messageRecord.messageId)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
                .start(this);
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        // groupId stays null if the intent has no such extra; the host must put it there, as
        // SearchHistoryActivity.start does.
        if(intent != null){
            groupId = intent.getStringExtra("groupId");
        }
    }
}
