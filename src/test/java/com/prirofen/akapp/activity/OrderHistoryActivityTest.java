/*
 * Runs the order history screen in Robolectric against a local MockWebServer reached through
 * LocalGateway. One test loads a two-order list from a single queued response, checks each row,
 * and goes through the search dialog to the order search. The other two call onOrderEvent directly
 * with a hand-built OrderModel, and a dispatcher answers only the payinfo request before the pay
 * screen is started. clear runs after each test to flush the main looper and reset the gateway.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.api.entity.OrderModel;
import com.google.gson.Gson;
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
 * The order history lists the orders with their amounts in yuan, an unpaid one with its pay button
 * and a paid one without; its search button asks, in the order search dialog, for a criterion and
 * the text, and opens the order search with them; an unpaid order goes to the pay screen with its
 * amounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class OrderHistoryActivityTest {

    // Queued main-thread work runs first, and then the gateway is cleared.
    @After
    public void clear() {
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    @Test
    public void theSearchDialogOpensTheOrderSearchWithTheCriterionAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A queued response answers only the first request to reach the server. Here that
            // request is the order list: O1 has status 0 and zongjine 12900, and O2 has status 1
            // and zongjine 59.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"orders\":["
                    + "{\"orderid\":\"O1\",\"status\":0,\"pinpai\":\"Linen\",\"orderTime\":\"2024-05-01\",\"zongjine\":\"12900\"},"
                    + "{\"orderid\":\"O2\",\"status\":1,\"pinpai\":\"Wool\",\"orderTime\":\"2024-05-01\",\"zongjine\":\"59\"}]}}"));
            OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
            // an unpaid order's button starts its payment, and says so; a paid order offers none
            RecyclerView orders = ((EasyRecyclerView) history.findViewById(R.id.recyclerView)).getRecyclerView();
            // More than one child means both order rows have been bound.
            LocalGateway.await(() -> orders.getChildCount() > 1);
            // Status 0 gives O1 the unpaid label and a visible pay button. Status 1 gives O2 the
            // paid label, and its button is GONE.
            assertEquals("待支付", ((TextView) orders.getChildAt(0).findViewById(R.id.order_status_text)).getText().toString());
            assertEquals("去支付", ((TextView) orders.getChildAt(0).findViewById(R.id.left_btn)).getText().toString());
            assertEquals(View.VISIBLE, orders.getChildAt(0).findViewById(R.id.left_btn).getVisibility());
            // The zongjine string is divided by 100 and shown with two decimals, so 12900 becomes
            // ¥129.00.
            assertEquals("¥129.00", ((TextView) orders.getChildAt(0).findViewById(R.id.order_amount_text)).getText().toString());
            assertEquals("已支付", ((TextView) orders.getChildAt(1).findViewById(R.id.order_status_text)).getText().toString());
            assertEquals(View.GONE, orders.getChildAt(1).findViewById(R.id.left_btn).getVisibility());
            // The click adds the dialog fragment tagged OrderSearch. Idling commits that
            // transaction so the fragment can be found.
            history.findViewById(R.id.order_input_search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("OrderSearch")).requireView();
            GridView criteria = dialog.findViewById(R.id.input_select_gv);
            // Grid child 1 is the brand criterion. performItemClick passes position 1 and id 1, as
            // a real tap on that cell would.
            View brand = criteria.getChildAt(1);
            assertEquals("品牌", ((TextView) brand.findViewById(R.id.item_my_order_content)).getText().toString());
            criteria.performItemClick(brand, 1, 1);
            ((EditText) dialog.findViewById(R.id.input_select_et)).setText("Linen");
            // The finish button starts the order search with the chosen criterion and the typed
            // text.
            dialog.findViewById(R.id.input_select_finish).performClick();

            // The search is started from the activity, so it is read from the activity's shadow
            // rather than the application's.
            Intent search = shadowOf(history).getNextStartedActivity();
            assertEquals(SearchAllOrderActivity.class.getName(), search.getComponent().getClassName());
            // The criterion at grid position 1 is sent as type 2.
            assertEquals(2, search.getIntExtra("type", 0));
            assertEquals("Linen", search.getStringExtra("content"));
        }
    }

    @Test
    public void anUnpaidOrderIsPaidWithItsAmounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Only the payinfo request is answered, with a consignee. Every other request gets a
            // 404.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if ("payinfo".equals(LocalGateway.url(request).queryParameter("action"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"consignee\":{\"name\":\"Li Lei\"}}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
            // Calls the handler with event 1 and position 0, as the unpaid row's button would, and
            // skips loading the list. The amount strings are given in the same hundredths used on
            // the list.
            history.onOrderEvent(1, new Gson().fromJson("{\"orderid\":\"O1\",\"shangpinjine\":\"12900\",\"dikoujine\":\"1000\","
                    + "\"yunfei\":\"800\",\"zongjine\":\"12700\",\"shangpinjianshu\":\"2\"}", OrderModel.class), 0);
            // Starting the pay screen waits on the asynchronous payinfo request, so the test waits
            // too.
            LocalGateway.await(() -> shadowOf(history).peekNextStartedActivity() != null);

            // The pay screen is built from the intent the history screen started, so it shows what
            // that intent carries.
            PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
            // The count in the title comes from shangpinjianshu, which is 2.
            assertEquals("商品金额（共2件）", ((TextView) pay.findViewById(R.id.order_title_amount)).getText().toString());
            assertEquals("¥129.00", ((TextView) pay.findViewById(R.id.order_value_amount)).getText().toString());
            // Each value is divided by 100. dikoujine 1000 shows as -¥10.00 with a minus sign,
            // yunfei 800 as ¥8.00, and zongjine 12700 as ¥127.00.
            assertEquals("-¥10.00", ((TextView) pay.findViewById(R.id.order_value_dikou)).getText().toString());
            assertEquals("¥8.00", ((TextView) pay.findViewById(R.id.order_value_yunfei)).getText().toString());
            assertEquals("¥127.00", ((TextView) pay.findViewById(R.id.order_value_total)).getText().toString());
        }
    }

    // Here the payinfo answer has an accountNumber and no consignee, and the order has only an id,
    // yet the pay screen is still started.
    @Test
    public void anUnpaidOrderWithoutAConsigneeGoesToPay() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    boolean payInfo = "payinfo".equals(LocalGateway.url(request).queryParameter("action"));
                    return payInfo ? new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"accountNumber\":\"138\"}}") : new MockResponse().setResponseCode(404);
                }
            });
            OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
            // Calls the same event, but with an order that carries only its id.
            history.onOrderEvent(1, new Gson().fromJson("{\"orderid\":\"O2\"}", OrderModel.class), 0);
            LocalGateway.await(() -> shadowOf(history).peekNextStartedActivity() != null);
            assertEquals(PayOrderActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
