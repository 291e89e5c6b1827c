/*
 * Draws a round record button that grows while pressed and, once held long enough, draws a
 * clockwise progress arc timed against a maximum duration. A press starts a grow animation that
 * drives touchWidth, and onMeasure uses that width so the view resizes as it animates. A delayed
 * runnable turns a held press into a long press after 300 ms. onDraw then reposts a 200 ms redraw
 * so the arc keeps growing. On release, the listener hears either the end of the long press or a
 * single tap.
 */
package com.velvovio.lib.video.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velvovio.lib.video.PxUtils;
import com.velvovio.lib.video.R;

public class StartRecordView extends View {


    /**
     * Size in pixels that the grow animation ends at and that the progress arc is laid out in.
     */
    private int MAX_WIDTH = PxUtils.dp2px(getContext(), 120);
    /**
     * Size in pixels while not pressed, and the grow animation's start value.
     */
    private int normalWidth = PxUtils.dp2px(getContext(), 72);

    /**
     * Animated by touchWidthAnim through setTouchWidth and used as the measured size while
     * pressed.
     */
    private int touchWidth;
    private Paint paint;
    private int progressWidth;
    private int progressColor;
    private RectF rectF;

    /**
     * Milliseconds for the arc to sweep a full circle; it divides in getCurrentAngle, so it must
     * not be zero.
     */
    private int maxTime = 30 * 1000;

    private boolean isTouchDown;
    private ValueAnimator touchWidthAnim;

    private long startLongPressTime;

    private boolean longPressStarted;
    private RecordListener gestureDetector;

    private Runnable longPressRun = new Runnable() {
        @Override
        public void run() {
            // A release before 300 ms clears isTouchDown and removes this runnable, so no long
            // press is reported after the finger is lifted.
            if (getParent() != null && isTouchDown) {
                longPressStarted = true;
                // Start time for the arc sweep; getCurrentAngle measures elapsed time from here.
                startLongPressTime = System.currentTimeMillis();
                invalidate();
                if (gestureDetector != null) {
                    gestureDetector.onStartLongPress();
                }
            }
        }
    };

    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Reposted from onDraw, so each redraw schedules the next one every 200 ms while a
            // long press is drawn.
            invalidate();
        }
    };

    public StartRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressWidth = PxUtils.dp2px(context, 6);
        progressColor = context.getResources().getColor(R.color.lvid_record_progress_color);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);

        // ObjectAnimator finds setTouchWidth by the property name "touchWidth", so that setter
        // must keep its name; over 300 ms it moves the size from normalWidth to MAX_WIDTH.
        touchWidthAnim = ObjectAnimator.ofInt(this, "touchWidth", normalWidth, MAX_WIDTH);
        touchWidthAnim.setDuration(300);
    }

    public int getTouchWidth() {
        return touchWidth;
    }

    public void setTouchWidth(int touchWidth) {
        this.touchWidth = touchWidth;
        // A new size only takes effect through onMeasure, so each animation frame asks for layout
        // again.
        requestLayout();
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(int normalWidth) {
        // Read in the next measure pass while not pressed.
        this.normalWidth = normalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isTouchDown) {
            // The parent's measure specs are ignored, so the view is always square at the size for
            // its current state.
            setMeasuredDimension(touchWidth, touchWidth);
        } else {
            setMeasuredDimension(normalWidth, normalWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTouchDown) {
            setBackgroundResource(R.drawable.lvid_shape_recording);
            if (longPressStarted) {
                if (rectF == null) {
                    int offset = progressWidth / 2;
                    // The rectangle is inset by half the stroke so the stroke stays inside the
                    // view; with a 6 dp stroke the inset is 3 dp. It is built once and reused.
                    rectF = new RectF(offset, offset, MAX_WIDTH - offset, MAX_WIDTH - offset);
                }
                // Start angle 270 is the top of the circle, and the sweep runs clockwise from
                // there.
                canvas.drawArc(rectF, 270, getCurrentAngle(), false, paint);
                postDelayed(updateProgress, 200);
            }
        } else {
            // Stops the 200 ms redraw loop once the press has ended.
            removeCallbacks(updateProgress);
            setBackgroundResource(R.drawable.lvid_shape_start_record);
        }
    }

    private long getCurrentAngle() {
        long currentTime = System.currentTimeMillis();
        // Elapsed milliseconds scaled to degrees, for example 15000 ms with a maxTime of 30000
        // gives 180.
        return (currentTime - startLongPressTime) * 360 / maxTime;
    }

    public void setRecordGestureDetector(RecordListener gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void endTouch() {
        // Resets press state without calling the listener, then redraws in the idle style.
        isTouchDown = false;
        longPressStarted = false;
        startLongPressTime = 0;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                // A press becomes a long press only if it is still down 300 ms later.
                postDelayed(longPressRun, 300);
                if (gestureDetector != null) {
                    gestureDetector.onDown();
                }
                touchWidthAnim.start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel is handled like a release, so a cancel before the long press starts is
                // also reported as onSingleTap.
                startLongPressTime = 0;
                if (longPressStarted) {
                    if (gestureDetector != null) {
                        gestureDetector.onEndLongPress();
                    }
                } else {
                    if (isTouchDown) {
                        // Drops the pending long-press runnable so it cannot fire after this tap.
                        removeCallbacks(longPressRun);
                        if(gestureDetector != null) {
                            gestureDetector.onSingleTap();
                        }
                    }
                }
                longPressStarted = false;
                isTouchDown = false;
                // Re-measures at normalWidth now that isTouchDown is false.
                requestLayout();
                break;
        }
        // Consuming every event keeps the later move, up and cancel events coming to this view.
        return true;
    }

    public interface RecordListener {
        void onDown();

        void onStartLongPress();

        void onEndLongPress();

        void onSingleTap();
    }
}
