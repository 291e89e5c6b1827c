/*
 * ButterKnife binding for LogisticsDialog. The constructor looks up the title and logistics text
 * views and sends clicks on the two copy labels and the close icon to target.onClick. It keeps
 * each clicked view so unbind can remove its listener. unbind works once; a second call throws.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class LogisticsDialog_ViewBinding implements Unbinder {
  private LogisticsDialog target;

  private View viewf82;

  private View viewf83;

  private View viewdfb;

  @UiThread
  public LogisticsDialog_ViewBinding(final LogisticsDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or the view has the wrong type, and
    // they name the field or method in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.logistics_info = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'logistics_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_to_msg, "method 'onClick'");
    viewf82 = view;
    // The debouncing wrapper ignores a repeat click that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_to_wechat, "method 'onClick'");
    viewf83 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewdfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail; the fields and listeners are then cleared
    // so the dialog and its views are no longer referenced.
    this.target = null;

    target.title = null;
    target.logistics_info = null;

    viewf82.setOnClickListener(null);
    viewf82 = null;
    viewf83.setOnClickListener(null);
    viewf83 = null;
    viewdfb.setOnClickListener(null);
    viewdfb = null;
  }
}
