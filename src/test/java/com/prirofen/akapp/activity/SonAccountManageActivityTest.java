/*
 * Checks the linked-accounts screen opened through its generated router. The local server answers
 * only the sub-account query. Of the three accounts it returns, the main account "m" is left out,
 * and the signed-in sub-account "s2" is listed before "s1" although the reply lists it after. The
 * list fills asynchronously, so the test waits on the adapter's count before it checks the request
 * and the laid-out rows.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.utils.AppSettings;
import com.prirofen.akapp.R;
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
 * The linked accounts (/unbind): the entry service's list without the main account, the
 * signed-in sub-account first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class SonAccountManageActivityTest {

    // Undoes LocalGateway.start after each test, whether the test passed or failed.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheSubAccountsWithTheCurrentOneFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Marks "s2" as the signed-in sub-account. The order check below rests on this value.
            AppSettings.setSubUserId("s2");
            // answered by its action: a late request from an earlier test's screen (the proxy is
            // global) would take a queued answer
            String accounts = "{\"code\":\"200\",\"data\":{\"userid\":\"m\",\"subuserinfos\":["
                    + "{\"id\":\"m\",\"userid\":\"m\",\"subusername\":\"Main\"},"
                    + "{\"id\":\"s1\",\"userid\":\"m\",\"subusername\":\"First\"},"
                    + "{\"id\":\"s2\",\"userid\":\"m\",\"subusername\":\"Second\"}]}}";
            // Any request other than the account query gets a 404, so only that action can fill
            // the list.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return request.getRequestLine().contains("action=subuserinfobyuserid")
                            ? new MockResponse().setBody(accounts) : new MockResponse().setResponseCode(404);
                }
            });

            // Like the route in the settings test, the builder only records a start, and the
            // activity is built from that intent.
            new SonAccountManageActivityRouter.Builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            SonAccountManageActivity activity = Robolectric.buildActivity(SonAccountManageActivity.class, intent).setup().get();
            // The adapter belongs to the RecyclerView inside the screen's list widget.
            RecyclerView list = activity.recyclerView.getRecyclerView();
            // The reply has three entries, and dropping the main account leaves 2. Waiting for
            // that count also shows that the reply has been applied.
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 2);
            // Confirms the recorded request carried the expected action query parameter.
            assertEquals("subuserinfobyuserid", LocalGateway.url(LocalGateway.take(server, "action=subuserinfobyuserid")).queryParameter("action"));
            // The list has no child views until it is measured and laid out, and getChildAt would
            // return null without this.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Row 0 shows "Second", the signed-in "s2", ahead of "First".
            assertEquals("Second", ((TextView) list.getChildAt(0).findViewById(R.id.account_text)).getText().toString());
            assertEquals("First", ((TextView) list.getChildAt(1).findViewById(R.id.account_text)).getText().toString());
        }
    }
}
