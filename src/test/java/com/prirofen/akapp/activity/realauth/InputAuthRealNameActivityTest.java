package com.prirofen.akapp.activity.realauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.net.InetAddress;

import okhttp3.HttpUrl;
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
 * Real-name verification (/auth): a holder under 18 is refused before anything is sent; an adult's
 * name and ID number go to the server, and once it agrees the stored user is marked verified and the
 * screen closes with OK. The gateway is a local server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class InputAuthRealNameActivityTest {

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void anAdultIsVerifiedAndAMinorRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        App.getAppConfig().setUserInfo(user);
        try (MockWebServer server = new MockWebServer()) {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            InputAuthRealNameActivity activity = Robolectric.buildActivity(InputAuthRealNameActivity.class).setup().get();
            EditText name = activity.findViewById(R.id.real_name_et);
            EditText idNo = activity.findViewById(R.id.idnum_et);

            name.setText("张三");
            idNo.setText("110105201503071235");
            activity.findViewById(R.id.next_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, server.getRequestCount());
            assertFalse(activity.isFinishing());

            idNo.setText("11010519900307123x");
            activity.findViewById(R.id.next_button).performClick();
            for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecordedRequest request = server.takeRequest();
            assertEquals("/akucun-member-aggregation/member/aggregation/verifyIdentity", HttpUrl.get(request.getRequestLine().split(" ")[1]).encodedPath());
            JSONObject body = JSON.parseObject(request.getBody().readUtf8());
            assertEquals("11010519900307123X", body.getString("identityNo"));
            assertEquals("张三", body.getString("name"));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(1, App.getAppConfig().getUserInfo().getIdentityflag());
        }
    }
}
