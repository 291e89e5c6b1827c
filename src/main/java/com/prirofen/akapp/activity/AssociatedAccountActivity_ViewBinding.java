/*
 * Connects an AssociatedAccountActivity to its layout through ButterKnife's Unbinder and releases
 * it again. The constructor fills the activity's twelve view fields from source. It also wires two
 * views to the activity's onClick: the time selector, which is also a field, and the apply button,
 * which is kept only here for its listener. unbind may run once; it nulls those fields, detaches
 * both listeners and drops the two kept views.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AssociatedAccountActivity_ViewBinding implements Unbinder {
  private AssociatedAccountActivity target;

  private View view7f0a0c61;

  private View view7f0a0114;

  @UiThread
  public AssociatedAccountActivity_ViewBinding(final AssociatedAccountActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws with the named field when an id is missing or the view has another type, so
    // every bound field of the activity needs a matching view in the layout.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.associatedList = Utils.findRequiredViewAsType(source, R.id.ll_associated_list, "field 'associatedList'", LinearLayout.class);
    target.mHasAssociatedLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_has_associated, "field 'mHasAssociatedLinearlayout'", LinearLayout.class);
    target.mainAccountPerformance = Utils.findRequiredViewAsType(source, R.id.main_account_performance, "field 'mainAccountPerformance'", TextView.class);
    target.associatedAccountPerformance = Utils.findRequiredViewAsType(source, R.id.associated_account_performance, "field 'associatedAccountPerformance'", TextView.class);
    target.totalAccountPerformance = Utils.findRequiredViewAsType(source, R.id.total_account_performance, "field 'totalAccountPerformance'", TextView.class);
    target.myAssociatedAccountManager = Utils.findRequiredViewAsType(source, R.id.my_associated_account_manager, "field 'myAssociatedAccountManager'", TextView.class);
    target.currentVipLevel = Utils.findRequiredViewAsType(source, R.id.current_vip_level, "field 'currentVipLevel'", TextView.class);
    target.currentPerformance = Utils.findRequiredViewAsType(source, R.id.current_performance, "field 'currentPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onClick'");
    target.timeSelect = Utils.castView(view, R.id.time_select, "field 'timeSelect'", TextView.class);
    view7f0a0c61 = view;
    // Both listeners pass the clicked view to onClick, which picks the action from its id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.applyAssociated = Utils.findRequiredView(source, R.id.apply_associated_account_layout, "field 'applyAssociated'");
    // The apply button has no field on the activity, so this kept view is the only reference
    // unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.apply_associated_account, "method 'onClick'");
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedAccountActivity target = this.target;
    // A second call finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.associatedList = null;
    target.mHasAssociatedLinearlayout = null;
    target.mainAccountPerformance = null;
    target.associatedAccountPerformance = null;
    target.totalAccountPerformance = null;
    target.myAssociatedAccountManager = null;
    target.currentVipLevel = null;
    target.currentPerformance = null;
    target.timeSelect = null;
    target.applyAssociated = null;

    // Each anonymous listener holds the activity, so removing it breaks the path from the views
    // back to the activity.
    view7f0a0c61.setOnClickListener(null);
    view7f0a0c61 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
  }
}
