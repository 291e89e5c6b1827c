/*
 * Lays out its children in a vertical column; each constructor path sets that orientation, and
 * measuring is plain LinearLayout behavior.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class MessageReceiveLayout extends LinearLayout {
    private TextView tv_message_time;

    public MessageReceiveLayout(Context context) {
        this(context, null);
    }

    public MessageReceiveLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageReceiveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    /**
     * The four-argument constructor also sets vertical orientation, so every construction path
     * gives the same layout.
     */
    @RequiresApi
    public MessageReceiveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    private void bindView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates unchanged, so children are measured as in any vertical LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
