/*
 * Butter Knife binding for RealAwardDetailActivity. The constructor finds the title, the toolbar,
 * the recycler and the four header text views in the inflated layout and stores them in the
 * activity's fields. unbind sets each field back to null. No click listeners are attached, so
 * unbind has none to remove.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RealAwardDetailActivity_ViewBinding implements Unbinder {
        private RealAwardDetailActivity target;

        /**
         * Each lookup throws an IllegalStateException if its id is missing or the view has another
         * type. The title and toolbar ids come from the library R class, and the other ids from
         * the app's R class.
         */
        @UiThread
        public RealAwardDetailActivity_ViewBinding(RealAwardDetailActivity realAwardDetailActivity, View view) {
            this.target = realAwardDetailActivity;
            realAwardDetailActivity.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleText'", TextView.class);
            realAwardDetailActivity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
            realAwardDetailActivity.recyclerView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
            realAwardDetailActivity.account_detail_money = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.account_detail_money, "field 'account_detail_money'", TextView.class);
            realAwardDetailActivity.account_detail_name = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.account_detail_name, "field 'account_detail_name'", TextView.class);
            realAwardDetailActivity.account_detail_time = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.account_detail_time, "field 'account_detail_time'", TextView.class);
            realAwardDetailActivity.account_detail_content = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.account_detail_content, "field 'account_detail_content'", TextView.class);
        }

    @Override
    public void unbind() {
        RealAwardDetailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views once unbinding is
        // done.
        target.mTitleText = null;
        target.mToolBar = null;
        target.recyclerView = null;
        target.account_detail_money = null;
        target.account_detail_name = null;
        target.account_detail_time = null;
        target.account_detail_content = null;
    }
}
