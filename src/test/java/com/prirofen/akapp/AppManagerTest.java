/*
 * Tests logout through the real settings screen and the API error router against a local
 * MockWebServer. loggedIn gives consent, initializes the app and stores a user token before the
 * settings screen is built. loginScreen then searches the started intents for WXEntryActivity. The
 * exit test checks that the logout request carries the stored token and that the token is cleared
 * afterwards. The credit-limit test routes an API error and reads the dialog that the login screen
 * shows.
 */
package com.prirofen.akapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.SettingsActivity;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.AkcCommonRouter;
import com.bridalix.arch.utils.AppSettings;

import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging out (the settings' exit, a lapsed credit limit) tells the server, clears the user's login
 * and sends the user to the login screen, which shows the credit limit's tip when that was the cause.
 */
@RunWith(RobolectricTestRunner.class)
// The settings screen is named so that the logout has a sandbox of its own, with no state other tests left.
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.prirofen.akapp.activity.SettingsActivity"})
public class AppManagerTest {

    // Resets shared state after each test: LocalGateway's setup, the crash handler the start
    // installs, and any tasks still queued on the main looper.
    @After
    public void clear() {
        LocalGateway.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The token is saved after ensureInitialized, so the settings screen is built with a user
    // already logged in; tok-1 is what the logout request is later checked against.
    private static SettingsActivity loggedIn(Application app) {
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        App.getAppConfig().saveUserToken("u1", "s1", "tok-1");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static Intent loginScreen(Application app) {
        // Intents are taken in start order, and anything else started on the way is skipped; the
        // AssertionError comes only once the queue runs dry.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (WXEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("the login screen was not opened");
    }

    @Test
    public void exitTellsTheServerAndOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // The answer is queued before the click, since the logout request goes out once the
            // dialog is confirmed.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{}}"));
            SettingsActivity settings = loggedIn(app);
            settings.findViewById(R.id.exit_app_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The settings screen finishing marks the end of the exit flow.
            LocalGateway.await(settings::isFinishing);

            // take picks the request containing action=logout; its URL must also carry the token
            // that loggedIn stored.
            String logout = LocalGateway.url(LocalGateway.take(server, "action=logout")).toString();
            assertTrue(logout, logout.contains("action=logout") && logout.contains("token=tok-1"));
            loginScreen(app);
            // The token is cleared asynchronously, so the check waits for it rather than reading
            // it once.
            LocalGateway.await(() -> AppSettings.getToken().isEmpty());
        }
    }

    @Test
    public void lapsedCreditLimitShowsItsTipOnTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // init is called first, ahead of the login and the error routing.
            AppDelegate.init();
            loggedIn(app);
            // The gateway answers a request with code 770200 when the credit limit is used up.
            AkcCommonRouter.get().handlerApiError("770200", "额度已用完");
            // The login screen is built from the intent the error routing started, and the dialog
            // it shows must carry the message passed to handlerApiError.
            Robolectric.buildActivity(WXEntryActivity.class, loginScreen(app)).setup().get();
            // android.R.id.message is looked up in the dialog shown last, which is the login
            // screen's tip.
            TextView tip = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("额度已用完", tip.getText().toString());
        }
    }
}
