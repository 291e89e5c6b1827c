/*
 * Holds the two text views of a conversation-list section head. They are found once in the
 * constructor, so bind only sets their texts.
 */
package com.welrerio.im.ui.conversation.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;

/**
 * Shows a section head of the conversation list.
 */
public class HeadViewHolder extends RecyclerView.ViewHolder {
    private final TextView name;
    private final TextView desc;

    /**
     * Both ids must exist in the item layout, or bind fails on a null view.
     */
    public HeadViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.head_name);
        desc = itemView.findViewById(R.id.head_desc);
    }

    public void bind(String name, String desc) {
        this.name.setText(name);
        this.desc.setText(desc);
    }
}
