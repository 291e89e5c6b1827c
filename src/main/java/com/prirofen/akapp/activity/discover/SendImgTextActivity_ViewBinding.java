/*
 * Binds six views of an inflated layout to fields of SendImgTextActivity and releases them on
 * unbind; lookups happen in the constructor, and unbind may be called only once.
 */
package com.prirofen.akapp.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.pelvalor.android.weight.view.MyGridView;

public class SendImgTextActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which makes a repeated unbind throw.
   */
  private SendImgTextActivity target;

  @UiThread
  public SendImgTextActivity_ViewBinding(SendImgTextActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the hybrid library's R class, while every other id below is from
    // the app's own R, so the source layout must contain views with ids from both.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'mToolBar'", Toolbar.class);
    // The grid is fetched as the custom MyGridView type, so the layout element must be that class
    // or a subclass.
    target.pic_gd = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.pic_gd,"field 'pic_gd'", MyGridView.class);
    target.send_text_et = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.send_text_et,"field 'send_text_et'", EditText.class);
    target.title_et = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.title_et,"field 'title_et'", EditText.class);
    target.textCount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.textCount, "field 'textCount'", TextView.class);
    target.choose_address_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.choose_address_layout, "field 'choose_address_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendImgTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.pic_gd = null;
    target.send_text_et = null;
    target.title_et = null;
    target.textCount = null;
    target.choose_address_layout = null;
  }
}
