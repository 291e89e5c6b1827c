/*
 * Runs the screen under Robolectric against MockWebServer, which serves its queued answers in the
 * order requests arrive. The first submit therefore meets the refusal and the second meets the
 * acceptance. A user with id u1 goes into the app config before the screen is built. clearProxy
 * runs after each test, even a failed one.
 */
package com.prirofen.akapp.activity.realauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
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
 * Changing the verified real name: a tap on the agreement's words ticks its box, which enables the
 * submit button; a refusal with a listed code shows its reason; once the server agrees to the new
 * name and ID number the screen closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class UpdateAuthRealNameActivityTest {

    @After
    public void clearProxy() {
        // Runs even when the test fails, so gateway state set up by LocalGateway.start does not
        // carry into the next test.
        LocalGateway.clear();
    }

    @Test
    public void aRefusalShowsItsReasonAndAnAgreedChangeCloses() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            UserInfo user = new UserInfo();
            user.setUserid("u1");
            // The user goes into the shared app config before the activity exists, so it is in
            // place for anything the activity's setup reads.
            App.getAppConfig().setUserInfo(user);
            // First queued answer, for the first submit: a failure code with the reason text the
            // screen must show word for word.
            server.enqueue(new MockResponse().setBody("{\"code\":\"340210\",\"message\":\"姓名与证件号不一致\"}"));
            // Second queued answer, for the second submit: code 200 with data true.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            UpdateAuthRealNameActivity activity = Robolectric.buildActivity(UpdateAuthRealNameActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.real_name_et)).setText("李四");
            ((EditText) activity.findViewById(R.id.idnum_et)).setText("11010519900307123X");
            TextView next = activity.findViewById(R.id.next_button);
            TextView reason = activity.findViewById(R.id.tv_auth_fail_reason);
            assertFalse(reason.isShown());
            ViewGroup agreement = activity.findViewById(R.id.layout_auth_agreement);
            // The tap goes through the window's decor view onto the agreement's second child, not
            // the CheckBox itself; the test expects that tap alone to tick the box.
            Touch.tap((ViewGroup) activity.getWindow().getDecorView(), agreement.getChildAt(1));
            assertTrue(((CheckBox) activity.findViewById(R.id.checkBox)).isChecked());
            assertTrue(next.isEnabled());

            next.performClick();
            // The answer arrives off the main thread, so the test waits until the button's text
            // changes to the refusal heading before checking the views.
            LocalGateway.await(() -> next.getText().toString().startsWith("申请未通过"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_auth_fail_root).getVisibility());
            assertTrue(reason.isShown());
            assertEquals("姓名与证件号不一致", reason.getText().toString());

            next.performClick();
            LocalGateway.await(activity::isFinishing);
            // Both submits reach identityUpdateOcr; the first recorded request, the refused one,
            // is taken and dropped, so the next take returns the accepted submit.
            LocalGateway.take(server, "/identityUpdateOcr");
            RecordedRequest request = LocalGateway.take(server, "/identityUpdateOcr");
            // The encoded path is checked in full, service prefix included, not only its last
            // segment.
            assertEquals("/akucun-member-aggregation/member/aggregation/identityUpdateOcr", LocalGateway.url(request).encodedPath());
            JSONObject body = JSON.parseObject(request.getBody().readUtf8());
            assertEquals("李四", body.getString("name"));
            // Robolectric's shadow keeps the result the activity set before finishing.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }
}
