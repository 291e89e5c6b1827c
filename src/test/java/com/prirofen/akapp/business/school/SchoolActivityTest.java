/*
 * Opens the business school in two ways against one shared dispatcher, GATEWAY, served through
 * LocalGateway. The first goes through HomeRouter's route and checks the tabs, the selected page
 * and the posts its CollegeFragment lists. The second opens the search results for a keyword and
 * checks which tabs send a search. texts gathers the labels of the magic_indicator tab strip.
 * @After clears the gateway and the default uncaught exception handler.
 */
package com.prirofen.akapp.business.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.Discover;
import com.prirofen.akapp.fragment.CollegeFragment;
import com.prirofen.akapp.router.HomeRouter;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * The business school's route opens the school on the page it names: the tabs come from the
 * gateway (the material-collecting tab left out), and a native tab lists the posts of its type;
 * the search results ask each native tab for the keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
@SuppressWarnings("unchecked")
public class SchoolActivityTest {

    /** The tab list, and a page of one post for each list asked for, named by its type. */
    private static final Dispatcher GATEWAY = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = LocalGateway.url(request).encodedPath();
            // Three tabs: 11 with pageType 1, 12 with pageType 7 and 13 with pageType 3. The
            // school is expected to drop tab 12, and the search results to keep it.
            if (path.endsWith("/queryDiscoveryTabInfo/v1.0")) {
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"collectLink\":\"\",\"tapList\":["
                        + "{\"tabNo\":11,\"tabName\":\"推荐\",\"pageType\":1},"
                        + "{\"tabNo\":12,\"tabName\":\"素材收集\",\"pageType\":7},"
                        + "{\"tabNo\":13,\"tabName\":\"学院\",\"pageType\":3}]}}");
            }
            if (path.endsWith("/discovery/list")) {
                // The post repeats the requested type in its id and title. For example, type=3
                // gives id p3 and title "post of type 3", which shows which tab's list was asked.
                String type = LocalGateway.url(request).queryParameter("type");
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                        + "{\"id\":\"p" + type + "\",\"type\":0,\"title\":\"post of type " + type + "\"}]}}");
            }
            // Any other path succeeds with null data.
            return new MockResponse().setBody("{\"success\":true,\"data\":null}");
        }
    };

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // The app's start installs its crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void routeOpensTheSchoolOnItsPageWithThePostsOfThatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(GATEWAY);
            Activity start = Robolectric.buildActivity(Activity.class).setup().get();
            // The route only starts an activity; the intent is taken from the application's shadow
            // and launched by hand below.
            HomeRouter.lanriBexSchool(start, 1, null, null);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(SchoolActivity.class.getName(), intent.getComponent().getClassName());

            SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class, intent).setup().get();
            ViewPager2 pager = school.findViewById(R.id.view_pager);
            // Waits for at least three requests, then idles the main looper over 1.6 s of
            // scheduled time so that delayed posts run.
            LocalGateway.await(() -> server.getRequestCount() >= 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

            List<String> tabs = texts(school.findViewById(R.id.magic_indicator));
            assertTrue(tabs.toString(), tabs.contains("推荐") && tabs.contains("学院") && !tabs.contains("素材收集"));
            // With tab 12 left out two pages remain, and the current page 1 is tab 13, the
            // pageType 3 page.
            assertEquals(2, pager.getAdapter().getItemCount());
            assertEquals(1, pager.getCurrentItem());
            Fragment school2 = school.getSupportFragmentManager().getFragments().get(0);
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so "f1" is
            // the page at position 1, found in the child manager of the activity's first fragment.
            Fragment page = school2.getChildFragmentManager().findFragmentByTag("f1");
            assertTrue(String.valueOf(page), page instanceof CollegeFragment);
            EasyRecyclerView list = page.getView().findViewById(R.id.recyclerView);
            RecyclerArrayAdapter<Discover> posts = (RecyclerArrayAdapter<Discover>) list.getRecyclerView().getAdapter();
            LocalGateway.await(() -> posts.getCount() > 0);
            Discover post = posts.getAllData().get(0);
            // "post of type 3" shows that the college page asked for its list with type 3.
            assertEquals("post of type 3", post.title);
        }
    }

    @Test
    public void searchResultsAskEachNativeTabForTheKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(GATEWAY);
            Intent intent = new Intent(app, DiscoverSearchResultActivity.class).putExtra("keyword", "口红");
            DiscoverSearchResultActivity results = Robolectric.buildActivity(DiscoverSearchResultActivity.class, intent).setup().get();
            List<String> asked = new ArrayList<>();
            // Each tab asks once the tab list's answer reaches the main looper: idle it while waiting.
            for (long end = System.currentTimeMillis() + 10_000; asked.size() < 2 && System.currentTimeMillis() < end; ) {
                RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
                HttpUrl url = request == null ? null : LocalGateway.url(request);
                if (url != null && url.encodedPath().endsWith("/discovery/search")) {
                    assertEquals("口红", url.queryParameter("keywords"));
                    // Each search is recorded as tabNo:categoryNo; a null request means 100 ms
                    // passed without one.
                    asked.add(url.queryParameter("tabNo") + ":" + url.queryParameter("categoryNo"));
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(texts(results.findViewById(R.id.magic_indicator)).contains("素材收集"));
            // Tabs 11 and 13 search with their page types, 1 and 3, as the category. The loop
            // stops at two searches, so both recorded searches must be these two.
            assertTrue(asked.toString(), asked.contains("11:1") && asked.contains("13:3"));
        }
    }

    // Walks the tree depth-first and returns the text of each TextView in child order. Other
    // leaves add nothing, and a TextView's own children are not visited. Example: a group holding
    // a "推荐" label and a subgroup with "学院" gives [推荐, 学院].
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
