/*
 * Robolectric tests that start PageScrollerActivity with a JSON page list in "page_data" and a
 * start position in "POSITION", then read the activity's binding. The first test checks the start
 * page's index text and action title, moves the pager and checks that both texts follow it. The
 * second test starts with no extras and taps the action title on an empty page list.
 */
package com.welrerio.lib.pagescroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welrerio.lib.pagescroller.databinding.PsActivityPageScrollerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page scroller pages through the images and videos it is handed, showing the page number
 * and the action of the current page (save an image, forward a video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageScrollerActivityTest {

    @Test
    public void showsStartPageThenFollowsThePager() {
        // Each page has a uri and a type: 1 for the .jpg pages and 2 for the .mp4 page. Position 1
        // is the middle page, b.mp4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageScrollerActivity.class)
                .putExtra("page_data", "[{\"uri\":\"file:///a.jpg\",\"type\":1},"
                        + "{\"uri\":\"file:///b.mp4\",\"type\":2},{\"uri\":\"file:///c.jpg\",\"type\":1}]")
                .putExtra("POSITION", 1);
        ActivityController<PageScrollerActivity> controller =
                Robolectric.buildActivity(PageScrollerActivity.class, intent).setup();
        PsActivityPageScrollerBinding binding = controller.get().binding;

        assertEquals(1, binding.pager.getCurrentItem());
        // The index is 1-based over the page count, so position 1 of 3 pages reads "2/3".
        assertEquals("2/3", text(binding.pageIndexView));
        // Page 1 has type 2, the video, so the title shows the forward action.
        assertEquals("转发", text(binding.titleView));

        binding.pager.setCurrentItem(2);
        // Idling the main looper runs any work the page change posted before the texts are read.
        // Position 2 gives "3/3" and c.jpg's type 1 gives the save action.
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", text(binding.pageIndexView));
        assertEquals("下载", text(binding.titleView));
    }

    @Test
    public void aTapOnTheActionWithNoPagesKeepsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageScrollerActivity.class);
        PageScrollerActivity activity = Robolectric.buildActivity(PageScrollerActivity.class, intent).setup().get();

        // With no "page_data" there are no pages, so this tap has no current page to act on. The
        // activity must still not finish.
        activity.binding.titleView.performClick();
        assertFalse(activity.isFinishing());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
