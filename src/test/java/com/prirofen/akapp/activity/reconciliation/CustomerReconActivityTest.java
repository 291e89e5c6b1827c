/*
 * Opens the reconciliation screen through the Rudolph router and builds it from the intent the
 * router started. The gateway answers each statement request with the same two-sale list. The
 * first test walks the month query, a day range set on the drawer's date wheels, a brand search,
 * the chosen sale's detail screen with its paging, the bill download and a refresh. The second
 * test reads one item of the year wheel. Each answer is queued before the step that sends its
 * request, since the queue serves answers in arrival order.
 */
package com.prirofen.akapp.activity.reconciliation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.StateMentActivity;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import cn.altavik.android.rudolph.Rudolph;

import java.util.Calendar;
import java.util.Locale;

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

/**
 * Customer reconciliation (/toolRecord): the month's statement lists its sales, the drawer asks a
 * statement of days, a sale found by its brand name lists its products and its statement opens;
 * its head hides when a refresh finds no product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class CustomerReconActivityTest {

    @After
    public void clearProxy() {
        // lets ButterKnife's debounced clicks through again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        LocalGateway.clear();
    }

    // Statement answer with two sales, L1 and L2, under different brand names. It is queued once
    // for the month query and again for the day query.
    private static final String LIVES = "{\"code\":\"200\",\"data\":{\"list\":["
            + "{\"liveid\":\"L1\",\"pinpaiming\":\"品牌甲\"},{\"liveid\":\"L2\",\"pinpaiming\":\"品牌乙\"}]}}";

    @Test
    public void aStatementsSaleListsItsProductsAndOpensItsStatement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody(LIVES));
            Rudolph.builder("/toolRecord").build().open(app);
            CustomerReconActivity recon = Robolectric.buildActivity(CustomerReconActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The month query goes out while the screen is set up, so it is already recorded when
            // taken here.
            HttpUrl month = LocalGateway.url(LocalGateway.take(server, "action=getStatementOfAccount"));
            assertEquals("getStatementOfAccount", month.queryParameter("action"));
            // %tY/%<tm reads year and two-digit month from the same Calendar, so the month
            // parameter must be zero-padded. In March the expected text ends in /03.
            assertEquals(String.format(Locale.CHINA, "%tY/%<tm", Calendar.getInstance()),
                    month.queryParameter("year") + "/" + month.queryParameter("month"));
            RecyclerView lives = recon.live_recyclerView.getRecyclerView();
            // The list is filled after the answer arrives off the main thread, hence the wait for
            // both sales.
            LocalGateway.await(() -> lives.getAdapter().getItemCount() == 2);

            // Opens the start-date picker. The same year, month and day wheels serve the start and
            // end pickers and are read when sure_btn is pressed.
            recon.down_by_day_tv.performClick();
            // A year's item index is the year minus 1920, the wheel's first year, as the second
            // test confirms: item 104 is 2024.
            recon.year.setCurrentItem(2024 - 1920);
            recon.month.setCurrentItem(1);
            // Month and day items are zero-based, so month 1 is February and day 30 would be the
            // 31st. The expected start is 2024-02-29, so a day past the month's end lands on its
            // last day.
            recon.day.setCurrentItem(30);
            recon.sure_btn.performClick();
            recon.tv_select_end_time.performClick();
            // Lets the end picker's opening run on the main thread before its wheels are set.
            shadowOf(Looper.getMainLooper()).idle();
            recon.year.setCurrentItem(2024 - 1920);
            recon.month.setCurrentItem(2);
            recon.day.setCurrentItem(9);
            recon.sure_btn.performClick();
            // The second statement answer is queued before confirm, because confirm sends the day
            // query.
            server.enqueue(new MockResponse().setBody(LIVES));
            recon.findViewById(com.prirofen.akapp.R.id.btn_select_confirm).performClick();
            HttpUrl days = LocalGateway.url(LocalGateway.take(server, "action=getStatementOfAccount"));
            assertEquals("2024-02-29", days.queryParameter("startTime"));
            assertEquals("2024-03-10", days.queryParameter("endTime"));
            LocalGateway.await(() -> "2024-02-29 至 2024-03-10".equals(recon.choose_activity_tv.getText().toString()));

            // The search has no queued answer and no wait, and the count is checked at once. The
            // filter therefore works on the list already loaded, leaving only sale L2.
            recon.search_pop_edit.setText("乙");
            recon.tv_search.performClick();
            assertEquals(1, lives.getAdapter().getItemCount());
            // A RecyclerView has no child views until it is measured and laid out, so without
            // these two calls getChildAt(0) would return null.
            lives.measure(0, 0);
            lives.layout(0, 0, 1000, 1000);
            lives.getChildAt(0).performClick();

            // Queued before the detail screen is built, so its first product page is answered with
            // one product.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                    + "{\"desc\":\"外套 尺码:L 款式:长款\",\"sku\":{\"chima\":\"L\",\"barcode\":\"B1\"}}]}}"));
            CustomerReconDetailActivity detail = Robolectric.buildActivity(CustomerReconDetailActivity.class,
                    shadowOf(recon).getNextStartedActivity()).setup().get();
            // The detail asks for the clicked sale, L2, the only one left after the search.
            assertEquals("L2", LocalGateway.url(LocalGateway.take(server, "liveid=")).queryParameter("liveid"));
            RecyclerView products = detail.recyclerView.getRecyclerView();
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) products.getAdapter()).getCount() == 1);
            // Answer for the second page, which the detail asks for after the first page arrives.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[]}}"));
            // The second page request carries pageno 2, counting from 1.
            assertEquals("2", LocalGateway.url(LocalGateway.take(server, "pageno=")).queryParameter("pageno"));

            // The bill link answer uses the success/data form rather than code 200.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"fileurl\":\"http://127.0.0.1/bill.xlsx\"}}"));
            detail.download_bill_text.performClick();
            LocalGateway.take(server, "action=getCheckbillUrl");
            // The statement screen starts only after the link answer arrives. peek waits without
            // removing the intent, so the next get still returns it.
            LocalGateway.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
            Intent statement = shadowOf(detail).getNextStartedActivity();
            assertEquals(StateMentActivity.class.getName(), statement.getComponent().getClassName());
            assertEquals("http://127.0.0.1/bill.xlsx", statement.getStringExtra("url"));

            // A refresh whose first page holds no product hides the sale's head.
            assertTrue(detail.live_name_text.isShown());
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[]}}"));
            // onRefresh is called directly, not through a pull gesture, and is answered by the
            // empty list queued just above.
            detail.onRefresh();
            LocalGateway.await(() -> !detail.live_name_text.isShown());
        }
    }

    @Test
    public void theDrawersDateWheelsShowTheirNumbersAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody(LIVES));
            Rudolph.builder("/toolRecord").build().open(app);
            CustomerReconActivity recon = Robolectric.buildActivity(CustomerReconActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // getItem builds the view for item 104 with no view to reuse. Its text must be the
            // bare year, with nothing appended.
            TextView year = (TextView) recon.year.getViewAdapter().getItem(2024 - 1920, null, recon.year);
            assertEquals("2024", year.getText().toString());
        }
    }
}
