/*
 * Walks the deletion flow under Robolectric one screen at a time. Each test builds the current
 * activity, clicks, and reads the intent it started from the application's shadow to check the
 * next screen and its extras. Where the flow continues, the test builds that next screen by hand
 * from the intent. Server replies come either from a dispatcher or from queued replies used in
 * request order. LocalGateway.await bridges the background calls and the main looper, and the
 * proxy properties are cleared after each test because they are global.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LogoutInfo;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.welrerio.common.ShadowMMKV;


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
 * The account deletion, from the settings: a reason leads to the agreement (or first to a dialog
 * whose text fits the buttons it offers), whose check opens the safety check (allowed) or the
 * failure screen (refused); the safety check sends the code with the reason and tells the account
 * is deleted. The gateway is a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class LogoutActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    private static Intent next(Application app) {
        // Idling first lets intents started by posted work get recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call yields the next one, or null
        // when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static LogoutReason reason(int id) {
        // Only the id is set; the screens are expected to send it onward as the reason.
        LogoutReason reason = new LogoutReason();
        reason.setId(id);
        return reason;
    }

    /** The gateway's answers: the given deletion reasons, and an empty success to anything else. */
    private static Dispatcher reasons(String list) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by the path's suffix, so the gateway's prefix in front of it doesn't
                // matter.
                if (LocalGateway.url(request).encodedPath().endsWith("/getLogoutReason")) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[" + list + "]}}");
                }
                // Every other call gets an empty string as data, so unrelated requests succeed
                // with no content.
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":\"\"}");
            }
        };
    }

    @Test
    public void theLastReasonLeadsFromTheSettingsToTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(reasons("{\"id\":10,\"reason\":\"其他\"}"));
            // Starts from the settings screen so the route into deletion is checked, not just the
            // deletion screen.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.account_cancel).performClick();
            LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class, next(app)).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_logout);
            // One row per reason in the reply; waiting for the row means the list reply has been
            // bound.
            LocalGateway.await(() -> list.getChildCount() == 1);

            activity.unregister.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With no reason chosen, the button starts nothing.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            // Row 0 is the only reason, id 10; once it is chosen, the button opens the agreement
            // carrying it under data.
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.unregister.performClick();
            Intent agreement = next(app);
            assertEquals(LogoutAgreementActivity.class.getName(), agreement.getComponent().getClassName());
            assertEquals(10, ((LogoutReason) agreement.getSerializableExtra("data")).getId());
        }
    }

    @Test
    public void eachReasonsDialogSaysWhatItsButtonsOffer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Two reasons, ids 8 and 9, each of which shows a confirm dialog after the button
            // instead of going straight to the agreement.
            server.setDispatcher(reasons("{\"id\":8,\"reason\":\"不再使用\"},{\"id\":9,\"reason\":\"信息有误\"}"));
            LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_logout);
            LocalGateway.await(() -> list.getChildCount() == 2);
            StringBuilder told = new StringBuilder();
            // Each pass chooses row i, presses the button, and records the content, cancel and
            // confirm texts, joined by " | " with a newline after confirm.
            for (int i = 0; i < 2; i++) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                activity.unregister.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MXConfirmDialog");
                for (int id : new int[] {R.id.dialog_content, R.id.dialog_cancel, R.id.dialog_confirm}) {
                    told.append(((TextView) dialog.requireDialog().findViewById(id)).getText()).append(id == R.id.dialog_confirm ? "\n" : " | ");
                }
                // dismissNow removes the fragment at once, so the next pass finds the new dialog
                // under the same tag and not this one.
                dialog.dismissNow();
            }
            // Line one is the dialog for reason 8 and line two the dialog for reason 9, in row
            // order.
            assertEquals("注销后，账号内的订单和收益记录将无法恢复，请知悉 | 继续注销 | 我知道了\n"
                    + "您可以先修改账号信息，无需注销 | 仍要注销 | 修改信息\n", told.toString());
        }
    }

    @Test
    public void theAgreementOpensTheSafetyCheckOrTheFailureScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Queued replies are used in order: the first agreement check gets logoutFlag 0 with 2
            // after-sale orders, and the second gets logoutFlag 1.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"logoutFlag\":0,\"afterSaleOrders\":2}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"logoutFlag\":1}}"));
            Intent intent = new Intent(app, LogoutAgreementActivity.class).putExtra("data", reason(10));
            LogoutAgreementActivity activity = Robolectric.buildActivity(LogoutAgreementActivity.class, intent).setup().get();

            activity.findViewById(R.id.btn_agree).performClick();
            // This confirms that the first press went to the info endpoint.
            LocalGateway.take(server, "/getLogoutInfoNew");
            // peek leaves the intent in place so that getNextStartedActivity can consume it next.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent fail = shadowOf(app).getNextStartedActivity();
            assertEquals(LogoutFailActivity.class.getName(), fail.getComponent().getClassName());
            // The info reaches the failure screen whole: its after-sale count of 2 is read back
            // from the extra.
            assertEquals(2, ((LogoutInfo) fail.getSerializableExtra("info")).getAfterSaleOrders());

            LogoutFailActivity failure = Robolectric.buildActivity(LogoutFailActivity.class, fail).setup().get();
            failure.findViewById(R.id.rl_after_sela).performClick();
            assertEquals(AfterSaleActivity.class.getName(), next(app).getComponent().getClassName());

            // Back on the agreement screen, this second press draws the second queued reply.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_agree).performClick();
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(SafetyDetectionActivity.class.getName(), next(app).getComponent().getClassName());
        }
    }

    @Test
    public void theSafetyCheckSendsTheCodeWithTheReason() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // A single empty success is queued, and the deletion call is the request the test
            // checks.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{}}"));
            Intent intent = new Intent(app, SafetyDetectionActivity.class).putExtra("data", reason(8));
            SafetyDetectionActivity activity = Robolectric.buildActivity(SafetyDetectionActivity.class, intent).setup().get();

            // The first press comes before any code is typed; only the second press, made with a
            // code, is checked.
            activity.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.et_code)).setText(" 1234 ");
            activity.findViewById(R.id.btn_next).performClick();
            RecordedRequest request = LocalGateway.take(server, "/memberLogoutNew");
            String body = request.getBody().readUtf8();
            // The spaces around " 1234 " are dropped in checkCode, and reason is sent as the
            // string "8" from the id the intent carried.
            assertTrue(body, body.contains("\"checkCode\":\"1234\"") && body.contains("\"reason\":\"8\""));
            LocalGateway.await(() -> activity.getSupportFragmentManager().findFragmentByTag("MXConfirmDialog") != null);
            // The dialog's text is read from its arguments under the Confirm_Content key.
            String told = activity.getSupportFragmentManager().findFragmentByTag("MXConfirmDialog").getArguments().getString("Confirm_Content");
            assertTrue(told, told.contains("已注销"));
        }
    }
}
