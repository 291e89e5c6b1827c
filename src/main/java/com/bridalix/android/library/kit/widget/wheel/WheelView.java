/*
 * Vertical picker that rebuilds its children from the adapter each time the current item, row
 * count or data changes, showing visibleItems / 2 rows on each side of the current item and blank
 * rows past either end. Touch handling turns vertical drag distance into whole-row steps through
 * setCurrentItem, which clamps and notifies change listeners; scroll listeners hear a drag's start
 * and end, and click listeners hear taps on rows. Listener lists are iterated over copies, so a
 * callback may add listeners without disturbing the loop.
 */
package com.bridalix.android.library.kit.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bridalix.android.library.kit.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the adapter's items around the current one, which sits in the middle.
 * Dragging moves the current item one row for each row's height dragged; listeners hear each
 * change and when a drag starts and ends.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Rows shown; an even count gets one extra, because rows run from current - count/2 to current
     * + count/2, so 4 shows 5.
     */
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    /**
     * Drag distance in px not yet turned into row steps; its sign gives the direction.
     */
    private float dragged;
    private boolean scrolling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Resets to the first item without telling change listeners.
        currentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to the item, clamped to the adapter's range; listeners hear the change. */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamp: with 10 items, 12 becomes 9 and -3 becomes 0; an unchanged item notifies nobody.
        int item = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        // Rows are rebuilt before listeners run, so they already see the new rows.
        rebuild();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuild() {
        // Every row is discarded and fetched again with a null convertView, so the adapter makes
        // new views each time.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // The slots before the first item and after the last show the empty item.
            View item = i < 0 || i >= viewAdapter.getItemsCount() ? null : viewAdapter.getItem(i, null, this);
            if (item == null) {
                item = viewAdapter.getEmptyItem(null, this);
            }
            // Blank rows get a listener too, reporting an index below 0 or past the last item.
            final int index = i;
            item.setOnClickListener(v -> {
                for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                    listener.onItemClicked(this, index);
                }
            });
            // A row keeps the height its layout gives it (a plain view wraps its content).
            addView(item);
        }
    }

    private int itemHeight() {
        // This is 0 before the first layout, which onTouchEvent raises to 1 px per step.
        return getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragged = 0;
        }
        // Taps still reach the rows; the wheel takes the gesture once a move strays more than 8
        // raw px from the down point.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Claiming the down event is what lets the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    // Stops the parent from taking over the rest of the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int step = Math.max(1, itemHeight());
                // Dragging down gives positive distance and earlier items. With 40 px rows, 95 px
                // steps twice (95, 55, 15) and keeps 15. At either end setCurrentItem clamps, yet
                // the distance is still used up.
                while (Math.abs(dragged) >= step) {
                    int direction = dragged > 0 ? -1 : 1;
                    dragged += direction * step;
                    setCurrentItem(currentItem + direction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
