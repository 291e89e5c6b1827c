package com.prirofen.akapp.activity;

import static com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.time.Duration;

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
 * The older brand page, opened by class with a sale's id (nothing in the app opens it): it shows the
 * sale in its title and, in the product list its content frame holds, the products whose ids the
 * server gives, a row's forward word opening the product's forward page; its material calendar's
 * card holds the material's title; its 筛选 tab opens the filter drawer, which counts them, in stock only once its word
 * is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class PinpaiActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSalesTwoProductsAreListedAndFiltered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The forward page's route is set up once the user has agreed to the privacy terms.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/activity/info/v1.0")) {
                        return json("{\"liveid\":\"L1\",\"pinpaiming\":\"Linen\",\"statu\":2,\"rewards\":[]}");
                    } else if (path.endsWith("/product/idlist/v1.0")) {
                        return json("{\"list\":[\"P1\",\"P2\"]}");
                    } else if (path.endsWith("/product/idquery/list/v1.0")) {
                        return json("{\"productList\":[" + product("P1", "Linen") + "," + product("P2", "Linen") + "]}");
                    } else if (path.endsWith("/material/list/simple/L1")) {
                        return json("{\"materialSize\":1,\"materialList\":[{\"linkId\":\"M1\",\"mainTitle\":\"Spring looks\",\"materialType\":2}]}");
                    } else if (path.endsWith("/product/filterConditions/v1.0")) {
                        return json("{\"list\":[{\"text\":\"筛选\",\"type\":4}]}");
                    } else if (path.endsWith("/product/screening/v1.0")) {
                        // In stock only, one of the two products is left.
                        boolean inStock = request.getBody().readUtf8().contains("\"goodsFlag\":1");
                        return json("{\"total\":" + (inStock ? 1 : 2) + ",\"brandList\":[{\"id\":\"B1\"}]}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            ActivityController<PinpaiActivity> screen = Robolectric.buildActivity(PinpaiActivity.class,
                    new Intent(app, PinpaiActivity.class).putExtra("id", "L1")).setup();
            PinpaiActivity activity = screen.get();
            LocalGateway.await(() -> activity.findViewById(R.id.recyclerView) != null);
            EasyRecyclerView list = activity.findViewById(R.id.recyclerView);
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() == 2);
            assertEquals("Linen", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            View row = list.getRecyclerView().getChildAt(0);
            assertEquals("Linen", ((TextView) row.findViewById(R.id.pinpaiTv)).getText().toString());

            // The calendar's card, which the adapter sizes, holds the material's title.
            RecyclerView calendar = activity.findViewById(R.id.rv_material_cal);
            LocalGateway.await(() -> calendar.getAdapter() != null && calendar.getAdapter().getItemCount() == 1);
            calendar.measure(0, 0);
            calendar.layout(0, 0, 1080, 400);
            TextView materialTitle = calendar.getChildAt(0).findViewById(R.id.ll_material_card_root).findViewById(R.id.tv_material_title);
            assertNotNull(materialTitle);
            assertEquals("Spring looks", materialTitle.getText().toString());

            // A finger on the second row's forward word lands on the box the adapter taps.
            RecyclerView rows = list.getRecyclerView();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 20000);
            Touch.tap(rows, rows.getChildAt(1).findViewById(R.id.forwardBtn));
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent forward = shadowOf(app).getNextStartedActivity();
            assertEquals("forward_product", forward.getStringExtra("url"));
            assertEquals("P2", NewPersonMustForwardActivityTest.params(forward).get("productId").getAsString());

            // The 筛选 tab opens the filter drawer, which counts the sale's products; its in-stock
            // word narrows the count.
            RecyclerView tabs = activity.findViewById(R.id.brand_screening_rv);
            LocalGateway.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 1);
            tabs.measure(0, 0);
            tabs.layout(0, 0, 1080, 120);
            TextView tab = tabs.getChildAt(0).findViewById(R.id.item_filter_content);
            assertEquals("筛选", tab.getText().toString());
            ((View) tab.getParent()).performClick();
            for (int frame = 0; frame < 60; frame++) {
                // The drawer slides in as it is drawn, frame by frame.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                activity.mDrawerLayout.computeScroll();
            }
            assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.findViewById(R.id.screening_fl)));
            LocalGateway.await(() -> activity.brandScreeningFragment != null && activity.brandScreeningFragment.getView() != null);
            View drawer = activity.brandScreeningFragment.getView();
            TextView confirm = drawer.findViewById(R.id.brand_screening_confirm);
            LocalGateway.await(() -> confirm.getText().toString().contains("2款商品"));
            assertEquals(View.VISIBLE, drawer.findViewById(R.id.brand_screening_brand).getVisibility());
            drawer.findViewById(R.id.brand_screening_only_see).performClick();
            LocalGateway.await(() -> confirm.getText().toString().contains("1款商品"));
            // A live sale's list asks for its sizes every 30 seconds until the screen is destroyed.
            screen.pause().stop().destroy();
        }
    }

    private static MockResponse json(String data) {
        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
    }
}
