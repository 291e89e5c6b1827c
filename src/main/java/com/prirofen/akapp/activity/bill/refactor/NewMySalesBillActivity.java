/*
 * Hosts a screen with a toolbar, a tab strip and a pager of four SaleBusinessFragment pages
 * created with indices 0 to 3, titled by getTitles() in the same order. initView() wires the
 * pager, tabs and click handlers and shows a guide dialog once, and initData() attaches page data.
 * Selecting a page asks its fragment to show a loading indicator. The history link opens
 * MySalesBillActivity with a tips string built from a start time that getBillStartTime() fetches
 * once and caches.
 */
package com.prirofen.akapp.activity.bill.refactor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.bill.MySalesBillActivity;
import com.prirofen.akapp.adapter.PinPaiPagerAdapter;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.bill.SaleBusinessFragment;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.widget.GuideDialog;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.welrerio.common.App;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route("/saleOrder")
@Page(code = "", name = "我的销售业绩", desc = "")
public class NewMySalesBillActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ScrollControlViewPager viewPager;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_history_business)
    TextView tvHistoryBusiness;
    @BindView(R.id.tv_top_tips)
    TextView tvTopTips;
    private PinPaiPagerAdapter baseTabLayoutAdapter;

    private GlobalConfig config;

    /**
     * An empty value means not fetched yet; getBillStartTime() fills it on first use and returns
     * the stored value after that.
     */
    private String mBillStartTime = "";

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("我的销售业绩");

        tableLayout.setupWithViewPager(viewPager, true);
        // A raw list, so elements are cast back to SaleBusinessFragment in onPageSelected; index i
        // must match title i from getTitles().
        List fragmentList = new ArrayList<>();
        fragmentList.add(SaleBusinessFragment.newInstance(0));
        fragmentList.add(SaleBusinessFragment.newInstance(1));
        fragmentList.add(SaleBusinessFragment.newInstance(2));
        fragmentList.add(SaleBusinessFragment.newInstance(3));
        baseTabLayoutAdapter = new PinPaiPagerAdapter(getSupportFragmentManager(), getTitles(), fragmentList);
        viewPager.setAdapter(baseTabLayoutAdapter);
        // With four pages, a limit of 3 keeps every page alive whichever is shown; from page 0,
        // pages 1 to 3 stay loaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setSelectedTabIndicatorRadius(UIUtil.dip2px(this, 10));
        // fixed tab mode
        tableLayout.setTabMode(1);
        tableLayout.setSelectedTabIndicatorWidth(SizeUtils.dp2px(32f));
        tableLayout.setNeedSwitchAnimation(true);

        config = AppContext.getInstance().getGlobalConfig();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((SaleBusinessFragment) fragmentList.get(position)).showProgress("加载中...");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvHistoryBusiness.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The opened screen receives type "1" and the tips text built from the cached
                // start time.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("oldTips", getOldPageTips());
                ActivityUtils.startActivity(NewMySalesBillActivity.this, MySalesBillActivity.class, bundle);
            }
        });

        tvTopTips.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterUtilKt.startWeb(NewMySalesBillActivity.this, "https://h5.shop.example/p/3oQ3NLJqR.html");
            }
        });

        //添加业绩更新引导弹层
        if (App.getAppConfig().get("guide_sale_business_update", true)) {
            // The flag defaults to true, so the dialog shows on the first run; it is set to false
            // right after showing, so later launches skip it.
            GuideDialog guideDialog = GuideDialog.createDialog("guide_sale_business_update");
            guideDialog.show(getSupportFragmentManager(), "businessGuideDialog");
            App.getAppConfig().set("guide_sale_business_update", false);
        }
    }

    @Override
    public void initData() {
        PageData pagaData = new PageData(this);
        pagaData.setPageName("我的销售业绩");
        setPageData(pagaData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_sales_bill;
    }

    private List<String> getTitles() {
        // An anonymous ArrayList filled in an instance initializer; its four titles line up with
        // fragment indices 0 to 3.
        return new ArrayList<String>() {
            {
                add("全部");
                add("APP自购");
                add("饷店销售");
                add("其他");
            }
        };
    }


    public String getBillStartTime() {
        // An empty string counts as unset, so if VisitUtils returns an empty value the lookup runs
        // again on the next call.
        if (!TextUtils.isEmpty(mBillStartTime)) {
            return mBillStartTime;
        }
        mBillStartTime = VisitUtils.getStartTime();
        return mBillStartTime;
    }

    private String getOldPageTips(){
        // Goes through getBillStartTime(), so building the tips text reuses the cached start time
        // whenever it is non-empty.
        return  "历史业绩仅展示" + getBillStartTime() +"之前业绩";
    }

}
