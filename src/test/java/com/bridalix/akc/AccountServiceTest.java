/*
 * With MXApp and Rudolph initialised, the account service and the settings are both reached
 * through their routers' get(). Login must store the user id and token in the settings and the sub
 * user id in AppSettings before listeners run. The listener records the user id it reads at that
 * moment, which proves the order and not just the final state.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.biz.account.protocol.IAccount;
import com.bridalix.akc.biz.account.protocol.model.Account;
import com.bridalix.akc.biz.account.protocol.router.AccountServiceRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account service keeps the logged-in account where the settings read it, then tells its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AccountServiceTest {

    @Test
    public void loginIsKeptInTheSettingsBeforeListenersHearIt() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        List<String> seenByListener = new ArrayList<>();
        List<IAccount> logins = new ArrayList<>();
        // The listener reads the settings from inside its callback; an empty or different id there
        // would mean listeners ran before the store.
        AccountServiceRouter.get().addAccountChangedListener(account -> {
            logins.add(account);
            seenByListener.add(AkcSettingsRouter.get().getUserId());
        });

        // Constructor order is user id, sub user id, token, as the assertions below match them.
        Account account = new Account("user-7", "sub-3", "token-9");
        AccountServiceRouter.get().login(account);

        assertEquals("user-7", AkcSettingsRouter.get().getUserId());
        assertEquals("token-9", AkcSettingsRouter.get().getToken());
        assertEquals("sub-3", AppSettings.getSubUserId());
        // The listener receives the very account instance passed to login.
        assertSame(account, logins.get(0));
        assertEquals("user-7", seenByListener.get(0));
    }
}
