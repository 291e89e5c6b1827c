/*
 * Opens the simple player with a file path and checks its state across the activity lifecycle. The
 * player is playing after setup, pausing the activity pauses it, resuming leaves it paused, and a
 * tap on the big play button starts it again.
 */
package app.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The simple player screen plays the video it is given and pauses it when it goes to the
 * background; back in front it stays paused until the big play button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerSimpleActivityTest {

    @Test
    public void playsTheGivenVideoAndPausesInTheBackgroundUntilPlayIsTapped() {
        // The path travels as the video_path extra, which the screen reads to pick its video.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerSimpleActivity.class)
                .putExtra("video_path", "/sdcard/clip.mp4");
        // setup drives the activity through create, start and resume, so playback has begun by the
        // first assertion.
        ActivityController<VideoPlayerSimpleActivity> controller = Robolectric.buildActivity(VideoPlayerSimpleActivity.class, intent).setup();
        VideoPlayerSimpleView view = controller.get().findViewById(R.id.cvVideoPlayerView);

        assertTrue(view.getVideoPlayer().isPlaying());
        // The loading indicator is expected to be visible while the video plays.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.cvPbVideoPlayerLoading).getVisibility());

        controller.pause();
        assertFalse(view.getVideoPlayer().isPlaying());
        controller.resume();
        // Resuming alone must not restart playback.
        assertFalse(view.getVideoPlayer().isPlaying());
        controller.get().findViewById(R.id.cvIvVideoPlayerBigPlay).performClick();
        // The big play button is what starts the video again.
        assertTrue(view.getVideoPlayer().isPlaying());
    }
}
