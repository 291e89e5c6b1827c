/*
 * Runs the /new4StepAddTutor route through Rudolph from a bare FragmentActivity, with a user
 * numbered u1 on the app config, against a MockWebServer that reports the corporate WeChat as not
 * added and supplies a link. The test waits for the "tutorDialog" fragment and taps its
 * iv_add_tutor view. It then checks that the started activities include MainActivity and an
 * ACTION_VIEW of the link, and that the dialog is gone.
 */
package com.prirofen.akapp.business.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

import cn.altavik.android.rudolph.Rudolph;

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
 * The newcomer task's tutor step (/new4StepAddTutor): a user who has not added the tutor on WeChat
 * gets the tutor dialog with the WeChat link the backend gives; its button opens the home and the
 * link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class AddTutorDialogTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
        // Resets the default uncaught exception handler so a handler installed during the test
        // does not act on later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void tutorDialogOpensTheHomeAndTheWeChatLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String line = request.getRequestLine();
                    // false from addCorpWechat is the not-yet-added case that brings up the
                    // dialog; every other path gets null data.
                    String data = line.contains("/wechat/addCorpWechat") ? "false"
                            : line.contains("/wechat/wechatLink") ? "{\"urlScheme\":\"weixin://dl/business/?t=tutor\"}"
                            : "null";
                    return new MockResponse().setBody("{\"success\":true,\"data\":" + data + "}");
                }
            });
            UserInfo user = new UserInfo();
            user.setYonghubianhao("u1");
            App.getAppConfig().setUserInfo(user);
            FragmentActivity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            Rudolph.builder("/new4StepAddTutor").build().execute(current);
            LocalGateway.await(() -> current.getSupportFragmentManager().findFragmentByTag("tutorDialog") != null);
            AddTutorDialog dialog = (AddTutorDialog) current.getSupportFragmentManager().findFragmentByTag("tutorDialog");
            // Idling the main looper lets the dialog finish its pending work before its view is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();

            // Drains the activities started before the tap, so the loop below sees only those the
            // click starts; the call in the condition does the work and the body is empty.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            dialog.requireView().findViewById(R.id.iv_add_tutor).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean home = false;
            String link = null;
            // Checks every started intent. home becomes true if any intent targets MainActivity,
            // and link keeps the data of the last ACTION_VIEW intent, so the order of the two
            // starts does not matter.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                home |= next.getComponent() != null
                        && MainActivity.class.getName().equals(next.getComponent().getClassName());
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    link = next.getDataString();
                }
            }
            assertTrue(home);
            assertEquals("weixin://dl/business/?t=tutor", link);
            // The click also dismisses the dialog, so its tag no longer resolves.
            assertNull(current.getSupportFragmentManager().findFragmentByTag("tutorDialog"));
        }
    }
}
