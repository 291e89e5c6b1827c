/*
 * Robolectric tests of AfterSalesServiceDialog inside a running ChatActivity. openChat starts a
 * MockWebServer that the app reaches through the http.proxy system properties. It then signs the
 * user in to a local IMServer, has the service send one text so a conversation exists, and opens
 * the chat on it. The proxy properties are cleared after each test. One test checks that the order
 * number goes into the list request and that tapping the first row puts a card with its service
 * number in the chat. The other closes the dialog while the gateway holds its answer and checks
 * that RxJava reports no error once the answer arrives.
 */
package com.welrerio.im.ui.dialog;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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
import org.robolectric.annotation.Config;

/**
 * The chat's after-sale dialog lists the order's after-sale requests the service gives; the one
 * tapped is shown in the chat as a service order card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AfterSalesServiceDialogTest {
    // One page holding a single request whose serviceNumber is AS-71, the number the card test
    // looks for.
    private static final String PAGE = "{\"code\":0,\"success\":true,\"data\":{\"list\":[{\"serviceNumber\":"
            + "\"AS-71\",\"asTypeName\":\"退货\",\"statusName\":\"审核中\",\"createdTime\":\"2026-12-01 10:00:00\"}]}}";

    /** Each test's own user and service: the IM client keeps a user's last sequence past a test. */
    private static int runs;
    // JUnit builds a new instance per test method, so runs grows once per test and both names
    // share that suffix, e.g. 2 in the second test.
    private final String user = "erin" + ++runs;
    private final String service = "dora" + runs;

    @After
    public void clearProxy() {
        // openChat sets these to the mock server's port. Clearing them keeps later tests from
        // sending plain HTTP to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // Builds each adapter row fresh with getView(i, null, list) and compares its tvOrderId text.
    // This works whether or not the ListView has laid rows out, and rows without that view are
    // skipped.
    private static boolean cardListed(ListView list, String serviceNumber) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView no = list.getAdapter().getView(i, null, list).findViewById(R.id.tvOrderId);
            // contentEquals compares the CharSequence from getText, which need not be a String.
            if (no != null && serviceNumber.contentEquals(no.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The chat with the service, signed in as the user, its gateway answering as the dispatcher does. */
    private ChatActivity openChat(Application app, IMServer server, MockWebServer gateway, Dispatcher answers)
            throws Exception {
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        AppSettings.setUserId(user);
        gateway.setDispatcher(answers);
        // Binds to loopback on a free port (0). The port is known only after start, so start must
        // come before the proxy property.
        gateway.start(InetAddress.getByName("127.0.0.1"), 0);
        // Plain HTTP goes to the mock server as a proxy, whatever host the client builds, and
        // dispatchers match on the request line.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
        signIn(app, server, user);
        // The service's message makes the client store a conversation for chatId service. The chat
        // opens only once the database has it.
        server.send(service, 0, user, 0, MessageFactory.newTextMessage(user, 0, 0, "my return?").getPayload());
        await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId(service) != null);
        ChatActivityRouter.builder().chatId(service).build().start(app);
        // The router starts the activity through the application. Building from the recorded
        // intent gives the chat the router's extras.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theTappedRequestIsShownAsACard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> asked = new AtomicReference<>();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openChat(app, server, gateway, new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Every other gateway call gets 404, so only the list request gets data.
                    if (!request.getRequestLine().contains("/afterSale/getAsOrderList?")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    // The body is kept so the test can check it carries the dialog's order number.
                    asked.set(request.getBody().readUtf8());
                    return new MockResponse().setBody(PAGE);
                }
            });

            // "O1" is the order number the request body must carry as twoOrderNo.
            AfterSalesServiceDialog dialog = AfterSalesServiceDialog.Companion.newInstance("O1");
            dialog.show(chat.getSupportFragmentManager(), "as");
            await(() -> dialog.getView() != null);
            RecyclerView requests = dialog.requireView().findViewById(R.id.recyclerView);
            // The count reaches two only after the page's answer is bound. Clicking child 0 later
            // yields the AS-71 card.
            await(() -> requests.getAdapter().getItemCount() == 2);
            assertTrue(asked.get().contains("\"twoOrderNo\":\"O1\""));
            // Until it is measured and laid out the RecyclerView has no child views, so
            // getChildAt(0) would return null.
            requests.measure(0, 0);
            requests.layout(0, 0, 1080, 1920);
            requests.getChildAt(0).performClick();
            ListView list = chat.findViewById(R.id.listView);
            await(() -> cardListed(list, "AS-71"));
            quit();
        }
    }

    @Test
    public void aDialogClosedBeforeItsRequestsAnswerLeavesTheChatRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // asked signals that the request reached the gateway.
        CountDownLatch asked = new CountDownLatch(1);
        // closed holds the gateway's answer until the dialog is dismissed.
        CountDownLatch closed = new CountDownLatch(1);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // RxJava errors that cannot be delivered go to this list instead of the default handling.
        // The test asserts the list stays empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            ChatActivity chat = openChat(app, server, gateway, new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    if (!request.getRequestLine().contains("/afterSale/getAsOrderList?")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    asked.countDown();
                    // Blocks the gateway thread for up to 10 s, so the answer is sent only after
                    // the dismissal.
                    closed.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody(PAGE);
                }
            });
            AfterSalesServiceDialog dialog = AfterSalesServiceDialog.Companion.newInstance("O1");
            dialog.show(chat.getSupportFragmentManager(), "as");
            // Runs the show transaction now so the dialog is created and its request can go out.
            chat.getSupportFragmentManager().executePendingTransactions();
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            dialog.dismiss();
            // The dismissal completes before closed is released, so the answer always finds the
            // dialog gone.
            chat.getSupportFragmentManager().executePendingTransactions();
            closed.countDown();
            // The answer reaches the main thread within a few milliseconds when it is still awaited.
            for (int i = 0; i < 40 && crashes.isEmpty(); i++) {
                // Up to 40 rounds of 50 ms, about 2 s, each running main-looper tasks so a late
                // answer's callback executes. The loop stops early once an error is caught.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Comparing toString puts any caught error into the failure message.
            assertEquals("[]", crashes.toString());
            quit();
        } finally {
            // The handler is global to RxJava, so it is reset for the tests that follow.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
