/*
 * Collects the details needed to bind a bank card and starts SMS verification. On setup it loads
 * the user's real name and ID number into two read-only fields. It rechecks the form on every
 * phone or card-number edit, agreement toggle and bank pick, and enables the next button only when
 * everything is valid. The bank is picked in SelectBankActivity under request 2000. Next requests
 * a code and opens TieCardCodeActivity under request 2001, and that screen's OK result closes this
 * one too.
 */
package com.prirofen.akapp.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BankEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.databinding.ActivityTiecardBinding;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.TitleClearEditView;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.RxBindingBaseActivity;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route("/bindBankCard")
@Page(name = "绑定银行卡")
public class TieCardActivity extends RxBindingBaseActivity implements View.OnClickListener, TitleClearEditView.TextChangedListener {
    ActivityTiecardBinding binding;
    @Override
    public void parseIntent(@NotNull Intent intent) {

    }
    /**
     * Bank picked in SelectBankActivity. It stays null until a pick returns, and next stays
     * disabled while it is null.
     */
    BankEntity bindBankEntity;
    /**
     * Toggled by the agreement image and must be true before next is enabled.
     */
    boolean isAgree = false;
    /**
     * phoneStr and bankIdStr are refreshed by checkInfoCompletion and reused by getVerifyCode.
     * They therefore hold the text as of the last check.
     */
    String phoneStr = "";
    String bankIdStr = "";
    String userName = "";
    String userIdentity = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiecard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from the bank list or the code screen counts as
        // another page view.
        PageData pageData = new PageData(this);
        pageData.setPageName("绑定银行卡");
        Mark.get().pageView(this,pageData);
    }

    @Override
    public void doAfterView() {

    }

    @Override
    public void initBinding(int layoutId) {
        binding = (ActivityTiecardBinding) bindContentView(layoutId);
        binding.titleLayout.title.setText("绑卡");
        binding.titleLayout.back.setOnClickListener(this);
        binding.nextBtn.setOnClickListener(this);
        // The name and ID fields are display-only, and getUserIdentity fills them from the server.
        binding.nameView.getContent_ed().setEnabled(false);
        binding.idcardView.getContent_ed().setEnabled(false);
        binding.bankNoView.setTextChangedListener(this);
        binding.phoneView.setTextChangedListener(this);
        // Caps the phone at 11 characters and the card number at 19.
        binding.phoneView.getContent_ed().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        binding.bankNoView.getContent_ed().setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        binding.tieBankNameTv.setOnClickListener(this);
        binding.selectView.setOnClickListener(this);
        binding.gotoProtocol.setOnClickListener(this);
        // Runs after all bindings are set, so the fields it writes into exist.
        getUserIdentity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_view:
                if (isAgree) {
                    isAgree = false;
                    binding.selectView.setImageResource(R.drawable.bank_unselect);
                } else {
                    isAgree = true;
                    binding.selectView.setImageResource(R.drawable.bank_select);
                }
                checkInfoCompletion();
                break;
            case R.id.goto_protocol:
                RouterUtilKt.startWeb(getContext(),"https://h5.vendor.example/p/p9ogbL-SW.html");
                break;
            case R.id.next_btn:
                getVerifyCode();
                break;
            case R.id.tie_bank_name_tv:
                // Passes the current pick so that bank starts highlighted in the list.
                SelectBankActivityRouter.builder().data(bindBankEntity).build().startForResult(this, 2000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            // Backing out of the bank list gives no OK result, so the previous bank is kept.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("data")) {
                BankEntity bank = (BankEntity) data.getSerializableExtra("data");
                if (bank != null) {
                    bindBankEntity = bank;
                    MXImageLoader.get().with(getContext()).load(bindBankEntity.getImageUrl()).centerCrop().into(binding.tieBankLogoIv);
                    binding.tieBankNameTv.setText(bindBankEntity.getBankName());
                }
                // Rechecks the form after every OK result, keeping the next button in step with
                // the chosen bank.
                checkInfoCompletion();

            }
        } else if (requestCode == 2001)   {
            if (resultCode == Activity.RESULT_OK) {
                // The code screen returns OK only after a successful bind, so both screens close
                // together.
                finish();
            }
        }
    }

    @Override
    public void textChange() {
        checkInfoCompletion();
    }

    /**
     * 检查输入项是否完整
     */
    private void checkInfoCompletion() {
        phoneStr = binding.phoneView.getContent();
        bankIdStr = binding.bankNoView.getContent();

        // Any single failed condition disables next. For example, a valid phone with an empty card
        // number leaves it off.
        if (!StringUtils.isMobile(phoneStr) || bankIdStr.equals("") || !isAgree || bindBankEntity == null) {
            binding.nextBtn.setEnabled(false);
            return;
        }
        binding.nextBtn.setEnabled(true);

    }

    //获取验证码
    private void getVerifyCode() {
        showLoading();
        if (bindBankEntity != null) {
            // Sends the bank's name and code with the cached card number and phone. Only on
            // success does it open the code screen, passing the same values so that screen can
            // resend.
            WalletManager.requestBindCard(this, bindBankEntity.getBankName(), bindBankEntity.getSbankCode(), bankIdStr, phoneStr, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                    super.onApiSuccess(data, call, response);
                    dismissLoading();
                    ToastUtils.getInstance().showShort("验证码发送成功，请注意查收");
                    TieCardCodeActivityRouter.builder().bankEntity(bindBankEntity).bankIdStr(bankIdStr).phoneStr(phoneStr).build().startForResult(TieCardActivity.this, 2001);

                }

                @Override
                public void onApiFailed(String msg, int errCode) {
                    super.onApiFailed(msg, errCode);
                    dismissLoading();
                }
            });
        }
    }

    //获取用户身份信息
    private void getUserIdentity(){
        showLoading();
        WalletManager.getUserIdentity(this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                dismissLoading();
                // Reads the realName and idCard fields of the response.
                userName = data.getString("realName");
                userIdentity = data.getString("idCard");
                binding.nameView.getContent_ed().setText(userName);
                binding.idcardView.getContent_ed().setText(userIdentity);
            }

            @Override
            public void onApiFailed(String msg, int errCode) {
                super.onApiFailed(msg, errCode);
                dismissLoading();
            }
        });
    }
}
