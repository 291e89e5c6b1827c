package com.lorranor.business.live.business.view.heartview;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lorranor.business.live.R;

import java.util.Random;

/**
 * Moves a heart that HeartLayout hands it from the layout's bottom up a random curve; the
 * subclass says how it runs along that path.
 */
public abstract class AbstractPathAnimator {
    private final Random mRandom = new Random();
    protected final Config mConfig;

    public AbstractPathAnimator(Config config) {
        mConfig = config;
    }

    /** Adds the heart to the parent and sends it up its path; the heart leaves the parent at the end. */
    public abstract void start(View child, ViewGroup parent);

    /**
     * A path from the start point (initX from the left, initY above the bottom) up animLength,
     * bending left or right by up to xRand at its two control points.
     */
    public Path createPath(ViewGroup parent) {
        float x = mConfig.initX;
        float y = parent.getHeight() - mConfig.initY;
        float top = y - mConfig.animLength;
        Path path = new Path();
        path.moveTo(x, y);
        path.cubicTo(x + swing(), y - mConfig.animLength / 3f,
                x + swing(), y - mConfig.animLength * 2 / 3f,
                x + swing() / 2f, top);
        return path;
    }

    private float swing() {
        return (mRandom.nextFloat() * 2 - 1) * mConfig.xRand;
    }

    /** Where the hearts start, how far they rise and swing, their size and how long they take. */
    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;

        /** Reads the LiveHeartLayout attributes; dimensions not given default to a small heart rising 250dp. */
        public static Config fromTypeArray(TypedArray a) {
            DisplayMetrics metrics = a.getResources().getDisplayMetrics();
            Config config = new Config();
            config.initX = a.getDimensionPixelOffset(R.styleable.LiveHeartLayout_live_heart_initX, dp(30, metrics));
            config.initY = a.getDimensionPixelOffset(R.styleable.LiveHeartLayout_live_heart_initY, dp(30, metrics));
            config.xRand = a.getDimensionPixelOffset(R.styleable.LiveHeartLayout_live_heart_xRand, dp(40, metrics));
            config.animLength = a.getDimensionPixelOffset(R.styleable.LiveHeartLayout_live_heart_animLength, dp(250, metrics));
            config.heartWidth = a.getDimensionPixelSize(R.styleable.LiveHeartLayout_live_heart_width, dp(30, metrics));
            config.heartHeight = a.getDimensionPixelSize(R.styleable.LiveHeartLayout_live_heart_height, dp(30, metrics));
            config.animDuration = a.getInteger(R.styleable.LiveHeartLayout_live_heart_animDuration, 3000);
            return config;
        }

        private static int dp(float value, DisplayMetrics metrics) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics));
        }
    }
}
