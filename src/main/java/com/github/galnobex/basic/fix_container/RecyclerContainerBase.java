/*
 * A FrameLayout that holds an optional header at index 0 and one content view, the first child
 * that is not the header. onInterceptTouchEvent takes over a gesture once it pulls down past the
 * touch slop while status is INIT and the handler allows it. onTouchEvent then shifts the content
 * down by half the finger distance, and on release either begins a refresh or resets. A refresh
 * holds the content at refreshHeight until refreshComplete resets it, and autoRefresh starts one
 * with no gesture. UI handlers are told of each step in the order they were added, before the
 * refresh handler.
 */
package com.github.galnobex.basic.fix_container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.github.galnobex.basic.fix_container.tools.IPullToRefreshHandler;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshUIHandler;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame around one content view (its child in the layout): pulling the content
 * down from its top past the header's height starts a refresh, which refreshComplete ends.
 */
public class RecyclerContainerBase extends FrameLayout implements IPullToRefreshViewContainer {

    /**
     * Status runs INIT, PREPARE (pulling), LOADING (refreshing), COMPLETE, and back to INIT
     * through reset; a short release goes from PREPARE straight back to INIT.
     */
    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_LOADING = 3;
    public static final byte STATUS_COMPLETE = 4;

    private final List<IPullToRefreshUIHandler> uiHandlers = new ArrayList<>();
    /**
     * This value serves both as the drag threshold and as the fallback refresh height.
     */
    private final int touchSlop;
    private IPullToRefreshHandler handler;
    private View header;
    private byte status = STATUS_INIT;
    private float downY;
    private boolean dragging;
    /**
     * The number of pixels the content is translated down.
     */
    private int offset;

    public RecyclerContainerBase(Context context) {
        this(context, null);
    }

    public RecyclerContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns null when the header is the only child or there are no children.
     */
    protected View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        // Hidden until a pull starts. setVisibility is called on it, so headerView must not be
        // null.
        header.setVisibility(GONE);
        // Index 0 makes FrameLayout draw the header first, beneath the content, so it shows only
        // as the content moves down. Any earlier header was removed above, so there is only ever
        // one.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addPTRUIHandler(IPullToRefreshUIHandler ptrUIHandler) {
        uiHandlers.add(ptrUIHandler);
    }

    @Override
    public void setPTRHandler(IPullToRefreshHandler ptrHandler) {
        handler = ptrHandler;
    }

    private int refreshHeight() {
        // Example: a header measured at 150 gives 150; with no header, or one not yet measured, a
        // touch slop of 24 gives 72.
        return header == null || header.getMeasuredHeight() == 0 ? 3 * touchSlop : header.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning false on DOWN lets the content receive the gesture until the pull is
            // recognised.
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && status == STATUS_INIT
                && ev.getY() - downY > touchSlop && handler != null
                && handler.checkCanDoRefresh(this, getContentView(), header)) {
            // Only a downward move of more than touchSlop qualifies, so upward scrolls always stay
            // with the content. From here on, returning true sends the gesture to onTouchEvent.
            dragging = true;
            status = STATUS_PREPARE;
            showHeader();
            for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
                uiHandler.onUIRefreshPrepare(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int last = offset;
            // The distance is measured from the DOWN point, not from where the slop was crossed.
            // Example: downY 100 and y 400 give 150. A finger above downY gives 0.
            offset = Math.max(0, (int) ((ev.getY() - downY) / 2));
            moveContent();
            for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
                // Each move reports the previous and new offsets together with the refresh height.
                uiHandler.onUIPositionChange(this, true, status, last, offset, refreshHeight());
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Example: with a 150 px header the finger must travel 300 px from the DOWN point,
            // because offset is half the distance.
            if (offset >= refreshHeight()) {
                beginRefresh();
            } else {
                reset();
            }
        }
        return true;
    }

    private void showHeader() {
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
    }

    private void moveContent() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void beginRefresh() {
        status = STATUS_LOADING;
        showHeader();
        // The content rests exactly one refresh height down while loading, whatever distance was
        // pulled.
        offset = refreshHeight();
        moveContent();
        for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIRefreshBegin(this);
        }
        // UI handlers hear of the refresh before the refresh handler starts its work.
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    private void reset() {
        status = STATUS_INIT;
        offset = 0;
        moveContent();
        if (header != null) {
            header.setVisibility(GONE);
        }
        for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIReset(this);
        }
    }

    @Override
    public void refreshComplete() {
        // Ignored unless a refresh is running, so a second call, or a call before any refresh,
        // does nothing.
        if (status != STATUS_LOADING) {
            return;
        }
        // COMPLETE lasts only while the onUIRefreshComplete callbacks run; reset then returns to
        // INIT.
        status = STATUS_COMPLETE;
        for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIRefreshComplete(this);
        }
        reset();
    }

    @Override
    public void autoRefresh(boolean viaUITouch) {
        // Works only from INIT. It passes through PREPARE so UI handlers get the same prepare call
        // as a pull, then jumps straight to the refresh height.
        if (status != STATUS_INIT) {
            return;
        }
        status = STATUS_PREPARE;
        showHeader();
        for (IPullToRefreshUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIRefreshPrepare(this);
        }
        beginRefresh();
    }
}
