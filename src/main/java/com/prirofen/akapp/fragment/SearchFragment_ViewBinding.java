package com.prirofen.akapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.FlowLayout;
import com.bridalix.android.library.kit.widget.ClearEditText;

/**
 * Extends the base product binding, so SearchFragment keeps every field bound by
 * BaseProductFragment_ViewBinding.
 */
public class SearchFragment_ViewBinding extends BaseProductFragment_ViewBinding {
  private View historySearchDeleteView;

  private View searchEditView;

  private View searchLlView;

  private View searchCameraIconView;

  private View searchView;

  private View backIconView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    View view;
    // Views bound with a type must match that class in the layout, or the cast fails when binding.
    target.parentView = Utils.d(source, R.id.live_layout, "field 'parentView'", ViewGroup.class);
    target.mSearchWordsView = Utils.c(source, R.id.view_search_wards_layout, "field 'mSearchWordsView'");
    target.frameLayout = Utils.d(source, R.id.flow_view_group, "field 'frameLayout'", FrameLayout.class);
    target.mSearchHotFl = Utils.d(source, R.id.search_hot_fl, "field 'mSearchHotFl'", FlowLayout.class);
    target.mSearchHotText = Utils.d(source, R.id.search_hot_txt, "field 'mSearchHotText'", TextView.class);
    target.mHistorySearchCL = Utils.d(source, R.id.history_search_cl, "field 'mHistorySearchCL'", ConstraintLayout.class);
    // Clickable views are bound both to a field and to onClick. Each click listener is debounced,
    // so quick repeat taps on delete, edit, camera, search or back are dropped.
    view = Utils.c(source, R.id.history_search_delete, "field 'history_search_delete' and method 'onClick'");
    target.history_search_delete = Utils.b(view, R.id.history_search_delete, "field 'history_search_delete'", ImageView.class);
    historySearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mAssociationalRecyclerView = Utils.d(source, R.id.search_associational_word, "field 'mAssociationalRecyclerView'", RecyclerView.class);
    target.mSearchSortRecyclerView = Utils.d(source, R.id.search_sort_recyclerview, "field 'mSearchSortRecyclerView'", RecyclerView.class);
    target.mSearchSortTopRecyclerView = Utils.d(source, R.id.search_sort_top_recyclerview, "field 'mSearchSortTopRecyclerView'", RecyclerView.class);
    // The search edit box is clickable here, so tapping it is routed to onClick as well.
    view = Utils.c(source, R.id.search_edit, "field 'searchEdit' and method 'onClick'");
    target.searchEdit = Utils.b(view, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = Utils.c(source, R.id.search_ll, "field 'mSearchLL' and method 'onClick'");
    target.mSearchLL = Utils.b(view, R.id.search_ll, "field 'mSearchLL'", LinearLayout.class);
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.search_words = Utils.d(source, R.id.search_words, "field 'search_words'", ConstraintLayout.class);
    target.mLiveRecyclerView = Utils.d(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", RecyclerView.class);
    target.mHotPushRecyclerView = Utils.d(source, R.id.hot_push_recyclerView, "field 'mHotPushRecyclerView'", RecyclerView.class);
    target.refresh = Utils.d(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.c(source, R.id.search_camera_icon, "field 'mSearchCameraIcon' and method 'onClick'");
    target.mSearchCameraIcon = Utils.b(view, R.id.search_camera_icon, "field 'mSearchCameraIcon'", ImageView.class);
    searchCameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEmpty = Utils.c(source, R.id.empty_view, "field 'mSearchEmpty'");
    target.mHotPushLl = Utils.d(source, R.id.hot_push_cl, "field 'mHotPushLl'", ConstraintLayout.class);
    // search and back_icon only get click handlers. The fragment has no field for them, and their
    // views are kept here alone.
    view = Utils.c(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = Utils.c(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
