/*
 * Item model for placeholder rows described by an EDefaultViewType. getHolder inflates the type's
 * layout into a BaseHolder, and itemClick forwards to an optional listener. The view type object
 * is also the data bound through BaseViewModel.
 */
package com.github.galnobex.basic.base.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;

public abstract class EDefaultViewModel extends BaseViewModel<EDefaultViewType> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Package-private constructor, so only subclasses in this package can create instances.
     */
    EDefaultViewModel(EDefaultViewType viewType, OnItemClickListener listener) {
        super(viewType);
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View rootView, int position);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(Context context, ViewGroup container, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself while the container's
        // layout params still apply.
        return new BaseHolder(LayoutInflater.from(context)
                .inflate(data.layout(), container, false));
    }

    @Override
    public void itemClick(View rootView, int position) {
        super.itemClick(rootView, position);
        // A null listener makes clicks a no-op.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(rootView, position);
        }
    }

}
