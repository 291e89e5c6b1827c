/*
 * Draws a voice message's wave bars and animates them while the message plays. startPlay resets to
 * frame 0 and schedules a runnable that steps the frame every 300 ms and reposts itself. stopPlay
 * and detaching from the window cancel it. onDraw draws frame+1 bars while playing (1, 2, 3, then
 * 1 again), or all three when stopped.
 */
package com.welrerio.im.ui.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound waves of a voice message: three bars, all shown when still, lit one after another
 * while it plays. received turns the waves to the left, as the other side's messages face.
 */
public class PlayRecordView extends View {
    private static final long FRAME_MILLIS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private boolean received;
    private int frame;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            frame = (frame + 1) % 3;
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public PlayRecordView(Context context) {
        this(context, null);
    }

    public PlayRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
    }

    public void startPlay(boolean received) {
        this.received = received;
        playing = true;
        frame = 0;
        // Removing pending callbacks first keeps two chains of the runnable from running when
        // startPlay is called twice in a row.
        removeCallbacks(next);
        postDelayed(next, FRAME_MILLIS);
        invalidate();
    }

    public void stopPlay(boolean received) {
        this.received = received;
        playing = false;
        removeCallbacks(next);
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = playing ? frame + 1 : 3;
        float w = getWidth() / 5f;
        for (int i = 0; i < bars; i++) {
            // Bar i is i+1 thirds of the view height, centred vertically.
            float h = getHeight() * (i + 1) / 3f;
            // The width splits into five slots: bar, gap, bar, gap, bar. For width 100, w is 20.
            // Received bars grow from the left (bar 1 spans 40–60). Sent bars grow from the right
            // (bar 0 spans 80–100, bar 2 spans 0–20).
            float left = received ? i * 2 * w : getWidth() - (i * 2 + 1) * w;
            canvas.drawRect(left, (getHeight() - h) / 2, left + w, (getHeight() + h) / 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the self-reposting runnable from running on after the view leaves
        // the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
