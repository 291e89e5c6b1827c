/*
 * Walks the after-sale flow against a mock server. The chooser fetches this month's sales from
 * user.do and a brand filter narrows them. The chosen sale's detail fetches its products by page.
 * A product's after-sale button opens the after-sale list, which asks combineDetails by order and
 * item. A dispatcher records every requested URL in a queue that asked() reads in order, consuming
 * what it passes over. The last two tests drive the product search by name and check that only
 * matching names reach the adapter, even when the first page holds none.
 */
package com.prirofen.akapp.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.reconciliation.SearchProductActivity;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import cn.altavik.android.rudolph.Rudolph;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.Dispatcher;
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
 * Applying for after-sale (/toolAfterSale): the user's sales of this month's statement, a sale found
 * by its brand name opens its products (with the search button), and a combined product's button
 * opens its after-sale list, asked by order and item; a sale's products are searched by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ApplyAfterSaleActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    /** The first request asked of a path ending so. */
    private static HttpUrl asked(BlockingQueue<HttpUrl> asked, String pathEnd) throws InterruptedException {
        // Each poll waits up to five seconds. URLs that do not match are dropped from the queue,
        // so a later call sees only requests after the one returned. Five seconds with no request
        // fails the test.
        for (HttpUrl url = asked.poll(5, TimeUnit.SECONDS); url != null; url = asked.poll(5, TimeUnit.SECONDS)) {
            if (url.encodedPath().endsWith(pathEnd)) {
                return url;
            }
        }
        throw new AssertionError("not asked: " + pathEnd);
    }

    @Test
    public void aChosenSaleListsItsProductsAndACombinedOneOpensItsAfterSaleList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<HttpUrl> requests = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // Every request's URL is queued before its answer is chosen.
                    requests.add(url);
                    String list = "";
                    // user.do gets two sales, L1 品牌甲 and L2 品牌乙. Any request with pageno=1 gets
                    // one product, whose orderid O1 and thirdlevelid T1 later form the
                    // combineDetails path. combineDetails gets one item, and everything else an
                    // empty list. The pageno check comes before the path check, so a first page
                    // gets the product whatever its path.
                    if (url.encodedPath().endsWith("/user.do")) {
                        list = "{\"liveid\":\"L1\",\"pinpaiming\":\"品牌甲\"},{\"liveid\":\"L2\",\"pinpaiming\":\"品牌乙\"}";
                    } else if ("1".equals(url.queryParameter("pageno"))) {
                        list = "{\"name\":\"外套\",\"orderid\":\"O1\",\"thirdlevelid\":\"T1\",\"shangpinzhuangtai\":2,\"mainQueryItem\":1}";
                    } else if (url.encodedPath().contains("/combineDetails/")) {
                        list = "{\"name\":\"外套\"}";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + list + "]}}");
                }
            });
            // Rudolph's open leaves the started intent on the shadow application.
            Rudolph.builder("/toolAfterSale").build().open(app);
            ApplyAfterSaleActivity chooser = Robolectric.buildActivity(ApplyAfterSaleActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            HttpUrl statement = asked(requests, "/user.do");
            // The statement asked for is the current calendar year's.
            assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), statement.queryParameter("year"));
            RecyclerView lives = chooser.live_recyclerView.getRecyclerView();
            LocalGateway.await(() -> lives.getAdapter().getItemCount() == 2);

            chooser.search_pop_edit.setText("乙");
            chooser.tv_search.performClick();
            // The filter by 乙 leaves only 品牌乙's sale, and the count drops to one at once, without
            // waiting.
            assertEquals(1, lives.getAdapter().getItemCount());
            lives.measure(0, 0);
            // Laid out at 1000x1000 so the remaining row exists as child 0.
            lives.layout(0, 0, 1000, 1000);
            lives.getChildAt(0).performClick();

            Intent detailIntent = shadowOf(chooser).getNextStartedActivity();
            ApplyAfterSaleDetailActivity detail = Robolectric.buildActivity(ApplyAfterSaleDetailActivity.class, detailIntent).setup().get();
            // Runs main-looper tasks due within the next second before the product request is
            // looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The detail asks pageLiveProduct for the sale that was tapped, L2.
            assertEquals("L2", asked(requests, "/pageLiveProduct").queryParameter("liveid"));
            View search = detail.findViewById(R.id.btn_right_search);
            assertEquals(View.VISIBLE, search.getVisibility());
            search.performClick();
            assertEquals(SearchProductActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
            RecyclerView products = detail.recyclerView.getRecyclerView();
            // Only the page 1 product is listed.
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) products.getAdapter()).getCount() == 1);
            products.measure(0, 0);
            products.layout(0, 0, 1000, 1000);
            TextView button = products.getChildAt(0).findViewById(R.id.apply_after_sale_btn);
            // The button shows for this product, which has shangpinzhuangtai 2 and mainQueryItem
            // 1.
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();

            Intent listIntent = shadowOf(detail).getNextStartedActivity();
            assertEquals(AfterSaleListActivity.class.getName(), listIntent.getComponent().getClassName());
            AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class, listIntent).setup().get();
            // The path ends with the product's orderid and thirdlevelid, O1 and T1.
            asked(requests, "/akucun-order-center/v2/order/combineDetails/O1/T1");
            LocalGateway.await(() -> list.recyclerView.getRecyclerView().getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void aSalesProductsAreSearchedByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // One response holds two products, and only 羊毛外套 contains 外套.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                    + "{\"name\":\"羊毛外套\"},{\"name\":\"短袖\",\"barcode\":\"690\"}]}}"));
            Intent intent = new Intent(app, SearchProductActivity.class).putExtra("liveInfoId", "L2");
            SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
            ((EditText) search.findViewById(R.id.search_edit)).setText("外套");
            search.findViewById(R.id.sure_btn).performClick();

            // The request carries L2, the sale id passed in as liveInfoId.
            assertEquals("L2", LocalGateway.url(LocalGateway.take(server, "liveid=")).queryParameter("liveid"));
            EasyRecyclerView list = search.findViewById(R.id.recyclerView);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
            // The adapter ends with one product: 短袖, which lacks the searched word, is not listed.
            LocalGateway.await(() -> adapter.getCount() == 1);
        }
    }

    @Test
    public void aSearchReadsOnPastAPageWithNoMatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String page = LocalGateway.url(request).queryParameter("pageno");
                    // Page 1 has only 短袖, page 2 has 羊毛外套, and any later page an empty list.
                    String list = "1".equals(page) ? "{\"name\":\"短袖\"}" : "2".equals(page) ? "{\"name\":\"羊毛外套\"}" : "";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + list + "]}}");
                }
            });
            Intent intent = new Intent(app, SearchProductActivity.class).putExtra("liveInfoId", "L2");
            SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
            ((EditText) search.findViewById(R.id.search_edit)).setText("外套");
            search.findViewById(R.id.sure_btn).performClick();

            EasyRecyclerView list = search.findViewById(R.id.recyclerView);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
            // One product listed shows the search went on to page 2 after page 1 gave no match.
            LocalGateway.await(() -> adapter.getCount() == 1);
        }
    }
}
