/*
 * Caps this ScrollView's height at three fifths of the display height, whatever height the parent
 * offers, by rewriting the height spec in onMeasure before normal ScrollView measuring runs;
 * getDisplayMetrics supplies the display size.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.welrerio.im.basic.protocol.IMLogger;

public class HalfScreenScrollView extends ScrollView {
    private static final String TAG = "HalfScreenScrollView";

    public HalfScreenScrollView(Context context) {
        super(context);
    }

    public HalfScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfScreenScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            //获取屏幕高度
            int screenHeight = getDisplayMetrics().heightPixels;
            //指定高度为屏幕高度的3/5
            int scrollViewMaxHeight = (screenHeight / 5) * 3;
            // Dividing before multiplying truncates, so a 2340 px display gives 468 * 3 = 1404;
            // AT_MOST lets shorter content stay shorter.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(scrollViewMaxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // On failure the parent's original height spec is passed on unchanged.
            IMLogger.e(TAG, "onMeasure", e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
