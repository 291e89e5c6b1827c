package com.welrerio.im.akc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.ShadowMMKV;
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
import com.welrerio.im.standin.IMServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM service signs in to the IM server stand-in on this machine; a message delivered to the
 * user is kept in the ObjectBox store and lists its conversation.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = "com.tencent.mmkv")
public class IMServiceTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aDeliveredMessageIsStoredAndListsItsConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("alice");
        try (IMServer server = new IMServer()) {
            IMService.get().init(app, IMConfiguration.newInstance().setHost(server.getHost())
                    .setPort(server.getPort()).setSSLEnable(false).setConnectTimeOut(5));
            IMGlobalSettings.get().setClientUserId("alice");
            Config.userSettings().setImToken(server.issueToken("alice"));
            IMService.get().login("alice", "", 0).subscribe();
            await(() -> IMService.get().isReady());

            MChatMessage text = MessageFactory.newTextMessage("alice", 0, 0, "is the parcel out?");
            server.send("bob", 0, "alice", 0, text.getPayload());
            await(() -> !DBServiceRouter.get().getMessageService().getMessageByChatId("bob").isEmpty());

            List<MChatMessage> stored = DBServiceRouter.get().getMessageService().getMessageByChatId("bob");
            assertEquals("is the parcel out?", stored.get(0).getBodyOf(TextBody.class).content);
            await(() -> !DBServiceRouter.get().getConversationService().getConversations().isEmpty());
            List<MConversation> conversations = DBServiceRouter.get().getConversationService().getConversations();
            assertEquals("bob", conversations.get(0).getChatId());
            IMService.get().quit().subscribe();
        }
    }
}
