/*
 * Binds the views of an order detail screen onto an OrderDetailActivity and forwards clicks on its
 * pay button, btn_right and tip button to the activity's single onClick(View) method. The
 * constructor looks up every view in the source hierarchy and keeps the three clicked views in
 * fields so that unbind() can later detach their listeners. unbind() may run only once, because a
 * second call throws after target has been cleared.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(), so a null value means the bindings
   * have already been released.
   */
  private OrderDetailActivity target;

  private View payBtnView;

  private View btnRightView;

  private View btnTipView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the imported library R class, while every other id is qualified
    // with the app's own R. A required lookup throws IllegalStateException naming the quoted field
    // when the id is absent or the view has a different type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.totalText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.total_text, "field 'totalText'", TextView.class);
    target.type_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.type_text, "field 'type_text'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.amount_text, "field 'amountText'", TextView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.pay_btn, "field 'payButton' and method 'onClick'");
    target.payButton = Utils.castView(view, com.prirofen.akapp.R.id.pay_btn, "field 'payButton'", TextView.class);
    payBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run on the main thread, so a quick double tap on pay reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, com.prirofen.akapp.R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_tip, "field 'btnTip' and method 'onClick'");
    target.btnTip = Utils.castView(view, com.prirofen.akapp.R.id.btn_tip, "field 'btnTip'", ImageButton.class);
    btnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTip = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, when the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.totalText = null;
    target.type_text = null;
    target.amountText = null;
    target.payButton = null;
    target.btn_right = null;
    target.recyclerView = null;
    target.btnTip = null;
    target.rlTip = null;

    // Detaching the listeners removes the views' references to the anonymous classes that hold the
    // old activity.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;
  }
}
