/*
 * Pages a list of "more" widgets through a ViewPager, eight to a page, each page a GridView driven
 * by MoreGridAdapter. A null or empty widget list falls back to three built-in entries of types 1,
 * 2 and 3. Each page view is its own key: it is added in instantiateItem, matched by identity in
 * isViewFromObject and removed in destroyItem.
 */
package com.welrerio.im.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends PagerAdapter {
    private static final String TAG = "MoreAdapter";
    private LayoutInflater _inflater;
    private Context _context;
    private final int ONE_PAGE_COUNT = 8;// 每页数量
    private List<Widgets> arrays;
    private IMoreOnClickListener mIMoreOnClickListener;

    /**
     * One static list shared by every instance that gets no widgets. Types 1 to 3 pick the
     * built-in icons in MoreGridAdapter.
     */
    private static final List<Widgets> defaultWidgets = new ArrayList<>();//默认中台加号默认值
    static {
        Widgets image = new Widgets("图片", "图片", 1, "", "");
        Widgets album = new Widgets("照相", "照相", 2, "", "");
        Widgets video = new Widgets("视频", "视频", 3, "", "");

        defaultWidgets.add(image);
        defaultWidgets.add(album);
        defaultWidgets.add(video);
    }

    public MoreAdapter(Context ctx, List<Widgets> widgets, IMoreOnClickListener mIMoreOnClickListener) {
        arrays = widgets == null || widgets.isEmpty() ? defaultWidgets : widgets;
        _context = ctx;
        _inflater = LayoutInflater.from(ctx);
        this.mIMoreOnClickListener = mIMoreOnClickListener;
    }

    @Override
    public int getCount() {
        // （总记录数+每页总数-1）/每页总数
        return (arrays.size() - 1 + ONE_PAGE_COUNT) / ONE_PAGE_COUNT;
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager pager = (ViewPager) container;
        ArrayList<Widgets> item = new ArrayList<>();
        int count = arrays.size();
        // For page 2 of 17 widgets, remain = 17 - 16 = 1, so one item is taken from index 16.
        // Within the page count, remain is at least 1, so Math.abs has no effect there.
        int remain = count - ONE_PAGE_COUNT * position; // 剩余数量
        int _count = Math.abs(Math.min(remain, ONE_PAGE_COUNT)); // 实际需要的数量
        int from = position * ONE_PAGE_COUNT;
        for (int i = from; i < from + _count; i++) {
            item.add(arrays.get(i));
        }
        View v = _inflater.inflate(R.layout.layout_gif_grid, container,
                false);
        GridView grid = (GridView) v.findViewById(R.id.yutumei_gridview);
        MoreGridAdapter gridAdapter = new MoreGridAdapter(_context, item, mIMoreOnClickListener);
        grid.setAdapter(gridAdapter);
        // The page is attached here, and the view itself is returned as the key for that page.
        pager.addView(v);
        return v;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
