/*
 * Shows brand screening tags as selectable TextViews. Unless expanded, only the first FOLDED_COUNT
 * tags are shown. The selection is a list of ids in mCurrentList, which ScreeningItemClickListener
 * edits on each tap. refreshData rebuilds the views and marks each shown item chosen when its id
 * is in that list. resetData first replaces both lists with empty ones. After every rebuild, the
 * screening listener is told whether the tag count calls for an expand arrow.
 */
package com.prirofen.akapp.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prirofen.akapp.api.entity.BrandScreeningItem;
import com.bridalix.android.library.kit.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */

public class ScreeningFlowLayout
extends FlowLayout {

    /**
     * Width inside horizontal padding, recomputed on every measure pass.
     */
    private int mFlowLayoutWidth;
    FlowTabClickListener flowTabClickListener;

    /**
     * Returns the field itself, not a copy, so changes by the caller reach the layout.
     */
    public List<String> getLastSelectList() {
        return mLastList;
    }

    public List<String> getCurrentSelectList() {
        return mCurrentList;
    }

    /**
     * Ids of selected tags; null until resetData or refreshData runs, and mutated directly by
     * ScreeningItemClickListener.
     */
    List<String> mCurrentList;
    List<String> mLastList;

    protected ScreeningFlowLayout() {
        super(null, null);
    }

    /**
     * Folded, only the first this many tags show.
     */
    private static final int FOLDED_COUNT = 6;

    private boolean mExpand;
    private ScreeningFlowLayoutListener mScreeningListener;

    public ScreeningFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenFlowLayoutListener(ScreeningFlowLayoutListener screeningListener) {
        mScreeningListener = screeningListener;
    }

    /**
     * Takes effect at the next resetData or refreshData.
     */
    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    /**
     * New tags with nothing selected, neither now nor in the confirmed snapshot.
     */
    public void resetData(List<BrandScreeningItem> items) {
        mCurrentList = new ArrayList<>();
        mLastList = new ArrayList<>();
        refreshData(items);
    }

    /**
     * New tags for the same filter: a tag shows selected while its id is in the current selection.
     */
    public void refreshData(List<BrandScreeningItem> items) {
        // Lazy creation lets refreshData run without a prior resetData while keeping any existing
        // selection.
        if (mCurrentList == null) mCurrentList = new ArrayList<>();
        if (mLastList == null) mLastList = new ArrayList<>();
        removeAllViews();
        int count = items == null ? 0 : items.size();
        // Example: 9 items show 6 when folded and 9 when expanded; 4 items show 4 either way.
        int shown = mExpand ? count : Math.min(count, FOLDED_COUNT);
        for (int i = 0; i < shown; i++) {
            BrandScreeningItem item = items.get(i);
            // Rewrites each shown item's choose flag from mCurrentList so the selection survives
            // rebuilds; items past the shown count keep their old flag.
            item.setChoose(mCurrentList.contains(item.getId()));
            TextView label = new TextView(getContext());
            // The id is both the visible text and the selection key.
            label.setText(item.getId());
            label.setSelected(item.isChoose());
            ScreeningItemClickListener clickListener = new ScreeningItemClickListener();
            clickListener.screeningFlowLayout = this;
            clickListener.data = item;
            clickListener.label = label;
            label.setOnClickListener(clickListener);
            addView(label);
        }
        if (mScreeningListener != null) {
            // Uses the total count, not the shown count: 7 or more items report the current expand
            // state, and 6 or fewer ask to hide the arrow.
            if (count > FOLDED_COUNT) {
                mScreeningListener.onExpandChanged(mExpand);
            } else {
                mScreeningListener.onHideArrow();
            }
        }
    }

    public void setFlowTabClickListener(FlowTabClickListener flowTabClickListener) {
        this.flowTabClickListener = flowTabClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFlowLayoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
    }

    public interface FlowTabClickListener {

        void flowLabel(BrandScreeningItem label);
    }
}
