/*
 * Binds an after-sale address screen's views onto the AfterSaleAddressActivity passed in and sends
 * three clickable views to that activity's onClick. The constructor looks up each required id
 * under the given root view, stores the typed views in the activity's fields, and keeps the three
 * clickable views in private fields. Later, unbind clears the activity's fields and removes the
 * listeners, and it may run only once for each binding.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class AfterSaleAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as proof that the binding was
   * already cleared.
   */
  private AfterSaleAddressActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners after it has
   * nulled the activity's fields.
   */
  private View okButtonView;

  private View addrCopyView;

  private View scanView;

  @UiThread
  public AfterSaleAddressActivity_ViewBinding(final AfterSaleAddressActivity target, View view) {
    this.target = target;

    // The toolbar id is read from the imported library R class and the rest from
    // com.prirofen.akapp.R. Each lookup throws at once if its id is absent under view or names a
    // view of the wrong class, so a field is never left null by a layout mismatch.
    target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mEditWuliu = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refund_wuliu_edit, "field 'mEditWuliu'", AppCompatEditText.class);
    target.mEditBianhao = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refund_bianhao_edit, "field 'mEditBianhao'", AppCompatEditText.class);
    // One lookup serves both the okButton field and its listener, and castView then checks
    // separately that the same view is a TextView.
    View okButtonView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.ok_button, "field 'okButton' and method 'onClick'");
    target.okButton = Utils.castView(okButtonView, com.prirofen.akapp.R.id.ok_button, "field 'okButton'", TextView.class);
    this.okButtonView = okButtonView;
    // All three listeners forward the clicked view to the same target.onClick, so that method has
    // to tell the sources apart from v.
    okButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View addrCopyView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.addr_copy_btn, "method 'onClick'");
    this.addrCopyView = addrCopyView;
    addrCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View scanView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.iv_scan, "method 'onClick'");
    this.scanView = scanView;
    scanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a repeated call stops at the check above.
    this.target = null;

    target.mToolBar = null;
    target.mEditWuliu = null;
    target.mEditBianhao = null;
    target.okButton = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    addrCopyView.setOnClickListener(null);
    addrCopyView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
