/*
 * The constructor runs on the UI thread and takes source, the view tree to search. Each required
 * view is looked up by id and cast to the type of its activity field. For the six clickable views,
 * the view is also kept in a field here, because unbind must later remove their listeners. All
 * listeners forward to target.onClick, so that method tells them apart by the view it receives.
 */
package com.prirofen.akapp.activity.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.bridalix.arch.share.weight.NoScrollHVScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.prirofen.akapp.widget.EditTextWithScrollView;

/**
 * Puts ForwardMoneyActivity's views into its fields and sends clicks on six views to the single
 * target.onClick. unbind() reverses this and may run only once.
 */
public class ForwardMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind's null check relies on it.
   */
  private ForwardMoneyActivity target;

  /**
   * The six view fields below are kept only so unbind can detach the click listeners; four of them
   * are the same views as activity fields.
   */
  private View forwardLinkView;

  private View forwardPosterView;

  private View copyLinkView;

  private View progressAnimationView;

  /**
   * forward_shop_view has no activity field, so this is the only reference to it.
   */
  private View shopView;

  /**
   * The same holds for forward_miniprograms_view.
   */
  private View miniprogramsView;

  @UiThread
  public ForwardMoneyActivity_ViewBinding(final ForwardMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the text names the field and
    // the method for that message.
    view = Utils.findRequiredView(source, R.id.mForwardPoster, "field 'mForwardPoster' and method 'onClick'");
    // castView fails likewise if the view is not a TextView, so the layout and the field types
    // must agree.
    target.mForwardPoster = Utils.castView(view, R.id.mForwardPoster, "field 'mForwardPoster'", TextView.class);
    forwardPosterView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForwardLink, "field 'mForwardLink' and method 'onClick'");
    target.mForwardLink = Utils.castView(view, R.id.mForwardLink, "field 'mForwardLink'", TextView.class);
    forwardLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.mHeadIcon, "field 'mHeadIcon'", ColorFilterImageView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.mTitleEditText, "field 'mTitleEditText'", EditText.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.mContentEditText, "field 'mContentEditText'", EditTextWithScrollView.class);
    // mContentView is kept as a plain View, so no cast is made.
    target.mContentView = Utils.findRequiredView(source, R.id.mContentView, "field 'mContentView'");
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mCopyLink, "field 'mCopyLink' and method 'onClick'");
    target.mCopyLink = Utils.castView(view, R.id.mCopyLink, "field 'mCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHasForward = Utils.findRequiredViewAsType(source, R.id.mHasForward, "field 'mHasForward'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.mNoNetWorkLayout, "field 'mNoNetWorkLayout'", LinearLayout.class);
    // mProgressAnimation is an ImageView that also takes clicks.
    view = Utils.findRequiredView(source, R.id.mProgressAnimation, "field 'mProgressAnimation' and method 'onClick'");
    target.mProgressAnimation = Utils.castView(view, R.id.mProgressAnimation, "field 'mProgressAnimation'", ImageView.class);
    progressAnimationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mContentNumber = Utils.findRequiredViewAsType(source, R.id.mContentNumber, "field 'mContentNumber'", TextView.class);
    target.mTitleNumber = Utils.findRequiredViewAsType(source, R.id.mTitleNumber, "field 'mTitleNumber'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // Both Group fields are ConstraintLayout groups, bound like any other view.
    target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.mContentGroup, "field 'mContentGroup'", Group.class);
    target.mForwardTypeTabGroup = Utils.findRequiredViewAsType(source, R.id.mForwardTypeTabGroup, "field 'mForwardTypeTabGroup'", Group.class);
    target.mForwardSetting = Utils.findRequiredViewAsType(source, R.id.mForwardSetting, "field 'mForwardSetting'", TextView.class);
    target.mForwardIconLeft = Utils.findRequiredViewAsType(source, R.id.mForwardIconLeft, "field 'mForwardIconLeft'", ImageView.class);
    // The id and the field both keep the spelling mForwardIconRIght, so a rename must change both.
    target.mForwardIconRIght = Utils.findRequiredViewAsType(source, R.id.mForwardIconRIght, "field 'mForwardIconRIght'", ImageView.class);
    target.mShopTitle = Utils.findRequiredViewAsType(source, R.id.mShopTitle, "field 'mShopTitle'", TextView.class);
    target.mMiniprogramsTitle = Utils.findRequiredViewAsType(source, R.id.mMiniprogramsTitle, "field 'mMiniprogramsTitle'", TextView.class);
    target.mShopTitleDesc = Utils.findRequiredViewAsType(source, R.id.mShopTitleDesc, "field 'mShopTitleDesc'", TextView.class);
    target.mMiniprogramsDesc = Utils.findRequiredViewAsType(source, R.id.mMiniprogramsDesc, "field 'mMiniprogramsDesc'", TextView.class);
    target.mShopViewBg = Utils.findRequiredView(source, R.id.mShopViewBg, "field 'mShopViewBg'");
    target.mMiniprogramsViewBg = Utils.findRequiredView(source, R.id.mMiniprogramsViewBg, "field 'mMiniprogramsViewBg'");
    target.mShareBgView = Utils.findRequiredView(source, R.id.mShareBgView, "field 'mShareBgView'");
    target.ll_foot_layout = Utils.findRequiredViewAsType(source, R.id.ll_foot_layout, "field 'll_foot_layout'", LinearLayout.class);
    target.preview_image_hsc = Utils.findRequiredViewAsType(source, R.id.preview_image_hsc, "field 'preview_image_hsc'", NoScrollHVScrollView.class);
    // preview_image_ll must be a CardView and preview_image_hsc a NoScrollHVScrollView in the
    // layout, or the cast fails.
    target.preview_image_ll = Utils.findRequiredViewAsType(source, R.id.preview_image_ll, "field 'preview_image_ll'", CardView.class);
    // Only the method is named in the message, since this view fills no field.
    view = Utils.findRequiredView(source, R.id.forward_shop_view, "method 'onClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_miniprograms_view, "method 'onClick'");
    miniprogramsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled.
    ForwardMoneyActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released before the rest runs.
    this.target = null;

    // Every field the constructor set on the activity is reset, so the activity must not use these
    // views after unbind.
    target.mForwardPoster = null;
    target.mForwardLink = null;
    target.mHeadIcon = null;
    target.mTitleEditText = null;
    target.mContentEditText = null;
    target.mContentView = null;
    target.mBottomView = null;
    target.mCopyLink = null;
    target.mHasForward = null;
    target.mLoadingLayout = null;
    target.mNoNetWorkLayout = null;
    target.mProgressAnimation = null;
    target.mToolBar = null;
    target.mContentNumber = null;
    target.mTitleNumber = null;
    target.mTitleText = null;
    target.mContentGroup = null;
    target.mForwardTypeTabGroup = null;
    target.mForwardSetting = null;
    target.mForwardIconLeft = null;
    target.mForwardIconRIght = null;
    target.mShopTitle = null;
    target.mMiniprogramsTitle = null;
    target.mShopTitleDesc = null;
    target.mMiniprogramsDesc = null;
    target.mShopViewBg = null;
    target.mMiniprogramsViewBg = null;
    target.mShareBgView = null;
    target.ll_foot_layout = null;
    target.preview_image_hsc = null;
    target.preview_image_ll = null;

    // Each kept view loses its listener, so later clicks no longer reach the activity, and then
    // its reference is dropped.
    forwardLinkView.setOnClickListener(null);
    forwardLinkView = null;
    forwardPosterView.setOnClickListener(null);
    forwardPosterView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    progressAnimationView.setOnClickListener(null);
    progressAnimationView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    miniprogramsView.setOnClickListener(null);
    miniprogramsView = null;
  }
}
