/*
 * Starts the full MainActivity against a mock server that returns one buoy from the buoy query and
 * null data for everything else. The test waits for a FloatImageView among the content view's
 * direct children. It then hands the home fragment an equal buoy through createFloatFrameIfExit,
 * checks that the same view instance stays, clicks it, and reads the started intent. Teardown
 * destroys the shell, clears the gateway and removes the default uncaught-exception handler that
 * the shell's start installs.
 */
package com.prirofen.akapp.business.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.Buoy;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.common.gray.GrayService;
import com.prirofen.akapp.widget.FloatImageView;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.hybrid.MXHybridActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home feed asks the backend for its floating buoys while it shows; each buoy floats over the
 * shell and opens its link when tapped. An unchanged answer leaves the buoys as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class HomeRNFragmentTest {

    /** The shell the test opens. */
    private ActivityController<MainActivity> shell;

    @After
    public void clearProxy() {
        // The shell leaves the event bus, which outlives the test: a shell left on it takes the
        // events of the tests after.
        shell.pause().stop().destroy();
        // Clears the gateway that LocalGateway.start opened, so the next test can start its own.
        LocalGateway.clear();
        // Removes the process-wide handler so it does not act on exceptions in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void showsTheBuoysAndOpensTheTappedOnesLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The match is on the raw request line, so query parameters do not affect it.
                    if (request.getRequestLine().contains("/resource/buoy/query")) {
                        return new MockResponse().setBody("{\"success\":true,\"data\":[{\"buoyUrl\":"
                                + "\"https://127.0.0.1/b.png\",\"linkUrl\":\"https://127.0.0.1/act/buoy\"}]}");
                    }
                    return new MockResponse().setBody("{\"success\":true,\"data\":null}");
                }
            });
            // Gray state is cleared before the shell starts, so this shell does not depend on
            // results fetched in earlier tests.
            GrayService.clear();
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = shell.get();
            ViewGroup content = main.findViewById(android.R.id.content);
            // The buoy arrives over the network after start, so the test polls until exactly one
            // float is present.
            LocalGateway.await(() -> floats(content).size() == 1);
            FloatImageView buoyView = floats(content).get(0);
            assertEquals(View.VISIBLE, buoyView.getVisibility());

            // The next poll answers the same buoy: the one on screen stays.
            HomeRNFragment home = (HomeRNFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("fragment_" + HomeTabEnum.MAIN.getValue());
            // Same image and link as the served buoy, so it counts as an unchanged answer.
            Buoy same = new Buoy();
            same.setBuoyUrl("https://127.0.0.1/b.png");
            same.setLinkUrl("https://127.0.0.1/act/buoy");
            // Called directly rather than waiting for the fragment's next poll.
            home.createFloatFrameIfExit(Collections.singletonList(same));
            assertEquals(1, floats(content).size());
            // assertSame shows the existing view object was kept, not replaced by an equal new
            // one.
            assertSame(buoyView, floats(content).get(0));

            // Drains intents started earlier, so the next one read comes from the click.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            buoyView.performClick();
            // Runs the work the click posted to the main looper before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(MXHybridActivity.class.getName(), web.getComponent().getClassName());
            // The link is opened with the query parameters xid and LS appended to it.
            assertEquals("https://127.0.0.1/act/buoy?xid=null&LS=true", web.getStringExtra("arg_url"));
        }
    }

    // Checks only the direct children of the content view, so a float nested deeper is not
    // counted.
    private static List<FloatImageView> floats(ViewGroup content) {
        List<FloatImageView> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatImageView) {
                found.add((FloatImageView) content.getChildAt(i));
            }
        }
        return found;
    }
}
