/*
 * Opens AKSubHomeFragment pages in plain FragmentActivity hosts against a mock server and checks
 * the list and the status view. homeAnswer is the shared dispatcher, also used by
 * AKHomeFragmentTest. It answers sort tabs, a page of two ids and the activities for those ids,
 * and refuses the ids of category "bad". The first test lists category c1, then opens "bad" and
 * waits for the empty state. The second test overrides the activity answer with one activity that
 * carries a card and checks that the card row comes before it.
 */
package com.prirofen.akapp.business.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.widget.statusview.MXStatusView;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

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
 * A home category's page (/com.prirofen.akapp.business.home.view.fragment.aksubhomefragment) asks
 * its sort tabs and activity ids, then the activities of the first page of ids, and lists them; a
 * category whose ids the server refuses shows the empty state; an activity's card is listed before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class AKSubHomeFragmentTest {

    // Runs after each test, so the gateway started by LocalGateway.start does not carry over to
    // the next test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // Picks the answer by path suffix and wraps data in a success envelope.
    static MockResponse homeAnswer(RecordedRequest request) {
        HttpUrl url = LocalGateway.url(request);
        String path = url.encodedPath();
        // Any path not matched below keeps "null", so it gets a success envelope with null data.
        String data = "null";
        if (path.endsWith("/activity/sortTabs")) {
            data = "{\"sortList\":[{\"key\":\"default_sort\",\"text\":\"综合\"},{\"key\":\"price\",\"text\":\"价格\"}]}";
        } else if (path.endsWith("/activity/ids")) {
            // The only failure: categoryId "bad" gets code 500 with success false and no data,
            // which drives the empty-state check.
            if ("bad".equals(url.queryParameter("categoryId"))) {
                return new MockResponse().setBody("{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}");
            }
            // Two ids on one page, "a1" and "a2", with total 2.
            data = "{\"total\":2,\"list\":[\"a1\",\"a2\"]}";
        } else if (path.endsWith("/activity/today") && request.getBody().readUtf8().contains("\"a2\"")) {
            data = "{\"activityList\":[{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"rewards\":[]},"
                    + "{\"liveid\":\"a2\",\"pinpaiming\":\"Oak Shoes\",\"rewards\":[]}]}";
        }
        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
    }

    // Rows whose view has no R.id.name are skipped, so the result holds only the names of listed
    // activities.
    static List<String> names(RecyclerView list) {
        // RecyclerView creates and binds rows only during layout, so without measuring and laying
        // it out at 1080x1920 getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    // Each call builds a fresh host activity, so two pages opened in one test do not share a
    // fragment manager.
    private static AKSubHomeFragment open(String categoryId) {
        DynamicTabBean tab = new DynamicTabBean();
        tab.setCategoryId(categoryId);
        tab.setCategoryFrontName("Shoes");
        AKSubHomeFragment fragment = (AKSubHomeFragment) AKSubHomeFragmentRouter.newBuilder()
                .setDynamicTab(tab).execute();
        // Each page gets a "Shoes" tab with the given id, and the id becomes the categoryId that
        // homeAnswer checks.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void listsTheCategorysActivitiesAndShowsEmptyWhenItsIdsAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return homeAnswer(request);
                }
            });
            AKSubHomeFragment page = open("c1");
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            LiveAdapter adapter = (LiveAdapter) list.getAdapter();
            // A size of 2 means both activities arrived. The sort tabs are not part of the
            // adapter's data.
            LocalGateway.await(() -> adapter.getData().size() == 2);
            // Index 1 is "a2" from homeAnswer's activity list.
            assertEquals("Oak Shoes", ((LiveInfo) adapter.getData().get(1)).getPinpaiming());
            assertTrue(names(list).contains("Linen House"));

            // homeAnswer refuses the ids of "bad", so no activity request is answered with a list.
            AKSubHomeFragment refused = open("bad");
            MXStatusView status = refused.getView().findViewById(R.id.statusView);
            LocalGateway.await(() -> status.getStatus() == MXStatusView.STATUS_EMPTY);
            // The refused page's adapter stays empty while its status view shows the empty state.
            assertEquals(0, ((LiveAdapter) ((RecyclerView) refused.getView().findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        }
    }

    @Test
    public void anActivitysCardIsListedBeforeIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Answers /activity/today with one activity whatever the body says; its single
                    // card has location 0.
                    if (LocalGateway.url(request).encodedPath().endsWith("/activity/today")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"activityList\":["
                                + "{\"liveid\":\"a1\",\"pinpaiming\":\"Linen House\",\"rewards\":[],\"activityCardVOList\":["
                                + "{\"title\":\"Spring fair\",\"location\":0,\"pluginCardType\":2,\"pluginCardShowType\":1}]}]}}");
                    }
                    return homeAnswer(request);
                }
            });
            RecyclerView list = open("c1").getView().findViewById(R.id.recyclerView);
            LiveAdapter adapter = (LiveAdapter) list.getAdapter();
            // One activity plus its card gives 2 items, so the card is an entry in the adapter's
            // data.
            LocalGateway.await(() -> adapter.getData().size() == 2);
            assertTrue(names(list).contains("Linen House"));
            // the sort tabs head the list, then the card, then its activity
            TextView card = list.getChildAt(1).findViewById(R.id.tv_fir_title);
            assertEquals("Spring fair", card.getText().toString());
        }
    }
}
