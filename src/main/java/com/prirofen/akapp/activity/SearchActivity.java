/*
 * Hosts a search screen: initView reads the launch extras and places a SearchFragment in the main
 * content and a SearchScreenFragment in a side drawer, both given the same search path type.
 * initData sizes the top image to the status bar and watches the drawer so the search fragment
 * knows whether the filter drawer is open. Other code drives the drawer through the public open,
 * close and refresh methods.
 */
package com.prirofen.akapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.fragment.SearchFragment;
import com.prirofen.akapp.fragment.SearchScreenFragment;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

@Page(code = "", desc = "", name = "搜索")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_drawerlayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.screen_framelayout)
    FrameLayout mScreeningFl;
    SearchFragment searchFragment;

    @BindView(R.id.top_img)
    ImageView topImg;

    /**
     * Read from the launch intent in initView; addScreenFragment copies it into the filter
     * fragment's arguments, so it must be set before that call.
     */
    private int searchPathType;
    SearchScreenFragment screenFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    public void closeScreenDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * Each call builds a new filter fragment and replaces whatever the container holds, so earlier
     * filter state is dropped.
     */
    public void addScreenFragment() {
        screenFragment = new SearchScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SEARCH_PATH_TYPE", searchPathType);
        screenFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.screen_framelayout, screenFragment, "SearchScreenFragment");
        // Does not throw if the activity state is already saved, but the change can then be lost
        // when the activity is restored.
        ft.commitAllowingStateLoss();

    }

    public void openScreenDrawer() {
        mDrawerLayout.openDrawer(mScreeningFl);
    }

    /**
     * Does nothing until addScreenFragment has run.
     */
    public void refreshScreenFragment() {
        if (screenFragment != null) {
            screenFragment.resetFilters();
        }
    }

    @Override
    public void initData() {
        // Makes topImg exactly as tall as the status bar.
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = topImg.getLayoutParams();
        layoutParams.height = height;
        topImg.setLayoutParams(layoutParams);

        // Locked closed, the drawer cannot be swiped open by the user; openScreenDrawer still
        // opens it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // searchFragment is assigned in initView and used here without a null check.
                searchFragment.setScreenDrawerOpened(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                searchFragment.setScreenDrawerOpened(false);
                // Also closes the brand sub-fragment inside the filter fragment, when both exist.
                if (null != screenFragment && null != screenFragment.brandFragment) {
                    screenFragment.brandFragment.closeFragment();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
        });
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        }
        String defaultName = getIntent().getStringExtra("darkWord");
        searchPathType = getIntent().getIntExtra("KEY_SEARCH_PATH_TYPE", 0);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SEARCH_DARK_WORD", defaultName);
        bundle.putInt("KEY_SEARCH_PATH_TYPE", searchPathType);
        searchFragment = new SearchFragment();
        // Type 1 marks a search opened from live detail; any other value, including 0 when the
        // extra is missing, uses the plain search source.
        if (searchPathType == 1) {
            searchFragment.setPageSource(PageSource.LIVE_DETAIL);
        } else {
            searchFragment.setPageSource(PageSource.SEARCH);
        }
        searchFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.realtabcontent, searchFragment, "SearchFragment");
        ft.commitAllowingStateLoss();
        // Runs after searchPathType is read, so the filter fragment receives the same value.
        addScreenFragment();
    }
}
