/*
 * Runs the direct-buy and pay screens end to end under Robolectric against a MockWebServer reached
 * as the http proxy. Its dispatcher answers by URL rather than by queue order, covering the
 * default-address lookup, the directBuy preview and order creation. The two order calls push their
 * request bodies onto a blocking queue, which the tests poll to see what was sent, or check empty
 * to show that nothing was sent. State that outlives a test (proxy, selected address, exception
 * handler, pending looper work) is reset after each one.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.google.gson.Gson;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.search.CropImgMatchProductActivityTest;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.utils.AddressUtils;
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

/**
 * The direct purchase, opened as the product lists open it: it shows the product, the chosen size,
 * the amount and the account's default address, and its submit orders that size to that address;
 * the pay screen shows the order, places it and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class DirectBuyActivityTest {

    @Before
    public void consent() {
        // The consent flag is set before ensureInitialized so that the app initializes in the
        // agreed state.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    @After
    public void clear() {
        LocalGateway.clear();
        // The selected address is cleared so that one test's choice doesn't become the next test's
        // default.
        AddressUtils.clearSelectAddress();
        // Resets to the JVM's default behaviour, so a handler installed during a test doesn't
        // outlive it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Drains main-looper work posted late by the closed screens before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MockWebServer serve(Application app, BlockingQueue<String> orders) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        // A dispatcher is used instead of queued replies because the screens' calls are matched by
        // URL, whatever their number and order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                // The address lookup is recognised by its action query parameter, not its path;
                // the address box shows sheng, shi and detailaddr joined with no separator.
                if ("getdefaultaddress".equals(url.queryParameter("action"))) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"addrid\":\"A7\",\"shoujianren\":\"Li Lei\","
                            + "\"dianhua\":\"13800000000\",\"sheng\":\"Zhejiang\",\"shi\":\"Hangzhou\",\"detailaddr\":\"1 Lake Road\"}}");
                }
                // totalAmount 12900 appears on the pay screen as ¥129.00, that is, divided by 100
                // with two decimals.
                if (url.encodedPath().equals("/akucun-order-center/api/cart/v2/directBuy")) {
                    // The body is read on the server's thread; the blocking queue hands it safely
                    // to the test thread that polls it.
                    orders.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"productCount\":1,\"totalAmount\":12900,"
                            + "\"consignee\":{\"name\":\"Li Lei\",\"address\":\"1 Lake Road\"}}}");
                }
                // endsWith lets any path prefix before /order/create match.
                if (url.encodedPath().endsWith("/order/create")) {
                    orders.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"orderGroupNo\":\"G7\"}}");
                }
                // Any other request gets a 404, which the tests never wait on.
                return new MockResponse().setResponseCode(404);
            }
        });
        return server;
    }

    /** The intent the product lists give: the chosen size, the cross-border flag and the product. */
    private static DirectBuyActivity open(int crossBorder) {
        // Reuses the crop-match test's product JSON and splices the price and description in just
        // before the liveid key, so the JSON stays valid; jiesuanjia 12900 shows as ¥129.00.
        Product product = new Gson().fromJson(CropImgMatchProductActivityTest.product("N1", "First Brand")
                .replace("\"liveid\"", "\"jiesuanjia\":12900,\"desc\":\"Wool coat\",\"liveid\""), Product.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectBuyActivity.class);
        // N1-S is the chosen size; it has to reappear as skuId in the preview body and inside
        // productIds in the order body.
        intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", "N1-S");
        // 0 opens an ordinary product; the cross-border test passes 1, which holds the submit
        // until the protocol is agreed.
        intent.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorder);
        intent.putExtra("product", product);
        return Robolectric.buildActivity(DirectBuyActivity.class, intent).setup().get();
    }

    private static void click(DirectBuyActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets main-thread work posted by the click run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSizeAndAddressAndOrdersIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> orders = new LinkedBlockingQueue<>();
        try (MockWebServer server = serve(app, orders)) {
            DirectBuyActivity activity = open(0);
            // The name is filled only once the address reply is handled; waiting on it means the
            // address fields are set before the other assertions.
            LocalGateway.await(() -> "Li Lei".equals(activity.addrNameText.getText().toString()));
            assertEquals("ZhejiangHangzhou1 Lake Road", activity.addressText.getText().toString());
            assertEquals("Wool coat", activity.contentText.getText().toString());
            assertEquals("¥129.00", activity.direct_buy_money.getText().toString());
            assertTrue(((ProductSKU) activity.skuGridView.getAdapter().getItem(0)).isSelected());

            click(activity, R.id.submit_button);
            LocalGateway.await(() -> !orders.isEmpty());
            String order = orders.poll();
            // Passing the body as the message makes a failure print what was actually sent.
            assertTrue(order, order.contains("\"skuId\":\"N1-S\"") && order.contains("\"addrId\":\"A7\"")
                    && order.contains("\"liveId\":\"L1\""));
            // The screen finishing is the signal that it has moved on; the pay-screen intent is
            // then read from its shadow.
            LocalGateway.await(activity::isFinishing);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
            // Robolectric records started intents but does not launch them, so the pay screen is
            // built here from that intent.
            PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
            assertEquals("¥129.00", pay.totalValueText.getText().toString());
            assertEquals("Li Lei", pay.addrNameText.getText().toString());
            // The press sends the order creation, whose body lands on the same queue the preview
            // used.
            pay.sure_pay_btn.performClick();
            LocalGateway.await(() -> !orders.isEmpty());
            String placed = orders.poll();
            assertTrue(placed, placed.contains("\"productIds\":[\"N1-S\"]") && placed.contains("\"addrId\":\"A7\""));
            LocalGateway.await(pay::isFinishing);
            // The cashier's start is looked for on the application's shadow rather than on the pay
            // activity's.
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MXFlutterActivity.class.getName(), cashier.getComponent().getClassName());
            assertEquals("orderPay", cashier.getStringExtra("url"));
        }
    }

    /** The chosen size tapped off on the grid is not ordered. */
    @Test
    public void aSizeTappedOffIsNotOrdered() throws Exception {
        BlockingQueue<String> orders = new LinkedBlockingQueue<>();
        try (MockWebServer server = serve(RuntimeEnvironment.getApplication(), orders)) {
            DirectBuyActivity activity = open(0);
            LocalGateway.await(() -> activity.addressText.length() > 0);
            // getView with a null convertView inflates a fresh row bound to item 0; clicking its
            // text tapped off the chosen size.
            activity.skuGridView.getAdapter().getView(0, null, activity.skuGridView).findViewById(R.id.skuText).performClick();
            click(activity, R.id.submit_button);
            // There is no request to wait for here, so a fixed 200 ms pause and an idle give a
            // would-be order time to reach the queue before checking it stayed empty.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(orders.toString(), orders.isEmpty());
        }
    }

    /** A cross-border product is ordered only once its protocol is agreed. */
    @Test
    public void aCrossBorderOrderWaitsForTheProtocol() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> orders = new LinkedBlockingQueue<>();
        try (MockWebServer server = serve(app, orders)) {
            DirectBuyActivity activity = open(1);
            LocalGateway.await(() -> activity.addressText.length() > 0);
            click(activity, R.id.submit_button);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(orders.isEmpty());

            // Tapping the protocol row agrees to it; the same submit that sent nothing before is
            // now expected to send an order.
            click(activity, R.id.cross_protocol_ll);
            click(activity, R.id.submit_button);
            LocalGateway.await(() -> !orders.isEmpty());
        }
    }
}
