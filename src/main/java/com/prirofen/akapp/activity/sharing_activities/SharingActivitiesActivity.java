/*
 * Shows two tabbed lists of live activities, lets the user pick one entry and returns it to the
 * caller as a LiveBody result. initData builds one SharingActivitiesFragment per entry in titles,
 * passing the index 0 or 1 as that fragment's mode. It attaches them to the ViewPager through a
 * FragmentAdapter and links the TabLayout, whose tabs get a custom view that the fragments fill
 * through setTabItem. Clicking tv_right reads the selection only from the fragment on the visible
 * page. It then converts that selection, sets RESULT_OK or RESULT_CANCELED and finishes.
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.google.android.material.tabs.TabLayout.Tab;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 选择活动
 */
public class SharingActivitiesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order matters: the index of each title is the mode passed to its fragment, and setTabItem
     * reads the title back by tab position.
     */
    private String[] titles = {"全部", "预告"};
    /**
     * Filled in titles order, so entry i is the fragment shown on ViewPager page i; sendData
     * relies on this when it indexes by the current item.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharing_activities;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after the setSupportActionBar call above,
        // so these two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title is blanked above and the screen title is shown in this separate
        // TextView instead.
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("分享活动");
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            SharingActivitiesFragment tabFragment = SharingActivitiesFragment.newInstance(i);
            fragments.add(tabFragment);
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so setTabLayout must run
        // after it for getTabAt to find them.
        tabLayout.setupWithViewPager(viewPager);
        setTabLayout();
    }

    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // The Intent is sent back even on cancel, just without the "share_live_body"
                // extra.
                Intent data = new Intent();
                LiveBody liveBody = sendData();
                if (liveBody != null) {
                    data.putExtra("share_live_body", liveBody);
                    this.setResult(RESULT_OK, data);
                } else {
                    this.setResult(RESULT_CANCELED, data);
                }
                // Finishes whether or not anything was selected.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when there are no fragments or the visible page has no selection; a selection
     * made on the other tab is not consulted.
     */
    private LiveBody sendData() {
        LiveBody liveBody = null;
        if (fragments != null && !fragments.isEmpty()) {
            SharingActivitiesFragment fragment = (SharingActivitiesFragment) fragments.get(viewPager.getCurrentItem());
            LiveInfo liveInfo = fragment.getSelectedData();
            if (liveInfo != null) {
                liveBody = new LiveBody();
                liveBody.liveId = liveInfo.getLiveid();
                liveBody.logo = liveInfo.getPinpaiurl();
                String yugaotupian = liveInfo.getYugaotupian();
                String picture = "";
                if (!TextUtils.isEmpty(yugaotupian)) {
                    // With five or more URLs the fifth is used, otherwise the first: "a,b,c,d,e,f"
                    // gives "e" and "a,b" gives "a"; an empty field leaves picture as "".
                    String[] urls = yugaotupian.split(",");
                    if (urls.length >= 5) {
                        picture = urls[4];
                    } else if (urls.length < 5 && urls.length > 0) {
                        picture = urls[0];
                    }
                }
                liveBody.picture = picture;
                liveBody.title = liveInfo.getPinpaiming();
                // statu 1 becomes status "0"; every other statu value becomes "1".
                if (liveInfo.getStatu() == 1) {
                    liveBody.status = "0";
                } else {
                    liveBody.status = "1";
                }
                // When the online product count is zero, subTitle is left unset.
                if (liveInfo.getOnlineProductCount() != 0) {
                    liveBody.subTitle = "共" + liveInfo.getOnlineProductCount() + "活动商品";
                }
            }
        }
        return liveBody;
    }

    private void setTabLayout() {
        tabLayout.setTabMode(1);
        tabLayout.setSelectedTabIndicatorWidth(120);
        tabLayout.setNeedSwitchAnimation(true);
        for (int i = 0; i < titles.length; i++) {
            /// 设置每个Tab显示的View
            Tab tab = tabLayout.getTabAt(i);
            // This layout holds the brand_title and brand_count views that setTabItem looks up.
            tab.setCustomView(R.layout.brand_tab_layout);
        }
    }

    /**
     * Fragments call this with 0 from initView and with the full list size after each load; for
     * example setTabItem(12, 1) shows "预告" with "12", and a count of 0 or less hides the badge.
     */
    public void setTabItem(int number, int position) {
        Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView tv_title = customView.findViewById(R.id.brand_title);
            TextView tv_count = customView.findViewById(R.id.brand_count);
            tv_title.setText(titles[position]);
            tv_count.setText(number + "");
            tv_count.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
