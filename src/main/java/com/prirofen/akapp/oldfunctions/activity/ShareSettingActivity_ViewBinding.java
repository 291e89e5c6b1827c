/*
 * Finds the views of a share-settings screen, stores them in the fields of a ShareSettingActivity,
 * and routes taps on eleven of them to that activity's onClick. The constructor looks up each id
 * under source, checks its class, and assigns the result to a target field. Clickable views get a
 * debouncing listener and are also kept in fields of this binding. The ids come from several R
 * classes and from literal integers. Construction must complete on the UI thread before the
 * activity uses its fields, and unbind afterwards releases the activity reference.
 */
package com.prirofen.akapp.oldfunctions.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.widget.ColorFilterImageView;
import com.prirofen.akapp.widget.EditTextWithScrollView;
import com.bridalix.arch.share.weight.NoScrollHVScrollView;
import com.prirofen.lib.hybrid.R;

/**
 * Implements Unbinder so that one unbind call releases the binding.
 */
public class ShareSettingActivity_ViewBinding implements Unbinder {

  /**
   * Assigned first in the constructor and set to null by unbind.
   */
  private ShareSettingActivity activity;

  /**
   * This field and the ten that follow each keep one view that received a click listener in the
   * constructor.
   */
  private View shopView;

  private View miniprogramsView;

  private View copyLinkView;

  private View forwardLinkView;

  private View forwardPosterView;

  private View inputFixedAmountView;

  private View inputPercentageView;

  private View previewView;

  private View actionView;

  private View markupTabView;

  private View customerMarkupTabView;

  /**
   * A missing id makes the lookup throw IllegalStateException, with the quoted description in the
   * message. The typed forms also throw on a class mismatch. Fields assigned before the throw keep
   * their values and later ones stay unset, so each id below must exist in the layout with the
   * stated class.
   */
  @UiThread
  public ShareSettingActivity_ViewBinding(final ShareSettingActivity target, View source){
    // Scratch reference for the find, cast, keep and listen steps.
    View view;
    this.activity = target;
    // These two ids are read from the imported lib.hybrid R class. Most later ids name
    // com.prirofen.akapp.R explicitly.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mHeadIcon = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_head, "field 'mHeadIcon'", ColorFilterImageView.class);
    target.mHasForward = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.has_forward, "field 'mHasForward'", TextView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_title, "field 'mTitleEditText'", EditText.class);
    target.mTitleNumber = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_title_number, "field 'mTitleNumber'", TextView.class);
    // A literal id with no class check, so any View at that id is accepted. The number must match
    // the built resource id, or the lookup throws.
    target.mContentView = Utils.findRequiredView(source, 2131365532, "field 'mContentView'");
    target.mContentEditText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_modify_content, "field 'mContentEditText'", EditTextWithScrollView.class);
    target.mContentNumber = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_modify_content_number, "field 'mContentNumber'", TextView.class);
    target.mContentGroup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_content_group, "field 'mContentGroup'", Group.class);
    target.mForwardSetting = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_forward_setting, "field 'mForwardSetting'", TextView.class);
    // One view goes into both the activity's mShopViewBg and this binding's shopView through the
    // chained assignment.
    shopView = target.mShopViewBg = Utils.findRequiredView(source, com.prirofen.akapp.R.id.forward_shop_view, "field 'mShopViewBg' and method 'onClick'");
    // The debouncing listener runs doClick only while its shared enabled flag is set. It clears
    // the flag and posts a reset to the main thread, so extra taps on any bound view before that
    // reset are ignored. All listeners here call the same target.onClick, which must tell the
    // views apart itself.
    shopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    miniprogramsView = target.mMiniprogramsViewBg = Utils.findRequiredView(source, com.prirofen.akapp.R.id.forward_miniprograms_view, "field 'mMiniprogramsViewBg' and method 'onClick'");
    miniprogramsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShopTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_shop_title, "field 'mShopTitle'", TextView.class);
    target.mShopTitleDesc = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_shop_desc, "field 'mShopTitleDesc'", TextView.class);
    target.mMiniprogramsTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_miniprograms_title, "field 'mMiniprogramsTitle'", TextView.class);
    target.mMiniprogramsDesc = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_miniprograms_desc, "field 'mMiniprogramsDesc'", TextView.class);
    target.mForwardIconRIght = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_new_icon_right, "field 'mForwardIconRIght'", ImageView.class);
    target.mForwardIconLeft = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_new_icon_left, "field 'mForwardIconLeft'", ImageView.class);
    target.mForwardTypeTabGroup = Utils.findRequiredViewAsType(source, 2131363210, "field 'mForwardTypeTabGroup'", Group.class);
    // castView checks that the found view is a TextView before the field is set, and the listener
    // goes on that same object.
    view = Utils.findRequiredView(source, 2131362760, "field 'mCopyLink' and method 'onClick'");
    target.mCopyLink = Utils.castView(view, 2131362760, "field 'mCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The forward-link view follows the same steps with its own literal id.
    view = Utils.findRequiredView(source, 2131363173, "field 'mForwardLink' and method 'onClick'");
    target.mForwardLink = Utils.castView(view, 2131363173, "field 'mForwardLink'", TextView.class);
    forwardLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A tap here passes through doClick to target.onClick(v), where v is the object also stored in
    // target.mForwardPoster.
    view = Utils.findRequiredView(source, 2131363194, "field 'mForwardPoster' and method 'onClick'");
    target.mForwardPoster = Utils.castView(view, 2131363194, "field 'mForwardPoster'", TextView.class);
    forwardPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_foot_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_foot_layout, "field 'll_foot_layout'", LinearLayout.class);
    // preview_image_ll is cast to CardView, so the view at that id must be a CardView or a
    // subclass, or binding throws here.
    target.preview_image_ll = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.preview_image_ll, "field 'preview_image_ll'", CardView.class);
    // preview_image_hsc must be the NoScrollHVScrollView imported from the arch share package. A
    // view of another class with that id fails the cast.
    target.preview_image_hsc = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.preview_image_hsc, "field 'preview_image_hsc'", NoScrollHVScrollView.class);
    target.mAddMoneyLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_money_add_price, "field 'mAddMoneyLayout'", LinearLayout.class);
    target.mMINIProgramsLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.miniprograms_poster_group, "field 'mMINIProgramsLayout'", Group.class);
    target.share_common_bg_view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.share_common_bg_view, "field 'share_common_bg_view'");
    target.mShareBgView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.share_image_bg_view, "field 'mShareBgView'");
    target.mBottomView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.poster_previous, "field 'mBottomView'", LinearLayout.class);
    target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, 2131364680, "field 'mNoNetWorkLayout'", LinearLayout.class);
    // The loading and progress views are identified through R classes of other packages, but they
    // must still be present under source.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.welrerio.im.ui.R.id.loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mProgressAnimation = Utils.findRequiredViewAsType(source, com.bridalix.flutter.runtime.R.id.progress_animation, "field 'mProgressAnimation'", ImageView.class);
    target.tv_markup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_markup, "field 'tv_markup'", TextView.class);
    target.tv_customer_markup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_customer_markup, "field 'tv_customer_markup'", TextView.class);
    target.indicator_markup = Utils.findRequiredView(source, com.prirofen.akapp.R.id.indicator_markup, "field 'indicator_markup'");
    target.indicator_customer_markup = Utils.findRequiredView(source, com.prirofen.akapp.R.id.indicator_customer_markup, "field 'indicator_customer_markup'");
    // The markup containers and grids below use literal ids, and each must resolve to the class
    // given.
    target.ll_choose_markup = Utils.findRequiredViewAsType(source, 2131364236, "field 'll_choose_markup'", LinearLayout.class);
    target.gridView_fixed_amount = Utils.findRequiredViewAsType(source, 2131363312, "field 'gridView_fixed_amount'", GridView.class);
    target.gridView_percentage_markup = Utils.findRequiredViewAsType(source, 2131363313, "field 'gridView_percentage_markup'", GridView.class);
    target.ll_customer_markup = Utils.findRequiredViewAsType(source, 2131364254, "field 'll_customer_markup'", LinearLayout.class);
    // This fixed-amount row is bound as a LinearLayout field and also sends its taps to onClick.
    // Its checkbox and edit text are bound next without listeners.
    view = Utils.findRequiredView(source, 2131364282, "field 'll_input_fixed_amount' and method 'onClick'");
    target.ll_input_fixed_amount = Utils.castView(view, 2131364282, "field 'll_input_fixed_amount'", LinearLayout.class);
    inputFixedAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_fixed_amount = Utils.findRequiredViewAsType(source, 2131362537, "field 'cb_fixed_amount'", CheckBox.class);
    target.et_fixed_amount = Utils.findRequiredViewAsType(source, 2131363083, "field 'et_fixed_amount'", EditText.class);
    // The percentage row repeats that arrangement with its own checkbox and edit text.
    view = Utils.findRequiredView(source, 2131364283, "field 'll_input_percentage' and method 'onClick'");
    target.ll_input_percentage = Utils.castView(view, 2131364283, "field 'll_input_percentage'", LinearLayout.class);
    inputPercentageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_percentage = Utils.findRequiredViewAsType(source, 2131362541, "field 'cb_percentage'", CheckBox.class);
    target.et_percentage = Utils.findRequiredViewAsType(source, 2131363089, "field 'et_percentage'", EditText.class);
    target.share_whole_sale_money = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_sale_money, "field 'share_whole_sale_money'", TextView.class);
    target.share_whole_tag_money = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.share_whole_tag_money, "field 'share_whole_tag_money'", TextView.class);
    target.tv_last_markup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_last_markup, "field 'tv_last_markup'", TextView.class);
    target.cb_forward_shortage = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cb_forward_shortage, "field 'cb_forward_shortage'", CheckBox.class);
    // The field btn_markup receives the view with id tv_current_markup.
    target.btn_markup = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_current_markup, "field 'btn_markup'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_preview, "field 'tv_preview' and method 'onClick'");
    target.tv_preview = Utils.castView(view, com.prirofen.akapp.R.id.tv_preview, "field 'tv_preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for clicks: actionView is the only reference kept, and no activity field is set.
    view = Utils.findRequiredView(source, 2131365995, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two markup tab rows are click-only. Their labels and indicators were bound earlier as
    // fields.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ll_markup_tab, "method 'onClick'");
    markupTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ll_customer_markup_tab, "method 'onClick'");
    customerMarkupTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the activity reference. The listeners added above still capture target and remain
   * on their views.
   */
  @Override
  public void unbind() {
    activity = null;
  }
}
