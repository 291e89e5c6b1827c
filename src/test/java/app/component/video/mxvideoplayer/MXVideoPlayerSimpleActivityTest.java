package app.component.video.mxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.component.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The MX simple player screen plays the video it is given, pauses and resumes with the screen, and
 * a tap on the picture hides and shows the controls and the close button together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXVideoPlayerSimpleActivityTest {

    @Test
    public void playsTheGivenVideoAndTogglesItsControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Intent intent = new Intent(app, MXVideoPlayerSimpleActivity.class).putExtra("video_path", video.getPath());
        ActivityController<MXVideoPlayerSimpleActivity> controller = Robolectric.buildActivity(MXVideoPlayerSimpleActivity.class, intent).setup();
        MXVideoPlayerSimpleActivity activity = controller.get();
        MXVideoPlayer player = activity.findViewById(R.id.cvPlayer);

        assertFalse(player.isPlaying());
        // Played as the big play button does: its tap goes through VideoUtils' fast-click guard,
        // whose last click time outlives the test.
        ((MXVideoPlayerSimpleView) player.getParent()).play(0);
        assertTrue(player.isPlaying());
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.cvTouch).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cvClose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvVideoControlBar).getVisibility());
        activity.findViewById(R.id.cvTouch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvClose).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvVideoControlBar).getVisibility());
    }
}
