/*
 * Robolectric tests that show ThreeOrderDialog over a plain FragmentActivity, against the
 * MockWebServer from LocalGateway.start. The dispatcher answers only paths ending in
 * /order/queryThreeOrderList, with a JSON envelope whose data.list holds the orders; every other
 * path gets 404. The first test waits for the first page fragment's view, then checks that its
 * recycler fills and that the recycler sits directly in the refresh view. The second test serves
 * an empty list first, taps the empty placeholder and checks that the second request fills the
 * list.
 */
package com.welrerio.im.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.ui.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat's order dialog lists the order's items the service gives, in its refresh layout (a
 * pull reloads them, the list's end asks for the next page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ThreeOrderDialogTest {

    // Runs after each test, pass or fail, so whatever LocalGateway.start set up in one test is
    // cleared before the next one starts.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheOrdersItemsInItsRefreshLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Try-with-resources closes the MockWebServer when the block ends, even when an await or
        // an assert throws.
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Matching is on the encoded path alone, so query parameters such as the order
                    // number never affect the answer.
                    if (!LocalGateway.url(request).encodedPath().endsWith("/order/queryThreeOrderList")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    // One item, T1, with code 0 and success true; nothing else can fill the list,
                    // so a non-empty adapter means this body was parsed.
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"list\":"
                            + "[{\"threeOrderNo\":\"T1\",\"productName\":\"Wool coat\",\"clickedBehavior\":\"send\"}]}}");
                }
            });
            FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ThreeOrderDialog dialog = ThreeOrderDialog.Companion.getInstance("O1", 1, "erin");
            dialog.show(chat.getSupportFragmentManager(), "order");
            // The dialog creates its page fragments after show, so the first page's view may not
            // exist yet; findViewById on a null view would throw.
            LocalGateway.await(() -> !dialog.getFragments().isEmpty() && dialog.getFragments().get(0).getView() != null);
            View page = dialog.getFragments().get(0).getView();
            RecyclerView items = page.findViewById(R.id.recycler);
            // A count above zero only appears once the served item has reached the adapter.
            LocalGateway.await(() -> items.getAdapter().getItemCount() > 0);
            // assertSame compares identity, so the recycler's direct parent must be the refresh
            // view itself, not some deeper container inside it.
            assertSame(page.findViewById(R.id.refresh), items.getParent());
        }
    }

    @Test
    public void aTapOnTheEmptyPlaceholderAsksAgainAndListsWhatComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts only order-list requests, because the 404 branch returns before incrementAndGet
        // runs.
        AtomicInteger asked = new AtomicInteger();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (!LocalGateway.url(request).encodedPath().endsWith("/order/queryThreeOrderList")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    // The first request gets "[]" and every later one gets the T1 item; for
                    // example, the load on show sees count 1 and the list stays empty, while the
                    // tap's request sees count 2 and gets T1.
                    String list = asked.incrementAndGet() == 1 ? "[]"
                            : "[{\"threeOrderNo\":\"T1\",\"productName\":\"Wool coat\",\"clickedBehavior\":\"send\"}]";
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"list\":" + list + "}}");
                }
            });
            FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ThreeOrderDialog dialog = ThreeOrderDialog.Companion.getInstance("O1", 1, "erin");
            dialog.show(chat.getSupportFragmentManager(), "order");
            LocalGateway.await(() -> !dialog.getFragments().isEmpty() && dialog.getFragments().get(0).getView() != null);
            View page = dialog.getFragments().get(0).getView();
            View empty = page.findViewById(R.id.ll_list_no_data);
            // The empty first answer must make the placeholder visible before it can be tapped.
            LocalGateway.await(() -> empty.getVisibility() == View.VISIBLE);

            // The second request must come from this tap, since nothing else in the test triggers
            // a reload.
            empty.performClick();
            RecyclerView items = page.findViewById(R.id.recycler);
            LocalGateway.await(() -> items.getAdapter().getItemCount() > 0);
            // Exactly two requests: the load on show and the one from the tap. Any further request
            // before this line would make the count 3 and fail.
            assertEquals(2, asked.get());
        }
    }
}
