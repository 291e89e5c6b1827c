/*
 * Draws a five-bar loading indicator. onCreateChild makes the bars with staggered delays,
 * onBoundsChange lays them out side by side, and each bar's animator pulses its vertical scale.
 */
package cn.torvirex.widget.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import cn.torvirex.widget.spinkit.animation.SpriteAnimatorBuilder;
import cn.torvirex.widget.spinkit.sprite.RectSprite;
import cn.torvirex.widget.spinkit.sprite.Sprite;
import cn.torvirex.widget.spinkit.sprite.SpriteContainer;

public class Wave extends SpriteContainer {

    @Override
    public Sprite[] onCreateChild() {
        WaveItem[] sprites = new WaveItem[5];
        for (int i = 0; i < sprites.length; i++) {
            WaveItem sprite = new WaveItem();
            sprites[i] = sprite;
            // Delays step by 100 ms per bar, so each bar lags its left neighbour: on M and later
            // they run 600 to 1000, otherwise -1200 to -800.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sprite.setAnimationDelay(600 + i * 100);
            } else {
                sprite.setAnimationDelay(-1200 + i * 100);
            }
        }
        return sprites;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = clipSquare(bounds);
        // Example: a clipped width of 100 gives itemWidth 20, bar width 100/5*3/5 = 12 and a left
        // inset of 4, leaving 4 spare on the right of each slot.
        int itemWidth = rect.width() / getChildCount();
        int width = rect.width() / 5 * 3 / 5;
        for (int i = 0; i < getChildCount(); i++) {
            Sprite sprite = getChildAt(i);
            int left = rect.left + i * itemWidth + (itemWidth / 5);
            sprite.setDrawBounds(left, rect.top, left + width, rect.bottom);
        }
    }

    private class WaveItem extends RectSprite {

        {
            // Bars start at 40% height, the value the animation begins and ends on.
            setScaleY(0.4f);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            // Over 1200 ms the scale is 40% at 0 ms, full height at 240 ms and back to 40% at 480
            // ms, then holds until 1200 ms.
            float[] fractions = new float[]{0f, 0.2f, 0.4f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .scaleY(fractions, 0.4f, 1f, 0.4f, 0.4f)
                    .duration(1200)
                    .easeInOut(fractions)
                    .build();
        }
    }
}
