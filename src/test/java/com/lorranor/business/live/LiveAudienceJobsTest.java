/*
 * Drives the live module's screens under Robolectric by their routes, with the MockWebServer from
 * LocalGateway answering each API path from a per-test map and logging every path asked. Each test
 * fills the answers map, opens a screen, takes its started intent through started or enter, and
 * then waits, settles or taps until the screen shows the expected state. Shared helpers measure
 * and tap RecyclerView rows, search view trees for text, and hand results back between screens.
 * Chat tests add an IMServer whose extra members speak framed protobuf packets over raw sockets.
 * Controllers built through started or enter are kept in opened so tearDown can destroy them
 * before the server shuts down.
 */
package com.lorranor.business.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.lorranor.business.live.audience.view.LiveFeedActivity;
import com.lorranor.business.live.business.view.LiveCloseDialog;
import com.lorranor.business.live.business.view.LiveRecommendListDialog;
import com.lorranor.business.live.audience.view.LiveFeedPreActivity;
import com.lorranor.business.live.audience.view.LiveRoomActivity;
import com.lorranor.business.live.audience.view.LiveRoomFragment;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.databinding.LayoutLiveBusinessContentBinding;
import com.lorranor.business.live.manage.view.DeleteLiveMemberActivity;
import com.lorranor.business.live.manage.view.LiveAddManagerActivity;
import com.lorranor.business.live.manage.view.LiveChooseHostSearchActivity;
import com.lorranor.business.live.manage.view.LiveGroupManagerActivity;
import com.lorranor.business.live.manage.view.LiveShowChooseGroupActivity;
import com.lorranor.business.live.manage.view.LiveShowSettingActivity;
import com.lorranor.business.live.manage.view.LiveShowSettingActivityRouter;
import com.lorranor.business.live.manage.view.adapter.LiveGroupManagerAdapter;
import com.lorranor.business.live.manage.view.adapter.LiveShowGroupAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivity;
import com.lorranor.business.live.replay.view.LiveReplayActivity;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;
import com.lorranor.live.sdk.business.entity.LiveShowEntranceConfigEntity;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.IMTests;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.live.IMLiveService;
import com.welrerio.im.standin.IMServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The older live module's audience, manager and list screens, opened by their routes as the app opens them;
 * the gateway's live host is a local server (LocalGateway), the stream player the LiteAV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class LiveAudienceJobsTest {
    private Application app;
    // Comes from LocalGateway.start in setUp; its dispatcher answers every request, and tearDown
    // shuts it down only after the opened screens are destroyed.
    private MockWebServer server;
    /** The live server's answer for each request path. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The paths the live server was asked, in order. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The screens the test opened, destroyed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    // The dispatcher is set before any test opens a screen, so a screen's first request already
    // finds its answer. answers and asked are concurrent collections because MockWebServer runs
    // the dispatcher on its own threads while the test thread reads and writes them.
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalGateway.start(app);
        Ctx.init(app);
        HttpConfig.init(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The key is the encoded path alone, so query strings play no part in the lookup.
                String path = LocalGateway.url(request).encodedPath();
                asked.add(path);
                // A path no test filled gets a bare success with no data, so screens that ask
                // extra paths still succeed; for example, a room's intoLiveRoomSuccess/v2 report
                // gets this default.
                return new MockResponse().setBody(answers.getOrDefault(path, "{\"success\":true}"));
            }
        });
    }

    // Screens go first, then LocalGateway.clear and server.shutdown, then one idle of the main
    // looper so tasks the destroyed screens posted run now rather than during the next test.
    @After
    public void tearDown() throws Exception {
        // A room left open stays subscribed to the live module's event bus and goes on with the next test's stream.
        for (ActivityController<?> screen : opened) {
            // Tests that already destroyed their room are skipped here, so each controller is
            // destroyed at most once.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        LocalGateway.clear();
        server.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Both route extras are set every time: the live's number under liveNo and its entity under
    // data; data may be null, as managers passes it.
    private static Bundle live(String liveNo, LiveDetailEntity data) {
        Bundle extras = new Bundle();
        extras.putString("liveNo", liveNo);
        extras.putParcelable("data", data);
        return extras;
    }

    // Only liveNo and liveStatus are set; tests add groupId, hostCode and the creator's fields
    // themselves when a room needs them. Callers pass 20 for rooms and 30 for the replay.
    private static LiveDetailEntity detail(String liveNo, int status) {
        LiveDetailEntity data = new LiveDetailEntity();
        data.liveNo = liveNo;
        data.liveStatus = status;
        return data;
    }

    // getNextStartedActivity removes the intent from the application's queue, so each call
    // consumes one start, and a call with nothing queued fails the assertNotNull. setup() takes
    // the activity through create, start and resume with that intent, and the controller is kept
    // in opened for tearDown.
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @Test
    public void aLiveRoomPlaysItsStreamAsksToRefreshWhenTheNetworkDropsAndComesBackWithIt() throws Exception {
        answers.put("/api/live/viewer/intoLiveRoom", "{\"success\":true,\"data\":{\"liveNo\":\"L1\",\"pullStreamUrl\":{\"httpFlvUrl\":\"http://127.0.0.1/L1.flv\"}}}");
        // room opens the /live_room route and returns the fragment tagged live, before any stream
        // or business layer exists.
        LiveRoomFragment fragment = room("L1");
        // The stream's first frame hides the status panel and brings up the room's business layer.
        LocalGateway.await(() -> fragment.businessViewModel != null);
        assertEquals(View.GONE, fragment.binding.layoutStatus.idClStatus.getVisibility());

        // The network receiver reports the lost connection once the broadcasts settle.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both calls are made: setActiveNetworkInfo(null) leaves no active network and
        // clearAllNetworks empties the network list, so a receiver checking either finds nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 1600 ms of looper time lets delayed work from the broadcast run before the panels are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, fragment.binding.layoutStatus.idClStatus.getVisibility());
        assertEquals(View.GONE, fragment.binding.layoutStatus.idClLoading.getVisibility());

        // Back on mobile data, a burst of broadcasts re-enters the room once, and its stream shows again.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Two broadcasts are sent on purpose; the count at the end shows they lead to a single
        // re-entry.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        LocalGateway.await(() -> fragment.binding.layoutStatus.idClStatus.getVisibility() == View.GONE);
        // 2 is the first entry when the room opened plus one re-entry after the network came back;
        // one re-entry per broadcast would have made it 3.
        assertEquals(2, Collections.frequency(asked, "/api/live/viewer/intoLiveRoom"));
    }

    @Test
    public void aRoomTheServerSaysHasEndedShowsTheEndPanelAndOtherRefusalsOfferARefresh() throws Exception {
        // The code 1999 refusal is the case that leads the room to ask showOverPageData, whose
        // canViewPlayBack is awaited below.
        answers.put("/api/live/viewer/intoLiveRoom", "{\"success\":false,\"code\":\"1999\",\"message\":\"ended\"}");
        answers.put("/api/live/viewer/showOverPageData", "{\"success\":true,\"data\":{\"canViewPlayBack\":true}}");
        LiveRoomFragment ended = room("E1");
        // Boolean.TRUE.equals keeps the wait false while the field still holds null before the
        // answer arrives.
        LocalGateway.await(() -> Boolean.TRUE.equals(ended.statusViewModel.canViewPlayBack.get()));
        assertEquals(View.VISIBLE, ended.binding.layoutStatus.idClEnd.getVisibility());
        assertEquals(View.GONE, ended.binding.layoutStatus.idClLoading.getVisibility());

        // Only rooms opened after this put get the 500 answer; the first room has already entered.
        answers.put("/api/live/viewer/intoLiveRoom", "{\"success\":false,\"code\":\"500\",\"message\":\"busy\"}");
        LiveRoomFragment refused = room("E2");
        LocalGateway.await(() -> refused.binding.layoutStatus.idClRefresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.binding.layoutStatus.idClEnd.getVisibility());
        // A refused room gets no business layer, which the null check pins down alongside the
        // refresh panel.
        assertTrue(refused.businessViewModel == null);
    }

    // The detail always carries status 20, whatever the server answers later; the fragment is
    // looked up right after setup, so it must already be attached by then.
    private LiveRoomFragment room(String liveNo) {
        Rudolph.builder("/live_room").putExtra(live(liveNo, detail(liveNo, 20))).build().open(app);
        return (LiveRoomFragment) started(LiveRoomActivity.class).getSupportFragmentManager().findFragmentByTag("live");
    }

    /** Asks the live's state, as a recommended live's tap does, and tells which screen opened. */
    private String jumpTo(BaseActivity from, String liveState, boolean replay) throws InterruptedException {
        // liveState is spliced into the detail JSON as raw fields, so callers pass key-value pairs
        // without surrounding braces.
        answers.put("/api/live/query/queryLiveDetail", "{\"success\":true,\"data\":{\"liveNo\":\"J1\",\"hostCode\":\"h-1\",\"liveCreatorCode\":\"c-1\"," + liveState + "}}");
        // This local asked hides the field of the same name within the method; it holds the detail
        // the jump hands to its callback.
        AtomicReference<LiveDetailEntity> asked = new AtomicReference<>();
        LiveJumpHelper.jump(from, "J1", replay, asked::set);
        // The callback firing marks that the jump has decided, and only then is the
        // started-activity queue read.
        LocalGateway.await(() -> asked.get() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // null means the jump started nothing; each call consumes at most one started intent, so
        // successive jumps in one test don't see each other's screens.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aViewerIsSentToTheScreenTheLivesStateCallsFor() throws Exception {
        Rudolph.builder("/live_feed_pre").build().open(app);
        LiveFeedPreActivity from = started(LiveFeedPreActivity.class);
        // With replay asked, status 30 and canViewPlayBack open the replay; without replay the
        // same state opens the room; status 20 opens the room even when a replay is asked; status
        // 10 opens nothing and shows a toast.
        assertEquals(LiveReplayActivity.class.getName(), jumpTo(from, "\"liveStatus\":30,\"canViewPlayBack\":true", true));
        assertEquals(LiveRoomActivity.class.getName(), jumpTo(from, "\"liveStatus\":30,\"canViewPlayBack\":true", false));
        assertEquals(LiveRoomActivity.class.getName(), jumpTo(from, "\"liveStatus\":20", true));
        assertNull(jumpTo(from, "\"liveStatus\":10", true));
        // The toast carries a custom view, so its text is read from the tv_msg TextView inside it.
        assertEquals("预告中，暂未开播！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void aReplayShowsTheServersViewerCountAndShareRule() throws Exception {
        // The detail's sharePermission of 20 is set alongside the server's isWorker flag, and 321
        // is the count searched for in the head card.
        answers.put("/api/live/query/viewPlayback", "{\"success\":true,\"data\":{\"canViewPlayBack\":true,\"playBackUrl\":\"http://127.0.0.1/R1.mp4\",\"totalViewingCount\":321,\"isWorker\":true}}");
        LiveDetailEntity data = detail("R1", 30);
        data.sharePermission = 20;
        Rudolph.builder("/live_replay").putExtra(live("R1", data)).build().open(app);
        LiveReplayActivity replay = started(LiveReplayActivity.class);
        // The server's worker flag lets the viewer share, and its viewer count shows in the host's card.
        LocalGateway.await(replay.showShareBtn::get);
        // shows searches the whole id_cl_head subtree, so the count may sit in any TextView below
        // it, with other text around it.
        assertTrue(shows(replay.findViewById(R.id.id_cl_head), "321"));
    }

    // Depth-first search: a TextView whose text contains the string matches, EditText included
    // since it is a TextView; otherwise each child of a ViewGroup is searched in order and the
    // first match returns true. A null view or a leaf that is not a TextView yields false.
    // Example: for a group holding a TextView reading 1234人观看, shows(group, "1234") is true
    // through that child.
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The instanceof test sits in the loop condition, so views that are not groups never enter
        // the loop and no cast is tried on them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLivePreviewShowsTheLive() {
        // No liveNo is set; the preview is opened with only the title and the creator's nickname
        // in data.
        LiveDetailEntity data = new LiveDetailEntity();
        data.liveTitle = "Spring sale";
        data.liveCreatorNickName = "Lin";
        Bundle extras = new Bundle();
        extras.putParcelable("data", data);
        Rudolph.builder("/live_feed_pre").putExtra(extras).build().open(app);
        LiveFeedPreActivity pre = started(LiveFeedPreActivity.class);
        // idle runs the work the screen posted during setup before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spring sale", ((TextView) pre.findViewById(R.id.text2)).getText().toString());
        assertEquals("Lin", ((TextView) pre.findViewById(R.id.text3)).getText().toString());
        // The title bar holds the preview's title, and the live's title stands below it.
        View bar = pre.findViewById(R.id.view2);
        // The check relies on a finished layout: text2's top must lie strictly below the bar's
        // bottom.
        assertTrue(shows(bar, "直播预告") && pre.findViewById(R.id.text2).getTop() > bar.getBottom());
    }

    /** A manager of the live; codes and names as the server gives them. */
    private static LiveMangerPersonEntity manager(String code) {
        // The constructor's argument is passed as 0, and remark is set to the same string as
        // userCode.
        LiveMangerPersonEntity person = new LiveMangerPersonEntity(0);
        person.userCode = code;
        person.remark = code;
        return person;
    }

    /** Opens the live's managers screen as the live plan does, with the managers it holds. */
    private LiveGroupManagerActivity managers(LiveMangerPersonEntity... people) {
        // data is null here, so from the live helper the managers screen gets only liveNo M1.
        Bundle extras = live("M1", null);
        // type, live_begin_time, live_host_code and data_list are the further extras this route is
        // opened with; the copy hands putSerializable a java.util.ArrayList.
        extras.putBoolean("type", true);
        extras.putLong("live_begin_time", 1700000000000L);
        extras.putString("live_host_code", "h-1");
        extras.putSerializable("data_list", new ArrayList<>(Arrays.asList(people)));
        Rudolph.builder("/live_manager_power").putExtra(extras).build().open(app);
        return started(LiveGroupManagerActivity.class);
    }

    /** Lays the list out and taps its row; taps are half a second apart, as the rows require. */
    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Exact 1080 by 1920 specs and a layout pass create view holders for the rows that fit;
        // for a row outside them findViewHolderForAdapterPosition returns null and the click
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The wait is real time, and 550 ms leaves a margin over the half-second gap.
        Thread.sleep(550);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Hands the screen's result back to the one that asked for it. */
    private static void answer(Activity asker, Activity screen) {
        // The screen must already be finishing, having set its result, before its result code and
        // intent are read from its shadow.
        assertTrue(screen.isFinishing());
        // This consumes the asker's next start-for-result, which is why tests only peek at it when
        // they build the screen.
        ShadowActivity.IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
        // receiveResult matches the intent to the asker's request code and calls its
        // onActivityResult with the screen's result.
        shadowOf(asker).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aManagerIsRemovedFromTheLive() throws Exception {
        LiveGroupManagerActivity managers = managers(manager("u-1"), manager("u-2"));
        RecyclerView list = managers.findViewById(R.id.rv_group_managers);
        // The two managers, then the add and remove cells.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 3 is the last cell, the remove one: managers at 0 and 1, the add cell at 2.
        tapRow(list, 3);
        // peek leaves the request queued so answer can take it later.
        Intent asked = shadowOf(managers).peekNextStartedActivityForResult().intent;
        // The delete screen is built by hand from the requested intent, and it is not added to
        // opened.
        DeleteLiveMemberActivity delete = Robolectric.buildActivity(DeleteLiveMemberActivity.class, asked).setup().get();
        // Row 0 holds u-1, the first manager handed over; removing it leaves u-2 alone in the
        // adapter.
        tapRow(delete.findViewById(R.id.rv_single_list), 0);
        // 350 ms real pauses separate the toolbar tap and the tap on the dialog's second button,
        // which confirms the removal.
        Thread.sleep(350);
        delete.findViewById(R.id.tvBaseToolBarRightColorText).performClick();
        Thread.sleep(350);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBaseAlertDialogTwo).performClick();
        answer(managers, delete);
        assertEquals(Collections.singletonList("u-2"), ((LiveGroupManagerAdapter) list.getAdapter()).getAllUserCodes());
    }

    /** The people picker hands its choice back under "list_selected"; then the screen's complete button. */
    private static void pick(LiveAddManagerActivity add, String code, String name) throws InterruptedException {
        // Only code and name are filled in, as the add screen reads them.
        SelectPeopleItemEntity picked = new SelectPeopleItemEntity();
        picked.code = code;
        picked.name = name;
        // The choice goes through Panther under list_selected before the result arrives, since the
        // result intent passed below is null.
        Panther.deliver("list_selected", new ArrayList<>(Collections.singletonList(picked)));
        // The result arrives with request code 10032 and RESULT_OK but no intent, so Panther is
        // where the screen gets the picked person from.
        shadowOf(add).callOnActivityResult(10032, Activity.RESULT_OK, null);
        Thread.sleep(350);
        // The complete button then submits the pick.
        add.findViewById(R.id.tvBaseToolBarRightColorText).performClick();
    }

    // With no dialog shown yet, getLatestDialog gives null and this lookup throws.
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBaseAlertDialogContent)).getText().toString();
    }

    @Test
    public void theHostIsNoManagerAndAManagerTheServerRefusesIsNotAdded() throws Exception {
        // type 3 with a message is the refusal; the dialog is expected to show that message word
        // for word.
        answers.put("/api/live/worker/checkInviteUsers", "{\"success\":true,\"data\":{\"type\":3,\"message\":\"Busy in another live\"}}");
        LiveGroupManagerActivity managers = managers();
        // open gets live M1 and host code h-1, the same host the managers screen was given, so the
        // add screen can tell the host apart.
        LiveAddManagerActivity.open(managers, new ArrayList<>(), 1700000000000L, "M1", "h-1");
        // getNextStartedActivityForResult consumes this request, so the second open below yields a
        // fresh one.
        LiveAddManagerActivity host = Robolectric.buildActivity(LiveAddManagerActivity.class, shadowOf(managers).getNextStartedActivityForResult().intent).setup().get();
        pick(host, "h-1", "Wu");
        // Picking h-1, the host's own code, gives the local error string formatted with the picked
        // name, Wu.
        assertEquals(app.getString(R.string.live_add_manager_error_txt, "Wu"), dialogText());
        // asked is the failure message; no checkInviteUsers request means the host pick is turned
        // down before any server call.
        assertTrue(asked.toString(), !asked.contains("/api/live/worker/checkInviteUsers"));

        LiveAddManagerActivity.open(managers, new ArrayList<>(), 1700000000000L, "M1", "h-1");
        LiveAddManagerActivity refused = Robolectric.buildActivity(LiveAddManagerActivity.class, shadowOf(managers).getNextStartedActivityForResult().intent).setup().get();
        pick(refused, "u-4", "Lin");
        // The refusal's message reaches the dialog only after the server answers, hence the wait.
        LocalGateway.await(() -> "Busy in another live".equals(dialogText()));
        // Neither add screen finishes, neither after the host pick nor after the refused one.
        assertTrue(!refused.isFinishing() && !host.isFinishing());
    }

    @Test
    public void aManagerPickedAndCheckedByTheServerIsAdded() throws Exception {
        // type 0 is the accepting answer, where type 3 above was a refusal.
        answers.put("/api/live/worker/checkInviteUsers", "{\"success\":true,\"data\":{\"type\":0}}");
        LiveGroupManagerActivity managers = managers(manager("u-1"));
        RecyclerView list = managers.findViewById(R.id.rv_group_managers);
        // With one manager at position 0, position 1 is the add cell.
        tapRow(list, 1);
        Intent asked = shadowOf(managers).peekNextStartedActivityForResult().intent;
        assertEquals(LiveAddManagerActivity.class.getName(), asked.getComponent().getClassName());
        LiveAddManagerActivity add = Robolectric.buildActivity(LiveAddManagerActivity.class, asked).setup().get();
        pick(add, "u-3", "Lin");
        // The add screen finishes only after the server's check has answered.
        LocalGateway.await(add::isFinishing);
        answer(managers, add);
        // The new code is appended after the existing one, in that order.
        assertEquals(Arrays.asList("u-1", "u-3"), ((LiveGroupManagerAdapter) list.getAdapter()).getAllUserCodes());
        // The new manager's cell shows the name.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter changed after the earlier layout, so the list is measured and laid out again
        // and the looper advanced 50 ms before the name is sought.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(list, "Lin"));
        // LocalGateway.take returns the recorded checkInviteUsers request; its JSON body must name
        // live M1 and only the new pick u-3, not the existing manager u-1.
        String sent = LocalGateway.take(server, "/api/live/worker/checkInviteUsers").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"liveNo\":\"M1\"") && sent.contains("\"workerCodes\":[\"u-3\"]"));
    }

    @Test
    public void theHostSearchFiltersByTheTypedNameSaysWhenNoneMatchesAndReturnsTheHostTapped() throws Exception {
        // The tapped host must pass checkAuthor's type 0 answer before the search finishes.
        answers.put("/api/live/worker/checkAuthor", "{\"success\":true,\"data\":{\"type\":0}}");
        List<SelectPeopleItemEntity> hosts = new ArrayList<>();
        for (String[] host : new String[][]{{"u-1", "Lin"}, {"u-2", "Wu"}}) {
            SelectPeopleItemEntity person = new SelectPeopleItemEntity();
            person.code = host[0];
            person.name = host[1];
            hosts.add(person);
        }
        // As the host chooser hands its people to the search.
        Panther.deliver("data_list", hosts);
        // data carries the begin time as a string, where the managers route takes it as a long.
        Rudolph.builder("/live_choose_host_search").putExtra("data", "1700000000000").putExtra("liveNo", "M1").build().open(app);
        LiveChooseHostSearchActivity search = started(LiveChooseHostSearchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        EditText field = search.findViewById(R.id.edt_input);
        RecyclerView found = search.findViewById(R.id.rv_search_people);
        // No host's name contains Zhao, so the list empties; the 50 ms idle lets the filter's
        // result reach the adapter.
        field.setText("Zhao");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(0, found.getAdapter().getItemCount());
        // Any TextView counts for shows, so the field's own text also satisfies this search.
        assertTrue(shows(search.getWindow().getDecorView(), "Zhao"));
        field.setText("Wu");
        // Wu matches only u-2, leaving one row, and this count is read without idling.
        assertEquals(1, found.getAdapter().getItemCount());
        tapRow(found, 0);
        LocalGateway.await(search::isFinishing);
        // The result carries the tapped host's code under userCode.
        assertEquals("u-2", shadowOf(search).getResultIntent().getStringExtra("userCode"));
    }

    @Test
    public void theGroupChooserListsTheAnchorsGroupsWithThePreselectedOneCheckedAndReturnsTheCheckedIds() throws Exception {
        // Two groups in server order: g-1 Friends, then g-2 Buyers.
        answers.put("/api/live/seller/queryOwnGroupList", "{\"success\":true,\"data\":[{\"gid\":\"g-1\",\"gname\":\"Friends\"},{\"gid\":\"g-2\",\"gname\":\"Buyers\"}]}");
        // As the show setting opens it, with the groups chosen so far.
        Rudolph.builder("/live_show_group").putExtra("data", "g-2").build().open(app);
        LiveShowChooseGroupActivity groups = started(LiveShowChooseGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.live_show_own_group_list);
        // The adapter exists before the answer, so the wait is for its count to reach 2, not for
        // the adapter.
        LocalGateway.await(() -> list.getAdapter().getItemCount() == 2);
        LiveShowGroupAdapter adapter = (LiveShowGroupAdapter) list.getAdapter();
        // Only g-2, the id passed under data, starts checked.
        assertTrue(!adapter.getItemData(0).isChecked && adapter.getItemData(1).isChecked);
        // Tapping row 0 checks Friends as well, so both are now checked.
        tapRow(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shows(list, "Friends"));
        groups.findViewById(R.id.tv_choose_complete).performClick();
        // The result joins the checked ids with commas in list order: g-1 at 0 and g-2 at 1 give
        // g-1,g-2.
        assertEquals("g-1,g-2", shadowOf(groups).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aShowEntrancesTitleShowsItsExampleWhichItsCloseButtonCloses() throws Exception {
        LiveShowEntranceConfigEntity entrance = new LiveShowEntranceConfigEntity();
        entrance.entranceText = "Moments";
        entrance.entranceDesc = "http://127.0.0.1/moments.png";
        entrance.defaultValue = "1";
        entrance.defaultValueType = 10;
        // The entrances travel as a parcelable array list under data_list.
        Bundle list = new Bundle();
        list.putParcelableArrayList("data_list", new ArrayList<>(Collections.singletonList(entrance)));
        // As the live's creation opens it, with the entrances set so far.
        LiveShowSettingActivityRouter.builder().putExtra(list).buildStart(app);
        LiveShowSettingActivity settings = started(LiveShowSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rvBasePullToRefresh);
        // The row appears only after the list's layout and animations, so settle is used instead
        // of a single idle.
        settle(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_open_group_title).performClick();
        // The title's tap is expected to show the example dialog at once, so the latest dialog is
        // taken right away.
        Dialog example = ShadowDialog.getLatestDialog();
        View close = example.findViewById(R.id.dialog_live_show_close);
        // The close button and the picture take room on the sheet.
        settle(() -> close.getWidth() > 0 && example.findViewById(R.id.dialog_live_show_img).getHeight() > 0);
        close.performClick();
        assertTrue(!example.isShowing());
    }

    /** Lets the screens' timers and animations run, a fifth of a second at a time, until the condition holds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds, so up to 10 s of looper time and about 1 s of real sleep; the
        // condition is checked before each round and once more by the assert, which fails the test
        // if it still doesn't hold.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            // The real sleep gives work on other threads, such as the server's answers, time to
            // arrive between looper advances.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    private static int listed(RecyclerView list) {
        // Returns -1 while the list or its adapter is missing, so waits such as listed(x) == 2
        // stay false instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theLivesProductListLoadsItsProductsAndOffersToAddWhenThereAreNone() throws Exception {
        answers.put("/api/live/seller/queryProductList", "{\"code\":0,\"success\":true,\"data\":{\"list\":["
                + "{\"productCode\":\"P1\",\"productName\":\"Scarf\"},{\"productCode\":\"P2\",\"productName\":\"Boots\"}]}}");
        Bundle live = new Bundle();
        live.putString("liveNo", "L1");
        Rudolph.builder("/live_detail_pdt_list").putExtra(live).build().open(app);
        LiveDetailPdtListActivity products = started(LiveDetailPdtListActivity.class);
        // Two items are the two products in the first answer.
        settle(() -> listed(products.getRecyclerView()) == 2);

        answers.put("/api/live/seller/queryProductList", "{\"code\":0,\"success\":true,\"data\":{\"list\":[]}}");
        Rudolph.builder("/live_detail_pdt_list").putExtra(live).build().open(app);
        LiveDetailPdtListActivity none = started(LiveDetailPdtListActivity.class);
        // asked.size() == 2 means one queryProductList per opened screen; the null check covers a
        // screen whose button isn't there yet.
        settle(() -> asked.size() == 2 && none.findViewById(R.id.btn_create) != null && none.findViewById(R.id.btn_create).isShown());
        none.findViewById(R.id.btn_create).performClick();
        assertEquals(LiveAddPdtActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLiveFeedLoadsItsFirstPage() throws Exception {
        answers.put("/api/live/query/queryMomentsLiveListByPage", "{\"code\":0,\"success\":true,\"data\":{\"list\":["
                + "{\"liveNo\":\"F1\",\"liveStatus\":20},{\"liveNo\":\"F2\",\"liveStatus\":30}]}}");
        Rudolph.builder("/live_feed").build().open(app);
        LiveFeedActivity feed = started(LiveFeedActivity.class);
        settle(() -> listed(feed.getRecyclerView()) == 2);
        // Opening the feed asks exactly one path: asked must equal a single-entry list.
        assertEquals(Collections.singletonList("/api/live/query/queryMomentsLiveListByPage"), asked);
        // The title bar holds the back button and the feed's title, and the list stands below it.
        View bar = feed.findViewById(R.id.layout1);
        // The back button must be a direct child of the bar, not merely somewhere inside it.
        assertEquals(bar, feed.findViewById(R.id.ivBaseToolBarLeft).getParent());
        assertTrue(shows(bar, "直播") && bar.getHeight() > 0 && feed.findViewById(R.id.srlBasePullToRefresh).getTop() >= bar.getBottom());
    }

    /** The live chat's server: the room's IM client signs in to it with the user sig the live server hands the viewer. */
    private IMServer chat(String user) throws IOException {
        IMServer im = new IMServer();
        // The user sig handed to the viewer is a token this chat server issued for the user, so
        // the room's client signs in with a token the server accepts.
        answers.put("/api/live/query/getUserSig", "{\"success\":true,\"data\":{\"userSig\":\"" + im.issueToken(user) + "\"}}");
        // The IM service is pointed at this server's host and port with SSL off.
        IMLiveService.getInstance().init(app, IMConfiguration.newInstance().setHost(im.getHost()).setPort(im.getPort())
                .setSSLEnable(false).setImApiUrl("http://im.live.test/"));
        // The viewer's live code, as the live management screen fetches it.
        AnchorModel.INSTANCE.setCode(user);
        // Callers close the server through try-with-resources.
        return im;
    }

    /** A room that is on: its host Ann, 1234 viewers, its stream, and two products in its bag. */
    private void roomIsOn(String liveNo) {
        // The live's number is spliced into both the answer and the stream URL; a later put can
        // replace this answer, as the creator test does.
        answers.put("/api/live/viewer/intoLiveRoom", "{\"success\":true,\"data\":{\"liveNo\":\"" + liveNo + "\",\"userRole\":40,\"pullStreamUrl\":{\"httpFlvUrl\":\"http://127.0.0.1/" + liveNo + ".flv\"}}}");
        // totalViewingCount 1234 is the viewer count controls waits for, and productCount 2
        // matches the two products in the bag.
        answers.put("/api/live/query/livingMeta", "{\"success\":true,\"data\":{\"totalViewingCount\":1234,\"productCount\":2}}");
        answers.put("/api/live/query/v4/queryProductAggList", "{\"success\":true,\"data\":{\"list\":["
                + "{\"productCode\":\"P1\",\"title\":\"Scarf\",\"sortNum\":1,\"spuOnline\":true,\"skuQuantity\":5},"
                + "{\"productCode\":\"P2\",\"title\":\"Boots\",\"sortNum\":2,\"spuOnline\":true,\"skuQuantity\":3}]}}");
    }

    /** The room the viewer is sent to, as the system starts it. */
    private ActivityController<LiveRoomActivity> enter() {
        // Unlike started, the controller is returned so the test can destroy the room while its
        // chat server is still open; it is still kept in opened, and tearDown skips it once
        // destroyed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        opened.add(room);
        return room;
    }

    /** The room's controls once its stream shows, with the host's name and the viewer count, and its chat joined. */
    private LayoutLiveBusinessContentBinding controls(LiveRoomActivity activity) throws InterruptedException {
        LiveRoomFragment room = (LiveRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("live");
        // The wait needs both the business layer and the viewer count text somewhere in the
        // window.
        LocalGateway.await(() -> room.businessViewModel != null && shows(activity.getWindow().getDecorView(), "1234人观看"));
        // Ann comes from liveCreatorNickName, in the intent's data or, for the feed, in
        // queryLiveDetail's answer.
        assertTrue(shows(room.businessViewModel.binding.idClAudience, "Ann"));
        assertTrue(room.businessViewModel.binding.idClAudience.isShown());
        // intoLiveRoomSuccess/v2 gets the dispatcher's default answer; waiting for it to be asked
        // keeps the later taps after the room has reported its entry.
        LocalGateway.await(() -> asked.contains("/api/live/query/intoLiveRoomSuccess/v2"));
        return room.businessViewModel.binding;
    }

    @Test
    public void aFeedRowOpensItsRoomWithTheHostAndViewers() throws Exception {
        // The feed lists one live, F1, whose detail names host h-1, chat group room-2 and creator
        // Ann.
        answers.put("/api/live/query/queryMomentsLiveListByPage", "{\"code\":0,\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"F1\",\"liveStatus\":20}]}}");
        answers.put("/api/live/query/queryLiveDetail", "{\"success\":true,\"data\":{\"liveNo\":\"F1\",\"liveStatus\":20,\"hostCode\":\"h-1\",\"groupId\":\"room-2\",\"liveCreatorNickName\":\"Ann\"}}");
        roomIsOn("F1");
        try (IMServer im = chat("v-1")) {
            Rudolph.builder("/live_feed").build().open(app);
            LiveFeedActivity feed = started(LiveFeedActivity.class);
            RecyclerView rows = feed.getRecyclerView();
            settle(() -> listed(rows) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
            // The row takes a tap 1.5 s after the last one.
            Thread.sleep(1500);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            // The card the viewer taps holds the live's viewer count, shown while it is on.
            assertTrue(row.findViewById(R.id.text1).getParent() == row.findViewById(R.id.layout1) && row.findViewById(R.id.text1).isShown());
            // The tap goes to layout1, the card holding text1, not to the row's root.
            row.findViewById(R.id.layout1).performClick();
            // peek leaves the intent queued for enter to consume.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            ActivityController<LiveRoomActivity> room = enter();
            LayoutLiveBusinessContentBinding controls = controls(room.get());
            // The host's card lists the recommended lives, each card with its title and host, and closes by its button.
            answers.put("/api/live/query/page/recommend", "{\"success\":true,\"data\":{\"list\":[{\"liveNo\":\"R1\",\"liveTitle\":\"Spring sale\",\"hostNickName\":\"Bob\",\"showProductList\":[]}]}}");
            // 310 ms real pauses sit between successive taps in the room.
            Thread.sleep(310);
            controls.idClAudience.performClick();
            // The type check picks out the recommend list from other dialogs the room may have
            // shown.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof LiveRecommendListDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog recommend = ShadowDialog.getLatestDialog();
            RecyclerView lives = recommend.findViewById(R.id.id_rv_recommend);
            settle(() -> lives.findViewHolderForAdapterPosition(0) != null);
            View card = lives.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_view);
            assertTrue(shows(card, "Spring sale") && shows(card, "Bob"));
            Thread.sleep(310);
            recommend.findViewById(R.id.img_close).performClick();
            assertTrue(!recommend.isShowing());
            // Leaving the room quits its chat.
            room.destroy();
        }
    }

    @Test
    public void aViewerCommentsToTheRoomOpensItsProductBagReportsItAndClosesIt() throws Exception {
        roomIsOn("L1");
        // Resources close in reverse order: the other member's socket first, then the chat server.
        try (IMServer im = chat("v-1"); Socket other = chatRoomMember(im, "v-2", "room-1")) {
            LiveDetailEntity data = detail("L1", 20);
            // groupId room-1 is the chat room that both the viewer and the other member join.
            data.groupId = "room-1";
            data.hostCode = "h-1";
            data.liveCreatorNickName = "Ann";
            Rudolph.builder("/live_room").putExtra(live("L1", data)).build().open(app);
            ActivityController<LiveRoomActivity> room = enter();
            LiveRoomActivity activity = room.get();
            LayoutLiveBusinessContentBinding controls = controls(activity);

            // In the chat room, the comment input opens on the comment field; a sent comment shows in the chat and
            // reaches the room's other viewers.
            controls.llLiveChatInput.performClick();
            EditText comment = activity.findViewById(R.id.etLiveChat);
            assertTrue(comment.hasFocus());
            comment.setText("Hello Ann");
            activity.findViewById(R.id.tvLiveChatSend).performClick();
            LocalGateway.await(() -> shows(controls.rvLiveChat, "Hello Ann"));
            // delivered blocks on the other member's socket until a deliver packet arrives,
            // bounded by the 10 s read timeout.
            assertTrue(delivered(other).contains("Hello Ann"));

            // A 550 ms real pause comes before the product bag icon is tapped.
            Thread.sleep(550);
            controls.idImgProduct.performClick();
            // The bag is the latest dialog right after the tap; its list must show both products
            // from queryProductAggList.
            Dialog bag = ShadowDialog.getLatestDialog();
            RecyclerView products = bag.findViewById(R.id.rv_live_room_products);
            LocalGateway.await(() -> listed(products) == 2 && shows(products, "Scarf") && shows(products, "Boots"));
            bag.dismiss();

            // The menu offers 举报, whose reasons each report the live.
            Thread.sleep(310);
            controls.idImgMenu.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controls.idTxtReport.isShown());
            Thread.sleep(310);
            controls.idTxtReport.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog report = ShadowDialog.getLatestDialog();
            Thread.sleep(310);
            // One reason is enough: advertisement is tapped, and the sheet must close with the
            // success toast.
            report.findViewById(R.id.id_txt_advertisement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!report.isShowing() && app.getString(R.string.live_report_success).equals(ShadowToast.getTextOfLatestToast()));

            // A viewer's close button finishes the room right on the tap.
            activity.findViewById(R.id.id_img_business_close).performClick();
            assertTrue(activity.isFinishing());
            room.destroy();
        }
    }

    @Test
    public void theLivesCreatorLeavesTheRoomByTheCloseChoicesQuit() throws Exception {
        // roomIsOn runs first and this put replaces its intoLiveRoom answer with one naming
        // creator c-9; in the reverse order the creator fields would be lost.
        roomIsOn("L3");
        answers.put("/api/live/viewer/intoLiveRoom", "{\"success\":true,\"data\":{\"liveNo\":\"L3\",\"userRole\":40,\"hostCode\":\"h-1\",\"liveCreatorCode\":\"c-9\","
                + "\"pullStreamUrl\":{\"httpFlvUrl\":\"http://127.0.0.1/L3.flv\"}}}");
        // The chat user c-9 matches liveCreatorCode in both the intent's data and the server's
        // answer, so the viewer is the live's creator.
        try (IMServer im = chat("c-9")) {
            LiveDetailEntity data = detail("L3", 20);
            data.groupId = "room-4";
            data.hostCode = "h-1";
            data.liveCreatorCode = "c-9";
            data.liveCreatorNickName = "Ann";
            Rudolph.builder("/live_room").putExtra(live("L3", data)).build().open(app);
            ActivityController<LiveRoomActivity> room = enter();
            LiveRoomActivity activity = room.get();
            controls(activity);
            // The creator's close button offers to leave or to end the live.
            Thread.sleep(310);
            activity.findViewById(R.id.id_img_business_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog choice = ShadowDialog.getLatestDialog();
            // The class is compared with assertEquals, not instanceof, so only LiveCloseDialog
            // itself passes.
            assertEquals(LiveCloseDialog.class, choice.getClass());
            assertTrue(choice.isShowing());
            // Only the close choice's visibility is checked; quit is the one tapped.
            assertTrue(choice.findViewById(R.id.id_txt_close).isShown());
            Thread.sleep(310);
            choice.findViewById(R.id.id_txt_quit).performClick();
            assertTrue(!choice.isShowing() && activity.isFinishing());
            room.destroy();
        }
    }

    @Test
    public void aViewerListedInACartExpiryMessageSeesItsNotice() throws Exception {
        roomIsOn("L4");
        // s-1 joins room-5, the room's chat group, so it can send into it.
        try (IMServer im = chat("v-1"); Socket sender = chatRoomMember(im, "s-1", "room-5")) {
            LiveDetailEntity data = detail("L4", 20);
            data.groupId = "room-5";
            data.hostCode = "h-1";
            data.liveCreatorNickName = "Ann";
            Rudolph.builder("/live_room").putExtra(live("L4", data)).build().open(app);
            ActivityController<LiveRoomActivity> room = enter();
            LayoutLiveBusinessContentBinding controls = controls(room.get());
            // A CRSUBMIT with id 1 addressed to room-5 carries a JSON payload of type 14 whose
            // receiveUserIds lists v-1, the viewer signed in by chat; msgShowText is what the
            // floating info must then show.
            write(sender.getOutputStream(), Packet.HeadType.CRSUBMIT, Packet.CrSubmit.newBuilder().setId(1).setTo("room-5")
                    .setPayload(ByteString.copyFromUtf8("{\"type\":14,\"messageId\":\"m1\",\"body\":{\"receiveUserIds\":[\"v-1\"],\"msgShowText\":\"Your cart expires soon\"}}")).build());
            settle(() -> controls.lfivLiveChatFloatingInfo.isShown() && shows(controls.lfivLiveChatFloatingInfo, "Your cart expires soon"));
            room.destroy();
        }
    }

    /** Another viewer in the chat room, on a socket of its own speaking the chat client's packets. */
    static Socket chatRoomMember(IMServer im, String user, String room) throws IOException {
        // The member connects straight to the chat server's host and port.
        Socket socket = new Socket(im.getHost(), im.getPort());
        // The 10 s read timeout bounds delivered: its reads throw SocketTimeoutException instead
        // of blocking forever.
        socket.setSoTimeout(10000);
        // The member joins by one CRCONNECT carrying a token issued for its user and the room's
        // id; no reply is read here.
        write(socket.getOutputStream(), Packet.HeadType.CRCONNECT, Packet.CrConnect.newBuilder().setToken(im.issueToken(user)).setRoomId(room).build());
        return socket;
    }

    /** The chat client's frame: its header byte with the type's halves swapped, the body's length, the body. */
    static void write(OutputStream out, Packet.HeadType type, MessageLite body) throws IOException {
        byte[] bytes = body.toByteArray();
        // The header's low and high four bits trade places: a type numbered 0x21 goes out as 0x12.
        out.write(((type.getNumber() & 0x0f) << 4) | (type.getNumber() >>> 4));
        // The length takes one byte, the low eight bits of the body's length as
        // OutputStream.write(int) keeps them; a 40-byte body writes 40.
        out.write(bytes.length);
        out.write(bytes);
        out.flush();
    }

    /** The payload of the next message the room delivers to the member. */
    private static String delivered(Socket member) throws IOException {
        // Frames of other types are read and dropped; the loop ends only with a deliver frame or
        // an exception from the stream.
        DataInputStream in = new DataInputStream(member.getInputStream());
        while (true) {
            int header = in.readUnsignedByte();
            // IMTests.frameBody takes the rest of the frame after its header byte.
            byte[] body = IMTests.frameBody(in);
            // Swapping the halves back undoes write's header: 0x12 as read gives 0x21 again before
            // the comparison.
            if ((((header & 0x0f) << 4) | (header >>> 4)) == Packet.HeadType.CRDELIVER.getNumber()) {
                return Packet.CrDeliver.parseFrom(body).getPayload().toStringUtf8();
            }
        }
    }
}
