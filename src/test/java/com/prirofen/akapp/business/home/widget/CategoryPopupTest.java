/*
 * Calls AppHandler with natHomeCategoryPop and two categories while a bare Activity is showing,
 * then clicks the second grid item of the popup that appears. It checks that the callback's first
 * answer names c2 and that the popup has closed. The main looper is idled after the call and after
 * the click, and each check runs only after that.
 */
package com.prirofen.akapp.business.home.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.prirofen.akapp.handlers.AppHandler;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.channel.annotations.MXChannelCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home page asks the app (natHomeCategoryPop) for its category menu; the tapped category's code comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class CategoryPopupTest {

    @After
    public void noCrashHandler() {
        // The app's start installs its crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void theTappedCategorysCodeGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.setContentView(new FrameLayout(home));
        JsonObject params = new JsonObject();
        // categories is sent as a JSON string inside params, not as a nested array.
        params.addProperty("categories", "[{\"itemCode\":\"c1\",\"itemName\":\"女装\"},"
                + "{\"itemCode\":\"c2\",\"itemName\":\"童装\"}]");
        params.addProperty("code", "c1");
        // The page takes the first answer; the menu's closing answers again, with no code.
        AtomicReference<String> answer = new AtomicReference<>();
        MXChannelCallback callback = json -> answer.compareAndSet(null, json);

        // The handler is expected to report true for this name and these params.
        assertTrue(new AppHandler().call(3, "natHomeCategoryPop", params, callback));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the most recently shown popup on the application's shadow.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView grid = (GridView) menu.getContentView();
        // Position 1 is the second category, so its code c2 is the one expected back; no row view
        // is passed.
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.get(), answer.get().contains("c2"));
        assertFalse(menu.isShowing());
    }
}
