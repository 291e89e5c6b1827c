/*
 * Connects CropImgMatchProductActivity's fields to views under a source view: recognition progress
 * views, the crop and scroll containers, a network-error block, a bottom panel and two result
 * lists. Six of those views also forward clicks to the activity's onClick through ButterKnife's
 * debouncing listener. The constructor keeps those six in its own fields so unbind can detach
 * their listeners after nulling every bound field, and a second unbind throws.
 */
package com.prirofen.akapp.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.CropView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CropImgMatchProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private CropImgMatchProductActivity target;

  /**
   * The six clickable views are stored only so unbind can clear their listeners.
   */
  private View cancelRecognizeView;

  private View takePhotoAgainView;

  private View continueRecognizeView;

  private View tryAgainView;

  private View closeMatchView;

  private View chooseProductAgainView;

  @UiThread
  public CropImgMatchProductActivity_ViewBinding(CropImgMatchProductActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is missing under
    // source or the view is not the expected type.
    target.mRlRecognizingRoot = Utils.findRequiredViewAsType(source, R.id.rl_recognizing_root, "field 'mRlRecognizingRoot'", RelativeLayout.class);
    // The field name and the id differ here; the binding follows the id.
    target.mIvWaitRecognizeImg = Utils.findRequiredViewAsType(source, R.id.iv_recognize_progress_img, "field 'mIvWaitRecognizeImg'", ImageView.class);
    target.mLlRecognizeLoading = Utils.findRequiredViewAsType(source, R.id.ll_recognitioning, "field 'mLlRecognizeLoading'", LinearLayout.class);
    target.mIvRecognizeProgress = Utils.findRequiredViewAsType(source, R.id.iv_recognize_progress, "field 'mIvRecognizeProgress'", ImageView.class);
    // A single lookup is reused for both the field cast and the click listener, so the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.iv_cancel_recognize, "field 'mIvCancelRecognize' and method 'onClick'");
    target.mIvCancelRecognize = Utils.castView(view, R.id.iv_cancel_recognize, "field 'mIvCancelRecognize'", ImageView.class);
    cancelRecognizeView = view;
    // Each click is passed on as the clicked view, so onClick tells the six apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo_again, "field 'mTvTakePhotoAgain' and method 'onClick'");
    target.mTvTakePhotoAgain = Utils.castView(view, R.id.tv_take_photo_again, "field 'mTvTakePhotoAgain'", TextView.class);
    takePhotoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_recognize, "field 'mTvContinueRecognize' and method 'onClick'");
    target.mTvContinueRecognize = Utils.castView(view, R.id.tv_continue_recognize, "field 'mTvContinueRecognize'", TextView.class);
    continueRecognizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container and crop view are bound as plain fields with no click handling here.
    target.mSvImgContainer = Utils.findRequiredViewAsType(source, R.id.sv_img_container, "field 'mSvImgContainer'", ScrollView.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCropView'", CropView.class);
    // Part of the shared network-error layout; its retry text is bound right after as a clickable
    // view.
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.common_net_error_ll, "field 'llNetError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryRefresh' and method 'onClick'");
    target.tvTryRefresh = Utils.castView(view, R.id.tv_try_again, "field 'tvTryRefresh'", TextView.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom panel is bound as three nested views: the coordinator, the panel inside it and
    // its header row.
    target.mClBottomContainer = Utils.findRequiredViewAsType(source, R.id.nested_bottom_container_layout, "field 'mClBottomContainer'", CoordinatorLayout.class);
    target.mNestedView = Utils.findRequiredViewAsType(source, R.id.nested_panel_layout, "field 'mNestedView'", LinearLayout.class);
    target.mRlBottomTop = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'mRlBottomTop'", RelativeLayout.class);
    // Close and choose-again sit with the bottom panel, and like the other clickable views they go
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_close_match, "field 'ivCloseMatch' and method 'onClick'");
    target.ivCloseMatch = Utils.castView(view, R.id.iv_close_match, "field 'ivCloseMatch'", ImageView.class);
    closeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_product_again, "field 'tvChooseProductAgain' and method 'onClick'");
    target.tvChooseProductAgain = Utils.castView(view, R.id.tv_choose_product_again, "field 'tvChooseProductAgain'", TextView.class);
    chooseProductAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists use different types: a plain RecyclerView and an EasyRecyclerView. The
    // activity fields must match these types for the assignment to compile.
    target.mRvMatchActivities = Utils.findRequiredViewAsType(source, R.id.rv_match_activities, "field 'mRvMatchActivities'", RecyclerView.class);
    target.mRvMatchProducts = Utils.findRequiredViewAsType(source, R.id.rv_match_products, "field 'mRvMatchProducts'", EasyRecyclerView.class);
  }

  /**
   * After the first call, target is null, so calling again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CropImgMatchProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code that runs after unbind
    // must handle null views.
    target.mRlRecognizingRoot = null;
    target.mIvWaitRecognizeImg = null;
    target.mLlRecognizeLoading = null;
    target.mIvRecognizeProgress = null;
    target.mIvCancelRecognize = null;
    target.mTvTakePhotoAgain = null;
    target.mTvContinueRecognize = null;
    target.mSvImgContainer = null;
    target.mCropView = null;
    target.llNetError = null;
    target.tvTryRefresh = null;
    target.mClBottomContainer = null;
    target.mNestedView = null;
    target.mRlBottomTop = null;
    target.ivCloseMatch = null;
    target.tvChooseProductAgain = null;
    target.mRvMatchActivities = null;
    target.mRvMatchProducts = null;

    // Detaching the six listeners drops each view's reference back to the activity before the
    // stored views are released.
    cancelRecognizeView.setOnClickListener(null);
    cancelRecognizeView = null;
    takePhotoAgainView.setOnClickListener(null);
    takePhotoAgainView = null;
    continueRecognizeView.setOnClickListener(null);
    continueRecognizeView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    closeMatchView.setOnClickListener(null);
    closeMatchView = null;
    chooseProductAgainView.setOnClickListener(null);
    chooseProductAgainView = null;
  }
}
