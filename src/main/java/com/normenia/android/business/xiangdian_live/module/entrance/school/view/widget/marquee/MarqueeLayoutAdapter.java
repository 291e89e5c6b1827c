package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of a MarqueeLayout: one view of the item layout for each item.
 */
public abstract class MarqueeLayoutAdapter<T> {
    private final List<T> data = new ArrayList<>();

    public MarqueeLayoutAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    protected abstract int getItemLayoutId();

    protected abstract void initView(View view, int position, T item);
}
