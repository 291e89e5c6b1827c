/*
 * Shows a horizontal row of overlapping circular avatars loaded from URL strings, and can rotate
 * through a longer list. setImages or setImagesWithCount inflate one ImageView per URL. onMeasure
 * forces each one to the avatar diameter, and onLayout overlaps them by avatarSpace, shifted left
 * by animOffset. addData adds one avatar at the right and, once the row is full, removes the one
 * at the left edge, sliding and cross-fading over a second when animation is on. With autoPlay,
 * setImagesWithCount prepares a Timer whose ticks post indexes into data to a main-thread handler,
 * which feeds the next URL to addData; startLooper and stopLooper start and halt it.
 */
package com.lanribex.ui.avatar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Children are drawn in index order. With lastComplete the rightmost avatar therefore lies on top;
 * otherwise the leftmost does, because onLayout reverses the child order.
 */
public class AvatarOverlayView extends ViewGroup {

    private LayoutInflater inflater;
    private Context context;
    // 头像半径(px)
    private int avatarRadius;
    // 叠加时候的比例 如果是0.5的情况 N+(N/2) N为头像的width
    private float avatarSpace;
    // 动画偏移量
    private int animOffset;
    /**
     * Holds only the latest swap animation; addData cancels it before starting another.
     */
    private ValueAnimator animator;
    // 默认左边最后集合，否则是最前叠加
    private boolean lastComplete;
    // 最大叠加个数
    private int maxCount;
    // 是否显示动画
    private boolean showAnimation;

    // 是否显示头像外面的边框
    private boolean showFrame;

    // 边框颜色
    private int frameColor;

    /**
     * URLs the auto-play handler rotates through, indexed by currentIndex.
     */
    private ArrayList<String> data = new ArrayList<>();
    //是否开启轮训
    private boolean autoPlay;
    //轮训间隔
    private int scrollTime;
    /**
     * Created by initLooper and scheduled by startLooper; stopLooper cancels the timer and sets it
     * to null.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Last index handed to the handler. setImagesWithCount sets it to count - 1, so the first tick
     * asks for the first URL not yet shown.
     */
    private int currentIndex;
    /**
     * Replaced on every addData call, including the handler's no-op listener, and told when a swap
     * animation starts and ends.
     */
    private AvatarOverlayListener listener;
    /**
     * Set by startLooper to swallow the run that schedule fires at once with delay 0, so the first
     * swap comes one scrollTime later.
     */
    private boolean skipNextTick = false;


    private boolean logEnabled = false;

    /**
     * Bound to the main looper, so addData and all view changes run on the UI thread even though
     * the Timer ticks on its own thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int needAddIndex = (int) msg.obj;
            // An index equal to data.size() means every URL has been shown. Setting currentIndex
            // to -1 makes the next tick send 0, and this tick adds nothing. Example: with 3 of 5
            // URLs shown, the ticks send 3, 4, 5 (reset), then 0.
            if (needAddIndex == data.size()) {
                //已轮播到最后一条，重置索引
                currentIndex = -1;
                return;
            }
            log("---handleMessage-- 当前容器的数量: needAddIndex = " + needAddIndex + ",总数量：" + data.size());
            // Passes a listener that does nothing, which replaces any listener an earlier caller
            // gave to addData.
            addData(data.get(needAddIndex), new AvatarOverlayListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }
            });
        }
    };

    /**
     * Clears data before setImagesWithCount refills it, so data holds exactly the latest urls, and
     * stops a loop already running, so only the new timer ticks.
     */
    private void initLooper() {
        stopLooper();
        data.clear();
        // The task is only created here; nothing ticks until startLooper schedules it.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (skipNextTick) {
                    skipNextTick = false;
                    return;
                }
                final Message message = new Message();
                currentIndex++;
                log("---message-- 轮播index：" + currentIndex);
                message.obj = currentIndex;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 13 dp at density 2.75 is 35.75 +
     * 0.5 = 36.25, which gives 36.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public AvatarOverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AvatarOverlayView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarOverlayView);
        if (arr != null) {
            // Defaults when an attribute is absent: radius 13 dp, space 0.5, six avatars,
            // lastComplete, animation and frame on, white frame, autoPlay off, and a 2500 ms
            // interval.
            int radiusDp = arr.getInteger(R.styleable.AvatarOverlayView_avatar_radius, 13);
            avatarSpace = arr.getFloat(R.styleable.AvatarOverlayView_avatar_space, 0.5f);
            maxCount = arr.getInteger(R.styleable.AvatarOverlayView_avatar_maxCount, 6);
            lastComplete = arr.getBoolean(R.styleable.AvatarOverlayView_avatar_isLastComplete, true);
            showAnimation = arr.getBoolean(R.styleable.AvatarOverlayView_avatar_isShowAnimation, true);

            showFrame = arr.getBoolean(R.styleable.AvatarOverlayView_avatar_isShowFrame, true);

            frameColor = arr.getColor(R.styleable.AvatarOverlayView_avatar_frameColor, Color.WHITE);

            autoPlay = arr.getBoolean(R.styleable.AvatarOverlayView_avatar_autoPlay, false);
            scrollTime = arr.getInteger(R.styleable.AvatarOverlayView_avatar_scrollTime, 2500);

            avatarRadius = dpToPx(context, radiusDp);
            // Recycled only after every attribute has been copied into fields, since it is not
            // read again.
            arr.recycle();
        }

    }

    private void log(String msg) {
        if (logEnabled) {
            Log.d("AvatarOverlayView", msg);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 动态添加数据
     */
    public void addData(final String url, AvatarOverlayListener listener) {

        this.listener = listener;
        // listener is stored before this check, so it changes even when nothing is added.
        if (maxCount <= 0) {
            return;
        }
        log("---addData-- 当前的容器数据添加的地址: " + url);
        // 取消正在运行的动画
        if (animator != null) {
            // Cancelling also runs the old animator's end listener, which restores alpha and
            // removes the view it was replacing, so each swap finishes before the next one starts.
            animator.cancel();
        }

        // Counted before the new view is added, so the swap branch below runs only when the row
        // was already full.
        int currentCount = getChildCount();
        // 创建新ImageView
        final ImageView newView = (ImageView) inflater.inflate(R.layout.avatar_view_root, this, false);
        GlideUtil.loadCircleImageSafely(context, url, newView, showFrame, frameColor);

        // 添加ImageView至布局内，注意位置0会将最后控件显示在最上层
        if (lastComplete) {
            addView(newView);
        } else {
            addView(newView, 0);
        }

        if (currentCount >= maxCount) {
            if (showAnimation) {
                // A one-element array lets the end listener reassign the count, since captured
                // locals must be final.
                final int[] nextChildCount = new int[1];
                // 超过最大显示数量那么就进行切换
                nextChildCount[0] = getChildCount();
                // preChild is the avatar at the left edge: child 0 when lastComplete, otherwise
                // the last child, which onLayout places first.
                final View preChild;
                if (lastComplete) {
                    preChild = getChildAt(0);
                } else {
                    preChild = getChildAt(nextChildCount[0] - 1);
                }
                // Slides by exactly one overlap step. A 78 px avatar with space 0.5 animates from
                // 0 to 39 px, so removing preChild at the end and resetting animOffset leaves the
                // others where they were.
                animator = ValueAnimator.ofInt(0, (int) (preChild.getMeasuredWidth() * avatarSpace));
                animator.setDuration(1000);
                animator.addUpdateListener(animation -> {
                    animOffset = (int) animation.getAnimatedValue();
                    // 设置透明度渐变
                    float fraction = (float) animation.getCurrentPlayTime() / animation.getDuration();
                    newView.setAlpha(fraction);
                    preChild.setAlpha(1 - fraction);
                    requestLayout();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animOffset = 0;
                        nextChildCount[0] = getChildCount();
                        for (int index = 0; index < nextChildCount[0]; index++) {
                            View child = getChildAt(index);
                            child.setAlpha(1);
                        }
                        // Removes by index, so the removed view is whichever one now sits at the
                        // left edge.
                        if (lastComplete) {
                            removeViewAt(0);
                        } else {
                            removeViewAt(nextChildCount[0] - 1);
                        }

                        if (AvatarOverlayView.this.listener != null) {
                            AvatarOverlayView.this.listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        if (AvatarOverlayView.this.listener != null) {
                            AvatarOverlayView.this.listener.onAnimationStart();
                        }
                    }
                });
                animator.start();
            } else {
                // Without animation, the leftmost view is removed at once and no listener is
                // called.
                animOffset = 0;
                if (lastComplete) {
                    removeViewAt(0);
                } else {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }


    /**
     * 以初始的数量进行展示
     */
    public void setImagesWithCount(int count, ArrayList<String> urls) {
        // A count of 0 or null urls leaves the view unchanged. urls must hold at least count
        // entries, since the loop reads that many.
        if (count == 0 || urls == null) {
            return;
        }

        if (autoPlay) {
            // Only with autoPlay are data cleared and the looper rebuilt; startLooper must still
            // be called to begin ticking.
            initLooper();
        }

        this.removeAllViews();
        data.addAll(urls);
        // The next tick then asks for urls[count], the first URL not yet shown.
        currentIndex = count - 1;
        maxCount = count;
        for (int index = 0; index < count; index++) {
            // 创建新ImageView
            final ImageView newView = (ImageView) inflater.inflate(R.layout.avatar_view_root, this, false);
            // Both branches show urls[0] to urls[count - 1] from left to right: when lastComplete
            // is false, child i holds urls[count - i - 1], and onLayout reverses the child order.
            if (lastComplete) {
                GlideUtil.loadCircleImageSafely(context, urls.get(index), newView, showFrame, frameColor);
            } else {
                GlideUtil.loadCircleImageSafely(context, urls.get(count - index - 1), newView, showFrame, frameColor);
            }

            // 添加ImageView至布局内，注意位置0会将最后控件显示在最上层
            this.addView(newView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        // Every child starts animOffset to the left, so the whole row slides left during a swap.
        int cumulativeLeft = -animOffset;
        int cumulativeRight = -animOffset;

        for (int index = 0; index < childCount; index++) {
            View v;
            if (lastComplete) {
                v = getChildAt(index);
            } else {
                v = getChildAt(childCount - index - 1);
            }
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            // The first avatar takes its full width and each later one adds width times
            // avatarSpace. Example: with width 78 and space 0.5, children sit at 0-78, 39-117 and
            // 78-156.
            if (index == 0) {
                cumulativeRight += width;
            } else {
                cumulativeRight = (int) (cumulativeRight + ((float) width) * avatarSpace);
            }
            v.layout(cumulativeLeft, 0, cumulativeRight, height);
            cumulativeLeft = (int) (cumulativeLeft + ((float) width) * avatarSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int childCount = getChildCount();
        int cumulativeWidth = 0;
        int measureWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMeasureSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int index = 0; index < childCount; index++) {
            View v = getChildAt(index);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // Each child is forced to the avatar diameter before measuring, whatever size it was
            // inflated with.
            params.width = avatarRadius * 2;
            params.height = avatarRadius * 2;
            v.setLayoutParams(params);

            measureChild(v, widthMeasureSpec, heightMeasureSpec);
            int vWidth = v.getMeasuredWidth();
            int vHeight = v.getMeasuredHeight();
            // Only the first maxCount children count toward the width, so the extra avatar present
            // during a swap does not widen the view. Three 78 px avatars with space 0.5 give 78 +
            // 39 + 39 = 156.
            if (index < maxCount) {
                if (index == 0) {
                    cumulativeWidth = cumulativeWidth + vWidth;
                } else {
                    cumulativeWidth = (int) (cumulativeWidth + ((float) vWidth) * avatarSpace);
                }
            }
            maxHeight = Math.max(maxHeight, vHeight);
        }
        // The parent's size is taken only in EXACTLY mode; otherwise the summed width and the
        // tallest child are used, even under AT_MOST.
        setMeasuredDimension(measureWidth == MeasureSpec.EXACTLY ? size : cumulativeWidth,
                heightMeasureSpecMode == MeasureSpec.EXACTLY ? heightSize : maxHeight);
    }

    /**
     * Rebuilds the row with one avatar per URL and sets maxCount to the list size; it does not
     * touch data or the looper. An empty list clears the row and makes maxCount 0, which stops
     * addData.
     */
    public void setImages(ArrayList<String> urls) {
        if (urls == null) {
            return;
        }
        this.removeAllViews();
        int maxCount = urls.size();
        this.maxCount = maxCount;
        for (int index = 0; index < maxCount; index++) {
            // 创建新ImageView
            final ImageView newView = (ImageView) inflater.inflate(R.layout.avatar_view_root, this, false);
            if (lastComplete) {
                GlideUtil.loadCircleImageSafely(context, urls.get(index), newView, showFrame, frameColor);
            } else {
                GlideUtil.loadCircleImageSafely(context, urls.get(maxCount - index - 1), newView, showFrame, frameColor);
            }

            // 添加ImageView至布局内，注意位置0会将最后控件显示在最上层
            this.addView(newView);
        }

    }

    /**
     * Turns the debug messages written through log on or off; they are off by default.
     */
    public void setLodEnable(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Trims from the same end that addData removes, so the leftmost extra avatars go; raising the
     * limit adds nothing. Example: 5 children and a limit of 3 removes two.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;

        int currentCount = getChildCount();
        if (currentCount > this.maxCount) {
            for (int index = 0; index < currentCount - this.maxCount; index++) {
                if (lastComplete) {
                    removeViewAt(0);
                } else {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }

    /**
     * Does nothing unless initLooper has built a timer and task that stopLooper has not yet
     * cancelled. A TimerTask can be scheduled only once, so a second call before
     * setImagesWithCount rebuilds it throws IllegalStateException.
     */
    public synchronized void startLooper() {
        if (timer != null && timerTask != null) {
            log("---开始轮训-- startLooper");
            skipNextTick = true;
            timer.schedule(timerTask, 0, scrollTime);
        }
    }

    /**
     * Also called by initLooper before each rebuild, so an old timer never keeps ticking alongside
     * a new one.
     */
    public synchronized void stopLooper() {
        try {
            if (timer != null) {
                log("---结束轮训-- stopLooper");

                timer.cancel();
                // Nulling timer makes startLooper a no-op until setImagesWithCount builds a new
                // one. Clearing the handler then drops ticks already queued, so no avatar is added
                // after stopping.
                timer = null;

                // 避免内存泄露
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
