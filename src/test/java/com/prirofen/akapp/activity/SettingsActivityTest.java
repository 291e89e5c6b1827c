/*
 * Checks the settings screen opened through the "/setting" route: a tap on the privacy row opens
 * PrivacySettingActivity and a tap on the about row opens AboutActivity. Each tap's result is read
 * from the application's queue of started activities.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prirofen.akapp.PrivacySettingActivity;
import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings (/setting): its rows open the privacy settings and the about page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SettingsActivityTest {

    /** The screen the last tap opened; the looper runs so that the next tap is taken. */
    private static String next(Application app) {
        // Runs the work the click posted to the main looper, so its activity start is recorded
        // before the queue is read. getNextStartedActivity removes the intent it returns, so each
        // call sees only the start that followed the latest tap.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // The router is initialised before the route is built.
        Rudolph.init(app);
        // The route only records an activity start, so the screen is then built from that recorded
        // intent, extras included, as the router would launch it.
        Rudolph.builder("/setting").build().open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.setting_option_privacy).performClick();
        assertEquals(PrivacySettingActivity.class.getName(), next(app));
        activity.findViewById(R.id.setting_option_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(app));
    }
}
