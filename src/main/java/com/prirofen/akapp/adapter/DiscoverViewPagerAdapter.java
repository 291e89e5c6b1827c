/*
 * Builds one page per discover tab for a ViewPager2. A tab numbered 6 always opens the React
 * Native study-tour page, whatever its page type. Other tabs are chosen by page type. Type 0 gives
 * a web page whose URL carries the tab and keyword, and types 1 to 5 give native fragments built
 * from the same three bundle extras. Type 6 gives a live-SDK fragment with the user's id and
 * token, and any other type gives an empty Fragment.
 */
package com.prirofen.akapp.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.entity.TabItem;
import com.prirofen.akapp.fragment.BrandFragment;
import com.prirofen.akapp.fragment.ChoiceFragment;
import com.prirofen.akapp.fragment.CircularFragment;
import com.prirofen.akapp.fragment.CollegeFragment;
import com.prirofen.akapp.fragment.PeiXunFragment;
import com.prirofen.akapp.rn.runtime.RNFragmentRouter;
import com.welrerio.common.App;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DiscoverViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Copied in the constructor, so later changes to the caller's list do not change the page
     * count or order.
     */
    private final List<TabItem> tabItems;

    private final String keyword;

    /**
     * Unboxed when a page-type 0 tab is built, so it must not be null if any such tab exists.
     */
    private final Boolean isBearer;

    public DiscoverViewPagerAdapter(Fragment fragment, List<TabItem> tabItems, String keyword, Boolean isBearer) {
        super(fragment);
        this.tabItems = new ArrayList<>(tabItems);
        this.keyword = keyword;
        this.isBearer = isBearer;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final TabItem tabItem = tabItems.get(position);

        // Checked before the page-type switch, so a tab numbered 6 never reaches it.
        if (tabItem.getTabNo() == 6) {
            Bundle launchOptions = new Bundle();
            launchOptions.putBoolean("hasShowNav", false);
            // Reserves the status bar plus 85dp at the top; with a 72px status bar at 3x density,
            // that is 72 + 255 = 327px.
            launchOptions.putInt("topAreaHeight", StatusBarUtil.getStatusHeight(MXApp.context) + SizeUtils.dp2px(85));
            Fragment fragment = RNFragmentRouter.builder()
                    .componentName(AKCPage.StudyTourHome.getUrl())
                    .launchOptions(launchOptions)
                    .build()
                    .execute();
            // Falls back to an empty Fragment so the pager still gets a page if the router returns
            // none.
            return fragment != null ? fragment : new Fragment();
        }

        switch (tabItem.getPageType()) {
            case 0:
                // Every value is a string; categoryNo holds the page type, so it is always "0"
                // here. A null keyword is sent as the text "null".
                final Map map = new HashMap();
                map.put("tabNo", String.valueOf(tabItem.getTabNo()));
                map.put("categoryNo", String.valueOf(tabItem.getPageType()));
                map.put("keywords", String.valueOf(keyword));
                map.put("tabName", tabItem.getTabName());
                String fromPage = "discovery";
                map.put("fromPage", fromPage);
                // Uses the second link only when isBearer is true and that link is non-empty,
                // otherwise the H5 link. Because of the short-circuit, the second link is read
                // only for bearers.
                final String url = CommonUtils.appendUrlParams(isBearer && !tabItem.getSecondLink().isEmpty() ? tabItem.getSecondLink() : tabItem.getH5Link(), map);
                final Fragment webFragment = MXWebFragmentRouter.builder()
                        .url(url)
                        .showLoading(false)
                        .hideTitle(true)
                        .build()
                        .execute();
                // Unlike the React Native branch, a missing web fragment throws here instead of
                // falling back.
                Objects.requireNonNull(webFragment);
                return webFragment;
            // Cases 1 to 5 pass the same tab number, keyword and tab name, and differ only in the
            // fragment class.
            case 1: {
                final Bundle bundleChoice = new Bundle();
                bundleChoice.putInt("intent_extra_page_index", tabItem.getTabNo());
                bundleChoice.putString("intent_extra_search_keyword", keyword);
                bundleChoice.putString("intent_extra_search_type_name", tabItem.getTabName());
                return CommonUtils.newFragmentInstance(ChoiceFragment.class, bundleChoice);
            }
            case 2: {
                final Bundle bundlec = new Bundle();
                bundlec.putInt("intent_extra_page_index", tabItem.getTabNo());
                bundlec.putString("intent_extra_search_keyword", keyword);
                bundlec.putString("intent_extra_search_type_name", tabItem.getTabName());
                return CommonUtils.newFragmentInstance(CircularFragment.class, bundlec);
            }
            case 3: {
                final Bundle bundleCollege = new Bundle();
                bundleCollege.putInt("intent_extra_page_index", tabItem.getTabNo());
                bundleCollege.putString("intent_extra_search_keyword", keyword);
                bundleCollege.putString("intent_extra_search_type_name", tabItem.getTabName());
                return CommonUtils.newFragmentInstance(CollegeFragment.class, bundleCollege);
            }
            case 4: {
                final Bundle bundleBrand = new Bundle();
                bundleBrand.putInt("intent_extra_page_index", tabItem.getTabNo());
                bundleBrand.putString("intent_extra_search_keyword", keyword);
                bundleBrand.putString("intent_extra_search_type_name", tabItem.getTabName());
                return CommonUtils.newFragmentInstance(BrandFragment.class, bundleBrand);
            }
            case 5: {
                final Bundle bundleBrand = new Bundle();
                bundleBrand.putInt("intent_extra_page_index", tabItem.getTabNo());
                bundleBrand.putString("intent_extra_search_keyword", keyword);
                bundleBrand.putString("intent_extra_search_type_name", tabItem.getTabName());
                return CommonUtils.newFragmentInstance(PeiXunFragment.class, bundleBrand);
            }
            // Reached only for page type 6 on tabs not numbered 6. The mode and channel numbers
            // are fixed, and the user id and token are read from the app config each time a page
            // is created.
            case 6: {
                final Bundle bundleAvatar = new Bundle();
                String TRUSTEESHIP_MODE = "trusteeshipMode";
                bundleAvatar.putInt(TRUSTEESHIP_MODE, 20);
                String LOGIN_KEY = "loginChannel";
                bundleAvatar.putInt(LOGIN_KEY, 10);
                String USER_ID = "userId";
                bundleAvatar.putString(USER_ID, App.getAppConfig().getUserId());
                String USER_TOKEN = "thirdUserToken";
                bundleAvatar.putString(USER_TOKEN, App.getAppConfig().getToken());
                bundleAvatar.putString("key_word", keyword);
                return SSLive.Companion.getSingleInstance().businessService().provideLanribexSchoolFragment(bundleAvatar);
            }
            // Unknown page types still get a page, a blank Fragment, so the pager never has a gap.
            default:
                return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed by the copy made in the constructor.
        return tabItems.size();
    }
}
