package com.prirofen.akapp.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.google.gson.JsonParser;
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

/** /orderPay opens the Flutter pay page with the order group's number. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class RouterPageInterceptorTest {

    @After
    public void dropCrashHandler() {
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void payLinkOpensThePayPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // The route opens the page a second after the last tap it counted (FastClickJudge, on the wall
        // clock): an earlier test of this sandbox may have tapped just now.
        Thread.sleep(1000);
        Rudolph.builder("/orderPay?orderGroupNo=G5").build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("orderPay", opened.getStringExtra("url"));
        assertEquals("G5", JsonParser.parseString(new String(Base64.decode(opened.getStringExtra("params"),
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject().get("orderGroupNo").getAsString());
    }
}
