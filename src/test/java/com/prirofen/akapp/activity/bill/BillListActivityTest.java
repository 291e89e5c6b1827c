package com.prirofen.akapp.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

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
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void showsTheBillByDayThenByMonth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        try (MockWebServer server = new MockWebServer()) {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            String bill = "{\"code\":\"200\",\"data\":{\"unit\":0.01,\"SalesList\":[{\"shijian\":\"%s\",\"xiaoliang\":3,\"youxiaojine\":250,\"youxiaodaigoufei\":40}]}}";
            server.enqueue(new MockResponse().setBody(String.format(bill, "2026-12-01")));
            server.enqueue(new MockResponse().setBody(String.format(bill, "2026-12")));

            BillListActivity activity = Robolectric.buildActivity(BillListActivity.class).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            HttpUrl day = HttpUrl.get(server.takeRequest().getRequestLine().split(" ")[1]);
            assertEquals("/akucun-member-aggregation/api/v2.0/user.do", day.encodedPath());
            assertEquals("salesbill", day.queryParameter("action"));
            assertEquals("1", day.queryParameter("type"));
            assertTrue(day.queryParameter("starttime").endsWith("-01"));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("3件", ((TextView) list.getChildAt(0).findViewById(R.id.tv_xiaoshou)).getText().toString());
            assertEquals("¥2.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_youxiaojine)).getText().toString());

            RecyclerView.Adapter<?> byDay = list.getAdapter();
            activity.screeningTv.performClick();
            await(() -> list.getAdapter() != byDay);
            HttpUrl month = HttpUrl.get(server.takeRequest().getRequestLine().split(" ")[1]);
            assertEquals("2", month.queryParameter("type"));
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
