/*
 * Runs /continueNextTask from a fragment activity with a task id saved under taskId_3. It checks
 * that the gateway gets that id in a complete call, then that a confirm dialog is added. The test
 * uses a plain Application, and the single queued success reply answers the one request. The saved
 * id must be in AppSettings before the route runs, and the request is checked before the looper is
 * idled for the dialog.
 */
package com.prirofen.akapp.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.alibaba.fastjson.JSON;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.utils.AppSettings;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The newcomer's first forward done (/continueNextTask): the saved forwarding task is reported
 * complete and the page congratulates the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class ContinueNextTaskTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theSavedTaskIsReportedAndTheUserCongratulated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":true}"));
            // The route reads the task id from this setting, so it must be stored before execute.
            AppSettings.set("taskId_3", "T3");
            FragmentActivity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            Rudolph.builder("/continueNextTask").build().execute(current);
            // The request is taken before the looper is idled, and it must carry T3 under taskId
            // in its JSON body.
            RecordedRequest request = LocalGateway.take(server, "/new4Step/complete");
            assertEquals("/akucun-member-aggregation/member/task/new4Step/complete", LocalGateway.url(request).encodedPath());
            assertEquals("T3", JSON.parseObject(request.getBody().readUtf8()).getString("taskId"));
            // 1.5 s of main-looper time lets delayed work run before the dialog is looked up by
            // its mxConfirmDialog tag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNotNull(current.getSupportFragmentManager().findFragmentByTag("mxConfirmDialog"));
        }
    }
}
