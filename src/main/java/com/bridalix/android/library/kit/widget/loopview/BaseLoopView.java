/*
 * Auto-advancing carousel base: refreshData copies the items, asks the subclass for a new adapter
 * and dots, then parks the pager near the middle of the int range so it can keep stepping forward.
 * A self-reposting runnable moves one page every INTERVAL ms while there are at least two items;
 * attaching restarts it and detaching stops it. The subclass must create mViewPager in
 * initRealView, because refreshData uses it directly.
 */
package com.bridalix.android.library.kit.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bridalix.android.library.kit.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.component.kit.R;

/**
 * Pages through its items round and round, one step every few seconds, with a dot for each item.
 * A subclass builds the views (pager and dots), the adapter and the page listener.
 */
public abstract class BaseLoopView<T> extends RelativeLayout {
    private static final long INTERVAL = 3000;

    protected ViewPager mViewPager;
    protected LinearLayout dotsView;
    protected final List<T> mLoopData = new ArrayList<>();
    protected int currentPosition = -1;
    protected int mDotSelector = R.drawable.kit_loop_dot_selector;
    protected float mDotMargin;
    protected OnLoopListener mOnLoopListener;
    private OnItemClickListener mOnItemClickListener;
    private BaseLoopAdapter<T> adapter;

    /**
     * Steps one page forward with animation and reposts itself; with fewer than two items it stops
     * rescheduling, which ends the cycle.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (mViewPager != null && mLoopData.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    /** Told which item's page was tapped: its index among the items, also given as its id. */
    public interface OnItemClickListener {
        void onItemClick(BaseLoopAdapter<?> adapter, android.view.View view, int position, long id);
    }

    public interface OnLoopListener {
        void onLoopToStart(int position);

        void onLoopToEnd(int position);
    }

    public BaseLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotMargin = ScreenUtil.dp2Px(context, 4);
        // Runs inside this constructor, so a subclass's own field initialisers have not run yet
        // when it is called.
        initRealView();
    }

    protected abstract void initRealView();

    protected abstract BaseLoopAdapter<T> initAdapter();

    protected abstract void initDots(int loopSize);

    protected abstract void setOnPageChangeListener();

    public void setOnLoopListener(OnLoopListener listener) {
        this.mOnLoopListener = listener;
    }

    public List<T> getData() {
        return mLoopData;
    }

    /** The item at this index, or null outside the items. */
    public T getData(int position) {
        return position >= 0 && position < mLoopData.size() ? mLoopData.get(position) : null;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        if (adapter != null) {
            adapter.onItemClickListener = listener;
        }
    }

    /** Shows these items from the first, and starts going round when there are several. */
    public void refreshData(List<T> data) {
        // Cancel any pending step first, so the loop started below is the only one posted.
        removeCallbacks(loop);
        mLoopData.clear();
        if (data != null) {
            mLoopData.addAll(data);
        }
        boolean first = adapter == null;
        // A new adapter on each refresh, so the stored click listener is copied onto it.
        adapter = initAdapter();
        adapter.onItemClickListener = mOnItemClickListener;
        mViewPager.setAdapter(adapter);
        // The page listener is installed only on the first refresh, never twice.
        if (first) {
            setOnPageChangeListener();
        }
        initDots(mLoopData.size());
        currentPosition = -1;
        if (mLoopData.size() > 1) {
            // Start at a multiple of the item count near Integer.MAX_VALUE / 2, so position %
            // count is 0 with room to move either way: for 5 items, 1073741823 % 5 = 3 gives page
            // 1073741820.
            int middle = Integer.MAX_VALUE / 2;
            mViewPager.setCurrentItem(middle - middle % mLoopData.size(), false);
            postDelayed(loop, INTERVAL);
        } else if (!mLoopData.isEmpty()) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a re-attach from posting a second runnable beside one from
        // refreshData.
        removeCallbacks(loop);
        if (mLoopData.size() > 1) {
            postDelayed(loop, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}
