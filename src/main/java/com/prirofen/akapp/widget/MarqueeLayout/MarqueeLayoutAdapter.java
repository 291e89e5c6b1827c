package com.prirofen.akapp.widget.MarqueeLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The items a MarqueeLayout turns through: one view of getItemLayoutId() each, filled by bindView. */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> data;

    public MarqueeLayoutAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void bindView(View view, int adapterPosition, T item);

    public abstract int getItemLayoutId();

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}
