package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException of a
 * list changed behind the adapter's back: the layout pass is dropped and logged.
 */
public class ConsistencyLinearLayoutManager extends LinearLayoutManager {

    public ConsistencyLinearLayoutManager(Context context) {
        super(context);
    }

    public ConsistencyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("ConsistencyLayout", "layout dropped", e);
        }
    }
}
