/*
 * Shows the accumulated income screen: three header totals, an optional banner for unclaimed
 * rewards, and a three-tab pager of RealAwardFragment lists. Every amount arrives as a string in
 * hundredths and is shown with two decimals. The activity hands itself to RealAwardPresenterImpl
 * and implements the AtcView show and hide methods that fill the header. onResume asks the
 * presenter to load again each time the screen returns. Pull-to-refresh goes to the fragment of
 * the selected tab, which the page listener tracks in currentFragment. The help icons open
 * HelpPopup tips and log a click event first.
 */
package com.prirofen.akapp.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.realauth.InputAuthRealNameActivity;
import com.prirofen.akapp.adapter.CartFragmentAdapter;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.RealAwardFragment;
import com.prirofen.akapp.fragment.presenter.RealAwardPresenter;
import com.prirofen.akapp.fragment.presenter.impl.RealAwardPresenterImpl;
import com.prirofen.akapp.fragment.view.RealAwardView;
import com.prirofen.akapp.utils.AKUUtils;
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

@Route
@Page(name = "累计收入")
public class RealAwardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RealAwardView.AtcView {
        /**
         * Tab labels in page order. Each index is also the argument given to
         * RealAwardFragment.newInstance, so reordering the labels changes which list each tab
         * shows.
         */
        public static final String[] tabTitles = {"全部", "省赚", "奖金"};
        @BindView(R.id.appBarLayout)
        AppBarLayout appBarLayout;
        @BindView(R.id.award_total_money)
        TextView award_total_money;
        @BindView(R.id.tv_title)
        TextView mTitleText;
        @BindView(R.id.toolbar)
        Toolbar mToolBar;
        @BindView(R.id.ll_uncertified)
        LinearLayout ll_uncertified;
        @BindView(R.id.tv_bonus)
        TextView tv_bonus;
        @BindView(R.id.tv_make_money)
        TextView tv_make_money;
        @BindView(R.id.tv_reward_amount)
        TextView tv_reward_amount;
        @BindView(R.id.tv_title_amount)
        TextView tv_title_amount;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.refreshLayout)
        AKCSwipeRefreshLayout refreshLayout;
        @BindView(R.id.tabLayout)
        TabLayout tabLayout;
        /**
         * Created in initData and used in onResume, so initData must have run before the first
         * onResume or the presenter calls throw a NullPointerException.
         */
        private RealAwardPresenter presenter;
        /**
         * Fragment of the page now shown. setupViewPager sets it to the first page, and
         * onPageSelected swaps it; onRefresh reloads it.
         */
        private RealAwardFragment currentFragment;

    /**
     * Divides by 100 with scale 2, rounding half up: "12345" gives "123.45", "5" gives "0.05" and
     * "12.5" gives "0.13". Text that BigDecimal cannot parse throws NumberFormatException.
     */
    private String formatCents(String cents) {
        return new BigDecimal(cents).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toString();
    }

    private void setupViewPager() {
        // One fragment per tab title, in the same order as tabTitles, so a list index equals the
        // page index the page listener receives.
        final List fragments = new ArrayList();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(RealAwardFragment.newInstance(i));
        }
        this.currentFragment = (RealAwardFragment) fragments.get(0);
        CartFragmentAdapter fragmentAdapter = new CartFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        this.viewPager.setAdapter(fragmentAdapter);
        // With only three pages, a limit of 3 keeps every page alive on both sides of the current
        // one, so switching tabs keeps each fragment's state.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setSelectedTabIndicatorRadius(UIUtil.dip2px(this, 10.0d));
        this.tabLayout.setTabMode(1);
        this.tabLayout.setSelectedTabIndicatorWidth(60);
        this.tabLayout.setNeedSwitchAnimation(true);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentFragment in step with the visible page so pull-to-refresh reaches
                // it. Each newly selected page also has its filter reset.
                RealAwardActivity.this.currentFragment = (RealAwardFragment) fragments.get(i);
                RealAwardActivity.this.currentFragment.resetFilter();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setText(tab.getText());
            }
        });
    }

    @Override
    public void showAwardSummary(JsonObject jsonObject) {
        // A null or empty object leaves the banner as it was, which is hidden since initView
        // unless an earlier call showed it.
        if (jsonObject != null && jsonObject.size() > 0) {
            String totalRewardMoney = "0";
            int rewardNum = jsonObject.has("rewardNum") ? jsonObject.get("rewardNum").getAsInt() : 0;
            if (jsonObject.has("totalRewardMoney")) {
                totalRewardMoney = jsonObject.get("totalRewardMoney").getAsString();
            }
            // Zero unclaimed rewards, including a missing rewardNum key, hides the banner and
            // skips the text.
            if (rewardNum == 0) {
                this.ll_uncertified.setVisibility(View.GONE);
                return;
            }
            this.ll_uncertified.setVisibility(View.VISIBLE);
            // Banner text is the unclaimed_reward string, then the count, then the reward_company
            // string. With rewardNum 3 and totalRewardMoney "1500", the amount line shows "15.00".
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.unclaimed_reward));
            sb.append(rewardNum);
            sb.append(getResources().getString(R.string.reward_company));
            this.tv_title_amount.setText(sb.toString());
            this.tv_reward_amount.setText(formatCents(totalRewardMoney));
        }
    }

    @Override
    public void hideLoading() {
        cancelProgress();
    }

    @Override
    public void showIncomeSummary(JsonObject jsonObject) {
        String reward;
        String total;
        String earnings;
        // Null or empty data resets all three totals to "0.00" rather than keeping the previous
        // values.
        if (jsonObject == null || jsonObject.size() == 0) {
            this.award_total_money.setText("0.00");
            this.tv_make_money.setText("0.00");
            this.tv_bonus.setText("0.00");
            return;
        }
        // Each missing key falls back to "0", which formatCents turns into "0.00".
        if (jsonObject.has("reward")) {
            reward = jsonObject.get("reward").getAsString();
        } else {
            reward = "0";
        }
        if (jsonObject.has("total")) {
            total = jsonObject.get("total").getAsString();
        } else {
            total = "0";
        }
        if (jsonObject.has("earnings")) {
            earnings = jsonObject.get("earnings").getAsString();
        } else {
            earnings = "0";
        }
        // total feeds the main figure, earnings goes to tv_make_money and reward to tv_bonus. For
        // example, total "250" displays as "2.50".
        this.award_total_money.setText(formatCents(total));
        this.tv_make_money.setText(formatCents(earnings));
        this.tv_bonus.setText(formatCents(reward));
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void initData() {
        // The activity fills both constructor arguments: it is the context and also the
        // RealAwardView.AtcView whose show and hide methods this class implements.
        this.presenter = new RealAwardPresenterImpl(this, this);
        PageData pageData = new PageData(this);
        pageData.setPageName("累计收入");
        setPageData(pageData);
    }

    @Override
    public void initView() {
        this.mToolBar.setTitle("");
        this.mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        setSupportActionBar(this.mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mTitleText.setText(R.string.real_award);
        this.mTitleText.setTextSize(18.0f);
        this.mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        // Pull gestures on the refresh layout call onRefresh below.
        this.refreshLayout.setOnRefreshListener(this);
        // The banner starts hidden, and only showAwardSummary reveals it, when rewardNum is not
        // zero.
        this.ll_uncertified.setVisibility(View.GONE);
        this.tv_reward_amount.setTypeface(TextStyleUtils.DINAlternateBold(this));
        this.award_total_money.setTypeface(TextStyleUtils.DINAlternateBold(this));
        this.tv_make_money.setTypeface(TextStyleUtils.DINAlternateBold(this));
        this.tv_bonus.setTypeface(TextStyleUtils.DINAlternateBold(this));
        // Must run before any refresh, because it sets currentFragment, which onRefresh
        // dereferences.
        setupViewPager();
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports an offset of 0 when fully expanded and a negative value
                // while collapsing, so any collapse disables the refresh gesture.
                if (i >= 0) {
                    RealAwardActivity.this.refreshLayout.setEnabled(true);
                } else {
                    RealAwardActivity.this.refreshLayout.setEnabled(false);
                }
            }
        });
    }

        @Override
        @OnClick
        public void onClick(View view) {
            // Three ids are handled, and any other id does nothing. A banner tap opens real-name
            // input only when user info exists and its identity flag is 0.
            int id = view.getId();
            if (id != R.id.ll_uncertified) {
                if (id != R.id.tv_bonus_help) {
                    if (id == R.id.tv_make_money_help) {
                        // Logs the click under the explanation module, then shows the make-money
                        // tip. Its x offset is the icon's on-screen x position minus 65dp.
                        IMark mark = Mark.get();
                        BtnClickEvent btnClickEvent = new BtnClickEvent(this);
                        btnClickEvent.setBtnName("省赚金额");
                        btnClickEvent.module("名词解释");
                        mark.track(this, btnClickEvent);
                        HelpPopup helpPopup = new HelpPopup(this, getResources().getString(R.string.make_money_help), R.drawable.popu_bg_1);
                        int[] location = new int[2];
                        findViewById(id).getLocationOnScreen(location);
                        helpPopup.showAsDropDown(findViewById(id), location[0] - AKUUtils.dip2px(this, 65), 0, 17);
                    }
                } else {
                    // Logs the click under the same explanation module as the make-money tip, then
                    // builds the bonus tip.
                    IMark mark = Mark.get();
                    BtnClickEvent btnClickEvent2 = new BtnClickEvent(this);
                    btnClickEvent2.setBtnName("奖金");
                    btnClickEvent2.module("名词解释");
                    mark.track(this, btnClickEvent2);
                    HelpPopup helpPopup2 = new HelpPopup(this, getResources().getString(R.string.bonus_help), R.drawable.popu_bg_2);
                    // The content is measured first because its width is needed for the offset.
                    // The offset puts the popup's right edge 25dp past the icon's right edge: an
                    // icon 40px wide, a popup 300px wide and 25dp as 50px give 40 - 300 + 50 =
                    // -210.
                    helpPopup2.getContentView().measure(helpPopup2.makeDropDownMeasureSpec(helpPopup2.getWidth()), helpPopup2.makeDropDownMeasureSpec(helpPopup2.getHeight()));
                    helpPopup2.showAsDropDown(findViewById(id), (findViewById(id).getWidth() - helpPopup2.getContentView().getMeasuredWidth()) + AKUUtils.dip2px(this, 25), 0, GravityCompat.START);
                }
            } else {
                // When user info is missing or the flag is not 0, the tap does nothing.
                UserInfo userInfo = App.getAppConfig().getUserInfo();
                if (userInfo != null && userInfo.getIdentityflag() == 0) {
                    ActivityUtils.startActivity(this, InputAuthRealNameActivity.class);
                }
            }
        }

    @Override
    public void onRefresh() {
        // The spinner is turned on here and off only when the current fragment calls back after
        // its refresh.
        this.refreshLayout.setRefreshing(true);
        this.currentFragment.refresh(() -> RealAwardActivity.this.refreshLayout.setRefreshing(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both presenter loads repeat after the user comes back from
        // another screen, such as real-name input.
        this.presenter.loadAwardList();
        this.presenter.refreshAwards();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_award;
    }
}
