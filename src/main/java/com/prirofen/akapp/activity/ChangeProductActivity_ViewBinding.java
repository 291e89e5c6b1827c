/*
 * Wires a ChangeProductActivity to its layout. The constructor looks up each required view in
 * source by id, checks its type, stores it in the activity's fields and routes taps on the OK
 * button through a debouncing listener to the activity's onClick. unbind reverses this by nulling
 * those fields and detaching the listener. It may run only once per binding, because a second call
 * finds target already null and throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.lib.hybrid.R;

public class ChangeProductActivity_ViewBinding implements Unbinder {
  private ChangeProductActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own okButton field has
   * been cleared.
   */
  private View viewOkButton;

  @UiThread
  public ChangeProductActivity_ViewBinding(final ChangeProductActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.contentTv, "field 'contentText'", TextView.class);
    target.skuGridView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.skuGridview, "field 'skuGridView'", SkuGridView.class);
    // Found once as a plain View so that one lookup serves both the okButton field and the click
    // listener.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ok_button, "field 'okButton' and method 'onClick'");
    target.okButton = Utils.castView(view, com.prirofen.akapp.R.id.ok_button, "field 'okButton'", Button.class);
    viewOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectSize = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.select_size, "field 'selectSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.multiImageView = null;
    target.contentText = null;
    target.skuGridView = null;
    target.okButton = null;
    target.selectSize = null;

    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
  }
}
