/*
 * Shows the user's accumulated income screen: a header with total, save-and-earn and bonus
 * amounts, an optional unclaimed-reward banner, and three tabs each backed by a
 * NewRealAwardFragment. initData creates the presenter. initView styles the toolbar and header and
 * builds the tabs. Every onResume asks the presenter for both summaries, which arrive through
 * showAwardSummary and showIncomeSummary. Pull-to-refresh reloads only the tab fragment held in
 * currentFragment, which the page listener keeps current. The banner opens real-name input when
 * the stored user's identity flag is 0, and each help icon logs a click event before showing an
 * explanatory popup.
 */
package com.prirofen.akapp.activity.reward;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.realauth.InputAuthRealNameActivity;
import com.prirofen.akapp.adapter.CartFragmentAdapter;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.presenter.RealAwardPresenter;
import com.prirofen.akapp.fragment.presenter.impl.RealAwardPresenterImpl;
import com.prirofen.akapp.fragment.view.RealAwardView;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.HelpPopup;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.ActivityUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 新版我的奖金
 */
@Route("/awardNew")
@Page(code = "", desc = "", name = "累计收入")
public class NewRealAwardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RealAwardView.AtcView {


    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_reward_amount)
    TextView tv_reward_amount;
    @BindView(R.id.tv_title_amount)
    TextView tv_title_amount;
    @BindView(R.id.award_total_money)
    TextView mTvAwardTotalMoney;
    @BindView(R.id.tv_save_earn_money)
    TextView mTvSaveEarnMoney;
    @BindView(R.id.tv_bonus)
    TextView mTvBonus;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    AKCSwipeRefreshLayout refreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_uncertified) LinearLayout ll_uncertified;

    /**
     * Tab order fixes the fragment arguments in setupViewPager: position 0 gets 0, position 1 gets
     * 4 and position 2 gets 3.
     */
    public static final String[] tabTitles = {"全部", "省赚", "奖金"};
    /**
     * Created in initData and used in onResume, so initData must run before the first resume.
     */
    private RealAwardPresenter presenter;
    /**
     * The fragment of the selected page; it starts as the first tab and is the one onRefresh
     * reloads.
     */
    private NewRealAwardFragment currentFragment;

    /**
     * Converts an integer-cent string to yuan with two decimals, e.g. "2550" becomes "25.50" and
     * "5" becomes "0.05". Any further digits are rounded half-up, and a non-numeric string makes
     * BigDecimal throw NumberFormatException.
     */
    private String centsToYuan(String amount) {
        BigDecimal b1 = new BigDecimal(amount);
        BigDecimal b2 = new BigDecimal(100);
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toString();
    }

    private void setupViewPager() {
        // A raw list, so the same list can go to the adapter and be indexed by the page listener;
        // every element is a NewRealAwardFragment.
        List fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // For tabs 1 and 2 the argument passed to newInstance is not the tab index: they
            // receive 4 and 3.
            if (i == 1) {
                fragments.add(NewRealAwardFragment.newInstance(4));
            } else if (i == 2) {
                fragments.add(NewRealAwardFragment.newInstance(3));
            } else {
                fragments.add(NewRealAwardFragment.newInstance(i));
            }
        }
        // Set here so onRefresh has a fragment before any page change fires.
        currentFragment = (NewRealAwardFragment) fragments.get(0);
        CartFragmentAdapter mFragmentAdapter = new CartFragmentAdapter(getSupportFragmentManager(), fragments,
                tabTitles);
        viewPager.setAdapter(mFragmentAdapter);

        // A limit of 3 covers both other pages, so all three fragments stay alive and keep their
        // state while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        tabLayout.setSelectedTabIndicatorRadius(UIUtil.dip2px(this, 10));
        tabLayout.setTabMode(1);
        tabLayout.setSelectedTabIndicatorWidth(60);
        tabLayout.setNeedSwitchAnimation(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentFragment in step with the visible page and clears that page's
                // filters each time it is selected, so returning to a tab starts unfiltered.
                NewRealAwardActivity.this.currentFragment = (NewRealAwardFragment) fragments.get(position);
                NewRealAwardActivity.this.currentFragment.resetFilters();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void showAwardSummary(JsonObject response) {
        // A null or empty response leaves the banner as it was; initView hides it at first.
        if (response != null && response.size() > 0) {
            String rewardMoney = "0";
            int rewardNum = 0;
            if (response.has("rewardNum")) {
                rewardNum = response.get("rewardNum").getAsInt();
            }
            if (response.has("totalRewardMoney")) {
                rewardMoney = response.get("totalRewardMoney").getAsString();
            }

            // With no unclaimed rewards the banner is hidden. Otherwise the count is placed
            // between two string resources and the money, sent in cents, is shown in yuan:
            // rewardNum 3 with totalRewardMoney "2550" shows 3 in the title and "25.50" as the
            // amount. A missing totalRewardMoney falls back to "0", shown as "0.00".
            if (rewardNum == 0) {
                ll_uncertified.setVisibility(View.GONE);
            } else {
                ll_uncertified.setVisibility(View.VISIBLE);
                String content = getResources().getString(R.string.unclaimed_reward) + rewardNum + getResources().getString(R.string.reward_company);
                tv_title_amount.setText(content);
                tv_reward_amount.setText(centsToYuan(rewardMoney));
            }
        }
    }

    @Override
    public void hideLoading() {
        cancelProgress();
    }

    @Override
    public void showIncomeSummary(JsonObject incomeSummary) {
        // Unlike the award summary, these values are shown exactly as received, not converted from
        // cents. Absent keys, and a null or empty object, fall back to "0.00".
        if (incomeSummary != null && incomeSummary.size() != 0) {
            String totalEarnings = "0.00";
            if (incomeSummary.has("totalEarnings")) {
                totalEarnings = incomeSummary.get("totalEarnings").getAsString();
            }
            String saveAndEarnBalance = "0.00";
            if (incomeSummary.has("saveAndEarnBalance")) {
                saveAndEarnBalance = incomeSummary.get("saveAndEarnBalance").getAsString();
            }
            String bonusBalance = "0.00";
            if (incomeSummary.has("bonusBalance")) {
                bonusBalance = incomeSummary.get("bonusBalance").getAsString();
            }
            mTvAwardTotalMoney.setText(totalEarnings);
            mTvSaveEarnMoney.setText(saveAndEarnBalance);
            mTvBonus.setText(bonusBalance);
        } else {
            mTvAwardTotalMoney.setText("0.00");
            mTvSaveEarnMoney.setText("0.00");
            mTvBonus.setText("0.00");
        }
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void initData() {
        // The activity is passed twice, once as context and once as the view that receives the
        // summaries.
        presenter = new RealAwardPresenterImpl(this, this);
        PageData pageNamePageData = new PageData(this);
        pageNamePageData.setPageName("累计收入");
        setPageData(pageNamePageData);
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked because mTitleText shows the title instead.
        mToolBar.setTitle("");
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(R.string.real_award);
        mTitleText.setTextSize(18);
        Typeface typefaceBold = Typeface.defaultFromStyle(Typeface.BOLD);
        mTitleText.setTypeface(typefaceBold);
        mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        refreshLayout.setOnRefreshListener(this);
        ll_uncertified.setVisibility(View.GONE);

        tv_reward_amount.setTypeface(TextStyleUtils.DINAlternateBold(this));
        mTvAwardTotalMoney.setTypeface(TextStyleUtils.DINAlternateBold(this));
        mTvSaveEarnMoney.setTypeface(TextStyleUtils.DINAlternateBold(this));
        mTvBonus.setTypeface(TextStyleUtils.DINAlternateBold(this));

        // Must run before any refresh, since it sets currentFragment, which onRefresh
        // dereferences.
        setupViewPager();

        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Disabling the refresh layout while the app bar is partly collapsed lets a downward
            // drag reopen the app bar instead of starting a refresh.
            if(verticalOffset >= 0){
                refreshLayout.setEnabled(true);
            }else {
                refreshLayout.setEnabled(false);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_uncertified, R.id.tv_save_earn_help, R.id.tv_bonus_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save_earn_help:
                // Tracks the tap as a button click under the glossary module before showing a
                // bubble anchored below the help icon.
                IMark mark = Mark.get();
                BtnClickEvent btnClickEvent = new BtnClickEvent(this);
                btnClickEvent.btnName("省赚金额");
                btnClickEvent.module("名词解释");
                mark.track(this, btnClickEvent);

                HelpPopup popup1 = new HelpPopup(this,
                        "您在悦货仓和悦小铺平台所产生的的省赚费用之和；" +
                                " \n省：您在悦货仓下单时，所节省的金额；" +
                                "\n赚：您在悦小铺所产生的订单佣金；",
                        R.drawable.bg_bubble_tip1);
                popup1.showAsDropDown(findViewById(R.id.tv_save_earn_help));
                break;
            case R.id.tv_bonus_help:
                //点击[？]帮助
                IMark mark2 = Mark.get();
                BtnClickEvent btnClickEvent2 = new BtnClickEvent(this);
                btnClickEvent2.btnName("奖金");
                btnClickEvent2.module("名词解释");
                mark2.track(this, btnClickEvent2);
                HelpPopup popup = new HelpPopup(this,
                        "您参与活动已获得并到账的奖金",
                        R.drawable.bg_bubble_tip2);
                // The content is measured first because the popup's width is not known until it is
                // shown, and the x offset needs it.
                popup.getContentView().measure(popup.makeDropDownMeasureSpec(popup.getWidth()), popup.makeDropDownMeasureSpec(popup.getHeight()));
                int width = findViewById(R.id.tv_bonus_help).getWidth();
                // Puts the popup's right edge half an anchor width past the anchor's right edge.
                // For an anchor 40 wide and a popup 200 wide, x = 40 - 200 + 20 = -140, so with
                // START gravity the popup runs from 140 px left of the anchor to 60 px right of
                // its left edge.
                int x = width - popup.getContentView().getMeasuredWidth() + width / 2;
                popup.showAsDropDown(findViewById(R.id.tv_bonus_help), x, 0, Gravity.START);
                break;
            case R.id.ll_uncertified:
                UserInfo userInfo = App.getAppConfig().getUserInfo();
                // With no stored user the flag defaults to 1, so the tap does nothing; only flag 0
                // opens real-name input.
                int identityflag = userInfo != null ? userInfo.getIdentityflag() : 1;
                if (identityflag == 0) {
                    ActivityUtils.startActivity(this, InputAuthRealNameActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until the current fragment invokes the callback passed to refresh.
        // The header summaries are not reloaded here.
        refreshLayout.setRefreshing(true);
        currentFragment.refresh(() -> {
            refreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both summaries reload on every resume, so the banner and header can show changes made
        // while the user was on another screen.
        presenter.loadAwardList();
        presenter.refreshAwards();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_real_award;
    }
}
