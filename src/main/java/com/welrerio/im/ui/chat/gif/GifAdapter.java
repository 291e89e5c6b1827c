/*
 * Pages the covers of one GIF set, named by file_type_name, into grids of eight. getCount and
 * instantiateItem each build a fresh ViewGif for that set, and each page copies its slice into
 * ViewGifCover entries for a GifGridAdapter. A tapped cover is handed to OnBuildInViewGifSelected.
 */
package com.welrerio.im.ui.chat.gif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;

/**
 * Gif Adapter
 *
 */

public class GifAdapter extends PagerAdapter {
    private static final int ONE_PAGE_COUNT = 8;

    private Context _context;
    private OnBuildInViewGifSelected _onGifSelected;
    private LayoutInflater _inflater;
    /**
     * Set name passed to ViewGif; a name it does not know gives an empty set and zero pages.
     */
    private String file_type_name;

    public GifAdapter(Context context, String file_type_name, OnBuildInViewGifSelected onEmojiSelected) {
        this.file_type_name = file_type_name;
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._onGifSelected = onEmojiSelected;
    }

    @Override
    public int getCount() {
        ViewGif _Gif = new ViewGif(file_type_name);
        //防止有余数，导致数量不够的情况
        int count = (_Gif.size() + ONE_PAGE_COUNT - 1) / ONE_PAGE_COUNT;
        // Ceiling division: the yutumei set of 24 gives 3 full pages, and a like set of 24 saved
        // faces plus its add entry gives 25 items and 4 pages.
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGif viewGif = new ViewGif(file_type_name);
        int size = viewGif.size();
        ViewPager mViewPager = (ViewPager) container;
        int fromIndex;
        int endIndex;
        fromIndex = position * ONE_PAGE_COUNT;
        // With 25 items, page 3 covers only index 24, so its array has one slot.
        endIndex = Math.min((position + 1) * ONE_PAGE_COUNT, size);
        ViewGifCover[] gifIdsTmp = new ViewGifCover[endIndex - fromIndex];
        int i = fromIndex;
        int j = 0;
        if (size > fromIndex) {
            for (; i < endIndex; i++, j++) {
                if (j < gifIdsTmp.length) {
                    ViewGifCover entity = new ViewGifCover();
                    entity.gifTypeName = file_type_name;
                    // Each cover carries the set name plus the entry's name and expression path,
                    // which the click listener passes on unchanged.
                    entity.gifName = viewGif.getGifName(i);
                    entity.expressionPath = viewGif.getGifExpressionPath(i);
                    gifIdsTmp[j] = entity;
                }
            }
        }
        View view = _inflater.inflate(R.layout.layout_gif_grid, container, false);
        GridView emojisGrid = (GridView) view.findViewById(R.id.yutumei_gridview);
        GifGridAdapter emojiAdapter = new GifGridAdapter(_context, gifIdsTmp);
        emojisGrid.setAdapter(emojiAdapter);
        mViewPager.addView(view);

        emojisGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GifGridAdapter adapter = (GifGridAdapter) parent.getAdapter();
                // Clicks are ignored when no listener was given; the position here is the cell
                // within this page.
                if (_onGifSelected != null && adapter != null) {
                    _onGifSelected.onGifSelected(adapter.getItem(position));
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }


}
