/*
 * Tests, under Robolectric, that a hybrid page's natNetworkData calls and a call without params
 * get their answers through the web view. Each test marks START_POTICT_AGREE, initializes the app
 * and starts a local gateway server through LocalGateway, then opens the page through the hybrid
 * activity route. A bridge call is handed to the web view's chrome client as a console line. The
 * answer is read back as the last JavaScript the web view evaluated, polled with
 * LocalGateway.await because the network reply comes on another thread. The last test runs the
 * page's injected bridge in RhinoPage and checks the value its callback receives.
 */
package com.prirofen.akapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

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

/** A web page's natNetworkData calls, answered on the network's thread, reach the page's callbacks; so does a call without params. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class PageNetworkDataTest {

    // Also sent as the sourceId of every console message, so the calls look as if they come from
    // the page that was opened.
    private static final String PAGE = "https://shop.example/cart/index.html";

    // Runs after every test, failed ones too, so the next test does not inherit the gateway setup,
    // a default uncaught-exception handler or main-looper tasks left queued.
    @After
    public void clear() {
        LocalGateway.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Builds a natNetworkData call for the "zuul" domain, e.g. ask(f, "cbGET", "get",
    // "/shop/item") sends
    // {"method":"natNetworkData","params":{"domain":"zuul","method":"get","path":"/shop/item"},"callback":"cbGET"};
    // values are joined without escaping, so they must hold no quotes or backslashes.
    private static String ask(MXWebFragment fragment, String callback, String method, String path) throws InterruptedException {
        return answer(fragment, callback, "{\"method\":\"natNetworkData\",\"params\":{\"domain\":\"zuul\",\"method\":\"" + method
                + "\",\"path\":\"" + path + "\"},\"callback\":\"" + callback + "\"}");
    }

    /** The page's call, as its script logs it to the web view's console; answers the script the page is handed. */
    private static String answer(MXWebFragment fragment, String callback, String call) throws InterruptedException {
        // The "[AKJSBridge]:" prefix followed by the call's JSON is the console-line form these
        // tests use for a bridge call.
        String message = "[AKJSBridge]:" + call;
        // The chrome client is called directly because no page script runs in Robolectric's web
        // view to log anything.
        fragment.getBinding().webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage() {
            @Override public MessageLevel messageLevel() { return MessageLevel.LOG; }
            @Override public String message() { return message; }
            @Override public String sourceId() { return PAGE; }
            @Override public int lineNumber() { return 1; }
        });
        // The Tencent web view's getView() gives the platform WebView, whose shadow records the
        // JavaScript evaluated in it.
        WebView web = (WebView) fragment.getBinding().webView.getView();
        String start = "javascript:AKJSBridge._executeCallbackFromNative('" + callback + "',";
        // String.valueOf turns a null (nothing evaluated yet) into "null" so startsWith does not
        // throw; matching this callback's name keeps an earlier call's answer from being taken for
        // this one.
        LocalGateway.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(start));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The page opened through the route "/web", as a link in the app opens it. */
    private static MXWebFragment open(Application app) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each call pops one recorded start, so the empty loop drains earlier ones and the next
        // read returns the intent the router starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        MXHybridActivityRouter.builder().url(PAGE).build().start(caller);
        // The hybrid screen is built from the very intent the route produced, so it gets the page
        // URL the router put in.
        MXHybridActivity screen = Robolectric.buildActivity(MXHybridActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the pending fragment transaction commit, so the fragment list is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (MXWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void getPostPutAndDeleteAnswerThePageAndARefusedCallItsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Any request whose line holds /shop/item gets a body whose data echoes the
                    // HTTP method it arrived with; every other path gets 403.
                    if (request.getRequestLine().contains("/shop/item")) {
                        return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":\"" + request.getMethod() + "\"}");
                    }
                    return new MockResponse().setResponseCode(403);
                }
            });
            MXWebFragment fragment = open(app);

            // Each method gets its own callback name (cbGET, cbPOST, ...), so the wait in answer
            // cannot match the previous method's reply.
            for (String method : new String[] {"GET", "POST", "PUT", "DELETE"}) {
                String js = ask(fragment, "cb" + method, method.toLowerCase(), "/shop/item");
                // For "PUT" the script must hold "statusCode":200 and "data":"PUT", which shows
                // the lower-case method the page asked for reached the server as PUT.
                assertTrue(js, js.contains("\"statusCode\":200") && js.contains("\"data\":\"" + method + "\""));
            }
            // /shop/refused falls to the 403 branch; the page must still get its callback,
            // carrying the 403 status.
            String refused = ask(fragment, "cbRefused", "get", "/shop/refused");
            assertTrue(refused, refused.contains("\"statusCode\":403"));
        }
    }

    @Test
    public void aCallWithoutParamsIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        try (MockWebServer server = LocalGateway.start(app)) {
            // The call's JSON has no params key at all; no dispatcher is set here, and the answer
            // must still start with errno 0.
            String js = answer(open(app), "cbVersion", "{\"method\":\"natAppServiceAppVersion\",\"callback\":\"cbVersion\"}");
            assertTrue(js, js.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cbVersion','{\"errno\":0,"));
        }
    }

    @Test
    public void aPageThroughTheInjectedBridgeGetsAValueWithAQuoteAndANewlineUnchanged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // In the JSON the title is "\"爆款\" linen\nwhite", i.e. the value 爆款 in quotes,
                    // a space, linen, a newline, white.
                    return new MockResponse().setBody("{\"code\":0,\"success\":true,\"data\":{\"title\":\"\\\"爆款\\\" linen\\nwhite\"}}");
                }
            });
            // RhinoPage runs the script the container injects when the page finishes, so the
            // bridge under test is the page-side one, not a hand-built console line.
            RhinoPage page = new RhinoPage(open(app).getBinding().webView, PAGE);
            page.run("var got; AKJSBridge.call('natNetworkData', {domain: 'zuul', method: 'get', path: '/shop/title'},"
                    + " function (answer) { got = answer; });");

            // Waits for the next script the container evaluates (the answer) and runs it in Rhino,
            // which calls the function that sets got.
            page.runEvaluated();
            // The title must come back with its quotes and newline intact after passing through
            // JSON and the javascript: script the container evaluates.
            assertEquals("\"爆款\" linen\nwhite", page.run("got.data.data.title"));
        }
    }
}
