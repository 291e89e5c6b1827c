/*
 * Shows one text tab per FastServer entry in a RecyclerView. Tapping a tab sends a button-click
 * tracking event with the tab title and then runs that entry's action, if it has one. A null list
 * counts as zero tabs.
 */
package com.welrerio.im.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.ChatTabViewHolder;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

import java.util.List;

/**
 * Tabs of fast services in chat.
 */
public class ChatTabAdapter extends RecyclerView.Adapter {

    private List<FastServer> array;

    public List<FastServer> getData() {
        return array;
    }

    public ChatTabAdapter(@NonNull List<FastServer> array) {
        this.array = array;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is captured when the row is bound, so the click handler below acts on that
        // entry and title.
        final FastServer fastServer = array.get(holder.getAdapterPosition());
        TextView textView = holder.itemView.findViewById(R.id.tab_btn);
        textView.setText(fastServer.title);
        // Each bind registers a new click handler on the reused TextView.
        RxViewUtils.clicks(textView, (v) -> {
            Context context = holder.itemView.getContext();
            Mark.get().track(context, new BtnClickEvent(context)
                    .btnName("专享服务")
                    .btnName(fastServer.title)
            );
            Consumer<FastServer> action = fastServer.action;
            // With no action, a tap is only tracked.
            if (null != action) {
                action.accept(fastServer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == array) ? 0 : array.size();
    }
}
