package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException of a
 * list changed behind the adapter's back: the layout pass is dropped and logged.
 */
public class ConsistencyGridLayoutManager extends GridLayoutManager {

    public ConsistencyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
