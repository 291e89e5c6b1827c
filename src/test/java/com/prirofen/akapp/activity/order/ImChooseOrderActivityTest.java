package com.prirofen.akapp.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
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
 * The chat's order list: a next page that comes back empty-handed or fails ends its loading, so
 * the list no longer shows it loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ImChooseOrderActivityTest {

    @After
    public void clear() {
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    /**
     * Once the page's order and the loading footer show, the footer shown asks for the next page
     * (the asked-th request); when that ends, the order alone is left. A list that was laid out
     * before may show the footer, and ask, as soon as the page comes.
     */
    private static void nextPageEnds(RecyclerView rows, List<String> pages, int asked) throws InterruptedException {
        LocalGateway.await(() -> rows.getAdapter().getItemCount() == 2 || pages.size() == asked);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        LocalGateway.await(() -> pages.size() == asked && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNextPageWithoutOrdersOrFailedEndsItsLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> pages = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    if (!"getorders".equals(url.queryParameter("action"))) {
                        return new MockResponse().setResponseCode(404);
                    }
                    pages.add(url.queryParameter("pageno"));
                    // The first next page comes back without a body, the second one fails.
                    if ("2".equals(url.queryParameter("pageno"))) {
                        return pages.indexOf("2") == pages.size() - 1
                                ? new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":null}")
                                : new MockResponse().setResponseCode(500);
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"orders\":"
                            + "[{\"orderid\":\"O1\",\"orderTime\":\"2024-05-01\",\"status\":1}]}}");
                }
            });
            ImChooseOrderActivity screen = Robolectric.buildActivity(ImChooseOrderActivity.class).setup().get();
            RecyclerView rows = ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
            nextPageEnds(rows, pages, 2);
            screen.onRefresh();
            nextPageEnds(rows, pages, 4);
            assertEquals("[1, 2, 1, 2]", pages.toString());
        }
    }
}
