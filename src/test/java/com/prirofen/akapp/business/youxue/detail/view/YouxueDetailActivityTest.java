package com.prirofen.akapp.business.youxue.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.google.android.material.tabs.TabLayout;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.business.youxue.forward.view.YXForwardDialog;
import com.prirofen.akapp.share.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import cn.altavik.android.rudolph.Rudolph;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Browsing a study tour: the route opens the tour's page, which asks the study-tour center for the
 * tour and then for the goods materials of its first tab, and lists the tour's head, the tabs and
 * each material; its forward word, tapped where it shows, asks for the forward modes and the tour's
 * card and shows a sheet with a tab for each mode, whose share words, tapped where they show, offer
 * the captured poster (saved first), the tour's link and the card. A tour's video pauses while the
 * page is away and plays on when it comes back, and its talents' avatar loop stops as the page finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class YouxueDetailActivityTest {

    /** The study-tour center: the tour, its goods materials, and the tour's forward modes and card. */
    private static final Dispatcher TOUR = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = LocalGateway.url(request).encodedPath();
            if (path.endsWith("/api/studytour/v1/query/detail")) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourId\":\"st-1\","
                        + "\"studytourTitle\":\"Tea farms\",\"status\":3}}");
            }
            if (path.endsWith("/api/material/v1/query/page/goods")) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":"
                        + "[{\"materialId\":\"7\",\"studytourId\":\"st-1\",\"materialDesc\":\"Picking\"}]}}");
            }
            if (path.endsWith("/yxForward/getYxForwardConfig")) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"forwardModes\":["
                        + "{\"type\":1,\"isDefault\":true,\"tabName\":\"Poster\"},{\"type\":2,\"tabName\":\"Card\"}]}}");
            }
            if (path.endsWith("/studytour/forward/v1/findYx")) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourTitle\":\"Tea farms\",\"province\":\"Yunnan\",\"city\":\"Puer\","
                        + "\"attachmentList\":[],\"forwardInfo\":{\"h5Link\":\"https://m.example.com/t/st-1\","
                        + "\"miniLink\":\"pages/t?id=st-1\"},\"focusMemberList\":[{\"memberId\":\"m1\",\"avator\":\"a.png\"}]}}");
            }
            return new MockResponse().setResponseCode(404);
        }
    };

    /** The same center, whose tour has a video and four talents with avatars. */
    private static final Dispatcher TOUR_WITH_VIDEO = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            if (LocalGateway.url(request).encodedPath().endsWith("/api/studytour/v1/query/detail")) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourId\":\"st-1\",\"studytourTitle\":\"Tea farms\","
                        + "\"status\":3,\"attachmentList\":[{\"bizType\":2,\"content\":\"https://v.example.com/st-1.mp4\"}],\"memberList\":["
                        + "{\"avator\":\"a.png\"},{\"avator\":\"b.png\"},{\"avator\":\"c.png\"},{\"avator\":\"d.png\"}]}}");
            }
            return TOUR.dispatch(request);
        }
    };

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    /** The sheet's page at the position, once its share card has been captured into its picture. */
    private static View captured(ViewPager pager, int position) throws InterruptedException {
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).requireView();
        LocalGateway.await(() -> ((ImageView) page.findViewById(R.id.id_img)).getDrawable() != null);
        return page;
    }

    private static YouxueDetailActivity open(Application app, MockWebServer server) {
        return open(app, server, TOUR).get();
    }

    private static ActivityController<YouxueDetailActivity> open(Application app, MockWebServer server, Dispatcher center) {
        Ctx.init(app);
        server.setDispatcher(center);
        Rudolph.builder("/youxue_detail").putExtra("studytourId", "st-1").build().open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(YouxueDetailActivity.class, intent).setup();
    }

    /** The page's top row, once the tour and its materials are listed and the rows laid out. */
    private static YouxueDetailVH_TopDetail topOf(YouxueDetailActivity activity) throws InterruptedException {
        RecyclerView list = activity.binding.rvContent;
        LocalGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getItemCount() == 4;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return (YouxueDetailVH_TopDetail) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void routeShowsTheTourAndItsGoodsMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            YouxueDetailActivity activity = open(app, server);

            RecyclerView list = activity.binding.rvContent;
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 4);
            assertEquals("Tea farms", activity.getViewModel().getDetail().get().getStudytourTitle());
            YouxueDetailAdapter adapter = (YouxueDetailAdapter) list.getAdapter();
            assertEquals(1, adapter.getItemViewType(0));
            assertEquals("7", adapter.getItemData(2).getMaterialEntity().materialId);
            assertEquals(5, adapter.getItemViewType(3));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            assertTrue(list.getChildCount() > 0);
        }
    }

    @Test
    public void theToursVideoPausesWhileThePageIsAwayAndPlaysOnWhenItComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            ShadowChoreographer.setPaused(true); // frames come as the clock moves, so the talents' endless avatar loop lets the looper idle
            ActivityController<YouxueDetailActivity> page = open(app, server, TOUR_WITH_VIDEO);
            YouxueDetailVH_TopDetail top = topOf(page.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the video starts by itself a second after it shows
            YouxueDetailTopVideoPlayerView video = top.getTopViewPagerAdapter().getVideoPlayerView();
            assertTrue(video.getPlayer().isPlaying());
            page.pause();
            assertFalse(video.getPlayer().isPlaying());
            page.resume();
            assertTrue(video.getPlayer().isPlaying());
        }
    }

    @Test
    public void finishingThePageStopsTheTalentsAvatarLoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            ShadowChoreographer.setPaused(true); // frames come as the clock moves, so the talents' endless avatar loop lets the looper idle
            YouxueDetailActivity activity = open(app, server, TOUR_WITH_VIDEO).get();
            View avatar = topOf(activity).binding.avatarLoopView.findViewById(R.id.avatar_view1);
            activity.finish();
            float left = avatar.getTranslationX();
            for (int frame = 0; frame < 100; frame++) { // two seconds: a step of the loop waits one, then slides for one
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals(left, avatar.getTranslationX(), 0f);
        }
    }

    /** The forward answers' Kotlin entities are built through their no-arg constructors, not their Parcel ones. */
    @Test
    public void forwardShowsTheServersForwardModes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            UserInfo me = new UserInfo();
            me.setUserid("u9");
            App.getAppConfig().setUserInfo(me);
            YouxueDetailActivity activity = open(app, server);
            LocalGateway.await(() -> activity.getViewModel().getDetail().get() != null);

            // the page's forward word, tapped where it shows, opens the sheet
            ViewGroup page = Touch.layOut(activity.getWindow().getDecorView());
            TextView forward = activity.findViewById(R.id.forwardYouxue);
            assertEquals("转发", forward.getText().toString());
            Touch.tap(page, forward);
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("YXForwardDialog") != null);
            YXForwardDialog sheet = (YXForwardDialog) activity.getSupportFragmentManager().findFragmentByTag("YXForwardDialog");
            TabLayout tabs = sheet.requireDialog().findViewById(R.id.tab_layout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("Poster", tabs.getTabAt(0).getText().toString());
            assertEquals("Card", tabs.getTabAt(1).getText().toString());

            // the poster page's words, tapped where they show: the poster is saved and offered, then the link
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            ViewPager pager = sheet.requireDialog().findViewById(R.id.view_pager);
            View posterPage = captured(pager, 0);
            ViewGroup window = Touch.layOut(sheet.requireDialog().getWindow().getDecorView());
            TextView poster = posterPage.findViewById(R.id.id_txt_share_poster);
            assertEquals("分享海报", poster.getText().toString());
            Touch.tap(window, poster);
            Dialog posterShare = ShadowDialog.getLatestDialog();
            assertTrue(posterShare instanceof ShareDialog && posterShare.isShowing());
            File[] saved = new File(Environment.getExternalStorageDirectory(), "akucun").listFiles();
            assertEquals(1, saved.length);
            TextView link = posterPage.findViewById(R.id.id_txt_share_link);
            assertEquals("分享链接", link.getText().toString());
            Thread.sleep(400); // FastClickJudge drops a tap within 300 ms of the last, by the wall clock
            Touch.tap(window, link);
            Dialog linkShare = ShadowDialog.getLatestDialog();
            assertTrue(linkShare != posterShare && linkShare instanceof ShareDialog && linkShare.isShowing());

            // the card page's share word offers its card
            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager slides to the card page
            pager.computeScroll();
            View cardPage = captured(pager, 1);
            Touch.layOut(window);
            TextView share = cardPage.findViewById(R.id.id_txt_share_one);
            assertEquals("分享", share.getText().toString());
            Thread.sleep(400);
            Touch.tap(window, share);
            Dialog cardShare = ShadowDialog.getLatestDialog();
            assertTrue(cardShare != linkShare && cardShare instanceof ShareDialog && cardShare.isShowing());
        }
    }

    @Test
    public void forwardCardOfATourWithoutProvinceNamesItsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            UserInfo me = new UserInfo();
            me.setUserid("u9");
            App.getAppConfig().setUserInfo(me);
            YouxueDetailActivity activity = open(app, server);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    if (LocalGateway.url(request).encodedPath().endsWith("/studytour/forward/v1/findYx")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"studytourTitle\":\"Tea farms\","
                                + "\"city\":\"Puer\",\"attachmentList\":[],\"forwardInfo\":{\"h5Link\":\"https://m.example.com/t/st-1\","
                                + "\"miniLink\":\"pages/t?id=st-1\"}}}");
                    }
                    return TOUR.dispatch(request);
                }
            });
            LocalGateway.await(() -> activity.getViewModel().getDetail().get() != null);
            Touch.tap(Touch.layOut(activity.getWindow().getDecorView()), activity.findViewById(R.id.forwardYouxue));
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("YXForwardDialog") != null);
            YXForwardDialog sheet = (YXForwardDialog) activity.getSupportFragmentManager().findFragmentByTag("YXForwardDialog");
            View page = captured(sheet.requireDialog().findViewById(R.id.view_pager), 0);
            assertEquals("Puer", ((TextView) page.findViewById(R.id.address_text)).getText().toString());
            Thread.sleep(1100); // FastClickJudge drops a forward tap within 1000 ms of this one, by the wall clock, and the class's other test taps it too
        }
    }
}
