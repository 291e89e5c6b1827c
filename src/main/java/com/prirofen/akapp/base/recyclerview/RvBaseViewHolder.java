/*
 * ViewHolder that handles clicks on its own item: it wraps each click in SPM tracking begin and
 * end calls and forwards it, with the adapter position, to an optional item listener.
 */
package com.prirofen.akapp.base.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.github.galnobex.ubtservice.spm.SPMTrackUtilsKt;

/**
 * 主要是设置了一个条目点击的回调，如果你有其他的回调处理，也可以自行设置
 *
 */

public class RvBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RvOnItemClickListener itemClickListener;

    // 点击时回调条目点击监听
    @Override
    public void onClick(View v) {
        SPMTrackUtilsKt.onClickEnter(v);
        if (itemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, and that value is passed on unchanged.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
        SPMTrackUtilsKt.onClickEnd(v);
    }

    protected RvBaseViewHolder(View itemView) {
        super(itemView);
    }

}
