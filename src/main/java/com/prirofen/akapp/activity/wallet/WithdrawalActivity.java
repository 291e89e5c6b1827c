/*
 * Lets the user enter an amount to withdraw to a bound bank card. The route binder fills maxAmount
 * from the launch extra, and doAfterView uses it for the hint and the limit check while fetching
 * the bound cards to show the first card's bank name, last four digits and logo. A text watcher
 * keeps the entry at or below maxAmount and enables the submit button only for a positive amount.
 * submitWithdrawal sends the entered text to WalletManager and finishes the screen on success.
 */
package com.prirofen.akapp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BindCardEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.databinding.ActivityWithdrawalBinding;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.android.library.kit.util.money.CashierInputFilter;
import com.github.galnobex.basic.base.RxBindingBaseActivity;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
@Page(code = "", name = "提现", desc = "")
public class WithdrawalActivity extends RxBindingBaseActivity implements View.OnClickListener {

    ActivityWithdrawalBinding binding;
    /**
     * Filled by WithdrawalActivityBinder from the maxNum extra; without that extra it stays 0, and
     * then any positive entry is replaced by formatMoney(0).
     */
    @Extra
    double maxAmount = 0;
    /**
     * Last result of the bound-card fetch; only the first entry of its list is shown.
     */
    BindCardEntity bindCard;

    /**
     * Reads only the first card in the list; a null result or an empty or missing list leaves the
     * label and icon unchanged. A failure goes only to the base callback.
     */
    private void loadBindCard() {
        WalletManager.getBindCards(this, new JsonDataCallback() {
            @Override
            public void onApiFailed(String error, int code) {
                super.onApiFailed(error, code);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                bindCard = data.toJavaObject(BindCardEntity.class);
                if (null != bindCard && bindCard.getDatalist() != null && bindCard.getDatalist().size() > 0) {
                    // Show only the last four digits of the card number
                    String cardNum = "";
                    // A code of four characters or fewer gets no suffix. Example: 1234567890 is
                    // shown as (7890).
                    if (bindCard.getDatalist().get(0).getBankCardCode().length() > 4) {
                        cardNum = "(" + bindCard.getDatalist().get(0).getBankCardCode().substring(bindCard.getDatalist().get(0).getBankCardCode().length() - 4) + ")";
                    }
                    binding.amountLabel.setText(bindCard.getDatalist().get(0).getBankName() + cardNum);
                    MXImageLoader.with(getContext())
                            .load(bindCard.getDatalist().get(0).getBankLogo())
                            .centerCrop()
                            .into(binding.headerIcon);
                }
            }
        });
    }

    private void submitWithdrawal() {

        showLoading();
        // Sends the raw field text, not a parsed number; the text watcher is what keeps it within
        // maxAmount.
        WalletManager.applyWithdrawal(this,binding.amountInput.getText().toString(), new JsonDataCallback() {
            @Override
            public void onApiFailed(String error, int code) {
                dismissLoading();
                super.onApiFailed(error, code);

            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                dismissLoading();
                // On success the screen finishes; this method opens no result screen.
                finish();
            }
        });
    }

    @Override
    public void parseIntent(@NotNull Intent intent) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Copies launch extras into the @Extra field through the generated binder.
        Rudolph.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageData data = new PageData(this);
        data.setPageName("提现");
        Mark.get().pageView(this, data);
    }

    @Override
    public void initBinding(int layoutId) {
        this.binding = (ActivityWithdrawalBinding) bindContentView(layoutId);
        binding.layoutTop.title.setText("提现申请");
        binding.layoutTop.back.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
    }

    @Override
    public void doAfterView() {
        binding.submitButton.setOnClickListener(this);

        loadBindCard();

        // The watcher below handles a lone dot, zero and values above maxAmount, whatever the
        // filter lets through.
        binding.amountInput.setFilters(new InputFilter[]{new CashierInputFilter()});
        binding.amountInput.setHint("可提现金额" + BalanceActivity.formatMoney(maxAmount) + "元");
        binding.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The size is reset before each change; onTextChanged then picks 16 for empty text
                // and 36 for any entry, so the hint shows small and an amount shows large.
                binding.amountInput.setTextSize(16);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.amountInput.setTextSize(16);
                } else {
                    binding.amountInput.setTextSize(36);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with maxAmount 100: 50 enables submit, 0 disables it, 150 is replaced by
                // formatMoney(100) and leaves submit enabled, and a lone dot is cleared.
                if (!s.toString().equals("")) {
                    if (!s.toString().equals(".")) {
                        if (Double.valueOf(s.toString()) <= maxAmount) {
                            // submitButton is enabled only for 0 < value <= maxAmount. An entry of
                            // "0" or "0.00" keeps it disabled.
                            if (Double.valueOf(s.toString()) > 0) {
                                binding.submitButton.setEnabled(true);
                            } else {
                                binding.submitButton.setEnabled(false);
                            }
                        } else {
                            // Clamp the input to the available amount
                            binding.submitButton.setEnabled(true);
                            // setText runs this watcher again on the new text; setSelection then
                            // puts the cursor after it.
                            binding.amountInput.setText(BalanceActivity.formatMoney(maxAmount));
                            binding.amountInput.setSelection(binding.amountInput.length());
                        }
                    } else {
                        // Clearing re-enters the watcher with empty text, which disables
                        // binding.submitButton.
                        binding.amountInput.setText("");
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.withdrawal_all:
                // Fills in the full available amount, which then goes through the text watcher
                // like typed text.
                binding.amountInput.setText(BalanceActivity.formatMoney(maxAmount));
                binding.amountInput.setSelection(binding.amountInput.length());
                break;
            case R.id.goto_topup_btn:
                submitWithdrawal();
                break;
            default:
                break;

        }
    }
}
