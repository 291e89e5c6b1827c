/*
 * Feeds a RecyclerView from one mixed list of Head, MConversation and banner objects, picking a
 * row layout and view holder by the runtime class of each item. The caller owns the list: setData
 * stores the reference it is given and removeConversation edits that list in place, so the caller
 * must tell the adapter about changes. onBindViewHolder hands the shared click listener to banner
 * and conversation holders and tells each conversation row whether it is the last row.
 */
package com.welrerio.im.ui.conversation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.adapter.holder.BannerViewHolder;
import com.welrerio.im.ui.conversation.adapter.holder.ConversationViewHolder;
import com.welrerio.im.ui.conversation.adapter.holder.HeadViewHolder;
import com.welrerio.im.ui.conversation.entity.Head;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> data;

    public static final int TYPE_HEAD = 1;
    public static final int TYPE_CONVERSATION = 2;
    public static final int TYPE_BANNER= 3;

    private OnItemClickListener listener;

    public void setData(List<Object> data) {
        this.data = data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is neither a Head nor an MConversation is treated as a banner, so
        // onBindViewHolder will cast it to Banner.
        Object data = getItem(position);
        if(data instanceof Head) {
            return TYPE_HEAD;
        } else if(data instanceof MConversation) {
            return TYPE_CONVERSATION;
        }
        // banner
        return TYPE_BANNER;
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of failing.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * There is no bounds or null check, so callers must pass positions below getItemCount.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Removal matches with equals on the list elements. Nothing is redrawn here.
     */
    public void removeConversation(MConversation mConversation) {
        if (data != null) {
            data.remove(mConversation);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type that is not head or banner gets the conversation layout.
        if(viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_conversation_head, parent, false));
        } else if(viewType == TYPE_BANNER) {
            return new BannerViewHolder(inflater.inflate(R.layout.item_conversation_banner, parent, false));
        }
        return new ConversationViewHolder(inflater.inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = getItem(position);
        int type = getItemViewType(position);
        if(type == TYPE_HEAD) {
            Head head = (Head) object;
            ((HeadViewHolder) holder).bind(head.name, head.desc);
        } else if(type == TYPE_BANNER) {
            Banner banner = (Banner) object;
            BannerViewHolder hd =  (BannerViewHolder) holder;
            hd.setClickListener(listener);
            hd.bind(banner);
        } else {
            MConversation conversation = (MConversation) object;
            ConversationViewHolder holder2 = (ConversationViewHolder) holder;
            holder2.setOnItemClickListener(listener);
            // The divider is hidden only on the final position. For example, with 5 items,
            // position 4 gets false and positions 0 to 3 get true.
            holder2.bind(conversation, position == getItemCount() - 1 ? false : true);
        }
    }
}
