/*
 * Butter Knife binding for RealAwardActivity. The constructor looks up each bound view in the
 * inflated layout and writes it into the activity's package-visible fields. It also routes taps on
 * the unclaimed-reward banner and both help icons to the activity's onClick. The three clickable
 * views are kept here so unbind can detach their listeners after it clears every field, dropping
 * the activity's references to its views.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.prirofen.lib.hybrid.R;
import com.google.android.material.appbar.AppBarLayout;

public class RealAwardActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private RealAwardActivity target;

    /**
     * These three are kept only so unbind can remove the click listener set on each of them.
     */
    private View makeMoneyHelpView;
    private View bonusHelpView;
    private View llUncertifiedView;

    @UiThread
    public RealAwardActivity_ViewBinding(RealAwardActivity target, View view) {
        this.target = target;

        // The title and toolbar ids come from the library R class, and every other id from the
        // app's R class.
        target.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refreshLayout, "field 'refreshLayout'", AKCSwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the layout, so every bound id must exist there.
        View ll_uncertified = Utils.findRequiredView(view, com.prirofen.akapp.R.id.ll_uncertified, "field 'll_uncertified' and method 'onClick'");
        target.ll_uncertified = Utils.castView(ll_uncertified, com.prirofen.akapp.R.id.ll_uncertified, "field 'll_uncertified'", LinearLayout.class);
        llUncertifiedView = ll_uncertified;
        // DebouncingOnClickListener drops further taps until the main thread runs its posted
        // reset, so a fast double tap reaches onClick once.
        ll_uncertified.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_reward_amount = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_reward_amount, "field 'tv_reward_amount'", TextView.class);
        target.tv_title_amount = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_title_amount, "field 'tv_title_amount'", TextView.class);
        target.award_total_money = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.award_total_money, "field 'award_total_money'", TextView.class);
        target.tv_make_money = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
        target.tv_bonus = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.viewPager, "field 'viewPager'", ViewPager.class);

        // The help icons have no field in the activity; they are looked up only to attach the
        // shared onClick.
        View make_money_help = Utils.findRequiredView(view, com.prirofen.akapp.R.id.tv_make_money_help, "method 'onClick'");
        makeMoneyHelpView = make_money_help;
        make_money_help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View bonus_help = Utils.findRequiredView(view, com.prirofen.akapp.R.id.tv_bonus_help, "method 'onClick'");
        bonusHelpView = bonus_help;
        bonus_help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        RealAwardActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mToolBar = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.ll_uncertified = null;
        target.tv_reward_amount = null;
        target.tv_title_amount = null;
        target.award_total_money = null;
        target.tv_make_money = null;
        target.tv_bonus = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        makeMoneyHelpView.setOnClickListener(null);
        makeMoneyHelpView = null;
        bonusHelpView.setOnClickListener(null);
        bonusHelpView = null;
        llUncertifiedView.setOnClickListener(null);
        llUncertifiedView = null;
    }
}
