/*
 * Tests the personal info screen under Robolectric with two queued answers that the mock server
 * returns in order: the info answer with gender 2 and a birthday, then an empty success. The
 * nickname comes from the stored UserInfo. The test waits for the gender text to appear, taps the
 * gender row, picks the dialog's first item, and then checks both the new text and the gender sent
 * in the request body.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal info (/personalinfo): the stored name and the server's gender are shown, and a
 * gender picked in the bottom dialog its row opens goes to the server and is shown once it agrees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class MyInfoActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void aPickedGenderIsSavedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            UserInfo user = new UserInfo();
            user.setName("老王");
            App.getAppConfig().setUserInfo(user);
            // MockWebServer hands out queued answers first in, first out, so the info query must
            // be the first request and the change request the second.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"gender\":2,\"birthday\":\"1990-01-02\"}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            new MyInfoActivityRouter.Builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
            // Gender 2 from the server is shown as 女; waiting for that text means the info answer
            // has been bound to the screen.
            LocalGateway.await(() -> "女".contentEquals(activity.binding.tvSex.getText()));
            assertEquals("老王", activity.binding.userNickName.getText().toString());
            assertEquals("1990-01-02", activity.binding.tvBirthday.getText().toString());
            LocalGateway.take(server, "action=queryExtendInfo");

            // Runs pending main-looper work so the screen has settled before the tap.
            shadowOf(Looper.getMainLooper()).idle();
            // A finger on the gender's value lands on the row the screen taps.
            Touch.tap((ViewGroup) activity.binding.getRoot(), activity.binding.tvSex);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 is picked; the server then receives gender 1 and the screen shows 男 once the
            // empty success arrives.
            dialog.getListView().performItemClick(null, 0, 0);
            LocalGateway.await(() -> "男".contentEquals(activity.binding.tvSex.getText()));
            RecordedRequest change = LocalGateway.take(server, "action=changeUserExtend");
            assertEquals("changeUserExtend", LocalGateway.url(change).queryParameter("action"));
            // The gender is sent in the JSON body, not in the query: item 0 becomes the string
            // "1".
            assertEquals("1", JSON.parseObject(change.getBody().readUtf8()).getString("gender"));
        }
    }
}
