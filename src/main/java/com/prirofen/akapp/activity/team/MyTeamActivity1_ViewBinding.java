/*
 * Looks up MyTeamActivity1's views in the source view, assigns them to its fields and sends clicks
 * on the right and invitation buttons to its onClick. unbind undoes each of these steps.
 */
package com.prirofen.akapp.activity.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyTeamActivity1_ViewBinding implements Unbinder {
  private MyTeamActivity1 target;

  private View btnRightView;
  private View btnInvitationView;

  @UiThread
  public MyTeamActivity1_ViewBinding(final MyTeamActivity1 target, View source) {
    this.target = target;

    target.mToolBar=Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView=Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // btn_right is fetched once and used both as a field and as a click target; the description
    // names both, so a missing view reports the field and the method.
    View view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, com.prirofen.akapp.R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView=view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on invitation does not
    // start two share requests.
    btnRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_friend_no=Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_friend_no, "field 'tv_friend_no'", TextView.class);
    // btn_invitation has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_invitation, "method 'onClick'");
    btnInvitationView=view;
    btnInvitationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity1 target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar=null;
    target.recyclerView=null;
    target.btn_right=null;
    target.tv_friend_no=null;

    // Listeners are removed and references dropped, so the views no longer reach the activity
    // through these listeners.
    btnRightView.setOnClickListener(null);
    btnRightView=null;
    btnInvitationView.setOnClickListener(null);
    btnInvitationView=null;
    this.target = null;
  }
}
