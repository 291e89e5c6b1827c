package com.bridalix.android.library.kit.widget.loopview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages of a {@link BaseLoopView}: with more than one item the pages go round without end, page n
 * showing item n modulo the item count. A tap on a page goes to the view's item click listener.
 */
public abstract class BaseLoopAdapter<T> extends PagerAdapter {
    protected final Context context;
    protected final List<T> datas;
    protected final ViewPager viewPager;
    BaseLoopView.OnItemClickListener onItemClickListener;

    public BaseLoopAdapter(Context context, List<T> datas, ViewPager viewPager) {
        this.context = context;
        this.datas = datas;
        this.viewPager = viewPager;
    }

    /** The view of one item. */
    public abstract View instantiateItemView(T entity, int position);

    @Override
    public int getCount() {
        return datas.size() > 1 ? Integer.MAX_VALUE : datas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % datas.size();
        View view = instantiateItemView(datas.get(index), index);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, index, index);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
