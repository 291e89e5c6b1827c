/*
 * Feeds the listener one finished and one failed image by hand and checks that a poster bitmap
 * still reaches its callback.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The poster's image listener renders the poster once each of its images has finished loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosterLoadListenerTest {

    @Test
    public void aFailedImageStillLetsThePosterRender() {
        Bitmap[] poster = new Bitmap[1];
        PosterLoadListener listener = new PosterLoadListener();
        // Two images are expected, so the poster should render only after two load events of
        // either kind.
        listener.totalCount = 2;
        listener.callback = bitmap -> poster[0] = bitmap;
        listener.holder = new PosterView2.PosterViewHolder();
        // The holder gets a container view before any load event arrives.
        listener.holder.container = new LinearLayout(RuntimeEnvironment.getApplication());

        listener.onResourceReady(new ColorDrawable(), "https://img/a.jpg", null, null, true);
        listener.onLoadFailed(null, "https://img/b.jpg", null, true);
        // Moves the main looper on by 100 ms so any rendering posted to the main thread, with a
        // short delay or none, runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNotNull(poster[0]);
    }
}
