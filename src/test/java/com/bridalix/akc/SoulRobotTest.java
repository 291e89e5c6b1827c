/*
 * Binds a SoulWidget over a started FragmentActivity to the shared SoulController, then feeds
 * messages straight to PullMessageObserver.onSuccess as a finished pull would. The {n} placeholder
 * in the first message is filled from dynamicProperties to give the card title. A second message
 * while the card shows leaves the same dialog in place. Pausing and stopping the activity
 * dismisses the card. The test ends by calling onDestroy on the shared controller.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.akc.home.R;
import com.bridalix.akc.home.soul.PullMessageObserver;
import com.bridalix.akc.home.soul.SoulController;
import com.bridalix.akc.home.soul.SoulMsgDialog;
import com.bridalix.akc.home.soul.SoulWidget;
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean;
import com.bridalix.arch.basic.MXApp;
import com.google.gson.Gson;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shop robot's message: the pulled message opens its card over the home page with its
 * placeholders filled, a second message while the card is up is
 * dropped, and leaving the page closes the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SoulRobotTest {

    /**
     * Every message has the same id m1 and type 4; only the title changes. Its one dynamic
     * property maps key n to value 3 with a color.
     */
    private static SoulMessageBean message(String title) {
        return new Gson().fromJson("{\"messageId\":\"m1\",\"messageType\":4,\"title\":\"" + title + "\","
                + "\"dynamicProperties\":[{\"key\":\"n\",\"value\":\"3\",\"color\":\"#FF0000\"}]}", SoulMessageBean.class);
    }

    @Test
    public void pulledMessageShowsItsCardOverTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        SoulWidget robot = new SoulWidget(home.get());
        SoulController controller = SoulController.Companion.getInstance();
        controller.bindSoulRobot(robot);

        // The placeholder {n} in the title is replaced by the property value 3.
        new PullMessageObserver(home.get(), "首页", controller).onSuccess(message("今日新增{n}位顾客"));
        // Idles the main looper so the card is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        SoulMsgDialog card = SoulMsgDialog.Companion.getDialog();
        assertTrue(card.isShowing());
        assertEquals("今日新增3位顾客", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        new PullMessageObserver(home.get(), "首页", controller).onSuccess(message("second"));
        // assertSame shows the second message neither replaced the card nor opened another.
        assertSame(card, SoulMsgDialog.Companion.getDialog());

        // Moving the page through pause and stop, then idling, runs the card's dismissal.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(card.isShowing());
        // Releases the shared controller at the end of the test.
        controller.onDestroy();
    }
}
