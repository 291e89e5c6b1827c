/*
 * Robolectric tests of the video screen, each starting the framework and a user id before building
 * the activity from an intent. One lays the window out at an exact 1080x1920, checks the three top
 * buttons have real size inside it, then taps back and expects the activity to finish. The other
 * points the screen at a local web server that answers 404, taps the more button, and expects the
 * failure toast and no started activity.
 */
package com.welrerio.im.ui.aliyun;

import static com.welrerio.im.IMTests.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.im.ui.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The video screen (a material's video opens it through IMVideoUtils), laid out on a 1080x1920 window: its buttons
 * lie over the player, and a finger's tap on the back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class VideoPlayActivityTest {

    @Test
    public void theVideosBackButtonClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        AppSettings.setUserId("alice");
        Intent intent = new Intent(app, VideoPlayActivity_.class)
                .putExtra(VideoPlayActivity_.VIDEO_PATH, "/sdcard/clip.mp4");
        VideoPlayActivity_ video = Robolectric.buildActivity(VideoPlayActivity_.class, intent).setup().get();
        ViewGroup root = (ViewGroup) video.getWindow().getDecorView();
        // Measuring with EXACTLY specs and laying out at 0,0 gives each view a real size and
        // position within 1080x1920, which the size and bottom checks below rely on.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int button : new int[] {R.id.iv_back, R.id.iv_download, R.id.iv_more}) {
            View view = video.findViewById(button);
            // isShown is true only when the button and all its ancestors are visible, and a bottom
            // of at most 1920 keeps it inside the window.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getBottom() <= 1920);
        }
        Touch.tap(root, video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aVideoTheServerDoesNotHaveIsNotSharedAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        AppSettings.setUserId("alice");
        Rudolph.init(app);
        // Try-with-resources shuts the mock server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // Exactly one 404 response is queued, so the screen's single request for the video URL
            // receives it.
            server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
            Intent intent = new Intent(app, VideoPlayActivity_.class)
                    .putExtra(VideoPlayActivity_.VIDEO_URL, server.url("/v1.mp4").toString())
                    .putExtra(VideoPlayActivity_.VIDEO_ID, "v1");
            VideoPlayActivity_ video = Robolectric.buildActivity(VideoPlayActivity_.class, intent).setup().get();
            video.findViewById(R.id.iv_more).performClick();
            // await polls until the toast appears, since it arrives only after the HTTP round trip
            // completes.
            await(() -> "视频获取失败".equals(ShadowToast.getTextOfLatestToast()));
            // A null next started activity means the failed fetch opened no share or other screen.
            assertNull(shadowOf(video).getNextStartedActivity());
        }
    }
}
