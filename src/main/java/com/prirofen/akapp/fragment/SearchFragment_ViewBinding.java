/*
 * Binds SearchFragment's views on top of the bindings made by BaseProductFragment_ViewBinding, and
 * sends clicks from six views to the fragment's onClick. The constructor runs the parent's binding
 * first and then its own. unbind reverses this: it clears its own fields and listeners and calls
 * the parent's unbind last. Each click-bound view is kept in a field here so that unbind can
 * remove its listener later.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.FlowLayout;
import com.bridalix.android.library.kit.widget.ClearEditText;

public class SearchFragment_ViewBinding extends BaseProductFragment_ViewBinding {
  /**
   * Reference to the fragment typed as SearchFragment, so this class can set the fragment's own
   * fields. It is null after unbind.
   */
  private SearchFragment target;

  /**
   * This field and the five view fields below it exist only to detach click listeners in unbind.
   */
  private View historySearchDeleteView;

  private View searchEditView;

  private View searchLlView;

  private View searchCameraIconView;

  private View searchView;

  private View backIconView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    // The parent binds its fields first. If one of its required views is missing, this throws
    // before any SearchFragment field is set.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view is not of the given type, so
    // the layout must contain every one of these views.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'parentView'", ViewGroup.class);
    target.mSearchWordsView = Utils.findRequiredView(source, R.id.view_search_wards_layout, "field 'mSearchWordsView'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.flow_view_group, "field 'frameLayout'", FrameLayout.class);
    target.mSearchHotFl = Utils.findRequiredViewAsType(source, R.id.search_hot_fl, "field 'mSearchHotFl'", FlowLayout.class);
    target.mSearchHotText = Utils.findRequiredViewAsType(source, R.id.search_hot_txt, "field 'mSearchHotText'", TextView.class);
    target.mHistorySearchCL = Utils.findRequiredViewAsType(source, R.id.history_search_cl, "field 'mHistorySearchCL'", ConstraintLayout.class);
    // All six click-bound views share one onClick, which tells them apart by id. Each click goes
    // through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.history_search_delete, "field 'history_search_delete' and method 'onClick'");
    target.history_search_delete = Utils.castView(view, R.id.history_search_delete, "field 'history_search_delete'", ImageView.class);
    historySearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAssociationalRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_associational_word, "field 'mAssociationalRecyclerView'", RecyclerView.class);
    target.mSearchSortRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_sort_recyclerview, "field 'mSearchSortRecyclerView'", RecyclerView.class);
    target.mSearchSortTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_sort_top_recyclerview, "field 'mSearchSortTopRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onClick'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'mSearchLL' and method 'onClick'");
    target.mSearchLL = Utils.castView(view, R.id.search_ll, "field 'mSearchLL'", LinearLayout.class);
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_words = Utils.findRequiredViewAsType(source, R.id.search_words, "field 'search_words'", ConstraintLayout.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", RecyclerView.class);
    target.mHotPushRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_push_recyclerView, "field 'mHotPushRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_camera_icon, "field 'mSearchCameraIcon' and method 'onClick'");
    target.mSearchCameraIcon = Utils.castView(view, R.id.search_camera_icon, "field 'mSearchCameraIcon'", ImageView.class);
    searchCameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mSearchEmpty'");
    target.mHotPushLl = Utils.findRequiredViewAsType(source, R.id.hot_push_cl, "field 'mHotPushLl'", ConstraintLayout.class);
    // The search button and the back icon get click handling but no field in the fragment; only
    // this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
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
    SearchFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the layout's views.
    target.parentView = null;
    target.mSearchWordsView = null;
    target.frameLayout = null;
    target.mSearchHotFl = null;
    target.mSearchHotText = null;
    target.mHistorySearchCL = null;
    target.history_search_delete = null;
    target.mAssociationalRecyclerView = null;
    target.mSearchSortRecyclerView = null;
    target.mSearchSortTopRecyclerView = null;
    target.searchEdit = null;
    target.mSearchLL = null;
    target.search_words = null;
    target.mLiveRecyclerView = null;
    target.mHotPushRecyclerView = null;
    target.refresh = null;
    target.mSearchCameraIcon = null;
    target.mSearchEmpty = null;
    target.mHotPushLl = null;

    // Each stored view loses its listener so it can no longer reach the fragment.
    historySearchDeleteView.setOnClickListener(null);
    historySearchDeleteView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    searchCameraIconView.setOnClickListener(null);
    searchCameraIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    // The parent unbinds last, reversing the constructor's order.
    super.unbind();
  }
}
