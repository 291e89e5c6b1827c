/*
 * Hosts a tabbed discovery screen: a title bar with brand-list, favourites and search buttons
 * above a pager whose tabs come from a server tab list. On the first resume or show, loadTabs
 * fetches that list and builds one child fragment per tab, chosen by page type, then links a
 * line-indicator navigator to the pager. Later refreshes only copy fresh badge counts into the
 * same TabItem objects and redraw the titles. tabItems, fragments and the title array share one
 * index per tab. The searchBearer argument switches to a search-result mode that swaps buttons,
 * skips theme colours and prefers each tab's second link.
 */
package com.prirofen.akapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.discover.DiscoverSearchActivity;
import com.prirofen.akapp.adapter.DiscoverViewPagerAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.DiscoverModel;
import com.prirofen.akapp.api.entity.DiscoverTabListBean;
import com.prirofen.akapp.business.home.view.HomeTabFragment;
import com.prirofen.akapp.business.home.view.fragment.HomeFragment;
import com.prirofen.akapp.entity.TabItem;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.prirofen.akapp.utils.PageTitleView;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.view.ViewPagerCompat;
import com.prirofen.lib.hybrid.AKCWebFragmentRouter;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.utils.TDevice;
import com.github.galnobex.utils.DisplayUtils;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.TabExposeEvent;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

@Page(code = "", desc = "", name = "学堂")
public class DiscoverFragment2 extends HomeFragment {

    @BindView(R.id.gapView)
    View gapView;

    @BindView(R.id.mButtonBack)
    ImageView mButtonBack;
    @BindView(R.id.mButtonLeft)
    TextView mButtonLeft;
    @BindView(R.id.mButtonRight)
    TextView mButtonRight;
    @BindView(R.id.discover_input_search)
    TextView discover_input_search;
    @BindView(R.id.mExit)
    Button mExit;
    @BindView(R.id.clear_member)
    LinearLayout clear_member;

    @BindView(R.id.titleLayout)
    ConstraintLayout titleLayout;
    @BindView(R.id.topImg)
    ImageView topImg;

    /**
     * Found in init rather than bound by ButterKnife, so it is null until the first onCreateView;
     * scrollToTab and resumeLiveFragment check for that.
     */
    private ViewPagerCompat viewPager;
    /**
     * Filled once by loadTabs, in the same order as tabItems, so fragments.get(i) is the page for
     * tabItems.get(i). A non-empty list also marks tabs as built and stops a second tab response
     * from adding pages twice.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DiscoverViewPagerAdapter pagerAdapter;
    /**
     * Cached across view recreation so the inflated layout, bindings and child pages survive a
     * hide and show or a back stack return.
     */
    View rootView = null;
    /**
     * Empty until the first successful tab response. loadTabs uses its size to choose between a
     * full build and a badge-only refresh.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    CommonNavigator navigator;
    /**
     * Favourites link from the tab response. The favourites button stays hidden while it is empty
     * or in search mode.
     */
    private String collectLink = "";
    private String searchKeyword = "";
    /**
     * True when the screen is opened as a search result page. It shows the back button instead of
     * the brand button, blocks theme colouring and changes the search click and the web tab links.
     */
    private boolean searchBearer = false;
    /**
     * Tab title size in pixels, shared by every title view. The comment in getTitleView explains
     * its 0 and -1 values.
     */
    private float tabTextSize = 0;
    /**
     * Bound to the main looper, so delayed tab switches run on the UI thread.
     */
    private final Handler mainHandler = new Handler(App.getAppContext().getMainLooper());

    @Override
    public HomeTabFragment.HomeType getHomeType() {
        return HomeTabFragment.HomeType.TYPE_DISCOVERY;
    }

    @Override
    public void scrollToTab(int index) {
        // An index outside the loaded tabs, or a call before the pager exists, is dropped
        // silently. Before tabs load, tabItems is empty, so any index is ignored.
        if (index > -1 && index < tabItems.size() && viewPager != null) {
            // The switch is delayed 200 ms and the index is not checked again when it runs.
            mainHandler.postDelayed(() -> {
                viewPager.setCurrentItem(index);
            },200);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Search mode shows only the back arrow. Normal mode shows only the brand-list button.
        mButtonBack.setVisibility(searchBearer ? View.VISIBLE : View.GONE);
        mButtonLeft.setVisibility(searchBearer ? View.GONE : View.VISIBLE);
        // An empty keyword keeps the layout's own hint.
        if (!searchKeyword.isEmpty()) {
            discover_input_search.setHint(searchKeyword);
        }
    }

    @Override
    public void readArguments(@Nullable Bundle argument) {
        super.readArguments(argument);
        // With no arguments, the defaults stay: no keyword and normal mode.
        if (argument == null) {
            return;
        }
        // The two-argument getString returns the empty default when the key is missing, so
        // searchKeyword stays non-null for the isEmpty checks and the URL parameters.
        searchKeyword = argument.getString("intent_extra_search_keyword", "");
        searchBearer = argument.getBoolean("intent_extra_search_bearer", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and listener setup happen only on the first call. Later calls reuse
        // the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, container, false);
            ButterKnife.bind(this, rootView);
            init();
        }
        // A View can have only one parent. The cached root may still hang on the old container,
        // and returning it without detaching would make the framework's addView throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Themes are reapplied on every view creation because the theme may have changed while the
        // view was detached.
        applyThemes();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again. It refreshes the status bar icon mode, the
        // clearance panel and the tabs or badges.
        if (!hidden) {
            updateStatusBar();
            onRefresh();
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // Navigation theme messages refresh only the top background and status bar gap. Theme
        // colour messages refresh the text and icon tints.
        if (event.message.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
            applyNavigationTheme();
        } else if (event.message.equals("MESSAGE_UPDATE_THEME_COLOR")) {
            applyThemeColors();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads the tabs the first time and otherwise refreshes badge counts, then
        // re-tints the search icon.
        onRefresh();
        applyIconColor();
    }

    private void applyThemes(){
        // The navigation theme goes first. applyThemeColors ends by setting the status bar icon
        // mode from the button colour it has just set.
        applyNavigationTheme();
        applyThemeColors();
    }

    private void init() {
        viewPager = rootView.findViewById(R.id.view_pager);
        // Starts at 0. loadTabs raises the limit to the tab count once tabs are known.
        viewPager.setOffscreenPageLimit(0);
        // Pages change only through setCurrentItem, from a title click or scrollToTab.
        viewPager.setScrollable(false);

        mButtonBack.setOnClickListener(v -> {
            Activity a = getAttachedActivity();
            if (a != null) {
                a.finish();
            }
        });
        mButtonLeft.setOnClickListener(v -> {
            // Finishes the activities tracked by the hide manager before opening the brand list,
            // then records the click.
            HideActivityManager.getInstance().finishAll(getContext());
            ActivityStartUtils.startBrandListActivity(hostActivity);
            Mark.get().track(hostActivity, new BtnClickEvent(this).setBtnName("品牌列表"));
        });
        mButtonRight.setOnClickListener(v -> {
            Mark.get().track(hostActivity, new BtnClickEvent(this).setBtnName("收藏夹"));
            if (getContext() != null) {
                Map<String, String> params = new HashMap<>();
                params.put("fromPage", "discovery");
                // fromPage=discovery is added to the favourites link. The button is shown only
                // when that link is non-empty.
                RouterUtilKt.startUri(getContext(), CommonUtils.appendUrlParams(this.collectLink, params));
            }
        });
        discover_input_search.setOnClickListener(v -> {
            Mark.get().track(hostActivity, new BtnClickEvent(this).setBtnName("搜索框"));
            // In search mode, a new search page is opened with CLEAR_TOP. If a search activity is
            // already in the task, the activities above it are cleared instead of stacking
            // another.
            if (searchBearer) {
                Intent intent = new Intent(hostActivity, DiscoverSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                MemberUserInfo userInfo = App.getAccount().getMemberUserInfo();
                // Outside search mode, the search page opens only for a signed-in member whose
                // qingtui status is not 2. Status 2 also shows the clear_member panel in
                // onRefresh. The stored keyword and category are cleared first so the search page
                // starts empty.
                if (userInfo != null && userInfo.getQingtuiStatus() != 2) {
                    ProductManager.getInstance().setSearchKeyword("");
                    ProductManager.getInstance().setSearchCategory("");
                    startActivity(new Intent(hostActivity, DiscoverSearchActivity.class));
                }
            }
        });
        // handleExit is inherited, and it receives the attached activity, which may be null.
        mExit.setOnClickListener(v -> handleExit(getAttachedActivity()));
    }

    private void loadTabs() {
        // After the first successful build, each refresh only updates badge counts and never
        // rebuilds pages.
        if (tabItems.size() > 0) {
            refreshTabBadges();
            return;
        }
        // A failed request leaves tabItems empty, so the next onRefresh from resume or show
        // requests the list again.
        DiscoverModel.getInstance().getTabList().subscribe(new AKCNetObserver<DiscoverTabListBean>(this) {
            @Override
            public void onSuccess(DiscoverTabListBean result) {
                // Both onResume and onHiddenChanged call onRefresh, so two requests can be pending
                // before the first answer. The fragments check drops the later response so pages
                // are not added twice.
                if (!isAdded() || !fragments.isEmpty()) {
                    return;
                }
                try {
                    tabItems = result.getTapList();
                    collectLink = result.getCollectLink();
                    // The search-result event is logged only when the screen was opened with a
                    // keyword. Its result count is the number of tabs, with 0 for a null list.
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        ViewOtherSearchResultEvent searchEvent = new ViewOtherSearchResultEvent(hostActivity);
                        searchEvent.setSearchType("搜索发现");
                        searchEvent.setKeyword(searchKeyword);
                        searchEvent.setResultCount(tabItems != null ? tabItems.size() : 0);
                        Mark.get().track(hostActivity, searchEvent);
                    }
                    // An empty list leaves tabItems empty, so the next refresh fetches again.
                    if (tabItems.isEmpty()) {
                        return;
                    }
                    // The pager starts on page 0, so the first tab is reported as exposed as soon
                    // as the tabs are built.
                    reportTabExposure(0);
                    // Every tab page is kept alive, so switching tabs does not recreate web or
                    // live pages.
                    viewPager.setOffscreenPageLimit(tabItems.size());
                    mButtonRight.setVisibility(collectLink != null && !collectLink.isEmpty() && !searchBearer ? View.VISIBLE : View.GONE);
                    String[] tabTitles = new String[tabItems.size()];

                    for (int i = 0; i < tabItems.size(); i++) {
                        TabItem tab = tabItems.get(i);
                        tabTitles[i] = tab.getTabName();
                        Bundle bundle;
                        // Each tab gets exactly one fragment, so the fragment list index matches
                        // the tab index. The default case adds an empty Fragment for unknown page
                        // types to keep that match.
                        switch (tab.getPageType()) {
                            case 0:
                                Map<String, String> params = new HashMap<>();
                                params.put("tabNo", String.valueOf(tab.getTabNo()));
                                // categoryNo is the page type, which is always 0 in this branch.
                                // For example, a tab with tabNo 3 gets tabNo=3 and categoryNo=0.
                                params.put("categoryNo", String.valueOf(tab.getPageType()));
                                params.put("keywords", String.valueOf(searchKeyword));
                                params.put("tabName", tab.getTabName());
                                params.put("fromPage", "discovery");

                                // Search mode uses the tab's second link when it is non-empty.
                                // Otherwise, and always in normal mode, the h5 link is used.
                                String link = searchBearer && !tab.getSecondLink().isEmpty() ? tab.getSecondLink() : tab.getH5Link();
                                String url = CommonUtils.appendUrlParams(link, params);
                                AKCWebFragmentRouter.Builder builder = AKCWebFragmentRouter.builder();
                                builder.url(url);
                                builder.title("");
                                builder.showTitleBar(false);
                                // Built as an embedded page with no title bar, because the tab
                                // strip above already names the page.
                                builder.embedded(true);
                                fragments.add(builder.build().createFragment());
                                break;
                            case 1:
                                // Page types 1 to 5 get the same three extras: tab number, search
                                // keyword and tab title. They differ only in the fragment class.
                                bundle = new Bundle();
                                bundle.putInt("intent_extra_page_index", tab.getTabNo());
                                bundle.putString("intent_extra_search_keyword", searchKeyword);
                                bundle.putString("intent_extra_search_type_name", tabTitles[i]);
                                fragments.add(CommonUtils.newFragment(ChoiceFragment.class, bundle));
                                break;
                            case 2:
                                bundle = new Bundle();
                                bundle.putInt("intent_extra_page_index", tab.getTabNo());
                                bundle.putString("intent_extra_search_keyword", searchKeyword);
                                bundle.putString("intent_extra_search_type_name", tabTitles[i]);
                                fragments.add(CommonUtils.newFragment(CircularFragment.class, bundle));
                                break;
                            case 3:
                                bundle = new Bundle();
                                bundle.putInt("intent_extra_page_index", tab.getTabNo());
                                bundle.putString("intent_extra_search_keyword", searchKeyword);
                                bundle.putString("intent_extra_search_type_name", tabTitles[i]);
                                fragments.add(CommonUtils.newFragment(CollegeFragment.class, bundle));
                                break;
                            case 4:
                                bundle = new Bundle();
                                bundle.putInt("intent_extra_page_index", tab.getTabNo());
                                bundle.putString("intent_extra_search_keyword", searchKeyword);
                                bundle.putString("intent_extra_search_type_name", tabTitles[i]);
                                fragments.add(CommonUtils.newFragment(BrandFragment.class, bundle));
                                break;
                            case 5:
                                bundle = new Bundle();
                                bundle.putInt("intent_extra_page_index", tab.getTabNo());
                                bundle.putString("intent_extra_search_keyword", searchKeyword);
                                bundle.putString("intent_extra_search_type_name", tabTitles[i]);
                                fragments.add(CommonUtils.newFragment(PeiXunFragment.class, bundle));
                                break;
                            case 6:
                                bundle = new Bundle();
                                // The live page gets fixed mode and channel codes, the current
                                // account's user id and token, and the keyword.
                                bundle.putInt("trusteeshipMode", 20);
                                bundle.putInt("loginChannel", 10);
                                bundle.putString("userId", App.getAccount().getUserId());
                                bundle.putString("thirdUserToken", App.getAccount().getUserToken());
                                bundle.putString("key_word", searchKeyword);
                                fragments.add(SSLive.Companion.getSingleInstance().getLiveApi().createLiveFragment(bundle));
                                break;
                            default:
                                fragments.add(new Fragment());
                                break;
                        }
                    }
                    // The adapter gets the tab titles and the child fragment manager, so the pages
                    // are children of this fragment.
                    pagerAdapter = new DiscoverViewPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
                    viewPager.setAdapter(pagerAdapter);
                    // The navigator is built only after tabItems holds the tabs, because its
                    // adapter reads tabItems for its count and titles.
                    initMagicIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull MXNetException e) {
            }
        });
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(hostActivity);
        // Adjust mode makes the titles share the indicator width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count is read from tabItems each time, so notifyDataSetChanged in
                // refreshTabBadges redraws the titles with updated counts.
                return tabItems == null ? 0 : tabItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 32dp width set next, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setColors(getResources().getColor(R.color.color_ff3037));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final PageTitleView titleView = new PageTitleView(context);
                titleView.titleText.setText(tabItems.get(index).getTabName());
                // The size is computed once, from the first title view, and cached for all tabs. 0
                // means not computed yet. -1 means no shrink was needed, and titles use
                // 14sp. The cache is never reset, which holds because tabs are loaded only once.
                if (tabTextSize == 0) {
                    tabTextSize = computeTabTextSize(titleView.titleText);
                }
                if (tabTextSize == -1) {
                    titleView.titleText.setTextSize(14);
                } else {
                    titleView.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                }

                // Counts above 99 show 99+ on a rectangle, counts 1 to 99 show the number on an
                // oval, and 0 or less hides the badge. For example, 150 shows 99+ and 7 shows 7.
                if (tabItems.get(index).getNewItemCount() > 99) {
                    titleView.badgeText.setText("99+");
                    titleView.badgeText.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_red));
                    titleView.badgeText.setVisibility(View.VISIBLE);
                } else if (tabItems.get(index).getNewItemCount() > 0) {
                    titleView.badgeText.setText(tabItems.get(index).getNewItemCount() + "");
                    titleView.badgeText.setBackground(getResources().getDrawable(R.drawable.bg_oval_red));
                    titleView.badgeText.setVisibility(View.VISIBLE);
                } else {
                    titleView.badgeText.setVisibility(View.GONE);
                }

                // The selected tab never shows a badge, even when it has new items.
                if (viewPager.getCurrentItem() == index) {
                    titleView.badgeText.setVisibility(View.GONE);
                }

                // Normal and selected colours are the same, so only the underline marks the
                // selected tab.
                titleView.setNormalColor(getResources().getColor(R.color.color_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                // A click logs exposure, switches the page, hides the badge at once, and tells the
                // server the tab was read. The server count comes back on the next badge refresh.
                titleView.setOnClickListener(view -> {
                    reportTabExposure(index);
                    viewPager.setCurrentItem(index);
                    titleView.badgeText.setVisibility(View.GONE);
                    recordTabClick(tabItems.get(index).getTabNo());
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Links pager scroll and selection events to the indicator so the underline follows the
        // current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 计算新的文字大小，返回 -1 表示无需缩小
     */
    private float computeTabTextSize(TextView tabTextTitle) {
        // With no activity or view, it returns 14dp converted to pixels. The caller then treats
        // that as a pixel size, not as the -1 marker.
        Activity activity = getAttachedActivity();
        if (activity == null || tabTextTitle == null) {
            return DisplayUtils.dp2px(App.getAppContext(), 14f);
        }
        // Tab 两边间隙
        int padding = UIUtil.dip2px(App.getAppContext(), 6.0);
        float newTextSize = -1;
        // Each tab gets an equal share of the screen width minus 6dp of padding on both sides. For
        // example, a 1080px screen with 5 tabs and 18px padding gives 216 - 36 = 180px.
        float cardMaxWidth = DisplayUtils.getScreenWidth(App.getAppContext()) /
                tabItems.size() - padding * 2.0F;
        TextPaint textPaint = tabTextTitle.getPaint();
        float textSize = tabTextTitle.getTextSize();
        // Only this fixed sample title is measured, not the real tab names. If it fits the card
        // width, the size stays -1 and titles use 14sp.
        float textWidth2 = textPaint.measureText("饷店直播");
        if (textWidth2 > cardMaxWidth) {
            // Text width is taken to grow in proportion to text size. For example, if the sample
            // is 240px wide at 42px, the width per pixel of size is about 5.71, so 180 / 5.71
            // gives about 31.5px.
            newTextSize = cardMaxWidth / (textWidth2 / textSize);
        }
        return newTextSize;
    }

    private void onRefresh() {
        // qingtui status 2 shows the clear_member panel. Any other status, or no member info,
        // hides it. The search box checks the same status.
        MemberUserInfo userInfo = App.getAccount().getMemberUserInfo();
        if (userInfo != null && userInfo.getQingtuiStatus() == 2) {
            clear_member.setVisibility(View.VISIBLE);
        } else {
            clear_member.setVisibility(View.GONE);
        }
        // Loads the tabs on the first refresh and only updates badges after that.
        loadTabs();
    }

    private void recordTabClick(int tabNo) {
        // The read mark is sent and forgotten. Success and failure are both ignored because the
        // badge was already hidden locally.
        DiscoverModel.getInstance().markTabRead(tabNo)
                .subscribe(new AKCNetObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(@NotNull MXNetException ex) {

                    }
                });
    }

    private void resumeLiveFragment() {

        // Returns before tabs exist, when the pager is still null.
        if (viewPager == null || tabItems == null || fragments == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        int liveIndex = -1;
        // Finds the first tab with page type 6, the live page. With no such tab, liveIndex stays
        // -1 and never matches the pager position.
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getPageType() == 6) {
                liveIndex = i;
                break;
            }
        }
        // onResume is called on the live page by hand, and only when it is the current page, so it
        // refreshes when this screen becomes visible to the user.
        if (liveIndex == position) {
            try {
                fragments.get(liveIndex).onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshTabBadges() {
        DiscoverModel.getInstance().getTabList().subscribe(new AKCNetObserver<DiscoverTabListBean>(this) {
            @Override
            public void onSuccess(DiscoverTabListBean bean) {
                // A response that arrives after the fragment is detached is dropped.
                if (!isAdded()) {
                    return;
                }
                try {
                    List<TabItem> tabs = bean.getTapList();
                    if (tabs.isEmpty()) {
                        return;
                    }
                    // Counts are matched by tab number, not position. Only newItemCount is copied,
                    // and tabs the first load did not contain are ignored, so names, order and
                    // pages stay the same.
                    for (int j = 0; j < tabs.size(); j++) {
                        TabItem tabItem = tabs.get(j);
                        for (int k = 0; k < tabItems.size(); k++) {
                            TabItem item = tabItems.get(k);
                            if (tabItem.getTabNo() == item.getTabNo()) {
                                item.setNewItemCount(tabItem.getNewItemCount());
                            }
                        }
                    }
                    // Rebuilds the title views, which read the updated counts from tabItems.
                    navigator.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull MXNetException e) {

            }
        });
    }

    private void applyNavigationTheme() {
        try {
            NavigationTheme theme = ThemeManager.getInstance().getNavigationTheme();
            // The status bar is made translucent so the top image can show behind it. gapView is
            // then sized to the status bar height so the title bar sits below it.
            StatusBarUtils.setTranslucent(getAttachedActivity());
            ViewGroup.LayoutParams params = gapView.getLayoutParams();
            params.height = TDevice.getStatusBarHeight();
            gapView.setLayoutParams(params);
            // The top image covers the status bar plus 45dp of title bar. For example, a 72px
            // status bar at density 3 gives 72 + 135 = 207px.
            topImg.getLayoutParams().height = params.height + CommonUtils.dp2px(45);
            // Search mode, a missing theme or a blank image URL gives a plain fill: black in
            // search mode, white otherwise. Otherwise the theme image is loaded and the title
            // layout background is cleared so the image shows through.
            if (searchBearer || theme == null || StringUtils.isNullOrBlank(theme.getDiscoveryNavigationBar())) {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                topImg.setImageDrawable(null);
                topImg.setBackgroundColor(getResources().getColor(searchBearer ? R.color.black : R.color.white));
            } else {
                MXImageLoader.with(this).load(theme.getDiscoveryNavigationBar()).into(topImg);
                titleLayout.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyThemeColors() {
        // Search mode keeps the layout's own colours and never applies the home theme.
        if (searchBearer) {
            return;
        }
        try {
            HomeTheme theme = ThemeManager.getInstance().getHomeTheme();
            int defaultColor = getResources().getColor(R.color.color_333333);
            // Each theme value falls back to its default when the theme is null or the value is
            // blank. ColorUtils.parseColor is also given the default for values it cannot parse.
            if (theme == null || StringUtils.isNullOrBlank(theme.getNagivationTextColor())) {
                mButtonLeft.setTextColor(defaultColor);
                mButtonRight.setTextColor(defaultColor);
            } else {
                mButtonLeft.setTextColor(ColorUtils.parseColor(theme.getNagivationTextColor(), defaultColor));
                mButtonRight.setTextColor(ColorUtils.parseColor(theme.getNagivationTextColor(), defaultColor));
            }
            if (theme == null || StringUtils.isNullOrBlank(theme.getNagivationIconColor())) {
                CommonUtils.tintTextViewDrawables(mButtonLeft, defaultColor);
                CommonUtils.tintTextViewDrawables(mButtonRight, defaultColor);
            } else {
                CommonUtils.tintTextViewDrawables(mButtonLeft, ColorUtils.parseColor(theme.getNagivationIconColor(), defaultColor));
                CommonUtils.tintTextViewDrawables(mButtonRight, ColorUtils.parseColor(theme.getNagivationIconColor(), defaultColor));
            }
            // The search icon tint follows the theme colours. onResume also calls it separately.
            applyIconColor();
            if (theme == null || StringUtils.isNullOrBlank(theme.getSearchHintColor())) {
                discover_input_search.setHintTextColor(getResources().getColor(R.color.color_cccccc));
            } else {
                discover_input_search.setHintTextColor(ColorUtils.parseColor(theme.getSearchHintColor(), getResources().getColor(R.color.color_cccccc)));
            }
            if (theme == null || StringUtils.isNullOrBlank(theme.getSearchBgColor())) {
                discover_input_search.setBackgroundResource(R.drawable.shape_search_bg2);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.shape_search_bg2);
                // Unlike ColorUtils.parseColor, Color.parseColor has no fallback and throws
                // IllegalArgumentException on a malformed value. The plain background is then
                // used and updateStatusBar still runs.
                try {
                    drawable.setColorFilter(Color.parseColor(theme.getSearchBgColor()), PorterDuff.Mode.SRC_ATOP);
                    discover_input_search.setBackground(drawable);
                } catch (IllegalArgumentException e) {
                    discover_input_search.setBackgroundResource(R.drawable.shape_search_bg2);
                }
            }
            // Runs last because it reads the brand button's text colour that was just set.
            updateStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyIconColor() {
        if (searchBearer) {
            return;
        }
        try {
            HomeTheme theme = ThemeManager.getInstance().getHomeTheme();
            // Tints the search box's drawables with the theme's search icon colour, or gray 999999
            // when it is missing.
            if (theme == null || StringUtils.isNullOrBlank(theme.getSearchIconColor())) {
                CommonUtils.tintTextViewDrawables(discover_input_search, getResources().getColor(R.color.color_999999));
            } else {
                CommonUtils.tintTextViewDrawables(discover_input_search, ColorUtils.parseColor(theme.getSearchIconColor(), getResources().getColor(R.color.color_999999)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStatusBar() {
        try {
            // The status bar icon mode follows the brand button's text colour. A colour that is
            // not light, such as the default 333333, selects dark mode.
            final int textColor = mButtonLeft.getCurrentTextColor();
            if (searchBearer) {
                // Search mode always sets dark mode to false, to match its black top background.
                StatusBarUtils.setDarkMode((Activity) hostActivity, false);
            } else {
                StatusBarUtils.setDarkMode((Activity) hostActivity, !ColorUtils.isLightColor(textColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportTabExposure(int position) {
        try {
            // Positions outside the loaded tabs are ignored.
            if (tabItems.isEmpty() || tabItems.size() <= position) {
                return;
            }

            TabExposeEvent tabExposeEvent = new TabExposeEvent(this);
            tabExposeEvent.setTabName(tabItems.get(position).getTabName());
            tabExposeEvent.setBadgeCount(tabItems.get(position).getNewItemCount());
            // The event position counts from 1, so the first tab is reported as 1.
            tabExposeEvent.setPosition(position + 1);
            Mark.get().track(hostActivity, tabExposeEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this fragment becomes visible inside a parent pager, the live tab is resumed if it
        // is the current page.
        if (isVisibleToUser) {
            resumeLiveFragment();
        }
    }
}
