/*
 * Hosts three CouponFragment tabs, for status codes 0, 1 and 2, in a view pager linked to a custom
 * tab layout, under a header with back and rule texts. initData sets the header texts, builds the
 * fragments once, sets up the pager and tabs, and records page data for tracking. Each tab gets a
 * custom view whose text turns bold when selected. The first tab is already selected when the
 * listener is added, so bindTabTitle styles it directly. All fragments share the header's right
 * text view, which each turns into the rule link.
 */
package com.prirofen.akapp.activity.coupon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.PinPaiPagerAdapter;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

import java.util.ArrayList;
import java.util.List;

@Route("/userCenter/coupons")
@Page(code = "", desc = "", name = "我的优惠券")
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.coupon_my_layout)
    LinearLayout mCouponMyLayout;
    @BindView(R.id.header_left_back)
    TextView mHeaderBack;
    @BindView(R.id.header_center_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_text)
    TextView mHeaderRight;
    @BindView(R.id.coupon_tabLayout)
    TabLayout mCouponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager mCouponViewPager;
    CouponFragment mAllCouponFragment;
    CouponFragment mUsedCouponFragment;
    CouponFragment mExpiredCouponFragment;
    /**
     * Empty until ensureFragments fills it; its size is what marks the fragments as built.
     */
    List<Fragment> mFragments = new ArrayList<>();

    PinPaiPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * Each fragment gets its status code in an argument bundle, plus the header's right text view,
     * before it is attached. The fragment order here and the title order in createTabTitles go to
     * the pager adapter side by side: status 0, 1 and 2 against the not-used, used and invalid
     * titles.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        mAllCouponFragment = new CouponFragment();
        Bundle bundleAll = new Bundle();
        bundleAll.putInt("coupon_status", 0);
        mAllCouponFragment.setArguments(bundleAll);
        mAllCouponFragment.setRuleTextView(mHeaderRight);

        mUsedCouponFragment = new CouponFragment();
        Bundle bundleUsed = new Bundle();
        bundleUsed.putInt("coupon_status", 1);
        mUsedCouponFragment.setArguments(bundleUsed);
        mUsedCouponFragment.setRuleTextView(mHeaderRight);

        mExpiredCouponFragment = new CouponFragment();
        Bundle bundleExpired = new Bundle();
        bundleExpired.putInt("coupon_status", 2);
        mExpiredCouponFragment.setArguments(bundleExpired);
        mExpiredCouponFragment.setRuleTextView(mHeaderRight);
        fragments.add(mAllCouponFragment);
        fragments.add(mUsedCouponFragment);
        fragments.add(mExpiredCouponFragment);
        return fragments;
    }

    private List<String> createTabTitles() {
        // Returns a new list on each call; setupTabs calls it again on every pass of its loop.
        return new ArrayList<String>() {{
            add(getString(R.string.coupon_no_use));
            add(getString(R.string.coupon_already_use));
            add(getString(R.string.coupon_invalid));
        }};
    }

    /**
     * Keeps a second set of fragments from being built if initData runs again.
     */
    private void ensureFragments() {
        if (mFragments.size() == 0) {
            mFragments = createFragments();
        }
    }

    private void setupViewPager() {
        // mFragments must already be filled, which is why initData calls ensureFragments first.
        mPagerAdapter = new PinPaiPagerAdapter(getSupportFragmentManager(), createTabTitles(), mFragments);
        mCouponViewPager.setAdapter(mPagerAdapter);
        mCouponViewPager.setOffscreenPageLimit(0);
        mCouponViewPager.setCurrentItem(0);
        // The tabs are created from the pager here, so custom views can only be attached after
        // this call.
        mCouponTablayout.setupWithViewPager(mCouponViewPager, true);
        mCouponTablayout.setTabMode(1);
        mCouponTablayout.setSelectedTabIndicatorWidth(80);
        mCouponTablayout.setIsIndicatorWidthNarrow(false);
        mCouponTablayout.setNeedSwitchAnimation(true);
        // A selection change restyles both the tab left and the tab entered; reselection needs no
        // change.
        mCouponTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabs();
    }

    private void setupTabs() {
        // Stops at the first missing tab, which leaves later tabs without a custom view.
        for (int i = 0; i < createTabTitles().size(); i++) {
            TabLayout.Tab tab = mCouponTablayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            // A tab that already has a custom view keeps it, so running this again only refreshes
            // titles.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.coupon_tab_layout);
            }

            bindTabTitle(createTabTitles(), i);
        }
    }

    private void bindTabTitle(List<String> mTitles, int position) {
        // Skips positions past the tab count, a null title list and tabs without a custom view.
        if (mCouponTablayout.getTabCount() > position && mTitles != null) {
            TabLayout.Tab tab = mCouponTablayout.getTabAt(position);
            if (tab != null && tab.getCustomView() != null) {
                TextView tabTextView = tab.getCustomView().findViewById(R.id.coupon_tab_text);
                tabTextView.setText(mTitles.get(position));
                // Only the first tab is styled here: it is the one selected by setCurrentItem(0),
                // and the listener added earlier reacts only to later changes.
                if (position == 0 && tab.isSelected()) {
                    updateTabStyle(tab, true);
                }
            }
        }
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();

        if (view == null) {
            return;
        }
        TextView tabTextView = view.findViewById(R.id.coupon_tab_text);
        tabTextView.setSelected(isSelect);

        // Both states use 14sp and differ only in typeface and selected state, so the label size
        // does not jump on switching.
        if (isSelect) {
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mHeaderBack.setOnClickListener(this);
        mHeaderTitle.setText(getResources().getString(R.string.coupon_title));
        mHeaderRight.setText(getResources().getString(R.string.coupon_use_rule));

        // The fragments must exist before setupViewPager, which hands mFragments to the pager
        // adapter.
        ensureFragments();
        setupViewPager();
        // Registers this page's name for tracking once the views are set up.
        PageData pageData = new PageData(this);
        pageData.setPageName("我的优惠券");
        setPageData(pageData);
    }

    @Override
    public void onClick(View v) {
        // Only the back text is handled; the rule text gets its listener from a fragment.
        if (v.getId() == R.id.header_left_back) {
            finish();
        }
    }
}
