/*
 * Checks the merchant bill screen under Robolectric against a mock server whose dispatcher answers
 * according to each request's action and query values. The first test starts on the logistics
 * search screen and lays out its list of found notes by hand so that a row's detail view can be
 * clicked. It then takes the recorded bill intent, builds the bill screen from it and waits for
 * the products. The second test builds the bill screen directly from a parsed MerchBill and holds
 * the adorderids answer on a latch until the list has been laid out once. It then taps a note in
 * the head's nested list and waits for that note's products to replace the list.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.logistics.LogisticsOrderSearchActivity;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.MerchBill;
import com.alibaba.fastjson.JSON;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.EasyRecyclerView;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import okhttp3.HttpUrl;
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
 * The logistics search lists the delivery notes found; a note's detail opens the merchant bill,
 * which lists the note's products; with more than two notes the bill's head lists them, and a
 * tapped note's products replace the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class MerchBillActivityTest {

    // Runs after each test, so the gateway that LocalGateway.start set up does not carry into the
    // next test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    /** The local server, answering each request with the data the given function makes of its action and url. */
    private static MockWebServer serve(Application app, BiFunction<String, HttpUrl, String> data) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        // HttpConfig is set up with the application once the gateway is running, before any screen
        // that sends requests is built.
        HttpConfig.init(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                // Every answer uses the same envelope with code 200 and success true, and only the
                // data part varies; a request with no action becomes the string "null" through
                // String.valueOf, matches no branch and gets "{}".
                return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":"
                        + data.apply(String.valueOf(url.queryParameter("action")), url) + "}");
            }
        });
        return server;
    }

    @Test
    public void aFoundDeliveryNoteOpensItsBillWithItsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = serve(app, (action, url) -> {
                // Any request not matched below gets an empty object as its data, so the screens'
                // other calls still succeed.
                String data = "{}";
                // For the SF1 search the answer holds two notes, A1 and A2, on the same sale L1;
                // the test waits for both before it lays out the list.
                if (action.equals("searchlogistics") && "SF1".equals(url.queryParameter("searchvalue"))) {
                    data = "{\"adorderids\":[{\"adorderid\":\"A1\",\"liveid\":\"L1\",\"pinpai\":\"Oak\",\"wuliuhao\":\"SF1\","
                            + "\"actendtime\":\"2026-12-31 10:00:00\"},{\"adorderid\":\"A2\",\"liveid\":\"L1\",\"pinpai\":\"Oak\","
                            + "\"wuliuhao\":\"SF1\",\"actendtime\":\"2026-12-31 10:00:00\"}]}";
                } else if (action.equals("billproducts") && "L1".equals(url.queryParameter("liveid"))) {
                    // Products are looked up by liveid L1 and come back as two products, so the
                    // bill screen built from A1's intent must show both, with C2 second.
                    data = "{\"wuliuhao\":\"SF1\",\"products\":[{\"orderid\":\"O1\",\"cartproductid\":\"C1\",\"productNameDesc\":\"Shirt\"},"
                            + "{\"orderid\":\"O2\",\"cartproductid\":\"C2\",\"productNameDesc\":\"Coat\"}]}";
                } else if (action.equals("adorderids")) {
                    // A single note, so this bill's head has fewer than the three notes the other
                    // test gives it.
                    data = "{\"adorderids\":[{\"adorderid\":\"A1\"}]}";
                }
                return data;
            })) {
            // searchFiled 1 with the value SF1 is the pair for which the dispatcher returns two
            // notes.
            Intent search = new Intent(app, LogisticsOrderSearchActivity.class).putExtra("searchValue", "SF1").putExtra("searchFiled", 1);
            LogisticsOrderSearchActivity found = Robolectric.buildActivity(LogisticsOrderSearchActivity.class, search).setup().get();
            RecyclerView notes = ((EasyRecyclerView) found.findViewById(R.id.recyclerView)).getRecyclerView();
            // At least two rows must have arrived before layout, otherwise getChildAt(0) below has
            // nothing to click.
            LocalGateway.await(() -> notes.getAdapter().getItemCount() >= 2);
            // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its row
            // views; without this step the list has no children to read.
            notes.measure(0, 0);
            notes.layout(0, 0, 1080, 1920);
            notes.getChildAt(0).findViewById(R.id.logistics_detail_ll).performClick();
            // The shadow application records the started intent instead of launching it, so the
            // test builds the bill activity from that intent itself.
            Intent bill = shadowOf(app).getNextStartedActivity();
            assertEquals(MerchBillActivity.class.getName(), bill.getComponent().getClassName());
            // The first row's note, A1, is the one the intent carries as its serializable
            // MerchBill.
            assertEquals("A1", ((MerchBill) bill.getSerializableExtra("merchBill")).getAdorderid());

            MerchBillActivity billScreen = Robolectric.buildActivity(MerchBillActivity.class, bill).setup().get();
            // Waits for the billproducts answer for sale L1, which holds two products.
            LocalGateway.await(() -> billScreen.orderProductAdapter.getCount() == 2);
            assertEquals("C2", billScreen.orderProductAdapter.getItem(1).getCartproductid());
        }
    }

    @Test
    public void aTappedDeliveryNoteListsItsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // If the latch were never counted down, the dispatcher would wait five seconds and then
        // answer anyway.
        CountDownLatch headShown = new CountDownLatch(1);
        try (MockWebServer server = serve(app, (action, url) -> {
                String data = "{}";
                if (action.equals("adorderids")) {
                    // The head lists the notes it is shown with: they come once it is.
                    Uninterruptibles.awaitUninterruptibly(headShown, 5, TimeUnit.SECONDS);
                    // Three notes, more than two, so the head is expected to show its list of
                    // notes.
                    data = "{\"adorderids\":[{\"adorderid\":\"A1\",\"shouhuoren\":\"Li\"},{\"adorderid\":\"A2\",\"shouhuoren\":\"Wang\"},"
                            + "{\"adorderid\":\"A3\",\"shouhuoren\":\"Zhao\"}]}";
                } else if (action.equals("billproducts")) {
                    // Note A2 has a single product, C9; any other adorderid, including the bill's
                    // own A1, gets the two products C1 and C2.
                    data = "A2".equals(url.queryParameter("adorderid")) ? "{\"products\":[{\"cartproductid\":\"C9\",\"productNameDesc\":\"Scarf\"}]}"
                            : "{\"products\":[{\"cartproductid\":\"C1\",\"productNameDesc\":\"Shirt\"},{\"cartproductid\":\"C2\",\"productNameDesc\":\"Coat\"}]}";
                }
                return data;
            })) {
            // The bill is parsed from JSON and names note A1 on sale L1, so the first products
            // loaded are C1 and C2.
            MerchBill bill = JSON.parseObject("{\"adorderid\":\"A1\",\"liveid\":\"L1\",\"pinpaiming\":\"Oak\"}", MerchBill.class);
            MerchBillActivity billScreen = Robolectric.buildActivity(MerchBillActivity.class,
                    new Intent(app, MerchBillActivity.class).putExtra("merchBill", bill)).setup().get();
            RecyclerView list = ((EasyRecyclerView) billScreen.findViewById(R.id.recyclerView)).getRecyclerView();
            list.measure(0, 0);
            // The tall layout gives the head and the product rows below it room to be created as
            // children.
            list.layout(0, 0, 1080, 4000);
            // Counted down only after this first layout, which lets the held adorderids request
            // answer.
            headShown.countDown();
            // Waits both for the note adapter to exist and for A1's two products to be loaded.
            LocalGateway.await(() -> billScreen.adOrderAdapter != null && billScreen.orderProductAdapter.getCount() == 2);
            // Laid out again so the head, now bound to three notes, and its nested list have
            // children to read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            View head = list.getChildAt(0);
            // The more_adorderid_rl view being visible means the head shows its list of notes.
            assertEquals(View.VISIBLE, head.findViewById(R.id.more_adorderid_rl).getVisibility());
            RecyclerView notes = head.findViewById(R.id.ad_recycleview);
            // Child index 2 is the row the test expects for A2, and the name check on the next
            // line confirms it before the tap.
            View second = notes.getChildAt(2);
            assertEquals("Wang", ((TextView) second.findViewById(R.id.order_name)).getText().toString());
            second.findViewById(R.id.order_ll).performClick();
            // A2's single product replaces the two, so the count drops to 1 with C9 first.
            LocalGateway.await(() -> billScreen.orderProductAdapter.getCount() == 1);
            assertEquals("C9", billScreen.orderProductAdapter.getItem(0).getCartproductid());
        }
    }
}
