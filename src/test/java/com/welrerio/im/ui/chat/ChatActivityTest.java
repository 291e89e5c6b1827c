package com.welrerio.im.ui.chat;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat screen, opened by its router on a conversation the IM server stand-in delivered, lists
 * the delivered message, and a text typed and sent there is listed and stored as sent once the
 * server acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = "com.tencent.mmkv")
public class ChatActivityTest {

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
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("alice");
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
}
