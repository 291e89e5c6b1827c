/*
 * Opens MediaPreviewActivity the way its router would: a caller activity starts the router's
 * intent, and that intent builds the preview. The first test pages between a type-1 and a type-2
 * file and then closes. The second sends a poster event whose position is null and checks that the
 * file list is left as it was.
 */
package com.velvovio.lib.mediapreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.velvovio.lib.video.view.VideoPlayView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.altavik.android.rudolph.Rudolph;

/**
 * The media preview, opened through its route with a list of files, pages through them: the title
 * counts the pages, a video page gets the video player, and the close button leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPreviewActivityTest {

    @Test
    public void pagesThroughTheFilesItWasOpenedWith() {
        Application app = RuntimeEnvironment.getApplication();
        // Rudolph is initialised before the router builds its intent.
        Rudolph.init(app);
        MediaFile image = new MediaFile();
        image.setType(1);
        image.setUri("file:///sdcard/a.jpg");
        MediaFile video = new MediaFile();
        video.setType(2);
        video.setUri("file:///sdcard/b.mp4");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // position(1) opens on the second file, and the title counts from one over the list size,
        // so 1 + 1 over 2 gives "2/2".
        MediaPreviewActivityRouter.builder().files(Arrays.asList(image, video)).position(1).build().start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, started).setup().get();
        // Idling lets the pager lay out its page before findCurrentView is asked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2/2", preview.getBinding().title.getText().toString());
        assertTrue(preview.getBinding().pager.findCurrentView() instanceof VideoPlayView);
        // On the type-2 page, which holds the video player, the right-hand button is visible; on
        // the other page its text is the download string.
        assertEquals(View.VISIBLE, preview.getBinding().right.getVisibility());

        // Switches pages without smooth scrolling, then idles so that the title is updated.
        preview.getBinding().pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", preview.getBinding().title.getText().toString());
        assertEquals(preview.getString(R.string.mp_download), preview.getBinding().right.getText().toString());

        preview.getBinding().close.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aPosterEventForNoPageChangesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        MediaFile image = new MediaFile();
        image.setType(1);
        image.setUri("file:///sdcard/a.jpg");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPreviewActivityRouter.builder().files(Arrays.asList(image)).build().start(caller);
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        PosterEvent event = new PosterEvent(0, "file:///sdcard/poster.jpg", "missing", "s");
        // The position is cleared after construction, so the event names no page, and the first
        // file's uri must stay unchanged.
        event.position = null;
        preview.onPosterEvent(event);
        assertEquals("file:///sdcard/a.jpg", preview.getFiles().get(0).getUri());
    }
}
