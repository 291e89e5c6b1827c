/*
 * Runs the group screens under Robolectric against a local HTTP server whose dispatcher records
 * every request as "path body" in posted and answers it from answers by the end of its path,
 * falling back to OK, while history requests are paged out of history by page(). setUp signs alice
 * in and stores group "g1" with alice as admin and bob as a plain member, so each test starts from
 * the same group. Tests open a screen through its start method and opened(), lay it out on a
 * 1080x1920 window with onScreen, tap it through Touch, then wait on the stored state and check
 * the bodies in posted. tearDown undoes setUp in reverse order.
 */
package com.welrerio.im.ui;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.utils.AppSettings;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.chat.AltMemberActivity;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.NoticeActivity;
import com.welrerio.im.ui.chat.emoji.EmojisEditText;
import com.welrerio.im.ui.createchat.CreateChatActivity;
import com.welrerio.im.ui.databinding.ItemLayoutSearchBinding;
import com.welrerio.im.ui.member.MemberDetailActivity;
import com.welrerio.im.ui.member.ParticipantListActivity;
import com.welrerio.im.ui.search.SearchHistoryActivity;

import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The group screens on a group "g1" stored for the signed-in admin alice (with bob as a member),
 * against the IM API on a local server: what each screen shows, laid out on a 1080x1920 window and
 * tapped as a finger taps, and what it sends and stores.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class GroupScreensTest {
    // The answer for any path with no entry in answers: code 0, success and an empty data object.
    private static final String OK = "{\"code\":0,\"success\":true,\"data\":{}}";

    private final Application app = RuntimeEnvironment.getApplication();
    // Keys are path endings such as "/group/notice", read on the server's dispatch threads while
    // tests put entries, so a test must put its entry before it triggers the request. Keys should
    // not end one another, as the map's iteration order decides which of two matching entries
    // wins.
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    // Every request in arrival order, appended from server threads while the test thread streams
    // over it; sent() and the queryHistorys counts read it.
    private final List<String> posted = new CopyOnWriteArrayList<>();
    // Filled by a test, in ascending sequence, before the chat that asks for it opens; page() only
    // reads it.
    private final List<MChatMessage> history = new ArrayList<>();
    private MockWebServer api;
    private IMServer im;

    @Before
    public void setUp() throws Exception {
        api = LocalGateway.start(app);
        // A dispatcher rather than queued responses, so each answer depends on the path and not on
        // how many requests the screens send or in what order.
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching is on the path's end, so whatever prefix LocalGateway.url leaves in
                // front does not change which answer is chosen.
                String path = LocalGateway.url(request).encodedPath();
                // The body can be read once, so it is kept here for both the record and page().
                String body = request.getBody().readUtf8();
                // Recorded before answering, so history requests served by page() are counted in
                // posted as well.
                posted.add(path + " " + body);
                if (path.endsWith("/message/queryHistorys")) {
                    return new MockResponse().setBody(page(body));
                }
                // The first answers entry whose key ends the path, or OK when none does.
                return new MockResponse().setBody(answers.entrySet().stream().filter(a -> path.endsWith(a.getKey()))
                        .map(Map.Entry::getValue).findFirst().orElse(OK));
            }
        });
        // alice is set as the user in each place the IM code reads it before the tests open any
        // screen.
        AppSettings.setUserId("alice");
        im = new IMServer();
        signIn(app, im, "alice");
        Config.userSettings().setImUserId("alice");
        MConversation group = new MConversation();
        group.setChatId("g1");
        group.setChatName("Team");
        // The group's stored fields are what the group info screen shows: name "Team", and the
        // notice "Meet at nine", which the refused-notice test expects to stay unchanged.
        group.setMsgType(1);
        group.setRoomNotice("Meet at nine");
        DBServiceRouter.get().getConversationService().saveConversation(group);
        // alice's admin role is what the dissolve, mute and remove tests act under.
        MMember alice = new MMember("g1", "alice", "Alice");
        alice.setRole(MMember.ADMIN);
        List<MMember> members = new ArrayList<>();
        members.add(alice);
        members.add(new MMember("g1", "bob", "Bob"));
        // bob is the only other member, so every member list in these tests has him at position 0.
        DBServiceRouter.get().getMemberService().saveOrUpdateMember(members);
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in reverse: the screens quit first, then the IM server, then the HTTP server,
        // then LocalGateway's state.
        quit();
        im.close();
        api.shutdown();
        LocalGateway.clear();
    }

    /**
     * The group's history as the IM server answers a queryHistorys request: the page of its size
     * before its sequence when its order is true (paging back), else after it, oldest first.
     */
    private String page(String request) {
        // Expects sequence, order and size in the request; a missing field makes get return null
        // and the next call throw.
        JsonObject asked = JsonParser.parseString(request).getAsJsonObject();
        long sequence = asked.get("sequence").getAsLong();
        boolean back = asked.get("order").getAsBoolean();
        // Keeps the messages strictly before the asked sequence when paging back, strictly after
        // it otherwise, in history's order.
        List<MChatMessage> page = history.stream()
                .filter(m -> back ? m.getSequence() < sequence : m.getSequence() > sequence).collect(Collectors.toList());
        // Caps the page at what is left. With history 1..34, back from 35 with size 20: page holds
        // 34 messages, size 20, and rows 15..34 are sent; forward from 34 leaves page empty, size
        // 0, and data is [].
        int size = Math.min(asked.get("size").getAsInt(), page.size());
        JsonArray data = new JsonArray();
        // Paging back takes the last size messages, the ones nearest the sequence; paging forward
        // takes the first size; either way the rows stay oldest first.
        for (MChatMessage message : back ? page.subList(page.size() - size, page.size()) : page.subList(0, size)) {
            JsonObject row = new JsonObject();
            // Each row carries the message's payload as Base64 of its UTF-8 bytes, with the
            // sender, target, type, server time and sequence beside it.
            row.addProperty("payload", Base64.getEncoder().encodeToString(message.getPayload().getBytes(UTF_8)));
            row.addProperty("from", message.getFromId());
            row.addProperty("to", message.getToId());
            row.addProperty("msgType", message.getMsgType());
            row.addProperty("timestamp", message.getServerTime());
            row.addProperty("sequence", message.getSequence());
            data.add(row);
        }
        // Wrapped in the same code 0, success envelope as OK.
        return "{\"code\":0,\"success\":true,\"data\":" + data + "}";
    }

    // The first recorded request whose "path body" contains the path, or "" when there is none, so
    // a contains check fails instead of throwing.
    private String sent(String path) {
        return posted.stream().filter(p -> p.contains(path)).findFirst().orElse("");
    }

    // Depth-first, parent before children: the first TextView whose whole text equals the given
    // one, or null. Visibility is not checked here.
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // isShown also needs every ancestor visible and the view attached to a window.
    private static boolean shows(View view, String text) {
        View found = withText(view, text);
        return found != null && found.isShown();
    }

    /** Types the text into the dialog just opened, if it has a field, and confirms it. */
    private static void confirm(String text) {
        // The latest dialog any screen opened; text is null for dialogs that only ask for a yes,
        // and a non-null text on a dialog with no EditText makes find return null and throw.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // Depth-first, the root included: the first view of the type, or null.
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen a caller's start opens. */
    private static <T extends Activity> T opened(Activity caller, Class<T> type) {
        // Takes and consumes the caller's next started intent and runs that screen through create,
        // start, resume and visible, so it is called once per start.
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private GroupInfoActivity openGroupInfo() {
        // A bare Activity serves as the caller so the intent that start sends can be caught by its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupInfoActivity.start(caller, "g1");
        return opened(caller, GroupInfoActivity.class);
    }

    /** The member list's row, as the screen shows it laid out on a 1080x1920 window. */
    private static View row(Activity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the adapter holds more items than the position, as the rows may be filled
        // after an answer arrives.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Laying the screen out is what binds the visible rows; a row below 1920 has no holder,
        // and itemView then throws.
        onScreen(activity, list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int top(View view) {
        int[] at = new int[2];
        // at[1] is the view's top in window pixels.
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Lays the screen out on a 1080x1920 window: whether the view shows on it, with a size. */
    private static boolean onScreen(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1080x1920, so sizes and positions are set before any of
        // the checks read them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Needs a non-zero size and a bottom no lower than 1920: a view at top 1900 with height 40
        // ends at 1940 and fails. Its top edge and its horizontal place are not checked.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && top(view) + view.getHeight() <= 1920;
    }

    /** Whether the view shows in the screen's toolbar, which lies at the top of its content. */
    private static boolean inTheBar(Activity activity, View view) {
        View bar = activity.findViewById(R.id.toolbar);
        // onScreen runs first so the tops read next are laid out. The bar must sit at the
        // content's top, and the view must fit inside it: with the bar at 0 and 168 high, a view
        // at 40 and 80 high ends at 120 and passes.
        return onScreen(activity, view) && top(bar) == top(activity.findViewById(android.R.id.content))
                && top(view) >= top(bar) && top(view) + view.getHeight() <= top(bar) + bar.getHeight();
    }

    /** A finger's tap at the middle of the view, on the screen laid out on a 1080x1920 window. */
    private static void tap(Activity activity, View view) {
        // Asserted before tapping, so a tap on a hidden or cut-off view fails the test instead of
        // missing.
        assertTrue(onScreen(activity, view));
        Touch.tap((ViewGroup) activity.getWindow().getDecorView(), view);
    }

    @Test
    public void groupInfoShowsTheStoredGroupAndMutesItThroughTheServer() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        View root = info.getWindow().getDecorView();
        // "(2)" matches the two members stored in setUp.
        assertEquals("Team(2)", info.<TextView>findViewById(R.id.title).getText().toString());
        assertTrue(inTheBar(info, info.findViewById(R.id.title)));
        assertTrue(shows(root, "Meet at nine"));
        for (int row : new int[] {R.id.group_member_manage, R.id.silent_group, R.id.myname_group, R.id.notice_group,
                R.id.search_history, R.id.destroy_group}) {
            assertTrue(onScreen(info, info.findViewById(row)));
        }

        // The first Switch in the tree, depth-first, is the one tapped; the test then waits for
        // the stored conversation to turn undisturbed before checking the /group/silent body.
        tap(info, find(root, Switch.class));
        await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("g1").isUnDisturb());
        assertTrue(sent("/group/silent").contains("\"chatId\":\"g1\""));
        assertTrue(sent("/group/silent").contains("\"silent\":true"));
    }

    @Test
    public void theMemberListOpenedFromTheGroupInfoListsTheOthersAndOpensTheirDetails() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.group_member_manage));
        Activity list = opened(info, ParticipantListActivity.class);
        assertEquals("Team(2)", list.<TextView>findViewById(R.id.title).getText().toString());
        assertTrue(inTheBar(list, list.findViewById(R.id.title)));
        // Only bob is listed, so he is row 0; alice, the signed-in user, is left out.
        View bob = row(list, 0);
        assertEquals("Bob", bob.<TextView>findViewById(R.id.name).getText().toString());
        assertTrue(onScreen(list, bob.findViewById(R.id.avatar)));
        tap(list, bob);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), details.getComponent().getClassName());
        // MemberDetailActivity is expected to receive the user as the "userID" extra.
        assertEquals("bob", details.getStringExtra("userID"));
    }

    @Test
    public void theMemberListKeepsTheGroupsTitleWhenTheScreenTurns() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.group_member_manage));
        ActivityController<ParticipantListActivity> list = Robolectric.buildActivity(ParticipantListActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
        // recreate runs the screen through destroy and create again, as a turn of the screen does,
        // with the same intent.
        list.recreate();
        assertEquals("Team(2)", list.get().<TextView>findViewById(R.id.title).getText().toString());
        // Taken down by hand, as this controller was built outside opened().
        list.pause().stop().destroy();
    }

    @Test
    public void theGroupAndTheAdminsNicknameAreRenamedThroughTheServer() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        View root = info.getWindow().getDecorView();
        // The group name row is found by its label text, as the tap lands on that label.
        tap(info, withText(root, "群聊名称"));
        confirm("Crew");
        // The title waits for the answer from /group/rename; the stored name and the sent body are
        // checked once it shows.
        await(() -> "Crew(2)".equals(info.<TextView>findViewById(R.id.title).getText().toString()));
        assertEquals("Crew", DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getChatName());
        assertTrue(sent("/group/rename").contains("\"groupName\":\"Crew\""));

        // The same flow for the admin's nickname, which is stored both on the member and on the
        // conversation.
        tap(info, info.findViewById(R.id.myname_group));
        confirm("Al");
        await(() -> shows(root, "Al"));
        assertEquals("Al", DBServiceRouter.get().getMemberService().getMemberByUserId("g1", "alice").getName());
        assertEquals("Al", DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getNickname());
        assertTrue(sent("/group/member/rename").contains("\"name\":\"Al\""));
    }

    @Test
    public void aNicknameChangedBackToTheFirstOneIsSentAgain() throws Exception {
        // The stored nickname starts as "Ally", so setting "Al" and then "Ally" again checks that
        // a name equal to the first one is still sent, giving two requests.
        MConversation group = DBServiceRouter.get().getConversationService().getConversationByChatId("g1");
        group.setNickname("Ally");
        DBServiceRouter.get().getConversationService().saveConversation(group);
        GroupInfoActivity info = openGroupInfo();
        View root = info.getWindow().getDecorView();
        tap(info, info.findViewById(R.id.myname_group));
        confirm("Al");
        await(() -> shows(root, "Al"));
        tap(info, info.findViewById(R.id.myname_group));
        confirm("Ally");
        await(() -> shows(root, "Ally"));
        assertEquals("Ally", DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getNickname());
        assertEquals(2, posted.stream().filter(p -> p.contains("/group/member/rename")).count());
    }

    @Test
    public void theAdminDissolvesTheGroupThroughTheServer() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.destroy_group));
        // The dissolve dialog has no field, so only its positive button is pressed.
        confirm(null);
        await(info::isFinishing);
        // The room status the screen stores once the server accepts /group/remove.
        assertEquals(2, DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getRoomStatus());
        assertTrue(sent("/group/remove").contains("\"groupId\":\"g1\""));
    }

    @Test
    public void aMemberWhoLeavesTheGroupThroughTheServerIsStoredAsLeft() throws Exception {
        // Called on the service with no screen; test() subscribes, and the wait is for its single
        // value.
        TestObserver<?> leave = IMService.get().getGroupService().leaveGroup("g1").test();
        await(() -> leave.valueCount() == 1);
        assertTrue(sent("/group/leave").contains("\"akid\":\"alice\""));
        assertEquals(MMember.DELETE, DBServiceRouter.get().getMemberService().getMemberByUserId("g1", "alice").getStatus());
        assertEquals(MConversation.LEAVE, DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getChatStatus());
    }

    @Test
    public void aNoticeSavedByTheAdminIsSentStoredAndShownOnTheGroupInfo() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.notice_group));
        // The request intent is kept so the notice screen's result can be handed back to group
        // info at the end.
        ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, opened.intent).setup().get();
        TextView edit = notice.findViewById(R.id.tv_edit);
        assertTrue(inTheBar(notice, edit));
        // The edit view is clicked twice, once before the text is typed and once after, and only
        // the second click is expected to send.
        tap(notice, edit);
        notice.<EmojisEditText>findViewById(R.id.et_notice_content).setText("Meet at ten");
        edit.performClick();

        await(notice::isFinishing);
        assertTrue(sent("/group/notice").contains("\"groupNotice\":\"Meet at ten\""));
        assertEquals("Meet at ten", DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getRoomNotice());
        // Delivers the notice screen's result code and intent to group info as if it had returned,
        // after which group info must show the new notice.
        shadowOf(info).receiveResult(opened.intent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertTrue(shows(info.getWindow().getDecorView(), "Meet at ten"));
    }

    @Test
    public void aNoticeTheServerRefusesShowsItsReasonAndKeepsTheScreen() throws Exception {
        // The answer is a code 0 success whose data carries a bizCode and a bizMsg; the screen is
        // expected to toast bizMsg, stay open and leave "Meet at nine" stored.
        answers.put("/group/notice", "{\"code\":0,\"success\":true,\"data\":{\"bizCode\":10001,\"bizMsg\":\"too often\"}}");
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(app, NoticeActivity.class).putExtra("groupId", "g1")).setup().get();
        TextView edit = notice.findViewById(R.id.tv_edit);
        edit.performClick();
        notice.<EmojisEditText>findViewById(R.id.et_notice_content).setText("Meet at ten");
        edit.performClick();

        await(() -> "too often".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(notice.isFinishing());
        assertEquals("Meet at nine", DBServiceRouter.get().getConversationService().getConversationByChatId("g1").getRoomNotice());
    }

    @Test
    public void aNoticeForAGroupNotStoredHereOpensAndIsSent() throws Exception {
        // "g2" has no stored conversation, yet the notice screen opens and the groupId still
        // reaches /group/notice.
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(app, NoticeActivity.class).putExtra("groupId", "g2")).setup().get();
        TextView edit = notice.findViewById(R.id.tv_edit);
        edit.performClick();
        notice.<EmojisEditText>findViewById(R.id.et_notice_content).setText("Meet at ten");
        edit.performClick();

        await(notice::isFinishing);
        assertTrue(sent("/group/notice").contains("\"groupId\":\"g2\""));
    }

    @Test
    public void theLastEmojiInANoticeShowsAsItsPicture() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(app, NoticeActivity.class).putExtra("groupId", "g1")).setup().get();
        EmojisEditText content = notice.findViewById(R.id.et_notice_content);
        // The emoji's name from the string resources, wrapped in square brackets, is expected to
        // turn into exactly one ImageSpan.
        content.setText("[" + app.getString(R.string.emoji_60) + "]");
        assertEquals(1, content.getText().getSpans(0, content.length(), android.text.style.ImageSpan.class).length);
    }

    @Test
    public void aNoticesTextIsSelectedAndCopiedThroughItsTextMenu() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(app, NoticeActivity.class).putExtra("groupId", "g1")).setup().get();
        EmojisEditText content = notice.findViewById(R.id.et_notice_content);
        content.setText("Meet at ten");
        // Select-all and copy through the same menu ids the text's menu sends, so the clipboard
        // ends with the whole text.
        content.onTextContextMenuItem(android.R.id.selectAll);
        content.onTextContextMenuItem(android.R.id.copy);
        assertEquals("Meet at ten", String.valueOf(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
    }

    @Test
    public void theGroupInfosSearchFindsNoMessageAndSaysSo() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.search_history));
        SearchHistoryActivity search = opened(info, SearchHistoryActivity.class);
        assertTrue(inTheBar(search, search.findViewById(R.id.search)));
        // true submits the query as if the search key were pressed.
        search.<SearchView>findViewById(R.id.search).setQuery("nothing", true);
        // Waits for the empty-result label to be laid out within the window.
        await(() -> onScreen(search, withText(search.getWindow().getDecorView(), "没有找到相关记录")));
        // The cancel button closes the search screen at once, with no answer to wait for.
        tap(search, search.findViewById(R.id.cancelBtn));
        assertTrue(search.isFinishing());
    }

    /** The group's messages searched for the word from group info's 查找聊天记录. */
    private SearchHistoryActivity searchTheGroup(String word) throws Exception {
        GroupInfoActivity info = openGroupInfo();
        tap(info, info.findViewById(R.id.search_history));
        SearchHistoryActivity search = opened(info, SearchHistoryActivity.class);
        search.<SearchView>findViewById(R.id.search).setQuery(word, true);
        return search;
    }

    @Test
    public void theGroupInfosSearchListsTheMessageWithTheWordAndATapOpensTheChatAtIt() throws Exception {
        // Stored here as an incoming text from bob, so the search finds it without any server
        // call.
        MChatMessage message = MessageFactory.newTextMessage("g1", 0, 1, "Meet at the gate");
        message.setFromId("bob");
        message.setOut(false);
        message.setServerTime(System.currentTimeMillis());
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
        SearchHistoryActivity search = searchTheGroup("gate");

        View row = row(search, 0);
        // The row was built by data binding, so its views are reached through the binding.
        ItemLayoutSearchBinding found = DataBindingUtil.getBinding(row);
        assertEquals("Meet at the gate", found.content.getText().toString());
        assertEquals("Bob", found.name.getText().toString());
        for (View view : new View[] {found.avatar, found.name, found.time, found.content}) {
            assertTrue(onScreen(search, view));
        }
        tap(search, row);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("chatId"));
        // The chat is asked to open at the found message by its id, and the search screen closes.
        assertEquals(message.getMessageId(), chat.getStringExtra("targetMessageId"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theGroupSearchShowsTheWordsOfAMessageThatCameThroughTheIMServer() throws Exception {
        // The message reaches alice through the IM server this time, and the search starts only
        // once it has been stored.
        im.join("g1", "alice");
        im.send("bob", 0, "g1", 1, MessageFactory.newTextMessage("g1", 0, 1, "Coats at the gate").getPayload());
        await(() -> !DBServiceRouter.get().getMessageService().getMessageByChatId("g1").isEmpty());
        SearchHistoryActivity search = searchTheGroup("gate");

        ItemLayoutSearchBinding found = DataBindingUtil.getBinding(row(search, 0));
        assertEquals("Bob", found.name.getText().toString());
        assertEquals("Coats at the gate", found.content.getText().toString());
    }

    /** The chat's listed messages' texts, in the list's order. */
    private static List<String> listed(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every listed item is taken as an MChatMessage with a text body, which holds for the
            // chat these tests build.
            texts.add(((MChatMessage) list.getAdapter().getItem(i)).getBodyOf(TextBody.class).content);
        }
        return texts;
    }

    /** Half a second on a phone: the server answers, the main looper's clock runs on and the window is laid out each frame. */
    private static void frames(ViewGroup window) throws InterruptedException {
        // Ten rounds of 20 ms real sleep and 50 ms looper time: 500 ms on the main looper's clock,
        // with real time for the server threads to answer between rounds.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Touch.layOut(window);
        }
    }

    @Test
    public void aChatOpenedAtAFoundMessageListsItInTimeOrderAndLoadsOnlyNewerMessagesUntilNoneAreLeft() throws Exception {
        // The server holds the group's 34 messages F1..F34, a minute apart; this phone has synced the last 20.
        List<String> texts = new ArrayList<>();
        // F1..F34 get sequence n and times one minute apart; only n above 14, F15..F34, are stored
        // here, and F24 at index 23 is the one with the searched word.
        for (int n = 1; n <= 34; n++) {
            texts.add(n == 24 ? "F24 at the gate" : "F" + n);
            MChatMessage message = MessageFactory.newTextMessage("g1", 0, 1, texts.get(n - 1));
            message.setFromId("bob");
            message.setOut(false);
            message.setSequence(n);
            message.setServerTime(1_600_000_000_000L + n * 60_000L);
            history.add(message);
            if (n > 14) {
                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
            }
        }
        // The answer this chat asks for on /robot/session/has before it names itself.
        answers.put("/robot/session/has", "{\"code\":0,\"success\":true,\"data\":{\"type\":0}}");
        // Started from the application, so its intent is caught on the application's shadow rather
        // than on a screen's.
        ChatActivityRouter.builder().chatId("g1").targetMessageId(history.get(23).getMessageId()).build().start(app);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup window = Touch.layOut(chat.getWindow().getDecorView());
        ListView list = chat.findViewById(R.id.listView);
        // The server's answer on the session names the chat, and the chat then loads the page around the found message.
        await(() -> chat.<TextView>findViewById(R.id.title).getText().toString().startsWith("Team"));
        frames(window);
        // ListView children are only the rows in view, so the child index is the list position
        // minus the first visible one.
        View found = list.getChildAt(listed(list).indexOf("F24 at the gate") - list.getFirstVisiblePosition());
        assertTrue(onScreen(chat, found) && top(found) >= top(list));
        // Exactly the 20 stored messages, in time order: F15..F34.
        assertEquals(texts.subList(14, 34), listed(list));

        // A drag of -900 pixels on the list; afterwards the list must be unchanged and show its
        // last row, as the server has nothing after sequence 34.
        Touch.drag(window, list, -900);
        frames(window);
        assertEquals(texts.subList(14, 34), listed(list));
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // The history requests counted before a second drag must equal the count after it, so none
        // is sent once nothing is left.
        long asked = posted.stream().filter(p -> p.contains("/message/queryHistorys")).count();
        Touch.drag(window, list, -900);
        frames(window);
        assertEquals(asked, posted.stream().filter(p -> p.contains("/message/queryHistorys")).count());
    }

    @Test
    public void theMentionScreenListsTheOtherMembersAndReturnsThePickedOne() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        AltMemberActivity.startActivityForResult(info, "g1");
        AltMemberActivity alt = Robolectric.buildActivity(AltMemberActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // The mention-all row is expected to show above the member list.
        assertTrue(alt.findViewById(R.id.alt_all).isShown());

        View bob = row(alt, 0);
        assertEquals("Bob", bob.<TextView>findViewById(R.id.name).getText().toString());
        // bob is the only row: the signed-in alice is left out.
        assertEquals(1, ((RecyclerView) alt.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(alt, bob);
        assertEquals(Activity.RESULT_OK, shadowOf(alt).getResultCode());
        // The result's "PARTICIPANTS" extra is read back as the list of picked members.
        List<MMember> picked = (List<MMember>) shadowOf(alt).getResultIntent().getSerializableExtra("PARTICIPANTS");
        assertEquals("bob", picked.get(0).getUserId());
    }

    @Test
    public void creatingAGroupChatPostsTheChosenMembersAndOpensTheNewChat() throws Exception {
        // The new group's id comes from this answer, and the screen stores it under "g9".
        answers.put("/group/create", "{\"code\":0,\"success\":true,\"data\":{\"groupId\":\"g9\"}}");
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        create.findViewById(R.id.group).performClick();
        create.<TextView>findViewById(R.id.group_name).setText("Trip");
        create.findViewById(R.id.choose_participant).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(create).getNextStartedActivityForResult();
        ArrayList<MMember> chosen = new ArrayList<>();
        chosen.add(new MMember("g1", "bob", "Bob"));
        chosen.add(new MMember("g1", "carol", "Carol"));
        // Stands in for the member chooser by handing the screen its result: bob and carol in the
        // "PARTICIPANTS" extra.
        shadowOf(create).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("PARTICIPANTS", chosen));
        create.findViewById(R.id.start_chat).performClick();

        await(create::isFinishing);
        String body = sent("/group/create");
        assertTrue(body.contains("\"groupName\":\"Trip\""));
        // Both chosen members must appear in the one create request.
        assertTrue(body.contains("\"akid\":\"bob\"") && body.contains("\"akid\":\"carol\""));
        assertEquals("Trip", DBServiceRouter.get().getConversationService().getConversationByChatId("g9").getChatName());
        assertEquals(ChatActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWhoLeftTheGroupOpensWithNoMuteOrRemove() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // carol is not stored as a member of "g1", and for her the mute and remove controls stay
        // hidden.
        MemberDetailActivity.start(caller, "g1", "carol");
        MemberDetailActivity detail = opened(caller, MemberDetailActivity.class);
        assertFalse(detail.findViewById(R.id.member_mute).isShown());
        assertFalse(detail.findViewById(R.id.member_remove).isShown());
    }

    @Test
    public void theAdminMutesAndRemovesAMemberThroughTheServer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MemberDetailActivity.start(caller, "g1", "bob");
        MemberDetailActivity detail = opened(caller, MemberDetailActivity.class);
        // The toolbar is checked against itself, so this asks that it sits at the content's top
        // and lies on the screen.
        assertTrue(inTheBar(detail, detail.findViewById(R.id.toolbar)));
        TextView mute = detail.findViewById(R.id.member_mute);
        // The mute label starts as the first text, and changes to the second once the server
        // accepts the mute.
        assertEquals("禁言", mute.getText().toString());
        tap(detail, mute);

        await(() -> "取消禁言".equals(mute.getText().toString()));
        assertEquals(MMember.MUTE, DBServiceRouter.get().getMemberService().getMemberByUserId("g1", "bob").getStatus());
        assertTrue(sent("/group/member/status").contains("\"isMute\":true"));

        // Clicked directly rather than tapped, and its dialog, which has no field, is confirmed.
        detail.findViewById(R.id.member_remove).performClick();
        confirm(null);
        await(detail::isFinishing);
        // Only alice is left stored in "g1".
        assertEquals(1, DBServiceRouter.get().getMemberService().getMemberByChatId("g1").size());
        assertTrue(sent("/group/member/remove").contains("\"akid\":\"bob\""));
    }
}
