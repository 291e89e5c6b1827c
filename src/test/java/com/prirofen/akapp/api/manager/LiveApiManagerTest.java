package com.prirofen.akapp.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GlobalConfigCallBack;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The global switches the app asks for at start: the reply's config is kept in the settings, where
 * AppContext.getGlobalConfig reads it, with the defaults of the keys it lacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class LiveApiManagerTest {

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void globalConfigIsKeptInTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        HttpConfig.init(app);
        MXGatewayRouter.get().setEnv(6);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"isOldComposeImage\":true,\"isHerldSearchOpen\":false}}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            AtomicReference<GlobalConfig> received = new AtomicReference<>();
            LiveApiManager.getCustom(new GlobalConfigCallBack() {
                @Override
                public void onApiSuccess(GlobalConfig globalConfig, Call call, ApiResponse response) {
                    received.set(globalConfig);
                }
            });
            for (int i = 0; i < 500 && received.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            GlobalConfig kept = AkcSettingsRouter.get().getGlobalConfig(GlobalConfig.class);
            assertTrue(kept.isOldComposeImage());
            assertFalse(kept.isHerldSearchOpen());
            assertEquals("1", kept.getSearchAll());
            assertTrue(server.takeRequest().getRequestLine()
                    .contains("/aggregation-center-facade/api/v2.0/live.do?"));
        }
    }
}
