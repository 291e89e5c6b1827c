/*
 * Checks the older sales bill screen and the newer one against a local MockWebServer. Each test
 * installs a Dispatcher rather than a queue, so every request gets an answer whatever order the
 * fragments send them in. Each screen is started through its router, and the Intent that the
 * shadow application records is then built into the activity by Robolectric. The assertions check
 * money scaled by the bill's unit, and the tabs and rows after the lists are laid out by hand. The
 * last test also checks that the month filter hides the start date.
 */
package com.prirofen.akapp.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivityRouter;
import com.prirofen.akapp.business.bill.adapter.SaleContentAdapter;
import com.prirofen.akapp.fragment.bill.SaleBusinessFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.welrerio.common.ShadowMMKV;

import java.time.Duration;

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
 * The sales performance (its route by class name): the day bill's totals from the fund service,
 * scaled by the bill's unit; the screen reads the global config of the manifest's AppContext. The
 * new version (/saleOrder): the performance centre's totals fill the header tabs and each day
 * becomes a row with one cell a tab; the month filter hides the date range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class MySalesBillActivityTest {

    @After
    public void clearProxy() {
        // Clears the gateway after each test, so a closed server is never reused.
        LocalGateway.clear();
    }

    // Reads the text of a TextView found by id under a parent. It throws ClassCastException if the
    // view is not a TextView, and NullPointerException if the id is missing.
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theDayBillShowsItsTotals() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only a type=1 request gets a count of 3; any other gets 9. So seeing 3件
                    // proves the day fragment shows its own answer and not another fragment's.
                    int count = "1".equals(LocalGateway.url(request).queryParameter("type")) ? 3 : 9;
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"unit\":0.01,\"xiaoliangsum\":" + count
                            + ",\"youxiaojinesum\":250,\"youxiaodaigoufeisum\":40,\"SalesList\":[]}}");
                }
            });

            // The router's start is recorded by the shadow application, and getNextStartedActivity
            // pops the Intent it made.
            MySalesBillActivityRouter.builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            MySalesBillActivity activity = Robolectric.buildActivity(MySalesBillActivity.class, intent).setup().get();
            View day = activity.onBillFragment.getView();
            // The wait ends on the day total, so the money fields asserted next come from the same
            // response.
            LocalGateway.await(() -> "3件".contentEquals(text(day, R.id.tv_xiaoliang)));
            // 250 × 0.01 gives ¥2.50, and 40 × 0.01 gives ¥0.40 on the next line.
            assertEquals("¥2.50", text(day, R.id.tv_youxiaojinesum));
            assertEquals("¥0.40", text(day, R.id.tv_youxiaodaigoufeisum));
        }
    }

    @Test
    public void theDayAndMonthRowsUseTheBillsUnit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Every request gets the same bill with unit 0.1, so a row's youxiaojine of
                    // 255 becomes 255 × 0.1 = 25.5, expected as ¥25.50.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"unit\":0.1,\"xiaoliangsum\":2,"
                            + "\"youxiaojinesum\":255,\"youxiaodaigoufeisum\":40,\"SalesList\":[{\"shijian\":\"2026-12\","
                            + "\"xiaoliang\":2,\"youxiaojine\":255,\"youxiaodaigoufei\":40}]}}");
                }
            });

            MySalesBillActivityRouter.builder().build().start(app);
            MySalesBillActivity activity = Robolectric.buildActivity(MySalesBillActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // Switches the pager to the month page before the loop reads the month fragment's list
            // alongside the day fragment's.
            activity.viewPager.setCurrentItem(1);
            for (Fragment bill : new Fragment[] {activity.onBillFragment, activity.monthlyBillFragment}) {
                RecyclerView rows = ((EasyRecyclerView) bill.getView().findViewById(R.id.bill_recyclerView)).getRecyclerView();
                // Each fragment fills its own list from the shared answer, so each list is awaited
                // separately.
                LocalGateway.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 1920);
                // Both the day row and the month row must use the unit and read ¥25.50.
                assertEquals("¥25.50", text(rows.getChildAt(0), R.id.tv_youxiaojine));
            }
        }
    }

    @Test
    public void theDaysSalesFillTheTabsAndRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The new service sends its amounts as strings, and the row's settleSchedule
                    // of -1 is the case checked in the third cell.
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"totalSale\":\"100.00\","
                            + "\"totalProxyMoney\":\"12.00\",\"totalSettleSchedule\":\"50\",\"detailDTOS\":[{\"date\":\"2026-12-01\","
                            + "\"sale\":\"100.00\",\"proxyMoney\":\"12.00\",\"settleSchedule\":\"-1\"}]}}");
                }
            });
            NewMySalesBillActivityRouter.builder().build().start(app);
            NewMySalesBillActivity activity = Robolectric.buildActivity(NewMySalesBillActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // Keeps the first SaleBusinessFragment found. If there is none, page stays null and
            // the findViewById calls below throw.
            View page = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (page == null && fragment instanceof SaleBusinessFragment) {
                    page = fragment.getView();
                }
            }
            RecyclerView tabs = page.findViewById(R.id.rv_sale_tab);
            RecyclerView rows = page.findViewById(R.id.bill_recyclerView);
            // Waits for the three tabs built from the three totals.
            LocalGateway.await(() -> tabs.getAdapter().getItemCount() == 3);
            // Runs main-looper tasks that are posted with delays of up to 200 ms, before the row
            // adapter's data is counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(1, ((SaleContentAdapter) rows.getAdapter()).getData().size());
            tabs.measure(0, 0);
            tabs.layout(0, 0, 1080, 200);
            // The second tab carries the totalProxyMoney total: the name 省赚 and the value 12.00.
            assertEquals("省赚", text(tabs.getChildAt(1), R.id.tv_bill_tab_name));
            assertEquals("12.00", text(tabs.getChildAt(1), R.id.tv_bill_tab_value));
            // totalSettleSchedule of 50 is shown as a progress value of 50%.
            assertEquals("50%", text(tabs.getChildAt(2), R.id.tv_bill_tab_progress_value));
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            View row = rows.getChildAt(0);
            assertEquals("2026-12-01", text(row, R.id.tv_left_time));
            RecyclerView cells = row.findViewById(R.id.rv_item_right);
            assertEquals("100.00", text(cells.getChildAt(0), R.id.tv_inner_content_value));
            // A settleSchedule of -1 shows —— in the row's third cell instead of a percentage.
            assertEquals("——", text(cells.getChildAt(2), R.id.tv_inner_progress_value));

            // The month filter hides the date range with its box.
            assertTrue(page.findViewById(R.id.tv_start_time).isShown());
            // isShown needs the view and every ancestor to be visible, so hiding only the
            // enclosing box still makes it false.
            page.findViewById(R.id.tv_filter_month).performClick();
            assertFalse(page.findViewById(R.id.tv_start_time).isShown());
        }
    }
}
