/*
 * Runs the newcomer must-forward screen in Robolectric against a local MockWebServer reached
 * through LocalGateway. serve installs one dispatcher that answers the list, the size fetch and
 * the cart add, and it queues each cart-add body for the test to read. open starts the screen
 * through its router, waits for two products and lays out the list, and buy picks a row's first
 * size and taps buy. Each test runs consent, then serve, then open, then its clicks, and clear
 * resets the gateway, the crash handler and the main looper afterwards. params also decodes
 * forward-page parameters for PinpaiActivityTest.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.fragment.NewPersonMustForwardFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The newcomer must-forward list (/forwardlist) shows the products the server names for a
 * newcomer; forwarding one fetches its sizes and opens the product forward page with it, and a
 * bought size goes to the direct purchase or the cart as its product's buy mode says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class NewPersonMustForwardActivityTest {

    // Before each test, sets the consent flag and grants the storage permission, then calls
    // ensureInitialized, so the app's start runs with both already in place.
    @Before
    public void consent() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
    }

    @After
    public void clear() {
        // Clears the gateway so the next test starts with no server of its own.
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Runs any tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list opened through its route, laid out with its rows, once the server's products came. */
    private RecyclerView open(Application app) throws Exception {
        // The router's start lands in the shadow application's started-activity queue, and the
        // next line builds the activity from that exact intent, so the screen sees whatever extras
        // the router put there.
        new NewPersonMustForwardActivityRouter.Builder().build().start(app);
        NewPersonMustForwardActivity activity = Robolectric.buildActivity(NewPersonMustForwardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        NewPersonMustForwardFragment fragment = (NewPersonMustForwardFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The dispatcher answers page 1 with exactly two products, N1 and N2, so a count of 2
        // means the first page has been loaded into the adapter.
        LocalGateway.await(() -> fragment.brandAdapter.getCount() == 2);
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        // Robolectric does not lay the list out by itself; without this measure and layout,
        // getChildAt would find no rows. The height of 20000 is large enough that both rows get
        // bound as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    // Answers three kinds of requests and gives 404 to everything else. It records cart-add bodies
    // in cartAdds and replies to them with cartAnswer, so each test chooses whether the add
    // succeeds, is refused or reports a sold-out size.
    private static MockWebServer serve(Application app, BlockingQueue<String> cartAdds, String cartAnswer) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                // Only pageNo=1 gets the list. A request for any later page falls through to the
                // 404.
                if (url.encodedPath().contains("/newPersonMustForward/") && "1".equals(url.queryParameter("pageNo"))) {
                    // The replace turns N1's buymodel from "0" to "1", which makes N1 the product
                    // that the direct-buy test expects to open the direct purchase. N2 keeps the
                    // buy mode that the product helper gives it.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                            + CropImgMatchProductActivityTest.product("N1", "First Brand").replace("\"buymodel\":\"0\"", "\"buymodel\":\"1\"")
                            + "," + CropImgMatchProductActivityTest.product("N2", "Second Brand") + "]}}");
                }
                // Each size fetch returns one size whose id is the requested productid plus "-M",
                // so N2 gives "N2-M" with chima M. The listed products carry sizes such as N1-S
                // and N2-S, so a row showing M proves that its sizes were fetched again.
                if ("getskus".equals(url.queryParameter("action"))) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"skus\":[{\"id\":\""
                            + url.queryParameter("productid") + "-M\",\"chima\":\"M\"}]}}");
                }
                // The body is read here, on the server's thread, and queued; tests poll the queue
                // instead of the request.
                if (url.encodedPath().equals("/akucun-order-center/api/cart/v2/add")) {
                    cartAdds.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(cartAnswer);
                }
                // Any request not matched above gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        return server;
    }

    @Test
    public void listsTheNewcomerProductsAndForwardsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ADDED is passed only because serve needs a cart answer; this test never adds to the
        // cart.
        try (MockWebServer server = serve(app, new LinkedBlockingQueue<>(), ADDED)) {
            // Child 1 is the second row, N2.
            View second = open(app).getChildAt(1);
            assertEquals("Second Brand", ((TextView) second.findViewById(R.id.pinpaiTv)).getText().toString());

            second.findViewById(R.id.forwardLL).performClick();
            // The forward page starts only after asynchronous work, so the test waits for it
            // rather than reading the queue at once.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent forward = shadowOf(app).getNextStartedActivity();
            // The forward page is a route named by the url extra. Its arguments travel in the
            // encoded params extra, which params decodes.
            assertEquals("forward_product", forward.getStringExtra("url"));
            JsonObject params = params(forward);
            assertEquals("N2", params.get("productId").getAsString());
            assertEquals("L1", params.get("activityNo").getAsString());
        }
    }

    /** A size chosen and bought: a direct-buy product opens the direct purchase, another goes to the cart. */
    @Test
    public void aBoughtSizeGoesToTheDirectPurchaseOrTheCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> cartAdds = new LinkedBlockingQueue<>();
        try (MockWebServer server = serve(app, cartAdds, ADDED)) {
            RecyclerView list = open(app);
            // Row 0 is N1, whose buymodel is 1. buy has already idled the main looper, so the
            // direct purchase is queued and no wait is needed.
            buy(list, 0);
            Intent direct = shadowOf(app).getNextStartedActivity();
            assertEquals(DirectBuyActivity.class.getName(), direct.getComponent().getClassName());
            // The sku is the first size cell that buy tapped.
            assertEquals("N1-S", direct.getStringExtra("BUNDLE_KEY_PRODUCT_SKU"));

            buy(list, 1);
            // The cart add goes over the network, so the test waits until the dispatcher has
            // queued its body.
            LocalGateway.await(() -> !cartAdds.isEmpty());
            String added = cartAdds.poll();
            // The body is also the assertion message, so a failure prints what was actually sent.
            assertTrue(added, added.contains("\"productId\":\"N2\"") && added.contains("\"skuId\":\"N2-S\""));
        }
    }

    /** A cart add the server refuses closes the loading dialog and shows the server's reason. */
    @Test
    public void aRefusedCartAddClosesTheLoadingAndSaysWhy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> cartAdds = new LinkedBlockingQueue<>();
        // The refused answer carries code 500, success false and a message that the toast must
        // show as it is.
        try (MockWebServer server = serve(app, cartAdds, "{\"code\":\"500\",\"success\":false,\"message\":\"库存不足\"}")) {
            RecyclerView list = open(app);
            buy(list, 1);
            FragmentManager fragments = ((FragmentActivity) list.getContext()).getSupportFragmentManager();
            // Both conditions are needed: the request must have reached the server, and the
            // loading dialog tagged ProgressDialog must have been removed after the answer was
            // handled.
            LocalGateway.await(() -> !cartAdds.isEmpty() && fragments.findFragmentByTag("ProgressDialog") == null);
            // The toast uses a custom view, and its text sits in tv_msg.
            assertEquals("库存不足", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
        }
    }

    /** A size that sold out (code 60018) refreshes the product's sizes from the server. */
    @Test
    public void aSoldOutSizeRefreshesTheProductsSizes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Code 60018 is the answer that must trigger the size refetch.
        try (MockWebServer server = serve(app, new LinkedBlockingQueue<>(), "{\"code\":\"60018\",\"success\":false,\"message\":\"已售罄\"}")) {
            RecyclerView list = open(app);
            buy(list, 1);
            // The list is measured and laid out again on every poll, because the refetched sizes
            // rebind the row and its new size cells need layout before they can be read.
            LocalGateway.await(() -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 20000);
                View size = ((ViewGroup) list.getChildAt(1).findViewById(R.id.skuGridview)).getChildAt(0);
                // Only the getskus answer produces "M", so this reads true only after the refetch.
                return "M".equals(((TextView) size.findViewById(R.id.skuText)).getText().toString());
            });
        }
    }

    // Lays the list out, picks the row's first size, taps buy, then idles the main looper so the
    // work posted by the clicks runs before the caller checks the result.
    private static void buy(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        View row = list.getChildAt(position);
        ((ViewGroup) row.findViewById(R.id.skuGridview)).getChildAt(0).findViewById(R.id.skuText).performClick();
        row.findViewById(R.id.buyBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A successful cart-add answer, used by the tests where the add must go through.
    private static final String ADDED = "{\"code\":\"200\",\"success\":true,\"data\":\"line-1\"}";

    // The params extra is URL-safe Base64 without padding around a JSON object. Decoding it with
    // these flags and parsing it gives the forward page's arguments, such as productId.
    static JsonObject params(Intent flutterPage) {
        return JsonParser.parseString(new String(Base64.decode(flutterPage.getStringExtra("params"),
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
    }
}
