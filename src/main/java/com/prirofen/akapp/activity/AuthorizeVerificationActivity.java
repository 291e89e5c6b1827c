package com.prirofen.akapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.manager.AuthorizeManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class AuthorizeVerificationActivity extends BaseActivity {
    ImageView back;
    TextView title;
    TextView tv_phone_number;
    EditText et_verification;
    TextView tv_verification;
    TextView tv_submit;

    /**
     * Runs 60000 ms in 1000 ms steps, which is about 60 ticks. It starts in initData and is
     * cancelled in onDestroy.
     */
    CountDownTimer countDownTimer = new AuthorizeVerificationCountDownTimer(this, 60000L, 1000L);

    public AuthorizeVerificationActivity() {
        super();
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    // Accessor used by the callback classes
    static void jumpToApp(AuthorizeVerificationActivity activity, String code) {
        Exist.started();
        activity.jumpToApp(code);
    }

    @Override
    public void initView() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        useBaseStyle = false;
        title.setText(R.string.authorize_verification_title);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.color_333333));
        tv_phone_number.setTypeface(TextStyleUtils.DINAlternateBold(this));
        // Numbers that are missing or shorter than 11 characters show as blank, which also keeps
        // the substring calls below in range.
        if (App.getAppConfig().getUserInfo() == null || App.getAppConfig().getUserInfo().getShoujihao() == null
                || App.getAppConfig().getUserInfo().getShoujihao().length() < 11) {
            tv_phone_number.setText("");
        } else {
            // Keeps characters 0-2 and 7-10: 12345678901 becomes 123****8901. Characters beyond
            // the eleventh are dropped.
            String phone = App.getAppConfig().getUserInfo().getShoujihao().substring(0, 3) + "****"
                    + App.getAppConfig().getUserInfo().getShoujihao().substring(7, 11);
            tv_phone_number.setText(phone);
        }
        // Only dimmed; the click listener is still set, so a tap submits whatever is typed.
        tv_submit.setAlpha(0.5f);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_authorize_verification;
    }

    @Override
    public void initData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The countdown starts when the screen opens.
        countDownTimer.start();
        et_verification.addTextChangedListener(new AuthorizeVerificationCodeWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (v.getId()) {

            // Only closes this screen; no code is sent to the calling app.
            case R.id.back:
                finish();
                break;
            case R.id.tv_verification:
                requestVerificationCode();
                break;
            case R.id.tv_submit:
                submitVerificationCode();
                break;
            default:
                break;
        }
    }

    private void requestVerificationCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        showProgress("");
        // Uses a resend callback, separate from the one AuthorizeActivity uses for the first send.
        AuthorizeManager.sendVerificationCode(this, new AuthorizeVerificationResendCallback(this));
    }

    private void submitVerificationCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        showProgress("");
        // Sends the raw field text with no length or empty check here.
        AuthorizeManager.checkVerificationCode(this, et_verification.getText().toString(), new AuthorizeVerificationCheckCallback(this));
    }

    private void jumpToApp(String code) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String uriStr = "ssak://authcode?code=" + (code == null ? "" : code);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        // The target package comes from AuthorizeActivity's static field, since this screen does
        // not read the link itself.
        String targetPackage = AuthorizeActivity.getTargetPackage();
        if (!TextUtils.isEmpty(targetPackage)) {
            intent.setPackage(targetPackage);
        }
        startActivity(intent);
        // The event makes AuthorizeActivity finish too, so neither screen stays open after the
        // code is returned.
        EventBus.getDefault().post(new AppConfig.MessageEvent("AUTHORIZEACTIVITY_FINISH"));
        finish();
    }


    @Override
    protected void onResume() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onResume();
        AppConfig.isAuthorizeVerificationActivity = true;
    }

    @Override
    protected void onPause() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onPause();
        AppConfig.isAuthorizeVerificationActivity = false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from reaching this activity's views after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
