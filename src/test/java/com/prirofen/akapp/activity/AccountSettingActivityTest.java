/*
 * Opens the account screen through the /certify route, as the app does, and checks the signed-in
 * user's rows and the address row's click. MXApp and Rudolph are set up first because the route is
 * resolved through Rudolph. The user goes into App.getAppConfig() before the activity is built, so
 * its rows read that user.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Account and security (/certify): the signed-in user's rows, the sub-account row only for an
 * account that has sub-accounts, and a row that opens its page (the address list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AccountSettingActivityTest {

    @Test
    public void showsTheUserAndOpensTheAddressList() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Identity flag 1 is the case that expects the authenticated text. No sub-accounts are
        // set, so the sub-account row must be gone.
        UserInfo user = new UserInfo();
        user.setName("老王");
        user.setShoujihao("13800000001");
        user.setIdentityflag(1);
        App.getAppConfig().setUserInfo(user);
        // A bare activity opens the route; the intent it records then builds the real screen, so
        // the screen gets the route's extras.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Rudolph.builder("/certify").build().open(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        assertEquals("老王", ((TextView) activity.findViewById(R.id.user_nick_name)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.user_phone_tv)).getText().toString());
        assertEquals(activity.getString(R.string.account_setting_authenticated),
                ((TextView) activity.findViewById(R.id.realname_auth_status_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.son_account_manage_layout).getVisibility());

        // Whatever the screen posted during setup runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the address row must start AddressListActivity.
        activity.findViewById(R.id.address_manager_layout).performClick();
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
