/*
 * Hosts one home category page: a ViewPager of sub-home fragments plus a resource section and a
 * tab strip that sit in the parent MainFragment's app bar, not in this fragment's layout.
 * onViewCreated builds the tab adapter and starts HomePresenter, whose showResources callback
 * finds or creates the resource container, rebinds resources, applies the theme and then runs
 * initTabLayout. initTabLayout adds, reuses or removes the tab strip and attaches the adapter.
 * Both app-bar views are found by the tags "MXResourceContainer" and "MXTabLayout", so pages under
 * the same MainFragment find the same views, and setVisible toggles them. Pause, resume and
 * message events push the hidden flag and theme changes into the container.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.business.home.presenter.HomePresenter;
import com.prirofen.akapp.business.home.presenter.IHomePresenter;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.view.IHomeView;
import com.prirofen.akapp.business.home.view.adapter.AbsFragmentStatePagerAdapter;
import com.prirofen.akapp.business.home.view.adapter.HomeCategoryTabAdapter;
import com.prirofen.akapp.business.home.widget.DynamicTabLayout;
import com.prirofen.akapp.business.home.widget.ResourceContainerLayout;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.AppBarStateChangeListener;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.bridalix.arch.utils.CollectionUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route
public class AKHomeFragment extends BaseFragment implements IHomeView {
    @Extra
    String categoryId;

    @Extra //首页大类的name
    String categoryName;

    @Extra
    int initialPosition;

    /**
     * When null or empty, getDisplayTabs uses a single tab built from categoryId and categoryName
     * instead.
     */
    @Extra
    List<DynamicTabBean> tabBeans;

    private ResourceContainerLayout resourceContainer;
    private DynamicTabLayout tabLayout;
    private ScrollControlViewPager viewPager;
    private HomeCategoryTabAdapter tabAdapter;

    /**
     * Set only by setVisible; initTabLayout uses it to show or hide the strip, so a strip created
     * before setVisible(true) stays gone.
     */
    private boolean visible;
    private boolean hidden = false;

    /**
     * Resource types that had data on the last load that changed the set; while empty, the next
     * showResources counts as a first load.
     */
    private final List<Integer> resourceTypes = new ArrayList<>();

    private IHomePresenter presenter;

    /**
     * Once true, resourceContainerInvoke no longer creates a container.
     */
    private boolean destroyed = false; // 当前的fragment是否已经销毁
    private List<DynamicTabBean> defaultTabs;

    /**
     * Last app-bar state, "collapsed" or "idle"; it stays empty until the first state change that
     * reaches a tab strip.
     */
    private String tabState = "";


    /**
     * 如果没有标签，则默认为首页的名称
     */
    private List<DynamicTabBean> getDisplayTabs() {
        // Example: with tabBeans empty, the first call builds one tab from categoryId and
        // categoryName, and later calls return that same cached list.
        if (tabBeans != null && tabBeans.size() > 0) {
            return tabBeans;
        }
        if (defaultTabs == null) {
            defaultTabs = new ArrayList<>();
            DynamicTabBean defaultTab = new DynamicTabBean();
            defaultTab.setCategoryId(categoryId);
            defaultTab.setCategoryFrontName(categoryName);
            defaultTabs.add(defaultTab);
        }

        return defaultTabs;
    }

    @Nullable
    private MainFragment getMainFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MainFragment) {
            return (MainFragment) parentFragment;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    private boolean hasTabBeans() {
        return tabBeans != null && tabBeans.size() > 0;
    }

    private void resourceContainerInvoke(Consumer<ResourceContainerLayout> consumer) {
        // The container is looked up once and then cached; the lookup needs the parent to be a
        // MainFragment.
        if (resourceContainer == null) {
            MainFragment parentFragment = getMainFragment();
            if (parentFragment == null) {
                AKLog.d("AKHomeFragment", "resourceContainerInvoke, fragment is null");
                return;
            }

            resourceContainer = parentFragment.findAppBarView(ResourceContainerLayout.class, "MXResourceContainer");
            if (resourceContainer == null) {
                AKLog.d("AKHomeFragment", "resourceContainerInvoke, mResourceContainer is null!");
                // After onDestroy no new container is made, and the consumer is not run.
                if (destroyed) {
                    AKLog.d("AKHomeFragment", "resourceContainerInvoke, current fragment is destroy!");
                    return;
                }
                // 如果为空，主动去创建
                resourceContainer = new ResourceContainerLayout(getContext());
                // The tag lets later findAppBarView lookups, here and on other pages, find this
                // container.
                resourceContainer.setTag(R.id.mainAppBarLayoutTag, "MXResourceContainer");
                resourceContainer.setLayoutMode(1);
                AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                lp.setScrollFlags(1);
                resourceContainer.setLayoutParams(lp);
                parentFragment.addAppBarView(resourceContainer);
                AKLog.i("AKHomeFragment", "resourceContainerInvoke, create succeed! ");
            }
        }

        // A failing consumer is only logged, so lifecycle callbacks that use this method do not
        // throw from it.
        if (consumer != null) {
            try {
                consumer.accept(resourceContainer);
            } catch (Exception e) {
                AKLog.e("AKHomeFragment", "resourceContainerInvoke, failed!", e);
            }
        }
    }

    public void setDynamicTabBeans(List<DynamicTabBean> tabBeans) {
        AKLog.i("AKHomeFragment", "setDynamicTabBeans");
        // Equal content returns early and avoids rebuilding the pager; a null old list always goes
        // through.
        if (this.tabBeans != null && this.tabBeans.equals(tabBeans)) {
            AKLog.i("AKHomeFragment", "setDynamicTabBeans --- \u6570\u636e\u7ed3\u679c\u96c6\u76f8\u540c return");
            return;
        }
        this.tabBeans = tabBeans;
        // Before onViewCreated the adapter is null and only the field is stored; onViewCreated
        // later reads it through getDisplayTabs.
        if (tabAdapter != null) {
            List<DynamicTabBean> tabs = getDisplayTabs();
            tabAdapter.setTabs(tabs);
            tabAdapter.notifyDataSetChanged();

            if (tabLayout != null) {
                AKLog.i("AKHomeFragment", "mTabLayoutContainer != null -- setupWithViewPager");
                // The adapter is set again and the strip re-linked so that the tabs match the new
                // page count.
                viewPager.setAdapter(tabAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabs(tabs);
            }
        }
    }

    /**
     * 根据AppBar的折叠状态更新tab栏，展开时各子页面滚回顶部
     */
    public void onAppBarStateChanged(@AppBarStateChangeListener.State int state) {
        // State 1 is treated as collapsed and every other state as idle; the strip's tag drops
        // repeated events, so a second collapsed event returns at once.
        if (1 == state) {
            if (tabLayout != null) {
                if ("collapsed".equals(tabLayout.getTag())) {
                    return;
                }
                tabState = "collapsed";
                tabLayout.setTag("collapsed");
            }
        } else {
            if (tabLayout != null) {
                if ("idle".equals(tabLayout.getTag())) {
                    return;
                }
                tabLayout.setTag("idle");
                tabState = "idle";
            }
            AbsFragmentStatePagerAdapter adapter = tabAdapter;
            if (adapter != null) {
                ArrayList<Fragment> tmp = adapter.getFragments();
                // Scrolling back to the top happens only when the adapter holds more than one
                // fragment.
                if (tmp != null && tmp.size() > 1) {
                    for (Fragment fragment : tmp) {
                        if (fragment instanceof AKSubHomeFragment) {
                            ((AKSubHomeFragment) fragment).scrollToPosition(0);
                        }
                    }
                }
            }


        }

        // The footer rocket shows only while collapsed; the host activity is cast to MainActivity
        // here.
        if (tabLayout != null && getHostActivity() != null) {
            tabLayout.setDynamicParams(tabState);
            ((MainActivity) getHostActivity()).footView.setRocketVisible("collapsed".equals(tabState));
        }
    }

    /**
     * 切换首页子页面时，控制当前category的资源位和tab的显示
     */
    public void setVisible(MainFragment mainFragment, boolean visible) {
        AKLog.i("AKHomeFragment", "setVisible, visible=" + visible);
        // The views are looked up by tag in the given MainFragment each time, not taken from this
        // page's cached fields.
        ResourceContainerLayout container = mainFragment.findAppBarView(ResourceContainerLayout.class, "MXResourceContainer");
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        DynamicTabLayout tabLayout = mainFragment.findAppBarView(DynamicTabLayout.class, "MXTabLayout");
        this.visible = visible;

        if (tabLayout != null) {
            tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showGuideDialog() {
        // The flag defaults to true and is set to false right after posting, so later calls skip
        // the guide.
        if (App.getAppConfig().get("showGuideFirstLoginGuide", true)) {
            AKLog.i("AKHomeFragment", "showGuideDialog");
            try {
                // Runs after 3500 ms and reads the parent only then, so a fragment detached by
                // that time skips the step.
                new Handler().postDelayed(() -> {
                    MainFragment mainFragment = (MainFragment) getParentFragment();
                    if (mainFragment != null) {
                        mainFragment.isNeedContinue4Step();
                    }
                }, 3500);
                App.getAppConfig().set("showGuideFirstLoginGuide", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading() {
        AKLog.i("AKHomeFragment", "showLoading");
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.binding.statusView.showLoading();
        }
    }

    public void showSuccess(int categoryIndex) {
        AKLog.i("AKHomeFragment", "showSuccess, position= " + categoryIndex);
        MainFragment mainFragment = getMainFragment();
        // Only category index 0 clears the loading state; showResources always passes 0.
        if (mainFragment != null && categoryIndex == 0) {
            mainFragment.binding.statusView.showSuccess();
        }
    }

    public void showPosterDialog(HomeTranInfoEntitiy homeTranInfoEntitiy, int productType, int shareType, String productName, String imageUrl, JsonObject reportJson) {
        AKLog.i("AKHomeFragment", "showPosterDialog");
        if (homeTranInfoEntitiy != null) {
            MainFragment mainFragment = (MainFragment) getParentFragment();
            if (mainFragment != null) {
                mainFragment.showPosterDialog(homeTranInfoEntitiy, productType, shareType, productName, imageUrl, reportJson);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Rudolph.bind(this);
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    public void showResources(List<ResourceInfo> resourceInfos) {
        AKLog.i("AKHomeFragment", "onResourceSuccess");
        this.showSuccess(0);
        resourceContainerInvoke(resourceContainerLayout -> {
            // A null list only reapplies the theme and sets up the tab strip; no resources are
            // bound.
            if (resourceInfos == null) {
                resourceContainerLayout.applyTheme();
                initTabLayout();
                return;
            }

            try {
                if (resourceContainerLayout == null) {
                    AKLog.d("AKHomeFragment", "onResourceSuccess, resourceContainerLayout is null!");
                    return;
                }

                // Example: a first load stores [1, 3]; a later [1, 3] hides all sections and
                // rebinds into them; a later [1, 4] clears the views, stores [1, 4] and rebinds.
                boolean firstLoad = resourceTypes.size() == 0;

                //拿到已有资源的type
                List<Integer> newTypes = new ArrayList<>();
                for (int i = 0; i < resourceInfos.size(); i++) {
                    ResourceInfo resourceInfo = resourceInfos.get(i);
                    // Only resources with data count toward the type set, yet the binding loop
                    // below passes every resource with its list index.
                    if (resourceInfo.getData() != null) {
                        if (firstLoad) {
                            resourceTypes.add(resourceInfo.getType());
                        } else {
                            newTypes.add(resourceInfo.getType());
                        }
                    }
                }

                if (!firstLoad) { //不是第一次加载

                    if (CollectionUtil.isSameContent(resourceTypes, newTypes)) { //两个集合相同
                        resourceContainerLayout.hideAllSections();
                        AKLog.v("AKHomeFragment", "\u8d44\u6e90\u7ed3\u679c\u96c6\u76f8\u540c" + resourceTypes.toString());
                    } else { //两个集合不相同
                        resourceContainerLayout.clearViews();
                        AKLog.v("AKHomeFragment", "\u8d44\u6e90\u7ed3\u679c\u96c6\u4e0d\u76f8\u540c\uff0c\u65e7" + resourceTypes.toString() + "\t\t \u65b0" + newTypes.toString());
                        resourceTypes.clear();
                        resourceTypes.addAll(newTypes);
                        AKLog.v("AKHomeFragment", "\u8d44\u6e90\u7ed3\u679c\u96c6\u4e0d\u76f8\u540c\uff0c\u66f4\u65b0\u540e" + resourceTypes.toString());
                    }
                } else {
                    AKLog.v("AKHomeFragment", "\u8d44\u6e90\u7ed3\u679c\u96c6(\u9996\u6b21\u52a0\u8f7d)" + resourceTypes.toString());
                }

                for (int i = 0; i < resourceInfos.size(); i++) {
                    ResourceInfo resourceInfo = resourceInfos.get(i);
                    // Each bind is wrapped on its own, so one bad resource does not stop the rest.
                    try {
                        resourceContainerLayout.bindResource(resourceInfo, i, categoryName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AKLog.d("AKHomeFragment", "\u8d44\u6e90\u4f4d\u805a\u5408\u63a5\u53e3\u6570\u636e\u5904\u7406\u5f02\u5e38");
                    }
                }
            } finally {
                resourceContainerLayout.applyTheme();
                initTabLayout();
                if (resourceInfos.size() > 0) {
                    // The argument tells the container whether a tab strip exists; an empty list
                    // shows no placeholder.
                    resourceContainerLayout.showPlaceholder(tabLayout != null);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AKLog.v("AKHomeFragment", "onAttach");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        AKLog.v("AKHomeFragment", "onAttachFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AKLog.v("AKHomeFragment", "onDestroy");
        // Set before the clear below, so resourceContainerInvoke won't create a new container only
        // to clear it.
        this.destroyed = true;

        if (presenter != null) {
            presenter.destroy();
        }
        resourceContainerInvoke(ResourceContainerLayout::clearViews);

        if (tabLayout != null) {
            // Hidden rather than removed, so another page can still find it by its tag.
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.messageId.equalsIgnoreCase("MESSAGE_UPDATE_THEME_COLOR")) {
            resourceContainerInvoke(ResourceContainerLayout::applyTheme);
        } else if (messageEvent.messageId.equalsIgnoreCase("LIVE_FRAGMENT_SHOW_MONITOR")) {
            // The event content must be a Boolean for this message, or the cast throws.
            hidden = (Boolean) messageEvent.content;
            resourceContainerInvoke(mainResourceContainerLayout ->
                    mainResourceContainerLayout.setFragmentHiddenStatus(hidden));
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pausing marks the container hidden, and onResume undoes it.
        this.hidden = true;
        resourceContainerInvoke(mainResourceContainerLayout ->
                mainResourceContainerLayout.setFragmentHiddenStatus(hidden));
    }

    public void onRefresh() {
        AKLog.i("AKHomeFragment", "onRefresh");
        // The presenter exists only after onViewCreated, so an earlier call throws
        // NullPointerException.
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        AKLog.i("AKHomeFragment", "onResume");
        this.hidden = false;
        resourceContainerInvoke(mainResourceContainerLayout -> {
            mainResourceContainerLayout.setFragmentHiddenStatus(hidden);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AKLog.i("AKHomeFragment", "onViewCreated");
        Rudolph.bind(this);
        // viewPager comes from initView, which must run first; keepAlive is true only when no real
        // tabs were given.
        tabAdapter = new HomeCategoryTabAdapter(viewPager.getOffscreenPageLimit(), getChildFragmentManager(), getDisplayTabs(), !hasTabBeans());

        viewPager.setCanScroll(true);

        presenter = new HomePresenter(this);
        presenter.init();

        // The loading state lasts until showResources calls showSuccess(0).
        showLoading();
    }

    /**
     * 在MainFragment的AppBar中创建或移除分类tab栏，并绑定ViewPager
     */
    public void initTabLayout() {
        try {
            AKLog.i("AKHomeFragment", "initTabLayout");
            MainFragment mainFragment = getMainFragment();
            if (mainFragment == null) {
                AKLog.d("AKHomeFragment", "initTabLayout, fragment is null");
                return;
            }

            // An existing strip, perhaps made by another page, is reused through its tag.
            tabLayout = mainFragment.findAppBarView(DynamicTabLayout.class, "MXTabLayout");

            if (hasTabBeans()) { // 如果有标签栏，则创建或者保留，更新可见性以及数据
                if (tabLayout == null) {
                    tabLayout = new DynamicTabLayout(getContext());
                    tabLayout.setTag(R.id.mainAppBarLayoutTag, "MXTabLayout");
                    AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                    lp.setScrollFlags(16);
                    tabLayout.setLayoutParams(lp);

                    mainFragment.addAppBarView(tabLayout);

                    AKLog.i("AKHomeFragment", "initTabLayout, create succeed! ");
                }

                // The adapter is attached in both branches; only the branch with real tabs links a
                // strip to the pager.
                viewPager.setAdapter(tabAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                tabLayout.setTabs(tabAdapter.getTabs());
            } else { // 如果标签栏为空，则移除
                // Without real tabs the strip is removed, and the pager still shows the single
                // fallback tab.
                if (tabLayout != null) {
                    mainFragment.removeAppBarView(tabLayout);
                }
                viewPager.setAdapter(tabAdapter);
            }
        } catch (Exception e) {
            AKLog.e("AKHomeFragment", "initTabLayout failed!", e);
        }

    }

    /**
     * Empty hook; page changes do nothing here.
     */
    public void onPageChanged(int position) {
    }
}
