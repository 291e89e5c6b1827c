package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher under the manifest's AppContext: a first start asks for the privacy consent,
 * agreeing stores it and moves on through the splash to the login, a later start goes on without
 * asking; a start error is shown and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
// The net and login packages are named so that the start has a sandbox of its own, with no state other tests left.
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.prirofen.akapp.wxapi"})
public class StartActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalGateway.start(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":null}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        LocalGateway.clear();
        server.shutdown();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void consentIsAskedOnceThenTheStartMovesOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity first = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        View policy = first.findViewById(R.id.policy_dialog_layout);
        assertEquals(View.VISIBLE, policy.getVisibility());

        first.findViewById(R.id.positiveButton).performClick();
        assertTrue(App.getAppConfig().get("START_POTICT_AGREE", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        // Not logged in, the splash goes on to the login.
        Robolectric.buildActivity(GuideActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), login.getComponent().getClassName());
        // The login screen opens: its WeChat SDK calls load on this host too.
        Robolectric.buildActivity(WXEntryActivity.class, login).setup();

        StartActivity second = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.policy_dialog_layout).getVisibility());
    }

    @Test
    public void aStartErrorIsShownAndTheScreenCloses() {
        AppContext.AppStartError = new IllegalStateException("start failed");
        try {
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
            assertEquals("start failed", message.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(activity.isFinishing());
        } finally {
            AppContext.AppStartError = null;
        }
    }
}
