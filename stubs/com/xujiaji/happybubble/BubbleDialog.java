// Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry serves: a dialog showing a view in a bubble
// whose pointer aims at a clicked point; the bubble sits below that point.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window opens at the left margin and just below the clicked y plus the top margin, with no
 * check that it fits the screen, while the library moves the bubble to a side with room.
 */
public class BubbleDialog extends Dialog {
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View contentView;
    private BubbleLayout bubbleLayout;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int clickedX, clickedY;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setLayout(int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return this;
    }

    public BubbleDialog setClickedPosition(int x, int y) {
        clickedX = x;
        clickedY = y;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    /** The bubble opens below the clicked point, with its pointer on the top edge. */
    public BubbleDialog setPosition(Position... positions) {
        // The positions given are dropped; in the library they name the sides where the bubble may
        // open, in order of preference.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
            bubbleLayout.addView(contentView);
        }
        bubbleLayout.setLookPosition(clickedX - marginLeft);
        setContentView(bubbleLayout);
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = width;
        params.height = height;
        params.x = marginLeft;
        params.y = clickedY + marginTop;
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, marginRight, marginBottom);
    }
}
