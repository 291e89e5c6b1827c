/*
 * ListView that can skip child layout while a flag is set.
 */
package com.pelvalor.android.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能:拦截layoutChildren的ListView
 */
public class BlockingListView extends ListView {
    private boolean mBlockLayoutChildren;

    /**
     * While true, layoutChildren does nothing, so children keep their current positions until the
     * flag is cleared and a layout runs again.
     */
    public void setBlockLayoutChildren(boolean blockLayoutChildren) {
        mBlockLayoutChildren = blockLayoutChildren;
    }

    @Override
    protected void layoutChildren() {
        if (!mBlockLayoutChildren) {
            super.layoutChildren();
        }
    }

    protected BlockingListView() {
        super(null);
    }

    public BlockingListView(Context context) {
        super(context);
    }

    public BlockingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
