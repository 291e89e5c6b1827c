/*
 * Binds a MainFragment to its inflated layout. It looks up twenty-three views by id and stores
 * each in a fragment field, cast to the type that field needs, and unbind clears the same fields.
 * No listeners are attached, so unbind only has to null references. The constructor runs on the UI
 * thread once the layout exists. unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the R class imported from the hybrid library, while every other
    // lookup below names the app's own R class in full. Both kinds must resolve to ids present in
    // the inflated layout.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // is not of the given class. Renaming a field or a layout id therefore means changing both the
    // layout and the matching line here.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.view_pager, "field 'mViewPager'", ScrollControlViewPager.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_left, "field 'mButtonLeft'", TextView.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_right, "field 'mButtonRight'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.main_input_search = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.main_input_search, "field 'main_input_search'", RelativeLayout.class);
    target.clear_member = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.rl_my_fragment = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rl_my_fragment, "field 'rl_my_fragment'", RelativeLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.top_img, "field 'topImg'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.searchHint = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_hint, "field 'searchHint'", MarqueeView.class);
    // gapView and mMainNoNetWork are fetched without a class argument. They stay plain View
    // references, and any widget type at these ids is accepted.
    target.gapView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.gap, "field 'gapView'");
    target.mMainNoNetWork = Utils.findRequiredView(source, com.prirofen.akapp.R.id.main_no_network_layout, "field 'mMainNoNetWork'");
    target.mSearchIcon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_left_icon, "field 'mSearchIcon'", ImageView.class);
    target.liveTranIv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.live_tran, "field 'liveTranIv'", ImageView.class);
    target.mShopBubble = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.shop_bubble, "field 'mShopBubble'", ImageView.class);
    target.mSearchCameraIcon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_camera_icon, "field 'mSearchCameraIcon'", ImageView.class);
    // Custom widget classes are requested here and below, so the layout must declare these types
    // or subclasses of them. A stock widget at this id would fail the cast.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.refreshLayout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.statusView, "field 'statusView'", MXStatusView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.topLayout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. The clears below still reach the
    // fragment, while this binding no longer holds it.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new binding above needs a matching
    // line in this list.
    target.mToolBar = null;
    target.mViewPager = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.tv_msg = null;
    target.tv_msg_count = null;
    target.main_input_search = null;
    target.clear_member = null;
    target.mExit = null;
    target.rl_my_fragment = null;
    target.topImg = null;
    target.titleLayout = null;
    target.searchHint = null;
    target.gapView = null;
    target.mMainNoNetWork = null;
    target.mSearchIcon = null;
    target.liveTranIv = null;
    target.mShopBubble = null;
    target.mSearchCameraIcon = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.statusView = null;
    target.topLayout = null;
  }
}
