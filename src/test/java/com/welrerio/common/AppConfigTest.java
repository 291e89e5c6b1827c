/*
 * Saves a user, a token, a country code and a plain setting through the app's config. It then
 * reads them back through a freshly built AppConfigManager and through AppSettings. The
 * class-level MMKV shadow keeps the values in a static map, which is what lets the new manager see
 * them.
 */
package com.welrerio.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.common.config.AppConfigManager;
import com.welrerio.common.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's config keeps the signed-in user and the settings in the settings store, so a config
 * made after a restart reads them back; signing out clears the token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppConfigTest {

    @Test
    public void userAndSettingsOutliveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, true, true);
        Rudolph.init(app);
        AppConfigManager config = App.getAppConfig();
        config.saveUserToken("user-7", "sub-3", "token-abc");
        UserInfo user = new UserInfo();
        user.setName("Lin");
        user.setAvatar("https://img.test/lin.png");
        user.setYonghubianhao("AK0007");
        user.setViplevel(3);
        config.setUserInfo(user);
        config.setCountryCode("86");
        config.set("KEY_LAST_TAB", 2);

        // A new manager holds none of the first one's in-memory state, so each value asserted
        // below comes from the store.
        AppConfigManager afterRestart = new AppConfigManager();
        assertEquals("user-7", afterRestart.getUserId());
        assertEquals("sub-3", afterRestart.getSubUserId());
        assertEquals("token-abc", afterRestart.getToken());
        assertEquals("Lin", afterRestart.getUserInfo().getName());
        assertEquals(3, afterRestart.getUserInfo().getViplevel());
        assertEquals("86", afterRestart.getCountryCode());
        assertEquals(2, afterRestart.get("KEY_LAST_TAB", 0));
        // The nickname comes back from the user saved with setUserInfo; no separate call sets it.
        assertEquals("Lin", AppSettings.getNickName());

        afterRestart.clearUserToken();
        // After clearing, a newly built manager reads the token as an empty string, not null.
        assertEquals("", new AppConfigManager().getToken());
    }
}
