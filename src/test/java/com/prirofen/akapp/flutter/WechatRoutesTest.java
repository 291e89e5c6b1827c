/*
 * Checks two WeChat routes, opened from a plain FragmentActivity after MXApp and Rudolph are
 * initialised. The test instance subscribes to the default EventBus and keeps every MXChannelEvent
 * in a list. The /wechat route is checked by the component of the intent it starts, and the
 * mini-program route by the single event it posts.
 */
package com.prirofen.akapp.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Open the WeChat app or a mini program: /wechat starts WeChat's launcher; /wechatMiniProgram
 * without WeChat installed tells the pages, through the channel event, that it can't be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = {"com.tencent.mmkv"})
public class WechatRoutesTest {

    // Filled by onEvent; the assertions read it right after the route opens.
    private final List<MXChannelEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MXChannelEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregisters the test instance from the default bus, since the test body registers it.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void wechatRouteStartsWechatAndAMiniProgramWithoutItIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Registration must come before the mini-program route opens; a @Subscribe without a
        // thread mode is called on the posting thread, so an event posted on this thread is
        // already in the list when open returns.
        EventBus.getDefault().register(this);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Rudolph.builder("/wechat").build().open(from);
        Intent wechat = shadowOf(from).getNextStartedActivity();
        // flattenToShortString writes the package, a slash, and the class name shortened to start
        // with a dot because it lies inside that package.
        assertEquals("com.tencent.mm/.ui.LauncherUI", wechat.getComponent().flattenToShortString());

        // No WeChat is installed in the sandbox, so this route is expected to post an event
        // instead of starting anything.
        Rudolph.builder("/wechatMiniProgram?userName=gh_1&path=pages/index").build().open(from);
        assertEquals(1, events.size());
        assertEquals("SendMiniProgramResult", events.get(0).getEventName());
        // The result value 2 is the one expected for a mini program that can't be opened here.
        assertEquals(2, events.get(0).getParam().get("result").getAsInt());
    }
}
