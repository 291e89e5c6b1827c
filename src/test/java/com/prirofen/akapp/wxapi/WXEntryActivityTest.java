/*
 * Runs the login screen against its own mock server, reached through the JVM's HTTP proxy
 * properties rather than LocalGateway. Every request line is recorded; the dispatcher answers the
 * code request, the WeChat user info request and both login actions, and gives anything else a
 * 404. Each test drives one way of logging in, waits for the requests with waitFor, and checks one
 * request's query and the token saved in the app config.
 */
package com.prirofen.akapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LoginActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The login screen logs a user in by a phone code and by WeChat's answer; the server's token is kept as the user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class WXEntryActivityTest {

    // Both login actions get this answer, whose token tok-1 is what each test expects to find
    // saved.
    private static final String LOGGED_IN = "{\"success\":true,\"data\":{\"sillFlag\":3,"
            + "\"subuserinfos\":[{\"userid\":\"u1\",\"subUserId\":\"s1\",\"token\":\"tok-1\"}],"
            + "\"subuserinfo\":{\"userid\":\"u1\",\"subUserId\":\"s1\",\"token\":\"tok-1\",\"validflag\":1}}}";

    private final MockWebServer server = new MockWebServer();
    // Copy-on-write because the dispatcher adds from the server's thread while the test thread
    // reads.
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ActivityController<WXEntryActivity> controller;

    @Before
    public void openLoginScreen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request line holds the method, path and query, so the action parameter can
                // be matched as text.
                String path = request.getRequestLine();
                requests.add(path);
                if (path.contains("action=authcode")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"rcsTraceId\":\"t1\"}}");
                } else if (path.contains("action=getWeiXinUserInfo")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"openid\":\"o1\",\"unionid\":\"un1\",\"nickname\":\"Lin\"}}");
                } else if (path.contains("action=phoneLoginAndRegister") || path.contains("action=thirdlogin")) {
                    return new MockResponse().setBody(LOGGED_IN);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Binds to loopback on port 0, which lets the system pick a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Clients that follow the JVM's default proxy settings send plain HTTP requests here
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        controller = Robolectric.buildActivity(WXEntryActivity.class, WXEntryActivity.createInternalIntent(app)).setup();
        // The terms are agreed before either way of logging in.
        controller.get().findViewById(R.id.choose_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() throws Exception {
        // Clears the proxy properties so later tests in the same JVM do not send through a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    // Returns the first recorded line containing the text, or else the whole list so a failed
    // assertion shows every request.
    private String request(String path) {
        return requests.stream().filter(p -> p.contains(path)).findFirst().orElse(requests.toString());
    }

    private void waitFor(String path) throws Exception {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each
        // pass so answers handled there move the flow on; it returns quietly if the request never
        // comes, leaving the assertions to fail.
        for (int i = 0; i < 500 && requests.stream().noneMatch(p -> p.contains(path)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted to the main thread since the final pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInByPhoneCode() throws Exception {
        // The phone choice opens LoginActivity; its intent is taken from the shadow and the
        // activity is started by hand.
        controller.get().findViewById(R.id.phone_login_ll).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800001111");
        login.findViewById(R.id.get_verification_code_btn).performClick();
        // The code request must be seen before the code is typed and login pressed.
        waitFor("action=authcode");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.verification_code_edit)).setText("2468");
        login.findViewById(R.id.login_btn).performClick();
        waitFor("action=phoneLoginAndRegister");
        // getinfo has no branch in the dispatcher, so it gets a 404; waiting for it only shows the
        // flow got that far.
        waitFor("action=getinfo");

        assertTrue(request("action=authcode"), request("action=authcode").contains("phonenum=13800001111"));
        assertEquals("tok-1", App.getAppConfig().getToken());
    }

    @Test
    public void logsInByWeChatsAnswer() throws Exception {
        // WeChat answers the login request with an authorization code, as its app sends it back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-9";
        // errCode 0 marks a successful answer carrying this code.
        resp.errCode = 0;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = controller.get().getPackageName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = answer;
        // Under Robolectric the send is recorded as a started activity rather than delivered, so
        // the next line picks it up.
        MMessageActV2.send(controller.get(), args);
        Intent fromWeChat = shadowOf(controller.get()).getNextStartedActivity();
        // Delivers WeChat's intent to the already open screen as a new intent.
        controller.newIntent(fromWeChat);
        waitFor("action=getWeiXinUserInfo");
        waitFor("action=thirdlogin");
        waitFor("action=getinfo");

        // The code from WeChat's answer is passed on in the user info request.
        assertTrue(request("action=getWeiXinUserInfo"), request("action=getWeiXinUserInfo").contains("code=wx-code-9"));
        assertEquals("tok-1", App.getAppConfig().getToken());
    }
}
