/*
 * Manages associated accounts in one of two modes, chosen by the "isList" intent extra. In list
 * mode it loads a paged list for a chosen month into an EasyRecyclerView, with pull to refresh and
 * load more sharing pageNo and canLoadMore. In the same mode it shows main, associated and total
 * sales taken from the app config. Otherwise it shows an apply area, where a terms dialog must be
 * accepted before an input dialog asks for a number and a verification code; requesting the code
 * starts a 60 second countdown. Confirming calls existfriend, asks the user when it answers code
 * 1, then sends the association request and on success opens MyAssociatedAccountActivity and
 * closes this screen.
 */
package com.prirofen.akapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.AssociatedAccountAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.AssociatedAccountCalback;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.AssociatedMemberInfo;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.widget.IDateDailogListener;
import com.prirofen.akapp.widget.MyDateDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.MemberSale;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The Page annotation and the PageData set in initData carry the same page name.
 */
@Page(code = "", desc = "", name = "关联账号管理")
public class AssociatedAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.associated_account_performance)
    TextView associatedAccountPerformance;
    @BindView(R.id.main_account_performance)
    TextView mainAccountPerformance;
    @BindView(R.id.total_account_performance)
    TextView totalAccountPerformance;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.current_performance)
    TextView currentPerformance;
    @BindView(R.id.current_vip_level)
    TextView currentVipLevel;
    @BindView(R.id.my_associated_account_manager)
    TextView myAssociatedAccountManager;
    @BindView(R.id.ll_associated_list)
    LinearLayout associatedList;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.time_select)
    TextView timeSelect;
    @BindView(R.id.apply_associated_account_layout)
    View applyAssociated;
    @BindView(R.id.ll_has_associated)
    LinearLayout mHasAssociatedLinearlayout;
    /**
     * Created in initView with its load-more and no-more footers; initData attaches it to
     * recyclerView, which relies on initView having created it.
     */
    private AssociatedAccountAdapter adapter;
    /**
     * Starts at 1 and is sent with each request. Refresh resets it to 1, load more increments it
     * and a failed later page takes it back. Only the value 1 is checked, to clear the adapter
     * before adding a response.
     */
    private int pageNo = 1;
    /**
     * Set after every successful page from that page's size and read by onLoadMore; it starts true
     * so the first load more is allowed.
     */
    private boolean canLoadMore = true;
    private boolean isList = false;
    /**
     * Year and two-digit month joined by a dash and sent with every list request; set in initData
     * and replaced when a month is picked.
     */
    private String month="";
    /**
     * Holds the verification code countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associated_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The empty title keeps the toolbar's own title blank, since the text is shown in
        // tv_title.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText(R.string.associated_account_manager);
        Drawable drawable = getResources().getDrawable(R.drawable.round_arrow_down);
        // setCompoundDrawables draws with the drawable's own bounds, so these are set first to a
        // 15 dp square; without them the arrow would not show.
        drawable.setBounds(0, 0, UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15));
        timeSelect.setCompoundDrawables(drawable, null, null, null);
        timeSelect.setCompoundDrawablePadding(UIUtil.dip2px(this, 6));
        adapter = new AssociatedAccountAdapter(this, true);
        // When the end of the list is reached, load more calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("关联账号管理");
        setPageData(pageData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // Only list mode loads data; in the other mode the list stays empty and the apply area is
        // shown.
        if (getIntent().getBooleanExtra("isList", false)) {
            recyclerView.setRefreshing(true);
            applyAssociated.setVisibility(View.GONE);
            Calendar c = Calendar.getInstance();
            int Y = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1: in March it is 2, M becomes 3 and month
            // ends in "-03".
            int M = c.get(Calendar.MONTH) + 1;
            month=Y+"-"+String.format("%02d",  M);
            timeSelect.setText(Y + "年" + String.format("%02d", M) + "月");
            getShadowList();
        } else
            applyAssociated.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.time_select, R.id.apply_associated_account})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_associated_account:
                showTermsDialog();
                break;
            case R.id.time_select:
                showTimeSelect();
                break;
        }
    }

    private void showTimeSelect() {
        Calendar c = Calendar.getInstance();
        // The dialog starts from the current year and the 0-based month.
        new MyDateDialog(c.get(Calendar.YEAR), c.get(Calendar.MONTH), this, new IDateDailogListener() {
            @Override
            public void OnDailogChick(String year, String month, String day, String hour, String minute) {
                timeSelect.setText(year + "年" + month + "月");
                // The strings from the dialog are used as they come, both for the label and for
                // the request value.
                AssociatedAccountActivity.this.month=year+"-"+month;
                // Resetting to page 1 makes the response replace the list instead of being
                // appended to it.
                pageNo = 1;
                getShadowList();
            }
        }).showDialog();
    }

    private void getShadowList() {
        EntryManage.accountShadowList(this, month, pageNo, new AssociatedAccountCalback() {
            @Override
            public void onApiSuccess(List<AssociatedMemberInfo> data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                recyclerView.setRefreshing(false);
                // Only page 1 clears, so a refresh or a new month replaces the rows while later
                // pages are appended.
                if (pageNo == 1) {
                    adapter.clear();
                }
                // A page shorter than 12 rows is taken as the last one. For example, 12 rows leave
                // canLoadMore true and the next load more asks for page 2; if that returns 5,
                // loading stops. A null list also leaves it true.
                if (data != null && data.size() < 12) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }
                adapter.addAll(data);
                // The sales figures come from the app config, not from this response, and are
                // shown only when a MemberSale is present. Each value is divided by 100, so 12345
                // becomes 123.45 before formatting.
                MemberSale sale = App.getAppConfig().getMembersale();
                if (sale != null) {
                    mainAccountPerformance.setText("主账号业绩:     ¥ " + StringUtils.getNum2Decimal(sale.getAccountSale()/100d + ""));
                    associatedAccountPerformance.setText("关联账号业绩:     ¥ " + StringUtils.getNum2Decimal(sale.getShadowSales()/100d + ""));
                    totalAccountPerformance.setText("总销营业额:     ¥ " + StringUtils.getNum2Decimal(sale.getAccountAndShadowSum()/100d + ""));
                }
            }

            @Override
            public void onApiFailed(String errorMessage, int errorType) {
                super.onApiFailed(errorMessage, errorType);
                recyclerView.setRefreshing(false);
                // A failed later page is asked for again when loading more resumes.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.pauseMore();
                }
            }
        });
    }

    private void showTermsDialog() {
        MyDialogUtils.showAccountManageDialog(this, new MyDialogUtils.DoubleButtonCheckInputListener() {
            // Remembers the checkbox state of this dialog, since onConfirm receives only the
            // dialog.
            private boolean isChecked = false;

            @Override
            public void onCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
                this.isChecked = isChecked;
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The input dialog opens only when the terms box is checked; otherwise this dialog
                // stays open and a toast asks for agreement.
                if (isChecked) {
                    showInputDialog();
                    dialog.dismiss();
                } else {
                    ToastUtils.getInstance().showShort("请同意条款", ToastUtils.IMG_ALERT);
                }
            }
        });
    }

    private void showInputDialog() {
        MyDialogUtils.showInputAccountManageDialog(this, new MyDialogUtils.EditTextDoubleInputListener() {
            @Override
            public void InputText(String daigou, String authCode, Dialog dialog, Button button) {
                // The button is passed along so the countdown can disable it and change its label.
                getAuthCodeAction(daigou, button);
            }

            @Override
            public void onConfirm(String daigou, String authCode, Dialog dialog) {
                UserInfo userInfo = App.getAppConfig().getUserInfo();
                // Checks run in order: the number is present, it differs from the user's own
                // yonghubianhao, and the code is present. Only when all pass is the dialog closed
                // and progress shown before the request.
                if (TextUtils.isEmpty(daigou)) {
                    ToastUtils.getInstance().showShort("爱豆编号不能为空!", ToastUtils.IMG_ALERT);
                } else if (daigou.equals(userInfo.getYonghubianhao())) {
                    ToastUtils.getInstance().showShort("您的爱豆编号不能为自己的店主号!", ToastUtils.IMG_ALERT);
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.getInstance().showShort("验证码不能为空!", ToastUtils.IMG_ALERT);
                } else {
                    dialog.dismiss();
                    showProgress("");
                    assionAccount(daigou, authCode);
                }
            }
        });
    }

    private void assionAccount(String daigouNumber, String authCode) {
        // The progress shown before this call is cancelled on both outcomes; associatedAccount
        // shows its own.
        EntryManage.existfriend(this, daigouNumber, App.getAppConfig().getUserInfo().getUserid(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                cancelProgress();
                if (data != null) {
                    // Code 1 requires the user to confirm in a dialog first, any other code
                    // associates straight away, and a null body does neither.
                    if (data.getIntValue("code") == 1) {
                        showFriendDialog(daigouNumber, authCode);
                    } else {
                        associatedAccount(daigouNumber, authCode);
                    }
                }
            }

            @Override
            public void onApiFailed(String errorMessage, int errorType) {
                super.onApiFailed(errorMessage, errorType);
                cancelProgress();
            }
        });
    }

    private void showFriendDialog(final String daigouNumber, final String authCode) {
        // associatedAccount runs only from the confirm action of this dialog.
        MyDialogUtils.showV7NormalDialog(AssociatedAccountActivity.this, getResources().getString(R.string.exit_friend_des), new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                associatedAccount(daigouNumber, authCode);
            }
        });
    }

    private void associatedAccount(String daigouNumber, String authCode) {
        showProgress("");
        EntryManage.accountRelevance(this, daigouNumber, authCode, App.getAppConfig().getUserInfo().getUserid(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                cancelProgress();
                // On success it opens MyAssociatedAccountActivity, posts an EventBus event asking
                // for the user info to be refreshed, then finishes this screen so going back does
                // not return here.
                Intent intent = new Intent(AssociatedAccountActivity.this, MyAssociatedAccountActivity.class);
                AssociatedAccountActivity.this.startActivity(intent);
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_USER_INFO"));
                finish();
            }

            @Override
            public void onApiFailed(String errorMessage, int errorType) {
                ToastUtils.getInstance().showShort("" + errorMessage, ToastUtils.IMG_ALERT);
                cancelProgress();
            }
        });
    }

    protected void getAuthCodeAction(String daigouNumber, Button button) {
        // An empty number shows a toast and sends no request, so no countdown starts.
        if (TextUtils.isEmpty(daigouNumber)) {
            ToastUtils.getInstance().showShort("爱豆编号不能为空", ToastUtils.IMG_ALERT);
            return;
        }
        EntryManage.accountRelevancegetcode(this, daigouNumber, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // The countdown starts only after the code request succeeds; a failure leaves the
                // button as it was.
                countDownTimer(button);
            }

            @Override
            public void onApiFailed(String errorMessage, int errorType) {
                super.onApiFailed(errorMessage, errorType);
            }
        });
    }

    private void countDownTimer(final Button button) {
        // Runs for 60 seconds with a tick every second. Each tick shows the whole seconds left by
        // integer division, so 59400 ms shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒");
                button.setTextColor(getResources().getColor(R.color.gray));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again with its original label and
                // white text.
                button.setText(R.string.get_verf_code);
                button.setEnabled(true);
                button.setTextColor(getResources().getColor(R.color.white));
            }
        };
        timer.cancel();
        // The button stays disabled until onFinish, so no new code request can be made during the
        // countdown.
        button.setEnabled(false);
        button.requestFocus();
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the dialog button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 for the current month.
        pageNo = 1;
        getShadowList();
    }

    @Override
    public void onLoadMore() {
        // After a short page no request is sent, and stopMore shows the no-more footer set in
        // initView.
        if (canLoadMore) {
            pageNo++;
            getShadowList();
        } else {
            adapter.stopMore();
        }
    }
}
