/*
 * A Robolectric test that a web page's video request opens the player. HybridManager.loadUrl
 * starts an Html5Activity, which the test builds from that intent. The page's bridge then receives
 * "event.media.playVideo", must start VideoPlayerActivity with the url in "video_url", and the
 * built player's view must be playing.
 */
package com.lorranor.foundation.common.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.component.video.VideoPlayerSimpleView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.R;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.lorranor.foundation.router.HybridManager;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web page's event.media.playVideo opens /video_player, which plays the page's video url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoPlayerActivityTest {

    @Test
    public void aPagesVideoIsPlayedOnItsOwnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Ctx.init(app);
        // The openType=hybrid url makes loadUrl start the page from the application, so the intent
        // is read from the application's shadow.
        HybridManager.loadUrl(app, "http://127.0.0.1/live/clip?openType=hybrid");
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        BaseJSBridge bridge = (BaseJSBridge) shadowOf(page.getWebView()).getJavascriptInterface("SSJSBridge");
        // The payload carries the video url and a cover url; onPlay names the page's callback.
        bridge.send("event.media.playVideo", "{\"url\":\"http://127.0.0.1/clip.mp4\",\"coverUrl\":\"http://127.0.0.1/clip.png\"}", "onPlay");
        // Runs the bridge's work posted to the main looper before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The url from the payload reaches the player unchanged.
        assertEquals("http://127.0.0.1/clip.mp4", opened.getStringExtra("video_url"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();
        VideoPlayerSimpleView view = player.findViewById(R.id.cvVideoPlayerView);
        // The player is already playing as soon as setup returns, with nothing else started.
        assertTrue(view.getVideoPlayer().isPlaying());
    }
}
