/*
 * Tests the linked-accounts screen in list mode (the isList extra) and in apply mode. The
 * before-hook gives each test a new MockWebServer and the signed-in user u9 / D9, and the
 * after-hook shuts that server down. Each test either queues bodies for the list fetch or sets a
 * dispatcher that answers by the action query parameter. It then builds the activity and waits
 * with LocalGateway.await for the adapter or the screen to change, because answers arrive off the
 * main thread. The recorded URLs show which actions were asked for and in what order.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AssociatedMemberInfo;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.MemberSale;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.UserInfo;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Linked accounts: the list shows a month's linked accounts, each with its name and level, and the
 * performance totals, and scrolling to the end of a full page adds the next page, asked for again
 * if it failed; applying (terms ticked, the main account's number and its code) links the account
 * and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AssociatedAccountActivityTest {

    // Shared by the hooks and the tests; the before-hook replaces both for each test.
    private Application app;
    private MockWebServer server;

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalGateway.start(app);
        // Userid u9 is what the link request must send as shadowUserid.
        UserInfo me = new UserInfo();
        me.setUserid("u9");
        me.setYonghubianhao("D9");
        App.getAppConfig().setUserInfo(me);
    }

    // After the gateway is cleared and the server shut down, idling the main looper runs the
    // main-thread work this test left pending, so it does not run during the next test.
    @After
    public void clear() throws Exception {
        LocalGateway.clear();
        server.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Reads from whichever dialog was shown last, so each call sees the current dialog rather than
    // one saved earlier.
    private static <T extends android.view.View> T inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    // The sales figures are in cents: 12345 shows as 123.45 and the sum 12845 as 128.45. Level 2
    // shows as VIP2, and level 0 has its own text.
    @Test
    public void listShowsTheMonthsLinkedAccountsAndTotals() throws Exception {
        MemberSale sale = new MemberSale();
        sale.setAccountSale(12345);
        sale.setShadowSales(500);
        sale.setAccountAndShadowSum(12845);
        App.getAppConfig().setMembersale(sale);
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                + "{\"id\":\"a1\",\"daigouId\":\"D1\",\"username\":\"Ann\",\"memberLevel\":\"2\"},"
                + "{\"id\":\"a2\",\"daigouId\":\"D2\",\"username\":\"Bo\",\"memberLevel\":\"0\"}]}}"));
        AssociatedAccountActivity screen = Robolectric.buildActivity(AssociatedAccountActivity.class,
                new Intent(app, AssociatedAccountActivity.class).putExtra("isList", true)).setup().get();
        LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) screen.recyclerView.getRecyclerView().getAdapter()).getCount() == 2);

        // The list request carries the current month as yyyy-MM; the test formats today's date the
        // same way to compare.
        HttpUrl asked = LocalGateway.url(LocalGateway.take(server, "action=accountShadowList"));
        assertEquals("accountShadowList", asked.queryParameter("action"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()), asked.queryParameter("month"));
        assertEquals("主账号业绩:     ¥ 123.45", screen.mainAccountPerformance.getText().toString());
        assertEquals("总销营业额:     ¥ 128.45", screen.totalAccountPerformance.getText().toString());
        RecyclerView rows = screen.recyclerView.getRecyclerView();
        // Measure and layout create the row views, and a 1080 by 1920 box holds both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.user_name_text)).getText().toString());
        assertEquals("VIP2", ((TextView) rows.getChildAt(0).findViewById(R.id.user_vip_level)).getText().toString());
        assertEquals("实习爱豆", ((TextView) rows.getChildAt(1).findViewById(R.id.user_vip_level)).getText().toString());
    }

    // Page 1 is full at 12 rows, so reaching its end asks for page 2. The first page-2 request
    // gets a 500 and the list stays at 12. onLoadMore then asks again, and the single row p2-0
    // brings the count to 13.
    @Test
    public void scrollingToTheEndOfAFullPageAddsTheNextPageAskedForAgainIfItFailed() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                // Every request is answered, but only list requests are recorded, so pages holds
                // the list pages in the order they were asked for.
                String page = url.queryParameter("pageno");
                if ("accountShadowList".equals(url.queryParameter("action"))) {
                    pages.add(page);
                }
                // True only when the newest recorded page is the first 2. For [1, 2], indexOf
                // gives 1 and size - 1 is 1, so the request fails. For [1, 2, 2], indexOf gives 1
                // but size - 1 is 2, so it succeeds.
                if ("2".equals(page) && pages.indexOf("2") == pages.size() - 1) {
                    return new MockResponse().setResponseCode(500);
                }
                StringBuilder rows = new StringBuilder();
                // Page 2 gets one row and every other page twelve. Ids are p, the page, a dash and
                // the index, so the row added after the retry is p2-0.
                for (int i = 0; i < ("2".equals(page) ? 1 : 12); i++) {
                    rows.append(i == 0 ? "" : ",").append("{\"id\":\"p").append(page).append('-').append(i).append("\",\"memberLevel\":\"0\"}");
                }
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + rows + "]}}");
            }
        });
        AssociatedAccountActivity screen = Robolectric.buildActivity(AssociatedAccountActivity.class,
                new Intent(app, AssociatedAccountActivity.class).putExtra("isList", true)).setup().get();
        RecyclerView rows = screen.recyclerView.getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
        LocalGateway.await(() -> adapter.getCount() == 12);
        rows.measure(0, 0);
        // The box is tall enough to lay out every row; the list then reaches its end, which starts
        // the page-2 load.
        rows.layout(0, 0, 1080, 100000);
        // Waits until page 2 has been asked for and its failed answer has left the item count at
        // 12.
        LocalGateway.await(() -> pages.contains("2") && adapter.getItemCount() == 12);
        // Asks for page 2 a second time; the dispatcher now answers it.
        screen.onLoadMore();
        LocalGateway.await(() -> adapter.getCount() == 13);
        // subList(0, 3) ignores any later requests and checks that the first three were page 1,
        // then page 2 twice.
        assertEquals("[1, 2, 2]", pages.subList(0, 3).toString());
        assertEquals("p2-0", ((AssociatedMemberInfo) adapter.getItem(12)).getId());
    }

    // The terms must be ticked first: a confirm click without the tick leaves the terms dialog
    // showing.
    @Test
    public void applyingLinksTheAccountAndShowsIt() throws Exception {
        AssociatedAccountActivity screen = Robolectric.buildActivity(AssociatedAccountActivity.class).setup().get();
        screen.findViewById(R.id.apply_associated_account).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        inDialog(R.id.input_account_confirm).performClick();
        assertTrue(terms.isShowing());
        ((CheckBox) inDialog(R.id.account_manage_checkbox)).setChecked(true);
        inDialog(R.id.input_account_confirm).performClick();

        // Answered by action: a request left running by an earlier test may reach this server too.
        List<HttpUrl> asked = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                String action = String.valueOf(url.queryParameter("action"));
                asked.add(url);
                // The shadowaccountinfo body has checkstatus 1 and carries userinfo as a JSON
                // string nested inside the JSON.
                return new MockResponse().setBody("existfriend".equals(action) ? "{\"code\":\"200\",\"data\":{\"code\":0}}"
                        : "accountRelevance".equals(action) ? "{\"code\":\"200\",\"data\":{}}"
                        : "shadowaccountinfo".equals(action) ? "{\"code\":\"200\",\"data\":{\"checkstatus\":\"1\","
                                + "\"userinfo\":\"{\\\"username\\\":\\\"Main\\\",\\\"daigouId\\\":\\\"D1\\\",\\\"mobile\\\":\\\"138\\\"}\"}}"
                        : "{}");
            }
        });
        ((EditText) inDialog(R.id.input_nickname_edittext)).setText("D1");
        ((EditText) inDialog(R.id.input_code_edittext)).setText("5678");
        inDialog(R.id.input_account_confirm).performClick();
        LocalGateway.await(screen::isFinishing);
        List<String> actions = new ArrayList<>();
        for (HttpUrl url : asked) {
            actions.add(url.queryParameter("action"));
        }
        // The action list is the failure message; existfriend must come before accountRelevance.
        assertTrue(actions.toString(), actions.indexOf("existfriend") >= 0
                && actions.indexOf("existfriend") < actions.indexOf("accountRelevance"));
        HttpUrl link = asked.get(actions.indexOf("accountRelevance"));
        // mainDaigouid is the number typed in, and shadowUserid is the before-hook user's id.
        assertEquals("D1", link.queryParameter("mainDaigouid"));
        assertEquals("u9", link.queryParameter("shadowUserid"));

        // Finishing the apply screen starts the account page. That page asks for shadowaccountinfo
        // and shows the reviewed state and the D1 number from the userinfo string.
        Intent mine = shadowOf(screen).getNextStartedActivity();
        MyAssociatedAccountActivity account = Robolectric.buildActivity(MyAssociatedAccountActivity.class, mine).setup().get();
        TextView state = account.findViewById(R.id.associated_account_state);
        LocalGateway.await(() -> "已审核".contentEquals(state.getText()));
        assertEquals("爱豆编号: D1", ((TextView) account.findViewById(R.id.associated_account_daigou_code)).getText().toString());
    }

    // Puts one member target, level 2 with minimum sale 100, into the shared app config; a row
    // with usershadow 0 must then show the awaiting-review text.
    @Test
    public void anAccountAwaitingReviewShowsItsBadge() throws Exception {
        MemberUserInfo member = new MemberUserInfo();
        // MemberTargetBean is an inner class, so it is created through the member instance.
        MemberUserInfo.MemberTargetBean target = member.new MemberTargetBean();
        target.setViplevel(2);
        target.setMinsale(100);
        member.setMemberTarget(new ArrayList<>(java.util.Collections.singletonList(target)));
        App.getAppConfig().setMemberUserInfo(member);
        try {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                    + "{\"id\":\"a1\",\"daigouId\":\"D1\",\"username\":\"Ann\",\"memberLevel\":\"2\",\"usershadow\":0}]}}"));
            AssociatedAccountActivity screen = Robolectric.buildActivity(AssociatedAccountActivity.class,
                    new Intent(app, AssociatedAccountActivity.class).putExtra("isList", true)).setup().get();
            RecyclerView rows = screen.recyclerView.getRecyclerView();
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() == 1);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            assertEquals("关联审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.item_team_money)).getText().toString());
        } finally {
            // Reset in finally, so this member info does not stay in the app config for later
            // tests even when an assertion fails.
            App.getAppConfig().setMemberUserInfo(null);
        }
    }
}
