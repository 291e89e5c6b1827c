/*
 * Pager adapter for the home screen's category tabs; the pager calls getItem whenever it needs a
 * page. Each page is built from one ActivityCategory by position. Type 1 categories become either
 * a React Native conference page or a web page, depending on the "conferenceV3" canary. Every
 * other type becomes the React Native home page. Layout sizes are read from the hosting
 * MainFragment and MainActivity at creation time and passed in as launch options. Because
 * getItemPosition always returns POSITION_NONE, notifyDataSetChanged drops all existing pages and
 * rebuilds them from the current category list.
 */
package com.prirofen.akapp.business.home.view.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.view.fragment.MainFragment;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.rn.runtime.RNFragmentRouter;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.utils.TDevice;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.SizeUtils;

import java.util.List;

public class MainViewPagerAdapter extends AbsFragmentStatePagerAdapter {
    FragmentManager fm;
    MainFragment mainFragment;

    /**
     * The list is stored as passed, not copied, so changes the caller makes to it show up in
     * getCount and getItem.
     */
    List<ActivityCategory> mCategories;

    public MainViewPagerAdapter(MainFragment mainFragment, FragmentManager fragmentManager,
        List<ActivityCategory> categories) {
        super(fragmentManager);
        this.fm = fragmentManager;
        this.mainFragment = mainFragment;
        mCategories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        ActivityCategory data = getData(position);
        AKLog.i("MainViewPagerAdapter", "getItem,create fragment! position=" + position + ", category=" + data.getActivityTagName());
        Fragment mFragment = null;
        if (data.getType() == 1) {//type==1新增h5support
            if (AkcApollo.canary("conferenceV3")) {
                try {
                    // The page code comes from the href query, for example href
                    // "...?customPageCode=abc" gives "abc". If the parameter is absent, pageCode
                    // is null.
                    Uri uri = Uri.parse(data.getHref());
                    String customPageCode = uri.getQueryParameter("customPageCode");
                    Bundle bundle = new Bundle();
                    final MainActivity activity = (MainActivity) mainFragment.getActivity();
                    // The bottom height is left out when the fragment is not attached to an
                    // activity; its heights are converted from px to dp as the views report them
                    // now, so a view not yet laid out reports 0.
                    if (activity != null) {
                        bundle.putInt("bottomAreaHeight", SizeUtils.px2dp(activity.footView.getHeight()));
                    }
                    // Top area = status bar + top tab view + the space_44 dimen, each converted to
                    // dp separately and then summed; for example, parts that convert to 24, 40 and
                    // 44 give 108.
                    bundle.putInt("topAreaHeight", SizeUtils.px2dp(TDevice.getStatuBarHeight()) + SizeUtils.px2dp(
                        mainFragment.getTopTabView().getHeight()) + SizeUtils.px2dp(
                        Math.round(mainFragment.getResources().getDimension(R.dimen.space_44))));
                    bundle.putInt("containerHeight", SizeUtils.px2dp(mainFragment.binding.viewPager.getHeight()));
                    bundle.putString("pageCode", customPageCode);
                    bundle.putString("categoryId", data.getActivityTagNo());
                    bundle.putString("categoryName", data.getActivityTagName());
                    mFragment = RNFragmentRouter.builder()
                        .componentName("conferenceV3")
                        .launchOptions(bundle)
                        .build()
                        .execute();
                } catch (Exception e) {
                    MXLog.e("MainViewPagerAdapter", e);
                    // Any failure in building the conference page, such as an unparsable href or a
                    // missing view, yields an empty plain Fragment, so the tab still has a page.
                    return new Fragment();
                }
            } else {
                // When the canary is off, type 1 shows the href in a web fragment with loading
                // shown and its title bar hidden.
                mFragment = MXWebFragmentRouter.builder()
                    .url(data.getHref())
                    .showLoading(true)
                    .hideTitle(true)
                    .build().execute();
            }
        } else {
            Bundle bundle = new Bundle();
            final MainActivity activity = (MainActivity) mainFragment.getActivity();
            if (activity != null) {
                bundle.putInt("bottomAreaHeight", SizeUtils.px2dp(activity.footView.getHeight()));
            }
            bundle.putInt("topAreaHeight", SizeUtils.px2dp(TDevice.getStatuBarHeight()) + SizeUtils.px2dp(
                mainFragment.getTopTabView().getHeight()) + SizeUtils.px2dp(
                Math.round(mainFragment.getResources().getDimension(R.dimen.space_44))));
            bundle.putInt("containerHeight", SizeUtils.px2dp(mainFragment.binding.viewPager.getHeight()));
            bundle.putString("categoryId", data.getActivityTagNo());
            bundle.putString("categoryName", data.getActivityTagName());
            // Only this branch passes the home theme, as JSON from the app config; the conference
            // page does not get it.
            bundle.putString("homeThemeJsonStr", GsonUtilsKt.getGson().toJson(App.getAppConfig().getHomeTheme()));
            mFragment = RNFragmentRouter.builder()
                .componentName(AKCPage.HomeN.getUrl())
                .launchOptions(bundle)
                .build()
                .execute();
        }
        // The superclass adds the returned fragment in its own transaction, and FragmentManager
        // rejects a fragment that is already added. So a router-returned fragment that is still
        // attached is removed first, at once and without a state check.
        if(mFragment != null && mFragment.isAdded()){
            AKLog.w("MainViewPagerAdapter", "getItem, fragment is added!");
            try {
                fm.beginTransaction().remove(mFragment).commitNowAllowingStateLoss();
                AKLog.i("MainViewPagerAdapter", "getItem, fragment removed!");
            }catch (Exception e){
                AKLog.e("MainViewPagerAdapter", e);
            }
        }
        return mFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        AKLog.e("MainViewPagerAdapter", "destroyItem, position="+position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always returning POSITION_NONE means no existing page is kept in place after a data
        // change; each one is destroyed and recreated through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the category's tag name, looked up the same way getData does.
        return mCategories.get(position).getActivityTagName();
    }

    public ActivityCategory getData(int position) {
        return mCategories.get(position);
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }
}
