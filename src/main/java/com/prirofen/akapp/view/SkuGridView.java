/*
 * A grid that measures itself tall enough to show all of its rows and does not pass finger moves
 * on, so its content never scrolls inside it.
 */
package com.prirofen.akapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class SkuGridView extends GridView {

    /**
     * 展开全部高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that fits. Using AT_MOST with it lets the grid take the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    /**
     * 拦截滑动事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up events still pass through, so taps on items work. Moves are reported as
        // handled without reaching the grid.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    protected SkuGridView() {
        super(null);
    }

    /** The layouts' grid of a product's sizes. */
    public SkuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
