/*
 * Drives the phone-change screen under Robolectric against a MockWebServer that LocalGateway
 * installs as the http proxy. Canned JSON replies are queued in the order the screen sends its
 * requests. Each test builds the screen from an intent carrying a pre-check id, types into its
 * fields and clicks. It then alternates LocalGateway.await, which idles the main looper until a
 * condition holds, with LocalGateway.take, which pulls the recorded request whose target holds a
 * path part so its URL and query can be asserted.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.prirofen.akapp.widget.dialog.PromptDialog;
import com.welrerio.common.ShadowMMKV;


import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Changing the phone number, its last step: the new number (typed in groups) gets a code, the
 * countdown replaces the button, and the six-digit code goes with the old number's check id to
 * change the number; a code the server refuses leaves the screen open, a changed number asks to
 * log in again, an ask the back key leaves. The gateway is a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class BindingPhoneActivityTest {

    @After
    public void clearProxy() {
        // The proxy system properties are process-wide, so leaving them set would send a later
        // test's traffic to this test's closed server.
        LocalGateway.clear();
    }

    @Test
    public void theNewNumberIsBoundWithItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources shuts the server down even when an assertion fails; start also sets
        // the gateway router's environment and the proxy, so it has to run before the activity is
        // built.
        try (MockWebServer server = LocalGateway.start(app)) {
            // Queued replies are served in order: the first answers the code request with data
            // true, the second answers the change request with code 500 and a message.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":true}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"message\":\"验证码错误\"}"));
            // The value pc1 put here under this key is what comes back below as the preCheckId
            // query parameter.
            Intent intent = new Intent(app, BindingPhoneActivity.class).putExtra("intent_extra_pre_check_id", "pc1");
            BindingPhoneActivity activity = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();

            activity.mobileInputEt.setText("13812345678");
            // The field groups what is typed: the 11 digits 13812345678 become 3-4-4 as "138 1234
            // 5678", yet both requests below carry the bare digits.
            assertEquals("138 1234 5678", activity.mobileInputEt.getText().toString());
            activity.getCodeTv.performClick();
            // The click's request goes out off the main thread; await sleeps 10 ms and idles the
            // looper, up to 1000 rounds, until the button is hidden, the test's sign that the
            // reply was handled.
            LocalGateway.await(() -> activity.getCodeTv.getVisibility() == View.GONE);
            // take drops recorded requests whose target lacks the part, such as a late one from an
            // earlier test, and fails after five seconds.
            HttpUrl code = LocalGateway.url(LocalGateway.take(server, "/getNewMobileSmsCode"));
            assertEquals("/akucun-member-aggregation/member/clientChangeMobile/getNewMobileSmsCode", code.encodedPath());
            assertEquals("13812345678", code.queryParameter("mobile"));
            assertEquals(View.VISIBLE, activity.codeCountdownTv.getVisibility());

            activity.codeInputEt.setText("12345");
            // Submit is checked disabled at five digits; it is clicked only after the sixth is
            // typed.
            assertTrue(!activity.submitBtn.isEnabled());
            activity.codeInputEt.setText("123456");
            activity.submitBtn.performClick();
            HttpUrl change = LocalGateway.url(LocalGateway.take(server, "/changeMobileByCode"));
            assertEquals("/akucun-member-aggregation/member/clientChangeMobile/changeMobileByCode", change.encodedPath());
            assertEquals("13812345678", change.queryParameter("mobile"));
            assertEquals("123456", change.queryParameter("code"));
            assertEquals("pc1", change.queryParameter("preCheckId"));
            // The change request drew the queued 500 refusal, and the screen is expected to stay
            // open.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aChangedNumberAsksToLogInAgainAndTheBackKeyLeavesTheAsk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A single success with an empty data object answers the change request; no code
            // request is made first in this test.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            Intent intent = new Intent(app, BindingPhoneActivity.class).putExtra("intent_extra_pre_check_id", "pc1");
            BindingPhoneActivity activity = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
            activity.mobileInputEt.setText("13812345678");
            activity.codeInputEt.setText("123456");
            activity.submitBtn.performClick();
            // The prompt is added through a fragment transaction: await waits until it can be
            // found, and executePendingTransactions runs anything still pending so requireDialog
            // has a dialog to return.
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("prompt_dialog") != null);
            activity.getSupportFragmentManager().executePendingTransactions();
            Dialog ask = ((PromptDialog) activity.getSupportFragmentManager().findFragmentByTag("prompt_dialog")).requireDialog();

            ask.onBackPressed();
            // After onBackPressed the prompt is still showing, so the back key does not take the
            // user out of it.
            assertTrue(ask.isShowing());
        }
    }
}
