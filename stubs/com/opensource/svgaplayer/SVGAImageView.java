// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer no registry serves:
// the view an animation plays in. It keeps its animation and whether it is running, and draws
// what an ImageView draws.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity mVideoItem;
    private boolean mAnimating;
    private int mFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public void startAnimation() {
        mAnimating = mVideoItem != null;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void pauseAnimation() {
        mAnimating = false;
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /** Stops; with clear, the animation is dropped as well. */
    public void stopAnimation(boolean clear) {
        mAnimating = false;
        mFrame = 0;
        if (clear) mVideoItem = null;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        mFrame = frame;
        mAnimating = andPlay && mVideoItem != null;
    }
}
