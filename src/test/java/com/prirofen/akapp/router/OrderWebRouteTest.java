/*
 * Starts AppContext, then runs two order links from a plain activity and checks which hybrid page
 * URL each one opens. No gateway is set up here. The helper open routes a link, checks that the
 * hybrid screen was started and returns its intent, and the test then reads that intent's arg_url.
 * Intents started during setup are drained first, so each open reads the intent its own link
 * started.
 */
package com.prirofen.akapp.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.hybrid.MXHybridActivity;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.ShadowSoLoader;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no config from the server, /orderCenter/orderList and /orderDetail open the bundled order pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class OrderWebRouteTest {

    @After
    public void dropCrashHandler() {
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // Runs the route and returns the next started intent after checking it targets
    // MXHybridActivity. Callers read its URL extra.
    private static Intent open(Application app, Activity caller, String link) {
        Rudolph.builder(link).build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MXHybridActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void orderLinksOpenTheBundledOrderPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag and init must come before the routes run. The drain below clears intents
        // started during setup.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // type=1 on the link becomes status=2 on the list page, with xid=null and LS=true
        // appended. orderNo O9 is carried to the detail page unchanged.
        assertEquals("https://h5.shopcorp.example/order/list?status=2&xid=null&LS=true",
                open(app, caller, "/orderCenter/orderList?type=1").getStringExtra("arg_url"));
        assertEquals("https://h5.shopcorp.example/order/detail?orderNo=O9&xid=null&LS=true",
                open(app, caller, "/orderDetail?orderNo=O9").getStringExtra("arg_url"));
    }
}
