/*
 * Shows a horizontal strip of category tabs with a drop-down arrow that opens a popup listing the
 * same categories, and keeps one current category in sync across tab taps, popup picks and lookups
 * by tag number. setCategories compares a new list with the held one; when it differs, it asks the
 * Callback for a ViewPager, binds the tabs to it and reports the change, otherwise it only copies
 * the current category's activity count. Every selection path writes the same current category and
 * index fields. onTabSelected then reports the new choice through the Callback. The remaining
 * public methods only restyle the tab background, the indicator, the arrow and its backdrop.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.helper.HomeReportHelper;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.databinding.LayoutCategoryTabLayoutContainerBinding;
import com.prirofen.akapp.utils.log.AKLog;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.ColorUtilsKt;
import com.bridalix.arch.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to its own inner tab layout, so tab selection changes made by any path arrive in
 * onTabSelected.
 */
public class CategoryTabLayout extends LinearLayout implements OnTabSelectedListener {
    private static final String TAG = "CategoryTabLayout";

    private LayoutCategoryTabLayoutContainerBinding binding;
    private CategoryPopup mCategoryPop;
    /**
     * True while the popup is open; set in onArrow and cleared only by the popup's onDismiss
     * callback.
     */
    private boolean isShowPopup = false;
    /**
     * Replaced wholesale by setCategories; the selection flags of its entries are rewritten by
     * onTabSelected.
     */
    private List<ActivityCategory> mCategories = new ArrayList<>();
    /**
     * Current category and its position, written by setCurrentCategoryById, the popup's item
     * callback and onTabSelected; the object is an entry of the list held when it was chosen.
     */
    private ActivityCategory mCurrentActivityCategory;
    private int mCurrentActivityIndex;
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public CategoryTabLayout(Context context) {
        this(context, null);
    }

    public CategoryTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, so initView runs once for every
     * way the view is created.
     */
    public CategoryTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        AKLog.d(TAG, "initView");
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and are reached only through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_tab_layout_container, this, true);
        binding.ivMenu.setOnClickListener(this::onArrow);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.setTabMode(0);
        binding.tabLayout.setHome(false);
        binding.tabLayout.setNeedSwitchAnimation(true);
        binding.tabLayout.setSelectedTabIndicatorWidth(SizeUtils.dp2px(24.0F));
        binding.tabLayout.setSelectedTabIndicatorHeight(SizeUtils.dp2px(3.0F));
        binding.tabLayout.setSelectedTabIndicatorMarginBottom(SizeUtils.dp2px(3.0F));
    }

    public List<ActivityCategory> getCategories() {
        return mCategories;
    }

    public ActivityCategory getCurrentCategory() {
        return mCurrentActivityCategory;
    }

    public int getCurrentActivityIndex() {
        return mCurrentActivityIndex;
    }

    /**
     * Works as a toggle: a click while the popup is open, or while there are no categories, only
     * dismisses any existing popup; otherwise it reports the click and opens a fresh popup.
     */
    public void onArrow(View view) {
        AKLog.d(TAG, "onArrow");
        if (isShowPopup || mCategories == null || mCategories.size() <= 0) {
            if (mCategoryPop != null) {
                mCategoryPop.dismiss();
            }
            return;
        }
        isShowPopup = true;
        HomeReportHelper.setCategoryDownExpandClick(getContext());
        showPopupWindow();
    }

    /**
     * 定位到指定ID的分类
     *
     * @param activityTagNo 分类ID
     */
    public void setCurrentCategoryById(String activityTagNo) {
        // Linear search by tag number using Objects.equals, so a null tag matches only a category
        // whose tag is also null; with no match nothing changes, and only the first match is used.
        for (int i = 0; i < mCategories.size(); i++) {
            ActivityCategory category = mCategories.get(i);
            if (!Objects.equals(category.getActivityTagNo(), activityTagNo)) {
                continue;
            }
            mCurrentActivityCategory = category;
            mCurrentActivityIndex = i;
            // The tab may be missing when tabs have not been built yet; the current category and
            // index are still updated in that case.
            Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.select();
            }
            break;
        }
    }

    /**
     * Builds a new popup on every opening, seeded with the full list and the current category's
     * tag so it can mark the current entry; it reads the current category, so one must already be
     * chosen.
     */
    private void showPopupWindow() {
        AKLog.d(TAG, "showPopupWindow");
        binding.ivMenu.setImageResource(R.drawable.home_drop_down2);
        mCategoryPop = new CategoryPopup(getContext());
        mCategoryPop.initData(mCategories, mCurrentActivityCategory.getActivityTagNo());
        mCategoryPop.setCallback(new CategoryPopup.Callback() {
            @Override
            public void onDismiss() {
                // Restores the arrow icon swapped in above and allows onArrow to open the popup
                // again.
                isShowPopup = false;
                binding.ivMenu.setImageResource(R.drawable.home_drop_down);
            }

            @Override
            public void onItemSelected(ActivityCategory category, int position) {
                try {
                    // Current fields are set before the tab is selected; selecting the tab then
                    // runs onTabSelected, which sets them again from the tab position and notifies
                    // the Callback.
                    mCurrentActivityCategory = category;
                    mCurrentActivityIndex = position;
                    Tab tab = binding.tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                    mCategoryPop.dismiss();
                    HomeReportHelper.setCategoryPopTabClick(getContext(), category, position);
                } catch (Exception e) {
                    AKLog.e(TAG, e);
                }
            }
        });
        mCategoryPop.showAsDropDown(binding.magicIndicatorLl, 0, 0);
    }

    /**
     * 设置Tab背景
     *
     * @param url 背景图
     */
    public void setTabBackgroundColor(String url) {
        AKLog.d(TAG, "setTabBackgroundColo, url=" + url);
        // The drawable arrives asynchronously; on failure the existing background is left
        // unchanged.
        MXImageLoader.get().with(this).load(url).into(new IMXDownloadListener<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                binding.magicIndicatorLl.setBackground(resource);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    /**
     * 设置Tab背景
     *
     * @param color 背景颜色
     */
    public void setTabBackgroundColor(@ColorInt int color) {
        AKLog.d(TAG, "setTabBackgroundColor,color=" + color);
        binding.magicIndicatorLl.setBackgroundColor(color);
    }

    /**
     * 下拉和全部分类列表背景
     */
    public void setArrowListBack(@ColorInt int color) {
        AKLog.d(TAG, "setArrowListBack,color=" + color);
        binding.ivMenuBg.setBackgroundColor(color);
        // Clears any image loaded earlier so the plain color behind it shows.
        binding.ivMenuBg.setImageDrawable(null);
    }

    /**
     * 下拉和全部分类列表背景
     */
    public void setArrowListBackImg(String url) {
        AKLog.d(TAG, "setArrowListBackImg,url=" + url);
        // An empty or null url leaves the backdrop untouched; when loading fails the default menu
        // backdrop drawable is shown instead.
        if (!TextUtils.isEmpty(url)) {
            binding.ivMenuBg.setBackgroundColor(Color.TRANSPARENT);
            MXImageLoader.get().with(this).load(url)
                    .error(Integer.valueOf(R.drawable.home_menu_bg))
                    .into(binding.ivMenuBg);
        }
    }

    public void setArrowListBackDefault() {
        AKLog.d(TAG, "setArrowListBackDefault");
        // Transparent color so only the default drawable is visible.
        binding.ivMenuBg.setBackgroundColor(Color.TRANSPARENT);
        binding.ivMenuBg.setImageResource(R.drawable.home_menu_bg);
    }

    /**
     * 设置分类图标颜色
     *
     * @param color 分类图标颜色
     */
    public void setArrowColorFilter(@ColorInt int color) {
        AKLog.d(TAG, "setArrowColorFilter,color=" + color);
        binding.ivMenu.setColorFilter(color);
    }

    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        AKLog.d(TAG, "setSelectedTabIndicatorColor,color=" + color);
        binding.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * 设置选中状态下下划线style
     *
     * @param type  下划线样式类型
     * @param color 类型为"0"时的下划线颜色
     */
    public void setSelectedTabIndicator(String type, String color, String directTagColor, String firstColor, String secondColor) {
        AKLog.d(TAG, "setSelectedTabIndicatorColor,type=" + type + ",color=" + color + ",direct=" + directTagColor + ",lineColor={" + firstColor + "-" + secondColor + "}");
        // Only type "0" uses color; any other type, including null, takes firstColor. Both strings
        // go through the same toColor call with the same fixed default.
        if ("0".equals(type)) {
            setSelectedTabIndicatorColor(ColorUtilsKt.toColor(color, "#FF4747", 1));
        } else {
            setSelectedTabIndicatorColor(ColorUtilsKt.toColor(firstColor, "#FF4747", 1));
        }
    }

    /**
     * 设置Tab item皮肤
     */
    public void setTabItemSkin() {
        try {
            AKLog.d(TAG, "setTabItemSkin");
            // Tabs whose custom view is not a CategoryTabView are skipped, and any exception stops
            // the pass and is only logged.
            int count = binding.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view instanceof CategoryTabView) {
                        CategoryTabView tabItem = (CategoryTabView) view;
                        tabItem.setSkin(tab.isSelected());
                    }
                }
            }
        } catch (Exception e) {
            AKLog.e(TAG, "setTabItemSkin error!", e);
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        if (tab == null) {
            return;
        }
        int position = tab.getPosition();
        AKLog.d(TAG, "onTabSelected,position=" + position);
        // Marks exactly the entry at the tab's position as selected and clears every other entry;
        // if the position is past the end of the list, all are cleared and the current category
        // keeps its previous value.
        for (int i = 0; i < mCategories.size(); i++) {
            ActivityCategory category = mCategories.get(i);
            if (i == position) {
                category.setSelect(true);
                mCurrentActivityCategory = category;
                mCurrentActivityIndex = position;
            } else {
                category.setSelect(false);
            }
        }
        binding.tabLayout.setmIsSetDisplayNumber(false);

        View tabView = tab.getCustomView();
        if (tabView instanceof CategoryTabView) {
            CategoryTabView categoryTab = (CategoryTabView) tabView;
            categoryTab.updateTabTextView(true);
            categoryTab.uploadClickTabPoint();
        }
        // Compares against the held list itself, so an event is posted only when the current
        // category object's count differs from the list entry with the same tag.
        refreshLiveIds(mCategories);
        // Fires on every selection, including selections made programmatically by
        // setCurrentCategoryById, the popup or setCategories.
        if (mCallback != null) {
            mCallback.onSelectCategoryChanged(position, mCurrentActivityCategory);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        AKLog.d(TAG, "onTabUnselected");
        // Only resets the text style of the old tab; the category flags are rewritten when the
        // next tab is selected.
        View tabView = tab.getCustomView();
        if (tabView instanceof CategoryTabView) {
            CategoryTabView categoryTab = (CategoryTabView) tabView;
            categoryTab.updateTabTextView(false);
        }
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    /**
     * 设置分类
     */
    public void setCategories(List<ActivityCategory> categories) {
        AKLog.i(TAG, "setCategories");
        try {
            // Compared before assignment because isRefreshChannel reads the old list from
            // mCategories.
            boolean isRefresh = isRefreshChannel(categories);
            mCategories = categories;
            if (isRefresh) {
                AKLog.w(TAG, "setCategories, changed!");
                if (mCallback != null) {
                    ViewPager viewPager = mCallback.onCreateViewPager(mCategories);
                    // Picks the starting page. With a current category, its tag decides; for
                    // example a current tag "B" in a new list A, B, C gives 1. Without one, the
                    // first entry flagged selected wins. If nothing matches, page 0 is used.
                    int currentPosition = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        ActivityCategory category = categories.get(i);
                        if (mCurrentActivityCategory != null) {
                            if (Objects.equals(mCurrentActivityCategory.getActivityTagNo(), category.getActivityTagNo())) {
                                currentPosition = i;
                                break;
                            }
                        } else if (categories.get(i).isSelect()) {
                            currentPosition = i;
                            break;
                        }
                    }
                    AKLog.i(TAG, "setCategories, setCurrentItem=" + currentPosition);
                    // The pager is moved before the tab layout is bound to it.
                    viewPager.setCurrentItem(currentPosition);
                    binding.tabLayout.setupWithViewPager(viewPager, true);
                }
            }
            CategoryTabView categoryTab = null;
            Tab tab1 = null;
            // Reuses the custom view of an existing tab and creates one only when missing; a
            // missing tab ends the whole method here, so the later callbacks and the tips hiding
            // are skipped.
            for (int i = 0; i < categories.size(); i++) {
                Tab tab = binding.tabLayout.getTabAt(i);
                if (tab == null) {
                    AKLog.e(TAG, "setCategories,i=" + i + ", tab is null!");
                    return;
                }
                if (tab.getCustomView() == null) {
                    categoryTab = new CategoryTabView(getContext());
                    tab.setCustomView(categoryTab);
                } else {
                    categoryTab = (CategoryTabView) tab.getCustomView();
                }
                if (tab.isSelected()) {
                    tab1 = tab;
                }
                categoryTab.setCategory(categories.get(i), i, tab.isSelected());
            }
            // After the loop this holds the last tab's view, so only the final tab gets the extra
            // right padding of 20 dp.
            if (categoryTab != null) {
                categoryTab.setPadding(0, 0, SizeUtils.dp2px(20.0F), 0);
            }
            if (tab1 != null) {
                Tab selectedTab = tab1;
                // Selects the tab again half a second later on the calling thread's looper, which
                // must exist; failures inside the delayed task are logged, not thrown.
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    try {
                        selectedTab.select();
                    } catch (Exception e) {
                        MXLog.e(TAG, e);
                    }
                }, 500L);
            }

            if (mCallback != null) {
                // A changed list is reported as a whole; an unchanged one only has the current
                // category's count refreshed.
                if (isRefresh) {
                    mCallback.onCategoryChanged(mCategories);
                } else {
                    AKLog.i(TAG, "setCategories, unchanged!");
                    refreshLiveIds(categories);
                }
            }
            requestLanribexMZTips();
        } catch (Exception e) {
            AKLog.p(TAG, "setCategories, failed!", e);
        }
    }

    /**
     * 分类是否有更新
     *
     * @param newC 新的分类
     * @return 有更新则返回TRUE,无更新返回FALSE
     */
    private boolean isRefreshChannel(List<ActivityCategory> newC) {
        // An empty or null new list never counts as a change, while any non-empty list counts as a
        // change when nothing was held before.
        if (newC == null || newC.size() == 0) {
            AKLog.i(TAG, "isRefreshChannel, new is null,no changed！");
            return false;
        }
        if (mCategories == null || mCategories.size() == 0) {
            AKLog.i(TAG, "isRefreshChannel, old is null！");
            return true;
        }
        if (newC.size() != mCategories.size()) {
            AKLog.i(TAG, "isRefreshChannel, size(" + newC.size() + "!=" + mCategories.size() + ")");
            return true;
        }
        // Compares entries pairwise by position and skips a pair with a null on either side. Tag
        // number or name differences count at once; a type difference counts only for the current
        // category's tag. Example: old A, B and new A, B where B's type differs is a change only
        // if B is current.
        for (int i = 0; i < newC.size(); i++) {
            ActivityCategory oldCategory = mCategories.get(i);
            ActivityCategory newCategory = newC.get(i);
            if (newCategory == null || oldCategory == null) {
                continue;
            } else if (!newCategory.getActivityTagNo().equals(oldCategory.getActivityTagNo())) {
                AKLog.i(TAG, "isRefreshChannel, id changed！");
                return true;
            } else if (!newCategory.getActivityTagName().equals(oldCategory.getActivityTagName())) {
                AKLog.i(TAG, "isRefreshChannel, name changed！");
                return true;
            } else if (newCategory.getType() != oldCategory.getType()) {
                // 类型变化只在影响当前选中的分类时才算更新
                if (mCurrentActivityCategory != null && mCurrentActivityCategory.getActivityTagNo().equals(newCategory.getActivityTagNo())) {
                    AKLog.i(TAG, "isRefreshChannel,select category type changed！");
                    return true;
                }
            }
        }
        return false;
    }

    private void refreshLiveIds(List<ActivityCategory> newCategories) {
        AKLog.d(TAG, "refreshLiveIds");
        // Bails out unless there is a current category and both lists are non-null with equal
        // sizes.
        if (mCurrentActivityCategory == null) {
            return;
        }
        if (mCategories == null) {
            return;
        }
        if (newCategories == null) {
            return;
        }
        if (mCategories.size() != newCategories.size()) {
            return;
        }
        for (int i = 0; i < newCategories.size(); i++) {
            ActivityCategory category = newCategories.get(i);
            // Finds the entry with the current tag, copies its count into the current category
            // object and posts a CATEGORY_NUMBER_CHANGE event carrying the tag only when the count
            // differs; only the first match is considered.
            if (!mCurrentActivityCategory.getActivityTagNo().equals(category.getActivityTagNo())) {
                continue;
            }
            if (category.getActivityCount() != mCurrentActivityCategory.getActivityCount()) {
                mCurrentActivityCategory.setActivityCount(category.getActivityCount());
                EventBus.getDefault().post(new AppConfig.MessageEvent("CATEGORY_NUMBER_CHANGE", category.getActivityTagNo()));
            }
            break;
        }
    }

    /**
     * 隐藏提示栏
     */
    private void requestLanribexMZTips() {
        // Runs at the end of every setCategories that gets past the tab loop, so the tips bar
        // stays hidden after each update.
        AKLog.d(TAG, "requestLanribexMZTips, new Home!");
        binding.llLanribexMZTips.setVisibility(GONE);
    }

    /**
     * onCreateViewPager is called only when the list changed and must return a non-null pager;
     * onCategoryChanged follows after the tabs are set up; onSelectCategoryChanged comes from
     * every tab selection.
     */
    public interface Callback {
        /**
         * 创建ViewPager
         */
        ViewPager onCreateViewPager(List<ActivityCategory> categories);

        /**
         * 分类更新回调
         */
        void onCategoryChanged(List<ActivityCategory> categories);

        /**
         * 选择的分类更新回调
         */
        void onSelectCategoryChanged(int index, ActivityCategory activityCategory);
    }
}
