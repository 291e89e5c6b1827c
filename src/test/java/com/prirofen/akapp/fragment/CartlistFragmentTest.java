package com.prirofen.akapp.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.cart.NewSearchCartActivityTest;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.AppConfig;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older shell's cart tab: its pages are the cart list and the followed products, and a pull to
 * refresh lists the cart's brand with its products, each in its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class CartlistFragmentTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aPullListsTheCartsBrandAndProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(NewSearchCartActivityTest.cartServer());
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            CartlistFragment cart = new CartlistFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
            assertEquals(2, ((ViewPager) cart.requireView().findViewById(R.id.activities_pager_cart)).getAdapter().getCount());

            LocalGateway.await(() -> cart.requireView().findViewById(R.id.recyclerView) != null);
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_REFRESH_CART_DATA"));
            RecyclerView list = cart.requireView().findViewById(R.id.recyclerView);
            // the brand's header and its two products
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 3);
            LocalGateway.await(() -> list.getChildCount() == 3);
        }
    }
}
