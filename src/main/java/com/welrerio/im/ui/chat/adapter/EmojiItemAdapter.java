/*
 * Binds a grid of emoji images from an array. The delete icon is sized by its natural size and
 * everything else at 28dp square. A click on the last position reports a deletion; a click on any
 * other position reports a selection. Layout params are rewritten on every bind because item views
 * are recycled.
 */
package com.welrerio.im.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.OnEmojiSelected;
import com.bridalix.arch.utils.DisplayUtils;

public class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.ViewHolder> {

    private Emoji[] emojis;

    private OnEmojiSelected onEmojiSelected;

    public EmojiItemAdapter(final Emoji[] emojis, final OnEmojiSelected onEmojiSelected) {
        this.emojis = emojis;
        this.onEmojiSelected = onEmojiSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.emoji_item);
        // The cast requires the emoji image to sit directly inside a ConstraintLayout in
        // item_emoji_view.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // The delete icon keeps its natural size and drops the start constraint. Other emoji are
        // fixed at 28dp square and pinned to the parent start.
        if (R.drawable.icon_emoji_del == emojis[position].resourceId) {
            // 删除表情
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.startToStart = ConstraintLayout.LayoutParams.UNSET;
        } else {
            // 不是删除表情
            param.height = param.width = DisplayUtils.dip2px(holder.itemView.getContext(), 28f);
            param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        // Params are reassigned on every bind so a recycled view does not keep the other branch's
        // size or constraint.
        imageView.setLayoutParams(param);
        imageView.setImageResource(emojis[position].resourceId);

        // Deletion is detected by position (the last index), while sizing above goes by resource
        // id, so the delete icon is expected last. With 21 emoji, position 20 deletes. The
        // position is read at click time, not at bind time.
        holder.itemView.setOnClickListener((v) -> {
            if (holder.getAdapterPosition() == (getItemCount() - 1)) {
                // 删除
                onEmojiSelected.onEmojiDeleted(emojis[holder.getAdapterPosition()]);
            } else {
                onEmojiSelected.onEmojiSelected(emojis[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
