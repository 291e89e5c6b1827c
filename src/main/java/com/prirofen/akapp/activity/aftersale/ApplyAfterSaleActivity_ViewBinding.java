/*
 * Binds five views from a source view into fields of an ApplyAfterSaleActivity, and clears them
 * again on unbind. The constructor looks up each id and casts it to the field's type, so a missing
 * or wrongly typed view fails at bind time instead of at first use. Unbind can run once per
 * binding: it drops the target reference first and then nulls every field it filled.
 */
package com.prirofen.akapp.activity.aftersale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  private ApplyAfterSaleActivity target;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.live_recyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'live_recyclerView'", EasyRecyclerView.class);
    target.choose_activity_tv = Utils.findRequiredViewAsType(source, R.id.choose_activity_tv, "field 'choose_activity_tv'", TextView.class);
    target.search_pop_edit = Utils.findRequiredViewAsType(source, R.id.search_pop_edit, "field 'search_pop_edit'", ClearEditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    // The target is cleared below, so a second unbind call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.live_recyclerView = null;
    target.choose_activity_tv = null;
    target.search_pop_edit = null;
    target.tv_search = null;
  }
}
