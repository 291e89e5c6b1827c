/*
 * Second step of binding a bank card: it shows where the SMS code went, lets the user resend it,
 * and submits the entered code. The bank, phone and card number arrive as extras from
 * TieCardActivity through the generated binder. A two-minute countdown keeps the resend button
 * disabled. It starts when the view is ready and restarts after each successful resend. A
 * successful verification sets RESULT_OK and finishes, and the previous screen then closes as
 * well.
 */
package com.prirofen.akapp.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BankEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.databinding.ActivityTiecardcodeBinding;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.RxBindingBaseActivity;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
public class TieCardCodeActivity extends RxBindingBaseActivity implements View.OnClickListener {
    ActivityTiecardcodeBinding binding;

    @Extra
    BankEntity bankEntity;

    /**
     * phoneStr and bankIdStr keep these defaults only when their key is absent. A key present with
     * a null value overwrites them with null.
     */
    @Extra
    String  phoneStr = "";

    @Extra
    String bankIdStr = "";



    @Override
    public void parseIntent(@NotNull Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Rudolph.bind(this);
        setContentView(R.layout.activity_tiecardcode);
    }

    /**
     * Runs 120000 ms in total with 1000 ms ticks, and each tick shows whole seconds left; for
     * example, 119500 ms remaining reads "119s后重新发送". Because it is a single field, a resend
     * restarts the same countdown.
     */
    CountDownTimer cdt = new CountDownTimer(120000, 1000) {
        //参数依次为总时长,和计时的时间间隔
        @Override
        public void onTick(long l) { //计时过程显示
            binding.sendCodeBtn.setTextColor(getResources().getColor(R.color.color_cccccc));
            binding.sendCodeBtn.setText(l / 1000 + "s后重新发送");
            binding.sendCodeBtn.setEnabled(false);
        }

        @Override
        public void onFinish() { //计时完毕时触发
            binding.sendCodeBtn.setText("重新发送");
            binding.sendCodeBtn.setEnabled(true);
            binding.sendCodeBtn.setTextColor(getResources().getColor(R.color.color_ff3037));
        }
    };

    @Override
    public void doAfterView() {
        binding.top.title.setText("绑卡");
        binding.top.back.setOnClickListener(this);
        // An 11-character phone is masked to its first three and last four characters, so
        // 12345678901 becomes 123****8901. Any other value is shown as it is.
        if(phoneStr != null && phoneStr.length() == 11) {
            binding.messageHintTxt.setText("验证码已发送至" + phoneStr.substring(0,3)+"****"+phoneStr.substring(7,11)  + "请输入验证码完成绑卡") ;
        } else {
            binding.messageHintTxt.setText("验证码已发送至" + phoneStr + "请输入验证码完成绑卡") ;
        }

        binding.sendCodeBtn.setOnClickListener(this);
        binding.commitBtn.setOnClickListener(this);
        // The first countdown starts here because TieCardActivity already sent a code before
        // opening this screen.
        cdt.start();
        binding.verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled for any non-empty code; the code's length is not checked.
                if (editable.length() > 0) {
                    binding.commitBtn.setEnabled(true);
                } else {
                    binding.commitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initBinding(int layoutId) {
        binding = (ActivityTiecardcodeBinding) bindContentView(layoutId);
    }
    //获取验证码
    private void getVerifyCode() {
        // Without a bank entity, resend does nothing.
        if (bankEntity != null) {
            showLoading();
            WalletManager.requestBindCard(this, bankEntity.getBankName(), bankEntity.getSbankCode(), bankIdStr, phoneStr, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                    super.onApiSuccess(data, call, response);
                    dismissLoading();
                    // Restarting resets the countdown to the full two minutes.
                    cdt.start();
                    ToastUtils.getInstance().showShort("验证码发送成功，请注意查收");
                }

                @Override
                public void onApiFailed(String msg, int errCode) {
                    super.onApiFailed(msg, errCode);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_code_btn:
                getVerifyCode();
                break;
            case R.id.commit_btn:
                verifyCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no later tick writes to the binding of a destroyed screen.
        cdt.cancel();
        super.onDestroy();
    }

    private void verifyCode(){
        showLoading();
        // Sends only the card number and the typed code.
        WalletManager.verifyMessageCode(this, bankIdStr, binding.verificationCodeEdit.getText().toString(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                dismissLoading();
                ToastUtils.getInstance().showShort("绑定银行卡成功", ToastUtils.IMG_RIGHT);
                // RESULT_OK reaches TieCardActivity under request 2001, which then finishes as
                // well.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onApiFailed(String msg, int errCode) {
                super.onApiFailed(msg, errCode);
                dismissLoading();
            }
        });
    }
}
