/*
 * Robolectric tests for the wallet screens, each run against a local server built by serve(),
 * which answers each path with the data configured for it and records every URL. request() finds
 * the first recorded URL for a path, so the tests can check query parameters after the screen has
 * loaded. The tests cover the balance list and withdrawal with its amount cap, the amount field's
 * edit rules, the top-up page's card and its unbinding, and one withdrawal's details. Each waits
 * with LocalGateway.await for server data to reach the views.
 */
package com.prirofen.akapp.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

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

/**
 * The wallet: the balance with its account details, withdrawing (capped at the balance), the
 * top-up page's bound card and its unbinding, and one withdrawal's details, each on a local
 * server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class WalletActivityTest {
    // Not thread-safe in itself; every access in the dispatcher and in request() locks on the
    // list.
    private final List<HttpUrl> requests = new ArrayList<>();

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    // pathsAndData must come in pairs of a path suffix and a data JSON string, because the loop
    // reads i + 1 for each even i.
    private MockWebServer serve(Application app, String... pathsAndData) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        HttpConfig.init(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                synchronized (requests) {
                    requests.add(url);
                }
                String data = "{}";
                // Every pair is checked, so when two suffixes match, the later pair wins; when
                // none match, data stays "{}".
                for (int i = 0; i < pathsAndData.length; i += 2) {
                    if (url.encodedPath().endsWith(pathsAndData[i])) {
                        data = pathsAndData[i + 1];
                    }
                }
                return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
            }
        });
        return server;
    }

    // Returns the first recorded URL whose path ends with the suffix, or null when no such request
    // has been made yet.
    private HttpUrl request(String path) {
        synchronized (requests) {
            for (HttpUrl url : requests) {
                if (url.encodedPath().endsWith(path)) {
                    return url;
                }
            }
        }
        return null;
    }

    @Test
    public void theBalanceListsItsDetailsAndWithdrawsAtMostTheBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = serve(app, "/accountInfo", "{\"balance\":\"12.50\",\"bindCardFlag\":1}",
                "/accountDetail", "{\"totalPageCount\":\"1\",\"datalist\":[{\"tradeTypeName\":\"Top up\",\"amount\":\"+10.00\",\"createDate\":\"2026-12-01\"}]}",
                "/bindCardList", "{\"datalist\":[{\"bankName\":\"Bank A\",\"bankCardCode\":\"6222000011116789\"}]}")) {
            BalanceActivityRouter.newBuilder().build().start(app);
            BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = balance.binding.idRecyclerView;
            // Waits both for the balance from /accountInfo and for the adapter to hold more than
            // one item.
            LocalGateway.await(() -> "12.50".contentEquals(balance.binding.balanceTotal.getText()) && list.getAdapter().getItemCount() > 1);
            // The detail list is loaded from page 1, using the pageNo parameter.
            assertEquals("1", request("/accountDetail").queryParameter("pageNo"));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("+10.00", ((TextView) list.getChildAt(0).findViewById(R.id.trade_amount_tv)).getText().toString());
            // The empty notice's picture stands in the notice, hidden while details are listed.
            assertFalse(balance.binding.tempIv.isShown());

            balance.binding.gotoWithdrawalButton.performClick();
            Intent intent = shadowOf(balance).getNextStartedActivity();
            WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
            // The label is the bank name plus the last four digits of bankCardCode, so
            // 6222000011116789 gives "Bank A(6789)".
            LocalGateway.await(() -> "Bank A(6789)".contentEquals(withdrawal.binding.amountLabel.getText()));
            // Typing 20 when the balance is 12.50 is capped, and the field then reads "12.50".
            withdrawal.binding.amountInput.setText("20");
            assertEquals("12.50", withdrawal.binding.amountInput.getText().toString());
            withdrawal.binding.amountInput.setText("0");
            // An amount of zero leaves submit disabled.
            assertFalse(withdrawal.binding.submitButton.isEnabled());
            withdrawal.binding.amountInput.setText("5");
            withdrawal.binding.submitButton.performClick();
            // Submitting sends /withdrawApply and the screen finishes once the answer arrives.
            LocalGateway.await(withdrawal::isFinishing);
            assertEquals("5", request("/withdrawApply").queryParameter("amount"));
        }
    }

    @Test
    public void anAmountTypedOverItsSelectionReplacesItAndASecondPointIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = serve(app)) {
            // The cap of 12.5 comes through the router extra here, not from /accountInfo.
            WithdrawalActivityRouter.newBuilder().withMaxAmount(12.5).build().start(app);
            WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            withdrawal.binding.amountInput.setText("2.3");
            // Inserting "1.5" in front of "2.3" would make "1.52.3" with two decimal points, so
            // the edit is refused and the text stays "2.3".
            withdrawal.binding.amountInput.getText().insert(0, "1.5");
            assertEquals("2.3", withdrawal.binding.amountInput.getText().toString());
            // Replacing the whole selection 0..3 with "4" is accepted, because the result holds
            // only one number.
            withdrawal.binding.amountInput.getText().replace(0, 3, "4");
            assertEquals("4", withdrawal.binding.amountInput.getText().toString());
        }
    }

    @Test
    public void theTopUpPageShowsTheCardAndUnbindsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = serve(app, "/accountInfo", "{\"bindCardFlag\":1,\"sbankName\":\"Bank A\",\"bankCardCodeSuffix\":\"6789\","
                + "\"bankCardCode\":\"C1\",\"dgAccountPlatAccount\":\"8800\",\"dgAccountPlatName\":\"Shop Pay\"}")) {
            TopUpActivity.launch(app);
            TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // The card line is built from sbankName and bankCardCodeSuffix.
            LocalGateway.await(() -> "Bank A(尾号6789)".contentEquals(topUp.binding.bankNameCode.getText()));
            assertEquals("Shop Pay", topUp.binding.topupAccountName.getText().toString());
            assertEquals(View.VISIBLE, topUp.binding.hasCardLayout.getVisibility());

            topUp.binding.bankUnbindBtn.performClick();
            // The confirm dialog is added as a fragment, so the looper must run before it can be
            // found by its "dialog" tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("dialog");
            confirm.getDialog().findViewById(R.id.confirm_finish).performClick();
            // After confirming, the unbind request goes out, and the no-card layout shows once its
            // answer arrives.
            LocalGateway.await(() -> topUp.binding.noCardLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, topUp.binding.hasCardLayout.getVisibility());
            // Unbinding sends the full card code from /accountInfo, "C1", not the four-digit
            // suffix.
            assertEquals("C1", request("/unbindCard").queryParameter("bankCardCode"));
        }
    }

    @Test
    public void aWithdrawalShowsItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = serve(app, "/withdrawDetail", "{\"decBankNo\":\"6222000011116789\",\"bankName\":\"Bank A\",\"amount\":\"5.00\","
                + "\"balance\":\"7.50\",\"applyStatus\":\"SUCC\"}")) {
            WithdrawalResultActivityRouter.newBuilder().withTradeNo("T1").build().start(app);
            WithdrawalResultActivity result = Robolectric.buildActivity(WithdrawalResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // The withdrawn amount 5.00 is shown negated, as "-5.00".
            LocalGateway.await(() -> "-5.00".contentEquals(result.binding.withdrawalSum.getText()));
            // The bank line shows the last four digits of decBankNo, 6789.
            assertEquals("Bank A(6789)", result.binding.withdrawalBankTv.getText().toString());
            // The applyStatus SUCC is shown as the text the test expects here.
            assertEquals("交易完成", result.binding.issue.getText().toString());
            assertEquals("T1", request("/withdrawDetail").queryParameter("tradeNo"));
        }
    }
}
