/*
 * Drives the IM service singleton end to end against an IMServer started on this machine. Each
 * test runs the same set-up: app, settings and user id, then init with the server's host and port,
 * SSL off and a 5 second connect timeout. It then stores a token the server issued and logs in.
 * Results are read back through the database service router once await sees the expected state.
 * Tests that log in quit and wait for the quit's value inside the try, while the server is still
 * open.
 */
package com.welrerio.im.akc.sdk;

import static com.welrerio.im.IMTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.standin.IMServer;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM service signs in to the IM server stand-in on this machine; a message delivered to the
 * user is kept in the ObjectBox store and lists its conversation, and the user's reply is stored
 * there as sent once the server acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = "com.tencent.mmkv")
public class IMServiceTest {

    @Test
    public void withoutATokenLoginFailsAndStartsNoClient() throws Exception {
        // The token request supplied below answers null. No server is started and no token is put
        // into the user settings.
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("carol");
        IMService.get().init(app, IMConfiguration.newInstance());
        IMGlobalSettings.get().setClientUserId("carol");
        IMService.get().setTokenRequest((id, token) -> null);

        // Subscribes through a TestObserver so the login's error can be counted and checked.
        TestObserver<Boolean> login = IMService.get().login("carol", "", 0).test();
        await(() -> login.errorCount() == 1);
        login.assertError(IMException.class);
        // A failed login leaves the service without a client.
        assertNull(IMService.get().getClient());
    }

    @Test
    public void messagesReceivedAndSentAreStoredUnderTheirConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("alice");
        try (IMServer server = new IMServer()) {
            IMService.get().init(app, IMConfiguration.newInstance().setHost(server.getHost())
                    .setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5));
            IMGlobalSettings.get().setClientUserId("alice");
            // The token must be stored before login, and only tokens this server issued are
            // accepted by it.
            Config.userSettings().setImToken(server.issueToken("alice"));
            IMService.get().login("alice", "", 0).subscribe();
            await(() -> IMService.get().isReady());

            // The message is addressed to alice. It is sent below as coming from bob, so it is
            // stored under chat id "bob".
            MChatMessage text = MessageFactory.newTextMessage("alice", 0, 0, "is the parcel out?");
            server.send("bob", 0, "alice", 0, text.getPayload());
            // Waits for the store before reading from it, because delivery and storing happen
            // asynchronously to the test.
            await(() -> !DBServiceRouter.get().getMessageService().getMessageByChatId("bob").isEmpty());

            List<MChatMessage> stored = DBServiceRouter.get().getMessageService().getMessageByChatId("bob");
            assertEquals("is the parcel out?", stored.get(0).getBodyOf(TextBody.class).content);
            await(() -> DBServiceRouter.get().getConversationService().getConversations().stream()
                    .anyMatch(c -> "bob".equals(c.getChatId())));

            // The reply's chat id is "bob", so it joins the same conversation as the message
            // received.
            MChatMessage reply = MessageFactory.newTextMessage("bob", 0, 0, "yes, this morning");
            IMService.get().sendMessage(reply, true);
            // Matches the reply by its message id and waits for send state 1, which it reaches
            // only after the server has answered.
            await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId("bob").stream()
                    .anyMatch(m -> reply.getMessageId().equals(m.getMessageId()) && m.getSendState() == 1));
            TestObserver<Boolean> quit = IMService.get().quit().test();
            await(() -> quit.valueCount() == 1);
        }
    }

    @Test
    public void afterQuitTheNextLoginStoresMessagesAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("dave");
        try (IMServer server = new IMServer()) {
            IMService.get().init(app, IMConfiguration.newInstance().setHost(server.getHost())
                    .setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5));
            IMGlobalSettings.get().setClientUserId("dave");
            Config.userSettings().setImToken(server.issueToken("dave"));
            IMService.get().login("dave", "", 0).subscribe();
            await(() -> IMService.get().isReady());
            // Confirms nothing is stored for erin before the first quit, so the single message
            // counted later comes from the second login.
            assertTrue(DBServiceRouter.get().getMessageService().getMessageByChatId("erin").isEmpty());
            TestObserver<Boolean> quit = IMService.get().quit().test();
            await(() -> quit.valueCount() == 1);

            IMService.get().login("dave", "", 0).subscribe();
            await(() -> IMService.get().isReady());
            server.send("erin", 0, "dave", 0, MessageFactory.newTextMessage("dave", 0, 0, "hello again").getPayload());
            // Exactly 1: the message sent after logging in again is stored once.
            await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId("erin").size() == 1);
            TestObserver<Boolean> quitAgain = IMService.get().quit().test();
            await(() -> quitAgain.valueCount() == 1);
        }
    }

    @Test
    public void aRecallThatArrivesTwiceLowersTheUnreadCountOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("gina");
        try (IMServer server = new IMServer()) {
            IMService.get().init(app, IMConfiguration.newInstance().setHost(server.getHost())
                    .setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5));
            IMGlobalSettings.get().setClientUserId("gina");
            Config.userSettings().setImToken(server.issueToken("gina"));
            IMService.get().login("gina", "", 0).subscribe();
            await(() -> IMService.get().isReady());

            MChatMessage first = MessageFactory.newTextMessage("gina", 0, 0, "first");
            server.send("hugo", 0, "gina", 0, first.getPayload());
            server.send("hugo", 0, "gina", 0, MessageFactory.newTextMessage("gina", 0, 0, "second").getPayload());
            // Two delivered texts should give an unread count of 2 before any recall arrives.
            await(() -> unread("hugo") == 2);
            for (String id : new String[]{"recall-1", "recall-2"}) {
                // The two packets differ only in their own messageId. Both name first's message id
                // in msgId.
                server.send("hugo", 0, "gina", 0, "{\"type\":208,\"messageId\":\"" + id + "\",\"body\":{\"msgId\":\""
                        + first.getMessageId() + "\",\"fromId\":\"hugo\",\"akid\":\"hugo\",\"name\":\"Hugo\"}}");
                // Waits until each recall packet is stored under its own id, so both are handled
                // before the assertions run.
                await(() -> DBServiceRouter.get().getMessageService().getMessageByMessageId(id) != null);
            }
            assertTrue(DBServiceRouter.get().getMessageService().getMessageByMessageId(first.getMessageId()).isRecall());
            assertEquals(1, unread("hugo"));
            TestObserver<Boolean> quit = IMService.get().quit().test();
            await(() -> quit.valueCount() == 1);
        }
    }

    /**
     * Gives -1 when no conversation exists, so a wait for 2 or a check for 1 cannot pass before
     * the conversation is created.
     */
    private static int unread(String chatId) {
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        return conversation == null ? -1 : conversation.getUnreadCount();
    }
}
