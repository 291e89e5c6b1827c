package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone settings (/phoneSetting): the privacy-number switch stays hidden, and the phone row
 * opens the phone change, which starts with the old number's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TelSettingActivityTest {

    @Test
    public void thePhoneRowOpensThePhoneChange() {
        TelSettingActivity activity = Robolectric.buildActivity(TelSettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.telephoneProtectedLayout.getVisibility());

        activity.telephoneUpdateLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
