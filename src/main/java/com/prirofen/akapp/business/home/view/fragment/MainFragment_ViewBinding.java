package com.prirofen.akapp.business.home.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.VpSwipeRefreshLayout;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.prirofen.akapp.widget.MarqueeView;
import com.bridalix.ui.statusview.MXStatusView;
import com.prirofen.lib.hybrid.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All fields are assigned once, in the constructor, which is marked to run on the UI thread, so
 * the fragment's view must be inflated first.
 */
public class MainFragment_ViewBinding implements Unbinder {
  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    // The toolbar id is read from the imported hybrid library R class; every other id below is
    // fully qualified to the app's R class. Changing the import changes which id is used for the
    // toolbar.
    target.mToolBar = Utils.d(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mViewPager = Utils.d(source, com.prirofen.akapp.R.id.view_pager, "field 'mViewPager'", ScrollControlViewPager.class);
    target.mButtonLeft = Utils.d(source, com.prirofen.akapp.R.id.btn_left, "field 'mButtonLeft'", TextView.class);
    target.mButtonRight = Utils.d(source, com.prirofen.akapp.R.id.btn_right, "field 'mButtonRight'", TextView.class);
    target.tv_msg = Utils.d(source, com.prirofen.akapp.R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_msg_count = Utils.d(source, com.prirofen.akapp.R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.main_input_search = Utils.d(source, com.prirofen.akapp.R.id.main_input_search, "field 'main_input_search'", RelativeLayout.class);
    target.clear_member = Utils.d(source, com.prirofen.akapp.R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.d(source, com.prirofen.akapp.R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.rl_my_fragment = Utils.d(source, com.prirofen.akapp.R.id.rl_my_fragment, "field 'rl_my_fragment'", RelativeLayout.class);
    target.topImg = Utils.d(source, com.prirofen.akapp.R.id.top_img, "field 'topImg'", ImageView.class);
    target.titleLayout = Utils.d(source, com.prirofen.akapp.R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.searchHint = Utils.d(source, com.prirofen.akapp.R.id.search_hint, "field 'searchHint'", MarqueeView.class);
    // gapView and mMainNoNetWork are bound without a class argument, unlike the typed bindings
    // around them.
    target.gapView = Utils.c(source, com.prirofen.akapp.R.id.gap, "field 'gapView'");
    target.mMainNoNetWork = Utils.c(source, com.prirofen.akapp.R.id.main_no_network_layout, "field 'mMainNoNetWork'");
    target.mSearchIcon = Utils.d(source, com.prirofen.akapp.R.id.search_left_icon, "field 'mSearchIcon'", ImageView.class);
    target.liveTranIv = Utils.d(source, com.prirofen.akapp.R.id.live_tran, "field 'liveTranIv'", ImageView.class);
    target.mShopBubble = Utils.d(source, com.prirofen.akapp.R.id.shop_bubble, "field 'mShopBubble'", ImageView.class);
    target.mSearchCameraIcon = Utils.d(source, com.prirofen.akapp.R.id.search_camera_icon, "field 'mSearchCameraIcon'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.d(source, com.prirofen.akapp.R.id.refreshLayout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.d(source, com.prirofen.akapp.R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.statusView = Utils.d(source, com.prirofen.akapp.R.id.statusView, "field 'statusView'", MXStatusView.class);
    target.topLayout = Utils.d(source, com.prirofen.akapp.R.id.topLayout, "field 'topLayout'", LinearLayout.class);
  }
}
