/*
 * Logs a new user in on LoginActivity against a local MockWebServer, captures the registration
 * terms screen the login starts for a result, and checks what each way of leaving it does. The
 * helper newUserLogsIn fills the phone and code, taps login and builds the terms screen from the
 * captured intent. answer then hands that screen's result code back to the login through the same
 * intent. The fields login and terms carry that state from the helper to answer, so the helper has
 * to run first.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * A new user's phone login opens the registration terms first: agreeing goes on to the user's
 * info; only its agree and refuse buttons close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class RegistrationProtocolActivityTest {

    // Holds each request's URL and body. The server's dispatch thread writes it while the test
    // thread reads it, hence a copy-on-write list.
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private LoginActivity login;
    private Intent terms;

    @After
    public void clear() {
        LocalGateway.clear();
        // The buttons' click guard comes back on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in by phone; the terms screen it opens is returned, set up. */
    private RegistrationProtocolActivity newUserLogsIn(MockWebServer server) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String url = LocalGateway.url(request).toString();
                asked.add(url + " " + request.getBody().readUtf8());
                // Only the login answers: the login's later steps fail and end with its intention report.
                return new MockResponse().setBody(url.contains("action=phoneLoginAndRegister")
                        ? "{\"success\":true,\"data\":{\"newuserstart\":1,\"sillFlag\":3,"
                        + "\"subuserinfos\":[{\"userid\":\"u1\",\"subUserId\":\"s1\",\"token\":\"tok-1\"}]}}"
                        : "{\"success\":false,\"code\":\"1\",\"message\":\"-\"}");
            }
        });
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800001111");
        ((EditText) login.findViewById(R.id.verification_code_edit)).setText("2468");
        login.findViewById(R.id.login_btn).performClick();
        // The login's request runs off the main thread, so the test waits until the terms intent
        // is started before taking it.
        LocalGateway.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        terms = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegistrationProtocolActivity.class.getName(), terms.getComponent().getClassName());
        RegistrationProtocolActivity screen = Robolectric.buildActivity(RegistrationProtocolActivity.class, terms).setup().get();
        assertEquals("注册协议", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The terms page loads the registration URL from HttpConfig.
        assertEquals(HttpConfig.APP_REGISTER_URL, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        return screen;
    }

    // Requires the screen to have finished, then delivers its result code to the login with the
    // same intent, so the login's result handler sees the request it made.
    private void answer(RegistrationProtocolActivity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(login).receiveResult(terms, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void agreeingGoesOnWithTheLogin() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            RegistrationProtocolActivity screen = newUserLogsIn(server);
            // Agreeing finishes the screen with RESULT_OK.
            screen.findViewById(R.id.registration_protocol_confirm).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            answer(screen);
            // After the result the login goes on: it asks for the user's info and later sends a
            // body naming smsChecking. The dispatcher records both even though each fails.
            LocalGateway.await(() -> asked.stream().anyMatch(p -> p.contains("action=getinfo")));
            LocalGateway.await(() -> asked.stream().anyMatch(p -> p.contains("\"smsChecking\"")));
        }
    }

    @Test
    public void onlyItsButtonsCloseTheTerms() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            RegistrationProtocolActivity screen = newUserLogsIn(server);
            // Back does not finish the terms; only the two buttons do.
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            // The refusal's 1000 makes the login end the app's process, which a test can't follow.
            screen.findViewById(R.id.registration_protocol_cancel).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(1000, shadowOf(screen).getResultCode());
        }
    }
}
