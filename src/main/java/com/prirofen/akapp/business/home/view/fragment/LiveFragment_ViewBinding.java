/*
 * Wires a LiveFragment to its inflated layout. The constructor finds six views by id and stores
 * them in the fragment's fields, and it routes clicks on two of those views to the fragment's
 * onClick. unbind reverses all of this. The two clickable views are also held here so that unbind
 * can still detach their listeners.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the error names the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.no_newwork_layout, "field 'mNoNetWorkLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.live_go_to_top, "field 'mGoToTop' and method 'onClick'");
    target.mGoToTop = Utils.castView(view, R.id.live_go_to_top, "field 'mGoToTop'", ImageView.class);
    goToTopView = view;
    // Debouncing drops taps that follow an accepted tap too quickly, so a rapid double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressAnimation = Utils.findRequiredViewAsType(source, R.id.progress_animation, "field 'mProgressAnimation'", ImageView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    // This view is bound only for its click and gets no fragment field. It shares onClick with
    // mGoToTop, and onClick receives the clicked view.
    view = Utils.findRequiredView(source, R.id.clickTarget, "method 'onClick'");
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  private View goToTopView;

  private View clickTargetView;

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Nulling target first makes unbind one-shot, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.mNoNetWorkLayout = null;
    target.mGoToTop = null;
    target.mProgressAnimation = null;
    target.mLoadingLayout = null;

    // Detaching releases the anonymous listeners, which capture the fragment.
    goToTopView.setOnClickListener(null);
    goToTopView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
