/*
 * Checks the nickname screen. A user stored in the app config fills the field. Clearing the field
 * disables saving. Saving "小李" sends a changeuser request with that name, and once the queued
 * reply arrives the screen sets RESULT_OK, updates the stored user and finishes.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.UserInfo;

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
 * The nickname (/editNickName): the stored name to start with, an empty one can't be saved, and a
 * new one goes to the server and, once it agrees, into the stored user; the screen closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class UserEditActivityTest {

    // Undoes LocalGateway.start after each test, whether it passed or failed.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theNewNicknameIsSavedAndStored() throws Exception {
        try (MockWebServer server = LocalGateway.start(RuntimeEnvironment.getApplication())) {
            // The user is stored before the screen is built, because the field is filled from the
            // stored user when the screen opens.
            UserInfo user = new UserInfo();
            user.setName("老王");
            App.getAppConfig().setUserInfo(user);
            // The single queued reply is the success answer to the save request.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
            assertEquals("老王", activity.userNameEdit.getText().toString());

            // The delete icon empties the field, and with an empty name the save button is
            // disabled.
            activity.findViewById(R.id.iv_name_delete).performClick();
            assertFalse(activity.saveButton.isEnabled());

            // The bound clicks are debounced until the main thread has run.
            shadowOf(Looper.getMainLooper()).idle();
            // A non-empty name is typed again so that the save click goes through.
            activity.userNameEdit.setText("小李");
            activity.findViewById(R.id.save_button).performClick();
            // The reply is handled asynchronously, so the test waits for the screen to finish
            // before it reads the request.
            LocalGateway.await(activity::isFinishing);
            RecordedRequest request = LocalGateway.take(server, "action=changeuser");
            HttpUrl url = LocalGateway.url(request);
            // The action is a query parameter on a fixed path, and the new name travels in the
            // JSON body's "nicheng" field.
            assertEquals("/akucun-member-aggregation/api/v2.0/user.do", url.encodedPath());
            assertEquals("changeuser", url.queryParameter("action"));
            assertEquals("小李", JSON.parseObject(request.getBody().readUtf8()).getString("nicheng"));
            // The result code and the stored name are set from the server's reply, and both are
            // checked after the screen has finished.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("小李", App.getAppConfig().getUserInfo().getName());
            assertTrue(activity.isFinishing());
        }
    }
}
