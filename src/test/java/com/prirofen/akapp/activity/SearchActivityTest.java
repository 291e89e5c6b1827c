package com.prirofen.akapp.activity;

import static com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.storage.ProductManager;
import com.welrerio.common.ShadowMMKV;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The older search, opened as the brand page's search button opens it (in the sale it has chosen):
 * a keyword searched, or a suggested word tapped, lists the products the server finds; its 筛选 tab
 * opens the filter drawer with the brands of that search, and a brand confirmed there narrows the
 * results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class SearchActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aKeywordListsTheProductsFoundThatABrandFilterNarrows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(searchServer());
            SearchActivity activity = openInTheSale(app);
            ((EditText) activity.findViewById(R.id.search_edit)).setText("coat");
            activity.findViewById(R.id.search).performClick();

            EasyRecyclerView results = activity.findViewById(R.id.recyclerView);
            RecyclerArrayAdapter<?> found = (RecyclerArrayAdapter<?>) results.getRecyclerView().getAdapter();
            RecyclerView tabs = activity.findViewById(R.id.search_sort_recyclerview);
            DrawerLayout drawer = activity.findViewById(R.id.search_drawerlayout);
            awaitFrames(drawer, () -> found.getCount() == 2 && tabs.getChildCount() == 2);
            assertEquals(View.VISIBLE, results.getVisibility());
            View row = results.getRecyclerView().getChildAt(0);
            assertEquals("Linen", ((TextView) row.findViewById(R.id.pinpaiTv)).getText().toString());

            // the 筛选 tab (its tapped area holds its label) opens the drawer, which asks the board for
            // this search and lists its brands
            View filterTab = tabs.getChildAt(1).findViewById(R.id.search_sort_ll);
            assertEquals("筛选", ((TextView) filterTab.findViewById(R.id.search_sort_content)).getText().toString());
            filterTab.performClick();
            View screen = activity.findViewById(R.id.screen_framelayout);
            RecyclerView brands = screen.findViewById(R.id.brand_select_recycleview);
            awaitFrames(drawer, () -> drawer.isDrawerOpen(screen) && brands.getChildCount() == 2);
            assertEquals("Wool", ((TextView) brands.getChildAt(1).findViewById(R.id.brand_item_label)).getText().toString());

            brands.getChildAt(0).findViewById(R.id.brand_item_label).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.confirm).performClick();
            awaitFrames(drawer, () -> found.getCount() == 1 && !drawer.isDrawerOpen(screen));
        }
    }

    @Test
    public void aSuggestedWordTappedIsSearched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(searchServer());
            SearchActivity activity = openInTheSale(app);
            ((EditText) activity.findViewById(R.id.search_edit)).setText("co");
            RecyclerView words = activity.findViewById(R.id.search_associational_word);
            LocalGateway.await(() -> words.getChildCount() == 1);

            // the tapped row holds the word
            View word = words.getChildAt(0).findViewById(R.id.associational_word_ll);
            assertEquals("coat", ((TextView) word.findViewById(R.id.brand_item_label)).getText().toString());
            word.performClick();
            EasyRecyclerView results = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) results.getRecyclerView().getAdapter()).getCount() == 2);
        }
    }

    /**
     * The search server of the sale L1: the word "co" suggests "coat", whose search finds a Linen and a
     * Wool product (the Linen one alone in the brand B1) with the 综合 and 筛选 tabs, and whose filter
     * board holds the two brands.
     */
    private static Dispatcher searchServer() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                String path = url.encodedPath();
                if (path.equals("/akucun-search/api/v1/search/suggest") && "co".equals(url.queryParameter("keyword"))) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"suggestions\":[\"coat\"]}}");
                }
                if (!"coat".equals(url.queryParameter("keyword")) || !"L1".equals(url.queryParameter("liveid"))) {
                    return new MockResponse().setResponseCode(404);
                }
                if (path.equals("/akucun-search/api/v1/search/board")) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"total\":2,\"brandList\":["
                            + "{\"brandId\":\"B1\",\"brandName\":\"Linen\"},{\"brandId\":\"B2\",\"brandName\":\"Wool\"}]}}");
                }
                if (path.equals("/akucun-search/api/v1/search/products")) {
                    String products = "B1".equals(url.queryParameter("brandIds")) ? product("P1", "Linen")
                            : product("P1", "Linen") + "," + product("P2", "Wool");
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"downTab\":["
                            + "{\"sortName\":\"综合\",\"type\":1},{\"sortName\":\"筛选\",\"type\":4}],\"productList\":[" + products + "]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    /** Opens the search as the brand page's search button does, in the sale L1. */
    private static SearchActivity openInTheSale(Application app) {
        ProductManager.getInstance().setSelectLiveId("L1");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("KEY_SEARCH_PATH_TYPE", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Lets the main looper run the answers, and draws the frames that the drawer's slide moves on (the
     * host draws none), for up to five seconds.
     */
    private static void awaitFrames(View drawer, BooleanSupplier done) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.getRootView().draw(canvas);
        }
        assertTrue(done.getAsBoolean());
    }
}
