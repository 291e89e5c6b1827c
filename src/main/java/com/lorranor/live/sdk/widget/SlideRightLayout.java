/*
 * Lets the user drag a single inflated child sideways and snap it either to shown (scrollX 0) or
 * to hidden (scrollX equal to minus the measured width, so the content sits fully to the right).
 * onInterceptTouchEvent records the down point and feeds the VelocityTracker. It takes over the
 * gesture once the finger passes the touch slop in the direction that isShow allows, and
 * onTouchEvent then scrolls the child within the clamped range. On release, the fling speed or the
 * drag distance picks a target, and the Scroller animates toward it through computeScroll. status
 * and isShow change only when that animation ends, and touches that start inside the top band are
 * left to the children.
 */
package com.lorranor.live.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;

public class SlideRightLayout extends FrameLayout {
    /**
     * Quintic ease-out, (t-1)^5 + 1, which starts fast and flattens near the end: t=0 gives 0,
     * t=0.5 gives 1 - 0.03125 = 0.96875, and t=1 gives 1.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0F;
            return t * t * t * t * t + 1.0F;
        }
    };
    /**
     * Obtained on the first intercepted event of a gesture, then recycled on ACTION_UP in
     * onInterceptTouchEvent or after the release decision in viewMoveToTargetByScroller.
     */
    private VelocityTracker mVelocityTracker = null;
    // 第一次的X轴位置
    private float firstTouchX = -1;
    // 第一次的Y轴位置
    private float firstTouchY = -1;
    // 上次的X轴位置
    private float lastX = -1;
    // 上次的Y轴位置
    private float lastY = -1;
    // X轴偏移量
    private float deltaX = -1;

    /**
     * The settled visibility; it decides which swipe direction is intercepted and which release
     * thresholds apply, and only computeScroll changes it, once a snap animation finishes.
     */
    private boolean isShow = true;// 记录上一次界面是否显示
    /**
     * Zero until the first measure, then minus the measured width; because it stays at or below
     * zero, onMeasure recomputes it on every pass.
     */
    private int mMaxScrollX = 0;// 最大偏移量

    private static int STATUS_SHOW = 1;
    private static int STATUS_HIDE = 2;
    private static int STATUS_MID = 3;
    private static int STATUS_SCROLL_TO_HIDE = 4;
    private static int STATUS_SCROLL_TO_SHOW = 5;
    /**
     * Set to STATUS_MID while dragging, to a SCROLL_TO value when a snap starts, and to SHOW or
     * HIDE when computeScroll sees the animation end.
     */
    private int status = STATUS_SHOW;

    /**
     * Scroller是一个专门用于处理滚动效果的工具类，建议使用它来实现滚动效果，而不是使用View内置的scrollBy和scrollTo方法进行
     * 效果，因为使用起来更加方便<br/>
     * <p>
     * 主要方法：<br/>
     * 1.startScroll(int startX,int startY,int dzX,int dzY);设置弹性不滑动，源点坐标为(startX,startY)，偏移量(dzX,dzY)<br/>
     * 2.computeScrollOffset();判断滚动是否结束，如果返回false，则完成；返回true则未滚动到startScroll设置的偏移量<br/>
     * 3.获取当前滚动所在的X/Y轴位置可以通过getCurrX()和getCurrY()方法
     */
    private Scroller mScroller;

    /**
     * True while computeScroll applies Scroller frames, so the end-of-animation branch runs once;
     * an intercept that aborts the animation clears it, so an aborted snap never changes isShow.
     */
    private boolean isScrolling = false;// 是否在滑动中

    private boolean isTouchToFocus = false;//点击时获取焦点
    private int mTouchSlop;

    @Nullable
    private View view;

    /**
     * Height in pixels (128dp) of a top band; a gesture whose down point lies inside it is never
     * intercepted or handled here.
     */
    private int topSize;

    public SlideRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        topSize = ScreenUtil.dpToPx(getContext(), 128);
        mScroller = new Scroller(getContext(), sInterpolator);

        ViewConfiguration mViewConfig = ViewConfiguration.get(getContext());
        mTouchSlop = mViewConfig.getScaledTouchSlop();// 获取判断滑动的最小距离
    }

    /**
     * The layout is inflated without a parent and fills this view; until this runs, view is null
     * and both touch handlers fall back to default behaviour.
     */
    public void addFrame(@LayoutRes int resource){
        view = LayoutInflater.from(getContext()).inflate(resource, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMaxScrollX <= 0) {
            // 计算最大偏移量为布局的宽度，该计算方式的前提是所有子View的宽度和一样
            mMaxScrollX = -getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // firstTouchY is captured by onInterceptTouchEvent on ACTION_DOWN, so this check uses the
       // down point of the current gesture, not the current event.
       if(firstTouchY<topSize || view==null){
            return super.onTouchEvent(event);
        }else{
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    if (mScroller != null && !mScroller.isFinished()) {// mScroller不为null并且还未结束滑动
                        mScroller.abortAnimation();// 终止当前滑动
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    int dX = (int) Math.abs(x - lastX);
                    int dY = (int) Math.abs( y- lastY);
                    // Only moves that are mostly horizontal drag the child; a mostly vertical step
                    // goes to FrameLayout and its result is returned.
                    if(dX>dY) {//左右
                        mVelocityTracker.addMovement(event);
                        deltaX = x - lastX;
                        // Squared distances avoid a square root: with a slop of 8 the threshold is
                        // 64, so a move of (6, 6) from the down point (72) already counts as a
                        // drag.
                        if ((x - firstTouchX) * (x - firstTouchX)
                                + (y - firstTouchY) * (y - firstTouchY) > mTouchSlop * mTouchSlop) {
                            isTouchToFocus = false;
                        }
                        // 避免x轴的偏移量过小导致可能移动出现抖动
                        if (deltaX > 1 || deltaX < -1) {
                            viewMoveByScroll(view, deltaX);
                            // lastX advances only when the child actually moves, so steps of a
                            // pixel or less add up until they pass 1.
                            lastX = x;
                            lastY = y;
                        }
                    }else{
                        return super.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Starts the snap animation from the tracker's velocity before the fields are
                    // reset, so the next gesture begins from a fresh down point.
                    viewMoveToTargetByScroller(view);// 平滑滚动到某个位置
                    // 初始化数据
                    deltaX = -1;
                    lastX = -1;
                    lastY = -1;
                    firstTouchX = -1;
                    isTouchToFocus = true;
                    break;
            }
            // Every event in the handled area is consumed, so the rest of the gesture keeps coming
            // here.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (view == null) {
            return false;
        }
        int action = event.getAction();

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:// 手指碰触到屏幕
                isTouchToFocus = true;
                firstTouchX = event.getX();
                firstTouchY = event.getY();
                lastX = event.getX();
                lastY = event.getY();// 记录初始x轴值，用于余下的move中计算x轴滑动距离
                deltaX = -1;// 为下次的偏移量计算做基础
                break;
            case MotionEvent.ACTION_MOVE:// 手指接触屏幕，并发生移动
                // 获取一个偏移量，并赋值给下次计算时lastX，这样在该次累积偏移和下次偏移计算过程中不会出现误差
                deltaX = event.getX() - lastX;
                lastX = event.getX();
                lastY = event.getY();// 记录y轴值，用于余下的move中计算y轴滑动距离
                break;
            case MotionEvent.ACTION_UP:// 手指刚脱离屏幕
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();// 回收VelocityTracker对象
                    mVelocityTracker = null;
                }
                break;
        }
        // The down point fixes the mode for the whole gesture: inside the band nothing is
        // intercepted; when shown, rightward travel past the slop is intercepted; otherwise
        // (hidden, or a down exactly at topSize) leftward travel is.
        if (firstTouchY < topSize) {
            return false;
        } else if (firstTouchY > topSize && isShow) {
            if (event.getX() - firstTouchX > mTouchSlop) {
                // Grabbing the child mid-animation freezes it where it is, and clearing
                // isScrolling keeps computeScroll from treating the abort as a finished snap.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    isScrolling = false;
                }
                // 拦截事件，由该布局处理滑动
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return true;
            }
        } else {
            if (firstTouchX - event.getX()> mTouchSlop) {
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    isScrolling = false;
                }
                // 拦截事件，由该布局处理滑动
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return true;
            }
        }
        // ACTION_DOWN is never intercepted, because its X equals firstTouchX and cannot pass the
        // slop, so children still receive the down.
        return false;
    }

    /**
     * 根据x轴偏移量移动布局，这个使用的是View内置的scrollTo和scrollBy方法实现移动效果<br/>
     *
     * @param view View，可以是任意继承View的控件
     * @param deltaX x轴偏移量
     */
    private void viewMoveByScroll(View view, float deltaX) {
        status = STATUS_MID;
        // Finger travel is scaled by 1.2 and subtracted, so dragging right makes scrollX more
        // negative and shifts the content right. Example: width 1000 (range -1000 to 0), scrollX
        // -100 and deltaX 50 give -100 - 60 = -160.
        int scrollX = view.getScrollX() - (int) (deltaX * 1.2F);
        if (scrollX < mMaxScrollX) {// 向左边滑动，超过左边可滑动最大值，则将最大值赋值给scrollX
            scrollX = mMaxScrollX;
        } else if (scrollX > 0) {// 向右边滑动，超过右边可滑动最大值，则将scrollX置为0
            scrollX = 0;
        }
        // 移动scrollX
        view.scrollTo(scrollX, 0);// 以布局的左上角为坐标原点，由于默认初始时布局都已经是显示的，所以我们只需要通过这个方法来
        // 调整布局左上角的偏移量进而使得界面产生切换效果
    }

    /**
     * 根据View的当前位置执行显示或隐藏动作<br/>
     *
     * @param view View，可以是任意继承View的控件，用于判断显示还是隐藏事件
     * @param isHide 是否为隐藏事件
     * @param initVelocity 初次水平方向滑动速率
     */
    private void slideToHideOrShow(View view, boolean isHide, int initVelocity) {
        float distance = 0;
        if (isHide) {// 显示切换到隐藏
            // 滚动的距离：distance = 最大偏移量 - 当前布局移动的位置
            distance = Math.abs(mMaxScrollX - view.getScrollX());
        } else {// 隐藏切换到显示
            // 滚动的距离：distance = 当前布局移动的位置
            distance = Math.abs(view.getScrollX());
        }

        // 总时长
        int duration = 0;
        initVelocity = Math.abs(initVelocity);
        if (initVelocity > 0) {
            // Duration is distance over speed: 500 px at 2000 px/s gives 0.25 × 2000 = 500 ms.
            // Zero velocity falls back to 600 ms, and every result is capped at 600 ms.
            duration = Math.round(Math.abs(distance / initVelocity) * 2000);
        } else {
            duration = 600;
        }
        duration = Math.min(duration, 600);//时长最多600毫秒

        if (isHide) {
            // 隐藏操作，横向滚动distance
            mScroller.startScroll(view.getScrollX(), 0, mMaxScrollX - view.getScrollX(), 0, duration);
            status = STATUS_SCROLL_TO_HIDE;
            //隐藏弹出软键盘
            SoftKeyBroadUtils.hideSoftKeyboard(getContext(), view);
        } else {
            // 显示操作，主要将当前布局移动的位置移动回来，所以distance应该为负的当前布局移动的位置
            mScroller.startScroll(view.getScrollX(), 0, -view.getScrollX(), 0, duration);
            status = STATUS_SCROLL_TO_SHOW;
        }
        // invalidate starts the redraw chain in which computeScroll pulls each Scroller frame and
        // applies it to the child.
        invalidate();
    }

    /**
     * 根据x方向上滑动的速度执行下一步动作
     */
    private void viewMoveToTargetByScroller(View view) {
        VelocityTracker velocityTracker = mVelocityTracker;
        // 计算当前速度
        velocityTracker.computeCurrentVelocity(1000);
        //获取X轴方向上的速度
        int xVelocity = (int) velocityTracker.getXVelocity();
        // A fling faster than 400 px/s away from the current state wins: rightward hides only when
        // shown, and leftward shows only when hidden. Otherwise the position decides.
        if (xVelocity > 400 && isShow) {
            slideToHideOrShow(view, true, xVelocity);
        } else if (xVelocity < -400 && !isShow) {
            slideToHideOrShow(view, false, xVelocity);
        }else {
            if (isShow) {
                // From shown, passing a third of the width hides: width 1000 gives |-1000/3| = 333
                // with integer division, so scrollX -400 hides and -300 snaps back.
                if (Math.abs(view.getScrollX()) > Math.abs(mMaxScrollX / 3)) {
                    slideToHideOrShow(view, true, xVelocity);
                } else {
                    slideToHideOrShow(view, false, xVelocity);
                }
            } else {
                // From hidden, the child stays hidden only past two thirds: 333 × 2 = 666, so
                // scrollX -600 goes back to shown.
                if (Math.abs(view.getScrollX()) > Math.abs(mMaxScrollX / 3) * 2) {
                    slideToHideOrShow(view, true, xVelocity);
                } else {
                    slideToHideOrShow(view, false, xVelocity);
                }
            }
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();// 回收VelocityTracker对象
            mVelocityTracker = null;
        }
    }

    /**
     * <b>我们在使用Scroller之后，界面布局的移动与View内置的自带的scrollTo方法是一样的，不会产生
     * 动画效果，这就需要我们来手动去产生，具体做法看下面的流程</b><br/>
     * <p>
     * 求滚动起点与滚动终点间的距离<br/>
     * 1.本例用startScroll方法传入一个distance，scroller只做标记用，记断点在哪里了<br/>
     * 2.通过invalidate(); -&gt; draw(); -&gt; computeScroll等方法，得到新的scrollX值<br/>
     * 3.再scrollTo到新的scrollX，并继续invalidate(); -&gt; draw(); -&gt; computeScroll等方法<br/>
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (view != null) {
            // computeScrollOffset advances the Scroller by elapsed time, and postInvalidate
            // schedules the next frame, so this keeps running until the Scroller is done.
            if (mScroller.computeScrollOffset()) {// 滑动动画还未结束
                isScrolling = true;
                // 调用该方法后，mScroller会自动进行偏移计算，这里我们只需要获取当前的x轴偏移量并应用到View中即可
                view.scrollTo(mScroller.getCurrX(), 0);
                postInvalidate();
            } else if (isScrolling) {// 滑动动画结束
                isScrolling = false;
                if (status == STATUS_SCROLL_TO_HIDE) {
                    status = STATUS_HIDE;
                    isShow = false;
                } else if (status == STATUS_SCROLL_TO_SHOW) {
                    status = STATUS_SHOW;
                    isShow = true;
                }
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
