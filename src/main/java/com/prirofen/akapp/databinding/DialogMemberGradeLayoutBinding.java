/*
 * Holds the three views of the member grade popup: the light image and two MemberGradeWidget
 * instances. Both widgets share one type, so they are told apart only by field, memberGradeView or
 * memberGradePoster.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.member.widget.MemberGradeWidget;

/**
 * Binding of the member grade popup: the light, the grade card and its poster copy.
 */
public abstract class DialogMemberGradeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final MemberGradeWidget memberGradePoster;

  @NonNull
  public final MemberGradeWidget memberGradeView;

  protected DialogMemberGradeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLight,
      MemberGradeWidget memberGradePoster,
      MemberGradeWidget memberGradeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLight = ivLight;
    this.memberGradePoster = memberGradePoster;
    this.memberGradeView = memberGradeView;
  }
}
