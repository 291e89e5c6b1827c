/*
 * Drives the app after consent inside Robolectric. Each test starts with the consent flag stored
 * and the app initialized. open routes an address from a throwaway activity, follows the started
 * intent into MXHybridActivity and waits for its web view to get a URL. call hands that web view a
 * console message shaped like a bridge request and returns the JavaScript the native side
 * evaluates in reply, so the bridge is exercised without a page running any script. The Pigeon
 * check only reads a static field that the start is expected to have filled.
 */
package com.prirofen.akapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.mx_flutter.MXPigeon;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After the privacy consent, under the program's start (LaunchApp's config): the /web route and a
 * plain http address open the page in the web screen, and the page's bridge calls come back; the
 * Flutter engine the start sets up carries the channel's Pigeon API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper"})
public class AfterConsentTest {

    @Before
    public void consent() {
        // The flag is stored first so that ensureInitialized finds consent already given when the
        // start runs.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
    }

    @After
    public void tearDown() {
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // Returns the web view even if its URL is still null after the wait; the caller's assertion on
    // getUrl then decides.
    private static WebView open(String route) throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // A bare activity serves only as the context Rudolph launches from; the launch itself is
        // caught on the application's shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Rudolph.builder(route).build().execute(from);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MXHybridActivity.class.getName(), web.getComponent().getClassName());
        MXHybridActivity screen = Robolectric.buildActivity(MXHybridActivity.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is taken as the web fragment, so MXHybridActivity must have added it
        // by the time the main looper is idle.
        MXWebFragment fragment = (MXWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
        WebView webView = fragment.getBinding().webView;
        // Loading is asynchronous: up to 500 rounds of idling plus a 10 ms sleep, roughly five
        // seconds, end as soon as a URL appears.
        for (int i = 0; i < 500 && webView.getUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return webView;
    }

    // For method event.ui.toast, params {"message":"hi"} and callback cb1 the message reads
    // [AKJSBridge]:{"method":"event.ui.toast","params":{"message":"hi"},"callback":"cb1"}. params
    // goes in unquoted, so it must already be JSON, while method and callback are quoted without
    // escaping.
    private static String call(WebView webView, String method, String params, String callback) {
        webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage() {
            @Override public MessageLevel messageLevel() { return MessageLevel.LOG; }
            @Override public String message() {
                return "[AKJSBridge]:{\"method\":\"" + method + "\",\"params\":" + params + ",\"callback\":\"" + callback + "\"}";
            }
            @Override public String sourceId() { return webView.getUrl(); }
            @Override public int lineNumber() { return 1; }
        });
        // Idling lets the native handler's reply run before the evaluated script is read from the
        // shadow of the underlying android WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
    }

    @Test
    public void webRouteAndHttpAddressLoadThePageAndItsCallsComeBack() throws Exception {
        WebView routed = open("akapp://app/web?arg_url=https%3A%2F%2Fshop.example%2Fa.html");
        // startsWith leaves room for anything the container appends after the address.
        assertTrue(routed.getUrl(), routed.getUrl().startsWith("https://shop.example/a.html"));
        WebView plain = open("http://shop.example/b.html");
        assertTrue(plain.getUrl(), plain.getUrl().startsWith("http://shop.example/b.html"));

        String toast = call(plain, "event.ui.toast", "{\"message\":\"hi\"}", "cb1");
        // The reply must call back with the id that was sent, cb1, and carry errno 0 in its
        // payload.
        assertTrue(toast, toast.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1','{\"errno\":0,"));
        String device = call(plain, "event.info.device", "{}", "cb2");
        assertTrue(device, device.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb2','{\"errno\":0,"));
    }

    @Test
    public void theFlutterEngineGetsThePigeonApi() throws Exception {
        // The API Flutter pages are answered through; set only once register has run.
        java.lang.reflect.Field api = MXPigeon.class.getDeclaredField("fltApi");
        // get(null) reads the static field, and a null value means registration never ran during
        // the start.
        api.setAccessible(true);
        assertNotNull(api.get(null));
    }
}
