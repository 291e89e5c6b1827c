/*
 * Shows a strip of tabs above a pager of discover pages. Each resume re-reads a member status flag
 * and asks the server for the tab list. The first successful fetch builds the tab list, installs
 * the pager adapter and builds the indicator. Later fetches only copy fresh new-item counts into
 * the existing tabs and redraw their badges. The route extras keyword, isBearer and showMaterial
 * are bound in onCreateView and decide which top buttons show and how the search box opens search.
 * Swiping is disabled, so tab clicks drive the pager, and the pager's callbacks move the
 * indicator.
 */
package com.prirofen.akapp.business.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.discover.DiscoverSearchActivityRouter;
import com.prirofen.akapp.adapter.DiscoverViewPagerAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.DiscoverModel;
import com.prirofen.akapp.api.entity.DiscoverTabListBean;
import com.prirofen.akapp.business.home.view.fragment.HomeFragment;
import com.prirofen.akapp.entity.TabItem;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.prirofen.akapp.utils.PageTitleView;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.utils.TDevice;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.TabExposeEvent;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

@Route
@Page(code = "", desc = "", name = "学堂")
public class DiscoverFragment2 extends HomeFragment {


    /**
     * Search keyword from the route. When non-empty it becomes the search box hint, is passed to
     * the pager adapter and triggers a search-result tracking event carrying the tab count.
     */
    @Extra
    String keyword = "";

    /**
     * When true, the back button replaces the brand button, search opens with
     * FLAG_ACTIVITY_CLEAR_TOP, and the collection button stays hidden.
     */
    @Extra
    boolean isBearer = false;

    /**
     * When false, tabs of page type 7 are filtered out. It is also required for the collection
     * button to show, and it is forwarded to the search page.
     */
    @Extra
    boolean showMaterial = false;

    @BindView(R.id.discover_input_search)
    TextView discover_input_search;
    @BindView(R.id.clear_member)
    LinearLayout clear_member;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.gap)
    View gapView;
    @BindView(R.id.exit_app_btn)
    Button mExit;
    @BindView(R.id.btn_back)
    ImageView mButtonBack;
    @BindView(R.id.btn_left)
    ImageView mButtonLeft;
    @BindView(R.id.btn_right)
    TextView mButtonRight;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    /**
     * True from onCreateView until onDestroyView.
     */
    protected boolean isCreatedView;

    private ViewPager2 viewPager;
    /**
     * Read only by refreshSchoolLivePage, where an index at or past its size skips the resume
     * call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Inflated once and reused whenever the view is recreated, so the bindings and listeners set
     * up in init carry over.
     */
    View view = null;
    private DiscoverViewPagerAdapter viewPagerAdapter;
    /**
     * Tabs in display order. The list is empty until a fetch yields tabs, and that emptiness is
     * what makes requestTabList choose a full build over a count refresh.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    private String collectLink = "";
    /**
     * Cached title size in pixels: 0 means not computed yet, and -1 means the sample text fits, so
     * the default 14sp is used.
     */
    private float titleTextSize = 0;
    /**
     * Last tab the user clicked, passed to the search page. Only tab clicks update it;
     * setCurrentItem does not.
     */
    private int curIndex = 0;
    /**
     * Main-looper handler, so the delayed tab switch in setCurrentItem runs on the UI thread.
     */
    private final Handler mHandler = new Handler(App.getContext().getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies route extras into the @Extra fields before init's listeners and the tab request
        // read them.
        Rudolph.bind(this);
        MXLog.i("DiscoverFragment2", "onCreateView");
        isCreatedView = true;
        // The view is inflated and bound only once; a recreated view reuses the old tree, so
        // listeners are not attached twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_discover, container, false);
            ButterKnife.bind(this, view);
            init();
        }
        // A reused view may still be attached to its previous container. Adding a child that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        setStatusBar();
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        MXLog.i("DiscoverFragment2", "initData");
        // isBearer swaps the back and brand buttons, so exactly one of the two is visible.
        mButtonBack.setVisibility(isBearer ? View.VISIBLE : View.GONE);
        mButtonLeft.setVisibility(isBearer ? View.GONE : View.VISIBLE);
        if (!keyword.isEmpty()) discover_input_search.setHint(keyword);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Member status and tabs are refreshed first; then the page of type 6 gets its resume
        // call.
        onRefresh();
        refreshSchoolLivePage();
    }

    /**
     * Finds the first tab with page type 6. Only when the pager is showing that tab and a fragment
     * exists at that index does it call that fragment's onResume directly. Example: with tab types
     * [1,6,3] and the pager on item 1, index is 1 and fragments.get(1).onResume() runs; on item 0
     * nothing happens.
     */
    private void refreshSchoolLivePage() {
        MXLog.i("DiscoverFragment2", "refreshSchoolLivePage");
        int index = -1;
        if (viewPager == null || tabItems == null || fragments == null) {
            return;
        }
        int viewPagerCurrentItem = viewPager.getCurrentItem();

        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getPageType() == 6) {
                index = i;
                break;
            }
        }

        // Exceptions from the child's onResume are logged, not rethrown.
        try {
            if (index > -1 && index == viewPagerCurrentItem && index < fragments.size()) {
                Fragment item = fragments.get(index);
                if (item != null) {
                    item.onResume();
                }

            }

        } catch (Exception e) {
            AKLog.e("DiscoverFragment2", e);
        }

    }

    private void onRefresh() {
        MXLog.i("DiscoverFragment2", "onRefresh");
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        // A null member info counts the same as any status other than 2 and hides the layout.
        if (userInfo != null && userInfo.getQingtuiStatus() == 2) {
            clear_member.setVisibility(View.VISIBLE);
        } else {
            clear_member.setVisibility(View.GONE);
        }
        requestTabList();
    }

    @Override
    public void setCurrentItem(int index) {
        MXLog.i("DiscoverFragment2", "setCurrentItem,index=" + index);
        // The index is checked only when the 1500 ms delay ends. If tabItems is still empty or too
        // short then, the switch is silently dropped; otherwise it scrolls with animation.
        mHandler.postDelayed(() -> {
            if (index > -1 && index < tabItems.size() && viewPager != null) {
                MXLog.i("DiscoverFragment2", "setCurrentItem, smooth scroll index=" + index);
                viewPager.setCurrentItem(index, true);
            }
        }, 1500);

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    private void requestTabList() {
        AKLog.i("DiscoverFragment2", "requestTabList, keywords=" + keyword);
        // Once tabItems holds tabs, each resume only refreshes badge counts. While it is empty
        // (first visit, or an earlier fetch yielded no usable tabs), the whole pager is fetched
        // and built.
        if (tabItems.size() > 0) {
            refreshTab();
            return;
        }
        DiscoverModel.get().getDiscoverTabList().subscribe(new AKCNetObserver<DiscoverTabListBean>(this) {
            @Override
            public void onSuccess(DiscoverTabListBean bean) {
                // The response may arrive after the fragment is detached, when touching views or
                // resources would fail.
                if (!isAdded()) return;
                try {
                    if (!showMaterial) {
                        tabItems.clear();

                        // 过滤素材收集
                        for (int i = 0; i < bean.getTapList().size(); i++) {
                            TabItem item = bean.getTapList().get(i);
                            if (item.getPageType() != 7) {
                                tabItems.add(item);
                            }
                        }
                    } else {
                        // With showMaterial the response's list object is used as is, with no copy
                        // or filtering.
                        tabItems = bean.getTapList();
                    }

                    collectLink = bean.getCollectLink();

                    if (!TextUtils.isEmpty(keyword)) {
                        Mark.get().track(mContext, new ViewOtherSearchResultEvent(mContext)
                                .pageName("搜索发现")
                                .keyWord(keyword)
                                .resultNum(tabItems == null ? 0 : tabItems.size()));
                    }

                    // An empty list leaves the pager without an adapter, so the next resume
                    // fetches again.
                    if (tabItems.isEmpty()) {
                        return;
                    }
                    // Records an exposure for the first tab, which the pager shows initially.
                    startTrack(0);

                    // Keeps every tab's page alive offscreen, so switching tabs does not recreate
                    // pages.
                    viewPager.setOffscreenPageLimit(tabItems.size());
                    // The collection button shows only when the link is non-empty, showMaterial is
                    // true and isBearer is false. Example: showMaterial true with isBearer true
                    // gives GONE whatever the link is.
                    mButtonRight.setVisibility((collectLink == null || collectLink.isEmpty()) || (!showMaterial || isBearer) ? View.GONE : View.VISIBLE);


                    AKLog.i("DiscoverFragment2", "requestTabList, fragments=" + fragments.size());
                    viewPagerAdapter = new DiscoverViewPagerAdapter(DiscoverFragment2.this, tabItems, keyword, isBearer);

                    viewPager.setAdapter(viewPagerAdapter);
                    // 标签栏
                    initMagicIndicator2();

                } catch (Exception e) {
                    AKLog.e("DiscoverFragment2", e);
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                MXLog.e("DiscoverFragment2", e);
            }
        });
    }


    /**
     * Runs once per inflated view. It finds the pager, disables swiping so only tab clicks and
     * setCurrentItem change pages, and wires every click listener.
     */
    private void init() {
        viewPager = view.findViewById(R.id.view_pager);

        viewPager.setUserInputEnabled(false);
        // -1 is ViewPager2's default limit; it is raised to the tab count once tabs load.
        viewPager.setOffscreenPageLimit(-1);

        //返回键
        mButtonBack.setOnClickListener(back -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        //品牌
        mButtonLeft.setOnClickListener(v -> {
            HideActivityManager.getInstance().getHideAuthority(getContext());
            ActivityStartUtils.startBrandIndex(mContext);
            Mark.get().track(mContext, new BtnClickEvent(this).btnNameAndText("品牌列表"));
        });

        //收藏夹
        mButtonRight.setOnClickListener(v -> {
            Mark.get().track(mContext, new BtnClickEvent(this).btnNameAndText("收藏夹"));
            AKCPage.MaterialCollection.buildStart(this);
        });

        // 搜索输入框
        discover_input_search.setOnClickListener(view -> {
            Mark.get().track(mContext, new BtnClickEvent(this).btnNameAndText("搜索框"));
            // Bearer mode always opens search and clears activities above an existing search page.
            // Otherwise search opens only for a known member whose status is not 2, after clearing
            // the selected live id and brand name. A null member info makes the tap do nothing
            // beyond the tracking event.
            if (isBearer) {
                DiscoverSearchActivityRouter.builder().index(curIndex).showMaterial(showMaterial).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).buildStart(this);
            } else {
                MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
                if (userInfo != null && userInfo.getQingtuiStatus() != 2) {
                    ProductManager.getInstance().setSelectLiveId("");
                    ProductManager.getInstance().setSelectBrandName("");
                    DiscoverSearchActivityRouter.builder().index(curIndex).showMaterial(showMaterial).buildStart(this);
                }
            }

        });

        // 退出程序
        mExit.setOnClickListener(v -> exipApp(getActivity()));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreatedView = false;
    }

    /**
     * Null until the first tab build; refreshTab uses it to redraw badges inside a try that logs
     * failures.
     */
    CommonNavigator commonNavigator;

    /**
     * Builds a fresh navigator with one title view per tab and a red line indicator. It then
     * forwards the pager's scroll and selection events to the indicator so the highlighted tab
     * follows page changes.
     */
    private void initMagicIndicator2() {
        AKLog.i("DiscoverFragment2", "initMagicIndicator2");
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);//True,手动设置宽度的居中，false支持左右拖动
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabItems == null ? 0 : tabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                PageTitleView tabView = new PageTitleView(context);
                tabView.content.setText(tabItems.get(index).getTabName());

                //按tab数量计算标题字号
                if (titleTextSize == 0) {
                    titleTextSize = getTitleTextSize(tabView.content);
                }
                if (titleTextSize == -1) {
                    tabView.content.setTextSize(14);
                } else {
                    tabView.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }

                //显示新内容条数
                //设置提示红点显示,99+
                if (tabItems.get(index).getNewItemCount() > 99) {
                    tabView.tipTv.setText("99+");
                    tabView.tipTv.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_red));
                    tabView.tipTv.setVisibility(View.VISIBLE);
                } else if (tabItems.get(index).getNewItemCount() > 0) {
                    tabView.tipTv.setText("" + tabItems.get(index).getNewItemCount());
                    tabView.tipTv.setBackground(getResources().getDrawable(R.drawable.bg_oval_red));
                    tabView.tipTv.setVisibility(View.VISIBLE);
                } else {
                    tabView.tipTv.setVisibility(View.GONE);
                }

                //如果当前item是选中的，就必然没有更新红点提示
                if (viewPager.getCurrentItem() == index) {
                    tabView.tipTv.setVisibility(View.GONE);
                }

                // Normal and selected colours are the same, so only the indicator line marks the
                // selected tab.
                tabView.setNormalColor(getResources().getColor(R.color.color_333333));
                tabView.setSelectedColor(getResources().getColor(R.color.color_333333));
                tabView.setOnClickListener(v -> {
                    AKLog.i("DiscoverFragment2", "initMagicIndicator2,click index:" + index);
                    // Exposure is tracked here on click; setCurrentItem and pager callbacks send
                    // no exposure event.
                    curIndex = index;
                    startTrack(index);
                    viewPager.setCurrentItem(index);
                    //点击后，隐藏红点
                    tabView.tipTv.setVisibility(View.GONE);
                    // Reports the click by tabNo, not by position.
                    reportTabClick(tabItems.get(index).getTabNo());
                });

                return tabView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the same fixed 32dp line under every tab, whatever the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setColors(getResources().getColor(R.color.color_ff3037));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        //使 ViewPager 滑动时，顶部 Tab 能同步滑动
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Sends a tab exposure event with the tab's name, new-item count and 1-based rank. An index
     * past the list is ignored, and any failure is logged. Example: index 2 reports rank 3.
     */
    private void startTrack(int index) {
        try {
            if (!tabItems.isEmpty() && tabItems.size() > index) {
                TabExposeEvent tabExposeEvent = new TabExposeEvent(this);
                tabExposeEvent.setTabName(tabItems.get(index).getTabName());
                tabExposeEvent.setNums(tabItems.get(index).getNewItemCount());
                tabExposeEvent.setRank(index + 1);
                Mark.get().track(mContext, tabExposeEvent);
            }

        } catch (Exception e) {
            AKLog.e("DiscoverFragment2", e);
        }

    }

    /**
     * Turns on light status bar icons and sets the gap view to the status bar height and the top
     * image to that height plus 45dp. Any failure, such as mContext not being an Activity, is
     * logged and the remaining steps are skipped.
     */
    private void setStatusBar() {
        try {
            StatusBarUtils.setAndroidNativeLightStatusBar((Activity) mContext, true);
            ViewGroup.LayoutParams layoutParams = gapView.getLayoutParams();
            layoutParams.height = TDevice.getStatuBarHeight();
            gapView.setLayoutParams(layoutParams);
            topImg.getLayoutParams().height = layoutParams.height + CommonUtils.dp2px(45);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
            topImg.setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            AKLog.e("DiscoverFragment2", e);
        }
    }

    /**
     * Returns a pixel size at which a four-character sample fits one tab's share of the screen
     * width, or -1 when it already fits at the current size. Without an activity or view it
     * returns 14dp converted to pixels. There must be at least one tab, since the width is divided
     * by the tab count.
     */
    private float getTitleTextSize(TextView tabView) {
        if (getActivity() == null || tabView == null) {
            return DisplayUtils.dip2px(App.getContext(), 14);
        }

        int padding = UIUtil.dip2px(App.getContext(), 6);

        // Example: a 1080 px screen with 5 tabs, where 6dp is 18 px, gives 1080/5 - 36 = 180 px
        // available.
        float contentWidth = DisplayUtils.getDisplayWidthPixels(App.getContext()) / tabItems.size() - padding * 2;


        Paint tabPaint = tabView.getPaint();
        float textSize = tabView.getTextSize();
        float measureText = tabPaint.measureText("示例直播");

        if (measureText > contentWidth) {
            // num is the sample's width in units of the text size, so contentWidth/num is the
            // largest size that fits. Example: 42 px text measuring 210 px gives num 5, and 180 px
            // available yields 36 px.
            float num = measureText / textSize;
            return contentWidth / num;
        }


        return -1;
    }

    /**
     * Fire-and-forget: both the success and the failure result are ignored.
     */
    private void reportTabClick(int tabNo) {
        AKLog.i("DiscoverFragment2", "reportTabClick,tabNo=" + tabNo);

        DiscoverModel.get().reportClickTime(tabNo).subscribe(new AKCNetObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
            }
        });

    }

    /**
     * Re-fetches the tab list but keeps the existing tabs and their order. Every local tab whose
     * tabNo matches a remote tab takes that tab's new-item count; local tabs with no match keep
     * theirs, and remote tabs with no match are ignored. The navigator then rebuilds its title
     * views, which recomputes the badges.
     */
    private void refreshTab() {
        DiscoverModel.get().getDiscoverTabList().subscribe(new AKCNetObserver<DiscoverTabListBean>(this) {
            @Override
            public void onSuccess(DiscoverTabListBean bean) {
                if (!isAdded()) return;
                try {
                    List<TabItem> tabItemList = bean.getTapList();
                    // An empty response keeps the old counts unchanged.
                    if (tabItemList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < tabItemList.size(); i++) {
                        TabItem remote = tabItemList.get(i);
                        for (int j = 0; j < tabItems.size(); j++) {
                            TabItem local = tabItems.get(j);
                            if (remote.getTabNo() == local.getTabNo()) {
                                local.setNewItemCount(remote.getNewItemCount());
                            }
                        }
                    }

                    commonNavigator.notifyDataSetChanged();

                } catch (Exception e) {
                    AKLog.e("DiscoverFragment2", e);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
            }
        });
    }


}
