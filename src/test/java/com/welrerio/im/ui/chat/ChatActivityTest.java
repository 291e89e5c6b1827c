package com.welrerio.im.ui.chat;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.frameBody;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.RedPacketDialog;
import com.welrerio.im.ui.dialog.BaseConsultDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat screen, opened by its router on a conversation the IM server stand-in delivered, lists
 * the delivered message, and a text typed and sent there is listed and stored as sent once the
 * server acknowledges it; a photo picked through the album widget the gateway names is uploaded and
 * sent as an image with the uploaded address; the customer service chat does the same.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ChatActivityTest {

    /** The IM API and the gateway's stable hosts, which the tests reach through a local proxy. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        AppSettings.setUserId("alice");
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static boolean listed(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView content = list.getAdapter().getView(i, null, list).findViewById(R.id.text_content);
            if (content != null && text.equals(content.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sentTextIsListedBesideTheDeliveredOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer()) {
            signIn(app, server, "alice");
            MChatMessage question = MessageFactory.newTextMessage("alice", 0, 0, "is the parcel out?");
            server.send("bob", 0, "alice", 0, question.getPayload());
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("bob") != null);

            ChatActivityRouter.builder().chatId("bob").build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ListView list = controller.get().findViewById(R.id.listView);
            await(() -> listed(list, "is the parcel out?"));

            controller.get().<EditText>findViewById(R.id.editText).setText("yes, this morning");
            controller.get().findViewById(R.id.send_btn).performClick();
            await(() -> listed(list, "yes, this morning"));
            await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId("bob").stream()
                    .anyMatch(m -> "yes, this morning".equals(m.getBodyOf(TextBody.class).content) && m.getSendState() == 1));
            assertEquals("", controller.get().<EditText>findViewById(R.id.editText).getText().toString());
            quit();
        }
    }

    /** The row's sender name, or null while the delivered text is not listed. */
    private static String senderOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView content = row.findViewById(R.id.text_content);
            if (content != null && text.equals(content.getText().toString())) {
                return row.<TextView>findViewById(R.id.user_name).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void anIncomingTextShowsItsSendersStoredName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer()) {
            signIn(app, server, "dave");
            MUserInfo carol = new MUserInfo();
            carol.setAkId("carol");
            carol.setName("Carol Stone");
            DBServiceRouter.get().getUserService().saveOrUpdateUserInfo(Collections.singletonList(carol), System.currentTimeMillis());
            server.send("carol", 0, "dave", 0, MessageFactory.newTextMessage("dave", 0, 0, "parcel sent").getPayload());
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("carol") != null);

            ChatActivityRouter.builder().chatId("carol").build().start(app);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ListView list = chat.findViewById(R.id.listView);
            await(() -> "Carol Stone".equals(senderOf(list, "parcel sent")));
            quit();
        }
    }

    /** A small picture in the app's cache, with the permissions the album asks for granted. */
    private static File photo(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "parcel.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The gateway's chat widgets (the album alone) and uploads; null for any other request. */
    private static MockResponse widgetsAndUploads(RecordedRequest request) {
        if (request.getRequestLine().contains("/cschat/window?")) {
            return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":"
                    + "{\"csChatWidgetList\":[{\"title\":\"album\",\"type\":1}]}}");
        }
        if (request.getRequestLine().contains("/upload/file?")) {
            return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"http://img.example/parcel.png\"}");
        }
        return null;
    }

    private static void startGateway(MockWebServer gateway, Dispatcher dispatcher) throws Exception {
        gateway.setDispatcher(dispatcher);
        gateway.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
    }

    /**
     * Signs the user in to IM as the app does (its token from the member center) and opens the
     * customer service chat by the route, on the merchant's groups (the first is the chat's) and
     * the robot session's type; the gateway hands each request to the test's answers first.
     */
    private static ChatActivity openServiceChat(Application app, IMServer server, MockWebServer gateway, String user,
            String route, String groups, int sessionType, Function<RecordedRequest, MockResponse> answers) throws Exception {
        String token = server.issueToken(user);
        startGateway(gateway, new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.apply(request);
                String line = request.getRequestLine();
                if (answer != null) {
                    return answer;
                }
                if (line.contains("/forceRefreshToken?")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"token\":\"" + token
                            + "\",\"imLoginId\":\"" + user + "\"}}");
                }
                if (line.contains("/cschat/queryParentGroup?")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":[" + groups + "]}");
                }
                if (line.contains("/robot/session/has")) {
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"type\":" + sessionType + "}}");
                }
                answer = widgetsAndUploads(request);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        IMKing.init(app, IMConfiguration.newInstance().setHost(server.getHost()).setPort(server.getPort())
                .setSSLEnable(false).setConnectTimeOut(5).setChannel("AKC"), false);
        IMGlobalSettings.get().setClientUserId(user);
        Config.userSettings().setImToken("");
        IMKing.login(user, "", 0);
        await(() -> IMService.get().isReady());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Rudolph.builder(route).build().open(caller);
        await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Picks the photo through the chat's album widget and waits until it is sent as an image with the uploaded address. */
    private static void sendPhoto(ChatActivity chat, File photo, String chatId) throws Exception {
        ViewPager widgets = chat.findViewById(R.id.more_list_viewpager);
        await(() -> widgets.getAdapter() != null && widgets.getAdapter().getCount() == 1);
        widgets.measure(0, 0);
        widgets.layout(0, 0, 1080, 600);
        GridView grid = widgets.getChildAt(0).findViewById(R.id.yutumei_gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.type_btn).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));

        await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId(chatId).stream()
                .anyMatch(m -> m.getContentType() == 1 && m.getSendState() == 1
                        && "http://img.example/parcel.png".equals(m.getBodyOf(ImageBody.class).url)));
    }

    @Test
    public void aPhotoPickedThroughTheAlbumWidgetIsUploadedAndSentAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = photo(app);
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            startGateway(gateway, new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    MockResponse answer = widgetsAndUploads(request);
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            signIn(app, server, "alice");
            server.send("bob", 0, "alice", 0, MessageFactory.newTextMessage("alice", 0, 0, "a photo please").getPayload());
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("bob") != null);

            ChatActivityRouter.builder().chatId("bob").build().start(app);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            sendPhoto(chat, photo, "bob");
            quit();
        }
    }

    /**
     * The customer service chat, opened by /cs/chat for the merchant's entry with IM signed in as
     * the app does (its token from the member center), on the first of the merchant's groups:
     * the screen settles; laid out on a 1080x1920 window, it shows the title over the messages and
     * the field at its foot; two texts typed there and sent with 发送 tapped and a photo picked in
     * the more panel, opened below the field, are acked by the IM server (an empty field sends
     * nothing), and the service's reply, which comes in its own session, is listed.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void customerServiceChatAcksTextsAndAPhotoAndShowsTheReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = photo(app);
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            List<String> groupQueries = new ArrayList<>();
            ChatActivity chat = openServiceChat(app, server, gateway, "alice", "/cs/chat?merchantCode=M1&entryType=1",
                    "{\"groupId\":\"cs-1\",\"name\":\"Shop service\",\"groupNickName\":\"Alice at M1\","
                            + "\"robotStatus\":0,\"workOnline\":true},"
                            + "{\"groupId\":\"cs-2\",\"name\":\"Shop robot\",\"robotStatus\":1,\"workOnline\":true}", 0,
                    request -> {
                        if (request.getRequestLine().contains("/cschat/queryParentGroup?")) {
                            groupQueries.add(request.getBody().readUtf8());
                        }
                        return null;
                    });
            assertTrue(groupQueries.get(0).contains("\"locationType\":1"));
            ListView list = chat.findViewById(R.id.listView);
            EditText field = chat.findViewById(R.id.editText);
            TextView title = chat.findViewById(R.id.title);
            await(() -> title.getText().toString().contains("Shop service"));
            // The user's nickname in the group is stored with it.
            assertEquals("Alice at M1", DBServiceRouter.get().getConversationService().getConversationByChatId("cs-1").getNickname());
            ViewGroup screen = layOut(chat);
            // The title on top, the messages below it, the field at the foot of the screen.
            assertTrue(title.isShown() && title.getWidth() > 0 && top(title) + title.getHeight() <= top(list));
            assertTrue(list.getHeight() > 1000 && top(list) + list.getHeight() <= top(field));
            assertTrue(field.isShown() && field.getWidth() > 500 && top(field) + field.getHeight() <= 1920);
            for (String text : new String[]{"where is my parcel?", "order 42"}) {
                field.setText(text);
                Touch.tap(layOut(chat), chat.findViewById(R.id.send_btn));
                await(() -> listed(list, text));
            }
            await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId("cs-1").stream()
                    .filter(m -> m.getSendState() == 1).count() == 2);
            layOut(chat);
            assertTrue(list.getChildCount() >= 2);
            chat.findViewById(R.id.send_btn).performClick();

            // The more panel opens below the field, within the screen.
            View more = chat.findViewById(R.id.more_list_viewpager);
            assertFalse(more.isShown());
            Touch.tap(screen, chat.findViewById(R.id.addMoreBtn));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            layOut(chat);
            assertTrue(more.isShown() && more.getHeight() > 100 && top(field) + field.getHeight() <= top(more)
                    && top(more) + more.getHeight() <= 1920);
            sendPhoto(chat, photo, "cs-1");
            // The empty field sent nothing: two texts and the photo.
            assertEquals(2, DBServiceRouter.get().getMessageService().getMessageByChatId("cs-1").stream()
                    .filter(m -> m.getContentType() == 0).count());

            server.send("staff-7", 2, "alice", 0,
                    "{\"type\":0,\"messageId\":\"r1\",\"csGroupId\":\"cs-1\",\"body\":{\"content\":\"it left today\"}}");
            await(() -> listed(list, "it left today"));
            quit();
        }
    }

    /** Lays the chat out on a 1080x1920 window; its root, where a finger's taps go in. */
    private static ViewGroup layOut(Activity chat) {
        ViewGroup screen = (ViewGroup) chat.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** The view's top on the chat's window. */
    private static int top(View view) {
        int top = 0;
        for (View v = view; v.getId() != android.R.id.content; v = (View) v.getParent()) {
            top += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        return top;
    }

    /**
     * The customer service chat opened for a product, laid out on a 1080x1920 window: the product
     * card (with its send button), the user's text and photo lie on the right, the service's two
     * texts on the left, each in its bubble; a finger held on a service text opens its actions.
     * Its user and group are its own: the client keeps each user's last sequence past a test.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void customerServiceRowsLieOnTheirSidesInTheirBubbles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = photo(app);
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openServiceChat(app, server, gateway, "carol",
                    "/cs/chat?merchantCode=M1&entryType=1&activitySpuId=P1&activityNo=L1",
                    "{\"groupId\":\"cs-7\",\"name\":\"Shop service\",\"robotStatus\":0,\"workOnline\":true}", 2,
                    ChatActivityTest::productCard);
            ListView list = chat.findViewById(R.id.listView);
            chat.<EditText>findViewById(R.id.editText).setText("order 42");
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> listed(list, "order 42"));
            sendPhoto(chat, photo, "cs-7");
            for (String text : new String[]{"it left today", "it arrives tomorrow"}) {
                server.send("staff-9", 2, "carol", 0, "{\"type\":0,\"messageId\":\"" + text.hashCode()
                        + "\",\"csGroupId\":\"cs-7\",\"body\":{\"content\":\"" + text + "\"}}");
                await(() -> listed(list, text));
            }
            await(() -> shown(list, R.id.tvSend) != null && shown(list, R.id.sent_image) != null);

            TextView send = (TextView) shown(list, R.id.tvSend);
            assertEquals("发送", send.getText().toString());
            assertTrue(left(send) > 540);
            assertTrue(left(shown(list, R.id.sent_image)) > 540);
            assertTrue(left(bubble(list, "order 42")) > 540);
            for (String text : new String[]{"it left today", "it arrives tomorrow"}) {
                View bubble = bubble(list, text);
                assertTrue(left(bubble) + bubble.getWidth() < 540);
            }
            press(bubble(list, "it left today"));
            assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
            quit();
        }
    }

    /**
     * The user's own text, held and 撤回 chosen, is not recalled while the IM API answers the
     * recall with a server error: the chat says that the recall failed and the text stays as sent.
     * Its user is its own: the client keeps each user's last sequence past a test.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void aRecallTheServerFailsIsShownAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            List<String> recalls = new ArrayList<>();
            startGateway(gateway, new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (request.getRequestLine().contains("/group/revertMessage")) {
                        recalls.add(request.getPath());
                        return new MockResponse().setResponseCode(500);
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            signIn(app, server, "jade");
            server.send("kate", 0, "jade", 0, MessageFactory.newTextMessage("jade", 0, 0, "coming today?").getPayload());
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("kate") != null);
            ChatActivityRouter.builder().chatId("kate").build().start(app);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ListView list = chat.findViewById(R.id.listView);
            chat.<EditText>findViewById(R.id.editText).setText("yes, by noon");
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId("kate").stream()
                    .anyMatch(m -> "yes, by noon".equals(m.getContent()) && m.getSendState() == 1));
            layOut(chat);
            press(bubble(list, "yes, by noon"));
            ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
            items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
            for (int i = 0; i < items.getChildCount(); i++) {
                if ("撤回".equals(items.getChildAt(i).getTag())) {
                    items.getChildAt(i).performClick();
                }
            }
            await(() -> ShadowToast.showedToast("消息撤回失败") || ShadowToast.showedToast("消息撤回成功"));
            assertFalse(ShadowToast.showedToast("消息撤回成功"));
            assertEquals(1, recalls.size());
            assertTrue(DBServiceRouter.get().getMessageService().getMessageByChatId("kate").stream()
                    .noneMatch(MChatMessage::isRecall));
            quit();
        }
    }

    /**
     * A red packet that ruth sent and one of the user's own, their time up, show in their bubbles,
     * on the left and on the right, as expired; a finger's tap on ruth's bubble opens the packet.
     * Its user is its own: the client keeps each user's last sequence past a test.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void redPacketsShowTheirStateInTheirBubblesAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer()) {
            signIn(app, server, "iris");
            server.send("ruth", 0, "iris", 0, "{\"type\":10,\"messageId\":\"rp-1\",\"body\":{\"redPacketId\":\"p1\",\"expireTime\":1000}}");
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("ruth") != null);
            RedPacketBody own = new RedPacketBody();
            own.redPacketId = "p2";
            own.expireTime = 1000;
            MChatMessage sent = MessageFactory.newMessage("ruth", 0, 0, ContentType.TYPE_RED_PACKET, own);
            sent.setSendState(1);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(sent);

            ChatActivityRouter.builder().chatId("ruth").build().start(app);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ListView list = chat.findViewById(R.id.listView);
            List<View> bubbles = new ArrayList<>();
            await(() -> {
                layOut(chat);
                bubbles.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView hint = list.getChildAt(i).findViewById(R.id.tv_hint);
                    if (hint != null && hint.isShown() && "已过期".equals(hint.getText().toString())) {
                        bubbles.add(list.getChildAt(i).findViewById(R.id.rl_group));
                    }
                }
                return bubbles.size() == 2;
            });
            bubbles.sort(Comparator.comparingInt(ChatActivityTest::left));
            assertTrue(left(bubbles.get(0)) + bubbles.get(0).getWidth() < 540 && left(bubbles.get(1)) > 540);
            Touch.tap(layOut(chat), bubbles.get(0));
            assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            quit();
        }
    }

    /** A view with the id in a row the list shows, laid out with a size; null while none is. */
    private static View shown(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                return view;
            }
        }
        return null;
    }

    /** The bubble (content_layout) of the shown row whose text reads the text, which holds that text. */
    private static View bubble(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.text_content);
            if (content != null && text.equals(content.getText().toString())) {
                View bubble = list.getChildAt(i).findViewById(R.id.content_layout);
                View view = content;
                while (view != bubble) {
                    view = (View) view.getParent();
                }
                assertTrue(content.getWidth() > 0 && bubble.getWidth() >= content.getWidth());
                return bubble;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** A finger put on the middle of the view, once the list has scrolled, and held there past the long-press time. */
    private static void press(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":" + data + "}");
    }

    /** The gateway's product card of the product the chat is opened for; null for any other request. */
    private static MockResponse productCard(RecordedRequest request) {
        return request.getRequestLine().contains("/getProductCardInfo") ? ok("{\"productId\":\"P1\",\"activityId\":\"L1\","
                + "\"brandName\":\"Brand\",\"productName\":\"Blue coat\",\"productPrice\":\"99\"}") : null;
    }

    /** Whether the chat holds a card (content type 100) that the IM stand-in acked, stored as sent. */
    private static boolean cardAcked(String chatId) {
        return DBServiceRouter.get().getMessageService().getMessageByChatId(chatId).stream()
                .anyMatch(m -> m.getContentType() == 100 && m.getSendState() == 1);
    }

    /**
     * Signs the receiver in to the IM stand-in on a socket of its own, as the IM client frames its
     * packets; the messages the stand-in kept for it, which it syncs before it confirms the sign-in.
     */
    private static List<MChatMessage> delivered(IMServer server, String receiver) throws IOException {
        try (Socket socket = new Socket(server.getHost(), server.getPort())) {
            socket.setSoTimeout(10000);
            byte[] connect = Packet.Connect.newBuilder().setToken(server.issueToken(receiver)).build().toByteArray();
            OutputStream out = socket.getOutputStream();
            out.write(Packet.HeadType.CONNECT.getNumber() << 4);
            out.write(connect.length);
            out.write(connect);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            List<MChatMessage> messages = new ArrayList<>();
            while (true) {
                int type = in.readUnsignedByte() >>> 4;
                byte[] body = frameBody(in);
                if (type == Packet.HeadType.CONNECTCFM.getNumber()) {
                    return messages;
                }
                if (type == Packet.HeadType.SYNC.getNumber()) {
                    Packet.Sync.parseFrom(body).getDeliversList()
                            .forEach(d -> messages.add(MChatMessage.createByPayload(d.getPayload().toStringUtf8())));
                }
            }
        }
    }

    /**
     * The customer service chat opened for a product: a finger's tap on its card's 发送 sends the
     * card (content type 100, custom type 3008), which the IM stand-in receives and keeps for the
     * service, and the card stays in the list as the user's own, on the right, its 发送 gone.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void aTapOnTheProductCardsSendSendsItAsTheUsersOwnCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openServiceChat(app, server, gateway, "fiona",
                    "/cs/chat?merchantCode=M1&entryType=1&activitySpuId=P1&activityNo=L1",
                    "{\"groupId\":\"cs-8\",\"name\":\"Shop service\",\"robotStatus\":0,\"workOnline\":true}", 2,
                    ChatActivityTest::productCard);
            ListView list = chat.findViewById(R.id.listView);
            await(() -> shown(list, R.id.tvSend) != null);
            ViewGroup screen = layOut(chat);
            Touch.tap(screen, shown(list, R.id.tvSend));
            await(() -> cardAcked("cs-8") && shown(list, R.id.tvSend) == null);

            assertTrue(delivered(server, "cs-8").stream().anyMatch(m -> m.getContentType() == 100
                    && m.getBodyOf(CustomSimpleBody.class).bizType == 3008 && m.getPayload().contains("Blue coat")));
            layOut(chat);
            assertTrue(left(shown(list, R.id.ocv)) > 540);
            quit();
        }
    }

    /**
     * The customer service chat's after-sale list (the consult dialog the service's action opens
     * for an order): a finger's tap on an after-sale request sends it as a card (content type 100,
     * custom type 3009), which the IM stand-in receives, and the chat shows it as the user's own,
     * on the right.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void anAfterSaleRequestChosenInTheAfterSaleListIsSentAsTheUsersOwnCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openServiceChat(app, server, gateway, "gina", "/cs/chat?merchantCode=M1&entryType=1",
                    "{\"groupId\":\"cs-9\",\"name\":\"Shop service\",\"robotStatus\":0,\"workOnline\":true}", 2,
                    request -> request.getRequestLine().contains("/robot/queryClueConfig") ? ok("{\"defaultTab\":{\"tabId\":9}}")
                            : request.getRequestLine().contains("/clue/queryClueList") ? ok("{\"list\":[{\"type\":2,\"value\":"
                                    + "{\"serviceNumber\":\"AS-72\",\"twoOrderNo\":\"O1\",\"asTypeName\":\"退货\",\"statusName\":\"审核中\"}}]}")
                            : null);
            chat.showAfterOrderList("O1");
            chat.getSupportFragmentManager().executePendingTransactions();
            BaseConsultDialog dialog = (BaseConsultDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity");
            await(() -> !dialog.getChildFragmentManager().getFragments().isEmpty()
                    && dialog.getChildFragmentManager().getFragments().get(0).getView() != null);
            RecyclerView requests = dialog.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
            await(() -> requests.getAdapter().getItemCount() == 1);
            ViewGroup window = Touch.layOut(dialog.requireDialog().getWindow().getDecorView());
            Touch.tap(window, requests.getChildAt(0).findViewById(R.id.llAfterOrderRoot));
            await(() -> dialog.getDialog() == null && cardAcked("cs-9"));

            assertTrue(delivered(server, "cs-9").stream().anyMatch(m -> m.getContentType() == 100
                    && m.getBodyOf(CustomSimpleBody.class).bizType == 3009 && m.getPayload().contains("AS-72")));
            ListView list = chat.findViewById(R.id.listView);
            layOut(chat);
            TextView number = (TextView) shown(list, R.id.tvOrderId);
            assertEquals("AS-72", number.getText().toString());
            assertTrue(left(number) > 540);
            quit();
        }
    }

    /**
     * The service's rating invitation, which the gateway says was answered as resolved with no star
     * given, shows its card in the chat with its headline, locked as answered.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
    public void aRatingAnsweredWithoutAStarShowsItsCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openServiceChat(app, server, gateway, "hana", "/cs/chat?merchantCode=M1&entryType=1",
                    "{\"groupId\":\"cs-10\",\"name\":\"Shop service\",\"robotStatus\":0,\"workOnline\":true}", 0,
                    request -> request.getRequestLine().contains("/satisfaction/detail/options?") ? ok("{\"headline\":\"Rate us\","
                            + "\"evaluateOptions\":[{\"satisfaction\":\"Poor\",\"score\":1},{\"satisfaction\":\"Good\",\"score\":2}],"
                            + "\"evaluateDetail\":{\"score\":0,\"isSolved\":1}}") : null);
            ListView list = chat.findViewById(R.id.listView);
            server.send("staff-7", 2, "hana", 0,
                    "{\"type\":406,\"messageId\":\"rate-1\",\"csGroupId\":\"cs-10\",\"body\":{\"sid\":\"s-10\"}}");
            await(() -> {
                layOut(chat);
                return shown(list, R.id.headline) != null;
            });
            TextView headline = (TextView) shown(list, R.id.headline);
            assertEquals("Rate us", headline.getText().toString());
            assertFalse(((View) headline.getParent()).findViewById(R.id.resolvedTv).isClickable());
            quit();
        }
    }
}
