/*
 * Shows the details of one withdrawal, looked up by tradeNo. tradeNo is set by parseIntent from
 * the intent and by the route binder in onCreate, both under the key tradeNo. doAfterView passes
 * it to loadDetail, which on success fills in the bank, amount, balance and submit time and picks
 * the status icon and label.
 */
package com.prirofen.akapp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.WithdrawDetailEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.databinding.ActivityWithdrawalResultBinding;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.RxBindingBaseActivity;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

@Route
public class WithdrawalResultActivity extends RxBindingBaseActivity implements View.OnClickListener {

    ActivityWithdrawalResultBinding binding;
    /**
     * Set from the last successful load; read only inside that callback.
     */
    WithdrawDetailEntity detail;
    /**
     * Filled from the tradeNo extra by WithdrawalResultActivityBinder, and also by parseIntent.
     */
    @Extra
    String tradeNo;

    /**
     * Shows loading until either callback runs. A null detail leaves every view as the layout set
     * it.
     */
    private void loadDetail(String tradeNo){
        showLoading();
        WalletManager.getWithdrawDetail(this, tradeNo, new JsonDataCallback() {
            @Override
            public void onApiFailed(String error, int code) {
                super.onApiFailed(error, code);
                dismissLoading();
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                dismissLoading();
                detail = data.toJavaObject(WithdrawDetailEntity.class);
                if (detail != null) {
                    binding.resultTitle.setVisibility(View.VISIBLE);
                    binding.ivTime.setVisibility(View.VISIBLE);
                    binding.withdrawalResultLine.setVisibility(View.VISIBLE);
                    binding.withdrawalTv.setText("提现");
                    // Show only the last four digits of the card number
                    String bankStr = "";
                    // A null number, or one of four characters or fewer, shows the bank name with
                    // no suffix.
                    if(detail.getDecBankNo() != null && detail.getDecBankNo().length() > 4) {
                        bankStr = "(" + detail.getDecBankNo().substring(detail.getDecBankNo().length() - 4) + ")";
                    }
                    binding.withdrawalBankTv.setText(detail.getBankName() + bankStr);
                    // The amount is shown with a leading minus; for example an amount of 100.00
                    // shows as -100.00.
                    binding.withdrawalSum.setText("-" + detail.getAmount());
                    binding.withdrawalLastTv.setText(detail.getBalance());
                    binding.withdrawalResultTv.setVisibility(View.VISIBLE);
                    binding.commitTime.setText(detail.getCreateDate());
                    // Only FAIL, SUCC and DOING change the icon and label. Any other status keeps
                    // the layout defaults, and only DOING fills toAccountTime with the expected
                    // arrival date.
                    if ("FAIL".equals(detail.getApplyStatus())) {
                        binding.withdrawalResultTvIv.setBackgroundResource(R.mipmap.withdrawal_fail);
                        binding.issue.setText("交易失败");
                    } else if ("SUCC".equals(detail.getApplyStatus())) {
                        binding.withdrawalResultTvIv.setBackgroundResource(R.mipmap.withdrawal_commit);
                        binding.issue.setText("交易完成");
                    } else if ("DOING".equals(detail.getApplyStatus())) {
                        binding.withdrawalResultTvIv.setBackgroundResource(R.drawable.bg_withdrawal);
                        binding.issue.setText("预计到账时间");
                        binding.issue.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
                        binding.toAccountTime.setText(detail.getExpectArrivalDate());
                    }
                }
            }
        });
    }

    @Override
    public void parseIntent(@NotNull Intent intent) {
        // Uses the same key, tradeNo, that the router writes and the binder reads.
        tradeNo = intent.getStringExtra("tradeNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_result);
        // Runs WithdrawalResultActivityBinder, which sets tradeNo only when the bundle holds that
        // key.
        Rudolph.bind(this);
    }


    @Override
    public void initBinding(int layoutId) {
        binding = (ActivityWithdrawalResultBinding) bindContentView(layoutId);
    }

    @Override
    public void doAfterView() {
        binding.layoutTop.title.setText("交易详情");
        binding.layoutTop.back.setOnClickListener(this);

        // tradeNo is null if neither parseIntent nor the binder found the extra; it is passed on
        // as is.
        loadDetail(tradeNo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
