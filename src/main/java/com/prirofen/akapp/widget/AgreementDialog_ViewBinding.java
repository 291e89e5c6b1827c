/*
 * Binds AgreementDialog's title, content and both button fields to views found in source, and
 * sends clicks on the details view to the dialog's onClick. unbind undoes this once, nulling the
 * fields and removing the listener.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View detailsView;

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'negativeButton'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'positiveButton'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_agreement_details, "method 'onClick'");
    detailsView = view;
    // The debouncing listener drops repeat clicks that arrive right after one is handled.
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
    AgreementDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.negativeButton = null;
    target.positiveButton = null;

    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
