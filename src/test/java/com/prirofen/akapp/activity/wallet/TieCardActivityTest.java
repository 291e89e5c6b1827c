/*
 * Robolectric test for binding a bank card through the /bindBankCard route, with a local server
 * that answers by path: real-name info, a two-bank list, and "{}" for anything else. The form
 * loads the real name, opens the bank picker for a result, and receives the picked bank by hand
 * through its shadow. Once the phone, card number, agreement tick and bank are set, next sends an
 * auth request and opens the code screen with the card number and the bank. The test checks the
 * request's query for the bank code and mobile.
 */
package com.prirofen.akapp.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.BankEntity;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * Binding a bank card (/bindBankCard): the form shows the user's real name, the bank comes from
 * the bank picker, and once phone, card, agreement and bank are in, the next button asks for the
 * code and opens the code screen with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class TieCardActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void picksABankAndAsksForTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    // The bank code sent later comes from sbankCode, so picking Bank B must
                    // produce bankCode "B".
                    String data = path.endsWith("/selectRealInfoByUserId") ? "{\"realName\":\"Li Lei\",\"idCard\":\"110101\"}"
                            : path.endsWith("/bankList") ? "{\"list\":[{\"bankNo\":\"1\",\"bankName\":\"Bank A\",\"sbankCode\":\"A\"},"
                            + "{\"bankNo\":\"2\",\"bankName\":\"Bank B\",\"sbankCode\":\"B\"}]}" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });

            TieCardActivityRouter.builder().build().start(app);
            TieCardActivity form = Robolectric.buildActivity(TieCardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // Clears the application's queue of started activities so that no leftover intent gets
            // in the way of the lookups that follow.
            shadowOf(app).clearNextStartedActivities();
            // The real name arrives from the server, so the test waits until the name field shows
            // it.
            LocalGateway.await(() -> "Li Lei".contentEquals(form.binding.nameView.getContent_ed().getText()));

            form.binding.tieBankNameTv.performClick();
            // The bank picker is started for a result, so its intent is recorded on the form's
            // shadow, not the application's.
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(SelectBankActivity.class.getName(), pick.intent.getComponent().getClassName());
            SelectBankActivity picker = Robolectric.buildActivity(SelectBankActivity.class, pick.intent).setup().get();
            RecyclerView banks = picker.getRecyclerView();
            LocalGateway.await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 2);
            banks.measure(0, 0);
            banks.layout(0, 0, 1080, 1920);
            // The second row is Bank B; a tap on it sets the result and finishes the picker.
            banks.getChildAt(1).performClick();
            assertTrue(picker.isFinishing());
            // Robolectric does not return results between activities, so the picker's result
            // intent is fed to the form as the system would deliver it.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            assertEquals("Bank B", form.binding.tieBankNameTv.getText().toString());

            form.binding.phoneView.getContent_ed().setText("13800000000");
            form.binding.bankNoView.getContent_ed().setText("6222000011112222");
            // With the phone, card and bank set but the agreement not ticked, next stays disabled.
            assertFalse(form.binding.nextBtn.isEnabled());
            form.binding.selectView.performClick();
            assertTrue(form.binding.nextBtn.isEnabled());
            form.binding.nextBtn.performClick();
            // Next first sends the code request, and only its answer starts the code screen, hence
            // the wait.
            LocalGateway.await(() -> shadowOf(form).peekNextStartedActivityForResult() != null);

            Intent code = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(TieCardCodeActivity.class.getName(), code.getComponent().getClassName());
            assertEquals("6222000011112222", code.getStringExtra("bankIdStr"));
            assertEquals("Bank B", ((BankEntity) code.getSerializableExtra("bankEntity")).getBankName());
            // take returns the recorded request whose path ends with /unionpayAuthApply, so its
            // query can be read.
            HttpUrl apply = LocalGateway.url(LocalGateway.take(server, "/unionpayAuthApply"));
            assertEquals("B", apply.queryParameter("bankCode"));
            assertEquals("13800000000", apply.queryParameter("mobile"));
        }
    }
}
