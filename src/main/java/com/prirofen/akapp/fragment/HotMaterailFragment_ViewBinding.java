/*
 * Connects the fragment's two view fields to views found by id in its inflated layout, and clears
 * them again. The constructor uses findRequiredViewAsType, which throws if a view is missing or of
 * the wrong type. unbind sets both fields and the target to null, so a second call throws.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HotMaterailFragment_ViewBinding implements Unbinder {
  private HotMaterailFragment target;


    @UiThread
    public HotMaterailFragment_ViewBinding(HotMaterailFragment target, View source) {
    this.target = target;

        target.horizontal_list_view = Utils.findRequiredViewAsType(source, R.id.horizontal_list_view, "field 'horizontal_list_view'", LinearLayout.class);
        target.material_recyclerView = Utils.findRequiredViewAsType(source, R.id.material_recyclerView, "field 'material_recyclerView'", EasyRecyclerView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    HotMaterailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontal_list_view = null;
    target.material_recyclerView = null;
  }
}
