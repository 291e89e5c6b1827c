/*
 * A read-only rating bar in the platform's small style, with five stars that step in halves.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** Five stars showing a shop's rating out of 5, in half stars. */
public class RatingStar extends AppCompatRatingBar {

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        // The style attribute is passed as the default, so the small stars apply unless the layout
        // overrides them.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        // Being an indicator, it ignores touches; only setStar changes it.
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
