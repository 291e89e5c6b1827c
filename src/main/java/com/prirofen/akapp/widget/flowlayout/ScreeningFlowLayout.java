package com.prirofen.akapp.widget.flowlayout;

import com.prirofen.akapp.api.entity.BrandScreeningItem;
import com.bridalix.android.library.kit.widget.FlowLayout;

import java.util.List;

/**
 * 标签布局
 */

public class ScreeningFlowLayout
extends FlowLayout {

    private int mFlowLayoutWidth;
    FlowTabClickListener flowTabClickListener;

    /**
     * Returns the field itself, not a copy, so changes made by the caller affect this layout.
     */
    public List<String> getLastSelectList() {
        return mLastList;
    }

    public List<String> getCurrentSelectList() {
        return mCurrentList;
    }

    /**
     * This list must be non-null before any item is selected, because ScreeningItemClickListener
     * adds to it without a check.
     */
    List<String> mCurrentList;
    List<String> mLastList;

    protected ScreeningFlowLayout() {
        super(null, null);
    }

    public void setFlowTabClickListener(FlowTabClickListener flowTabClickListener) {
        this.flowTabClickListener = flowTabClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content width inside the padding, for example 1080 − 30 − 30 = 1020. It is recomputed on
        // every measure pass.
        mFlowLayoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
    }

    public interface FlowTabClickListener {

        void flowLabel(BrandScreeningItem label);
    }
}
