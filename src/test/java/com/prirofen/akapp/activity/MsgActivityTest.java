/*
 * Holds two Robolectric tests of the message screens. The first sets up the app frameworks, signs
 * in to a local IM server and sends the app's HTTP through a MockWebServer set as the JVM proxy,
 * which answers queryParentGroup with two groups and every other request with 404. It waits until
 * both groups are fully visible rows, checks the stored cs-1 conversation, taps one row and waits
 * for a chat intent for cs-1. The second uses LocalGateway with a getmessages answer holding one
 * message and reads that message's content from the laid-out list.
 */
package com.prirofen.akapp.activity;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;

import java.net.InetAddress;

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

/**
 * The message centre, opened by its router once the user is signed in to IM, lists the customer
 * service groups: with none stored, the conversation list asks the gateway (a local proxy here, the
 * backend being out of reach) for the user's customer service groups, stores them and shows them on
 * a 1080x1920 window, and a finger's tap on one opens its chat. The system messages
 * (/message/systemMessage) list the user's messages.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class MsgActivityTest {

    // The first test sets the proxy properties itself rather than through LocalGateway, so they
    // are removed here; otherwise later HTTP would keep pointing at the closed server.
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The row of the conversation named so, as the screen shows it laid out on a 1080x1920 window. */
    private static View shown(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 measure specs give the decor view and its children real sizes, so the
        // rows exist and have window positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(R.id.conversation_recycler);
        int[] at = new int[2];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView view = row.findViewById(R.id.conversation_name);
            row.getLocationInWindow(at);
            // A row counts only if it is shown, has a height and its bottom fits the 1920-pixel
            // window: a row at y 1800 with height 150 ends at 1950 and fails, so a half-visible
            // row is never returned.
            if (view != null && name.contentEquals(view.getText()) && row.isShown() && row.getHeight() > 0
                    && at[1] + row.getHeight() <= 1920) {
                return row;
            }
        }
        // Returns null until the named row is fully on screen, which is the condition the await
        // polls for.
        return null;
    }

    @Test
    public void listsTheCustomerServiceGroupAndOpensItsChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The basic app, the router library, the gateway environment and the user id are all set
        // before signing in and before any screen is built.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        AppSettings.setUserId("alice");
        try (IMServer im = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            signIn(app, im, "alice");
            gateway.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Matched on the request line, which holds the path and query the app asked
                    // for whatever host it named; the other paths get 404.
                    if (request.getRequestLine().contains("/cschat/queryParentGroup?")) {
                        return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":"
                                + "[{\"groupId\":\"cs-1\",\"name\":\"Shop service\",\"groupChannel\":1},"
                                + "{\"groupId\":\"cs-2\",\"name\":\"Brand service\",\"groupChannel\":1}]}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // The server is bound to loopback on a free port, and that port is then written into
            // the JVM's proxy properties so the app's calls reach it.
            gateway.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));

            MsgActivityRouter.builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class, intent).setup();
            MsgActivity screen = controller.get();
            await(() -> shown(screen, "Shop service") != null && shown(screen, "Brand service") != null);
            // The stored cs-1 conversation is read straight from the database service the list
            // filled, and its user type is checked.
            assertEquals(2, DBServiceRouter.get().getConversationService().getConversationByChatId("cs-1").getUserType());

            // Taps the row at its laid-out position within the decor view.
            Touch.tap((ViewGroup) screen.getWindow().getDecorView(), shown(screen, "Shop service"));
            // peek leaves the intent in place for the class check that follows, and the await
            // covers a chat that opens after a delay.
            await(() -> {
                Intent chat = shadowOf(app).peekNextStartedActivity();
                return chat != null && "cs-1".equals(chat.getStringExtra("chatId"));
            });
            assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            quit();
        }
    }

    @Test
    public void theSystemMessagesListTheUsersMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only getmessages gets the message; every other request gets an empty msg
                    // list.
                    boolean asked = "getmessages".equals(LocalGateway.url(request).queryParameter("action"));
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"msg\":[" + (asked
                            ? "{\"msgid\":\"m1\",\"title\":\"Shipped\",\"content\":\"Order 1 is on its way\",\"readflag\":1}" : "") + "]}}");
                }
            });
            new MessageActivityRouter.Builder().build().start(app);
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = activity.recyclerView.getRecyclerView();
            // One item first, then a layout so that its row view exists and can be read.
            LocalGateway.await(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TextView content = list.getChildAt(0).findViewById(com.prirofen.akapp.R.id.msg_content_text);
            assertEquals("Order 1 is on its way", content.getText().toString());
        }
    }
}
