/*
 * Opens the exclusive fragment twice, each time in a fresh host activity, against one dispatcher
 * that answers only the sub-category request. The first such request gets two categories, and
 * every later one gets a refusal with code 500. The first fragment should turn the two categories
 * into tabs and pages. The second should show its error view and hide the tabs. EnvConfig.baseUrl
 * is switched for the test and put back afterwards.
 */
package com.prirofen.akapp.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.EnvConfig;

import java.util.concurrent.atomic.AtomicInteger;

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
 * The exclusive channel (nothing in the app adds it): its sub-categories become tabs over their
 * activity pages; a refused answer shows the error view instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class ExclusiveFragmentTest {

    // Captured when the test instance is created, before the test changes it, so the After method
    // can restore it.
    private final String hostBaseUrl = EnvConfig.baseUrl;

    @After
    public void clearProxy() {
        LocalGateway.clear();
        EnvConfig.baseUrl = hostBaseUrl;
    }

    @Test
    public void theSubCategoriesAreTabsAndARefusalTheErrorView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // baseUrl is switched only after the server has started and HttpConfig is initialised.
            HttpConfig.init(app);
            EnvConfig.baseUrl = EnvConfig.getZuulGateWay();
            // Counts the sub-category requests, so that only the first one gets data.
            AtomicInteger asked = new AtomicInteger();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Anything other than the sub-category list gets 404.
                    if (!LocalGateway.url(request).encodedPath().endsWith("/activity/duxiang/subcatelist/v1.0")) {
                        return new MockResponse().setResponseCode(404);
                    } else if (asked.getAndIncrement() == 0) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":"
                                + "[{\"cateName\":\"Shoes\",\"subId\":\"s1\"},{\"cateName\":\"Bags\",\"subId\":\"s2\"}]}");
                    }
                    // Every later request gets success false with code 500.
                    return new MockResponse().setBody("{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}");
                }
            });
            // c1 is opened and waited on first, so its request takes the data answer, and c2's
            // later request is refused.
            ExclusiveFragment answered = open("c1");
            TabLayout tabs = answered.getView().findViewById(R.id.exclusive_tab_layout);
            LocalGateway.await(() -> tabs.getTabCount() == 2);
            // Tab 1 is the second category, Bags.
            assertEquals("Bags", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
            assertEquals(2, ((ViewPager) answered.getView().findViewById(R.id.exclusive_view_pager)).getAdapter().getCount());

            ExclusiveFragment refused = open("c2");
            View error = refused.getView().findViewById(R.id.tv_error_view);
            LocalGateway.await(() -> error.getVisibility() == View.VISIBLE);
            // After a refusal the tab layout is gone while the error view shows.
            assertEquals(View.GONE, refused.getView().findViewById(R.id.exclusive_tab_layout).getVisibility());
        }
    }

    private static ExclusiveFragment open(String categoryId) {
        ExclusiveFragment fragment = ExclusiveFragment.newInstance(categoryId, "Exclusive", 0);
        // Each call builds its own host activity, so the two fragments never share one.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
