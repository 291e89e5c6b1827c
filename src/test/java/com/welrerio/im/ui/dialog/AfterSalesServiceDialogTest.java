package com.welrerio.im.ui.dialog;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import java.net.InetAddress;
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

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static boolean cardListed(ListView list, String serviceNumber) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView no = list.getAdapter().getView(i, null, list).findViewById(R.id.tvOrderId);
            if (no != null && serviceNumber.contentEquals(no.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theTappedRequestIsShownAsACard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        AppSettings.setUserId("erin");
        AtomicReference<String> asked = new AtomicReference<>();
        try (IMServer server = new IMServer(); MockWebServer gateway = new MockWebServer()) {
            gateway.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (!request.getRequestLine().contains("/afterSale/getAsOrderList?")) {
                        return new MockResponse().setResponseCode(404);
                    }
                    asked.set(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"list\":[{\"serviceNumber\":"
                            + "\"AS-71\",\"asTypeName\":\"退货\",\"statusName\":\"审核中\",\"createdTime\":\"2026-12-01 10:00:00\"}]}}");
                }
            });
            gateway.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
            signIn(app, server, "erin");
            server.send("dora", 0, "erin", 0, MessageFactory.newTextMessage("erin", 0, 0, "my return?").getPayload());
            await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId("dora") != null);
            ChatActivityRouter.builder().chatId("dora").build().start(app);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

            AfterSalesServiceDialog dialog = AfterSalesServiceDialog.Companion.newInstance("O1");
            dialog.show(chat.getSupportFragmentManager(), "as");
            await(() -> dialog.getView() != null);
            RecyclerView requests = dialog.requireView().findViewById(R.id.recyclerView);
            await(() -> requests.getAdapter().getItemCount() == 2);
            assertTrue(asked.get().contains("\"twoOrderNo\":\"O1\""));
            requests.measure(0, 0);
            requests.layout(0, 0, 1080, 1920);
            requests.getChildAt(0).performClick();
            ListView list = chat.findViewById(R.id.listView);
            await(() -> cardListed(list, "AS-71"));
            quit();
        }
    }
}
