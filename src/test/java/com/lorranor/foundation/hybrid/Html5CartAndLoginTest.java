/*
 * Opens the web page screen on a local URL and drives it through its JavaScript bridge as a page
 * would. Each test then checks what the native side did and the JavaScript the screen evaluated
 * back. The cart test sends the app's network to LocalGateway's mock server; its dispatcher queues
 * the cart request body for the test thread and answers it. The login test needs no server.
 * tearDown runs after each test and resets the gateway and the default uncaught exception handler.
 */
package com.lorranor.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bridalix.akc.common.AkcLoginExpiredActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowWebView;

/**
 * The live module's web page (/html5) under the app's start: a page adds the product it names to the
 * cart and gets the cart's answer; a page asking for a login leads to the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class Html5CartAndLoginTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the next test does not start with this one's
        // gateway.
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // Builds and sets up the screen with the page URL in its "url" extra, and returns the shadow
    // of its WebView. Tests use that shadow to reach the registered bridge and to read the last
    // JavaScript the screen evaluated.
    private static ShadowWebView openPage(Application app) {
        Intent intent = new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/live/product");
        return shadowOf(Robolectric.buildActivity(Html5Activity.class, intent).setup().get().getWebView());
    }

    @Test
    public void aPageAddsTheProductItNamesToTheCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> added = new LinkedBlockingQueue<>();
        // try-with-resources shuts the server down when the test ends, even after a failed
        // assertion.
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only the cart-add path gets an answer. The dispatcher runs on the server's
                    // own thread, so the body goes through the blocking queue to the test thread.
                    if (LocalGateway.url(request).encodedPath().equals("/akucun-order-center/api/cart/v2/add")) {
                        added.add(request.getBody().readUtf8());
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":\"CL-9\"}");
                    }
                    // Any other path gets a 404.
                    return new MockResponse().setResponseCode(404);
                }
            });
            ShadowWebView web = openPage(app);
            ((BaseJSBridge) web.getJavascriptInterface("SSJSBridge"))
                    .send("event.biz.addToCart", "{\"productId\":\"P1\",\"skuId\":\"P1-M\",\"liveNo\":\"L7\"}", "onAdded");
            // Runs the work the bridge posted to the main looper, so the request can go out while
            // the test waits on the queue.
            shadowOf(Looper.getMainLooper()).idle();

            // poll waits up to five seconds. If no request came, it returns null, and parsing null
            // throws, which fails the test.
            JsonObject body = JsonParser.parseString(added.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
            assertEquals("P1", body.get("productId").getAsString());
            assertEquals("P1-M", body.get("skuId").getAsString());
            assertEquals("L7", body.get("liveNo").getAsString());
            // The answer comes back asynchronously, so the test waits until the last evaluated
            // script is a call to onAdded, the callback name passed to send.
            LocalGateway.await(() -> web.getLastEvaluatedJavascript().startsWith("javascript:onAdded('"));
            String answer = web.getLastEvaluatedJavascript();
            // The script must carry both the success flag and the cart's data, CL-9. On failure,
            // the message prints the whole script.
            assertTrue(answer, answer.contains("\"success\":true") && answer.contains("CL-9"));
        }
    }

    @Test
    public void aPageAskingForALoginLeadsToTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWebView web = openPage(app);
        ((BaseJSBridge) web.getJavascriptInterface("SSJSBridge")).send("event.page.login", "{}", "onLogin");
        // Runs the bridge's posted work, which answers the page and starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();

        // The page is answered with success before its result is checked.
        assertTrue(web.getLastEvaluatedJavascript().contains("\"success\":true"));
        // getNextStartedActivity pops the first activity the application was asked to start; it
        // must be the login-expired screen.
        assertEquals(AkcLoginExpiredActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
