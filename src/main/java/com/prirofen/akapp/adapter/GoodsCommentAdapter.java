/*
 * Generic RecyclerArrayAdapter whose rows are built by GoodsCommentViewHolder. A tap on a whole
 * row passes that row's comment to an optional OnItemCommentClickListener. Although the class is
 * typed by T, binding casts each item to CommentsBean, so the items have to be of that type.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.GoodsCommentViewHolder;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GoodsCommentAdapter<T> extends RecyclerArrayAdapter<T> {

    public GoodsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCommentViewHolder<>(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds the holder's data first; the click handler is attached after it.
        super.OnBindViewHolder(holder, position);
        // The cast throws ClassCastException if an item is not a CommentsBean.
        final CommentsBean comment = (CommentsBean) getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after binding
                // still gets clicks; while none is set, clicks are ignored.
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
    }

    private OnItemCommentClickListener listener;

    public void setOnItemCommentClickListener(OnItemCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemCommentClickListener {
        void onCommentClick(CommentsBean comment);
    }
}
