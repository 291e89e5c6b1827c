package com.prirofen.akapp.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A post's pictures as its grid lays them out once it knows its width: four make two rows of two,
 * five rows of three and two; a tap reports the picture's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageViewTest {

    @Test
    public void picturesAreLaidOutInRowsAndATapReportsItsPosition() {
        MultiImageView grid = new MultiImageView(RuntimeEnvironment.getApplication());
        int[] tapped = {-1};
        grid.setOnItemClickListener((MultiImageView.OnItemClickListener) (view, position) -> tapped[0] = position);
        grid.setUrlList(Arrays.asList("a", "b", "c", "d"));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);

        assertEquals(2, grid.getChildCount());
        assertEquals(2, ((LinearLayout) grid.getChildAt(1)).getChildCount());
        ((LinearLayout) grid.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(3, tapped[0]);

        grid.setUrlList(Arrays.asList("a", "b", "c", "d", "e"));
        assertEquals(3, ((LinearLayout) grid.getChildAt(0)).getChildCount());
        assertEquals(2, ((LinearLayout) grid.getChildAt(1)).getChildCount());
    }
}
