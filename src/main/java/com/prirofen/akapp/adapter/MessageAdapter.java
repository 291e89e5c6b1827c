/*
 * Binds a list of Message items into MessageViewHolder rows and attaches three gestures to each
 * row. Tapping the product button opens the message URL in a web page and records a resource-click
 * analytics event. Long-pressing the content copies it to the clipboard. Tapping the content
 * forwards to an optional OnItemEventListener with type 1. All listeners are attached again on
 * every bind, so each one captures that bind's item and position.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.MessageViewHolder;
import com.prirofen.akapp.api.entity.Message;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

public class MessageAdapter extends RecyclerArrayAdapter<Message> {

    /**
     * This listener is optional, and content taps are ignored while it is null. It can be set
     * before or after rows are bound, because the click handler reads the field when the click
     * happens.
     */
    private OnItemEventListener onItemEventListener;
    public void setOnItemEventListener(
            OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        // The cast holds because OnCreateViewHolder only ever creates MessageViewHolder instances.
        MessageViewHolder messageHolder = (MessageViewHolder) holder;

        final Message data = getItem(position);


        messageHolder.lookProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty URL skips navigation, but the analytics event below is still recorded.
                if (!StringUtils.isEmpty(data.getUrl())) {
                    RouterUtilKt.startWeb(getContext(), data.getUrl());
                }
                // Tracking exceptions are caught and printed, so a failure here cannot break the
                // click.
                try {
                    ResourceClickEvent resourceClickEvent = new ResourceClickEvent(getContext());
                    resourceClickEvent.setResourceId(data.getMsgid());
                    resourceClickEvent.setResourceName(data.getContent());
                    resourceClickEvent.setResourceType(YGEventType.MINE_MESSAGE_LIST.name);
                    // Rank is one-based: the row at position 0 is reported as rank 1.
                    resourceClickEvent.setResourceRank(position + 1);
                    YiGuanMarksUtil.resourceMark(getContext(), resourceClickEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });
        messageHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardUtils.get().setPrimaryClip(data.getContent());
                ToastUtils.getInstance().showShort("复制成功");
                // Returning true consumes the long press, so the plain click listener on the same
                // view does not also fire.
                return true;
            }
        });
        messageHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemEventListener != null) {
                    onItemEventListener.onEvent(1, data, position);
                }

            }
        });

    }

    /**
     * 消息事件,type 1查看消息
     */
    public interface OnItemEventListener {

        void onEvent(int type, Message data, int position);
    }
}
