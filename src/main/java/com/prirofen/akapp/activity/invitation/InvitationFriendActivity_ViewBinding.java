/*
 * Wires InvitationFriendActivity's invitation screen. The constructor finds views in a root view,
 * stores most on the activity, and attaches debounced listeners that all forward to the single
 * target.onClick, which must tell taps apart by the view it receives. Each clickable view is also
 * held here so unbind can later detach its listener, null the activity's fields and fail on a
 * second call.
 */
package com.prirofen.akapp.activity.invitation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  private InvitationFriendActivity target;

  /**
   * These five references exist only for unbind. bottomLayout and team_rebate_layout have no field
   * on the activity, so this is the only handle to them.
   */
  private View viewGoToMyTeamLayout;

  private View viewDetailedRules;

  private View viewPlayVideo;

  private View viewBottomLayout;

  private View viewTeamRebate;

  @UiThread
  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes these lookups throw, naming the quoted field. Only toolbar resolves
    // through the library's R.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.invit_approved_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.invit_approved_layout, "field 'invit_approved_layout'", LinearLayout.class);
    target.paid_reward_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.paid_reward_text, "field 'paid_reward_text'", TextView.class);
    target.haved_reward_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.haved_reward_text, "field 'haved_reward_text'", TextView.class);
    target.member_count_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.member_count_text, "field 'member_count_text'", TextView.class);
    target.invitations_approved_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.invitations_approved_text, "field 'invitations_approved_text'", TextView.class);
    target.no_members_text = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.no_members_text, "field 'no_members_text'", TextView.class);
    // Views that are both a field and a click target are first found untyped, so the same
    // reference can also get a listener.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.go_to_my_team_layout, "field 'go_to_my_team_layout' and method 'onClick'");
    // castView throws if the view is not a LinearLayout.
    target.go_to_my_team_layout = Utils.castView(view, com.prirofen.akapp.R.id.go_to_my_team_layout, "field 'go_to_my_team_layout'", LinearLayout.class);
    viewGoToMyTeamLayout = view;
    // Each listener passes the tapped view to the same onClick, and debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.detailed_rules_layout, "field 'detailedRuleBtn' and method 'onClick'");
    // Typed as a plain View, so no cast is needed.
    target.detailedRuleBtn = view;
    viewDetailedRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.play_video_iv, "field 'playVideoBtn' and method 'onClick'");
    target.playVideoBtn = view;
    viewPlayVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.bottomLayout, "method 'onClick'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only like bottomLayout, so nothing is stored on the activity.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.team_rebate_layout, "method 'onClick'");
    viewTeamRebate = view;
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
    InvitationFriendActivity target = this.target;
    // A second unbind throws here, because target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.invit_approved_layout = null;
    target.paid_reward_text = null;
    target.haved_reward_text = null;
    target.member_count_text = null;
    target.invitations_approved_text = null;
    target.no_members_text = null;
    target.go_to_my_team_layout = null;
    target.detailedRuleBtn = null;
    target.playVideoBtn = null;

    // Each listener captures the activity, so clearing it stops a view that outlives the activity
    // from keeping it reachable.
    viewGoToMyTeamLayout.setOnClickListener(null);
    viewGoToMyTeamLayout = null;
    viewDetailedRules.setOnClickListener(null);
    viewDetailedRules = null;
    viewPlayVideo.setOnClickListener(null);
    viewPlayVideo = null;
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;
    viewTeamRebate.setOnClickListener(null);
    viewTeamRebate = null;
  }
}
