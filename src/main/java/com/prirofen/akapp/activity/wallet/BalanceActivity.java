/*
 * Wallet balance screen showing the account balance and a paged list of account entries that can
 * be filtered by trade type. Each resume reloads the balance through loadBalance and refreshes the
 * list with requestData, whose pages innerRequestData fetches for the current filterType. The
 * loaded account decides whether withdrawal is enabled and whether it leads to card binding or to
 * withdrawal. The filter popup is rebuilt on each open, writes filterType through selectFilter,
 * which refreshes the list, and takes its height from calcPopupHeight. The static
 * gotoEBankIfNeeded uses none of this state.
 */
package com.prirofen.akapp.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.AccountDetailEntity;
import com.prirofen.akapp.api.entity.AccountEntity;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.databinding.ActivityBalanceBinding;
import com.prirofen.akapp.utils.RealNameAuthenticationKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.viewmodel.BalanceItemViewModel;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserAccount;
import com.github.galnobex.basic.base.RxRecyclerBindingBaseActivity;
import com.github.galnobex.basic.delegate.IRVItemDelegate;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer;
import com.google.gson.JsonObject;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.NavigationBarUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Route path, and the page name used for page tracking; onCreate reports the page view under the
 * same name.
 */
@Route("/walletBalance")
@Page(name = "钱包余额")
public class BalanceActivity extends RxRecyclerBindingBaseActivity implements View.OnClickListener {

    /**
     * Set in initBinding; every view this screen touches is reached through it.
     */
    ActivityBalanceBinding binding;
    /**
     * Trade type codes sent as the entry filter; each popup entry maps to one of these, and an
     * empty filterType means all entries.
     */
    public static String payTradeType = "TRADE_TYPE_180";
    public static String refundTradeType = "TRADE_TYPE_181";
    public static String topupTradeType = "TRADE_TYPE_182";
    public static String withdrawalTradeType = "TRADE_TYPE_183";
    public static String freightTradeType = "TRADE_TYPE_185";
    /**
     * Current entry filter, empty for all or one of the codes above; only selectFilter changes it,
     * and innerRequestData sends it with each page.
     */
    String filterType = "";
    /**
     * Last account from loadBalance, null until a load succeeds; withdrawal clicks do nothing
     * while it is null.
     */
    AccountEntity account;
    /**
     * Replaced on each showFilterPopup; the layout listener in initBinding resizes it while it is
     * showing.
     */
    PopupWindow filterPopup;
    View popupView;

    /**
     * Returns false only when the user's e-bank account is already open;
     * otherwise the caller is blocked and, if possible, the opening page is shown.
     */
    public static boolean gotoEBankIfNeeded(Context context) {
        // The cast requires a FragmentActivity context; an unauthenticated user is blocked without
        // any request being sent.
        if (!RealNameAuthenticationKt.isAuthentication((FragmentActivity) context, 0)) {
            AKLog.i("BalanceActivity", "未认证！");
            return true;
        }
        UserAccount userAccount  = App.getAppConfig().getUserAccount();
        // Without a stored user account the user is asked to log in again and blocked.
        if (userAccount == null) {
            AKLog.i("BalanceActivity", "用户信息为空！");
            ToastUtils.getInstance().showShort("用户信息为空，请重新登录！");
            return true;
        }
        if (userAccount.isOpenEBank()) {
            return false;
        }
        // The opening info arrives asynchronously, so true has already been returned by the time
        // the page opens or a failure toast shows.
        UserCenterModel.Companion
                .getInstance()
                .getComplianceAccountOpenInfo()
                .subscribe(
                        new AKCNetObserver<JsonObject>() {
                            @Override
                            public void onFailed(@NotNull MXNetException e) {
                                ToastUtils.getInstance().showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(@Nullable JsonObject jsonObject) {
                                if (jsonObject != null) {
                                    // The page address is read from the url field and opened
                                    // through the router only when non-empty; a null response
                                    // opens nothing.
                                    final String url = jsonObject.get("url").getAsString();
                                    if (!TextUtils.isEmpty(url)) {
                                        Rudolph.builder(url).build().open(context);
                                    }
                                }
                            }
                        });
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        PageData pageData = new PageData(this);
        pageData.setPageName("钱包余额");
        Mark.get().pageView(getContext(), pageData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so balance and entries are current again after coming
        // back from the top-up or withdrawal screens.
        loadBalance();
        requestData(true);
    }

    @Override
    public void initBinding(int layoutResId) {
        binding = (ActivityBalanceBinding) bindContentView(layoutResId);
        binding.idRecyclerView.setItemAnimator(null);
        binding.layoutTop.title.setText("钱包余额");
        binding.layoutTop.back.setOnClickListener(this);
        binding.gotoWithdrawalButton.setOnClickListener(this);
        binding.gotoTopupButton.setOnClickListener(this);
        binding.filterLayout.setOnClickListener(this);
        // Keeps an open filter popup filling the space below the filter bar whenever the root
        // layout is laid out again.
        binding.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.setHeight(calcPopupHeight());
                }
            }
        });
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return binding.idRecyclerView;
    }

    @Nullable
    @Override
    public IPullToRefreshViewContainer getPTRContainer() {
        // No pull-to-refresh container; only the load-more container from getLMContainer is used.
        return null;
    }

    /**
     * The list is not loaded at init; onResume requests it, including on the first show.
     */
    @Override
    public boolean isPageRequestDataWhenInit() {
        return false;
    }

    /**
     * The load-more container is also the view swapped with the empty layout when a page has no
     * rows.
     */
    @Nullable
    @Override
    public IRecycleLoadMoreViewContainer getLMContainer() {
        return binding.idPtrContent;
    }

    /**
     * Fetches one page of entries for filterType, with the page number sent as text. A refresh
     * empties the adapter before the rows are appended, so it replaces the list instead of
     * extending it.
     */
    @Override
    public void innerRequestData(final boolean isRefresh, final int page) {
        FundModel.Companion
                .get()
                .getAccountDetail(filterType, "" + page)
                .subscribe(
                        new AKCNetObserver<AccountDetailEntity>(this) {
                            @Override
                            public void onSuccess(@Nullable AccountDetailEntity accountDetailEntity) {
                                if (isRefresh) {
                                    BalanceActivity.this.adapter.refreshList((List<IRVItemDelegate>) null);
                                }
                                List<IRVItemDelegate> product = new ArrayList<>();
                                if (accountDetailEntity != null && accountDetailEntity.getDatalist() != null) {
                                    for (int i = 0; i < accountDetailEntity.getDatalist().size(); i++) {
                                        AccountDetailEntity.DatalistBean bean =
                                                accountDetailEntity.getDatalist().get(i);
                                        // position offset of earlier pages, 20 items per page
                                        int index = 0;
                                        // Example: page 1 gives offset 0 and page 3 gives 40, so
                                        // its rows are numbered from 40; page 0 or below would
                                        // give a negative offset, which this check turns into 0.
                                        if (((page - 1) * 20) > 0) {
                                            index = (page - 1) * 20;
                                        }
                                        product.add(new BalanceItemViewModel(bean, index + i));
                                    }
                                    BalanceActivity.this.adapter.addItems(product);
                                    // Loading more stays open only while pages remain: with 5
                                    // pages in total, page 3 passes true and page 5 passes false.
                                    if (Integer.valueOf(accountDetailEntity.getTotalPageCount()) > page) {
                                        BalanceActivity.this.getLMContainer().loadMoreFinish(false, true);
                                    } else {
                                        BalanceActivity.this.getLMContainer().loadMoreFinish(false, false);
                                    }
                                }else{
                                    // No response or no list: the empty view replaces the list and
                                    // loading more ends.
                                    binding.balanceEmptyLayout.setVisibility(View.VISIBLE);
                                    binding.idPtrContent.setVisibility(View.GONE);
                                    BalanceActivity.this.getLMContainer().loadMoreFinish(false, false);
                                }
                                // Visibility follows the page just loaded: rows bring the list
                                // back, while an empty page shows the empty view and ends loading
                                // more.
                                if(accountDetailEntity!=null){
                                    if(accountDetailEntity.getDatalist() != null && accountDetailEntity.getDatalist().size()>0){
                                        binding.balanceEmptyLayout.setVisibility(View.GONE);
                                        binding.idPtrContent.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.balanceEmptyLayout.setVisibility(View.VISIBLE);
                                        binding.idPtrContent.setVisibility(View.GONE);
                                        BalanceActivity.this.getLMContainer().loadMoreFinish(false, false);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(@NotNull MXNetException e) {
                                // A failed page only shows a toast; rows already in the adapter
                                // stay as they are.
                                ToastUtils.getInstance().showShort(e.getMessage());
                            }
                        });
    }

    @Override
    public void doAfterView() {
        super.doAfterView();
    }

    /**
     * Nothing is read from the intent, matching the binder, which binds no extras.
     */
    @Override
    public void parseIntent(@NotNull Intent intent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goto_withdrawal_btn:
                BtnClickEvent btnClickEvent2 = new BtnClickEvent(this);
                btnClickEvent2.setBtnName("提现");
                Mark.get().track(this, btnClickEvent2);
                // Withdrawal waits for the account from loadBalance: a bind-card flag of 0 sends
                // the user to bind a card first, otherwise withdrawal opens capped at the balance,
                // parsed from its text.
                if (account != null) {
                    if(account.getBindCardFlag()==0){
                        TieCardActivityRouter.builder().build().start(this);
                    }else {
                        WithdrawalActivityRouter.Builder builder = WithdrawalActivityRouter.newBuilder();
                        builder.withMaxAmount(Double.valueOf(account.getBalance()));
                        builder.build().start(this);
                    }
                }
                break;
            case R.id.goto_topup_btn:
                BtnClickEvent btnClickEvent = new BtnClickEvent(this);
                btnClickEvent.setBtnName("充值");
                Mark.get().track(this, btnClickEvent);
                TopUpActivity.launch(getContext());
                break;
            case R.id.filter_layout:
                // The arrow points up while the popup is open; the popup's dismiss listener turns
                // it down again.
                showFilterPopup();
                binding.popDirectionIv.setBackgroundResource(R.drawable.trilateral_up);
                break;
        }
    }

    private void loadBalance() {
        // The loading indicator is dismissed on success and on failure alike; a null account
        // leaves the screen as it was.
        showLoading();
        FundModel.Companion
                .get()
                .getAccountInfo()
                .subscribe(
                        new AKCNetObserver<AccountEntity>(this) {
                            @Override
                            public void onSuccess(@Nullable AccountEntity accountEntity) {
                                BalanceActivity.this.dismissLoading();
                                account = accountEntity;
                                if (account != null) {
                                    // A missing balance counts as 0. A value of 0 or less shows
                                    // 0.00 and greys out withdrawal; anything above is shown as
                                    // the server's text unchanged and enables it. Example: "12.5"
                                    // shows 12.5, "-1" shows 0.00.
                                    double balance = Double.valueOf(account.getBalance() != null ? BalanceActivity.this.account.getBalance() : "0");
                                    if (balance <= 0.0) {
                                        binding.balanceTotal.setText("0.00");
                                        binding.gotoWithdrawalButton.setEnabled(false);
                                        binding.gotoWithdrawalButton.setTextColor(getResources().getColor(R.color.color_999999));
                                    } else {
                                        binding.gotoWithdrawalButton.setTextColor(getResources().getColor(R.color.color_ff3037));
                                        binding.balanceTotal.setText(account.getBalance());
                                        binding.gotoWithdrawalButton.setEnabled(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(@NotNull MXNetException e) {
                                ToastUtils.getInstance().showShort(e.getMessage());
                                BalanceActivity.this.dismissLoading();
                                // A failed load disables withdrawal but leaves account as it was.
                                binding.gotoWithdrawalButton.setEnabled(false);
                                binding.gotoWithdrawalButton.setTextColor(getResources().getColor(R.color.color_999999));
                            }
                        });
    }

    /**
     * Always two decimals and at least one integer digit, with no grouping: 1234.5 gives 1234.50
     * and 0.5 gives 0.50; rounding uses DecimalFormat's default half-even mode, and the decimal
     * sign follows the default locale.
     */
    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money);
    }

    /**
     * Height from the bottom of the filter bar to the bottom of the screen, minus the navigation
     * bar. Example: a 2400 px screen with the bar's top at 300 and 120 px tall gives 1980, and a
     * 130 px navigation bar leaves 1850.
     */
    private int calcPopupHeight() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display including system bars, which is why the navigation
        // bar is subtracted below.
        display.getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int[] positions = new int[2];
        binding.selectLayout.getLocationOnScreen(positions);
        int popupHeight = screenHeight - binding.selectLayout.getHeight() - positions[1];
        try {
            // If the navigation bar height cannot be read, the exception is swallowed and the
            // height stays unreduced.
            popupHeight = popupHeight - NavigationBarUtils.getNavigationBarHeight(this);
        } catch (Exception e) {
        }
        return popupHeight;
    }

    private void showFilterPopup() {
        // A fresh view is inflated on every open, so only the current filter is highlighted and no
        // earlier highlight has to be cleared.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_balance_select, null);

        TextView allText = popupView.findViewById(R.id.all_text);
        TextView topupText = popupView.findViewById(R.id.topup_text);
        TextView withdrawalText = popupView.findViewById(R.id.withdrawal_text);
        TextView payText = popupView.findViewById(R.id.pay_text);
        TextView refundText = popupView.findViewById(R.id.refund_text);
        TextView freightText = popupView.findViewById(R.id.freight_text);
        View transparencyView = popupView.findViewById(R.id.transparency_view);
        // A filterType matching none of the codes leaves every entry unhighlighted.
        if (filterType.equals("")) {
            highlightSelected(allText);
        } else if (filterType.equals(topupTradeType)) {
            highlightSelected(topupText);
        } else if (filterType.equals(withdrawalTradeType)) {
            highlightSelected(withdrawalText);
        } else if (filterType.equals(payTradeType)) {
            highlightSelected(payText);
        } else if (filterType.equals(refundTradeType)) {
            highlightSelected(refundText);
        } else if (filterType.equals(freightTradeType)) {
            highlightSelected(freightText);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.all_text:
                        selectFilter(allText, "");
                        break;
                    case R.id.topup_text:
                        selectFilter(topupText, topupTradeType);
                        break;
                    case R.id.withdrawal_text:
                        selectFilter(withdrawalText, withdrawalTradeType);
                        break;
                    case R.id.pay_text:
                        selectFilter(payText, payTradeType);
                        break;
                    case R.id.refund_text:
                        selectFilter(refundText, refundTradeType);
                        break;
                    case R.id.freight_text:
                        selectFilter(freightText, freightTradeType);
                        break;
                    // The transparency view closes the popup without changing the filter.
                    case R.id.transparency_view:
                        filterPopup.dismiss();
                        break;
                }
            }
        };
        allText.setOnClickListener(clickListener);
        topupText.setOnClickListener(clickListener);
        withdrawalText.setOnClickListener(clickListener);
        payText.setOnClickListener(clickListener);
        refundText.setOnClickListener(clickListener);
        freightText.setOnClickListener(clickListener);
        transparencyView.setOnClickListener(clickListener);

        // Focusable and sized once at open from calcPopupHeight; outside touches dismiss it, and
        // the interceptor returning false lets touches reach the entries as usual.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, calcPopupHeight(), true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Anchored directly below the filter bar, with no offset.
        filterPopup.showAsDropDown(binding.selectLayout, 0, 0);
        // Any dismissal, by a choice, the transparency view or an outside touch, turns the arrow
        // back down.
        filterPopup.setOnDismissListener(() -> {
            binding.popDirectionIv.setBackgroundResource(R.drawable.trilateral_down);
        });
    }

    /**
     * Only applies the selected colour and background; other entries are never reset here.
     */
    private void highlightSelected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_ff3037));
        textView.setBackgroundResource(R.drawable.btn_bg_ffefef);
    }

    /**
     * Applies a choice: stores the code, shows the entry's label with spaces removed in the filter
     * bar, makes showAllText visible only for the all filter, refreshes the list, then closes the
     * popup.
     */
    private void selectFilter(@NotNull TextView textView, String type) {
        filterType = type;
        binding.selectTypeText.setText(textView.getText().toString().replace(" ", ""));
        binding.popDirectionIv.setBackgroundResource(R.drawable.trilateral_down);
        if (filterType.equals("")) {
            binding.showAllText.setVisibility(View.VISIBLE);
        } else {
            binding.showAllText.setVisibility(View.INVISIBLE);
        }
        requestData(true);
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }
}
