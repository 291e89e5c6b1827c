/*
 * Assembles an endlessly repeating ValueAnimator for a sprite. An optional keyframed vertical
 * scale is pushed into the sprite on each update. An optional interpolator applies an ease-in-out
 * inside each keyframe segment. The settings can be given in any order before build.
 */
package cn.torvirex.widget.spinkit.animation;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import cn.torvirex.widget.spinkit.sprite.Sprite;

/**
 * Builds a repeating animator that moves a sprite's values through keyframes.
 */
public class SpriteAnimatorBuilder {
    private final Sprite sprite;
    private PropertyValuesHolder scaleY;
    /**
     * In milliseconds; applies when duration is not called.
     */
    private long duration = 2000;
    private Interpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /** The sprite's vertical scale takes value i at fraction i of each round. */
    public SpriteAnimatorBuilder scaleY(float[] fractions, float... values) {
        // values needs at least as many entries as fractions.
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        scaleY = PropertyValuesHolder.ofKeyframe("scaleY", frames);
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Eases in and out between each pair of keyframes. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        // The common ease-in-out cubic curve.
        PathInterpolator ease = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        interpolator = input -> {
            // For fractions {0, 0.2, 0.4, 1} and input 0.3, segment 1 is chosen, with span 0.2 and
            // local 0.5. The symmetric curve maps 0.5 to 0.5, so the result is 0.3.
            for (int i = 0; i < fractions.length - 1; i++) {
                if (input <= fractions[i + 1]) {
                    float span = fractions[i + 1] - fractions[i];
                    // A zero-length segment jumps straight to its end.
                    float local = span <= 0 ? 1f : (input - fractions[i]) / span;
                    return fractions[i] + span * ease.getInterpolation(local);
                }
            }
            // Input past the last fraction passes through unchanged.
            return input;
        };
        return this;
    }

    public ValueAnimator build() {
        // Without a scaleY, a plain 0 to 1 animator still paces the sprite.
        ValueAnimator animator = scaleY == null ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofPropertyValuesHolder(scaleY);
        animator.setDuration(duration);
        // Repeats until the sprite stops it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (scaleY != null) {
            // Only the value is written here; the sprite's own update listener triggers the
            // redraw.
            animator.addUpdateListener(animation -> sprite.setScaleY((Float) animation.getAnimatedValue("scaleY")));
        }
        return animator;
    }
}
