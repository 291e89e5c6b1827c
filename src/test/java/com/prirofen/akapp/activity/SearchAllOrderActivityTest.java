/*
 * Drives the order search screen against a local MockWebServer whose answers are queued in the
 * order the screen asks for them, then reads the list rows and the intents they start. search
 * opens the route with searchType 2 and content dress and waits for the first rows. firstRow lays
 * the list out and returns the row at position 0, and openOrder taps that row's order area and
 * returns what it started. Requests are later found again by a piece of their URL through
 * LocalGateway.take.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order search (/orderSearch): the items of the orders that match are asked for and listed;
 * a row's order opens its detail, a merged order (status 0) by its group number; a size changed on
 * the change screen reloads the list from page 1; a confirmed cancel shows the item's cancel state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class SearchAllOrderActivityTest {

    // Pending main-looper tasks run before LocalGateway is cleared.
    @After
    public void clear() {
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    private SearchAllOrderActivity search(Application app) throws Exception {
        // searchType and searchContent in the route become the type and content query parameters
        // of the searchorder request, with pageno starting at 1.
        Rudolph.builder("/orderSearch?searchType=2&searchContent=dress").build().open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchAllOrderActivity activity = Robolectric.buildActivity(SearchAllOrderActivity.class, intent).setup().get();
        // Waits until the first answer is listed before returning.
        LocalGateway.await(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    private View firstRow(SearchAllOrderActivity activity) {
        RecyclerView list = activity.recyclerView.getRecyclerView();
        // Gives the list a 1080 by 1920 size so position 0 has a bound view holder; the assert
        // fails the test if it has none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        return row.itemView;
    }

    private Intent openOrder(SearchAllOrderActivity activity) {
        // Taps the order info area of the first row, which starts the detail screen from the
        // search activity.
        firstRow(activity).findViewById(R.id.item_order_info).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theMatchingItemsAreListedAndAnItemOpensItsOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // dingdanzhuangtai 1 marks a plain order, which opens by its order id with type 1.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O100\",\"productNameDesc\":\"连衣裙 红色\","
                    + "\"cartproductid\":\"C1\",\"dingdanzhuangtai\":1,\"shangpinzhuangtai\":2}]}"));
            SearchAllOrderActivity activity = search(app);

            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "action=searchorder"));
            assertEquals("searchorder", url.queryParameter("action"));
            assertEquals("dress", url.queryParameter("content"));
            assertEquals("2", url.queryParameter("type"));
            assertEquals("1", url.queryParameter("pageno"));
            Intent detail = openOrder(activity);
            TextView number = firstRow(activity).findViewById(R.id.order_number);
            assertEquals("订单编号：O100", number.getText().toString());
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("O100", detail.getStringExtra("BUNDLE_KEY_ORDER_ID"));
            assertEquals(1, detail.getIntExtra("BUNDLE_KEY_ORDER_TYPE", 0));

            // Queued for the detail screen, which asks with the order id and shows shangpinjianshu
            // as the item count.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"order\":{\"shangpinjianshu\":\"1\",\"zongjine\":\"9900\"},"
                    + "\"products\":[{\"orderid\":\"O100\",\"productNameDesc\":\"连衣裙 红色\"}]}}"));
            OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
            TextView total = order.findViewById(R.id.total_text);
            LocalGateway.await(() -> total.getText().length() > 0);
            // The detail request is found by its orderid query.
            assertEquals("O100", LocalGateway.url(LocalGateway.take(server, "orderid=")).queryParameter("orderid"));
            assertEquals("共1件", total.getText().toString());
        }
    }

    @Test
    public void aMergedOrderOpensByItsGroupNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // dingdanzhuangtai 0 with orderGroupNo G7: the detail opens by G7 with order type 4
            // instead of by the order id.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O100\",\"productNameDesc\":\"连衣裙 红色\","
                    + "\"orderGroupNo\":\"G7\",\"dingdanzhuangtai\":0}]}"));
            Intent detail = openOrder(search(app));
            assertEquals("G7", detail.getStringExtra("BUNDLE_KEY_ORDER_ID"));
            assertEquals(4, detail.getIntExtra("BUNDLE_KEY_ORDER_TYPE", 0));
        }
    }

    @Test
    public void aChangedSizeReloadsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Four answers, in the order they are asked for: the search row, the product with
            // sizes M (S1) and L (S2), the changesku acknowledgment, and the reloaded search,
            // which is empty.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O100\",\"productNameDesc\":\"连衣裙\","
                    + "\"cartproductid\":\"C1\",\"productid\":\"P1\",\"liveid\":\"L1\",\"shangpinzhuangtai\":0}]}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"product\":{\"desc\":\"连衣裙\","
                    + "\"skus\":[{\"id\":\"S1\",\"chima\":\"M\"},{\"id\":\"S2\",\"chima\":\"L\"}]}}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[]}"));
            SearchAllOrderActivity activity = search(app);
            // Discarding it leaves the change screen as the next activity started for a result.
            shadowOf(activity).getNextStartedActivityForResult(); // the route's own start
            firstRow(activity).findViewById(R.id.change_size).performClick();
            // The size button first fetches the product by its id and only then starts the change
            // screen.
            LocalGateway.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            assertEquals("P1", LocalGateway.url(LocalGateway.take(server, "productid=")).queryParameter("productid"));
            Intent change = shadowOf(activity).getNextStartedActivityForResult().intent;

            ChangeProductActivity changer = Robolectric.buildActivity(ChangeProductActivity.class, change).setup().get();
            GridView sizes = changer.findViewById(R.id.skuGridview);
            // Position 1 is the second size, L. Its id S2 goes into the changesku request along
            // with the row's cart product C1.
            sizes.getAdapter().getView(1, null, sizes).findViewById(R.id.skuText).performClick();
            changer.findViewById(R.id.ok_button).performClick();
            LocalGateway.await(changer::isFinishing);
            HttpUrl url = LocalGateway.url(LocalGateway.take(server, "action=changesku"));
            assertEquals("changesku", url.queryParameter("action"));
            assertEquals("C1", url.queryParameter("cartproductid"));
            assertEquals("S2", url.queryParameter("skuid"));
            assertEquals(Activity.RESULT_OK, shadowOf(changer).getResultCode());

            // Delivering RESULT_OK to the search with the change intent makes it reload from page
            // 1, and the empty answer empties the list.
            shadowOf(activity).receiveResult(change, Activity.RESULT_OK, null);
            LocalGateway.await(() -> activity.adapter.getCount() == 0);
            assertEquals("1", LocalGateway.url(LocalGateway.take(server, "action=searchorder")).queryParameter("pageno"));
        }
    }

    @Test
    public void aConfirmedCancelShowsTheItemsCancelState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // shangpinzhuangtai 1 with thirdlevelid T1 gives the row a cancel action; the second
            // answer's approveDesc becomes the item's cancel state.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O100\",\"productNameDesc\":\"连衣裙\","
                    + "\"thirdlevelid\":\"T1\",\"shangpinzhuangtai\":1}]}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"approveDesc\":\"取消审核中\"}}"));
            SearchAllOrderActivity activity = search(app);
            // The action asks for confirmation in an AlertDialog, and its positive button sends
            // the cancel for T1.
            firstRow(activity).findViewById(R.id.order_product_action).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LocalGateway.await(() -> "取消审核中".equals(activity.adapter.getItem(0).getCancelState()));
            // The cancel goes to a path ending in the item's thirdlevelid.
            LocalGateway.take(server, "/approve/cancel/T1");
            TextView state = firstRow(activity).findViewById(R.id.tv_after_sale_status);
            assertEquals("取消审核中", state.getText().toString());
        }
    }

    @Test
    public void aRefreshedRowDropsTheCardOfTheItemBefore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A virtual item with extrainfo shows its card text; after a refresh the row at
            // position 0 binds a plain item and has to hide that text.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O100\",\"productNameDesc\":\"礼品卡\","
                    + "\"isvirtual\":1,\"extrainfo\":\"卡号 8801\",\"shangpinzhuangtai\":2}]}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[{\"orderid\":\"O200\",\"productNameDesc\":\"连衣裙\","
                    + "\"shangpinzhuangtai\":3}]}"));
            SearchAllOrderActivity activity = search(app);
            assertEquals(View.VISIBLE, firstRow(activity).findViewById(R.id.extrainfo_text).getVisibility());
            // onRefresh asks again, and the second queued answer replaces the row.
            activity.onRefresh();
            LocalGateway.await(() -> activity.adapter.getCount() == 1 && "O200".equals(activity.adapter.getItem(0).getOrderid()));
            // The row now binds O200, which has no extrainfo, so the card text is hidden rather
            // than left over from O100.
            assertEquals(View.GONE, firstRow(activity).findViewById(R.id.extrainfo_text).getVisibility());
        }
    }
}
