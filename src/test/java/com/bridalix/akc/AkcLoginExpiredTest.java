/*
 * After MXApp and Rudolph are initialised, a listener collecting activities is set on
 * AkcCommonRouter, and a FragmentActivity is brought up as the current screen. handlerApiError
 * returns false for 40011 and true for 40005, which starts AkcLoginExpiredActivity. That prompt is
 * built from the recorded intent and its confirm button is clicked. The listener must receive the
 * prompt activity itself.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.AkcCommonRouter;
import com.bridalix.akc.common.AkcLoginExpiredActivity;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.prirofen.commonlib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A lapsed login (API code 40005) opens the login-expired prompt over the current screen; its confirm
 * button hands the prompt to the app's login-expired listener. Codes the app leaves alone stay
 * unhandled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AkcLoginExpiredTest {

    @Test
    public void lapsedLoginPromptsAndHandsTheConfirmToTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        List<Activity> expired = new ArrayList<>();
        AkcCommonRouter.get().setLoginExpiredListener(expired::add);
        // The prompt is opened over the current screen, so a resumed activity must exist before
        // the error is handled.
        Robolectric.buildActivity(FragmentActivity.class).setup();

        // A code the app does not handle returns false; the second argument is null in both calls.
        assertFalse(AkcCommonRouter.get().handlerApiError("40011", null));
        assertTrue(AkcCommonRouter.get().handlerApiError("40005", null));

        // The start is recorded on the application's shadow, not on the screen's.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(AkcLoginExpiredActivity.class.getName(), prompt.getComponent().getClassName());
        AkcLoginExpiredActivity activity = Robolectric.buildActivity(AkcLoginExpiredActivity.class, prompt).setup().get();
        activity.findViewById(R.id.confirm_finish).performClick();
        // The listener gets the prompt activity itself, not the screen beneath it.
        assertSame(activity, expired.get(0));
    }
}
