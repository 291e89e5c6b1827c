package com.prirofen.akapp.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.activity.cart.NewSearchCartActivityTest;
import com.prirofen.akapp.utils.AddressUtils;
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
 * refresh lists the cart's brand with its products, each in its row; choosing a shippable product
 * or the brand changes the total and the count.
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
        // no address chosen nor default (an earlier test's stay in AddressUtils' static cache), so
        // the cart counts its total itself instead of asking for the freight
        AddressUtils.clearSelectAddress();
        AddressUtils.clearDefaultAddress();
        // nor a cart an earlier test changed, which would have the list page load the cart a
        // second time on resume and bind its rows again as a finger taps them
        AppConfig.cartChanged = false;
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

            // the shippable product starts chosen; it and the brand are unchosen and chosen again,
            // while the product with a reason stays unchosen
            TextView total = cart.requireView().findViewById(R.id.tv_total_amount);
            TextView settle = cart.requireView().findViewById(R.id.tv_settlement_cart);
            assertEquals("¥ 129 结算(1)", total.getText() + " " + settle.getText());
            Touch.tap(list, list.getChildAt(1).findViewById(R.id.image_choose));
            assertEquals("¥ 0.00 结算", total.getText() + " " + settle.getText());
            Touch.tap(list, list.getChildAt(2).findViewById(R.id.image_choose));
            assertEquals("¥ 0.00 结算", total.getText() + " " + settle.getText());
            Touch.tap(list, list.getChildAt(0).findViewById(R.id.iv_brand_choose));
            assertEquals("¥ 129 结算(1)", total.getText() + " " + settle.getText());
            Touch.tap(list, list.getChildAt(0).findViewById(R.id.iv_brand_choose));
            assertEquals("¥ 0.00 结算", total.getText() + " " + settle.getText());
            Touch.tap(list, list.getChildAt(1).findViewById(R.id.ll_commodity_info));
            assertEquals("¥ 129 结算(1)", total.getText() + " " + settle.getText());
        }
    }
}
