/*
 * Shows and hides a custom View by adding it to and removing it from a WindowManager instead of
 * using a system toast. handleShow swaps in mNextView and copies gravity, offsets and margins into
 * mParams before adding it. handleHide removes the current view. mWM, mParams and mNextView must
 * be set before handleShow runs.
 */
package com.pelvalor.android.weight.view;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/***
 * <p/>
 * 自定义Toast，通过WindowManager显示View
 */

public class MyToast {
	
	private WindowManager mWM;
	private View mView,mNextView;
	
	private int mGravity;
    private int mX, mY;
    private float mHorizontalMargin;
    private float mVerticalMargin;
    
	private WindowManager.LayoutParams mParams;
	
	final void handleShow() {
        // Showing the same view again does nothing; a different view first removes the old one
        // through handleHide.
        if (mView != mNextView) {
            // remove the old view if necessary
            handleHide();
            mView = mNextView;

            final int gravity = mGravity;
            mParams.gravity = gravity;
            // A fill gravity on either axis gives the window full weight on that axis so it
            // stretches.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                mParams.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                mParams.verticalWeight = 1.0f;
            }
            mParams.x = mX;
            mParams.y = mY;
            mParams.verticalMargin = mVerticalMargin;
            mParams.horizontalMargin = mHorizontalMargin;
            // Removes the view first if it is already attached elsewhere, since addView on an
            // attached view throws.
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }

            mWM.addView(mView, mParams);
        }
    }

    /**
     * Clears mView even when it was never attached, so the next handleShow adds mNextView again.
     */
    final void handleHide() {
        if (mView != null) {
            // checking parent() just to make sure the view has been added
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            mView = null;
        }
    }
    
}
