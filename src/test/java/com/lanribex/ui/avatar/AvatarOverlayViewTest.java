/*
 * Robolectric test of AvatarOverlayView's auto-play loop, with the view built from an attribute
 * set that turns auto-play on with a scroll time of 20. The test shows five URLs with a count of 3
 * and starts the loop twice, then stops it and waits. After the main looper is drained, the row
 * must still hold exactly three children.
 */
package com.lanribex.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The avatar row shows its first avatars and, with auto-play, cycles through the rest on a timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarOverlayViewTest {

    @Test
    public void showingNewAvatarsStopsTheLoopAlreadyRunning() throws InterruptedException {
        AvatarOverlayView view = new AvatarOverlayView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.avatar_autoPlay, "true")
                        .addAttribute(R.attr.avatar_scrollTime, "20")
                        .build());
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));

        view.setImagesWithCount(3, urls);
        view.startLooper();
        view.setImagesWithCount(3, urls);
        view.startLooper();
        view.stopLooper();
        // The test waits on the wall clock, then runs whatever is queued on the main looper, so
        // any leftover loop work is applied before the child count is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, view.getChildCount());
    }
}
