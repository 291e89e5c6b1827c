/*
 * Pager adapter that makes one sub-home fragment per DynamicTabBean through the sub-home router
 * builder. The page count follows the current tabs list, which setTabs swaps as a whole. The
 * caller must then call notifyDataSetChanged, as AKHomeFragment does. pageLimit and keepAlive are
 * fixed at construction and passed into every fragment it builds.
 */
package com.prirofen.akapp.business.home.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirofen.akapp.AppBuildInfo;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.view.fragment.AKSubHomeFragmentRouter;
import com.prirofen.akapp.utils.log.AKLog;

import java.util.List;

public class HomeCategoryTabAdapter extends AbsFragmentStatePagerAdapter {

    /**
     * Must be non-null, because getCount reads its size directly.
     */
    List<DynamicTabBean> tabs;

    int pageLimit;
    boolean keepAlive;

    public HomeCategoryTabAdapter(int pageLimit, FragmentManager fm, List<DynamicTabBean> tabs, boolean keepAlive) {
        super(fm);
        this.pageLimit = pageLimit;
        this.tabs = tabs;
        this.keepAlive = keepAlive;
    }

    public List<DynamicTabBean> getTabs() {
        return tabs;
    }

    /**
     * Only swaps the reference; the pager sees the new count after notifyDataSetChanged.
     */
    public void setTabs(List<DynamicTabBean> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        AKLog.v("HomeCategoryTabAdapter", "destroyItem, position=" + position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within tabs, or get throws IndexOutOfBoundsException.
        DynamicTabBean bean = tabs.get(position);
        AKLog.i("HomeCategoryTabAdapter", "getItem, position=" + position + ", name=" + bean.getCategoryFrontName());

        AKSubHomeFragmentRouter.Builder builder = AKSubHomeFragmentRouter.newBuilder();
        builder.setDynamicTab(bean);
        builder.setPosition(position);
        // Positions up to and including pageLimit are built in preview mode; with a limit of 1,
        // pages 0 and 1 are preview and page 2 is not.
        builder.setPreview(position <= pageLimit);
        // AKHomeFragment passes true here only when it has no real tabs and shows its single
        // fallback tab.
        builder.setDefault(keepAlive);

        return builder.build().execute();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Read before super updates it, so the debug log fires only when the primary page actually
        // changes.
        Object previousPrimaryItem = getCurrentPrimaryItem();
        super.setPrimaryItem(container, position, object);
        if (AppBuildInfo.DEBUG && previousPrimaryItem != object) {
            AKLog.v("HomeCategoryTabAdapter", "setPrimaryItem, position=" + position);
        }
    }
}
