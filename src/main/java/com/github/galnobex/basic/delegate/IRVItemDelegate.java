/*
 * Declares what a RecyclerView item delegate must supply: a view type for each position, holder
 * creation for a view type, binding a holder by position, item click handling, and hooks for
 * holder attach, detach and recycle events.
 */
package com.github.galnobex.basic.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IRVItemDelegate {

    int getViewType(int position);

    RecyclerView.ViewHolder getHolder(Context context, ViewGroup parent, int viewType);

    void refreshView(Context context, RecyclerView.ViewHolder holder, int position);

    void itemClick(View view, int position);

    boolean isNeedItemClick();

    void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder);

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

    void onViewRecycled(RecyclerView.ViewHolder holder);
}
