/*
 * Verifies the logged-in user with a code before acting on a logout reason passed in the intent.
 * It shows the user's name, number and phone from the app config, lets the user request a code,
 * and submits that code with the reason's id. Requests go through SafetyDetectionPresenter, which
 * calls back through the SafetyDetectionView methods to hide progress, start the resend countdown
 * or show the final notice. Confirming that notice signs the user out and opens WXEntryActivity.
 */
package com.prirofen.akapp.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.SafetyDetectionPresenter;
import com.prirofen.akapp.activity.presenter.impl.SafetyDetectionPresenterImpl;
import com.prirofen.akapp.activity.view.SafetyDetectionView;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.igexin.sdk.PushManager;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.MXConfirmDialog;
import com.bridalix.arch.utils.ToastUtils;

public class SafetyDetectionActivity extends BaseActivity implements SafetyDetectionView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_number)
    TextView tv_user_number;
    @BindView(R.id.tv_user_tel)
    TextView tv_user_tel;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;

    private CountDownTimer timer;
    /**
     * The countdown runs for 60000 ms and ticks every 1000 ms, so the get-code button counts down
     * in whole seconds for about a minute before it is re-enabled.
     */
    private int timeLength = 60000;
    private int companyTime = 1000;
    private SafetyDetectionPresenter presenter;
    private LogoutReason logoutReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_detection;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText("安全监测");
    }

    @Override
    public void initData() {
        presenter = new SafetyDetectionPresenterImpl(this);
        // The reason arrives as a serializable extra under the key data. Its id is sent with the
        // code when the user taps next.
        logoutReason = (LogoutReason) getIntent().getSerializableExtra("data");
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        if (userInfo != null) {
            tv_user_name.setText(userInfo.getName());
            tv_user_number.setText(userInfo.getYonghubianhao());
            tv_user_tel.setText(userInfo.getShoujihao());
        }
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code: {
                presenter.sendCode(this);  // 发送验证码
            }
            break;
            case R.id.btn_next: {
                // The typed code is trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast before any request is made.
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().showShort("请输入验证码", ToastUtils.IMG_ALERT);
                    return;
                }
                String userId = App.getAppConfig().getUserId();
                presenter.verification(this, userId, code, String.valueOf(logoutReason.getId()));
            }
            break;
        }
    }

    @Override
    public void dismissProgress() {
        cancelProgress();
    }

    @Override
    public void startTiming() {
        timing();
    }

    @Override
    public void safetyDetection() {
        String gotItText = getString(R.string.logout_got_it);
        String reasonText = getString(R.string.logout_reason_five);
        MXConfirmDialog confirmDialog = MXConfirmDialog.getInstance(getString(R.string.warm_prompt), reasonText);
        // When the user acknowledges, the push alias is unbound with the current user id before
        // the user cache is cleared. Then WXEntryActivity is started and
        // MXApp.finishOtherAllActivity is called with its class.
        confirmDialog.setPositiveButton(gotItText, (dialog, which) -> {
            dialog.dismiss();
            PushManager.getInstance().unBindAlias(getApplicationContext(), App.getAppConfig().getUserId(), true);
            AppManager.getAppManager().clearUserCacheInfo(this);
            this.startActivity(WXEntryActivity.createInternalIntent(this));
            MXApp.finishOtherAllActivity(WXEntryActivity.class);
        });
        confirmDialog.show(getSupportFragmentManager(), "MXConfirmDialog");
    }

    private void timing() {
        // The button is greyed out and disabled so no new code can be requested while the
        // countdown runs.
        tv_code.setBackgroundResource(R.drawable.shape_gray_bg);
        tv_code.setTextColor(getResources().getColor(R.color.color_999999));
        tv_code.setEnabled(false);
        timer = new CountDownTimer(timeLength, companyTime) {
            /**
             * 回调函数，每隔countDownInterval回调一次
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder; for example, 45800 ms left shows 45.
                tv_code.setText(millisUntilFinished / 1000 + "");//实时显示倒计时
            }

            /**
             * 倒计时完成时被调用
             * */
            @Override
            public void onFinish() {
                tv_code.setEnabled(true);
                tv_code.setBackgroundResource(R.drawable.shape_red_frame);
                tv_code.setText(R.string.get_verf_code);
                tv_code.setTextColor(getResources().getColor(R.color.color_ff3037));
            }

        };

        timer.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
