/*
 * Tests the merchant bill search screen, which is started through its router and then built by
 * Robolectric from the recorded intent. The dispatcher answers with two products only for a
 * searchproduct request with liveid L1 and keyword dress, and it counts those requests. Once the
 * search has filled the adapter, an empty scan result handed to onActivityResult must leave the
 * text, the request count and the list as they were.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.MerchBill;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicInteger;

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
 * The merchant bill's product search (/com.prirofen.akapp.activity.merchbillsearchactivity) lists
 * the sale's products matching the typed word; an empty scan leaves the search as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.tencent.mm.opensdk"})
public class MerchBillSearchActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheMatchingProductsAndIgnoresAnEmptyScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An AtomicInteger is used because the dispatcher runs on the mock server's thread while
        // the test reads the count on its own thread.
        AtomicInteger searches = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    // A request counts as the search only when the action, the sale and the
                    // keyword all match; any other request gets an empty list.
                    boolean asked = "searchproduct".equals(url.queryParameter("action")) && "L1".equals(url.queryParameter("liveid"))
                            && "dress".equals(url.queryParameter("keyword"));
                    if (asked) {
                        searches.incrementAndGet();
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + (asked
                            ? "{\"orderid\":\"O1\",\"productNameDesc\":\"连衣裙 红色\",\"cartproductid\":\"C1\"},"
                            + "{\"orderid\":\"O2\",\"productNameDesc\":\"衬衫 白色\",\"cartproductid\":\"C2\"}" : "") + "]}}");
                }
            });
            MerchBill bill = new MerchBill();
            bill.setLiveid("L1");
            bill.setAftersaletimeshuzi("0");
            // The router builds the intent and starts it on the application; the shadow keeps that
            // intent, and the activity is built from it on the next line.
            MerchBillSearchActivityRouter.newBuilder().withLiveId("L1").withType(2)
                    .withSelectedIds(new ADorderIds()).withMerchBill(bill).build().start(app);
            MerchBillSearchActivity activity = Robolectric.buildActivity(MerchBillSearchActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();

            activity.searchEdit.setText("dress");
            // onEditorAction is called directly with the search action and no key event, as the
            // keyboard's search key would call it.
            activity.onEditorAction(activity.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
            // Two items mean the matching answer has been bound; C2 is expected second because
            // that is its place in the answer.
            LocalGateway.await(() -> activity.adapter.getCount() == 2);
            assertEquals("C2", activity.adapter.getItem(1).getCartproductid());

            // Hands the screen a scan result whose text is empty.
            activity.onActivityResult(1010, 101, new Intent().putExtra("result", ""));
            // The word is still dress, there is still one search and there are still two items, so
            // the empty result neither replaced the word nor searched again.
            assertEquals("dress", activity.searchEdit.getText().toString());
            assertEquals(1, searches.get());
            assertEquals(2, activity.adapter.getCount());
        }
    }
}
