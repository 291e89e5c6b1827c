package com.prirofen.akapp.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.cart.view.ShopCartFragment;
import com.prirofen.akapp.business.home.view.fragment.FlashNewsFragment;
import com.prirofen.akapp.business.home.view.fragment.PersonalFragment;
import com.prirofen.akapp.business.home.view.fragment.ShopMarketFragment;
import com.prirofen.akapp.business.home.view.fragment.VideoBuyFragment;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.common.gray.GrayService;
import com.welrerio.common.ShadowMMKV;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main shell's other tabs: a tap on the shop, cart or mine foot item shows that tab's page;
 * with both gray flags on, the flash news and video-buy tabs take their places and show theirs (the
 * React Native pages by their component names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class MainTabsTest {

    /** The shell the test opens. */
    private ActivityController<MainActivity> shell;

    @After
    public void clearProxy() {
        // The shell leaves the event bus, which outlives the test: a shell left on it takes the
        // events of the tests after.
        shell.pause().stop().destroy();
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** The backend: both gray flags hit, every other request answers empty. */
    private static MockWebServer gateway(Application app) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean gray = request.getRequestLine().contains("/bwl/isHitByBatch");
                return new MockResponse().setBody("{\"success\":true,\"data\":" + (gray
                        ? "[{\"bwlCode\":\"B-INDEX-VIDEO-BUY\",\"isHit\":1},{\"bwlCode\":\"B-MATERIAL-NEWS\",\"isHit\":1}]}"
                        : "null}"));
            }
        });
        return server;
    }

    private static Fragment tap(MainActivity main, HomeTabEnum tab) {
        ViewGroup tabs = main.findViewById(R.id.ll_tab_container);
        tabs.getChildAt(HomeTabEnum.getTabIndex(tab)).performClick();
        // Tab switches are dropped for 100 ms after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("fragment_" + tab.getValue());
        assertTrue(shown.isVisible());
        assertEquals(HomeTabEnum.getTabIndex(tab), main.footView.getCurrentItem());
        return shown;
    }

    @Test
    public void shopCartAndMineTabsShowTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = gateway(app)) {
            GrayService.clear();
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = shell.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals("shopMarket", ((ShopMarketFragment) tap(main, HomeTabEnum.SHOP)).getPageUrl());
            assertTrue(tap(main, HomeTabEnum.CART) instanceof ShopCartFragment);
            assertTrue(tap(main, HomeTabEnum.MINE) instanceof PersonalFragment);
        }
    }

    @Test
    public void grayTabsShowFlashNewsAndVideoBuy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = gateway(app)) {
            GrayService.clear();
            AtomicReference<Boolean> done = new AtomicReference<>();
            GrayService.request(done::set);
            LocalGateway.await(() -> done.get() != null);
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = shell.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals("flashNews", ((FlashNewsFragment) tap(main, HomeTabEnum.FLASH_NEWS)).getPageUrl());
            assertEquals("videoBuy", ((VideoBuyFragment) tap(main, HomeTabEnum.VIDEO_BUY)).getPageUrl());
        }
    }
}
