/*
 * Asks ForwardSettingUtils for the forward type against a queued forward-settings answer. The
 * answer has one unchecked and one checked entry. The callback collects the types it is handed,
 * and only the checked entry's type 2 should arrive.
 */
package com.prirofen.akapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.entity.ForwardModel;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The forward screens ask for the user's forward mode: each checked entry of the forward settings is
 * handed on with its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ForwardSettingUtilsTest {

    // This undoes the LocalGateway setup after each test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theCheckedForwardModeIsHandedOn() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // Type 1 is unchecked and type 2 is checked, so the result tells apart "every entry"
            // from "checked entries only".
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"forwardList\":["
                    + "{\"type\":1,\"tabName\":\"Shop\",\"checked\":false},{\"type\":2,\"tabName\":\"Mini\",\"checked\":true}]}}"));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The types collected from the callback are kept here; the test waits until the list
            // is no longer empty.
            List<Integer> types = new ArrayList<>();
            ForwardSettingUtils.getForwardType(activity, new ForwardSettingUtils.CallBack() {
                @Override
                public void onResult(int type, ForwardModel forwardModel) {
                    types.add(type);
                }
            });

            LocalGateway.await(() -> !types.isEmpty());
            // The list is exactly [2]; the unchecked type 1 is never handed on, and the checked
            // entry is reported only once.
            assertEquals(List.of(2), types);
            // This confirms that the settings were fetched from the share forwardSetting path.
            LocalGateway.take(server, "/aggregation-center-facade/api/app/share/forwardSetting");
        }
    }
}
