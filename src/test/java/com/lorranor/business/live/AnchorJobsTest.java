package com.lorranor.business.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.lorranor.business.live.audience.view.LiveFeedActivity;
import com.lorranor.business.live.business.view.LiveEndActivity;
import com.lorranor.business.live.business.view.LiveEndActivityRouter;
import com.lorranor.business.live.databinding.ActivityLiveEndBinding;
import com.lorranor.business.live.manage.view.LiveChooseTimeDialog;
import com.lorranor.business.live.manage.view.LiveCreateActivity;
import com.lorranor.business.live.manage.view.LiveCreateSuccessActivity;
import com.lorranor.business.live.manage.view.LiveManageActivity;
import com.lorranor.business.live.manage.view.LiveOtherListActivity;
import com.lorranor.business.live.manage.view.LivePicDetailActivity;
import com.lorranor.business.live.net.AnchorModel;
import com.prirofen.akapp.api.HttpConfig;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrerio.common.ShadowMMKV;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * The older live module's screens, opened by their routes as the app opens them; the gateway's live
 * host is reached through a proxy on a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AnchorJobsTest {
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
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    @Test
    public void theLiveFeedListsTheLivesTheServerAnswers() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"F1\",\"liveTitle\":\"Spring sale\"},{\"liveNo\":\"F2\",\"liveTitle\":\"New shoes\"}]}}"));
        Rudolph.builder("/live_feed").build().open(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveFeedActivity.class.getName(), started.getComponent().getClassName());
        LiveFeedActivity feed = Robolectric.buildActivity(LiveFeedActivity.class, started).setup().get();
        // The list pulls itself down once shown (an animated refresh), then asks for the first page.
        for (int i = 0; i < 500 && feed.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, feed.adapter.getItemCount());
        assertTrue(server.takeRequest().getRequestLine().contains("/api/live/query/queryMomentsLiveListByPage?"));
    }

    @Test
    public void liveManagementGetsTheAnchorsCodeThenListsTheirLives() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                if (line.contains("/member/resource/check/idol-1")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":\"u-9\"}");
                }
                if (line.contains("/api/live/worker/queryLiveListByPage?")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"M1\",\"liveTitle\":\"Spring sale\"}]}}");
                }
                return new MockResponse().setBody("{\"success\":true}");
            }
        });
        // As the app's Application hands the live module the user's idol code.
        MXAnchorRouter.get().setAnchorDelegate(() -> "idol-1");
        Rudolph.builder("/live_manage").build().open(app);
        LiveManageActivity manage = Robolectric.buildActivity(LiveManageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView notBegun = null;
        for (int i = 0; i < 500 && (notBegun == null || notBegun.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Fragment> tabs = manage.getSupportFragmentManager().getFragments();
            notBegun = tabs.isEmpty() ? null : tabs.get(0).requireView().findViewById(R.id.rvBasePullToRefresh);
        }
        assertEquals("u-9", AnchorModel.INSTANCE.getCode());
        assertEquals(1, notBegun.getAdapter().getItemCount());
    }

    @Test
    public void aUsersLivesAreListedByTab() throws Exception {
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
        for (int i = 0; i < 500 && (popular == null || popular.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Fragment> tabs = lives.getSupportFragmentManager().getFragments();
            popular = tabs.isEmpty() ? null : tabs.get(0).requireView().findViewById(R.id.rvBasePullToRefresh);
        }
        assertEquals(2, popular.getAdapter().getItemCount());
    }

    @Test
    public void anEndedLiveShowsItsBoard() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"E9\",\"viewerCount\":123,\"liveCreatorNickName\":\"Lin\",\"closeRemark\":\"See you tomorrow\"}}"));
        Bundle data = new Bundle();
        data.putString("liveNo", "E9");
        LiveEndActivityRouter.builder().putExtra(data).buildStart(app);
        LiveEndActivity end = Robolectric.buildActivity(LiveEndActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ActivityLiveEndBinding board = DataBindingUtil.findBinding(end.findViewById(R.id.id_txt_back));
        for (int i = 0; i < 500 && board.textView225.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lin", board.textView225.getText().toString());
        assertEquals("See you tomorrow", board.textView229.getText().toString());
        String asked = server.takeRequest().getRequestLine();
        assertTrue(asked, asked.contains("/api/live/query/queryLiveKanbanData?") && asked.contains("&liveNo=E9&"));
    }

    @Test
    public void aLivePlanWithTitleCoverHostAndTimeIsCreated() throws Exception {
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
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("title", "Spring sale"));
        create.onAlbumClick(null);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("albumUrl", "http://127.0.0.1/cover.png"));
        create.onLiverClick(null);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("userName", "Lin").putExtra("userCode", "u-5"));
        create.onTimeClick(null);
        ((LiveChooseTimeDialog) ShadowDialog.getLatestDialog()).onSureClick(null);
        assertTrue(create.isEnableCreate.get());

        create.onBottomBtnClick(null);
        Intent success = null;
        for (int i = 0; i < 500 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            success = shadowOf(create).getNextStartedActivity();
        }
        assertEquals(LiveCreateSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("C1", success.getStringExtra("liveNo"));
        RecordedRequest created = server.takeRequest();
        while (!created.getRequestLine().contains("/api/live/seller/createOrUpdateLive")) {
            created = server.takeRequest();
        }
        String sent = created.getBody().readUtf8();
        assertTrue(sent, sent.contains("\"liveTitle\":\"Spring sale\"") && sent.contains("u-5"));
    }

    @Test
    public void aCreatedLivesDetailOpensAndAsksForTheLive() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/api/live/query/queryLiveDetail")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"liveNo\":\"C1\"}}");
                }
                return new MockResponse().setBody("{\"success\":true,\"data\":{}}");
            }
        });
        Intent created = new Intent(app, LiveCreateSuccessActivity.class).putExtra("liveNo", "C1");
        LiveCreateSuccessActivity success = Robolectric.buildActivity(LiveCreateSuccessActivity.class, created).setup().get();
        success.onLiveDetailClick(null);
        Intent detail = shadowOf(success).getNextStartedActivity();
        // The route's screen is one the app declares, as a device needs to start it.
        assertNotNull(app.getPackageManager().resolveActivity(detail, 0));
        assertEquals(LivePicDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(LivePicDetailActivity.class, detail).setup();
        String asked = server.takeRequest(5, TimeUnit.SECONDS).getRequestLine();
        assertTrue(asked, asked.contains("/api/live/query/queryLiveDetail?") && asked.contains("&liveNo=C1&"));
    }
}
