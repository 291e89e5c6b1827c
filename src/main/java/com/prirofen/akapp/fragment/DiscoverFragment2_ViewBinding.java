package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

/**
 * Each binding pairs a layout id with a field. The quoted text names that field, and the class
 * argument must match both the widget in the layout and the field's type.
 */
public class DiscoverFragment2_ViewBinding implements Unbinder {
  @UiThread
  public DiscoverFragment2_ViewBinding(DiscoverFragment2 target, View source) {
    target.mButtonBack = Utils.d(source, R.id.btn_back, "field 'mButtonBack'", ImageView.class);
    // Left and right are TextView here but ImageButton in the other discover binding, so each
    // binding must match its own layout.
    target.mButtonLeft = Utils.d(source, R.id.btn_left, "field 'mButtonLeft'", TextView.class);
    target.mButtonRight = Utils.d(source, R.id.btn_right, "field 'mButtonRight'", TextView.class);
    target.discover_input_search = Utils.d(source, R.id.discover_input_search, "field 'discover_input_search'", TextView.class);
    target.clear_member = Utils.d(source, R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.d(source, R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.titleLayout = Utils.d(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.topImg = Utils.d(source, R.id.top_img, "field 'topImg'", ImageView.class);
    // The gap view is the only binding here passed with no widget class.
    target.gapView = Utils.c(source, R.id.gap, "field 'gapView'");
  }
}
