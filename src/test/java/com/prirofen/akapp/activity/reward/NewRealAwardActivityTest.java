/*
 * Routes to the income screen with its generated router and serves every request from one
 * dispatcher keyed on how the path ends, recording each URL. The test waits until the totals, the
 * reward amount and the first tab's list are filled. It then checks the list's first row and the
 * query of the first tab's detail request. KEY_WYB_SWITCH is set to true before the screen is
 * built and set back to false in clearProxy.
 */
package com.prirofen.akapp.activity.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.adapter.TotalAwardAdapter;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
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
 * The income screen (/awardNew): the unclaimed rewards, the income totals and the first tab's
 * income rows, on a local server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class NewRealAwardActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // The stored switch outlives the test: the older income screen's test reads it too.
        App.getAppConfig().set("KEY_WYB_SWITCH", false);
    }

    @Test
    public void theIncomeScreenShowsTheTotalsAndTheIncomeRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher adds to this list on the server's thread while the test thread iterates
        // it, hence a copy-on-write list.
        List<HttpUrl> requests = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            // Stored before the screen is built, so the screen is set up with the switch on.
            App.getAppConfig().set("KEY_WYB_SWITCH", true);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    requests.add(url);
                    String path = url.encodedPath();
                    // Picks the data by the path's last segment. Any other path gets an empty
                    // object, still wrapped in the success envelope below.
                    String data = path.endsWith("/rewardSummary") ? "{\"rewardNum\":2,\"totalRewardMoney\":\"12345\"}"
                            : path.endsWith("/visitorIncomeSummary") ? "{\"totalEarnings\":\"88.00\",\"bonusBalance\":\"8.00\"}"
                            : path.endsWith("/awardDetails") ? "[{\"type\":4,\"activityName\":\"Sale A\",\"itemCount\":\"2\",\"orderNo\":\"N1\","
                                    + "\"amount\":\"3.50\",\"addDate\":\"2026-12-01 10:00\"}]" : "{}";
                    // Every answer carries both code 200 and success true, so it passes either
                    // kind of success check.
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            NewRealAwardActivityRouter.newBuilder().build().start(app);
            NewRealAwardActivity activity = Robolectric.buildActivity(NewRealAwardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = activity.findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
            // rewardSummary's totalRewardMoney of 12345 is expected on screen as 123.45, two
            // decimal places in. The list must hold the single awardDetails row.
            LocalGateway.await(() -> "88.00".contentEquals(activity.mTvAwardTotalMoney.getText())
                    && "123.45".contentEquals(activity.tv_reward_amount.getText()) && ((TotalAwardAdapter) list.getAdapter()).getData().size() == 1);
            // No answer carries a value for this field, and the test expects it to read 0.00.
            assertEquals("0.00", activity.mTvSaveEarnMoney.getText().toString());
            assertEquals(View.VISIBLE, activity.ll_uncertified.getVisibility());
            // Measuring and laying out at a phone screen's size creates the row views that
            // getChildAt reads.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View row = list.getChildAt(0);
            // A row of type 4 is expected to carry this label. Its amount gets a leading plus
            // sign, and its addDate keeps only the part before the space.
            assertEquals("省赚", ((TextView) row.findViewById(R.id.tv_income_type)).getText().toString());
            assertEquals("+3.50", ((TextView) row.findViewById(R.id.tv_amount_money)).getText().toString());
            assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.tv_receive_time)).getText().toString());
            // Each tab asks for its own type at once, in no set order: the first tab's asks for all (type 0).
            HttpUrl details = null;
            // Keeps only the first matching URL; any later type-0 detail request is ignored.
            for (HttpUrl url : requests) {
                if (details == null && url.encodedPath().endsWith("/awardDetails") && "0".equals(url.queryParameter("type"))) {
                    details = url;
                }
            }
            // When nothing matches, the failure message lists every recorded URL.
            assertNotNull(requests.toString(), details);
            // The first tab starts at page 1 with 20 rows a page.
            assertTrue("1".equals(details.queryParameter("pageNo")) && "20".equals(details.queryParameter("pageSize")));
        }
    }
}
