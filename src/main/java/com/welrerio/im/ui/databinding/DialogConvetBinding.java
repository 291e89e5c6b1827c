/*
 * Gives typed access to the title and description text views of the dialog_convet layout, backed
 * by a generated data binding subclass. The inflate overloads build a new view tree from the
 * layout, and the bind overloads wrap an existing one. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class DialogConvetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies the two text views in this order: description first, then title.
   */
  protected DialogConvetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConvetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConvetBinding>inflateInternal(inflater, R.layout.dialog_convet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConvetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<DialogConvetBinding>inflateInternal(inflater, R.layout.dialog_convet, null, false, component);
  }

  public static DialogConvetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConvetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated class wraps the given view.
    return (DialogConvetBinding)bind(component, view, R.layout.dialog_convet);
  }
}
