/*
 * Checks that the app router turns a url with no route into a Flutter container launch, and
 * refuses an unknown page. Robolectric's shadow application reads the intent that was started.
 * Nothing is shared between the tests, so each one sets up the app and the router library itself
 * before it routes. The params extra is URL-safe, unpadded Base64 of a JSON object, so it is
 * decoded before the query values can be read.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.protocol.router.AKCRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A url that no route names goes to the app's router, as the app's global interceptor hands it on:
 * a Flutter page opens in the Flutter container with the url's query as its params; a page that is
 * neither Flutter nor React Native is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FlutterRouterTest {

    @Test
    public void flutterPageOpensInTheContainerWithItsQuery() {
        Application app = RuntimeEnvironment.getApplication();
        // MXApp.init and Rudolph.init must both run before any routing call; each test repeats
        // them because nothing carries over.
        MXApp.init(app, false, true);
        Rudolph.init(app);

        // The path segment "payOrder" becomes the "url" extra, and the query orderNo=SO-9 becomes
        // the params JSON {"orderNo":"SO-9"}.
        assertTrue(AKCRouter.get().openRouterByUrl(Rudolph.builder("akapp://app/payOrder?orderNo=SO-9").build()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("payOrder", opened.getStringExtra("url"));
        // The decode flags must match the encoding, URL_SAFE together with NO_PADDING; other flags
        // would fail or garble the JSON.
        JsonObject params = JsonParser.parseString(new String(Base64.decode(opened.getStringExtra("params"),
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
        assertEquals("SO-9", params.get("orderNo").getAsString());

        // An unknown page returns false and starts nothing, so the next started activity is null.
        assertFalse(AKCRouter.get().openRouterByUrl(Rudolph.builder("akapp://app/nowhere").build()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aQueryValueWithAPercentSignStillOpensThePage() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);

        // "%25" is an escaped percent sign, so tip decodes to "50%off"; the test checks only that
        // the page still opens.
        assertTrue(AKCRouter.get().openRouterByUrl(Rudolph.builder("akapp://app/payOrder?orderNo=SO-9&tip=50%25off").build()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("payOrder", opened.getStringExtra("url"));
    }
}
