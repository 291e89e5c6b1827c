/*
 * Runs both outcomes on one screen. First an ID number is entered and the next button clicked, and
 * the test checks that no request reached the server and the screen stays open. Then a second
 * number ending in a lower-case x is entered, and the test waits for the screen to finish and
 * reads the verify request's path and JSON body, the OK result and the stored user's identity
 * flag.
 */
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
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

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
        LocalGateway.clear();
    }

    @Test
    public void anAdultIsVerifiedAndAMinorRefused() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            UserInfo user = new UserInfo();
            user.setUserid("u1");
            App.getAppConfig().setUserInfo(user);
            // The single queued reply, with data true, answers the verify request.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            InputAuthRealNameActivity activity = Robolectric.buildActivity(InputAuthRealNameActivity.class).setup().get();
            EditText name = activity.findViewById(R.id.real_name_et);
            EditText idNo = activity.findViewById(R.id.idnum_et);

            name.setText("张三");
            idNo.setText("110105201503071235");
            activity.findViewById(R.id.next_button).performClick();
            // Idling the main looper lets any work the click posted run, so a request count of
            // zero means the number was refused locally.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, server.getRequestCount());
            assertFalse(activity.isFinishing());

            // Only the ID number changes; the name typed earlier is kept.
            idNo.setText("11010519900307123x");
            activity.findViewById(R.id.next_button).performClick();
            LocalGateway.await(activity::isFinishing);
            // take picks the recorded verify request.
            RecordedRequest request = LocalGateway.take(server, "/verifyIdentity");
            assertEquals("/akucun-member-aggregation/member/aggregation/verifyIdentity", LocalGateway.url(request).encodedPath());
            JSONObject body = JSON.parseObject(request.getBody().readUtf8());
            // The lower-case x that was typed is sent upper-cased.
            assertEquals("11010519900307123X", body.getString("identityNo"));
            assertEquals("张三", body.getString("name"));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The user was set above without an identity flag; the agreed verification sets it to
            // 1.
            assertEquals(1, App.getAppConfig().getUserInfo().getIdentityflag());
        }
    }
}
