/*
 * Attaches the discover fragment to a bare activity against a dispatcher. The dispatcher returns
 * two tab entries for the tab-info request and an empty list for everything else. The test reads
 * each title from the navigator's title views, then checks which title view gains a badge child.
 */
package com.prirofen.akapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.utils.PageTitleView;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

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
 * The older discover tab opens in its host with its five tabs; the tab whose posts the server's
 * tab list counts as new gets a badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class DiscoverFragmentTest {

    // Pending main-thread work is run while the gateway is still set, and only then is it cleared.
    @After
    public void clear() {
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    @Test
    public void opensWithItsTabsAndBadgesTheTabWithNewPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (LocalGateway.url(request).encodedPath().endsWith("/queryDiscoveryTabInfo/v1.0")) {
                        // Only the second entry reports new items, 3; the first reports 0.
                        return new MockResponse().setBody("{\"success\":true,\"data\":{\"collectLink\":\"\",\"tapList\":["
                                + "{\"tabNo\":11,\"pageType\":1,\"newItemCount\":0},{\"tabNo\":12,\"pageType\":2,\"newItemCount\":3}]}}");
                    }
                    // Every other request gets an empty list, so the pages load with nothing in
                    // them.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[]}}");
                }
            });
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DiscoverFragment discover = new DiscoverFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();

            List<BadgePagerTitleView> tabs = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // navigator is read straight from the fragment. Each title view is a
            // BadgePagerTitleView whose first child is the PageTitleView that holds the text.
            for (int i = 0; i < discover.navigator.getAdapter().getCount(); i++) {
                tabs.add((BadgePagerTitleView) discover.navigator.getPagerTitleView(i));
                titles.add(((PageTitleView) tabs.get(i).getChildAt(0)).content.getText().toString());
            }
            // There are five titles although the server lists two entries, so the tab count does
            // not come from the server's list.
            assertEquals(Arrays.asList("推荐", "公告", "答疑", "发货现场", "培训"), titles);
            // A badged tab holds its title and the badge.
            LocalGateway.await(() -> tabs.get(1).getChildCount() == 2);
            // The first tab keeps only its title, with no badge added.
            assertEquals(1, tabs.get(0).getChildCount());
        }
    }
}
