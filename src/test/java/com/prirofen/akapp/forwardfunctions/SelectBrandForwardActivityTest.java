/*
 * Checks the brand forward screen with two sales placed in LiveInfosManager and a dispatcher that
 * serves a product list only for sale L1. The screen loads that list and shows the first product's
 * description, number and picture, and the next button moves on to the second product. Before each
 * test the consent flag is set and the application initialised. After each test the kept sales,
 * the gateway and the default uncaught-exception handler are reset, and the main looper is run.
 */
package com.prirofen.akapp.forwardfunctions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.view.MultiImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The brand forward (SelectBrandForwardActivity) lists the sales the app keeps, shows the first
 * sale's products from the server one at a time, each with its picture, and steps to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class SelectBrandForwardActivityTest {

    // Runs before each test, so every test starts from an application with consent given and
    // ensureInitialized called.
    @Before
    public void consent() {
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    @After
    public void clear() {
        // Null drops the sales this test put in the shared manager, so later tests start without
        // them.
        LiveInfosManager.getInstance().setLiveInfos(null);
        LocalGateway.clear();
        // The handler is reset to null, so none set while this test ran carries over to the next
        // test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Runs the queued main-thread tasks now, so none of them run during a later test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Builds a sale with only its id and brand name set.
    private static LiveInfo sale(String id, String brand) {
        LiveInfo sale = new LiveInfo();
        sale.setLiveid(id);
        sale.setPinpaiming(brand);
        return sale;
    }

    // Builds the JSON for one product of sale L1. It carries the given number as xuhao, the given
    // description as formatDesc, one picture named after the id, and one size S that is not sold
    // out.
    private static String product(String id, int number, String desc) {
        return "{\"id\":\"" + id + "\",\"liveid\":\"L1\",\"xuhao\":" + number + ",\"formatDesc\":\"" + desc + "\","
                + "\"imageUrls\":[\"" + id + ".jpg\"],\"skus\":[{\"id\":\"" + id + "-S\",\"chima\":\"S\",\"skuSoldOut\":false}]}";
    }

    @Test
    public void showsTheFirstSalesProductsOneAfterAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two sales; L1, the first, is the only one the dispatcher answers with products.
        LiveInfosManager.getInstance().setLiveInfos(new ArrayList<>(Arrays.asList(sale("L1", "Brand A"), sale("L2", "Brand B"))));
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // Only the product list for L1 gets products; every other request gets 404.
                    if (url.encodedPath().endsWith("/product/list/v1.0") && "L1".equals(url.queryParameter("liveid"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"productList\":["
                                + product("P1", 1, "Wool coat") + "," + product("P2", 2, "Silk scarf") + "]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            SelectBrandForwardActivity activity = Robolectric.buildActivity(SelectBrandForwardActivity.class).setup().get();

            TextView content = activity.findViewById(R.id.tv_content);
            LocalGateway.await(() -> "Wool coat".equals(content.getText().toString()));
            // xuhao 1 is shown as 001, padded to three digits.
            assertEquals("001", ((TextView) activity.findViewById(R.id.tv_jump_no)).getText().toString());
            // The list holds both products of L1.
            assertEquals(2, ((EasyRecyclerView) activity.findViewById(R.id.fast_recycleView)).getRecyclerView().getAdapter().getItemCount());
            // The product's one picture shows whole, once the picture view knows its width.
            MultiImageView picture = activity.findViewById(R.id.multiImagView);
            // The child appears only after layout, so the test waits for it rather than checking
            // at once.
            LocalGateway.await(() -> picture.getChildAt(0) instanceof ImageView);
            // One image URL gives exactly one child.
            assertEquals(1, picture.getChildCount());

            // The click moves to the second product synchronously, so its description and the
            // number 002 are checked without waiting.
            activity.findViewById(R.id.rl_forward_next).performClick();
            assertEquals("Silk scarf", content.getText().toString());
            assertEquals("002", ((TextView) activity.findViewById(R.id.tv_jump_no)).getText().toString());
        }
    }
}
