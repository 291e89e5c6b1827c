/*
 * Checks a phone top-up screen opened with the product-id and sku extras. A dispatcher answers the
 * product query and the direct-buy order by path, gives every other path null data, and records
 * each order body in a thread-safe queue. A five-digit number shows the refusal hint and leaves
 * the queue empty. An eleven-digit number is shown grouped, sent ungrouped, and its order opens
 * PayOrderActivity, which shows the account number from the order reply.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
 * A phone top-up, opened as the product lists open it: a wrong number is refused before any order,
 * a right one is ordered and its order goes to the pay screen, which shows the account it tops up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class VirtualDirectBugActivityTest {

    // Runs with the manifest's AppContext.
    @Before
    public void consent() {
        // The consent key that StartActivity stores is set first, then the app is initialised as
        // it would be after consent.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    // Undoes the proxy, drops any uncaught-exception handler installed during the run, and runs
    // the work still posted to the main looper so that none of it spills into the next test.
    @After
    public void clear() {
        // Called as the first step of the @After method, whether the test passed or failed.
        LocalGateway.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRightNumberIsOrderedAndPaid() throws Exception {
        // The dispatcher runs on the server's thread and the test reads on its own thread, so a
        // blocking queue passes the order bodies between them.
        BlockingQueue<String> orders = new LinkedBlockingQueue<>();
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Matching on the path's end leaves out the gateway's prefix.
                    String path = LocalGateway.url(request).encodedPath();
                    String data = "null";
                    if (path.endsWith("/product/queryInfo/id/v1.0")) {
                        // The product reply has a price of 3000 and a single sku, V1-S.
                        data = "{\"id\":\"V1\",\"liveid\":\"L1\",\"desc\":\"Phone top-up\",\"jiesuanjia\":3000,\"productTagByTransition\":1,"
                                + "\"skus\":[{\"id\":\"V1-S\",\"chima\":\"30\"}]}";
                    } else if (path.endsWith("/cart/v2/directBuy")) {
                        // Each order body is recorded before the reply is built, so a poll after
                        // the wait sees the order.
                        orders.add(request.getBody().readUtf8());
                        // The reply's accountNumber "5678" differs from the typed number, which
                        // shows that the pay screen displays the order's account.
                        data = "{\"totalAmount\":3000,\"accountNumber\":\"5678\",\"splitOrderDesc\":\"话费充值\"}";
                    }
                    // Every path gets code "200", and paths that match neither case get data null.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            // The extras name the sku and product exactly as the product reply describes them.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualDirectBugActivity.class)
                    .putExtra("BUNDLE_KEY_PRODUCT_SKU", "V1-S").putExtra("key_virtual_product_id", "V1");
            // Building the screen triggers the product query.
            VirtualDirectBugActivity activity = Robolectric.buildActivity(VirtualDirectBugActivity.class, intent).setup().get();
            // A price of 3000 appears as "¥30.00", so the screen divides by 100. Waiting on this
            // text shows that the product reply has been applied.
            LocalGateway.await(() -> "¥30.00".equals(activity.directBuyMoneyTv.getText().toString()));

            // Five digits fall short of a phone number, so the submit click only shows the hint
            // text.
            activity.virtualAccountEv.setText("12345");
            activity.submitButton.performClick();
            assertEquals("请输入正确的手机号", activity.virtualTypeHintTv.getText().toString());
            // Gives any stray order time to reach the server before the empty-queue check. This
            // widens the window but cannot prove that no order is ever sent.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(orders.isEmpty());

            // 13812345678 is shown in 3-4-4 groups as "138 1234 5678".
            activity.virtualAccountEv.setText("13812345678");
            assertEquals("138 1234 5678", activity.virtualAccountEv.getText().toString());
            activity.submitButton.performClick();
            LocalGateway.await(() -> !orders.isEmpty());
            String order = orders.poll();
            // The order carries the digits without the spaces, together with the sku from the
            // extras.
            assertTrue(order, order.contains("\"account\":\"13812345678\"") && order.contains("\"skuId\":\"V1-S\""));
            LocalGateway.await(activity::isFinishing);

            // The screen finishes after the order and starts the pay screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
            PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
            // For a virtual product, the pay screen shows its account layout and hides the address
            // layout.
            assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_virtual_layout).getVisibility());
            assertEquals(View.GONE, pay.findViewById(R.id.pay_address_layout).getVisibility());
            assertEquals("5678", pay.virtualPayAccountTv.getText().toString());
        }
    }
}
