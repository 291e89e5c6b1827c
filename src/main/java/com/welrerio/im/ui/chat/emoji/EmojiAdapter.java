/*
 * Pages the emoji table twenty entries at a time in a view pager. Each page is a seven-column
 * RecyclerView grid whose last cell spans two columns. The page's entries come from
 * Emoji.getEmoji, and taps and deletions in each grid are forwarded to the OnEmojiSelected
 * listener given here.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.adapter.EmojiItemAdapter;

import org.jetbrains.annotations.NotNull;

public class EmojiAdapter  extends PagerAdapter {
    private final static int ONE_PAGE_COUNT = 20;
    private final static int SPAN_COUNT = 7;

    private Context _context;
    private LayoutInflater _inflater;

    private OnEmojiSelected _onEmojiSelected;

    public EmojiAdapter(Context context, OnEmojiSelected onEmojiSelected) {
        this._context = context;
        this._inflater = LayoutInflater.from(_context);
        this._onEmojiSelected = onEmojiSelected;
    }

    @Override
    public int getCount() {
        // Computes floor(len / 20) + 1: with 64 ResourceIds entries, len is 63 and (63 + 20) / 20
        // gives 4 pages.
        int len = (new Emoji()).size() - 1;
        return (len + ONE_PAGE_COUNT)/ ONE_PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Emoji emoji = new Emoji();
        int len = emoji.size();
        final ViewPager pager = (ViewPager) container;

        // The last page covers entries 60 to 63 and has four cells, since end is clipped to the
        // table length; the other pages hold twenty.
        int start = ONE_PAGE_COUNT * position;
        int end = ONE_PAGE_COUNT * (position + 1);
        if(end >len)
            end = len;

        final Emoji[] emojis = new Emoji[end-start];
        int gIndex = 0;
        if(len > start) {
            for(int index = start; index < end; index++) {
                emojis[gIndex] = emoji.getEmoji(index);
                gIndex ++;
            }
        }

        View view = _inflater.inflate(R.layout.layout_grid_emoji, container, false);
        // The inflated view is added to the pager and returned as the page key, which
        // isViewFromObject matches by identity and destroyItem removes.
        pager.addView(view);
        final RecyclerView emojiGrid = (RecyclerView) view.findViewById(R.id.emoji_grid1);
        GridLayoutManager manager = new GridLayoutManager(_context, SPAN_COUNT);
        // On a full page, nineteen single cells plus one double cell fill exactly three rows of
        // seven. With the shown table, the double cell on every page is a delete icon.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //最后一个占2个
                return position == (emojis.length-1)?2:1;
            }
        });
        emojiGrid.setLayoutManager(manager);
        emojiGrid.setAdapter(new EmojiItemAdapter(emojis, new OnEmojiSelected() {
            @Override
            public void onEmojiSelected(Emoji emoji) {
                _onEmojiSelected.onEmojiSelected(emoji);
            }

            @Override
            public void onEmojiDeleted(Emoji emoji) {
                _onEmojiSelected.onEmojiDeleted(emoji);
            }
        }));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }
}
