/*
 * Binds a KefuActivity's toolbar, recycler view, search field and send button to its fields
 * through ButterKnife's Utils lookups, and forwards send-button clicks to the activity's onClick.
 * The constructor fills the fields and keeps the button so that unbind can detach its listener.
 * unbind works only once and throws if called again.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View viewSendActionBtn;

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the hybrid library's R while the others use the app's own R, and
    // each lookup throws if the view is missing or has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.send_action_btn, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, com.prirofen.akapp.R.id.send_action_btn, "field 'sendTv'", TextView.class);
    viewSendActionBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it forwards the clicked view
    // to target.onClick.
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
    KefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.searchEdit = null;
    target.sendTv = null;

    viewSendActionBtn.setOnClickListener(null);
    viewSendActionBtn = null;
  }
}
