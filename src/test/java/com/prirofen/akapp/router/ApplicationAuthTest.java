/*
 * Runs the /applicationAuth route from a plain activity against a MockWebServer whose dispatcher
 * answers by path. It checks that the hybrid web screen opens on the callback the server returned.
 * The gquery reply marks the app as not a first authorization, with a redirect and one scope. The
 * authorize reply gives the callback URL, and the body the app posted there is kept for the checks
 * at the end. The test idles the main looper, then polls for the started activity before reading
 * it.
 */
package com.prirofen.akapp.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.altavik.android.rudolph.Rudolph;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.hybrid.MXHybridActivity;

import java.time.Duration;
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
 * Authorizing a third-party app (/applicationAuth): the manifest's AppContext intercepts the
 * route, asks the gateway whether the app is authorized, has a returning user's grant authorized
 * for the app's redirect and scope, and opens the callback the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ApplicationAuthTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // Resets the process-wide default handler so it doesn't carry over into later tests in
        // this process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aReturningUsersGrantOpensTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> authorized = new AtomicReference<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A dispatcher answers each request by its path, so the order of the app's calls
            // doesn't matter. Any other path gets a null data field.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    String data = "null";
                    // isFirstAuth false marks the returning user. The redirectUri given here is
                    // what the authorize body must echo.
                    if (path.endsWith("/api/gquery")) {
                        data = "{\"applicationAuth\":{\"isFirstAuth\":false,\"redirectUri\":\"https://127.0.0.1/partner\","
                                + "\"scope\":[{\"permissionPackId\":1,\"permissionPackName\":\"Profile\"}]}}";
                    } else if (path.endsWith("/oauth/authorize")) {
                        // The dispatcher runs on the server's thread, so the posted body reaches
                        // the test through an AtomicReference.
                        authorized.set(request.getBody().readUtf8());
                        data = "{\"callBackUri\":\"https://127.0.0.1/partner?code=c1\"}";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            Activity current = Robolectric.buildActivity(Activity.class).setup().get();
            // Drains the started-activity queue, so the next intent read comes from the route.
            while (shadowOf(app).getNextStartedActivity() != null) { }

            Rudolph.builder("akapp://prirofen.com/applicationAuth?appID=A1").build().execute(current);
            // Main-looper work posted within 500 ms runs before the test polls for the started
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(MXHybridActivity.class.getName(), web.getComponent().getClassName());
            // The callback gets xid=null and LS=true appended: "...?code=c1" becomes
            // "...?code=c1&xid=null&LS=true".
            assertEquals("https://127.0.0.1/partner?code=c1&xid=null&LS=true", web.getStringExtra("arg_url"));
            JSONObject body = JSON.parseObject(authorized.get());
            // appId comes from the link's appID parameter, and redirectUri from the gquery reply.
            assertEquals("A1", body.getString("appId"));
            assertEquals("https://127.0.0.1/partner", body.getString("redirectUri"));
        }
    }
}
