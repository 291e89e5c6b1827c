/*
 * Builds an MXVideoPlayer in code on a plain activity and steps it through play, pause, resume and
 * stop on a small local file, checking isPlaying after each call. An empty address and a bare
 * prepare both leave the player stopped, so only play starts playback.
 */
package app.component.video.mxvideoplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player view plays a local video file through the LiteAV player, pauses and resumes it, and
 * ignores an empty address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXVideoPlayerTest {

    @Test
    public void playsPausesAndResumesALocalFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // A null attribute set, as for a view built in code rather than inflated from a layout.
        MXVideoPlayer player = new MXVideoPlayer(activity, null);
        activity.setContentView(player);

        // The empty address comes first, while nothing has been prepared, so the false result can
        // only come from how the player handles an empty string.
        player.play("");
        assertFalse(player.isPlaying());
        player.prepare(video.getPath());
        assertFalse(player.isPlaying());
        player.play(video.getPath());
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        assertTrue(player.isPlaying());
        player.stop();
        assertFalse(player.isPlaying());
    }
}
