/*
 * Phone-number login screen. Its two buttons share one onClick that first checks the phone number.
 * The code button asks AkcLoginTransaction for an SMS code and starts a 60-second resend
 * countdown. The login button sends the phone and code through the same transaction, whose success
 * callback opens the home screen and closes this one. Activity results and a kill message event
 * are also forwarded or handled here, and the timer is cancelled on destroy.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.login.AkcLoginTransaction;
import com.prirofen.akapp.router.HomeRouter;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.utils.ToastUtils;

/**
 * Login by phone and SMS code, opened from the login screen (WXEntryActivity).
 */
public class LoginActivity extends BaseActivity {

    /**
     * Intent key for a phone number that initView puts into the phone field.
     */
    public static final String EXTRA_PHONE = "phone";

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeBtn;

    /**
     * The callback acts only on success, and finishes this screen after routing home. On failure
     * the screen stays as it is.
     */
    private final AkcLoginTransaction transaction = new AkcLoginTransaction(0, success -> {
        if (success) {
            HomeRouter.home(this);
            finish();
        }
    });

    /**
     * Runs for 60 s and ticks every 1 s, relabelling the code button as it counts down.
     */
    private final CountDownTimer countDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down. With 45,300 ms remaining the button reads "45秒".
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only when the countdown ends, which allows a new request.
            getCodeBtn.setText("重新发送");
            getCodeBtn.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.verification_code_edit);
        getCodeBtn = findViewById(R.id.get_verification_code_btn);
        // The activity itself is the click listener for both buttons.
        getCodeBtn.setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (phone != null) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        // Spaces are removed before the length check, so a number typed in spaced groups of 3, 4
        // and 4 digits passes with 11 characters. The check applies to both buttons.
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (phone.length() != 11) {
            ToastUtils.getInstance().showShort("请输入有效的手机号", ToastUtils.IMG_ALERT);
            return;
        }
        if (v.getId() == R.id.get_verification_code_btn) {
            transaction.requestAuthCode(this, phone, null, null, () -> {
                // The button stays off until the countdown ends.
                getCodeBtn.setEnabled(false);
                countDown.start();
                codeEdit.requestFocus();
            });
        } else if (v.getId() == R.id.login_btn) {
            String code = codeEdit.getText().toString().trim();
            // Surrounding whitespace is trimmed first, so a code of only spaces counts as empty.
            if (code.isEmpty()) {
                ToastUtils.getInstance().showShort("请输入验证码", ToastUtils.IMG_ALERT);
                return;
            }
            // Passes the trace id the transaction holds from its earlier code request.
            transaction.loginByMobile(this, phone, code, transaction.getRcsTraceId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the transaction can handle results of activities it started.
        transaction.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // Any screen that receives this event closes itself.
        if ("MESSAGE_EVENT_KILL_ACTIVITY".equals(event.messageId)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no later tick writes to the button after the screen is destroyed.
        countDown.cancel();
        super.onDestroy();
    }
}
