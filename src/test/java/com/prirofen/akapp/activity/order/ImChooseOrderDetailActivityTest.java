/*
 * Exercises the chat order picker's detail screen for two order types, chosen by the
 * BUNDLE_KEY_ORDER_TYPE extra: type 1 loads through action=detail and type 2 through
 * action=deliverdetail, and each dispatcher returns 404 for any other request. Each test builds
 * the screen from an intent, waits for the list to fill, lays it out so the rows exist, and clicks
 * a product's send button. The first row is the order head and the product rows follow it; a send
 * click is expected to finish the screen, and in the first test to set RESULT_OK.
 */
package com.prirofen.akapp.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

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
 * The chat's order picker: an order opened from its list shows its head and its two products; a
 * product's send button hands it to the chat and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ImChooseOrderDetailActivityTest {

    @After
    public void clear() {
        // Drains queued main-looper work before the gateway is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    @Test
    public void anOrderListsItsProductsAndOneIsSentToTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if ("detail".equals(LocalGateway.url(request).queryParameter("action"))) {
                        // Order O1 has status 1 and two products: the first has a remark, and the
                        // second has no remark and size L.
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"order\":{\"orderid\":\"O1\","
                                + "\"status\":1,\"pinpai\":\"Linen\"},\"products\":["
                                + "{\"cartproductid\":\"C1\",\"productNameDesc\":\"Shirt\",\"remark\":\"gift\",\"sku\":{\"chima\":\"M\",\"barcode\":\"B1\"}},"
                                + "{\"cartproductid\":\"C2\",\"productNameDesc\":\"Coat\",\"sku\":{\"chima\":\"L\",\"barcode\":\"B2\"}}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // Type 1 together with the order id selects the detail request.
            Intent open = new Intent(app, ImChooseOrderDetailActivity.class)
                    .putExtra("BUNDLE_KEY_ORDER_TYPE", 1).putExtra("BUNDLE_KEY_ORDER_ID", "O1");
            ImChooseOrderDetailActivity detail = Robolectric.buildActivity(ImChooseOrderDetailActivity.class, open).setup().get();
            RecyclerView rows = ((EasyRecyclerView) detail.findViewById(R.id.recyclerView)).getRecyclerView();
            // At least three items are needed: the order head and the two products.
            LocalGateway.await(() -> rows.getAdapter().getItemCount() >= 3);
            rows.measure(0, 0);
            // Layout is needed for the rows to exist as child views; the tall height keeps all
            // three rows on screen.
            rows.layout(0, 0, 1080, 4000);
            assertEquals("订单编号：O1", ((TextView) rows.getChildAt(0).findViewById(R.id.order_no_text)).getText().toString());
            // Status 1 is expected to be shown with this label.
            assertEquals("已支付", ((TextView) rows.getChildAt(0).findViewById(R.id.order_status_text)).getText().toString());
            TextView remark = rows.getChildAt(1).findViewById(R.id.txt_remark);
            assertEquals("gift", remark.getText().toString());
            // The remark must sit inside its own container on the first product's row.
            assertTrue(remark.getParent() == rows.getChildAt(1).findViewById(R.id.remark_linearlayout));
            // The second product's row shows its size and a quantity of 1 in this format, even
            // though the product JSON has no quantity field.
            assertEquals("L  x1", ((TextView) rows.getChildAt(2).findViewById(R.id.skuTv)).getText().toString());

            // Sending the second product is expected to close the picker with an OK result for the
            // chat.
            rows.getChildAt(2).findViewById(R.id.send_btn).performClick();
            assertTrue(detail.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        }
    }

    @Test
    public void aDeliveryNotesProductIsSentToTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if ("deliverdetail".equals(LocalGateway.url(request).queryParameter("action"))) {
                        // The delivery reply nests its products inside adorder; there is one
                        // product here.
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"adorder\":{\"adorderid\":\"A1\","
                                + "\"products\":[{\"cartproductid\":\"C1\",\"productNameDesc\":\"Shirt\",\"sku\":{\"chima\":\"M\",\"barcode\":\"B1\"}}]}}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            Intent open = new Intent(app, ImChooseOrderDetailActivity.class)
                    .putExtra("BUNDLE_KEY_ORDER_TYPE", 2).putExtra("BUNDLE_KEY_ORDER_ID", "A1");
            ImChooseOrderDetailActivity detail = Robolectric.buildActivity(ImChooseOrderDetailActivity.class, open).setup().get();
            RecyclerView rows = ((EasyRecyclerView) detail.findViewById(R.id.recyclerView)).getRecyclerView();
            // Two items are needed: the head plus the single product, which is row 1 below.
            LocalGateway.await(() -> rows.getAdapter().getItemCount() >= 2);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);

            rows.getChildAt(1).findViewById(R.id.send_btn).performClick();
            // Only the closing is checked here; the result code is not.
            assertTrue(detail.isFinishing());
        }
    }
}
