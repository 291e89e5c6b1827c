/*
 * Watches global layout of a root view and treats a large jump in its visible bottom edge as the
 * soft keyboard appearing or leaving. A change spanning at least a fifth of the screen height is
 * reported through the callback. On every change, reported or not, the view's layout height is set
 * to the new visible bottom.
 */
package com.bridalix.android.library.kit.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

/**
 * 用于监测键盘显示隐藏，控制布局变化
 */
public class ViewOverKeyboardHelper {
    private View mChildOfContent; //顶层 View，用来取可视区域高度
    private int usableHeightPrevious; //上次可视区域高度
    private ViewGroup.LayoutParams frameLayoutParams; //根View的LayoutParams
    private float screenHeight; //屏幕高度
    private @Nullable ValueCallback<Boolean> keyboardShowingCallback;
    /**
     * @param content 视图，最外层View（根布局Content）
     * @param callback 键盘显示/隐藏回调
     */
    public static void assist(View content,ValueCallback<Boolean> callback) {
        // The only reference to the new helper is the layout listener it registers, which keeps it
        // alive through the view tree observer.
        new ViewOverKeyboardHelper(content,callback);
    }

    private ViewOverKeyboardHelper(View content, ValueCallback<Boolean> callback) {
        if(content != null){
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            frameLayoutParams = mChildOfContent.getLayoutParams();
            screenHeight = ScreenUtil.getScreenHeight(content.getContext());
        }
        keyboardShowingCallback = callback;
    }

    /**
     * A drop of 20% of screenHeight or more reports true, and a rise of that size reports false.
     * For example, with screenHeight 2000, a bottom going from 2000 to 1200 gives ratio 0.4 and
     * reports true. usableHeightPrevious starts at 0, so the first layout counts as a rise, and a
     * ratio of exactly 1 reports nothing.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            if (usableHeightNow < usableHeightPrevious) {
                float ratio = (usableHeightPrevious - usableHeightNow) / screenHeight;
                if (ratio >= 0.2 && ratio != 1) {
                    if (keyboardShowingCallback != null) {
                        keyboardShowingCallback.onResult(true);
                    }
                }
            } else {
                float ratio = (usableHeightNow - usableHeightPrevious) / screenHeight;
                if (ratio >= 0.2 && ratio != 1) {
                    if (keyboardShowingCallback != null) {
                        keyboardShowingCallback.onResult(false);
                    }
                }
            }
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect frame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(frame);
        // Takes the bottom of the window's visible display frame as the usable height and ignores
        // its top.
        return frame.bottom;
    }
}
