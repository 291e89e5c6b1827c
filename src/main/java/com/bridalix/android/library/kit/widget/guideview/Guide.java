/*
 * Builds its mask from the builder's settings when shown: it measures the target against the decor
 * view, turns that into a padded hole rectangle, adds each component's view to a full-window
 * MaskView and positions it once laid out, then attaches the mask to the decor view. dismiss()
 * detaches the mask and clears the field, so a later show() builds a fresh one. The listener hears
 * onShown after attaching and onDismiss after removal.
 */
package com.bridalix.android.library.kit.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * A mask over the activity that dims all but its target view, with components placed beside the
 * target. {@link #show} puts it on the window, {@link #dismiss} takes it off.
 */
public class Guide {
    private final GuideBuilder builder;
    /**
     * False by default, so screen coordinates are used.
     */
    private boolean checkLocInWindow;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Measures the target against the window rather than the screen (for a window that does not start at the top). */
    public void setShouldCheckLocInWindow(boolean checkLocInWindow) {
        this.checkLocInWindow = checkLocInWindow;
    }

    public void show(Activity activity) {
        // The mask field doubles as the showing flag, so a guide already shown is not added twice.
        if (mask != null || builder.targetView == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        if (checkLocInWindow) {
            builder.targetView.getLocationInWindow(target);
            content.getLocationInWindow(origin);
        } else {
            builder.targetView.getLocationOnScreen(target);
            content.getLocationOnScreen(origin);
        }
        int pad = builder.highTargetPadding;
        // The hole is in the decor view's coordinates, which the mask shares as it fills that
        // view; a 200x80 target at (100,300) with the decor at (0,0) and padding 10 gives a hole
        // from (90,290) to (310,390).
        RectF hole = new RectF(target[0] - origin[0] - pad, target[1] - origin[1] - pad,
                target[0] - origin[0] + builder.targetView.getWidth() + pad,
                target[1] - origin[1] + builder.targetView.getHeight() + pad);
        mask = new MaskView(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            // Added before placing, since the position needs the component's size, known only
            // after layout.
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            place(activity, view, component, hole);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /** Lines the component up with the hole once its size is known. */
    private static void place(Context context, View view, Component component, RectF hole) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Runs once: later layouts keep the position set here.
                v.removeOnLayoutChangeListener(this);
                float x;
                float y;
                int w = v.getWidth();
                int h = v.getHeight();
                // Top, bottom and over line the component up with the hole horizontally; left and
                // right line it up vertically.
                boolean horizontalSide = component.getAnchor() == Component.ANCHOR_TOP
                        || component.getAnchor() == Component.ANCHOR_BOTTOM || component.getAnchor() == Component.ANCHOR_OVER;
                float along = horizontalSide ? align(component.getFitPosition(), hole.left, hole.right, w)
                        : align(component.getFitPosition(), hole.top, hole.bottom, h);
                // Any anchor other than the four sides, ANCHOR_OVER among them, puts the
                // component's top at the hole's top edge.
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = hole.left - w;
                        y = along;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = hole.right;
                        y = along;
                        break;
                    case Component.ANCHOR_TOP:
                        x = along;
                        y = hole.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = along;
                        y = hole.bottom;
                        break;
                    default:
                        x = along;
                        y = hole.top;
                        break;
                }
                // Offsets come in dp and are turned into px here.
                v.setX(x + ScreenUtil.dp2Px(context, component.getXOffset()));
                v.setY(y + ScreenUtil.dp2Px(context, component.getYOffset()));
            }
        });
    }

    /**
     * FIT_START aligns starts, FIT_END aligns ends, any other value centres; a hole from 100 to
     * 300 and a size of 80 centre at (100 + 300 - 80) / 2 = 160.
     */
    private static float align(int fit, float start, float end, int size) {
        if (fit == Component.FIT_START) {
            return start;
        }
        if (fit == Component.FIT_END) {
            return end - size;
        }
        return (start + end - size) / 2f;
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF hole;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            // The builder's alpha goes into the top byte over black, so the default 150 gives a
            // translucent black.
            paint.setColor(builder.alpha << 24);
            if (!builder.outsideTouchable) {
                setClickable(true);
            }
            // A tap on the mask dismisses the guide only when autoDismiss is set.
            setOnClickListener(v -> {
                if (builder.autoDismiss) {
                    dismiss();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The hole runs counter-clockwise against the clockwise outer rectangle, so the
            // default winding fill leaves it undrawn and the target shows through.
            if (!builder.overlayTarget) {
                path.addRoundRect(hole, builder.highTargetCorner, builder.highTargetCorner, Path.Direction.CCW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
