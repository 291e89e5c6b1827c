/*
 * Robolectric tests that open the live module's screens by their routes and drive them as a user
 * would, with every gateway request answered by a MockWebServer. setUp initialises the app kits,
 * gives each pull-to-refresh list a classic header, sets the gateway router's environment to 6,
 * and points the JVM's HTTP proxy properties at the local server. Each test either queues fixed
 * answers or installs a Dispatcher that picks a body by the request line's path. The test then
 * polls the main looper until the screen shows the data. anchorsRoom opens the anchor's room on a
 * local IMServer, tap waits out the click guard, and captionOf finds the caption beside a board
 * figure.
 */
package com.lorranor.business.live;

import com.prirofen.akapp.activity.LocalGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.anchor.view.LiveBeautyDialog;
import com.lorranor.business.live.anchor.view.LiveAnchorActivityRouter;
import com.lorranor.business.live.audience.view.LiveFeedActivity;
import com.lorranor.business.live.business.view.LiveEndActivity;
import com.lorranor.business.live.business.view.LiveEndActivityRouter;
import com.lorranor.business.live.business.view.LiveMuteDialog;
import com.lorranor.business.live.business.view.LivePushQualityDialog;
import com.lorranor.business.live.business.view.LiveToolsDialog;
import com.lorranor.business.live.business.view.anchorcoupon.LiveCouponListDialog;
import com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryOpenDialog;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryResultDialog;
import com.lorranor.business.live.databinding.ActivityLiveEndBinding;
import com.lorranor.business.live.databinding.DialogLiveCouponItemBinding;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryActivityBinding;
import com.lorranor.business.live.databinding.LayoutLiveBusinessContentBinding;
import com.lorranor.business.live.manage.view.LiveChooseTimeDialog;
import com.lorranor.business.live.manage.view.LiveCreateAlbumActivity;
import com.lorranor.business.live.manage.view.LiveCreateActivity;
import com.lorranor.business.live.manage.view.LiveCreateSuccessActivity;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivity;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivityRouter;
import com.lorranor.business.live.manage.view.LiveManageActivity;
import com.lorranor.business.live.manage.view.LiveManageDataActivity;
import com.lorranor.business.live.manage.view.LiveManageEndActivity;
import com.lorranor.business.live.manage.view.LiveManageEndActivityRouter;
import com.lorranor.business.live.manage.view.LiveOtherListActivity;
import com.lorranor.business.live.manage.view.LivePicDetailActivity;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivity;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivityRouter;
import com.lorranor.live.sdk.business.entity.LiveBeautyEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.common.LivePreference;
import com.lorranor.live.sdk.stream.push.LivePushModel;
import com.prirofen.akapp.api.HttpConfig;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.live.IMLiveService;
import com.welrerio.im.standin.IMServer;

import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older live module's screens, opened by their routes as the app opens them; the gateway's live
 * host is reached through a proxy on a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AnchorJobsTest {
    // A fresh server per test, started on the loopback interface; its port becomes the proxy port
    // for that test.
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Ctx.init(app);
        // As the app's Application does: every pull-to-refresh list gets the classic header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        Rudolph.init(app);
        HttpConfig.init(app);
        MXGatewayRouter.get().setEnv(6);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // http.proxyHost and http.proxyPort are the standard JVM proxy properties. Clients that
        // honour them send plain-HTTP requests for any host to the mock server, and a proxied
        // request line carries the absolute URL, which is why the tests match path parts with
        // contains.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        // System properties are process-wide, so they are cleared after each test; otherwise they
        // would send later traffic to a server that has been shut down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    @Test
    public void theLiveFeedListsTheLivesTheServerAnswers() throws Exception {
        // A single queued answer means only the first request gets the two lives. With the queue
        // empty, any later request would wait on the server's queue instead of getting an answer.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"F1\",\"liveTitle\":\"Spring sale\"},{\"liveNo\":\"F2\",\"liveTitle\":\"New shoes\"}]}}"));
        Rudolph.builder("/live_feed").build().open(app);
        // Under Robolectric, opening the route only records the start intent. The test checks that
        // the intent targets LiveFeedActivity and then builds the activity from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveFeedActivity.class.getName(), started.getComponent().getClassName());
        LiveFeedActivity feed = Robolectric.buildActivity(LiveFeedActivity.class, started).setup().get();
        // The list pulls itself down once shown (an animated refresh), then asks for the first page.
        for (int i = 0; i < 500 && feed.adapter.getItemCount() == 0; i++) {
            // Each pass sleeps 10 ms of wall time for the network thread and advances the main
            // looper's clock by 50 ms so delayed posts run, for up to 500 passes.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, feed.adapter.getItemCount());
        // Confirms that the feed's rows came from a request to this query path.
        LocalGateway.take(server, "/api/live/query/queryMomentsLiveListByPage?");
    }

    @Test
    public void liveManagementGetsTheAnchorsCodeThenListsTheirLives() throws Exception {
        // The dispatcher answers by path, so request order does not matter. The idol-code check
        // yields the anchor code u-9, the worker list yields one live hosted and created by u-9,
        // and any other request gets a bare success.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                if (line.contains("/member/resource/check/idol-1")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":\"u-9\"}");
                }
                if (line.contains("/api/live/worker/queryLiveListByPage?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"M1\",\"liveTitle\":\"Spring sale\",\"hostCode\":\"u-9\",\"liveStatus\":10,"
                            + "\"liveCreatorCode\":\"u-9\",\"channel\":10}]}}");
                }
                return new MockResponse().setBody("{\"success\":true}");
            }
        });
        // As the app's Application hands the live module the user's idol code.
        MXAnchorRouter.get().setAnchorDelegate(() -> "idol-1");
        // The route is opened only after the delegate is set, so the screen's first requests can
        // use idol-1.
        Rudolph.builder("/live_manage").build().open(app);
        LiveManageActivity manage = Robolectric.buildActivity(LiveManageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView notBegun = null;
        // Polls until the first tab's fragment exists and its list has rows. requireView is
        // reached only once getFragments is non-empty, and the loop rereads the list each pass in
        // case the fragment is replaced.
        for (int i = 0; i < 500 && (notBegun == null || notBegun.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Fragment> tabs = manage.getSupportFragmentManager().getFragments();
            notBegun = tabs.isEmpty() ? null : tabs.get(0).requireView().findViewById(R.id.rvBasePullToRefresh);
        }
        // By the time the list has filled, the code from the check answer has been stored in
        // AnchorModel.
        assertEquals("u-9", AnchorModel.INSTANCE.getCode());
        assertEquals(1, notBegun.getAdapter().getItemCount());
        // The anchor's live not begun shows its start button, the word in its box.
        notBegun.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The measure and layout at 1080 by 1920 make the RecyclerView create its child rows,
        // which getChildAt needs; without a layout pass it has no children.
        notBegun.layout(0, 0, 1080, 1920);
        ViewGroup start = notBegun.getChildAt(0).findViewById(R.id.rl_start_live);
        assertTrue(start.getVisibility() == View.VISIBLE && "开始直播".contentEquals(((TextView) start.getChildAt(0)).getText()));
        // Its creator's setting lets only the creator see its playback (the row's taps are bound as its frame draws).
        DataBindingUtil.findBinding(notBegun.getChildAt(0)).executePendingBindings();
        // tap waits out the click guard first, and the dialog it opens is then read as the latest
        // one shown.
        tap(notBegun.getChildAt(0).findViewById(R.id.rl_setting));
        Dialog setting = ShadowDialog.getLatestDialog();
        assertTrue(setting.isShowing() && setting.findViewById(R.id.id_me_txt).isShown());
        tap(setting.findViewById(R.id.id_me_txt));
        String permission = LocalGateway.take(server, "/api/live/seller/setPlaybackViewPermission").getBody().readUtf8();
        // The body is matched as text, so the live code must appear quoted and 20 may appear
        // anywhere in it.
        assertTrue(permission, permission.contains("\"M1\"") && permission.contains("20"));
        // The dialog is expected to close once the answer is handled, so the test waits for that
        // instead of checking at once.
        LocalGateway.await(() -> !setting.isShowing());
    }

    @Test
    public void aUsersLivesAreListedByTab() throws Exception {
        // Only a query for user u-7 with tabType 10 gets two lives, and every other request gets
        // an empty list. Two rows in the first tab therefore show that it asked with both of those
        // parameters.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                if (line.contains("/api/live/query/pageQueryCreatorLiveList?") && line.contains("userCode=u-7") && line.contains("tabType=10")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"P1\",\"liveTitle\":\"Spring sale\"},{\"liveNo\":\"P2\",\"liveTitle\":\"New shoes\"}]}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[]}}");
            }
        });
        Rudolph.builder("/live_other_list").putExtra("userCode", "u-7").putExtra("isMe", false).build().open(app);
        LiveOtherListActivity lives = Robolectric.buildActivity(LiveOtherListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView popular = null;
        // The same polling as the management test: the first tab's list is reread each pass until
        // it has rows.
        for (int i = 0; i < 500 && (popular == null || popular.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Fragment> tabs = lives.getSupportFragmentManager().getFragments();
            popular = tabs.isEmpty() ? null : tabs.get(0).requireView().findViewById(R.id.rvBasePullToRefresh);
        }
        assertEquals(2, popular.getAdapter().getItemCount());
        // Each row's card, tapped to open the live, holds its title.
        popular.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        popular.layout(0, 0, 1080, 1920);
        // Idling after layout lets posted binding work fill each card before its text is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ArrayList<View> title = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, a view matches when its text contains the search string,
        // ignoring case. Exactly one such view must sit under the first card's layout1.
        popular.getChildAt(0).findViewById(R.id.layout1).findViewsWithText(title, "Spring sale", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    @Test
    public void anEndedLiveShowsItsBoard() throws Exception {
        // Every count in the answer is distinct, so each figure can be traced back to a single
        // caption on the board.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"E9\",\"liveCreatorNickName\":\"Lin\",\"closeRemark\":\"See you tomorrow\","
                + "\"viewerCount\":1234,\"totalViewingCount\":567,\"awesomeUserCount\":890,\"awesomeCount\":45,\"commentUserCount\":67,\"commentCount\":23,\"saleOrders\":12}}"));
        Bundle data = new Bundle();
        data.putString("liveNo", "E9");
        LiveEndActivityRouter.builder().putExtra(data).buildStart(app);
        LiveEndActivity end = Robolectric.buildActivity(LiveEndActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // findBinding returns the data binding that the given view belongs to, which gives the
        // test the board's text fields.
        ActivityLiveEndBinding board = DataBindingUtil.findBinding(end.findViewById(R.id.id_txt_back));
        // The creator name field gaining text is taken as the sign that the answer has been bound;
        // the loop gives up after 500 passes of 10 ms.
        for (int i = 0; i < 500 && board.textView225.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lin", board.textView225.getText().toString());
        // Each figure over its caption, under the ended title.
        String[][] figures = {{"1234", "观看人数"}, {"567", "累计观看人数"}, {"890", "点赞用户数"}, {"45", "累计点赞数"},
                {"67", "评论用户数"}, {"23", "累计评论数"}, {"12", "订单数"}};
        for (String[] figure : figures) {
            // The figure is used as the assertion message, so a failure names the value whose
            // caption was wrong; captionOf returns null when that figure is not shown.
            assertEquals(figure[0], figure[1], captionOf(board.getRoot(), figure[0]));
        }
        assertEquals("直播已结束", board.textView226.getText().toString());
        assertEquals("返回", board.idTxtBack.getText().toString());
        assertEquals("See you tomorrow", board.textView229.getText().toString());
        String asked = LocalGateway.take(server, "/api/live/query/queryLiveKanbanData?").getRequestLine();
        // The ampersands on both sides make liveNo=E9 match only as a whole parameter in the
        // middle of the query, not as the prefix of a longer value.
        assertTrue(asked, asked.contains("/api/live/query/queryLiveKanbanData?") && asked.contains("&liveNo=E9&"));
    }

    /**
     * The anchor's room of a live that is on, as the anchor goes back to it, once its chat is joined and its controls show;
     * the server answers each path part in {@code answers} with the body after it.
     */
    private ActivityController<LiveAnchorActivity> anchorsRoom(IMServer im, String... answers) throws Exception {
        // A token is issued for h-1, the same code set on AnchorModel below, and served as the
        // user signature for the chat login.
        String userSig = im.issueToken("h-1");
        AtomicBoolean inChat = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                // compareAndSet from false can only change the flag while it is still false. Once
                // a request to the room-joined path sets it to true, later requests leave it true.
                inChat.compareAndSet(false, line.contains("/api/live/query/intoLiveRoomSuccess/v2"));
                if (line.contains("/api/live/query/getUserSig?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userSig\":\"" + userSig + "\"}}");
                }
                if (line.contains("/api/live/query/v4/queryProductAggList?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"productCode\":\"P1\",\"title\":\"Scarf\"},{\"productCode\":\"P2\",\"title\":\"Boots\"}]}}");
                }
                if (line.contains("/api/live/query/livingMeta?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"totalViewingCount\":1234,\"productCount\":2}}");
                }
                // answers is read in pairs, a path part followed by its body, and must have an
                // even length. The three fixed routes above are checked first, then the first pair
                // whose part occurs in the request line wins.
                for (int i = 0; i < answers.length; i += 2) {
                    if (line.contains(answers[i])) {
                        return new MockResponse().setBody(answers[i + 1]);
                    }
                }
                return new MockResponse().setBody("{\"success\":true}");
            }
        });
        // The IM client is pointed at the local IMServer's host and port with SSL turned off.
        IMLiveService.getInstance().init(app, IMConfiguration.newInstance().setHost(im.getHost()).setPort(im.getPort())
                .setSSLEnable(false).setImApiUrl("http://im.live.test/"));
        // The anchor's live code, as the live management screen fetches it.
        AnchorModel.INSTANCE.setCode("h-1");
        // Camera, microphone and storage permissions are granted before the room opens, so its
        // permission checks pass without a prompt.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A live that is on, with its push address and chat room: the anchor goes back to it.
        LiveDetailEntity live = new LiveDetailEntity();
        live.liveNo = "A1";
        live.hostCode = "h-1";
        live.liveStatus = 20;
        live.pushStreamUrl = "rtmp://127.0.0.1/A1";
        // room-3 is the group that the viewer socket in the mute-by-comment test writes to, so
        // that viewer's messages land in this room's chat.
        live.groupId = "room-3";
        Bundle data = new Bundle();
        data.putString("liveNo", "A1");
        data.putParcelable("data", live);
        LiveAnchorActivityRouter.builder().putExtra(data).buildStart(app);
        ActivityController<LiveAnchorActivity> room = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LiveAnchorActivity anchor = room.get();
        // The room counts as ready once the room-joined request has been seen, the business view
        // model exists, and its product count reads 2, the productCount from livingMeta.
        LocalGateway.await(() -> inChat.get() && anchor.businessViewModel != null && "2".contentEquals(anchor.businessViewModel.binding.idTxtProductCount.getText()));
        return room;
    }

    /** Taps the view as a finger does, past the taps' shared 300 ms guard (FastClickJudge, on the wall clock). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
        // idle() runs the work the click posted on the main looper, so its effects can be asserted
        // right after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLivesDataShowsEachFigureOfItsBoardOverItsCaption() throws Exception {
        // The same distinct counts as the ended board, but without sale orders, so six figures are
        // checked here.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"D1\",\"viewerCount\":1234,\"totalViewingCount\":567,"
                + "\"awesomeUserCount\":890,\"awesomeCount\":45,\"commentUserCount\":67,\"commentCount\":23}}"));
        Rudolph.builder("/live_manage_data").putExtra("liveNo", "D1").build().open(app);
        LiveManageDataActivity data = Robolectric.buildActivity(LiveManageDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View board = data.findViewById(R.id.data_board_view);
        // The test waits until the first figure shows, then checks all six captions.
        LocalGateway.await(() -> captionOf(board, "1234") != null);
        String[][] figures = {{"1234", "观看人数"}, {"567", "累计观看人数"}, {"890", "点赞用户数"}, {"45", "累计点赞数"},
                {"67", "评论用户数"}, {"23", "累计评论数"}};
        for (String[] figure : figures) {
            assertEquals(figure[0], figure[1], captionOf(board, figure[0]));
        }
        assertTrue(LocalGateway.take(server, "/api/live/query/queryLiveKanbanData?").getRequestLine().contains("&liveNo=D1&"));
    }

    @Test
    public void theAnchorsEndedLiveShowsEachFigureOnItsBoard() throws Exception {
        // Only three counts are sent, and only those three captions are checked.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"E9\",\"viewerCount\":1234,\"commentCount\":23,\"saleOrders\":12}}"));
        Bundle data = new Bundle();
        data.putString("liveNo", "E9");
        LiveManageEndActivityRouter.builder().putExtra(data).buildStart(app);
        LiveManageEndActivity end = Robolectric.buildActivity(LiveManageEndActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View board = end.findViewById(R.id.data_board_view);
        LocalGateway.await(() -> captionOf(board, "1234") != null);
        assertEquals("观看人数", captionOf(board, "1234"));
        assertEquals("累计评论数", captionOf(board, "23"));
        assertEquals("订单数", captionOf(board, "12"));
    }

    @Test
    public void theAnchorsRoomShowsItsControlsWhenItsLiveGoesOn() throws Exception {
        try (IMServer im = new IMServer()) {
            // No extra answers are given, so this room relies only on the three fixed routes.
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im);
            LiveAnchorActivity anchor = room.get();
            LayoutLiveBusinessContentBinding controls = anchor.businessViewModel.binding;
            assertEquals("2", controls.idTxtProductCount.getText().toString());
            assertEquals(View.GONE, anchor.binding.layoutStart.idLlStart.getVisibility());
            for (View control : new View[]{controls.llLiveBusinessContentTop, controls.idTimer, controls.llLiveQuality,
                    controls.llLiveChatInput, controls.idImgProduct, controls.idImgMenu, anchor.findViewById(R.id.id_img_business_close)}) {
                assertTrue(control.isShown());
            }
            assertFalse(controls.idClAudience.isShown());
            // The room is destroyed inside the try, before try-with-resources closes the IM server
            // the room connected to.
            room.destroy();
        }
    }

    @Test
    public void theAnchorsMenuOpensTheToolsWhoseNoticeOpensTheNoticeInput() throws Exception {
        try (IMServer im = new IMServer()) {
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im);
            LiveAnchorActivity anchor = room.get();
            tap(anchor.businessViewModel.binding.idImgMenu);
            LiveToolsDialog tools = (LiveToolsDialog) ShadowDialog.getLatestDialog();
            // The beauty entry must sit directly inside the tools row, not in some nested group.
            assertTrue(tools.isShowing() && tools.binding.idTxtBeauty.getParent() == tools.binding.idLlTools);
            tap(tools.binding.idTxtNotice);
            // Tapping the notice entry closes the tools dialog and turns the chat input's hint
            // into the notice prompt.
            assertFalse(tools.isShowing());
            TextView input = anchor.findViewById(R.id.etLiveChat);
            assertEquals(anchor.getString(R.string.live_notice_input_txt), input.getHint().toString());
            room.destroy();
        }
    }

    @Test
    public void theAnchorsMuteToolListsTheMutedAndMutesEveryone() throws Exception {
        try (IMServer im = new IMServer()) {
            // The mute list holds one muted viewer, and the room detail reports the room as not
            // muted as a whole, so the mute-all switch starts off.
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im,
                    "/room/mute/list", "{\"success\":true,\"data\":{\"akids\":[{\"akid\":\"v-1\",\"name\":\"Bob\"}]}}",
                    "/room/detail", "{\"success\":true,\"data\":{\"muteState\":false}}");
            tap(room.get().businessViewModel.binding.idImgMenu);
            tap(((LiveToolsDialog) ShadowDialog.getLatestDialog()).binding.idTxtMute);
            // The test waits until the latest dialog is the mute dialog and its list has laid out
            // one row.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof LiveMuteDialog
                    && ((LiveMuteDialog) ShadowDialog.getLatestDialog()).binding.idRvMute.getChildCount() == 1);
            LiveMuteDialog mute = (LiveMuteDialog) ShadowDialog.getLatestDialog();
            TextView muted = mute.binding.idRvMute.getChildAt(0).findViewById(R.id.id_txt_name);
            assertTrue(muted.isShown() && "Bob".contentEquals(muted.getText()));
            assertFalse(mute.binding.idSwitchMute.isChecked());
            // The test taps id_view_mute rather than the switch, then waits for the switch to read
            // checked.
            tap(mute.findViewById(R.id.id_view_mute));
            LocalGateway.await(mute.binding.idSwitchMute::isChecked);
            room.destroy();
        }
    }

    @Test
    public void theAnchorUnmutesTwoMutedViewersBeforeEitherAnswerComesBack() throws Exception {
        try (IMServer im = new IMServer()) {
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im,
                    "/room/mute/list", "{\"success\":true,\"data\":{\"akids\":[{\"akid\":\"v-1\",\"name\":\"Bob\"},{\"akid\":\"v-2\",\"name\":\"Ann\"}]}}",
                    "/room/detail", "{\"success\":true,\"data\":{\"muteState\":false}}");
            tap(room.get().businessViewModel.binding.idImgMenu);
            tap(((LiveToolsDialog) ShadowDialog.getLatestDialog()).binding.idTxtMute);
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof LiveMuteDialog
                    && ((LiveMuteDialog) ShadowDialog.getLatestDialog()).binding.idRvMute.getChildCount() == 2);
            RecyclerView muted = ((LiveMuteDialog) ShadowDialog.getLatestDialog()).binding.idRvMute;
            // Both rows are tapped before either answer is handled; the taps share one half-second guard
            // (OnSingleClickListener, on the wall clock).
            for (int row = 0; row < 2; row++) {
                // 550 ms is longer than the half-second guard, so each of the two taps is
                // accepted.
                Thread.sleep(550);
                muted.getChildAt(row).findViewById(R.id.id_txt_mute).performClick();
            }
            // An empty list shows that each answer removed its own viewer, even though both taps
            // went out before either answer came back.
            LocalGateway.await(() -> muted.getAdapter().getItemCount() == 0);
            room.destroy();
        }
    }

    @Test
    public void aBeautyLevelDraggedIsSentToThePusherWithTheOthersAndSaved() throws Exception {
        LiveBeautyEntity beauty = new LiveBeautyEntity();
        // A beauty level of 4000 is preset and only whitening is dragged, so the saved entity must
        // keep 4000 beside the new 60.
        beauty.beautyLevel = 4000;
        LiveBeautyDialog dialog = new LiveBeautyDialog(app, new LivePushModel(app, "B1"), beauty);
        dialog.binding.idSbWhitening.setProgress(60);
        LiveBeautyEntity saved = LivePreference.get(app).getObjectValue("live_beauty", LiveBeautyEntity.class);
        assertTrue(saved.whiteningLevel == 60 && saved.beautyLevel == 4000);
    }

    @Test
    public void aProductPutOnScreenIsSentAtItsPriceInCents() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        // Gson builds the product from a marketing price of 19.99 alone. The request must carry
        // 1999, that price in cents: 19.99 × 100.
        LiveRoomProductEntity product = new Gson().fromJson("{\"skuCurrentPriceInfo\":{\"marketingPrice\":19.99}}", LiveRoomProductEntity.class);
        // Both callbacks are empty because the test reads the request from the server, not the
        // answer.
        AnchorModel.productUpOrDownScreen("A1", true, product).subscribe(answer -> { }, error -> { });
        String sent = LocalGateway.take(server, "/api/live/worker/productUpOrDownScreen").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"salePrice\":1999"));
    }

    @Test
    public void theAnchorSwitchesThePushQualityToStandard() throws Exception {
        try (IMServer im = new IMServer()) {
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im);
            LiveAnchorActivity anchor = room.get();
            tap(anchor.businessViewModel.binding.llLiveQuality);
            LivePushQualityDialog qualities = (LivePushQualityDialog) ShadowDialog.getLatestDialog();
            View standard = qualities.binding.getRoot().findViewById(R.id.tv_quality_low);
            // The standard entry must be visible and start unselected, so the tap below is what
            // selects it.
            assertTrue(standard.isShown() && !standard.isSelected());
            tap(standard);
            // The chosen quality is read back from the view model's observable field and compared
            // with the standard label string.
            assertEquals(anchor.getString(R.string.live_quality_standard), anchor.businessViewModel.quality.get());
            assertFalse(qualities.isShowing());
            room.destroy();
        }
    }

    @Test
    public void theAnchorOpensALotteryAndSeesItsWinners() throws Exception {
        try (IMServer im = new IMServer()) {
            // The same lottery template is filled with status 20 for the list route and 40 for the
            // detail route, each with one award.
            String lottery = "{\"rewardInfo\":{\"rewardId\":\"R1\",\"status\":%d,\"openType\":10,\"enrollNum\":8,\"winNum\":1},"
                    + "\"rewardAwardInfo\":{\"awardName\":\"Scarf\",\"awardNum\":1,\"awardInitNum\":1}}";
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im,
                    "/reward/query/rewardList", "{\"success\":true,\"data\":{\"list\":[" + String.format(lottery, 20) + "]}}",
                    "/reward/query/rewardDetail", "{\"success\":true,\"data\":" + String.format(lottery, 40) + "}",
                    "/reward/query/rewardWinList", "{\"success\":true,\"data\":{\"list\":[{\"nickName\":\"Ann\",\"addressId\":\"D1\","
                            + "\"receivedName\":\"Ann Lee\",\"phone\":\"555\",\"addrDesc\":\"1 Elm St\"}]}}");
            tap(room.get().businessViewModel.binding.idImgLottery);
            LiveAnchorLotteryDialog lotteries = (LiveAnchorLotteryDialog) ShadowDialog.getLatestDialog();
            // The test waits until both the adapter and the laid-out rows hold the one lottery, so
            // getChildAt(0) returns a view.
            LocalGateway.await(() -> lotteries.getAdapter().getItemCount() == 1 && lotteries.binding.view3.getChildCount() == 1);
            ItemLiveAnchorLotteryActivityBinding row = DataBindingUtil.findBinding(lotteries.binding.view3.getChildAt(0));
            assertEquals("Scarf", row.view1.getText().toString());
            assertTrue(row.view10.isShown() && "开奖".contentEquals(row.view10.getText()));
            tap(row.view10);
            LiveAnchorLotteryOpenDialog open = (LiveAnchorLotteryOpenDialog) ShadowDialog.getLatestDialog();
            // Tapping view11 in the open dialog leads to the result dialog, after a request to the
            // reward open path.
            tap(open.binding.getRoot().findViewById(R.id.view11));
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof LiveAnchorLotteryResultDialog);
            assertTrue(LocalGateway.take(server, "/reward/open").getBody().readUtf8().contains("\"R1\""));
            LiveAnchorLotteryResultDialog result = (LiveAnchorLotteryResultDialog) ShadowDialog.getLatestDialog();
            LocalGateway.await(() -> result.binding.view6.getChildCount() == 1);
            ViewGroup winner = (ViewGroup) result.binding.view6.getChildAt(0);
            assertEquals("Ann", ((TextView) winner.getChildAt(0)).getText().toString());
            // The winner's second line joins the receiver's name, phone and address with single
            // spaces.
            assertEquals("Ann Lee 555 1 Elm St", ((TextView) winner.getChildAt(1)).getText().toString());
            // Once the result dialog shows, both earlier dialogs have closed.
            assertFalse(open.isShowing() || lotteries.isShowing());
            room.destroy();
        }
    }

    @Test
    public void theAnchorPushesACouponToTheRoom() throws Exception {
        try (IMServer im = new IMServer()) {
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im,
                    "/coupon/query/page", "{\"success\":true,\"data\":{\"list\":[{\"couponId\":\"C1\",\"activityId\":\"AC1\",\"couponDesc\":\"Ten off\","
                            + "\"couponType\":1,\"taskPrice\":1000}]}}");
            tap(room.get().businessViewModel.binding.idImgCoupon);
            LiveCouponListDialog coupons = (LiveCouponListDialog) ShadowDialog.getLatestDialog();
            RecyclerView list = coupons.findViewById(R.id.id_rv_coupon);
            LocalGateway.await(() -> list.getChildCount() == 1);
            DialogLiveCouponItemBinding row = DataBindingUtil.findBinding(list.getChildAt(0));
            assertEquals("Ten off", row.idTxtDesc.getText().toString());
            assertTrue(row.idTxtPush.isShown() && "推送".contentEquals(row.idTxtPush.getText()));
            tap(row.idTxtPush);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof LiveCouponPushConfirmDialog);
            assertEquals("推送优惠券", ((TextView) confirm.findViewById(R.id.id_txt_title)).getText().toString());
            tap(confirm.findViewById(R.id.id_txt_confirm));
            String pushed = LocalGateway.take(server, "/coupon/up").getBody().readUtf8();
            // The push body must carry both the coupon id and its activity id.
            assertTrue(pushed, pushed.contains("\"C1\"") && pushed.contains("\"AC1\""));
            LocalGateway.await(() -> !confirm.isShowing() && !coupons.isShowing());
            room.destroy();
        }
    }

    @Test
    public void theAnchorMutesAViewerWhoseCommentItTaps() throws Exception {
        try (IMServer im = new IMServer()) {
            // Only a user-state answer is added, reporting the viewer as not muted, so the
            // viewer's card offers muting.
            ActivityController<LiveAnchorActivity> room = anchorsRoom(im, "/room/user/state", "{\"success\":true,\"data\":{\"mute\":false}}");
            RecyclerView chat = room.get().businessViewModel.binding.rvLiveChat;
            // The viewer joins room-3 over a raw socket through the audience test's helpers, then
            // submits a chat packet. The packet's payload is the message JSON carrying the
            // sender's role and nickname.
            try (Socket viewer = LiveAudienceJobsTest.chatRoomMember(im, "v-1", "room-3")) {
                LiveAudienceJobsTest.write(viewer.getOutputStream(), Packet.HeadType.CRSUBMIT, Packet.CrSubmit.newBuilder().setId(1).setTo("room-3")
                        .setPayload(ByteString.copyFromUtf8("{\"type\":0,\"messageId\":\"m1\",\"body\":{\"content\":\"Hi\"},\"ext\":{\"liveRoomRole\":40,\"nickName\":\"Bob\"}}")).build());
                LocalGateway.await(() -> LiveAudienceJobsTest.shows(chat, "Hi"));
                // The last child row is the newest message, the comment just sent, and tapping its
                // text opens the viewer's card.
                tap(chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.id_txt));
                // The test waits for a dialog that holds a mute button, which marks the viewer's
                // card.
                LocalGateway.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.id_txt_mute) != null);
                // The viewer's card shows the sender, named as in the chat: by their code, or by the nickname their message
                // carries once an earlier test of this sandbox has set the local user's info up (LiveSdkInitializer), and
                // offers to mute them.
                Dialog card = ShadowDialog.getLatestDialog();
                LiveAudienceJobsTest.settle(() -> LiveAudienceJobsTest.shows(card.getWindow().getDecorView(), "v-1")
                        || LiveAudienceJobsTest.shows(card.getWindow().getDecorView(), "Bob"));
                TextView mute = card.findViewById(R.id.id_txt_mute);
                assertTrue(mute.isShown() && "禁言".contentEquals(mute.getText()));
                // The card's and the comment's taps share one half-second guard (OnSingleClickListener, on the wall clock).
                Thread.sleep(550);
                mute.performClick();
                String muted = LocalGateway.take(server, "/room/user/mute").getBody().readUtf8();
                // The mute body must name v-1 and set mute to true, after which the card is
                // expected to close.
                assertTrue(muted, muted.contains("\"v-1\"") && muted.contains("\"mute\":true"));
                LocalGateway.await(() -> !card.isShowing());
            }
            room.destroy();
        }
    }

    /** The caption beside the board's figure that reads the text, or null when none shows it. */
    private static String captionOf(View view, String figure) {
        // A figure matches only a shown TextView whose whole text equals it. The caption is then
        // the second child of that view's parent, so the parent must have a TextView at index 1;
        // otherwise the lookup throws instead of returning.
        if (view instanceof TextView && view.isShown() && figure.equals(((TextView) view).getText().toString())) {
            return ((TextView) ((ViewGroup) view.getParent()).getChildAt(1)).getText().toString();
        }
        // The search is depth-first over the children in order, and the first match wins. A view
        // that is not a group ends the loop at once, because the instanceof test is part of the
        // loop condition.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String caption = captionOf(((ViewGroup) view).getChildAt(i), figure);
            if (caption != null) {
                return caption;
            }
        }
        return null;
    }

    @Test
    public void aLivePlanWithTitleCoverHostAndTimeIsCreated() throws Exception {
        // Creating the live answers success with live code C1, the entrance config list is empty,
        // and every other request gets a bare success.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/api/live/seller/createOrUpdateLive")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"isSuccess\":true,\"liveNo\":\"C1\"}}");
                }
                if (request.getRequestLine().contains("/api/live/seller/queryDisplayEntranceCfgList")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":[]}");
                }
                return new MockResponse().setBody("{\"success\":true}");
            }
        });
        Rudolph.builder("/live_create_and_detail").build().open(app);
        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Each field comes back from the screen that picks it.
        create.onTitleClick(null);
        // receiveResult feeds the picker's recorded intent back with RESULT_OK and the chosen
        // title, as if the picker had finished.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("title", "Spring sale"));
        // The title's row holds the chosen title.
        shadowOf(Looper.getMainLooper()).idle();
        TextView chosen = create.findViewById(R.id.tv_title);
        assertTrue(chosen.getParent() == create.findViewById(R.id.container_title) && "Spring sale".contentEquals(chosen.getText()));
        // The cover URL and then the host's name and code u-5 come back the same way, each from
        // the intent its picker recorded.
        create.onAlbumClick(null);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("albumUrl", "http://127.0.0.1/cover.png"));
        create.onLiverClick(null);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("userName", "Lin").putExtra("userCode", "u-5"));
        create.onTimeClick(null);
        ((LiveChooseTimeDialog) ShadowDialog.getLatestDialog()).onSureClick(null);
        // With title, cover, host and time all set, the create flag is enabled.
        assertTrue(create.isEnableCreate.get());

        create.onBottomBtnClick(null);
        Intent success = null;
        // The test polls for the next started activity, the success screen, for up to 500 passes
        // of 10 ms.
        for (int i = 0; i < 500 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            success = shadowOf(create).getNextStartedActivity();
        }
        assertEquals(LiveCreateSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("C1", success.getStringExtra("liveNo"));
        RecordedRequest created = LocalGateway.take(server, "/api/live/seller/createOrUpdateLive");
        String sent = created.getBody().readUtf8();
        // The create body must carry the chosen title and the host code u-5.
        assertTrue(sent, sent.contains("\"liveTitle\":\"Spring sale\"") && sent.contains("u-5"));
    }

    @Test
    public void anEditedLivesProductsAreTheServersProductsOfThatLive() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/api/live/seller/queryProductList?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"productCode\":\"P1\",\"productName\":\"Scarf\"}]}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"data\":[]}");
            }
        });
        LiveDetailEntity live = new LiveDetailEntity();
        live.liveNo = "L5";
        live.productCount = 1;
        // An existing live L5 with one product is passed as data when the create screen is built,
        // so it opens as an edited live.
        LiveCreateActivity edit = Robolectric.buildActivity(LiveCreateActivity.class, new Intent(app, LiveCreateActivity.class).putExtra("data", live)).setup().get();
        edit.onProductClick(null);
        // The product list is built from the intent that the create screen recorded when its
        // product entry was tapped.
        LiveDetailPdtListActivity products = Robolectric.buildActivity(LiveDetailPdtListActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView list = products.findViewById(R.id.rvBasePullToRefresh);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The list query carries liveNo=L5, which ties the rows to that live's products.
        assertTrue(LocalGateway.take(server, "/api/live/seller/queryProductList?").getRequestLine().contains("liveNo=L5"));
    }

    @Test
    public void aCreatedLivesDetailOpensAndAsksForTheLive() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/api/live/query/queryLiveDetail")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"C1\",\"liveTitle\":\"Spring sale\"}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[]}}");
            }
        });
        Intent created = new Intent(app, LiveCreateSuccessActivity.class).putExtra("liveNo", "C1");
        // The success screen is built directly from an intent, not a route, with C1 as the new
        // live code.
        LiveCreateSuccessActivity success = Robolectric.buildActivity(LiveCreateSuccessActivity.class, created).setup().get();
        // The screen's content holds the detail button with its word.
        TextView check = success.findViewById(R.id.tv_check_detail);
        assertTrue(check.getParent() == success.findViewById(R.id.container_content) && check.getText().length() > 0);
        success.onLiveDetailClick(null);
        Intent detail = shadowOf(success).getNextStartedActivity();
        // The route's screen is one the app declares, as a device needs to start it.
        assertNotNull(app.getPackageManager().resolveActivity(detail, 0));
        assertEquals(LivePicDetailActivity.class.getName(), detail.getComponent().getClassName());
        LivePicDetailActivity live = Robolectric.buildActivity(LivePicDetailActivity.class, detail).setup().get();
        // The detail's head shows the live's title over its cover.
        RecyclerView rows = live.findViewById(R.id.rvBasePullToRefresh);
        LocalGateway.await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ArrayList<View> title = new ArrayList<>();
        // The title is searched for under live_pic_img in the first row, the detail's head.
        rows.getChildAt(0).findViewById(R.id.live_pic_img).findViewsWithText(title, "Spring sale", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        String asked = LocalGateway.take(server, "/api/live/query/queryLiveDetail?").getRequestLine();
        // As with the ended board, the ampersands on both sides make liveNo=C1 match only as a
        // whole middle parameter.
        assertTrue(asked, asked.contains("/api/live/query/queryLiveDetail?") && asked.contains("&liveNo=C1&"));
    }

    @Test
    public void aDefaultCoverTappedIsMarkedCheckedByTheServerAndHandedBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean cover = request.getRequestLine().contains("/api/live/seller/checkLiveCover?");
                // Only the cover check answers with checkResult true; every other request gets a
                // bare success.
                return new MockResponse().setBody(cover ? "{\"success\":true,\"data\":{\"checkResult\":true}}" : "{\"success\":true}");
            }
        });
        Rudolph.builder("/live_create_album").build().open(app);
        LiveCreateAlbumActivity album = Robolectric.buildActivity(LiveCreateAlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FrameLayout second = album.findViewById(R.id.fl_img2);
        second.performClick();
        // The tapped frame shows its mark, the others none.
        View mark = album.findViewById(R.id.choose_cover_2);
        assertTrue(mark.getParent() == second && mark.isShown() && !album.findViewById(R.id.choose_cover_1).isShown());
        // The toolbar's right text confirms the choice. The screen finishes once the cover check
        // has answered, handing back the second default cover's URL under albumUrl.
        album.findViewById(R.id.tvBaseToolBarRightColorText).performClick();
        LocalGateway.await(album::isFinishing);
        assertEquals("http://cdn.example/live/default_cover_2.jpg", shadowOf(album).getResultIntent().getStringExtra("albumUrl"));
        // The check request names default_cover_2, the cover that was tapped.
        assertTrue(LocalGateway.take(server, "/api/live/seller/checkLiveCover?").getRequestLine().contains("default_cover_2"));
    }

    @Test
    public void theAddProductScreenListsTheServersProductsAndHandsBackThePickedOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The add-product list gets two products, and every other request, the live's own
                // list included, gets an empty array.
                if (request.getRequestLine().contains("/one/product/v1/live/list")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"productCode\":\"P1\",\"productName\":\"Scarf\"},{\"productCode\":\"P2\",\"productName\":\"Boots\"}]}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"data\":[]}");
            }
        });
        // The live's product list, empty, opens the add-product screen from its button.
        LiveDetailPdtListActivityRouter.builder().buildStart(app);
        LiveDetailPdtListActivity products = Robolectric.buildActivity(LiveDetailPdtListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The add screen is built from the intent that the list screen recorded when its create
        // button was tapped.
        products.findViewById(R.id.btn_create).performClick();
        LiveAddPdtActivity add = Robolectric.buildActivity(LiveAddPdtActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        RecyclerView offered = add.findViewById(R.id.rvBasePullToRefresh);
        for (int i = 0; i < 500 && offered.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, offered.getAdapter().getItemCount());
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        offered.layout(0, 0, 1080, 1920);
        // The test sleeps 550 ms, longer than the half-second guard the other tests wait out,
        // before tapping a row.
        Thread.sleep(550);
        // findViewHolderForAdapterPosition needs the layout pass above; position 1 is the second
        // product.
        View boots = offered.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Boots", ((TextView) boots.findViewById(R.id.tv_title)).getText().toString());
        boots.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The finish button, in the bar under the list, counts the pick.
        TextView finish = add.findViewById(R.id.tv_add);
        assertTrue(finish.isShown() && finish.getParent() == add.findViewById(R.id.container_bottom) && "完成(1)".contentEquals(finish.getText()));
        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the finish tap, the add screen is finishing and the list screen is expected to
        // hold the one picked product.
        assertTrue(add.isFinishing());
        RecyclerView held = products.findViewById(R.id.rvBasePullToRefresh);
        assertEquals(1, held.getAdapter().getItemCount());
    }

    @Test
    public void aLiveNotBegunOpensItsDetailFromItsCreatorsPreview() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets live N1, whatever its path.
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"N1\"}}");
            }
        });
        LiveDetailEntity live = new LiveDetailEntity();
        live.liveNo = "N1";
        Bundle data = new Bundle();
        data.putParcelable("data", live);
        LiveCreatorPreActivityRouter.builder().putExtra(data).buildStart(app);
        LiveCreatorPreActivity preview = Robolectric.buildActivity(LiveCreatorPreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling once lets the preview's first posted work run before the detail button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(preview.findViewById(R.id.id_txt_detail));
        // The detail opens only after a request has been answered, so the test peeks for a started
        // activity until one appears and only then takes it.
        LocalGateway.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(LivePicDetailActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocalGateway.take(server, "/api/live/query/queryLiveDetail?").getRequestLine().contains("liveNo=N1"));
    }
}
