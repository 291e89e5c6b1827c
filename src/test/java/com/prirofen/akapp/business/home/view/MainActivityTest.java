/*
 * Opens MainActivity through Robolectric against a local MockWebServer and checks what the shell
 * does as it starts: tabs and tab switching, a kept deep link, an empty white list, the skin
 * request, the cart badge, the downgrade message and the grade card. emptyGateway answers every
 * request with null data, and gatewayAnswering does the same except where a given path appears in
 * the request line. Each test stores its controller in shell, so the @After hook can pause, stop
 * and destroy it, clear the gateway and drop the default uncaught exception handler. Asynchronous
 * results are awaited with LocalGateway.await or by idling the main looper.
 */
package com.prirofen.akapp.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.home.view.fragment.HomeRNFragment;
import com.prirofen.akapp.business.home.widget.FootItemView;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.business.material.view.MaterialFragment;
import com.prirofen.akapp.common.gray.GrayService;
import com.prirofen.akapp.router.HomeRouter;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.MemberUserInfo;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's route opens the main shell on its first tab; a tap on a foot item switches the tab.
 * A deep link the start kept is followed once the shell shows; the cart tab shows the cart's count;
 * a member downgraded to VIP0 is told so as the shell shows; a member's new grade is shown in its
 * card, which hides the equities the grade does not give and lists its service equities side by side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class MainActivityTest {

    /** The shell the test opens. */
    private ActivityController<MainActivity> shell;

    @After
    public void clearProxy() {
        // The shell leaves the event bus, which outlives the test: a shell left on it takes the
        // events of the tests after.
        shell.pause().stop().destroy();
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // Answers every request with success and null data, so the shell's calls complete without
    // content.
    private static MockWebServer emptyGateway(Application app) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setBody("{\"success\":true,\"data\":null}");
            }
        });
        return server;
    }

    /** A local server answering the requests whose line holds the path with the data, the others with none. */
    private static MockWebServer gatewayAnswering(Application app, String path, String data) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The match is a substring check on the whole request line, query string included,
                // so a path fragment matches wherever it appears.
                return new MockResponse().setBody("{\"success\":true,\"data\":"
                        + (request.getRequestLine().contains(path) ? data : "null") + "}");
            }
        });
        return server;
    }

    @Test
    public void opensOnFirstTabAndSwitchesOnFootTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = emptyGateway(app)) {
            // Cleared before the shell starts; the tab count below is then compared with
            // getTabsByGray under that same state.
            GrayService.clear();
            Activity start = Robolectric.buildActivity(Activity.class).setup().get();
            // HomeRouter.home only starts an intent; the shadow application records it, and the
            // shell is built from that intent so it receives the route's extras.
            HomeRouter.home(start);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

            shell = Robolectric.buildActivity(MainActivity.class, intent).setup();
            MainActivity main = shell.get();
            // idleFor advances the main looper's clock by 200 ms and runs the delayed posts that
            // fall due in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ViewGroup tabs = main.findViewById(R.id.ll_tab_container);
            assertEquals(HomeTabEnum.getTabsByGray().size(), tabs.getChildCount());
            assertEquals(0, main.footView.getCurrentItem());
            // Tab fragments are tagged "fragment_" followed by the tab's value.
            Fragment first = main.getSupportFragmentManager()
                    .findFragmentByTag("fragment_" + HomeTabEnum.MAIN.getValue());
            assertTrue(first instanceof HomeRNFragment);
            assertTrue(first.isVisible());

            // A click on the child at MATERIAL's index must select foot item 1 and hide the first
            // tab's fragment instead of removing it.
            tabs.getChildAt(HomeTabEnum.getTabIndex(HomeTabEnum.MATERIAL)).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Fragment material = main.getSupportFragmentManager()
                    .findFragmentByTag("fragment_" + HomeTabEnum.MATERIAL.getValue());
            assertTrue(material instanceof MaterialFragment);
            assertTrue(material.isVisible());
            assertEquals(1, main.footView.getCurrentItem());
            assertTrue(first.isHidden());
        }
    }

    @Test
    public void followsTheKeptDeepLinkOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = emptyGateway(app)) {
            // What StartActivity keeps of the link that launched the app.
            AppContext.getInstance().setRouterString("https://127.0.0.1/act/page");
            // setup runs create through resume, and the link is followed during it, so one hybrid
            // page has started and the kept link is emptied by the time setup returns.
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(1, webPagesStarted(app));
            assertEquals("", AppContext.getInstance().getRouterString());

            // A full stop and restart cycle passes through resume again; with the link already
            // emptied, no second page starts.
            shell.pause().stop().restart().start().resume();
            assertEquals(0, webPagesStarted(app));
        }
    }

    // Drains every intent the shadow application recorded, so each call counts only activities
    // started since the previous call. Each hybrid page must carry the link with xid=null and
    // LS=true appended.
    private static int webPagesStarted(Application app) {
        int count = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null
                    && MXHybridActivity.class.getName().equals(next.getComponent().getClassName())) {
                assertEquals("https://127.0.0.1/act/page?xid=null&LS=true", next.getStringExtra("arg_url"));
                count++;
            }
        }
        return count;
    }

    @Test
    public void anEmptyWhiteListLeavesTheShellRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the feature status request gets data, an empty list; every other request gets null.
        try (MockWebServer server = gatewayAnswering(app, "/api/entrance/feature/status", "{\"list\":[]}")) {
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            LocalGateway.take(server, "/api/entrance/feature/status");
            // once the calls are done their answers wait on the main looper, which await runs
            LocalGateway.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // This idle runs the answers posted to the main looper, so isFinishing is read only
            // after the empty list has been handled.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shell.get().isFinishing());
        }
    }

    @Test
    public void aShellInTheNewSkinsGrayAsksForItsSkinWithNoVersionGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean skinAsked = new AtomicBoolean();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Only the category tab request gets data, version 2; every other request gets null.
            server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    String line = request.getRequestLine();
                    // compareAndSet can only move false to true, so once the skin path has been
                    // seen the flag stays set, whatever later requests bring.
                    skinAsked.compareAndSet(false, line.contains("/outer/index/skin/info"));
                    return new MockResponse().setBody("{\"success\":true,\"data\":"
                            + (line.contains("queryCategoryTab4IndexV2") ? "{\"version\":2}" : "null") + "}");
                }
            });
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            // The test passes once any request for the skin info path reaches the server.
            LocalGateway.await(skinAsked::get);
        }
    }

    @Test
    public void cartTabShowsTheCartsCountCappedAt99() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A count of 120 must appear on the badge as "99+".
        try (MockWebServer server = gatewayAnswering(app, "/api/cart/v2/count", "{\"cartCount\":120}")) {
            GrayService.clear();
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = shell.get();
            ViewGroup tabs = main.findViewById(R.id.ll_tab_container);
            // The foot item is found by CART's index in the container, and its unread view is
            // polled until the text matches.
            FootItemView cart = (FootItemView) tabs.getChildAt(HomeTabEnum.getTabIndex(HomeTabEnum.CART));
            LocalGateway.await(() -> "99+".contentEquals(cart.getUnreadView().getText()));
        }
    }

    @Test
    public void aDowngradedMemberIsToldAsTheShellShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = emptyGateway(app)) {
            // The batch-forward guide is switched off while the shell starts, and the test then
            // expects a shown dialog with the downgrade text.
            App.getAppConfig().set("showGuideBatchForward", false);
            MemberUserInfo member = new MemberUserInfo();
            member.setIsDowngrade(true);
            member.setMemberLevel("0");
            // The member, marked as downgraded with level "0", is stored before the shell is
            // built, so setup reads it.
            App.getAppConfig().setMemberUserInfo(member);
            try {
                shell = Robolectric.buildActivity(MainActivity.class).setup();
            } finally {
                // The settings' store outlives the test.
                App.getAppConfig().set("showGuideBatchForward", true);
            }
            TextView message = null;
            // Every shown dialog is scanned, and the last one still showing with the content field
            // wins; if none matches, message stays null and the assertion throws.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.dialog_button_view_content) != null) {
                    message = shown.findViewById(R.id.dialog_button_view_content);
                }
            }
            assertEquals("您上月销售额未能达标\n已降级为VIP0", message.getText().toString());
        }
    }

    @Test
    public void anUpgradedMemberSeesOnlyTheEquitiesTheGradeGives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the popup data request gets the grade reply: level 2, commission 12 and four
        // service equities.
        try (MockWebServer server = gatewayAnswering(app, "/getPopUpData",
                "{\"userLevel\":2,\"aliasName\":\"VIP2\",\"commissionInfo\":{\"commission\":\"12\"},\"equitiesList\":["
                        + "{\"equitiesParentTitle\":\"专属客服\"},{\"equitiesParentTitle\":\"极速退款\"},"
                        + "{\"equitiesParentTitle\":\"优先发货\"},{\"equitiesParentTitle\":\"生日礼包\"}]}")) {
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            // The check calls gradeCard twice, and each call scans the shown dialogs anew; the
            // card must exist and be shown.
            LocalGateway.await(() -> gradeCard() != null && gradeCard().isShown());
            ViewGroup card = gradeCard();
            TextView commission = card.findViewById(R.id.tv_commission);
            // The commission 12 must be shown with a percent sign appended.
            assertEquals("12%", commission.getText().toString());
            assertTrue(commission.isShown());
            assertFalse(card.findViewById(R.id.tv_bounty).isShown());
            assertFalse(card.findViewById(R.id.tv_coupon_num).isShown());

            // on a 1080 wide window the service row lists its four equities side by side
            card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The UNSPECIFIED height measure lets the whole card be laid out at its natural
            // height.
            card.layout(0, 0, 1080, card.getMeasuredHeight());
            ViewGroup equities = card.findViewById(R.id.service_recyclerView1);
            assertEquals(4, equities.getChildCount());
            // Each pair of neighbours must share a top edge, and the later one must be non-empty
            // and start at or right of the earlier one's right edge, so the four items form one
            // ordered row.
            for (int i = 1; i < 4; i++) {
                View before = equities.getChildAt(i - 1);
                View equity = equities.getChildAt(i);
                assertEquals(before.getTop(), equity.getTop());
                assertTrue(equity.getLeft() >= before.getRight() && equity.getWidth() > 0);
            }
            // The last equity must end inside the row's width and must be the fourth one given in
            // the reply.
            assertTrue(equities.getChildAt(3).getRight() <= equities.getWidth());
            assertEquals("生日礼包", ((TextView) equities.getChildAt(3).findViewById(R.id.tv_equity_name)).getText().toString());
        }
    }

    /** The grade card of the grade dialog the shell shows, if any. */
    private static ViewGroup gradeCard() {
        // Returns the first showing dialog that contains member_grade_view, or null if there is
        // none.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.member_grade_view) != null) {
                return shown.findViewById(R.id.member_grade_view);
            }
        }
        return null;
    }
}
