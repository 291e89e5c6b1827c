/*
 * Inflates a SharingActivitiesHolder for every row and reports which row was tapped through
 * OnSelectedListener. Which item counts as selected is kept by the listener, not by this adapter.
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SharingActivitiesAdapter<T> extends RecyclerArrayAdapter<T> {

    private OnSelectedListener onSelectedListener;

    public SharingActivitiesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder.
        return new SharingActivitiesHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        // The click listener is replaced on each bind so it captures the position of the current
        // binding; notifyDataSetChanged rebinds rows and refreshes it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(position);
                }
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    /**
     * position indexes the adapter's current items, which is the filtered list the fragment passed
     * in.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
