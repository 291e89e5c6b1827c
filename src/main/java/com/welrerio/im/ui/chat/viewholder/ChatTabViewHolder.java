package com.welrerio.im.ui.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One quick-service tab over the chat input; ChatTabAdapter fills its views.
 */
public class ChatTabViewHolder extends RecyclerView.ViewHolder {
    public ChatTabViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
