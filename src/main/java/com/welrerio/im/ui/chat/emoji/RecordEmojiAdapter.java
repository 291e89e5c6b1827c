/*
 * Pages the recently used emojis into grids of 21. Each call re-reads the JSON list kept by
 * EmojiManager: getCount turns its length into a page count, and instantiateItem copies one page's
 * slice into an EmojiGridAdapter inside an inflated grid. Grid clicks go to the OnEmojiSelected
 * callback, with a page's last cell reported as a delete. Page views are added to and removed from
 * the ViewPager directly.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Emoji Adapter
 *
 * 最近常用表情适配器
 *
 */

public class RecordEmojiAdapter extends PagerAdapter {
    /**
     * Emojis per page; each grid adapter receives at most this many items.
     */
    private static final int ONE_PAGE_COUNT = 21;

    private Context _context;
    private OnEmojiSelected _onEmojiSelected;
    private LayoutInflater _inflater;

    public RecordEmojiAdapter(Context context, OnEmojiSelected onEmojiSelected) {
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._onEmojiSelected = onEmojiSelected;
    }

    @Override
    public int getCount() {
        Emoji[] emojis = this.getRecordEmojiIds();
        // A null array means nothing is stored or the JSON text itself failed to parse, which
        // gives zero pages.
        if (emojis == null || emojis.length == 0) {
            return 0;
        }
        //防止有余数，导致数量不够的情况
        int count = (emojis.length + ONE_PAGE_COUNT - 1) / ONE_PAGE_COUNT;
        // Ceiling division: 22 recent emojis give (22 + 20) / 21 = 2 pages, the second holding one
        // emoji.
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Emoji[] emojis = this.getRecordEmojiIds();
        int count = emojis.length;
        ViewPager mViewPager = (ViewPager) container;
        int fromIndex;
        int endIndex;
        fromIndex = position * ONE_PAGE_COUNT;
        // The end index is clamped to the total, so with 22 emojis page 1 covers index 21 only and
        // the copy has one slot.
        endIndex = Math.min((position + 1) * ONE_PAGE_COUNT, count);
        Emoji[] emojiIdsTmp = new Emoji[endIndex - fromIndex];
        if (count > fromIndex) {
            for (int i = fromIndex, j = 0; i < endIndex; i++, j++) {
                emojiIdsTmp[j] = emojis[i];
            }
        }
        View view = _inflater.inflate(R.layout.layout_grid_emoji, container, false);
        GridView emojisGrid = (GridView) view.findViewById(R.id.emoji_grid);
        EmojiGridAdapter emojiAdapter = new EmojiGridAdapter(_context, emojiIdsTmp);
        emojisGrid.setAdapter(emojiAdapter);
        mViewPager.addView(view);

        emojisGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 是否正常表情
                EmojiGridAdapter adapter = (EmojiGridAdapter)parent.getAdapter();
                // This position is the cell within the page's grid, not the page. The cell at the
                // grid adapter's last index goes to onEmojiDeleted and every other cell to
                // onEmojiSelected.
                if(position == adapter.getCount() - 1){
                    _onEmojiSelected.onEmojiDeleted(adapter.getItem(position));
                }else{
                    _onEmojiSelected.onEmojiSelected(adapter.getItem(position));
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity is the match test.
        return arg0 == (arg1);
    }

    /**
     * 获取最近聊天常用表情包名列表
     */
    private Emoji[] getRecordEmojiIds() {
        // Each JSON entry becomes an Emoji with resourceId from "resourceId" and text from
        // "resourceName"; a missing key gives 0 or an empty string through optInt and optString.
        // If parsing throws midway, the entries filled so far are returned with null slots after
        // them.
        Emoji[] emojiArray = null;
        String jsonStr = EmojiManager.getInstance().getRecordEmojiIds();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                emojiArray = new Emoji[jsonArray.length()];
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject jobj = jsonArray.optJSONObject(i);
                    Emoji smileys = new Emoji();
                    smileys.resourceId = jobj.optInt("resourceId");
                    smileys.text = jobj.optString("resourceName");
                    emojiArray[i] = smileys;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return emojiArray;
    }
}
