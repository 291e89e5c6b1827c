/*
 * Runs AkcLoginTransaction against a MockWebServer in two tests. The first uses the server as an
 * HTTP proxy with three queued answers taken in order, so the code request must come before the
 * login; it asks a code for a phone, then logs in and gets a refusal. The second answers every
 * request with success and empty data. In both tests, the result callback given to the constructor
 * must receive false.
 */
package com.prirofen.akapp.business.login;

import com.prirofen.akapp.activity.LocalGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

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
 * Phone-code login: the code is asked for the phone, and a refused login, or an accepted one that
 * names no user, ends the attempt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AkcLoginTransactionTest {

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void codeIsAskedForThePhoneAndARefusedLoginFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try (MockWebServer server = new MockWebServer()) {
            // First queued answer, for the code request: success with a trace id.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"rcsTraceId\":\"T1\"}}"));
            // Second queued answer, for the login: success false with an error code and a message.
            server.enqueue(new MockResponse().setBody("{\"success\":false,\"code\":\"770001\",\"message\":\"验证码错误\"}"));
            // A third answer, success with empty data, is queued for any further request.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{}}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            AtomicReference<Boolean> result = new AtomicReference<>();
            // result stays null until the transaction reports, and the wait loops below test for
            // that.
            AkcLoginTransaction login = new AkcLoginTransaction(0, result::set);
            AtomicBoolean codeSent = new AtomicBoolean();
            // codeSent changes only when the transaction calls back after the code request; the
            // two nulls are passed as they stand.
            login.requestAuthCode(activity, "13800000000", null, null, () -> codeSent.set(true));
            // Waits up to 3000 rounds of 10 ms, about 30 seconds, idling the main looper each
            // round so callbacks posted there can run.
            for (int i = 0; i < 3000 && !codeSent.get(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The code request's line must carry both the action and the phone number as query
            // parameters.
            String ask = LocalGateway.take(server, "action=authcode").getRequestLine();
            assertTrue(ask.contains("action=authcode") && ask.contains("phonenum=13800000000"));
            assertTrue(codeSent.get());

            login.loginByMobile(activity, "13800000000", "1234");
            for (int i = 0; i < 3000 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            LocalGateway.take(server, "action=phoneLoginAndRegister");
            // The refusal ends the attempt with an explicit false, not with a missing call.
            assertEquals(Boolean.FALSE, result.get());
        }
    }

    @Test
    public void anAcceptedLoginWithoutSubUsersFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Every path gets success with an empty data object, so the login is accepted
                    // but its data names no user.
                    return new MockResponse().setBody("{\"success\":true,\"data\":{}}");
                }
            });
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AtomicReference<Boolean> result = new AtomicReference<>();
            new AkcLoginTransaction(0, result::set).loginByMobile(activity, "13800000000", "1234");
            LocalGateway.await(() -> result.get() != null);
            assertEquals(Boolean.FALSE, result.get());
        }
    }
}
