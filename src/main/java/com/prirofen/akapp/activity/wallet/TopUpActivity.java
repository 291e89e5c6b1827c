/*
 * Shows the top-up screen: each time it resumes it records a page view and fetches account info
 * through FundModel, then switches between a bound-card layout and a no-card layout and fills in
 * the platform account number and name. Clicks on the back button, the top-up button, the two copy
 * buttons, the bind-card button and the unbind button all go through onClick, which records most
 * of them as button events first. Unbinding asks for confirmation, calls WalletManager with the
 * card code held in account, and on success switches the views to the no-card state without
 * fetching again. The account field is shared by loadAccount, unbindBankCard and the top-up click,
 * and is null until a fetch returns.
 */
package com.prirofen.akapp.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.CommitDialogFragment;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.AccountEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.databinding.ActivityTopupBinding;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.prirofen.akapp.widget.dialog.DialogFragmentInterface;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.RxBindingBaseActivity;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
@Page(code = "", name = "充值", desc = "")
public class TopUpActivity extends RxBindingBaseActivity implements View.OnClickListener {

    /**
     * Assigned in initBinding; every callback and click handler reaches the views through it, so
     * they all rely on initBinding having run.
     */
    ActivityTopupBinding binding;
    /**
     * Replaced on each successful fetch, which runs on every resume; a failed fetch keeps the
     * previous value.
     */
    AccountEntity account;
    /**
     * Kept in a field so the asynchronous unbind callbacks can dismiss the dialog shown before the
     * request; each unbind attempt creates a new one.
     */
    private ProgressDialog progressDialog;

    /**
     * A bindCardFlag of 0 hides hasCardLayout, shows noCardLayout and disables gotoTopupBtn. Any other value
     * does the reverse and fills bankNameCode with the card name and suffix. A null entity leaves all
     * views as they were.
     */
    private void loadAccount() {
        // The indicator is dismissed in both onFailed and onSuccess, so either outcome reported to
        // the observer clears it.
        showLoading();
        FundModel.Companion.get().getAccountInfo()
                .subscribe(new AKCNetObserver<AccountEntity>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(@Nullable AccountEntity accountEntity) {
                        dismissLoading();
                        // Stored before the null check, so a null response clears any earlier
                        // account; after that, unbind shows its failure toast and the top-up click
                        // opens nothing.
                        account = accountEntity;
                        if (accountEntity != null) {
                            if (accountEntity.getBindCardFlag() == 0) {
                                binding.hasCardLayout.setVisibility(View.GONE);
                                binding.noCardLayout.setVisibility(View.VISIBLE);
                                binding.gotoTopupBtn.setEnabled(false);
                            } else {
                                binding.hasCardLayout.setVisibility(View.VISIBLE);
                                binding.noCardLayout.setVisibility(View.GONE);
                                binding.gotoTopupBtn.setEnabled(true);
                                // Example: a bank name X with suffix 1234 is shown as X(尾号1234).
                                binding.bankNameCode.setText(account.getSbankName() + "(尾号" + account.getBankCardCodeSuffix() + ")");
                            }
                            // These two fields are filled in both branches, so the account number
                            // and name appear even when no card is bound.
                            binding.topupAccount.setText(account.getDgAccountPlatAccount());
                            binding.topupAccountName.setText(account.getDgAccountPlatName());
                        }
                    }
                });
    }

    public static void launch(Context context) {
        // Starts the screen through the generated router builder with no extras, which matches a
        // binder that reads nothing.
        TopUpActivityRouter.newBuilder().build().start(context);
    }

    /**
     * Needs a loaded account with a non-empty card code; otherwise it only shows the failure toast
     * and sends no request. On success it changes the views locally instead of fetching again, so
     * account still holds the old card until the next resume.
     */
    private void unbindBankCard() {
        if (account == null || StringUtils.isEmpty(account.getBankCardCode())) {
            ToastUtils.getInstance().showShort("解绑失败", ToastUtils.IMG_ERROR);
            return;
        }
        // Created before the request so both callbacks can dismiss it.
        progressDialog = ProgressDialog.newInstance("正在解绑中…");
        progressDialog.show(getSupportFragmentManager(), "");

        WalletManager.unbindBankCard(this, account.getBankCardCode(), new JsonDataCallback() {
            @Override
            public void onApiFailed(String message, int code) {
                progressDialog.dismiss();
                ToastUtils.getInstance().showShort("解绑失败", ToastUtils.IMG_ERROR);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                progressDialog.dismiss();
                // Same three view changes as the bindCardFlag 0 branch in loadAccount;
                // bankNameCode keeps its old text but is hidden with hasCardLayout.
                binding.hasCardLayout.setVisibility(View.GONE);
                binding.noCardLayout.setVisibility(View.VISIBLE);
                binding.gotoTopupBtn.setEnabled(false);
                ToastUtils.getInstance().showShort("解绑成功", ToastUtils.IMG_RIGHT);
            }
        });
    }

    /**
     * Nothing is read from the launching intent, since launch passes no extras.
     */
    @Override
    public void parseIntent(@NotNull Intent intent) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageData data = new PageData(this);
        data.setPageName("充值");
        Mark.get().pageView(this, data);
        // Fetching here rather than in onCreate refreshes the card state when the user comes back
        // from the bind-card screen opened by goto_bindCard.
        loadAccount();
    }

    @Override
    public void initBinding(int layoutId) {
        // Every click listener is this activity, so a new clickable view needs both a listener
        // here and a matching case in onClick.
        this.binding = (ActivityTopupBinding) bindContentView(layoutId);

        binding.layoutTop.title.setText("充值");
        binding.layoutTop.back.setOnClickListener(this);
        binding.gotoTopupBtn.setOnClickListener(this);
        binding.copyName.setOnClickListener(this);
        binding.copyCode.setOnClickListener(this);
        binding.gotoBindCard.setOnClickListener(this);
        binding.bankUnbindBtn.setOnClickListener(this);
    }

    @Override
    public void doAfterView() {

    }

    @Override
    public void onClick(View view) {
        // Ids with no case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goto_topup_btn: {
                // The event is recorded before the account check, so it is tracked even when no
                // market search opens.
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("点击充值");
                mark.track(this, event);
                if (account != null) {
                    // Open the app market to search for the bank's app
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=" + account.getSbankName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the market: scheme; this catch turns that into an alert toast.
                        ToastUtils.getInstance().showShort("您的手机没有安装Android应用市场", ToastUtils.IMG_ALERT);
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.goto_bindCard:
                // Opens the bind-card screen; the new card state appears once this screen resumes
                // and fetches again.
                TieCardActivityRouter.builder().build().start(this);
                break;
            case R.id.bank_unbind_btn: {
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("解绑银行卡");
                mark.track(this, event);
                // The unbind request starts only from the positive button; the negative button
                // just closes the dialog.
                ConfirmDialog dialog = ConfirmDialog.getInstance("确认解绑？", "解绑后，需要重新绑卡才能充值或提现");
                dialog.setPositiveButton("解绑", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment fragment, int which) {
                        // unbindBankCard shows its own progress dialog before this confirm dialog
                        // is dismissed.
                        unbindBankCard();
                        fragment.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogFragmentInterface.OnClickListener() {
                    @Override
                    public void onClick(CommitDialogFragment fragment, int which) {
                        fragment.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
            }
            case R.id.copy_name: {
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("复制户名");
                mark.track(this, event);
                // Copies whatever text the view shows now: the name set by the last successful
                // fetch, or the view's initial text if no fetch has filled it.
                ClipboardUtils.get().setPrimaryClip(binding.topupAccountName.getText());
                ToastUtils.getInstance().showShort("复制户名成功", ToastUtils.IMG_RIGHT);
                break;
            }
            case R.id.copy_code: {
                IMark mark = Mark.get();
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("复制账号");
                mark.track(this, event);
                // Copies the account number that loadAccount put into topupAccount.
                ClipboardUtils.get().setPrimaryClip(binding.topupAccount.getText());
                ToastUtils.getInstance().showShort("复制户名成功", ToastUtils.IMG_RIGHT);
                break;
            }
            default:
                break;
        }
    }

}
