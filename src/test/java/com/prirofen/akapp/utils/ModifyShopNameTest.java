/*
 * Drives ModifyShopName.checkingName against answers queued on a local server, counting how often
 * the pass callback runs. setUp turns on the shop-name check and clears the stored WeChat
 * authorization before each test. A shop that has renamed itself passes once and then passes again
 * without another request. A shop that has not renamed itself gets a TipsDialog. A WeChat
 * authorization event then leads to a user-info request with the code and a bind request.
 */
package com.prirofen.akapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.widget.TipsDialog;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.AppConfig;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Before forwarding, the shop's name is checked: a micro shop that has renamed itself passes, and
 * later checks pass without asking; one that has not is asked to authorize WeChat, and the code
 * WeChat hands back binds the WeChat account to the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ModifyShopNameTest {

    // The server is created in setUp and shut down in tearDown, so each test has its own queue.
    private MockWebServer server;
    private Activity activity;
    // This counts the calls to the pass callback given to checkingName.
    private final AtomicInteger verified = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = LocalGateway.start(app);
        HttpConfig.init(app);
        // These two config flags set the start state that both tests rely on: the check is on and
        // WeChat is not yet authorized.
        App.getAppConfig().set("key_modify_shop_name", true);
        App.getAppConfig().set("USER_WX_AUTH", false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LocalGateway.clear();
    }

    private void check() {
        // "my_info_tools" is passed through as the caller's source; the callback increments
        // verified each time the check passes.
        ModifyShopName.checkingName(activity, "my_info_tools", verified::incrementAndGet);
    }

    @Test
    public void aRenamedShopPassesAndLaterChecksDoNotAsk() throws Exception {
        // isMicroShop 1 with isUpdateNameMicroShop 0 describes a micro shop that has already
        // renamed itself.
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"isMicroShop\":1,\"isUpdateNameMicroShop\":0}}"));
        check();
        LocalGateway.await(() -> verified.get() == 1);
        LocalGateway.take(server, "/api/out/shop/detail");

        // The second check passes at once: verified reaches 2 while the server still counts only 1
        // request.
        check();
        assertEquals(2, verified.get());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aShopNotRenamedBindsWeChatWithTheCodeWeChatGives() throws Exception {
        // The three answers are served in request order: shop detail, then the WeChat user info
        // for the code, then the bind result. Reordering them would hand each answer to the wrong
        // call.
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"isMicroShop\":1,\"isUpdateNameMicroShop\":1}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"openid\":\"o1\",\"unionid\":\"u1\","
                + "\"nickname\":\"Ann\",\"headimgurl\":\"http://img/a.png\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"data\":1}}"));
        check();
        // A shop that has not renamed itself gets a TipsDialog and no pass.
        LocalGateway.await(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);

        // This stands in for WeChat returning the authorization code code7 on the PAGE_WX_AUTH
        // event.
        EventBus.getDefault().post(new AppConfig.MessageEvent("PAGE_WX_AUTH", "code7"));
        // The flow stores USER_WX_AUTH as true once it is done, so the test waits on that flag.
        LocalGateway.await(() -> App.getAppConfig().get("USER_WX_AUTH", false));
        LocalGateway.take(server, "code7");
        // The bind request's body must carry the unionid from the user-info answer under the key
        // unionId.
        okhttp3.mockwebserver.RecordedRequest bind = LocalGateway.take(server, "/api/out/shop/bindWechat");
        assertEquals("/api/out/shop/bindWechat", LocalGateway.url(bind).encodedPath());
        assertTrue(bind.getBody().readUtf8().contains("\"unionId\":\"u1\""));
        // The pass callback never runs on the bind path.
        assertEquals(0, verified.get());
    }
}
