/*
 * Binds FastForwardActivity's views by id into its fields, then routes clicks from nine views to
 * its onClick through one shared debouncing listener. Butter Knife's required lookups throw an
 * IllegalStateException naming the field or method when a view is missing or has the wrong type,
 * so the layout must contain every id used here. The constructor must run after the layout is set.
 * unbind() undoes both steps, and calling it a second time throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.widget.RoundProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts FastForwardActivity's views into its fields and sends its buttons' clicks to its onClick.
 */
public class FastForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value is how a repeated unbind is detected.
   */
  private FastForwardActivity target;

  /**
   * Keeps every view that got the click listener, so unbind() can detach exactly those views.
   */
  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public FastForwardActivity_ViewBinding(final FastForwardActivity target, View source) {
    // Each lookup below searches the source view for the id. The string argument only names the
    // field in the error message.
    this.target = target;

    target.round_progress = Utils.findRequiredViewAsType(source, R.id.round_progress, "field 'round_progress'", RoundProgressBar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.update_progress_dialog = Utils.findRequiredViewAsType(source, R.id.update_progress_dialog, "field 'update_progress_dialog'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
    target.forward_text = Utils.findRequiredViewAsType(source, R.id.forward_text, "field 'forward_text'", TextView.class);
    target.keep_images = Utils.findRequiredViewAsType(source, R.id.keep_images, "field 'keep_images'", TextView.class);
    target.keep_one_images = Utils.findRequiredViewAsType(source, R.id.keep_one_images, "field 'keep_one_images'", TextView.class);
    target.add_price = Utils.findRequiredViewAsType(source, R.id.add_price, "field 'add_price'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.more_normal_checkbox = Utils.findRequiredViewAsType(source, R.id.more_normal_checkbox, "field 'more_normal_checkbox'", CheckBox.class);
    target.one_image_checkbox = Utils.findRequiredViewAsType(source, R.id.one_image_checkbox, "field 'one_image_checkbox'", CheckBox.class);
    target.new_four_compound_checkbox = Utils.findRequiredViewAsType(source, R.id.new_four_compound_checkbox, "field 'new_four_compound_checkbox'", CheckBox.class);
    target.new_for_compound_keep_images = Utils.findRequiredViewAsType(source, R.id.new_for_compound_keep_images, "field 'new_for_compound_keep_images'", TextView.class);
    target.forward_state_ll = Utils.findRequiredViewAsType(source, R.id.forward_state_ll, "field 'forward_state_ll'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJumpNO = Utils.findRequiredViewAsType(source, R.id.tv_jump_no, "field 'tvJumpNO'", TextView.class);
    target.tv_tv_forward_previous = Utils.findRequiredViewAsType(source, R.id.tv_tv_forward_previous, "field 'tv_tv_forward_previous'", TextView.class);
    target.tv_input_des = Utils.findRequiredViewAsType(source, R.id.tv_input_des, "field 'tv_input_des'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multiImageView'", MultiImageView.class);
    // The three row containers are plain Views, so no type cast is checked for them.
    target.rlJumpNO = Utils.findRequiredView(source, R.id.rl_jump_no, "field 'rlJumpNO'");
    target.rlJumpPrevious = Utils.findRequiredView(source, R.id.rl_forward_previous, "field 'rlJumpPrevious'");
    target.rlJumpNext = Utils.findRequiredView(source, R.id.rl_forward_next, "field 'rlJumpNext'");
    // Each button sends its clicks to the screen's onClick, which tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      // A DebouncingOnClickListener passes a click to doClick only when it is enabled, so a rapid
      // second tap does not reach onClick twice.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Several of these ids are also field targets above, so the same view is looked up again here.
    // forward_set is bound only as a click target and has no field. rl_jump_no gets a field but no
    // click.
    clickViews.add(Utils.findRequiredView(source, R.id.add_price, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.forward_text, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.keep_images, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.keep_one_images, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.new_for_compound_keep_images, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.rl_forward_next, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.rl_forward_previous, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.negativeButton, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.forward_set, "method 'onClick'"));
    // One listener instance serves all nine views. onClick has to tell them apart by id, and
    // adding an id here means handling it there.
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the views reachable for nulling after the field itself is cleared.
    FastForwardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first means any later unbind fails at the check above instead of touching the
    // activity again.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its destroyed views. Code
    // that reads these fields after unbind gets null.
    target.round_progress = null;
    target.mToolBar = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.update_progress_dialog = null;
    target.message = null;
    target.negativeButton = null;
    target.forward_text = null;
    target.keep_images = null;
    target.keep_one_images = null;
    target.add_price = null;
    target.checkBox = null;
    target.more_normal_checkbox = null;
    target.one_image_checkbox = null;
    target.new_four_compound_checkbox = null;
    target.new_for_compound_keep_images = null;
    target.forward_state_ll = null;
    target.tvContent = null;
    target.tvJumpNO = null;
    target.tv_tv_forward_previous = null;
    target.tv_input_des = null;
    target.multiImageView = null;
    target.rlJumpNO = null;
    target.rlJumpPrevious = null;
    target.rlJumpNext = null;

    // Removing the listeners drops the views' references to the listener, and through it to the
    // activity. Clearing the list keeps the views from being kept alive by the binding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
