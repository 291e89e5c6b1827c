/*
 * Drives the privacy settings screen against a MockWebServer from LocalGateway and checks what the
 * screen sends. Responses are queued or dispatched before the activity is built, because setup
 * already starts the status fetch. Answers come back off the main thread, so the test waits with
 * LocalGateway.await and then reads the recorded requests with LocalGateway.take and
 * LocalGateway.url.
 */
package com.prirofen.akapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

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
import org.robolectric.annotation.Config;

/**
 * The privacy settings screen (opened from the settings screen): the permission rows show what is
 * granted, the recommendation switch shows the server's state and sends each change. The gateway is a local server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class PrivacySettingActivityTest {

    // Runs after every test, passed or failed; try-with-resources closes the server, and what
    // LocalGateway.start set up is undone here.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // Worked through: the first queued body answers the status fetch with true, so the switch
    // turns on and sends action 1 (second body); the click turns it off and sends action 0 (third
    // body).
    @Test
    public void showsTheStatesAndSendsTheRecommendationSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // MockWebServer hands out queued responses in the order requests arrive, so these must
            // go in request order: the status fetch, then the two set calls.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            // Only the camera permission is granted, so the camera row shows the granted text and
            // the location row shows the other state.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

            PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
            assertEquals("已开启", ((TextView) activity.findViewById(R.id.tv_camera_state)).getText().toString());
            assertEquals("去设置", ((TextView) activity.findViewById(R.id.tv_location_state)).getText().toString());

            SwitchCompat recommend = activity.findViewById(R.id.switch_recommend);
            // The fetch answers on another thread, so the test waits for the switch to turn on
            // before it reads the first recorded request.
            LocalGateway.await(recommend::isChecked);
            RecordedRequest get = LocalGateway.take(server, "/tag/status");
            assertEquals("/akucun-member-aggregation/api/member/tag/status", LocalGateway.url(get).encodedPath());
            assertEquals("PersonalizedContentRecommendation", LocalGateway.url(get).queryParameter("tagName"));
            // the fetched state turns the switch on, and the switch sends it back
            LocalGateway.await(() -> server.getRequestCount() >= 2);
            // The fetched true is sent straight back, so this second request must carry action 1.
            RecordedRequest on = LocalGateway.take(server, "/tag/set/status");
            assertEquals("/akucun-member-aggregation/api/member/tag/set/status", LocalGateway.url(on).encodedPath());
            assertTrue(on.getBody().readUtf8().contains("\"action\":1"));

            // Unchecking the switch sends the third request, which must carry action 0.
            recommend.performClick();
            LocalGateway.await(() -> server.getRequestCount() >= 3);
            assertTrue(LocalGateway.take(server, "/tag/set/status").getBody().readUtf8().contains("\"action\":0"));
        }
    }

    // Every request gets a 500, so no state ever arrives and the switch must stay unchecked.
    @Test
    public void aFailedFetchLeavesTheSwitchOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setResponseCode(500);
                }
            });
            PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
            // Waits for the status fetch; the sleep lets the failed answer come back off the main
            // thread, and idling the main looper runs what it posted before the switch is read.
            LocalGateway.take(server, "/tag/status");
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(((SwitchCompat) activity.findViewById(R.id.switch_recommend)).isChecked());
        }
    }
}
