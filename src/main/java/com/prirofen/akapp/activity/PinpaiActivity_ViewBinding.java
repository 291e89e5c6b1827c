/*
 * Connects a PinpaiActivity to its layout and its click handling. The constructor assigns sixty
 * view fields on the activity and attaches a DebouncingOnClickListener to thirteen views. Each
 * listener forwards to the activity's single onClick method, and this object keeps each of those
 * thirteen views in a field of its own. unbind nulls the activity's fields, then detaches and
 * forgets the thirteen listeners, and it can run only once. Any missing id, or a view of an
 * unexpected class, makes the constructor throw.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.widget.RatingStar;
import com.prirofen.lib.hybrid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.velvovio.ui.cdv.CountdownView;
import com.bridalix.android.library.kit.widget.dragsticky.DraggableStickyLayoutView;
import com.opensource.svgaplayer.SVGAImageView;

public class PinpaiActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind detects this and throws.
   */
  private PinpaiActivity target;

  /**
   * There is one field per clicked view so that unbind can detach each listener. The six fields
   * from pinpaiClickView on have no matching field on the activity and are reachable only here.
   */
  private View backIconView;

  private View btnRightView;

  private View businessLicenceView;

  private View batchForwardView;

  private View shareWholeLiveView;

  private View liveAlarmView;

  private View redPacketOpenView;

  private View pinpaiClickView;

  private View brandCartRlView;

  private View redPacketRuleView;

  private View dsrComprehensiveView;

  private View brandHeadNoticeLlView;

  private View reloadView;

  /**
   * Lookups run top to bottom, so a failing one stops the constructor: fields and listeners set
   * before it stay set, and those after it are never set.
   */
  @UiThread
  public PinpaiActivity_ViewBinding(PinpaiActivity target, View source) {
    this.target = target;

    // tv_title, and nowifi_layout further down, resolve through the hybrid library's R. All other
    // ids are written against com.prirofen.akapp.R.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    // A shared local reused for every view that also gets a click listener; each use stores it
    // into its field below before it is overwritten.
    View view;
    // A view that is both a field and a click source is found once as a plain View, and then
    // castView checks its class for the field. The description names both uses, so a failure
    // message points to either one.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.back_icon, "field 'back_icon' and method 'onClick'");
    target.back_icon = Utils.castView(view, com.prirofen.akapp.R.id.back_icon, "field 'back_icon'", ImageView.class);
    backIconView = view;
    // ButterKnife's debouncing ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs. A rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter target, not this.target, so it keeps the
        // activity reachable until unbind removes it. Every click source passes the clicked view
        // to the same onClick.
        target.onClick(p0);
      }
    });
    // btn_right follows the same sequence as back_icon: find, cast, store, then listen. The field
    // name btnRight differs from the id.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, com.prirofen.akapp.R.id.btn_right, "field 'btnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain typed lookups: castView accepts the declared class or a subclass, such as
    // CoordinatorLayout, AppBarLayout or RelativeLayout, and throws for anything else.
    target.view_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.view_layout, "field 'view_layout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.brand_head_bg = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_head_bg, "field 'brand_head_bg'", ImageView.class);
    target.brand_head_icon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_head_icon, "field 'brand_head_icon'", ImageView.class);
    target.brand_head_name = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_head_name, "field 'brand_head_name'", TextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_head_notice, "field 'noticeTextView'", TextView.class);
    // The field and the id share the name brand_head_business_licence, while the same view is kept
    // in businessLicenceView so its listener can be removed.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.brand_head_business_licence, "field 'brand_head_business_licence' and method 'onClick'");
    target.brand_head_business_licence = Utils.castView(view, com.prirofen.akapp.R.id.brand_head_business_licence, "field 'brand_head_business_licence'", ImageView.class);
    businessLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A ConstraintLayout Group is a helper that applies its visibility to the ids it references
    // rather than drawing anything itself.
    target.mDSRGRoup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.dsr_group, "field 'mDSRGRoup'", Group.class);
    target.mBrandScreeingRecyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_screening_rv, "field 'mBrandScreeingRecyclerView'", RecyclerView.class);
    // RatingStar is this app's own widget class, so a layout that uses a different view for this
    // id fails the type check.
    target.mRatingStar = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ratingStar, "field 'mRatingStar'", RatingStar.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.batch_forward, "field 'batch_forward' and method 'onClick'");
    target.batch_forward = Utils.castView(view, com.prirofen.akapp.R.id.batch_forward, "field 'batch_forward'", TextView.class);
    batchForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share_whole_live is a LinearLayout click source; the related ids share_whole_live_icon and
    // share_whole_live_tv bind separately as plain fields without listeners.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.share_whole_live, "field 'share_whole_live' and method 'onClick'");
    target.share_whole_live = Utils.castView(view, com.prirofen.akapp.R.id.share_whole_live, "field 'share_whole_live'", LinearLayout.class);
    shareWholeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.share_whole_live_icon =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_live_icon, "field 'share_whole_live_icon'", ImageView.class);
    target.countdown = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.countdown, "field 'countdown'", CountdownView.class);
    target.brand_head_total_product = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_head_total_product, "field 'brand_head_total_product'", TextView.class);
    target.brand_header_time_des = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_header_time_des, "field 'brand_header_time_des'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.live_alarm, "field 'live_alarm' and method 'onClick'");
    target.live_alarm = Utils.castView(view, com.prirofen.akapp.R.id.live_alarm, "field 'live_alarm'", TextView.class);
    liveAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rewardsRecycleView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rewards, "field 'rewardsRecycleView'", RecyclerView.class);
    // pinpai_head_line, view_bg, filter_line, live_bg and view_divider_material bind as plain
    // View, so any view class is accepted for these ids.
    target.pinpai_head_line = Utils.findRequiredView(source, com.prirofen.akapp.R.id.pinpai_head_line, "field 'pinpai_head_line'");
    target.id_header_bar = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.id_header_bar, "field 'id_header_bar'", LinearLayout.class);
    target.total_bar_fl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.total_bar_fl, "field 'total_bar_fl'", FrameLayout.class);
    target.mScreeningFl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.screening_fl, "field 'mScreeningFl'", FrameLayout.class);
    // The id brand_drawerlayout must be a DrawerLayout, or binding throws.
    target.mDrawerLayout =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.view_bg = Utils.findRequiredView(source, com.prirofen.akapp.R.id.view_bg, "field 'view_bg'");
    target.mFilterLine = Utils.findRequiredView(source, com.prirofen.akapp.R.id.filter_line, "field 'mFilterLine'");
    target.mFilterLL = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.filter_ll, "field 'mFilterLL'", LinearLayout.class);
    target.mBrandCartCount =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_cart_count, "field 'mBrandCartCount'", TextView.class);
    target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.nowifi_layout, "field 'mNoNetWorkLayout'", LinearLayout.class);
    target.comfortably_off = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.comfortably_off, "field 'comfortably_off'", ImageView.class);
    target.mRedPacketIcon =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.red_packet, "field 'mRedPacketIcon'", ImageView.class);
    // red_packet_open is the red-packet view that is both a field and a click source;
    // red_packet_rule below gets a listener but no field.
    view =
        Utils.findRequiredView(source, com.prirofen.akapp.R.id.red_packet_open, "field 'mRedPacketOpen' and method 'onClick'");
    target.mRedPacketOpen =
        Utils.castView(view, com.prirofen.akapp.R.id.red_packet_open, "field 'mRedPacketOpen'", TextView.class);
    redPacketOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRedPacketDesc =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.red_packet_desc, "field 'mRedPacketDesc'", TextView.class);
    target.mRedPacketProgressDesc =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.red_packet_progress_desc, "field 'mRedPacketProgressDesc'", TextView.class);
    // The id red_packet_progress must be a ProgressBar, or binding throws.
    target.mRedPacketProgress =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.red_packet_progress, "field 'mRedPacketProgress'", ProgressBar.class);
    // brand_red_packet_ll is typed as ConstraintLayout even though its field name ends in LL.
    target.mRedPacketLL =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_red_packet_ll, "field 'mRedPacketLL'", ConstraintLayout.class);
    target.mDesQustion =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.item_score_question, "field 'mDesQustion'", ImageView.class);
    target.mDsrScore =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.dsr_score, "field 'mDsrScore'", TextView.class);
    target.mDsrProductQuality = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.dsr_product_quality, "field 'mDsrProductQuality'", TextView.class);
    target.mDsrAccuracy =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.dsr_accuracy, "field 'mDsrAccuracy'", TextView.class);
    target.mDsrCostPerformance = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.dsr_cost_performance, "field 'mDsrCostPerformance'", TextView.class);
    // live_layout must be a DraggableStickyLayoutView; the lookup checks only its class.
    target.live_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.live_layout, "field 'live_layout'", DraggableStickyLayoutView.class);
    target.iv_live = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.iv_live, "field 'iv_live'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_live_status = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_live_status, "field 'tv_live_status'", TextView.class);
    target.live_bg = Utils.findRequiredView(source, com.prirofen.akapp.R.id.live_bg, "field 'live_bg'");
    // likeView must be an SVGAImageView from the svgaplayer library.
    target.likeView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.likeView, "field 'likeView'", SVGAImageView.class);
    target.mBrandCartIv =
        Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.brand_cart_iv, "field 'mBrandCartIv'", ImageView.class);
    target.share_whole_live_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_live_tv, "field 'share_whole_live_tv'", TextView.class);
    // The ids ll_material_calendar_root through view_divider_material and ll_full_return_root with
    // rv_full_return are plain lookups without listeners.
    target.llMaterialCalendarRoot = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_material_calendar_root, "field 'llMaterialCalendarRoot'", LinearLayout.class);
    target.tvMaterialCardTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_mc_title, "field 'tvMaterialCardTitle'", TextView.class);
    target.tvMaterialCardCount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_mc_all_count, "field 'tvMaterialCardCount'", TextView.class);
    target.tvMaterialMore = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_material_more, "field 'tvMaterialMore'", TextView.class);
    target.rvMaterialCal = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rv_material_cal, "field 'rvMaterialCal'", RecyclerView.class);
    target.viewDividerMaterial = Utils.findRequiredView(source, com.prirofen.akapp.R.id.view_divider_material, "field 'viewDividerMaterial'");
    target.llFullReturnRoot = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_full_return_root, "field 'llFullReturnRoot'", LinearLayout.class);
    target.rvFullReturn = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rv_full_return, "field 'rvFullReturn'", RecyclerView.class);
    // From here on, six ids bind only a click listener. The activity gets no field for them, so
    // this object's field is the only reference kept, and the description mentions only the
    // method. pinpai_click is written without a package, so it resolves through the imported
    // hybrid library R.
    view = Utils.findRequiredView(source, R.id.pinpai_click, "method 'onClick'");
    pinpaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // brand_cart_rl binds only a listener; the cart count and icon above are separate fields.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.brand_cart_rl, "method 'onClick'");
    brandCartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.red_packet_rule, "method 'onClick'");
    redPacketRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.dsr_comprehensive, "method 'onClick'");
    dsrComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.brand_head_notice_ll, "method 'onClick'");
    brandHeadNoticeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reload is written against com.prirofen.akapp.R, while nowifi_layout above comes from the
    // hybrid library's R.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.reload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's sixty fields first, then detaches and drops the thirteen listeners.
   * Afterwards neither this object nor those views hold the activity through this binding.
   */
  @Override
  public void unbind() {
    PinpaiActivity target = this.target;
    // unbind only runs on a binding whose constructor finished, so every listener field below is
    // non-null when it is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's field assignments one to one; a field left out here
    // keeps its view after unbind.
    target.mTitleText = null;
    target.back_icon = null;
    target.btnRight = null;
    target.view_layout = null;
    target.mAppBarLayout = null;
    target.top_layout = null;
    target.brand_head_bg = null;
    target.brand_head_icon = null;
    target.brand_head_name = null;
    target.noticeTextView = null;
    target.brand_head_business_licence = null;
    target.mDSRGRoup = null;
    target.mBrandScreeingRecyclerView = null;
    target.mRatingStar = null;
    target.batch_forward = null;
    target.share_whole_live = null;
    target.share_whole_live_icon = null;
    target.countdown = null;
    target.brand_head_total_product = null;
    target.brand_header_time_des = null;
    target.live_alarm = null;
    target.rewardsRecycleView = null;
    target.pinpai_head_line = null;
    target.id_header_bar = null;
    target.total_bar_fl = null;
    target.mScreeningFl = null;
    target.mDrawerLayout = null;
    target.view_bg = null;
    target.mFilterLine = null;
    target.mFilterLL = null;
    target.mBrandCartCount = null;
    target.mNoNetWorkLayout = null;
    target.comfortably_off = null;
    target.mRedPacketIcon = null;
    target.mRedPacketOpen = null;
    target.mRedPacketDesc = null;
    target.mRedPacketProgressDesc = null;
    target.mRedPacketProgress = null;
    target.mRedPacketLL = null;
    target.mDesQustion = null;
    target.mDsrScore = null;
    target.mDsrProductQuality = null;
    target.mDsrAccuracy = null;
    target.mDsrCostPerformance = null;
    target.live_layout = null;
    target.iv_live = null;
    target.tv_state = null;
    target.tv_live_status = null;
    target.live_bg = null;
    target.likeView = null;
    target.mBrandCartIv = null;
    target.share_whole_live_tv = null;
    target.llMaterialCalendarRoot = null;
    target.tvMaterialCardTitle = null;
    target.tvMaterialCardCount = null;
    target.tvMaterialMore = null;
    target.rvMaterialCal = null;
    target.viewDividerMaterial = null;
    target.llFullReturnRoot = null;
    target.rvFullReturn = null;

    // setOnClickListener(null) drops the DebouncingOnClickListener that captured the activity;
    // nulling the field then releases the view from this object too.
    backIconView.setOnClickListener(null);
    backIconView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    businessLicenceView.setOnClickListener(null);
    businessLicenceView = null;
    batchForwardView.setOnClickListener(null);
    batchForwardView = null;
    shareWholeLiveView.setOnClickListener(null);
    shareWholeLiveView = null;
    liveAlarmView.setOnClickListener(null);
    liveAlarmView = null;
    redPacketOpenView.setOnClickListener(null);
    redPacketOpenView = null;
    pinpaiClickView.setOnClickListener(null);
    pinpaiClickView = null;
    brandCartRlView.setOnClickListener(null);
    brandCartRlView = null;
    redPacketRuleView.setOnClickListener(null);
    redPacketRuleView = null;
    dsrComprehensiveView.setOnClickListener(null);
    dsrComprehensiveView = null;
    brandHeadNoticeLlView.setOnClickListener(null);
    brandHeadNoticeLlView = null;
    // Adding a click source needs a new View field, a listener in the constructor and a matching
    // pair of lines here.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
