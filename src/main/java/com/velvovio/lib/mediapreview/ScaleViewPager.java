/*
 * A ViewPager that also lets the user drag the current page downward, shrinking it and fading the
 * black background, and reports the gesture to a ScrollDownListener. onInterceptTouchEvent records
 * the down point and takes over move events once canScrollDown holds; onTouchEvent then tracks the
 * drag in scrollDownStatus (0 idle, 1 dragging, 2 restoring) and moves the page through moveView,
 * which sets translation, scale and background alpha. On release, a fast or long drag is handed to
 * onEndScrollDown, and a short one is animated back to the down point before onCancelScrollDown.
 * The current page is found by comparing each child's R.id.mp_page_position tag with the current
 * item.
 */
package com.velvovio.lib.mediapreview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velvovio.lib.video.PxUtils;

public class ScaleViewPager extends ViewPager {
    private View currentView;
    private float mDownX;
    private float mDownY;
    /**
     * 当前状态：0=初始状态，1=下滑中，2=下滑还原中
     */
    private int scrollDownStatus = 0;
    /**
     * Obtained lazily on the first tracked event and recycled after a single read in
     * computeYVelocity.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Screen height in pixels, the base for the scale ratio, the alpha ratio and the
     * quarter-screen close distance.
     */
    private float screenHeight;
    /**
     * Holds the pager's scroll state; 1 is the dragging state, so a vertical drag cannot start
     * while a horizontal swipe is under way.
     */
    private int currentPageStatus;//当前页状态：1=被左右滑动中，0=已经停止

    public ScaleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenHeight = PxUtils.getScreenSize(context).y;
        //记录页面左右滚动状态
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                currentPageStatus = state;
            }
        });
    }

    private ScrollDownListener scrollDownListener;

    public void setScrollDownListener(ScrollDownListener scrollDownListener) {
        this.scrollDownListener = scrollDownListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the pager's own handling is printed and the event is
        // reported as not intercepted.
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the origin does not shift while the page
                    // itself is translated.
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Returning true takes the gesture away from the page's children, so the
                    // remaining moves arrive in onTouchEvent.
                    if (canScrollDown(ev)) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean canScrollDown(MotionEvent ev) {
        return currentPageStatus != 1 && isScrollDown(ev) && isViewScalable();
    }

    /**
     * 图片被缩放到原尺寸时表示可缩放
     */
    private boolean isViewScalable() {
        View view = findCurrentView();
        // A PhotoView qualifies only at scale 1, so a zoomed image keeps its own pan gestures; any
        // other page type always qualifies.
        if (view instanceof PhotoView) {
            return ((PhotoView) view).getScale() == 1;
        } else {
            return true;
        }
    }

    public View findCurrentView() {
        int currentPage = getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // The tag is compared with equals against the boxed current item, so only an Integer
            // tag can match; null is returned when no child matches.
            if (view.getTag(R.id.mp_page_position).equals(currentPage)) {
                return view;
            }
        }
        return null;
    }

    private boolean isScrollDown(MotionEvent ev) {
        // Example: down at (100,200) and move to (130,280) gives moveX 30 and moveY 80, which
        // passes; a move to (130,240) fails because 40 is not above 50.
        int moveX = (int) (ev.getRawX() - mDownX);
        int moveY = (int) (ev.getRawY() - mDownY);
        //水平方向移动小于垂直方向，并且向下大于最小滑动距离
        return Math.abs(moveX) < Math.abs(moveY) && moveY > 50;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a drag in progress is ended here; idle and restoring states fall
                    // through to the pager.
                    if (scrollDownStatus != 1) {
                        break;
                    }
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    //触发向下滚动监听，由外层决定要关闭还是还原
                    if (computeYVelocity() >= 1200 || rawY - mDownY > screenHeight / 4) {
                        if (scrollDownListener != null) {
                            scrollDownListener.onEndScrollDown();
                        }
                    } else {
                        resetViewState(rawX, rawY);
                        if (scrollDownListener != null) {
                            scrollDownListener.onCancelScrollDown();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once dragging, moves keep driving the page even when they no longer meet
                    // canScrollDown, such as moving back upward.
                    if (scrollDownStatus == 1 || canScrollDown(ev)) {
                        addIntoVelocity(ev);
                        if (scrollDownStatus != 1) {
                            scrollDownStatus = 1;
                            // The page is captured once at drag start, and moveView and the
                            // restore animation use it for the rest of the gesture.
                            currentView = findCurrentView();
                            if (scrollDownListener != null) {
                                scrollDownListener.onStartScrollDown();
                            }
                        }
                        moveView(ev.getRawX(), ev.getRawY());
                        return true;
                    }
                    return super.onTouchEvent(ev);
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    // Tracking starts at the down event so the release velocity covers the whole
                    // gesture.
                    addIntoVelocity(ev);
                    performClick();
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 向下滚动后置需恢复原来的位置
     */
    private void resetViewState(float rawX, float rawY) {
        //状态置为恢复中
        scrollDownStatus = 2;
        // The animation runs along the straight line back to the down point, driven by whichever
        // axis moved. Example: down (100,200), release (160,320); y runs 320→200 and at y=260, x =
        // 60/120·60+100 = 130. A release at the same height uses the x branch, which keeps the
        // ratio's divisor non-zero.
        if (rawY != mDownY) {
            ValueAnimator animator = ValueAnimator.ofFloat(rawY, mDownY);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    float x = (y - mDownY) / (rawY - mDownY) * (rawX - mDownX) + mDownX;
                    moveView(x, y);
                    if (y == mDownY) {
                        // Clearing the origin and returning to idle lets the next drag start
                        // fresh.
                        mDownX = mDownY = 0;
                        scrollDownStatus = 0;
                    }
                }
            });
            animator.start();
        } else if (rawX != mDownX) {
            ValueAnimator animator = ValueAnimator.ofFloat(rawX, mDownX);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    float y = (x - mDownX) / (rawX - mDownX) * (rawY - mDownY) + mDownY;
                    moveView(x, y);
                    if (x == mDownX) {
                        mDownX = mDownY = 0;
                        scrollDownStatus = 0;
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * 根据滑动轨迹移动视图
     */
    private void moveView(float rawX, float rawY) {
        //相对按下位置的偏移量
        float moveX = rawX - mDownX;
        float moveY = rawY - mDownY;
        // The offset from the down point is applied directly, so the page follows the finger.
        currentView.setTranslationX(moveX);
        currentView.setTranslationY(moveY);
        scaleView(moveY);
        alphaBackground(moveY);

        //通知外层滑动距离
        if (scrollDownListener != null) {
            scrollDownListener.onScrollDown(moveX, moveY);
        }
    }

    /**
     * 滑动时根据滑动距离缩小图片
     *
     * @param moveY Y轴滑动的距离
     */
    private void scaleView(float moveY) {
        float scale = 1;
        if (moveY > 0) {//大于0说明向下滚动
            // Example: screen height 2000 and moveY 500 give scale 0.75; any drag of 1400 px or
            // more stays at the 0.3 floor, and upward moves keep scale 1.
            scale = 1 - Math.abs(moveY) / screenHeight;
        }
        scale = Math.min(Math.max(scale, 0.3f), 1.0f);
        currentView.setScaleX(scale);
        currentView.setScaleY(scale);
    }

    /**
     * 滑动时根据滑动距离透明化背景色
     *
     * @param moveY Y轴滑动的距离
     */
    private void alphaBackground(float moveY) {
        //background渐变为透明
        float alpha = 1.0f;
        if (moveY > 0) {//大于0说明向下滚动
            //屏幕高度一半时为透明
            alpha = 1 - Math.abs(moveY) / (screenHeight / 2);
        }
        setBackgroundColor(getBlackAlpha(alpha));
    }

    private int getBlackAlpha(float alpha) {
        alpha = Math.min(1f, Math.max(0, alpha));
        // The alpha is clamped to [0,1] first, and the cast truncates, so 0.5 gives 127.
        int integerAlpha = (int) (alpha * 255);
        return Color.argb(integerAlpha, 0, 0, 0);
    }

    private void addIntoVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private float computeYVelocity() {
        float sYVelocity = 0;
        if (mVelocityTracker != null) {
            // Units of 1000 give pixels per second; the tracker is released right after, so each
            // gesture yields one velocity read.
            mVelocityTracker.computeCurrentVelocity(1000);
            sYVelocity = mVelocityTracker.getYVelocity();
            releaseVelocity();
        }
        return sYVelocity;
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public interface ScrollDownListener {
        void onStartScrollDown();

        void onScrollDown(float moveX, float moveY);

        void onEndScrollDown();

        void onCancelScrollDown();
    }
}
