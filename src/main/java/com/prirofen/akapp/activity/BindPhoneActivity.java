package com.prirofen.akapp.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.login.WXLoginTransaction;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.widget.ContentWithSpaceEditText;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

/**
 * After a WeChat sign-in that has no phone yet: the user's mobile and an SMS code bind the phone
 * to the WeChat account (subuserid and token from the sign-in) and finish the login.
 */
@Route
@Page(name = "绑定手机号")
public class BindPhoneActivity extends BaseActivity {
    TextView tvTitle;
    Toolbar mToolBar;
    ContentWithSpaceEditText phoneEdit;
    EditText authcodeEdit;
    TextView get_verification_code_btn;
    TextView btn_phone_login;

    @Extra
    String subuserid;
    @Extra
    String token;
    @Extra
    String rcsTraceId;

    /** A login finished by the binding opens home. */
    private final WXLoginTransaction transaction = new WXLoginTransaction(success -> {
        if (success) {
            HomeRouter.home(this);
            finish();
        }
    });
    private CountDownTimer countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        Rudolph.bind(this);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(R.string.bind_phone_title);
        get_verification_code_btn.setOnClickListener(v -> requestCode());
    }

    private String phone() {
        return phoneEdit.getText().toString().replace(" ", "");
    }

    private void requestCode() {
        if (!StringUtils.isMobile(phone())) {
            ToastUtils.getInstance().showShort(R.string.input_right_mobile);
            return;
        }
        transaction.requestAuthCode(this, phone(), rcsTraceId, null, () -> {
            // One code a minute: the button counts down before it asks again.
            get_verification_code_btn.setEnabled(false);
            if (countDown != null) {
                countDown.cancel();
            }
            countDown = new CountDownTimer(60_000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    get_verification_code_btn.setText(getString(R.string.bind_phone_resend_in, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    get_verification_code_btn.setEnabled(true);
                    get_verification_code_btn.setText(R.string.bind_phone_get_code);
                }
            }.start();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_phone_login) {
            return;
        }
        String code = authcodeEdit.getText().toString().trim();
        if (!StringUtils.isMobile(phone())) {
            ToastUtils.getInstance().showShort(R.string.input_right_mobile);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(R.string.bind_phone_input_code);
        } else {
            transaction.bindPhoneNum(this, phone(), code, subuserid, token, rcsTraceId, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
