/*
 * Checks that the record screen, opened through its generated router with an ad order id, sends
 * that id to the server and renders the queued reply: the header text and one list item per
 * approval detail.
 */
package com.prirofen.akapp.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
 * An order's address change record (/orderCenter/addressModifyRecord), opened by its router as the
 * merchant bill opens it: the record of the ad order handed in is asked for and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AddressModifyRecordActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theRecordOfTheOrderHandedInIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // One queued reply holds a header description and a single approval detail.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"approveHeaderDesc\":\"已修改1次\","
                    + "\"approveDetails\":[{\"approveState\":10,\"approveStateDesc\":\"审核通过\",\"shoujianren\":\"张三\"}]}}"));
            AddressModifyRecordActivityRouter.builder().adorderId("AD100").build().start(app);
            // The router's start only records the intent in the shadow application, so the intent
            // is taken back and handed to buildActivity for its extras to reach the screen.
            Intent intent = shadowOf(app).getNextStartedActivity();
            AddressModifyRecordActivity activity = Robolectric.buildActivity(AddressModifyRecordActivity.class, intent).setup().get();
            TextView header = activity.findViewById(R.id.modify_record_desc);
            // The header stays empty until the reply is bound, so non-empty text signals that the
            // load has finished.
            LocalGateway.await(() -> header.getText().length() > 0);

            // take picks the recorded request that contains adorderId=, and the parsed URL's query
            // parameter must match the id given to the router.
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "adorderId="));
            assertEquals("AD100", url.queryParameter("adorderId"));
            assertEquals("已修改1次", header.getText().toString());
            assertEquals(1, activity.mRecycleView.getAdapter().getItemCount());
        }
    }
}
