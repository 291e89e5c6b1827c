/*
 * Checks the after-sales page against a dispatcher that serves only the list endpoint. Page 1
 * holds two after-sales, with chulizhuangtai 1 and 3, and every other page is empty, so a list
 * that loads page 1 and then asks for more still ends at two rows. Each tab is a fresh
 * AfterSaleListFragment in the same container, so after a switch the test looks the fragment up
 * again and waits on that fragment's adapter.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.AfterSaleListFragment;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
 * The after-sales page (/platformlackgoods): each tab shows the user's after-sales, a page at a
 * time from the server; a cancelled one offers no action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.tencent.mm.opensdk"})
public class AfterSaleActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void eachTabListsTheAfterSales() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher runs on the server's thread, so it puts the requested page numbers into a
        // thread-safe queue that the test thread polls.
        BlockingQueue<String> pages = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // Any other path gets a 404, so an unexpected request fails instead of getting
                    // list data.
                    if (!url.encodedPath().endsWith("/order/afterSale/list")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    pages.add(url.queryParameter("pageNo"));
                    String docs = "1".equals(url.queryParameter("pageNo")) ? "[{\"chulizhuangtai\":1},{\"chulizhuangtai\":3}]" : "[]";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"docs\":" + docs + "}}");
                }
            });
            // Opening the route from the application only records the intent; the screen is then
            // built from that intent.
            Rudolph.builder("/platformlackgoods").build().open(app);
            AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertTrue(activity.typeAllText.isSelected());
            AfterSaleListFragment list = (AfterSaleListFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.after_sale_list_container);
            // The list loads off the main thread. Once two rows have arrived, the first page asked
            // for must have been page 1.
            LocalGateway.await(() -> list.adapter.getCount() == 2);
            assertEquals("1", pages.poll());
            RecyclerView rows = ((EasyRecyclerView) list.getView().findViewById(R.id.recyclerView)).getRecyclerView();
            // A RecyclerView has no child views until it is measured and laid out; a 1000 by 1000
            // box lays out both rows, so their action views can be read.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            // Row 1 is the chulizhuangtai 3 entry, whose action must be disabled; row 0, with
            // state 1, must stay enabled.
            TextView cancelled = rows.getChildAt(1).findViewById(R.id.after_sale_action);
            assertFalse(cancelled.isEnabled());
            assertTrue(rows.getChildAt(0).findViewById(R.id.after_sale_action).isEnabled());

            // Switching tabs puts a new fragment in the container; it loads page 1 again and so
            // also shows two rows.
            activity.typeTuihuoText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.typeTuihuoText.isSelected());
            assertFalse(activity.typeAllText.isSelected());
            AfterSaleListFragment tab = (AfterSaleListFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.after_sale_list_container);
            assertNotSame(list, tab);
            LocalGateway.await(() -> tab.adapter.getCount() == 2);
        }
    }
}
