/*
 * Drives the income activity and the award detail activity against a local MockWebServer, then
 * checks the text the screens build from its answers. Each dispatcher picks its answer by the
 * request's path or query. Each test opens the server with LocalGateway.start inside
 * try-with-resources, which shuts the server at the test's end, and the @After method calls
 * LocalGateway.clear. Money arrives in cents and shows in yuan with two decimals, so 12345 becomes
 * 123.45. The income screen is reached through its router, so the activity reads the intent the
 * router builds.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.RealAwardAdapter;
import com.prirofen.akapp.activity.realauth.InputAuthRealNameActivity;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older income screen (/com.prirofen.akapp.activity.realawardactivity): the totals in cents under
 * their labels, the unclaimed rewards row that opens the real-name check, and the first tab's
 * income rows from a local server; an end date picked before a start date is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.tencent.mm.opensdk"})
public class RealAwardActivityTest {

    // Runs after every test, whether it passed or failed, so what LocalGateway.start set up does
    // not carry into the next test.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theIncomeScreenShowsTheTotalsAndRowsAndWantsAStartDateFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // HttpConfig is set up for this application before the activity sends its first
            // request.
            HttpConfig.init(app);
            App.getAppConfig().setUserInfo(new UserInfo()); // not yet verified (identityflag 0)
            // The dispatcher picks the data by path suffix and wraps it in the envelope the app
            // reads (code "200", success true). Any other path gets an empty object, so unrelated
            // requests still succeed.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // incomeList gives two rows: a type 1 sale of 1234 cents with order fields,
                    // and a type 2 bonus of 50 cents with none.
                    String data = path.endsWith("/rewardSummary") ? "{\"rewardNum\":2,\"totalRewardMoney\":\"500\"}"
                            : path.endsWith("/incomeSummary") ? "{\"total\":\"12345\",\"earnings\":\"2000\",\"reward\":\"345\"}"
                            : path.endsWith("/incomeList") ? "[{\"type\":1,\"activityName\":\"Sale A\",\"itemCount\":\"2\",\"orderNo\":\"N1\","
                                    + "\"amount\":1234,\"addDate\":\"2026-12-01 10:00\"},{\"type\":2,\"activityName\":\"Bonus B\",\"amount\":50}]" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            // Started through the router and rebuilt from the intent it started, so the activity
            // reads exactly the extras the router puts in.
            RealAwardActivityRouter.builder().build().start(app);
            RealAwardActivity activity = Robolectric.buildActivity(RealAwardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The income list lives in the view pager's first page, so it is found through the
            // pager rather than the activity's root.
            RecyclerView list = ((EasyRecyclerView) activity.viewPager.findViewById(R.id.recyclerView)).getRecyclerView();
            // The totals and the rows come from separate requests that can finish in any order, so
            // the wait covers both: 12345 cents shows as 123.45 and the list holds the two rows.
            LocalGateway.await(() -> "123.45".contentEquals(activity.award_total_money.getText())
                    && ((RealAwardAdapter) list.getAdapter()).getCount() == 2);
            // Each summary field is divided by 100 and shown with two decimals: earnings 2000
            // gives 20.00, reward 345 gives 3.45 and totalRewardMoney 500 gives 5.00. The title
            // counts rewardNum 2.
            assertEquals("20.00", activity.tv_make_money.getText().toString());
            assertEquals("3.45", activity.tv_bonus.getText().toString());
            assertEquals("5.00", activity.tv_reward_amount.getText().toString());
            assertEquals("待领取奖励2个", activity.tv_title_amount.getText().toString());
            assertEquals("省赚(元) ?", ((TextView) activity.findViewById(R.id.tv_make_money_help)).getText().toString());
            // The reward amount's direct parent is the uncertified row, so the click below lands
            // on the row that holds the amount.
            assertSame(activity.ll_uncertified, activity.tv_reward_amount.getParent());
            // With the user's identity flag at 0, the tap opens the real-name input screen.
            activity.ll_uncertified.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets the next tap through the click debounce
            assertEquals(InputAuthRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The list is measured and laid out at 1080 by 1920 so its rows exist as children to
            // read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View row = list.getChildAt(0);
            // Type 1 takes the sales income label, and the amount 1234 cents gets a plus sign and
            // two decimals.
            assertEquals("省赚收入", ((TextView) row.findViewById(R.id.tv_income_type)).getText().toString());
            assertEquals("+12.34", ((TextView) row.findViewById(R.id.tv_amount_money)).getText().toString());
            assertEquals("奖金发放", ((TextView) list.getChildAt(1).findViewById(R.id.tv_income_type)).getText().toString());

            // Tapping the end date and confirming the picker with no start date chosen is refused
            // with a toast. The toast's text is read from its own text view.
            activity.viewPager.findViewById(R.id.tv_end_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请先选择开始时间", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
        }
    }

    @Test
    public void comingBackToAPagedTabListsItsFirstPageAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    StringBuilder rows = new StringBuilder();
                    if (url.encodedPath().endsWith("/incomeList")) {
                        // a full first page, then a last page of one
                        for (int i = "1".equals(url.queryParameter("pageNo")) ? 20 : 1; i > 0; i--) {
                            rows.append(rows.length() == 0 ? "" : ",").append("{\"type\":1,\"activityName\":\"Sale\",\"amount\":1}");
                        }
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":[" + rows + "]}");
                }
            });
            RealAwardActivityRouter.builder().build().start(app);
            RealAwardActivity activity = Robolectric.buildActivity(RealAwardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = ((EasyRecyclerView) activity.viewPager.findViewById(R.id.recyclerView)).getRecyclerView();
            RealAwardAdapter rows = (RealAwardAdapter) list.getAdapter();
            // A full first page of 20 rows makes the adapter expect more.
            LocalGateway.await(() -> rows.getCount() == 20);
            // the end of the list shows, and the next page comes
            list.measure(0, 0);
            // A height of 100000 pixels puts all 20 rows on screen at once, so the list's end is
            // reached; page 2's single row makes 21.
            list.layout(0, 0, 1080, 100000);
            LocalGateway.await(() -> rows.getCount() == 21);

            // Leaving for the second tab and coming back reloads the first tab from page 1. The
            // reload replaces the rows rather than adding to them, so the count is 20, not 21 or
            // 41.
            activity.viewPager.setCurrentItem(1);
            activity.viewPager.setCurrentItem(0);
            LocalGateway.await(() -> rows.getCount() == 20);
        }
    }

    @Test
    public void aRewardCountWithoutItsMoneyShowsZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    boolean summary = LocalGateway.url(request).encodedPath().endsWith("/rewardSummary");
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + (summary ? "{\"rewardNum\":2}" : "{}") + "}");
                }
            });
            RealAwardActivityRouter.builder().build().start(app);
            RealAwardActivity activity = Robolectric.buildActivity(RealAwardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The missing money shows as 0.00 while the count still fills the title.
            LocalGateway.await(() -> "0.00".contentEquals(activity.tv_reward_amount.getText()));
            assertEquals("待领取奖励2个", activity.tv_title_amount.getText().toString());
        }
    }

    @Test
    public void theAwardDetailShowsTheRuleAndItsOrders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only a request whose ruleId query is R1 gets the rule, so a filled screen
                    // shows that the intent's ruleId extra went into the request.
                    boolean asked = "R1".equals(LocalGateway.url(request).queryParameter("ruleId"));
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + (asked ? "{\"rebateMoney\":12345,\"name\":\"Rule one\","
                            + "\"orderRebates\":[{\"orderId\":\"A1\",\"brandName\":\"Brand A\",\"orderTime\":\"2026-12-01 10:00:00\"},"
                            + "{\"orderId\":\"A2\",\"brandName\":\"Brand B\",\"orderTime\":\"2026-12-02 10:00:00\"}]}" : "{}") + "}");
                }
            });
            // Built straight from an intent carrying the ruleId extra, without a router.
            RealAwardDetailActivity activity = Robolectric.buildActivity(RealAwardDetailActivity.class,
                    new Intent(app, RealAwardDetailActivity.class).putExtra("ruleId", "R1")).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            // rebateMoney 12345 cents shows as 123.45 in the total line.
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("返利总金额: 123.45元", activity.account_detail_money.getText().toString());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The second row carries A2, so the orders keep the order the server sent.
            assertEquals("订单号: A2", ((TextView) list.getChildAt(1).findViewById(R.id.award_detail_order_number)).getText().toString());
        }
    }
}
