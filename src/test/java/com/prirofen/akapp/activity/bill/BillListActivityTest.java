/*
 * Runs the bill list screen against a local MockWebServer. Two salesbill answers are queued in
 * order: the first goes to the day load and the second to the month reload that the screening text
 * starts. Each load is checked by the request it sent and by the rows it left. The After hook
 * clears LocalGateway, so the next test does not inherit this gateway.
 */
package com.prirofen.akapp.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The bill list (/toolBill): this month's bill by day from the fund service, its rows scaled by the
 * bill's unit; the screening text reloads it by month. The gateway is a local server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class BillListActivityTest {

    @After
    public void clearProxy() {
        // Runs even when the test fails, so a server that has closed is never left as the gateway
        // for a later test.
        LocalGateway.clear();
    }

    @Test
    public void showsTheBillByDayThenByMonth() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // The bill template, with %s as the row's date. With unit 0.01 and youxiaojine 250,
            // the row is expected to read ¥2.50.
            String bill = "{\"code\":\"200\",\"data\":{\"unit\":0.01,\"SalesList\":[{\"shijian\":\"%s\",\"xiaoliang\":3,\"youxiaojine\":250,\"youxiaodaigoufei\":40}]}}";
            // MockWebServer hands out queued responses in the order they were queued, so this
            // first one answers the day load.
            server.enqueue(new MockResponse().setBody(String.format(bill, "2026-12-01")));
            // The second queued answer, which only the month reload after the screening click
            // should take.
            server.enqueue(new MockResponse().setBody(String.format(bill, "2026-12")));

            BillListActivity activity = Robolectric.buildActivity(BillListActivity.class).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            // The adapter is set once the day answer is parsed, so the wait asks for both a
            // non-null adapter and its single row.
            LocalGateway.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Picks out the recorded salesbill request, so its path and query can be checked.
            HttpUrl day = LocalGateway.url(LocalGateway.take(server, "action=salesbill"));
            assertEquals("/akucun-member-aggregation/api/v2.0/user.do", day.encodedPath());
            assertEquals("salesbill", day.queryParameter("action"));
            assertEquals("1", day.queryParameter("type"));
            // The day bill starts its range on a first of the month, which is why starttime ends
            // in -01.
            assertTrue(day.queryParameter("starttime").endsWith("-01"));
            // A RecyclerView makes no child views until it is measured and laid out; without these
            // two calls, getChildAt(0) would be null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("3件", ((TextView) list.getChildAt(0).findViewById(R.id.tv_xiaoshou)).getText().toString());
            // 250 × 0.01 = 2.50, shown with two decimals behind ¥.
            assertEquals("¥2.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_youxiaojine)).getText().toString());

            // Keeps the day adapter, so the month reload is detected when a different adapter
            // object is set.
            RecyclerView.Adapter<?> byDay = list.getAdapter();
            activity.screeningTv.performClick();
            LocalGateway.await(() -> list.getAdapter() != byDay);
            HttpUrl month = LocalGateway.url(LocalGateway.take(server, "action=salesbill"));
            // The month reload asks with type 2, where the day load asked with type 1.
            assertEquals("2", month.queryParameter("type"));
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }
}
