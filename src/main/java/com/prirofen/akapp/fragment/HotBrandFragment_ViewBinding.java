/*
 * Binds a HotBrandFragment's list, counter and button views, and sends clicks on the go-to-up and
 * share-money views to the fragment's onClick. Each click listener is wrapped in
 * DebouncingOnClickListener, which drops repeat clicks that come in quick succession. The clicked
 * views are kept in their own fields so unbind() can remove the listeners as well as clear the
 * fragment's references.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HotBrandFragment_ViewBinding implements Unbinder {
  private HotBrandFragment target;

  /**
   * These references exist only so unbind() can detach the click listeners after the fragment's
   * own fields are nulled.
   */
  private View viewGoToUp;
  private View viewBrandShareMoney;

  @UiThread
  public HotBrandFragment_ViewBinding(final HotBrandFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    View view;
    // The view is found once as a plain View so the same instance can be cast into mGoToUp,
    // remembered, and given a listener.
    view = Utils.findRequiredView(source, R.id.go_to_up, "field 'mGoToUp' and method 'onClick'");
    target.mGoToUp = Utils.castView(view, R.id.go_to_up, "field 'mGoToUp'", ImageView.class);
    viewGoToUp = view;
    // Clicks pass the clicked view to target.onClick, so that method must tell the two sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCurrentPositionLL = Utils.findRequiredViewAsType(source, R.id.current_position_ll, "field 'mCurrentPositionLL'", LinearLayout.class);
    target.mCurrentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'mCurrentPosition'", TextView.class);
    target.mTotalProduct = Utils.findRequiredViewAsType(source, R.id.total_product, "field 'mTotalProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_share_money, "field 'mBrandShareMoney' and method 'onClick'");
    target.mBrandShareMoney = Utils.castView(view, R.id.brand_share_money, "field 'mBrandShareMoney'", TextView.class);
    viewBrandShareMoney = view;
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
    HotBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mGoToUp = null;
    target.mCurrentPositionLL = null;
    target.mCurrentPosition = null;
    target.mTotalProduct = null;
    target.mBrandShareMoney = null;

    // Listeners are removed after the target fields are cleared. Setting the listener to null
    // drops the anonymous listener, which holds the fragment, from each view.
    viewGoToUp.setOnClickListener(null);
    viewGoToUp = null;
    viewBrandShareMoney.setOnClickListener(null);
    viewBrandShareMoney = null;
  }
}
