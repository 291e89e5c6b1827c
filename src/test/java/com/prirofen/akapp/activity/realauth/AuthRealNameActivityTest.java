/*
 * Opens the verified page through the /verified route for a user flagged as verified, with a
 * dispatcher that answers each path inside one shared envelope. The test waits for the name and
 * masked number from the identity query to appear, then taps the change button and waits for a
 * fragment tagged 11 to be added to the activity.
 */
package com.prirofen.akapp.activity.realauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Real-name verification (/verified) for a verified user: the page shows the verified name and
 * masked number, and asking to change them while the balance is not yet withdrawn offers the
 * withdrawal first; the page reads the global config of the manifest's AppContext.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class AuthRealNameActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void showsTheVerifiedNameAndAsksForAWithdrawalBeforeAChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // The identity query gets the name, card type and masked number, the money
                    // check gets false, and every other path gets null data.
                    String data = path.endsWith("/queryIdentityInfoByUserId")
                            ? "{\"realName\":\"张三\",\"cardType\":0,\"dimIdentityNo\":\"1101**********123X\"}"
                            : path.endsWith("/checkRoleAccountMoneyMoreThanZero") ? "false" : "null";
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            UserInfo user = new UserInfo();
            user.setUserid("u1");
            // Identity flag 1 marks the stored user as already verified.
            user.setIdentityflag(1);
            App.getAppConfig().setUserInfo(user);

            // The route starts the activity on the application; the shadow records the intent,
            // which is then used to build the real activity.
            Rudolph.builder("/verified").build().execute(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            AuthRealNameActivity activity = Robolectric.buildActivity(AuthRealNameActivity.class, intent).setup().get();
            // Polls until the identity reply has been bound to the name field.
            LocalGateway.await(() -> "张三".contentEquals(activity.binding.idCardName.getText()));
            // The masked number is shown exactly as the server sent it.
            assertEquals("1101**********123X", activity.binding.idCardCode.getText().toString());

            // A finger on the change button, below the card's rows.
            Touch.tap((ViewGroup) activity.binding.getRoot(), activity.binding.tvUpdateAuthRealname);
            // The fragment appears only after the tap's work completes, so its tag is polled
            // rather than checked right away.
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("11") != null);
        }
    }
}
