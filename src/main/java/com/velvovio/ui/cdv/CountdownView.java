/*
 * Renders a millisecond count as styled spannable text and drives it with an Android
 * CountDownTimer. start builds the timer, each tick stores the time left in remainTime and redraws
 * through show, and onFinish fires the end listener. Detaching from a window turns a running count
 * into a deadline in pausedEndTime. Reattaching resumes from that deadline, or ends at once if it
 * has already passed.
 */
package com.velvovio.ui.cdv;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts down to zero and shows the time left in the units its {@link DynamicConfig} asks for,
 * e.g. 1天1时0分 or 23:59:59; tells its listener when the time is up.
 */
public class CountdownView extends AppCompatTextView {
    /**
     * A default config lets show run from the constructor before any applyConfig; applyConfig
     * replaces it by reference.
     */
    private DynamicConfig config = new DynamicConfig();
    /**
     * Null whenever no count is running; onDetachedFromWindow uses that to decide whether to save
     * a deadline.
     */
    private CountDownTimer timer;
    /**
     * The last value shown, updated on each tick, so it can lag the true time by up to one tick
     * interval.
     */
    private long remainTime;
    /**
     * A SystemClock.elapsedRealtime deadline saved while detached; 0 means there is nothing to
     * resume.
     */
    private long pausedEndTime;
    private OnCountdownEndListener endListener;

    /** Told when the count reaches zero. */
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    /** Counts down from millis. */
    public void start(long millis) {
        // Cancels any running timer first so two timers never write to this view; this also drops
        // a saved deadline.
        stop();
        // Negative input counts as 0.
        remainTime = Math.max(0, millis);
        show(remainTime);
        // A zero start shows zeros and returns without calling the end listener, unlike onFinish.
        if (remainTime == 0) {
            return;
        }
        // The tick interval is fixed here: 10 ms when milliseconds are shown, matching the
        // two-digit hundredths field, else 1000 ms. A later applyConfig does not change it until
        // the next start.
        timer = new CountDownTimer(remainTime, config.showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                show(0);
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        // Clearing the deadline means a stop while detached also cancels the resume in
        // onAttachedToWindow.
        pausedEndTime = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedEndTime > 0) {
            // Example: detaching at 100000 with 5000 left saves 105000. Attaching at 103000
            // restarts with 2000; attaching at 106000 ends at once and tells the listener.
            long left = pausedEndTime - SystemClock.elapsedRealtime();
            // Cleared before start, which would also clear it through stop.
            pausedEndTime = 0;
            if (left > 0) {
                start(left);
            } else {
                remainTime = 0;
                show(0);
                if (endListener != null) {
                    endListener.onEnd(this);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // elapsedRealtime keeps counting through deep sleep, so the deadline holds while the
            // view is off screen.
            long end = SystemClock.elapsedRealtime() + remainTime;
            // stop zeroes pausedEndTime, so the deadline must be stored after it, not before.
            stop();
            pausedEndTime = end;
        }
        super.onDetachedFromWindow();
    }

    /** Shows all zeros and stops counting. */
    public void showZero() {
        // The end listener is not called on this path.
        stop();
        remainTime = 0;
        show(0);
    }

    public void applyConfig(DynamicConfig config) {
        // Only the text is redrawn, from the current remaining time, with the new units, colours
        // and sizes.
        this.config = config;
        show(remainTime);
    }

    public void dynamicShow(DynamicConfig config) {
        applyConfig(config);
    }

    private void show(long millis) {
        // Example: 90,061,000 ms gives days 1 and hours 25 % 24 = 1. With days hidden or
        // converted, hours become 25, so the defaults show 25:01:01.
        long days = millis / 86_400_000L;
        long hours = millis / 3_600_000L % 24;
        if (config.convertDaysToHours || !config.showDay) {
            hours += days * 24;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Days get their own field only when shown and not converted, so they are never counted
        // twice.
        if (config.showDay && !config.convertDaysToHours) {
            append(text, String.valueOf(days), config.suffixDay);
        }
        if (config.showHour) {
            append(text, two(hours), config.suffixHour);
        }
        if (config.showMinute) {
            append(text, two(millis / 60_000L % 60), config.suffixMinute);
        }
        if (config.showSecond) {
            append(text, two(millis / 1000 % 60), config.suffixSecond);
        }
        if (config.showMillisecond) {
            // Hundredths of a second in two digits: 1,234 ms gives 234 / 10 = 23.
            append(text, two(millis % 1000 / 10), "");
        }
        setText(text);
    }

    private void append(SpannableStringBuilder text, String number, String suffix) {
        int start = text.length();
        text.append(number);
        // The number and its suffix get separate spans, so each can have its own colour and size.
        style(text, start, config.timeTextColor, config.timeTextSize);
        // A null or empty suffix adds nothing.
        if (suffix != null && !suffix.isEmpty()) {
            start = text.length();
            text.append(suffix);
            style(text, start, config.suffixTextColor, config.suffixTextSize);
        }
    }

    /**
     * Spans cover from start to the current end and are exclusive-exclusive, so text appended
     * later does not take them. A null colour or size leaves the TextView's own.
     */
    private void style(SpannableStringBuilder text, int start, Integer color, Float sizeSp) {
        if (color != null) {
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (sizeSp != null) {
            // The size is rounded to a whole unit (14.6 gives 15); true makes AbsoluteSizeSpan
            // scale it as dip.
            text.setSpan(new AbsoluteSizeSpan(Math.round(sizeSp), true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static String two(long value) {
        // Locale.ROOT keeps ASCII digits under any default locale. The value is padded to at least
        // two digits: 5 gives 05, and 123 stays 123.
        return String.format(Locale.ROOT, "%02d", value);
    }
}
