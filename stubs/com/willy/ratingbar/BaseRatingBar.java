// Stand-in for SimpleRatingBar (com.willy.ratingbar), which no registry serves: a row of five
// stars; a tap sets the rating to that star (in steps of the step size, not below the minimum)
// unless the bar only shows a rating.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar always has five text stars and no setter to change that, while the library's star count
 * can be set.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;

    private float rating;
    private float stepSize = 1;
    private float minimumStars;
    private boolean isIndicator;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(22);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(v -> {
                if (!isIndicator) setRating(stars, true);
            });
            addView(star);
        }
        refresh();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float value) {
        setRating(value, false);
    }

    private void setRating(float value, boolean fromUser) {
        float stepped = stepSize > 0 ? Math.round(value / stepSize) * stepSize : value;
        rating = Math.max(minimumStars, Math.min(NUM_STARS, stepped));
        refresh();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    /**
     * Stars light up whole up to the rating rounded up, so 2.5 lights three; the library fills
     * only half of the third star.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.ceil(rating) ? Color.rgb(0xFF, 0xB3, 0x00) : Color.LTGRAY);
        }
    }
}
