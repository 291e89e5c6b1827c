/*
 * Shows a sales screen with two tabs, titled 日账单 and 月账单. Each tab holds a fragment,
 * OnBillFragment and MonthlyBillFragment, in a ViewPager linked to a TabLayout. initView sets up
 * the toolbar and title, switches the title and tip banner when the intent's type extra is "1",
 * and builds the pager adapter. It also adds a page listener: picking any page but the first calls
 * initMonthReques on the monthly fragment. Once the TabLayout is laid out, tab spacing is changed
 * by reflection, and getBillStartTime caches a start time taken from VisitUtils.
 */
package com.prirofen.akapp.activity.bill;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.PinPaiPagerAdapter;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.bill.MonthlyBillFragment;
import com.prirofen.akapp.fragment.bill.OnBillFragment;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.google.android.material.tabs.TabLayout;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route
@Page(code = "", desc = "", name = "我的销售业绩")
public class MySalesBillActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_business_top_tips)
    TextView mTvBusinessTips;
    private PinPaiPagerAdapter baseTabLayoutAdapter;
    OnBillFragment onBillFragment;
    MonthlyBillFragment monthlyBillFragment;
    private GlobalConfig config;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sales_bill;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mTitleText is not declared here and has no BindView on this class, so it is looked up by
        // hand before use.
        mTitleText=findViewById(R.id.tv_title);
        mTitleText.setText("我的销售业绩");
        config = AppContext.getInstance().getGlobalConfig();

        Intent intent=getIntent();
        // Putting the constant first keeps a missing type extra (null) from throwing; any value
        // but "1" keeps the default title and banner.
        if(intent!=null&&"1".equals(intent.getStringExtra("type"))){
            mTitleText.setText("历史业绩");
            String oldTips=intent.getStringExtra("oldTips");
            // A missing oldTips extra gives null, which setText shows as empty text.
            mTvBusinessTips.setText(oldTips);
            mTvBusinessTips.setTextSize(12);
            mTvBusinessTips.setTextColor(ContextCompat.getColor(this,R.color.color_FF8725));
            mTvBusinessTips.setBackgroundColor(ContextCompat.getColor(this,R.color.color_FEF8EF));
        }
        // With autoRefresh true the TabLayout follows the pager's adapter, so the tabs fill in
        // when setAdapter runs below.
        tableLayout.setupWithViewPager(viewPager,true);
        // getFragments also sets the two fragment fields, so it must run before any page selection
        // reaches onPageChange.
        baseTabLayoutAdapter=new PinPaiPagerAdapter(getSupportFragmentManager(),getTitles(),getFragments());
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so the spacing change runs after the tab views exist and have been laid out.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tableLayout,40,40);
            }
        });
        viewPager.setAdapter(baseTabLayoutAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 is the first tab; any other position, here only the monthly tab, calls
     * initMonthReques each time it is selected, including on return after leaving it.
     */
    private void onPageChange(int position) {
        if(position!=0){
            monthlyBillFragment.initMonthReques();
        }
    }

    @Override
    public void initData() {
        // Names this screen in the PageData handed to the base activity.
        PageData pageData = new PageData(this);
        pageData.setPageName("我的销售业绩");
        setPageData(pageData);
    }

    /**
     * Order must match getFragments: index 0 titles the first fragment and index 1 the second.
     */
    private List<String> getTitles() {
        return new ArrayList<String>() {
            {
                    add("日账单");
                    add("月账单");
            }
        };
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
            onBillFragment = new OnBillFragment();
            monthlyBillFragment=new MonthlyBillFragment();
            fragments.add(onBillFragment);
        fragments.add(monthlyBillFragment);


        return fragments;
    }

    /**
     * 通过反射调整 TabLayout 中每个 tab 的左右间距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private strip field by name; if the field does not exist, the
            // catch below only logs it.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");

            tabStrip.setAccessible(true);
            Object tabStripValue = tabStrip.get(tabs);
            // Any other type leaves the tabs as they are, with nothing logged.
            if (tabStripValue instanceof LinearLayout) {
                LinearLayout llTab = (LinearLayout) tabStripValue;
                // Converts dip to pixels with the system display metrics, and the cast drops the
                // fraction; for example 40 dip at density 2.0 becomes 80 px.
                int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
                int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));


                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);

                    // Width 0 with weight 1 makes every tab take an equal share of the strip, with
                    // the given margins on both sides.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);

                    child.invalidate();
                }
            }

        } catch (Exception e) {
           // Any reflection failure is only logged, and the tabs keep their default spacing.
           AKLog.e("MySalesBillActivity",e);
        }
    }
    /**
     * An empty string means not loaded yet.
     */
    private String mBillStartTime = "";
    /**
     * 获取账单开始时间，首次获取后缓存
     */
    public String getBillStartTime() {
        // TextUtils.isEmpty also treats null as empty, so if VisitUtils returns null or "" the
        // next call asks it again.
        if (!TextUtils.isEmpty(mBillStartTime)) {
          return  mBillStartTime;
        }
        mBillStartTime= VisitUtils.getStartTime();
        return mBillStartTime;
    }
}
