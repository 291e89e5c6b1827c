/*
 * Declares typed view references for a profile-editing layout: an avatar row with its arrow and
 * image, nickname, sex and birthday rows with their texts, a delete-info text, a content container
 * and an included title toolbar. The toolbar is exposed as a nested LayoutTitleToolbarBinding, so
 * its own views are reached through titleBar rather than directly. The generated implementation
 * builds each instance and supplies every reference.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarArrowIv;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout layoutAvatarSelect;

  @NonNull
  public final LinearLayout layoutBirthdaySelect;

  @NonNull
  public final LinearLayout layoutNicknameEdit;

  @NonNull
  public final LinearLayout layoutSexSelect;

  @NonNull
  public final LinearLayout llContentPart;

  @NonNull
  public final LayoutTitleToolbarBinding titleBar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDeletePersonInfo;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView userNickName;

  protected ActivityMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarArrowIv, ImageView headImage, RelativeLayout layoutAvatarSelect,
      LinearLayout layoutBirthdaySelect, LinearLayout layoutNicknameEdit,
      LinearLayout layoutSexSelect, LinearLayout llContentPart, LayoutTitleToolbarBinding titleBar,
      LinearLayout toolbarLayout, TextView tvBirthday, TextView tvDeletePersonInfo, TextView tvSex,
      TextView userNickName) {
    // The first three arguments go to ViewDataBinding; the thirteen views follow in alphabetical
    // field order and are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarArrowIv = avatarArrowIv;
    this.headImage = headImage;
    this.layoutAvatarSelect = layoutAvatarSelect;
    this.layoutBirthdaySelect = layoutBirthdaySelect;
    this.layoutNicknameEdit = layoutNicknameEdit;
    this.layoutSexSelect = layoutSexSelect;
    this.llContentPart = llContentPart;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvBirthday = tvBirthday;
    this.tvDeletePersonInfo = tvDeletePersonInfo;
    this.tvSex = tvSex;
    this.userNickName = userNickName;
  }
}
