/*
 * Holds the views of the group-info layout and two bindable variables: a conversation and the
 * activity that handles the mute switch. The constructor stores each view once. The abstract
 * setters are left to the implementing class, which records the value, marks it changed and
 * schedules a rebind, while the getters here return the stored field. Static inflate and bind
 * overloads produce instances for the activity_group_info layout.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.GroupInfoActivity;
import com.welrerio.im.ui.R;

public abstract class ActivityGroupInfoBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. Each is assigned once, from the constructor.
   */
  @NonNull
  public final Button destroyGroup;

  @NonNull
  public final RelativeLayout groupMemberManage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView myName;

  @NonNull
  public final RelativeLayout mynameGroup;

  @NonNull
  public final TextView notice;

  @NonNull
  public final LinearLayout noticeGroup;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final RelativeLayout silentGroup;

  @NonNull
  public final Switch silentSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable variables read during binding. Both may be null, and the getters return null until a
   * setter runs.
   */
  @Bindable
  protected MConversation mConversation;

  @Bindable
  protected GroupInfoActivity mSwitchHandler;

  /**
   * The component and local field count go to ViewDataBinding. The remaining arguments are the
   * views, in this fixed order.
   */
  protected ActivityGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button destroyGroup, RelativeLayout groupMemberManage, ImageView imageView1, ImageView ivNext,
      TextView myName, RelativeLayout mynameGroup, TextView notice, LinearLayout noticeGroup,
      LinearLayout searchHistory, RelativeLayout silentGroup, Switch silentSwitch, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destroyGroup = destroyGroup;
    this.groupMemberManage = groupMemberManage;
    this.imageView1 = imageView1;
    this.ivNext = ivNext;
    this.myName = myName;
    this.mynameGroup = mynameGroup;
    this.notice = notice;
    this.noticeGroup = noticeGroup;
    this.searchHistory = searchHistory;
    this.silentGroup = silentGroup;
    this.silentSwitch = silentSwitch;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mConversation, which getConversation returns.
   */
  public abstract void setConversation(@Nullable MConversation conversation);

  @Nullable
  public MConversation getConversation() {
    return mConversation;
  }

  /**
   * Same contract as setConversation, for the mute-switch handler field.
   */
  public abstract void setSwitchHandler(@Nullable GroupInfoActivity switchHandler);

  @Nullable
  public GroupInfoActivity getSwitchHandler() {
    return mSwitchHandler;
  }

  /**
   * Overloads without a component pass DataBindingUtil.getDefaultComponent() as the component. Every path uses
   * layout activity_group_info.
   */
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the component overload.
   */
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, root, attachToRoot, component);
  }

  /**
   * Casts the base class's result to this type. The view is expected to come from
   * activity_group_info.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupInfoBinding)bind(component, view, R.layout.activity_group_info);
  }
}
