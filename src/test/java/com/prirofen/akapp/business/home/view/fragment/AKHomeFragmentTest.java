/*
 * Drives an AKHomeFragment inside a MainFragment against a local mock server and checks what it
 * places in the host's app bar. The dispatcher counts resource queries: the first is refused, and
 * later ones return a two-item slot and a two-brand slot, while every other path falls through to
 * AKSubHomeFragmentTest.homeAnswer. The test commits MainFragment to a plain FragmentActivity,
 * hands its pager a one-page adapter holding the home fragment, and waits for the tab bar and its
 * titles. It then calls onRefresh and waits for the slots to fill.
 */
package com.prirofen.akapp.business.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.widget.DiamondSeatLayout;
import com.prirofen.akapp.business.home.widget.DynamicTabLayout;
import com.prirofen.akapp.business.home.widget.ResourceContainerLayout;
import com.welrerio.common.ShadowMMKV;

import java.util.Arrays;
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
 * A home category (/com.prirofen.akapp.business.home.view.fragment.akhomefragment), paged in the
 * native home as its category pages are, puts its sub-tabs, each showing its title, in the home's
 * top bar even when the server refuses its resource slots, and the slots once a refresh brings
 * them, the super brands' cards among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class AKHomeFragmentTest {

    // Runs after each test, so the gateway set up by LocalGateway.start is cleared before another
    // test starts its own.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // Sets only the id and the front name; the front name is what the tab shows, so tab("c1",
    // "Shoes") must appear as "Shoes" on tab 0.
    private static DynamicTabBean tab(String id, String name) {
        DynamicTabBean tab = new DynamicTabBean();
        tab.setCategoryId(id);
        tab.setCategoryFrontName(name);
        return tab;
    }

    // Depth-first search that returns the first DiamondSeatLayout at or below view, in child
    // order, or null if there is none. The slot container may hold it at any depth, so a lookup of
    // direct children would not be enough.
    private static DiamondSeatLayout seats(View view) {
        if (view instanceof DiamondSeatLayout) {
            return (DiamondSeatLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DiamondSeatLayout found = seats(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsItsTabsInTheHomesTopBarAndItsSlotsOnceTheServerGivesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts resource queries so the first answer can differ from the rest: getAndIncrement
        // yields 0 only on the first call.
        AtomicInteger resourceAsks = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Example: the first query sees 0 and gets the failure body. The refresh's
                    // query sees 1 and gets a type 3 slot with items "New" and "Sale", which fills
                    // the DiamondSeatLayout checked below, and a type 9 slot with brands "Oak" and
                    // "Linen".
                    if (LocalGateway.url(request).encodedPath().endsWith("/resource/home/query")) {
                        return new MockResponse().setBody(resourceAsks.getAndIncrement() == 0
                                ? "{\"code\":\"500\",\"success\":false,\"message\":\"busy\"}"
                                : "{\"code\":\"200\",\"success\":true,\"data\":[{\"type\":3,\"data\":"
                                + "[{\"id\":1,\"imgName\":\"New\"},{\"id\":2,\"imgName\":\"Sale\"}]},"
                                + "{\"type\":9,\"data\":{\"showType\":1,\"themeResourceList\":["
                                + "{\"algFlag\":1,\"brandName\":\"Oak\",\"bgBorderColor\":\"#FF3037\","
                                + "\"bgLowColor\":\"#FFFFFF\",\"bgHighColor\":\"#FFE0E0\"},"
                                + "{\"algFlag\":1,\"brandName\":\"Linen\"}]}}]}");
                    }
                    // Tabs, ids and activities get the shared answers, so the home's category
                    // pages can load.
                    return AKSubHomeFragmentTest.homeAnswer(request);
                }
            });
            // commitNow attaches the fragment synchronously, so its view and binding exist before
            // the pager adapter is set on main.binding.viewPager.
            MainFragment main = (MainFragment) new MainFragmentRouter.Builder().execute();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
            // Two categories, c1 "Shoes" and c2 "Bags", give the two tabs expected below.
            AKHomeFragment home = (AKHomeFragment) AKHomeFragmentRouter.newBuilder().setId("c0").setTab("Home")
                    .setCategories(Arrays.asList(tab("c1", "Shoes"), tab("c2", "Bags"))).execute();
            // A one-page adapter on the child fragment manager whose only page is the home
            // fragment, so that fragment becomes a child of MainFragment.
            main.binding.viewPager.setAdapter(new FragmentStatePagerAdapter(main.getChildFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return home;
                }

                @Override
                public int getCount() {
                    return 1;
                }
            });

            // The tab bar reaches the app bar only after the page starts, so the test polls for it
            // before reading it.
            LocalGateway.await(() -> main.findAppBarView(DynamicTabLayout.class, "MXTabLayout") != null);
            TabLayout tabs = main.findAppBarView(DynamicTabLayout.class, "MXTabLayout").findViewById(R.id.newTabLayout);
            // One tab per category, even though the first resource query was refused.
            assertEquals(2, tabs.getTabCount());
            for (int i = 0; i < 2; i++) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTitle);
                assertEquals(i == 0 ? "Shoes" : "Bags", title.getText().toString());
                assertEquals(View.VISIBLE, title.getVisibility());
            }
            // The slot container is already present while the refused query has left it empty.
            ResourceContainerLayout slots = main.findAppBarView(ResourceContainerLayout.class, "MXResourceContainer");
            assertNotNull(slots);

            // The refresh sends the second resource query, which finds the counter at 1 and
            // returns data.
            home.onRefresh();
            // seats(slots) is searched again on every poll because the DiamondSeatLayout only
            // appears once the data arrives. The wait ends when it holds both items.
            LocalGateway.await(() -> seats(slots) != null && seats(slots).getData().size() == 2);
            assertEquals("Sale", seats(slots).getData().get(1).getImgName());
            // The super brands' cards, framed in the brand's colours.
            LocalGateway.await(() -> slots.findViewById(R.id.sub_brand_name) != null);
            // findViewById returns the first match in the tree, which is the first brand entry,
            // "Oak".
            assertEquals("Oak", ((TextView) slots.findViewById(R.id.sub_brand_name)).getText().toString());
        }
    }
}
