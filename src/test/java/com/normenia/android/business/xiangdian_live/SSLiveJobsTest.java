/*
 * Runs the live module end to end under Robolectric. setUp starts one MockWebServer whose
 * dispatcher answers by path, points every live SDK host at it, and initialises MXApp, SSLive and
 * LiveController. Each test then routes into a live through SSLive's route service, or builds a
 * screen directly. It waits on the main looper for the screen or the network result, and checks
 * views, dialogs, started intents, or the request data the dispatcher stored in the
 * AtomicReference fields. Before acting, tests set detailAnswer, userRole and the answers map.
 */
package com.normenia.android.business.xiangdian_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.cyvarel.android.library.style.view.recycler.BaseBindingViewHolder;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;
import com.lorranor.live.sdk.common.LiveSdkEnv;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity;
import com.lorranor.live.sdk.widget.SlideRightLayout;
import com.lorranor.live.sdk.common.host.ILiveSdkHosts;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveAudienceStatusBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveBusinessContentBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolDateActivity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolTagsActivity;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveJoinAnchorDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorController;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveCloseDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveEndActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveForwardSelectedDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMuteAdapter;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.school.view.LiveSchoolTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.ItemSchoolManageViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerBandFragment;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerProductFragment;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayer;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerManageViewModel;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.normenia.android.business.xiangdian_live.sdk.SSLiveInitConfiguration;
import com.prirofen.akapp.activity.LocalGateway;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LivePdtPkgGuideView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.LivePullFloatWindow;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.LiveReplayFloatWindow;
import com.prirofen.akapp.activity.Touch;
import com.tencent.rtmp.TXVodPlayer;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.live.IMLiveService;
import com.welrerio.im.standin.IMServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * SSLive, initialised as the app does, opens the screen a live's state calls for through its route
 * service; the live server is a local server, the stream player the LiteAV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class SSLiveJobsTest {
    // A new server for each test, on a free loopback port, shut down in tearDown.
    private MockWebServer server;
    // The Robolectric application; its shadow records the activities that routes start.
    private Application app;
    /** What the live server answers for the live's detail. */
    private volatile String detailAnswer;
    /** What the live server was sent as a report. */
    private final AtomicReference<String> reported = new AtomicReference<>();
    /** The host the live server was told the viewer refused to co-host with. */
    private final AtomicReference<String> refused = new AtomicReference<>();
    /** The live the live server was told its seller ended. */
    private final AtomicReference<String> ended = new AtomicReference<>();
    /** The signed-in viewer's role, as the live server hands it in its login's answer (none by default). */
    private volatile String userRole = "";
    /** The live server's answers for other paths. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Per-test answers in the map win. They match the exact encoded path without the
                // query, while the fixed branches below match on a prefix of the full path, query
                // included.
                String answer = answers.get(request.getRequestUrl().encodedPath());
                if (answer != null) {
                    return new MockResponse().setBody(answer);
                }
                if (path.startsWith("/api/live/v1/third/user/trusteeship")) {
                    // The login answer. userRole is spliced in just before the closing braces, so
                    // a test sets it to a comma and a field, as the seller test does with
                    // ,"userRole":2. Empty, it adds nothing.
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"userCode\":\"u-1\",\"token\":\"t-1\"" + userRole + "}}");
                }
                if (path.startsWith("/api/live/v1/viewer/queryReportReasonList")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"list\":[{\"reportReason\":\"Fraud\",\"reportReasonCode\":\"R-2\"}]}}");
                }
                if (path.startsWith("/api/live/v1/mshop/viewer/advanceNoticeDetail")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T2\",\"liveStatus\":10,\"descText\":\"Selling in spring\"}}");
                }
                if (path.startsWith("/api/live/v1/school/queryTagList")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"tagList\":[{\"tagKey\":\"k1\",\"tagValue\":\"Makeup\"}]}}");
                }
                if (path.startsWith("/api/live/v1/school/search")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"list\":["
                            + "{\"liveNo\":\"S1\",\"liveTitle\":\"Lipstick\",\"liveStatus\":20},{\"liveNo\":\"S2\",\"liveTitle\":\"Brows\",\"liveStatus\":30}]}}");
                }
                // These three branches store what was sent and fall through to the generic answer.
                // The tests that need it wait for the stored value with await.
                if (path.startsWith("/api/live/host/refuse/linkMic")) {
                    refused.set(request.getBody().readUtf8());
                }
                if (path.startsWith("/api/live/seller/endLive")) {
                    ended.set(request.getRequestUrl().queryParameter("liveNo"));
                }
                if (path.startsWith("/api/live/v1/viewer/report")) {
                    reported.set(request.getBody().readUtf8());
                }
                // Both the detail query and entering the room are answered with detailAnswer, so
                // one field drives both. Every other path gets success with null data.
                boolean isDetail = path.startsWith("/api/live/query/queryLiveDetail") || path.startsWith("/api/live/viewer/intoLiveRoom");
                return new MockResponse().setBody(isDetail ? detailAnswer : "{\"code\":0,\"success\":true,\"data\":null}");
            }
        });
        // The server starts only after its dispatcher is set.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        // The IM socket host is a bare address, while the HTTP hosts all take the server's base
        // URL.
        LiveSdkEnv.INSTANCE.setHosts(new ILiveSdkHosts() {
            @Override public String liveIMSocketHost(int env) { return "127.0.0.1"; }
            @Override public String liveIMHttpUtilHost(int env) { return base; }
            @Override public String liveBusinessHttpHost(int env) { return base; }
            @Override public String liveIMHttpHost(int env) { return base; }
        });
        MXApp.init(app, false, true);
        SSLive.Companion.getSingleInstance().init(new SSLiveInitConfiguration(app));
        LiveController.getInstance().initService();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Routes to the live as a link into it does, and answers the screen it opened. */
    private Intent route(String liveNo, boolean viewReplay, String liveDetail) throws InterruptedException {
        // Wraps the given detail in the success envelope, so callers pass only the data object.
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":" + liveDetail + "}";
        return route(liveNo, viewReplay);
    }

    private Intent route(String liveNo, boolean viewReplay) throws InterruptedException {
        // A null invitation takes the plain route.
        return route(liveNo, viewReplay, (LiveAcceptJoinAnchorBean) null);
    }

    /** Routes to the live as a co-host invitation into it does, when one is given. */
    private Intent route(String liveNo, boolean viewReplay, LiveAcceptJoinAnchorBean invitation) throws InterruptedException {
        // The invitation overload also takes an empty string, in a slot the plain overload leaves
        // out.
        if (invitation == null) {
            SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(app, liveNo, viewReplay, null);
        } else {
            SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(app, liveNo, viewReplay, "", invitation, null);
        }
        // Waits up to about five seconds for any activity to start. Peeking leaves it in place for
        // getNextStartedActivity to pop. If nothing starts, the result is null, which the
        // permission test relies on.
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    // Polls until the reference is set: up to 500 rounds of 10 ms, idling the main looper each
    // round. On timeout it returns quietly and leaves the caller's assertion to fail.
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Checks that the intent names the expected class before building the screen from it, so a
    // wrong route fails here with both class names shown.
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        // Idles once more, so work posted during setup runs before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The room asks the live server for its stream off the main thread; its first frame follows. */
    private static void awaitFirstFrame(LiveRoomActivity room) throws InterruptedException {
        // Stops once the fragment has a businessViewModel. After about five seconds it gives up
        // without failing.
        for (int i = 0; i < 500 && room.fragment.businessViewModel == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLiveRoomOpensAndPlaysItsStream() throws Exception {
        // Status 20, with an RTMP pull URL on the loopback address.
        Intent started = route("L1", false, "{\"liveNo\":\"L1\",\"liveStatus\":20,\"liveTitle\":\"Spring sale\",\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/L1\"}}");
        LiveRoomActivity room = open(LiveRoomActivity.class, started);
        assertEquals("L1", room.getLiveNo());
        // The pull view model exists as soon as the room is set up, before any frame arrives.
        assertNotNull(room.fragment.livePullViewModel);
        // The stream's first frame hides the status panel and brings up the room's business layer.
        awaitFirstFrame(room);
        assertEquals(View.GONE, room.fragment.binding.layoutStatus.idClStatus.getVisibility());
        assertNotNull(room.fragment.businessViewModel);
        // A swipe to the right that the system cancels midway still slides the business layer off, not leaving it half moved.
        SlideRightLayout layer = room.findViewById(R.id.id_srl_business);
        // Lays the window out before the touches are sent.
        Touch.layOut(room.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 200 and moves to 600, then to 800, all at y 1000, before the
        // system cancels: a 600 px drag in all.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 1000, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 600, 1000, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_MOVE, 800, 1000, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 48, MotionEvent.ACTION_CANCEL, 800, 1000, 0));
        // Lets 700 ms of looper time pass for the slide to run; computeScroll then applies its
        // last position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        layer.computeScroll();
        // -1080 goes past the 600 px the finger moved, so the layer finished its slide instead of
        // staying where the cancel left it.
        assertEquals(-1080, layer.getChildAt(0).getScrollX());
    }

    /** The float window the live module shows over the app, once its video shows; null when none shows. */
    private static <T extends View> T floatWindow(Class<T> type) throws InterruptedException {
        // Waits until the helper reports a window showing, then scans every root view the window
        // manager holds. The last root of the wanted type wins; if none matches, the result is
        // null.
        LocalGateway.await(() -> LiveFloatWindowHelper.getInstance().isShowing());
        T window = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // Keeps the previous match when this root is of another type.
            window = type.isInstance(root) ? type.cast(root) : window;
        }
        return window;
    }

    /** The close button, with its word, stands at the video's corner. */
    private static void assertCloseOver(View video, TextView close) throws InterruptedException {
        // The close button must be visible and have text, overlap the video vertically, and not
        // pass its right edge.
        LocalGateway.await(video::isShown);
        assertTrue(close.isShown() && close.length() > 0 && close.getTop() < video.getBottom() && close.getBottom() > video.getTop()
                && close.getRight() <= video.getRight());
        // Destroys the float window once it has been checked.
        LiveFloatWindowHelper.getInstance().destroy(false, false);
    }

    @Test
    public void aLiveInItsFloatWindowPlaysUnderItsCloseButton() throws Exception {
        // Overlay permission is granted before the float window is asked for.
        ShadowSettings.setCanDrawOverlays(true);
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"L1\",\"liveStatus\":20,\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/L1\"}}}";
        SSLive.Companion.getSingleInstance().audienceService().showFloatWindow("L1", 10);
        LivePullFloatWindow window = floatWindow(LivePullFloatWindow.class);
        assertCloseOver(window.binding.txLiveView, window.binding.tvClose);
    }

    @Test
    public void aReplayInItsFloatWindowPlaysUnderItsCloseButton() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"R1\",\"liveStatus\":30,\"canViewPlayBack\":true}}";
        // The playback URL comes from the answers map, and the live's detail from detailAnswer.
        answers.put("/api/live/query/viewPlayback", "{\"code\":0,\"success\":true,\"data\":{\"playBackUrl\":\"http://127.0.0.1/R1.mp4\",\"canViewPlayBack\":true}}");
        SSLive.Companion.getSingleInstance().audienceService().showReplayFloatWindow("R1");
        LiveReplayFloatWindow window = floatWindow(LiveReplayFloatWindow.class);
        assertCloseOver(window.binding.txReplayView, window.binding.tvClose);
    }

    @Test
    public void aFinishedLiveOpensItsReplay() throws Exception {
        // Status 30 with canViewPlayBack, routed with viewReplay true.
        Intent started = route("R1", true, "{\"liveNo\":\"R1\",\"liveStatus\":30,\"canViewPlayBack\":true,\"liveTitle\":\"Spring sale\"}");
        LiveReplayActivity replay = open(LiveReplayActivity.class, started);
        assertEquals("R1", replay.getIntent().getStringExtra("liveNo"));
        // The business layer, which the comment input hides, holds the host's card and the bottom bar.
        View business = replay.findViewById(R.id.cl_biz_view);
        // Checks the view tree: the title sits under the head, and both the head and the chat
        // input sit under the business layer.
        assertEquals(replay.findViewById(R.id.id_cl_head), replay.findViewById(R.id.tv_head_title).getParent());
        assertEquals(business, replay.findViewById(R.id.id_cl_head).getParent());
        assertEquals(business, replay.findViewById(R.id.ll_chat_input).getParent());
    }

    @Test
    public void aMaterialLiveNotBegunOpensItsTVTrailer() throws Exception {
        // The notice detail, product list and brand detail each come from the answers map.
        // liveType 20 matches the detail the route is given.
        answers.put("/api/live/v1/mshop/viewer/advanceNoticeDetail", "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T1\",\"liveStatus\":10,\"liveType\":20}}");
        answers.put("/api/live/query/v4/queryProductAggList", "{\"code\":0,\"success\":true,\"data\":{\"list\":["
                + "{\"productCode\":\"P1\",\"title\":\"Scarf\",\"skuCurrentPriceInfo\":{\"marketingPrice\":99,\"tagPrice\":129}}]}}");
        answers.put("/api/live/v1/radioStation/query/brandDetail", "{\"code\":0,\"success\":true,\"data\":{\"list\":[{\"brandName\":\"Wool House\",\"productCount\":3}]}}");
        // Status 10 on channel 20 with liveType 20; the route opens the TV trailer for it.
        Intent started = route("T1", false, "{\"liveNo\":\"T1\",\"liveStatus\":10,\"channel\":20,\"liveType\":20}");
        LiveTVTrailerActivity trailer = open(LiveTVTrailerActivity.class, started);
        assertEquals("T1", trailer.liveNo);
        // The header holds the video's cover, and the product tab its name.
        assertEquals(trailer.findViewById(R.id.view1), trailer.findViewById(R.id.live_trailer_cover).getParent());
        assertEquals(trailer.findViewById(R.id.tab_ll1), trailer.findViewById(R.id.live_trailer_tab_name1).getParent());

        // The product tab lists the server's product with its title and price.
        AtomicReference<RecyclerView> products = new AtomicReference<>();
        // Each round advances 20 ms of looper time and looks for the product tab's list. It is
        // ready when the adapter reports 2 items for the one product answered.
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            products.set(findList(trailer, LiveTVTrailerProductFragment.class));
            return products.get() != null && products.get().getAdapter().getItemCount() == 2;
        });
        // Measured and laid out at 1080x1920 by hand, since nothing in the test lays the list out
        // and rows are only bound on layout.
        products.get().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.get().layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(products.get(), "Scarf"));
        // A marketingPrice of 99 shows as ¥99.0.
        assertTrue(shows(products.get(), "¥99.0"));
        // The brand tab lists the server's brand by its name.
        LocalGateway.await(() -> {
            RecyclerView list = findList(trailer, LiveTVTrailerBandFragment.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // Found again once the brand list has an adapter with items.
        RecyclerView brands = findList(trailer, LiveTVTrailerBandFragment.class);
        brands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        brands.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(brands, "Wool House"));
    }

    // Returns the trailer_rv_list of the first fragment of the given class that has a view, or
    // null while no such fragment has one.
    private static RecyclerView findList(LiveTVTrailerActivity trailer, Class<? extends Fragment> page) {
        for (Fragment fragment : trailer.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.trailer_rv_list);
            }
        }
        return null;
    }

    @Test
    public void aSchoolLiveNotBegunOpensItsTrailerWithItsIntroduction() throws Exception {
        // liveType 30 with currentRoleIsCanView true routes to the school trailer. Its
        // introduction then comes from the notice detail's descText, Selling in spring.
        Intent started = route("T2", false, "{\"liveNo\":\"T2\",\"liveStatus\":10,\"channel\":20,\"liveType\":30,\"currentRoleIsCanView\":true}");
        LiveSchoolTrailerActivity trailer = open(LiveSchoolTrailerActivity.class, started);
        TextView intro = trailer.findViewById(R.id.live_school_intro_desc);
        // The text is filled in once the answer arrives, so the loop waits, up to about five
        // seconds, for it to be non-empty.
        for (int i = 0; i < 500 && intro.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Selling in spring", intro.getText().toString());
        // The intro's parent sits inside nest_scroll.
        assertEquals(trailer.findViewById(R.id.nest_scroll), ((View) intro.getParent()).getParent());
        // Not yet subscribed: the button offers the subscription.
        assertEquals(app.getString(R.string.live_school_learning), ((TextView) trailer.findViewById(R.id.live_trailer_order)).getText().toString());
    }

    @Test
    public void aSchoolTrailerShowsItsTitleAndTagInItsHeadAndOnceBegunItsLearnButtonOpensTheRoom() throws Exception {
        // The notice says status 20 while the route's detail says 10, so the trailer opens first
        // and its button then offers to watch.
        answers.put("/api/live/v1/mshop/viewer/advanceNoticeDetail", "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T3\",\"liveStatus\":20,"
                + "\"isAppointment\":true,\"liveTitle\":\"Lip care\",\"tagList\":[{\"tagValue\":\"Makeup\"}]}}");
        Intent started = route("T3", false, "{\"liveNo\":\"T3\",\"liveStatus\":10,\"channel\":20,\"liveType\":30,\"currentRoleIsCanView\":true}");
        LiveSchoolTrailerActivity trailer = open(LiveSchoolTrailerActivity.class, started);
        TextView title = trailer.findViewById(R.id.live_school_title);
        // The head's binding shows what the detail hands it at the next frame.
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "Lip care".contentEquals(title.getText());
        });
        TextView tag = trailer.findViewById(R.id.live_school_tag);
        assertEquals("Makeup", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());

        // The live has begun: the learn button offers to watch it and takes the viewer into its room.
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T3\",\"liveStatus\":20}}";
        TextView learn = trailer.findViewById(R.id.live_trailer_order);
        assertEquals(app.getString(R.string.live_trailer_order_live), learn.getText().toString());
        // detailAnswer was switched to status 20 before this click, so the route the click makes
        // opens the room.
        learn.performClick();
        LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFullScreenTrailerOfflineShowsItsErrorPanelWhoseRefreshPlaysAgainAndWhoseCloseLeaves() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // No active network while the screen opens, so it shows its error panel.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The URL points at the local server; there is no answer for this path.
        Intent intent = new Intent(app, LiveTrailerVideoPlayActivity.class).putExtra("url", server.url("/T3.mp4").toString());
        LiveTrailerVideoPlayActivity play = Robolectric.buildActivity(LiveTrailerVideoPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View error = play.findViewById(R.id.clLiveReplayError);
        // Offline, the error panel is visible right after setup.
        assertEquals(View.VISIBLE, error.getVisibility());

        // Back online, 刷新 hides the panel and plays; the panel's close button leaves (each a click apart).
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Real-time pauses come before each click, as before the clicks throughout these tests.
        Thread.sleep(350);
        play.findViewById(R.id.id_txt_refresh).performClick();
        // The refresh click hides the panel.
        assertEquals(View.GONE, error.getVisibility());
        Thread.sleep(350);
        play.findViewById(R.id.ivLiveReplayErrorClose).performClick();
        // The close click finishes the screen.
        assertTrue(play.isFinishing());
    }

    /** The VOD player of a screen or item that plays a trailer. */
    private static TXVodPlayer trailerPlayer(Object owner) throws Exception {
        // Reads the private field named player by reflection, whether it sits on a screen or on a
        // view model, and asks that player for its VOD player.
        Field player = owner.getClass().getDeclaredField("player");
        player.setAccessible(true);
        return ((LiveTrailerVideoPlayer) player.get(owner)).getVideoPlayer();
    }

    @Test
    public void theFullScreenTrailerGoesOnFromThePlayTimeItIsGiven() throws Exception {
        Intent intent = new Intent(app, LiveTrailerVideoPlayActivity.class).putExtra("url", server.url("/T3.mp4").toString())
                .putExtra("live_begin_time", 42);
        // live_begin_time 42 is the time to start from. Right after setup the player must be
        // playing at 42.
        LiveTrailerVideoPlayActivity play = Robolectric.buildActivity(LiveTrailerVideoPlayActivity.class, intent).setup().get();
        assertTrue(trailerPlayer(play).isPlaying());
        assertEquals(42f, trailerPlayer(play).getCurrentPlaybackTime(), 0f);
    }

    @Test
    public void theTrailersPlayerGoesOnFromWhereItsFullScreenPlayerLeftOff() throws Exception {
        answers.put("/api/live/v1/mshop/viewer/advanceNoticeDetail", "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T4\",\"liveStatus\":10,"
                + "\"propagandaVideoUrl\":\"" + server.url("/T4.mp4") + "\"}}");
        // An empty brand list, so the trailer's list holds only its head.
        answers.put("/api/live/v1/mshop/query/brandList", "{\"code\":0,\"success\":true,\"data\":{\"list\":[]}}");
        LiveTrailerActivity trailer = Robolectric.buildActivity(LiveTrailerActivity.class,
                new Intent(app, LiveTrailerActivity.class).putExtra("liveNo", "T4")).setup().get();
        RecyclerView list = trailer.findViewById(R.id.trailer_rv_list);
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // One item in all: the head.
            return list.getAdapter().getItemCount() == 1;
        });
        // Laid out as a column, the list holds the trailer's head.
        list.setLayoutManager(new LinearLayoutManager(trailer));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The head's holder at position 0 exists only after layout. Its view model handles the
        // play click.
        BaseBindingViewHolder<?, ?, ?> head = (BaseBindingViewHolder<?, ?, ?>) list.findViewHolderForAdapterPosition(0);
        ItemLiveTrailerManageViewModel item = (ItemLiveTrailerManageViewModel) head.viewModel;

        // The head's item view holds the bottom bar with the full-screen button.
        playThenComeBackFromFullScreen(trailer, head.itemView, () -> item.onViewClick(head.itemView.findViewById(R.id.live_trailer_play_img)));
        // After the result, the head's player has taken up 42.
        assertEquals(42f, trailerPlayer(item).getCurrentPlaybackTime(), 0f);
    }

    /** Its play button plays the trailer in place; its full-screen button opens the full-screen player, which hands back the time it reached. */
    private static void playThenComeBackFromFullScreen(Activity trailer, View bottomBar, Runnable play) throws InterruptedException {
        // A real-time pause before the play click.
        Thread.sleep(350);
        play.run();
        // A longer pause, 1.1 s, between playing and the full-screen click.
        Thread.sleep(1100);
        bottomBar.findViewById(R.id.tv_play_full).performClick();
        // The full-screen player is started for a result. The test answers it with live_begin_time
        // 42, which the calling player must take up.
        ShadowActivity.IntentForResult full = shadowOf(trailer).getNextStartedActivityForResult();
        assertEquals(LiveTrailerVideoPlayActivity.class.getName(), full.intent.getComponent().getClassName());
        shadowOf(trailer).receiveResult(full.intent, Activity.RESULT_OK, new Intent().putExtra("live_begin_time", 42));
    }

    @Test
    public void aSchoolTrailersPlayerGoesOnFromWhereItsFullScreenPlayerLeftOff() throws Exception {
        answers.put("/api/live/v1/mshop/viewer/advanceNoticeDetail", "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T5\",\"liveStatus\":10,"
                + "\"propagandaVideoUrl\":\"" + server.url("/T5.mp4") + "\"}}");
        LiveSchoolTrailerActivity trailer = Robolectric.buildActivity(LiveSchoolTrailerActivity.class,
                new Intent(app, LiveSchoolTrailerActivity.class).putExtra("liveNo", "T5")).setup().get();
        // The school trailer's head view model is a private field, read by reflection.
        Field head = LiveSchoolTrailerActivity.class.getDeclaredField("itemSchoolManageViewModel");
        head.setAccessible(true);
        ItemSchoolManageViewModel item = (ItemSchoolManageViewModel) head.get(trailer);
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The video URL is filled in from the notice's propagandaVideoUrl once the answer
            // arrives.
            return item.videoUrl.get().length() > 0;
        });
        // The school trailer's play image and bottom bar come from its included head layout.
        playThenComeBackFromFullScreen(trailer, trailer.binding.include1.liveBottomBar, () -> item.onViewClick(trailer.binding.include1.liveTrailerPlayImg));
        assertEquals(42f, trailerPlayer(item).getCurrentPlaybackTime(), 0f);
    }

    @Test
    public void aTVTrailersPlayerGoesOnFromWhereItsFullScreenPlayerLeftOff() throws Exception {
        answers.put("/api/live/v1/mshop/viewer/advanceNoticeDetail", "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"T6\",\"liveStatus\":10,"
                + "\"propagandaVideoUrl\":\"" + server.url("/T6.mp4") + "\"}}");
        LiveTVTrailerActivity trailer = Robolectric.buildActivity(LiveTVTrailerActivity.class,
                new Intent(app, LiveTVTrailerActivity.class).putExtra("liveNo", "T6")).setup().get();
        // The TV trailer keeps its video URL and click handling on the binding's view model.
        LiveTVTrailerForViewModel page = trailer.binding.getViewModel();
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return page.videoUrl.get().length() > 0;
        });
        playThenComeBackFromFullScreen(trailer, trailer.binding.liveBottomBar, () -> page.onViewClick(trailer.binding.liveTrailerPlayImg));
        assertEquals(42f, trailerPlayer(page).getCurrentPlaybackTime(), 0f);
    }

    @Test
    public void aSchoolReplaysCourseInfoOpensOnItsDetailsAndSwitchesToItsMaterials() throws Exception {
        // One material, with fileType 10 and a size of 2048 bytes.
        answers.put("/api/live/v1/courseware/list", "{\"code\":0,\"success\":true,\"data\":{\"fileList\":[{\"fileName\":\"Notes.pdf\",\"fileType\":10,\"size\":2048}]}}");
        // liveType 30 with currentRoleIsCanView true, routed as a replay; descText is the course's
        // details.
        Intent started = route("R2", true, "{\"liveNo\":\"R2\",\"liveStatus\":30,\"canViewPlayBack\":true,\"liveType\":30,\"currentRoleIsCanView\":true,"
                + "\"descText\":\"Shaping brows\"}");
        LiveReplayActivity replay = open(LiveReplayActivity.class, started);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(350);
        // The school audience area opens the course info dialog.
        replay.findViewById(R.id.id_cl_school_audience).performClick();
        // The dialog the click just opened.
        Dialog info = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView details = info.findViewById(R.id.recycler_view0);
        RecyclerView materials = info.findViewById(R.id.recycler_view1);
        // The details list shows first; the materials list is hidden.
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, materials.getVisibility());
        details.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        details.layout(0, 0, 1080, 1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(details, "Shaping brows"));

        // 课程资料 asks the server for the course's materials and lists them in place of the details.
        info.findViewById(R.id.view3).performClick();
        // Waits until the materials list holds its one file and has taken the details' place.
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return materials.getAdapter().getItemCount() == 1 && materials.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, details.getVisibility());
        materials.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        materials.layout(0, 0, 1080, 1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(materials, "Notes.pdf"));
        // The size line is the string resource filled with 2.0KB, that is 2048 bytes over 1024.
        assertTrue(shows(materials, app.getString(R.string.live_school_attach_size_detail, "2.0KB")));
    }

    @Test
    public void aCourseMaterialDownloadsAndItsOpenButtonHandsItToAnotherApp() throws Exception {
        // The server answers the file's path with these 8 characters, matching notes.size below.
        answers.put("/Notes.pdf", "%PDF-1.4");
        // Write permission is granted before the screen starts its download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a phone, the public Downloads folder lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        LiveSchoolAttachEntity notes = new LiveSchoolAttachEntity();
        notes.fileName = "Notes.pdf";
        notes.fileType = 10;
        // The material's URL points at the server's answer above.
        notes.url = server.url("/Notes.pdf").toString();
        notes.size = 8;
        LiveSchoolOpenAttachActivity attach = Robolectric.buildActivity(LiveSchoolOpenAttachActivity.class,
                new Intent(app, LiveSchoolOpenAttachActivity.class).putExtra("data", notes)).setup().get();
        // The button that opens the downloaded file.
        TextView open = attach.findViewById(R.id.view5);
        // Waits until the open button is visible.
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return open.getVisibility() == View.VISIBLE;
        });
        assertEquals(app.getString(R.string.live_school_attach_open), open.getText().toString());

        // The downloaded file goes to a viewer through SSLive's file provider.
        Thread.sleep(350);
        open.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The file URI's authority is the app's package followed by .live_provider.
        assertEquals(app.getPackageName() + ".live_provider", viewer.getData().getAuthority());
    }

    @Test
    public void theIdolSchoolOpensOnItsDates() {
        // Starts the date screen straight from the route service, with no server answer involved.
        SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolDate(app);
        LiveLanribexSchoolDateActivity school = open(LiveLanribexSchoolDateActivity.class, shadowOf(app).getNextStartedActivity());
        // The date screen holds exactly one fragment.
        assertEquals(1, school.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void anAudienceOfAFinishedLiveSeesTheEndPanel() throws Exception {
        // Status 30, routed without replay: the room opens and then shows its end panel.
        Intent started = route("E1", false, "{\"liveNo\":\"E1\",\"liveStatus\":30}");
        LiveRoomActivity room = open(LiveRoomActivity.class, started);
        LiveLayoutLiveAudienceStatusBinding status = room.fragment.binding.layoutStatus;
        // The room reads the live's state off the main thread, then shows its end panel.
        LocalGateway.await(() -> status.idClEnd.getVisibility() == View.VISIBLE);
        // Its words show below the host, and its buttons stand in their row.
        assertTrue(status.textView226.isShown());
        assertEquals(app.getString(R.string.lv_live_ended), status.textView226.getText().toString());
        // Checked by edges: the words' top lies below the bottom of textView225.
        assertTrue(status.textView226.getTop() > status.textView225.getBottom());
        // The channel button sits inside the button row.
        assertEquals(status.idLlBtn, status.idTxtChannel.getParent());
        assertEquals(app.getString(R.string.live_channel), status.idTxtChannel.getText().toString());
    }

    /** The signed-in viewer's room of a live that is on and that the viewer created. */
    private LiveRoomActivity roomOfItsCreator(String liveNo) throws Exception {
        // The login's success flag, set when the callback runs.
        AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        // The login answer hands back the user code u-1.
        SSLive.Companion.getSingleInstance().login(Collections.singletonMap("userId", "third-1"), (success, code, msg, user) -> loggedIn.set(success));
        // Waits for the login before routing, so the room is opened by a signed-in viewer.
        await(loggedIn);
        // liveCreatorCode u-1 equals the code the login handed back, so the viewer is the live's
        // creator.
        Intent started = route(liveNo, false, "{\"liveNo\":\"" + liveNo + "\",\"liveStatus\":20,\"liveCreatorCode\":\"u-1\",\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/" + liveNo + "\"}}");
        LiveRoomActivity room = open(LiveRoomActivity.class, started);
        awaitFirstFrame(room);
        return room;
    }

    @Test
    public void theCreatorOfALiveThatEndsGoesToTheEndScreen() throws Exception {
        LiveRoomActivity room = roomOfItsCreator("E2");
        // As the room's chat tells it when the live has ended.
        room.fragment.businessViewModel.onReceiveLiveEndMessage(new LiveChatMessageEndLiveBody());
        // The room itself starts the end screen, so its own shadow holds the intent.
        LiveEndActivity end = open(LiveEndActivity.class, shadowOf(room).getNextStartedActivity());
        assertEquals("E2", end.getIntent().getStringExtra("liveNo"));
        // The room finishes once the end screen has been started.
        assertTrue(room.isFinishing());
    }

    @Test
    public void theCreatorEndsTheLiveAndLeavesTheRoomByTheCloseChoice() throws Exception {
        LiveRoomActivity room = roomOfItsCreator("C1");
        // Waits until the close button is in the room.
        settle(() -> room.findViewById(R.id.id_img_business_close) != null);
        // The creator's close button offers to leave or to end the live.
        Thread.sleep(310);
        // The creator's close opens a choice rather than leaving at once.
        room.findViewById(R.id.id_img_business_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog's exact class is checked, not just that some dialog showed.
        assertEquals(LiveCloseDialog.class, choice.getClass());
        assertTrue(choice.isShowing() && choice.findViewById(R.id.id_txt_close).isShown());
        // 结束直播 asks first, its cancel and confirm side by side under the question; the confirm ends the live.
        Thread.sleep(310);
        // The end option opens a confirmation.
        choice.findViewById(R.id.id_txt_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View cancel = confirm.findViewById(R.id.tvBaseAlertDialogOne);
        View sure = confirm.findViewById(R.id.tvBaseAlertDialogTwo);
        // Cancel and confirm share one parent.
        assertTrue(cancel.isShown() && sure.isShown() && cancel.getParent() == sure.getParent());
        // That parent is not the question's parent, so the buttons stand in their own row.
        assertTrue(cancel.getParent() != confirm.findViewById(R.id.tvBaseAlertDialogContent).getParent());
        Thread.sleep(310);
        sure.performClick();
        // Waits until the server has seen endLive; its liveNo query parameter must be C1.
        await(ended);
        assertEquals("C1", ended.get());
        // The confirmation closes once the live has ended.
        assertFalse(confirm.isShowing());
        Thread.sleep(310);
        // A second close click, after the live has ended.
        room.findViewById(R.id.id_img_business_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(310);
        // The quit click goes to the choice dialog kept from the first close.
        choice.findViewById(R.id.id_txt_quit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(choice.isShowing());
        // Quitting closes the choice and finishes the room.
        assertTrue(room.isFinishing());
    }

    @Test
    public void aViewerInvitedToCoHostSeesTheInviterAndRefuses() throws Exception {
        LiveAcceptJoinAnchorBean invitation = new LiveAcceptJoinAnchorBean();
        invitation.liveNo = "J1";
        invitation.userCode = "h-1";
        invitation.nickName = "Ann";
        // initiateTime is the current time in milliseconds, written as a string.
        invitation.initiateTime = String.valueOf(System.currentTimeMillis());
        invitation.overtime = "60";
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"J1\",\"liveStatus\":20,\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/J1\"}}}";
        // Routing with an invitation takes the co-host overload.
        LiveRoomActivity room = open(LiveRoomActivity.class, route("J1", false, invitation));
        awaitFirstFrame(room);
        // Waits until the latest dialog is a LiveJoinAnchorDialog and is showing.
        settle(() -> ShadowDialog.getLatestDialog() instanceof LiveJoinAnchorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog invited = ShadowDialog.getLatestDialog();
        TextView refuse = invited.findViewById(R.id.tv_invitation_refuse);
        assertTrue(shows(invited.findViewById(R.id.tv_inviter_live_room_name), "Ann") && refuse.isShown());
        assertEquals(app.getString(R.string.live_join_anchor_refuse), refuse.getText().toString());
        // A second invitation while it shows opens no second dialog over it.
        JoinAnchorController.INSTANCE.judgeJumpActivityOrShowDialog(room, invitation);
        // assertSame: after a second invitation, the latest dialog is still the same object.
        assertSame(invited, ShadowDialog.getLatestDialog());
        refuse.performClick();
        await(refused);
        // The refusal's body must name both the live, J1, and the inviter, h-1. On failure, the
        // message prints the body.
        assertTrue(refused.get(), refused.get().contains("J1") && refused.get().contains("h-1"));
        assertFalse(invited.isShowing());
    }

    @Test
    public void anOffShelfLiveOpensTheDeletedScreen() throws Exception {
        // Status 60 opens the deleted screen.
        Intent started = route("D1", false, "{\"liveNo\":\"D1\",\"liveStatus\":60}");
        LiveDeletedActivity deleted = open(LiveDeletedActivity.class, started);
        // Laid out on a 1080x1920 window, the screen tells the live is off the shelf, and a tap on 返回 closes it.
        ViewGroup screen = deleted.findViewById(android.R.id.content);
        // The screen's content is measured and laid out by hand before the text search.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(shows(screen, app.getString(R.string.feed_off_shelf)));
        TextView back = deleted.findViewById(R.id.btn_back);
        assertEquals("返回", back.getText().toString());
        // The back button is tapped through the laid-out screen, not clicked directly.
        Touch.tap(screen, back);
        assertTrue(deleted.isFinishing());
    }

    @Test
    public void aSchoolLiveTheViewerMayNotSeeOpensNothingAndALiveThatIsGoneOpensTheDeletedScreen() throws Exception {
        // With currentRoleIsCanView false, no activity starts during the wait, so route returns
        // null, and a toast gives the reason.
        assertNull(route("S1", false, "{\"liveNo\":\"S1\",\"liveStatus\":20,\"channel\":20,\"liveType\":30,\"currentRoleIsCanView\":false}"));
        assertEquals(app.getString(R.string.live_school_no_permission), ShadowToast.getTextOfLatestToast());

        // A failing detail answer: code 203 with success false.
        detailAnswer = "{\"code\":203,\"success\":false,\"message\":\"deleted\"}";
        // The two-argument route keeps detailAnswer as just set.
        assertEquals(LiveDeletedActivity.class.getName(), route("D2", false).getComponent().getClassName());
    }

    @Test
    public void aViewerReportsALiveForTheReasonChosen() throws Exception {
        // An empty LiveDetailEntity is passed as data; only the live number R1 is checked in the
        // report.
        Intent intent = new Intent(app, LiveReportActivity.class).putExtra("liveNo", "R1").putExtra("data", new LiveDetailEntity());
        LiveReportActivity report = Robolectric.buildActivity(LiveReportActivity.class, intent).setup().get();
        // The reason title shows once the screen is set up.
        assertTrue(shows(report.findViewById(R.id.id_rc_ns), app.getString(R.string.live_report_reason_title)));
        // A tap on the reason opens the chooser once the reasons have arrived; taps are a second apart.
        for (int i = 0; i < 5 && ShadowDialog.getLatestDialog() == null; i++) {
            // Up to five rounds, 1.1 s apart, clicking the reason each round until a dialog
            // appears.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idle();
            report.findViewById(R.id.id_txt_reason).performClick();
        }
        Dialog chooser = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reasons = chooser.findViewById(R.id.rvBottomChoose);
        // An AT_MOST height lets the list size itself to its rows, and it is then laid out at that
        // height.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        // The chooser lists each reason by its name, with 确定 over them.
        assertTrue(shows(reasons, "Fraud") && shows(chooser.findViewById(R.id.tvBottomChooseSure), app.getString(R.string.live_fdt_sure)));
        // Picks the first reason, Fraud with code R-2, and confirms it.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        chooser.findViewById(R.id.tvBottomChooseSure).performClick();
        Thread.sleep(350);
        // The submit click comes after a pause, as other clicks in these tests do.
        report.findViewById(R.id.id_txt_submit).performClick();
        await(reported);
        // Once the report is sent, waits up to about one second for the screen to finish.
        for (int i = 0; i < 100 && !report.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The report body must carry liveNo R1 and reasonCode R-2.
        assertTrue(reported.get(), reported.get().contains("\"liveNo\":\"R1\"") && reported.get().contains("\"reportReasonCode\":\"R-2\""));
        assertTrue(report.isFinishing());
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        // Searches the view tree depth first. Text matches by contains, so a longer text that
        // includes the wanted one counts. Views that are neither text views nor groups never
        // match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theIdolSchoolListsTheCoursesOfItsFirstTabInItsRefreshLayout() throws Exception {
        // Their own live numbers: a route to the same live within a second of another is dropped.
        answers.put("/api/live/v1/school/search", "{\"code\":0,\"success\":true,\"data\":{\"list\":["
                + "{\"liveNo\":\"S3\",\"liveTitle\":\"Lipstick\",\"liveStatus\":20},{\"liveNo\":\"S4\",\"liveTitle\":\"Brows\",\"liveStatus\":30}]}}");
        // The router is initialised before the /IdolSchool path is opened.
        Rudolph.init(app);
        Rudolph.builder("/IdolSchool").build().open(app);
        LiveLanribexSchoolTagsActivity school = open(LiveLanribexSchoolTagsActivity.class, shadowOf(app).getNextStartedActivity());
        // Waits up to about five seconds for the tabs' fragments to be added.
        for (int i = 0; i < 500 && school.getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first fragment holds the first tab.
        LiveLanribexSchoolFragment<?> first = (LiveLanribexSchoolFragment<?>) school.getSupportFragmentManager().getFragments().get(0);
        // Waits for both courses, S3 and S4.
        for (int i = 0; i < 500 && first.getRecyclerView().getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, first.getRecyclerView().getAdapter().getItemCount());
        // The empty words are looked up by resource name in the app's package. They must not show
        // while the list has courses.
        String emptyContent = app.getString(app.getResources().getIdentifier("srl_content_empty", "string", app.getPackageName()));
        assertFalse(shows(first.getView(), emptyContent));
        // Laid out, the first row shows its course's title.
        RecyclerView list = first.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(list, "Lipstick"));

        // A finger on the course's title lands on its card, which takes the viewer into the live.
        detailAnswer = "{\"code\":0,\"success\":true,\"data\":{\"liveNo\":\"S3\",\"liveStatus\":20}}";
        // A real-time pause before the tap.
        Thread.sleep(350);
        // Taps the title text, text2, inside the first row; the card under it handles the tap and
        // routes to S3, whose detail says status 20.
        Touch.tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text2));
        LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIdolSchoolTabWithNoCoursesShowsItsEmptyWordsInItsEmptyBoxInTheCoursesPlace() throws Exception {
        // An empty course list for the first tab.
        answers.put("/api/live/v1/school/search", "{\"code\":0,\"success\":true,\"data\":{\"list\":[]}}");
        Rudolph.init(app);
        Rudolph.builder("/IdolSchool").build().open(app);
        LiveLanribexSchoolTagsActivity school = open(LiveLanribexSchoolTagsActivity.class, shadowOf(app).getNextStartedActivity());
        LocalGateway.await(() -> !school.getSupportFragmentManager().getFragments().isEmpty());
        LiveLanribexSchoolFragment<?> first = (LiveLanribexSchoolFragment<?>) school.getSupportFragmentManager().getFragments().get(0);
        // The fragment's empty box.
        ViewGroup empty = first.getView().findViewById(R.id.ll_lanribex_school_empty);
        // Waits until the empty box is visible, advancing 20 ms of looper time each round.
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return empty.getVisibility() == View.VISIBLE;
        });
        assertTrue(shows(empty, app.getString(R.string.live_school_empty)));
        // The course list is hidden while the empty box shows.
        assertEquals(View.GONE, first.getRecyclerView().getVisibility());
    }

    /** A room that is on: its host Ann, 1234 viewers, its stream and chat room, and two products in its bag. */
    private LiveRoomActivity enterRoomOfAnn(IMServer im) throws Exception {
        // No extra detail fields.
        return enterRoomOfAnn(im, "");
    }

    /** The same room, its live's detail holding the given fields too. */
    private LiveRoomActivity enterRoomOfAnn(IMServer im, String detail) throws Exception {
        // Logs in first, as in roomOfItsCreator.
        AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        SSLive.Companion.getSingleInstance().login(Collections.singletonMap("userId", "third-1"), (success, code, msg, user) -> loggedIn.set(success));
        await(loggedIn);
        // The room's chat signs in to the IM stand-in with the user sig the live server hands the viewer.
        answers.put("/api/live/query/getUserSig", "{\"code\":0,\"success\":true,\"data\":{\"userSig\":\"" + im.issueToken("u-1") + "\"}}");
        // The IM service connects to the IM server's host and port without SSL, and sends its API
        // calls to the live server.
        IMLiveService.getInstance().init(app, IMConfiguration.newInstance().setHost(im.getHost()).setPort(im.getPort())
                .setSSLEnable(false).setImApiUrl(server.url("/").toString()));
        // Viewer count 1234 and product count 2, for the room's controls.
        answers.put("/api/live/query/livingMeta", "{\"code\":0,\"success\":true,\"data\":{\"totalViewingCount\":1234,\"productCount\":2}}");
        answers.put("/api/live/query/v4/queryProductAggList", "{\"code\":0,\"success\":true,\"data\":{\"list\":["
                + "{\"productCode\":\"P1\",\"title\":\"Scarf\",\"sortNum\":1,\"spuOnline\":true,\"skuQuantity\":5},"
                + "{\"productCode\":\"P2\",\"title\":\"Boots\",\"sortNum\":2,\"spuOnline\":true,\"skuQuantity\":3}],\"deliverDesc\":\"Ships in 48h\"}}");
        // userRole 40, groupId room-1 for the chat room, and creator c-1, so the viewer u-1 is not
        // the creator. Any extra fields are added before the closing brace, each with its own
        // leading comma.
        Intent started = route("L2", false, "{\"liveNo\":\"L2\",\"liveStatus\":20,\"userRole\":40,\"groupId\":\"room-1\",\"hostNickName\":\"Ann\","
                + "\"liveCreatorCode\":\"c-1\",\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/L2\"}" + detail + "}");
        LiveRoomActivity room = open(LiveRoomActivity.class, started);
        awaitFirstFrame(room);
        return room;
    }

    /** Lets the room's answers reach the main thread until the condition holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Like await, but asserts at the end, so a condition that never holds fails here.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aViewerSeesTheHostAndViewersCommentsOpensTheProductBagAndClosesTheRoom() throws Exception {
        try (IMServer im = new IMServer()) {
            LiveRoomActivity room = enterRoomOfAnn(im);
            // The room's controls show the host's name and the viewer count.
            settle(() -> room.fragment.businessViewModel.binding != null && shows(room.fragment.businessViewModel.binding.tvViewingTimes, "1234" + app.getString(R.string.live_watch)));
            LiveLayoutLiveBusinessContentBinding controls = room.fragment.businessViewModel.binding;
            // The host's name shows in the audience area.
            assertTrue(shows(controls.idClAudience, "Ann"));
            assertTrue(controls.idClAudience.isShown());

            // Once in the chat room, the comment input opens on the comment field; a sent comment shows in the chat.
            settle(() -> IMLiveService.getInstance().isLogin());
            // The sign-in's answer reaches the room on the main thread.
            for (int i = 0; i < 50; i++) {
                // 50 rounds of 20 ms of real time with idles, so the sign-in's answer has reached
                // the room before the input is used.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            controls.llLiveChatInput.performClick();
            EditText comment = room.findViewById(R.id.etLiveChat);
            // Clicking the input bar puts the focus on the comment field.
            assertTrue(comment.hasFocus());
            comment.setText("Hello Ann");
            room.findViewById(R.id.tvLiveChatSend).performClick();
            // The sent comment shows in the chat list.
            settle(() -> shows(controls.rvLiveChat, "Hello Ann"));

            // The product bag lists the room's two products.
            Thread.sleep(1100);
            // The product button opens the bag after a 1.1 s pause.
            controls.idImgProduct.performClick();
            Dialog bag = ShadowDialog.getLatestDialog();
            RecyclerView products = bag.findViewById(R.id.rv_live_room_products);
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            products.layout(0, 0, 1080, 1920);
            settle(() -> products.getAdapter().getItemCount() == 2 && shows(products, "Scarf") && shows(products, "Boots"));
            // Over them, the bag's head shows their count and the delivery words.
            ViewGroup head = (ViewGroup) ((ViewGroup) products.getParent()).getChildAt(0);
            // The head is the first child of the list's parent. Its second child must be visible
            // and show the count 2.
            assertTrue(shows(head, "Ships in 48h") && head.getChildAt(1).isShown() && shows(head.getChildAt(1), "2"));
            bag.dismiss();

            room.findViewById(R.id.id_img_business_close).performClick();
            // A viewer who did not create the live leaves at once, with no choice dialog.
            assertTrue(room.isFinishing());
        }
    }

    @Test
    public void aCommentAckedWhileTheChatWaitsToRefreshShowsWhenTheWaitEnds() throws Exception {
        try (IMServer im = new IMServer()) {
            LiveRoomActivity room = enterRoomOfAnn(im);
            // Waits for both the IM sign-in and the room's controls.
            settle(() -> IMLiveService.getInstance().isLogin() && room.fragment.businessViewModel.binding != null);
            RecyclerView chat = room.fragment.businessViewModel.binding.rvLiveChat;
            EditText comment = room.findViewById(R.id.etLiveChat);
            // Two comments, sent in turn.
            for (String text : new String[]{"Hello Ann", "Bye Ann"}) {
                // Two seconds apart, as the send button allows; the room's clock stands still.
                for (int i = 0; i < 105; i++) {
                    // 105 rounds of 20 ms give 2.1 s of real time before each send.
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                comment.setText(text);
                room.findViewById(R.id.tvLiveChatSend).performClick();
            }
            // The first shows at once; the second, acked while the list waits half a second to refresh
            // again, shows when that half second ends.
            settle(() -> shows(chat, "Hello Ann"));
            // Half a second of real time, then 600 ms of looper time, which runs past the
            // half-second refresh wait.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The second comment is in the list once that wait has ended.
            assertTrue(shows(chat, "Bye Ann"));
        }
    }

    @Test
    public void aLiveThatEndsAsTheViewerEntersShowsItsEndPanel() throws Exception {
        // Status 20 with a stream, so the room opens and plays.
        Intent started = route("E3", false, "{\"liveNo\":\"E3\",\"liveStatus\":20,\"pullStreamUrl\":{\"rtmpUrl\":\"rtmp://127.0.0.1/live/E3\"}}");
        LiveRoomActivity room = open(LiveRoomActivity.class, started);
        awaitFirstFrame(room);
        // The chat tells the room the live has ended before its likes start, half a second in.
        room.fragment.businessViewModel.onReceiveLiveEndMessage(new LiveChatMessageEndLiveBody());
        // 500 ms of looper time after the end message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The end panel is visible.
        assertEquals(View.VISIBLE, room.fragment.binding.layoutStatus.idClEnd.getVisibility());
    }

    @Test
    public void aProductLivesBagGuideShowsItsProductsAndOpensTheBagFromItsCard() throws Exception {
        // A seller (role 2) watching a product live (channel 20, type 10) is shown the guide to the room's products.
        userRole = ",\"userRole\":2";
        // The IM server closes when the test ends.
        try (IMServer im = new IMServer()) {
            // Adds channel 20 and liveType 10 to the room's detail.
            LiveRoomActivity room = enterRoomOfAnn(im, ",\"channel\":20,\"liveType\":10");
            AtomicReference<LivePdtPkgGuideView> guide = new AtomicReference<>();
            // Looks for the guide among the bottom bar's direct children. The null check covers
            // rounds before the bar is in the room.
            settle(() -> {
                ViewGroup bottom = room.findViewById(R.id.clLiveBusinessBottom);
                for (int i = 0; bottom != null && i < bottom.getChildCount(); i++) {
                    if (bottom.getChildAt(i) instanceof LivePdtPkgGuideView) {
                        guide.set((LivePdtPkgGuideView) bottom.getChildAt(i));
                    }
                }
                return guide.get() != null;
            });
            View card = guide.get().findViewById(R.id.cl_container);
            RecyclerView products = guide.get().findViewById(R.id.rv_pdt_list);
            // The product list sits directly in the card and holds the room's two products.
            assertTrue(card.isShown() && products.getParent() == card && products.getAdapter().getItemCount() == 2);
            // A pause before the card's click.
            Thread.sleep(310);
            card.performClick();
            // The card's click opens the product bag dialog.
            settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_room_products) != null);
        }
    }

    /** A screen of the live module to open its dialogs over. */
    private LiveTrailerVideoPlayActivity host() {
        // A trailer video screen, built with no URL, hosts the dialogs.
        return Robolectric.buildActivity(LiveTrailerVideoPlayActivity.class, new Intent(app, LiveTrailerVideoPlayActivity.class)).setup().get();
    }

    @Test
    public void theForwardChoiceHandsTheChoiceTappedToItsCallerAndCloses() throws Exception {
        AtomicReference<Integer> chosen = new AtomicReference<>();
        // chosen::set receives the index the dialog reports.
        LiveForwardSelectedDialog choice = new LiveForwardSelectedDialog(host(), chosen::set);
        choice.show();
        // 生成海报, as its row's click reaches the dialog.
        View poster = new View(app);
        // A bare view with the poster id is passed straight to onViewClick.
        poster.setId(R.id.id_txt_poster);
        Thread.sleep(350);
        choice.onViewClick(poster);
        // The poster choice reports 1, and the dialog closes.
        assertEquals(Integer.valueOf(1), chosen.get());
        assertFalse(choice.isShowing());
    }

    @Test
    public void theMutedViewersListNamesEachMutedViewer() {
        LiveIMRoomUserInfoEntity ann = new LiveIMRoomUserInfoEntity();
        ann.userCode = "u-2";
        ann.name = "Ann";
        LiveTrailerVideoPlayActivity host = host();
        RecyclerView muted = new RecyclerView(host);
        muted.setLayoutManager(new LinearLayoutManager(host));
        // A mutable list holding Ann, with null and an empty callback for the other arguments.
        muted.setAdapter(new LiveMuteAdapter(host, new ArrayList<>(Collections.singletonList(ann)), null, () -> { }));
        // Measured and laid out by hand, so the row is bound before the text search.
        muted.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        muted.layout(0, 0, 1080, 1200);
        assertTrue(shows(muted, "Ann"));
    }

    @Test
    public void theLiveAnimationShowsItsFramesInOrder() {
        // Built with no attributes.
        LivingAnimatorView living = new LivingAnimatorView(app, null);
        living.startPlay();
        // startPlay leaves an AnimationDrawable as the view's drawable.
        AnimationDrawable frames = (AnimationDrawable) living.getDrawable();
        int[] inOrder = {R.drawable.live_ic_play_1, R.drawable.live_ic_play_2, R.drawable.live_ic_play_3, R.drawable.live_ic_play_4,
                R.drawable.live_ic_play_5, R.drawable.live_ic_play_6, R.drawable.live_ic_play_7, R.drawable.live_ic_play_8};
        // Eight frames, no more and no fewer.
        assertEquals(inOrder.length, frames.getNumberOfFrames());
        for (int i = 0; i < inOrder.length; i++) {
            // Each frame's shadow records the resource it was created from; these are compared in
            // order with live_ic_play_1 through live_ic_play_8.
            assertEquals(inOrder[i], shadowOf(frames.getFrame(i)).getCreatedFromResId());
        }
    }
}
