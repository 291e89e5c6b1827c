/*
 * Binds MyInfoFragment's view fields and click handling to the views under a given root, and later
 * releases them. The constructor looks each view up by id and stores it in the matching fragment
 * field. For each clickable view it attaches a debouncing listener that forwards to the fragment's
 * single onClick(View), and it keeps that view in a private field here. unbind() nulls the
 * fragment's fields, then detaches every listener through those kept views, after which this
 * object can't be used again. The constructor must run on the UI thread, and unbind() may be
 * called only once.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.ChildViewPager;
import com.prirofen.akapp.widget.StateScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(). A null value marks the binding as already cleared.
     */
    private MyInfoFragment target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind() can remove it.
     * There are 23, one per clickable view, including the clickable views the fragment itself has
     * no field for.
     */
    private View viewUserAuthentication;
    private View viewUserNumberState;
    private View viewCoupon;
    private View viewAccountBalance;
    private View viewMoreBill;
    private View viewSettingLayout;
    private View viewNextSetting;
    private View viewMsgLayout;
    private View viewMsg;
    private View viewLevelRule;
    private View viewCloseOpenEye;
    private View viewTotalReward;
    private View viewInvitingFriends;
    private View viewMustRead;
    private View viewMarketTitleMore;
    private View viewTotalBonus;
    private View viewVip;
    private View viewUserAccountState;
    private View viewRlLeft;
    private View viewRlRight;
    private View viewOrderAll;
    private View viewOrderRlRight;
    private View viewAllIncomeLayout;

    /**
     * Runs on the main thread because it attaches listeners to views. An id missing under source,
     * or a view of the wrong type, makes the Utils call throw IllegalStateException partway
     * through. Fields already assigned on the fragment stay set when that happens.
     */
    @UiThread
    public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
        // The listeners below capture the final parameter target, not this field. They keep
        // calling the fragment until unbind() removes them, whatever happens to this field.
        this.target = target;

        // Scratch variable reused for each view that needs both a typed fragment field and a click
        // listener.
        View view;
        // findRequiredViewAsType does the lookup and a checked cast to ImageView in one call. The
        // quoted string is used only to name the field in the exception message when the lookup or
        // cast fails.
        target.userImage = Utils.findRequiredViewAsType(source, 2131363346, "field 'userImage'", ImageView.class);
        // Found once as a plain View, so the same instance can be cast into the TextView field and
        // also kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.user_authentication, "field 'userAuthentication' and method 'onClick'");
        // castView checks the type. If the layout holds something other than a TextView at this
        // id, binding fails here rather than at the first use of the field.
        target.userAuthentication = Utils.castView(view, R.id.user_authentication, "field 'userAuthentication'", TextView.class);
        // Kept here as well because unbind() nulls the fragment's field before it detaches
        // listeners.
        viewUserAuthentication = view;
        // DebouncingOnClickListener drops any click that arrives before the main thread has run
        // its re-enable post. Its enabled flag is shared across all such listeners, so a quick
        // second tap on this or any other bound view calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every bound click lands in this same target.onClick. It receives the clicked
                // view and has to tell the 23 sources apart itself.
                target.onClick(clicked);
            }
        });
        // Views without click handling are bound in one call and get no entry among the private
        // view fields.
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
        target.userWeixinText = Utils.findRequiredViewAsType(source, R.id.user_weixin_text, "field 'userWeixinText'", TextView.class);
        target.user_mun_text = Utils.findRequiredViewAsType(source, R.id.user_mun_text, "field 'user_mun_text'", TextView.class);
        target.tv_total_bonus_star = Utils.findRequiredViewAsType(source, R.id.tv_total_bonus_star, "field 'tv_total_bonus_star'", ImageView.class);
        target.tv_account_balance_star = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_star, "field 'tv_account_balance_star'", ImageView.class);
        // Bound to the field user_number_state and also wired to onClick, in the same pattern as
        // userAuthentication above.
        view = Utils.findRequiredView(source, R.id.user_number_state, "field 'user_number_state' and method 'onClick'");
        target.user_number_state = Utils.castView(view, R.id.user_number_state, "field 'user_number_state'", TextView.class);
        viewUserNumberState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.avatar_bg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatar_bg'", ImageView.class);
        // The field name mAllIncomeAmount differs from the id myinfo_all_income_amount. The
        // description string carries the field name, so a failure message points at the Java
        // field.
        target.mAllIncomeAmount = Utils.findRequiredViewAsType(source, R.id.myinfo_all_income_amount, "field 'mAllIncomeAmount'", TextView.class);
        target.tv_total_bonus = Utils.findRequiredViewAsType(source, R.id.tv_total_bonus, "field 'tv_total_bonus'", TextView.class);
        target.mNewBalanceArrow = Utils.findRequiredViewAsType(source, R.id.myinfo_new_balance_arrow, "field 'mNewBalanceArrow'", ImageView.class);
        target.tv_total_bonus_dec = Utils.findRequiredViewAsType(source, R.id.tv_total_bonus_dec, "field 'tv_total_bonus_dec'", TextView.class);
        target.tv_total_bonus_point = Utils.findRequiredViewAsType(source, R.id.tv_total_bonus_point, "field 'tv_total_bonus_point'", TextView.class);
        target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
        target.tv_account_balance_dec = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_dec, "field 'tv_account_balance_dec'", TextView.class);
        target.tv_coupon_dec = Utils.findRequiredViewAsType(source, R.id.tv_coupon_dec, "field 'tv_coupon_dec'", TextView.class);
        // The coupon entry is bound as a LinearLayout, so the listener sits on that container view
        // rather than on the text or star views inside it.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
        target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_coupon_star = Utils.findRequiredViewAsType(source, R.id.iv_coupon_star, "field 'iv_coupon_star'", ImageView.class);
        target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
        target.iv_tips_vip = Utils.findRequiredViewAsType(source, R.id.iv_tips_vip, "field 'iv_tips_vip'", ImageView.class);
        target.tv_tips_content = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tv_tips_content'", TextView.class);
        // scrollView must be a StateScrollView; any other view type at this id fails the cast.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StateScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_account_balance, "field 'll_account_balance' and method 'onClick'");
        target.ll_account_balance = Utils.castView(view, R.id.ll_account_balance, "field 'll_account_balance'", LinearLayout.class);
        viewAccountBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // viewPager is looked up by an id written as a number instead of an R.id constant. The
        // lookup and the ChildViewPager type check work the same way as for the others.
        target.viewPager = Utils.findRequiredViewAsType(source, 2131366731, "field 'viewPager'", ChildViewPager.class);
        target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
        target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
        target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_more_bill, "field 'my_more_bill' and method 'onClick'");
        target.my_more_bill = Utils.castView(view, R.id.my_more_bill, "field 'my_more_bill'", LinearLayout.class);
        viewMoreBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound with findRequiredView and no type, so the field receives a plain View and no cast
        // can fail. The same holds for tools_layout, gapView, mInteractiveLayout, mServiceLayout
        // and mDsrLine further down.
        target.view_ye_ji = Utils.findRequiredView(source, R.id.view_ye_ji, "field 'view_ye_ji'");
        target.layout_account_amount = Utils.findRequiredViewAsType(source, R.id.layout_account_amount, "field 'layout_account_amount'", LinearLayout.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
        // setting_layout and iv_next_setting are separate clickable views that both call onClick,
        // so taps on either reach the same handler.
        view = Utils.findRequiredView(source, R.id.setting_layout, "field 'setting_layout' and method 'onClick'");
        target.setting_layout = Utils.castView(view, R.id.setting_layout, "field 'setting_layout'", ImageView.class);
        viewSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_setting, "field 'iv_next_setting' and method 'onClick'");
        target.iv_next_setting = Utils.castView(view, R.id.iv_next_setting, "field 'iv_next_setting'", ImageView.class);
        viewNextSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // msg_layout and iv_msg form another such pair, each with its own listener and its own
        // kept view for unbinding.
        view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msg_layout' and method 'onClick'");
        target.msg_layout = Utils.castView(view, R.id.msg_layout, "field 'msg_layout'", ImageView.class);
        viewMsgLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onClick'");
        target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_msg_count is display-only; only the two message views above receive clicks.
        target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
        target.user_vip_img = Utils.findRequiredViewAsType(source, R.id.user_vip_img, "field 'user_vip_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_level_rule, "field 'fragment_level_rule' and method 'onClick'");
        target.fragment_level_rule = Utils.castView(view, R.id.fragment_level_rule, "field 'fragment_level_rule'", TextView.class);
        viewLevelRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // close_open_eye is clickable and bound as an ImageView. Whatever a click changes is
        // decided in the fragment's onClick, not here.
        view = Utils.findRequiredView(source, R.id.close_open_eye, "field 'close_open_eye' and method 'onClick'");
        target.close_open_eye = Utils.castView(view, R.id.close_open_eye, "field 'close_open_eye'", ImageView.class);
        viewCloseOpenEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.reward_and_invite_ll = Utils.findRequiredViewAsType(source, R.id.reward_and_invite_ll, "field 'reward_and_invite_ll'", LinearLayout.class);
        // my_total_reward_iv and inviting_friends_iv sit after reward_and_invite_ll. Only these
        // two image views are clickable; the container itself is not.
        view = Utils.findRequiredView(source, R.id.my_total_reward_iv, "field 'my_total_reward_iv' and method 'onClick'");
        target.my_total_reward_iv = Utils.castView(view, R.id.my_total_reward_iv, "field 'my_total_reward_iv'", ImageView.class);
        viewTotalReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.inviting_friends_iv, "field 'inviting_friends_iv' and method 'onClick'");
        target.inviting_friends_iv = Utils.castView(view, R.id.inviting_friends_iv, "field 'inviting_friends_iv'", ImageView.class);
        viewInvitingFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_head_decoration = Utils.findRequiredViewAsType(source, R.id.iv_head_decoration, "field 'iv_head_decoration'", ImageView.class);
        target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", LinearLayout.class);
        target.topBackgroundImg = Utils.findRequiredViewAsType(source, R.id.top_bg_my, "field 'topBackgroundImg'", ImageView.class);
        target.userAccountParent = Utils.findRequiredViewAsType(source, R.id.user_account_parent, "field 'userAccountParent'", RelativeLayout.class);
        // recyclerView must be an EasyRecyclerView, while amount_recycleView and the other lists
        // below only need to be a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.order_double_arrow = Utils.findRequiredViewAsType(source, R.id.order_double_arrow, "field 'order_double_arrow'", ImageView.class);
        target.ll_must_read = Utils.findRequiredViewAsType(source, R.id.ll_must_read, "field 'll_must_read'", LinearLayout.class);
        target.tv_must_read = Utils.findRequiredViewAsType(source, R.id.tv_must_read, "field 'tv_must_read'", TextView.class);
        // Only the image view of the must-read entry is clickable. ll_must_read and tv_must_read
        // are bound as plain fields.
        view = Utils.findRequiredView(source, R.id.iv_must_read, "field 'iv_must_read' and method 'onClick'");
        target.iv_must_read = Utils.castView(view, R.id.iv_must_read, "field 'iv_must_read'", ImageView.class);
        viewMustRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // swipeRefreshLayout must be the app's AKCSwipeRefreshLayout type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AKCSwipeRefreshLayout.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
        target.tools_layout = Utils.findRequiredView(source, R.id.tools_layout, "field 'tools_layout'");
        target.gapView = Utils.findRequiredView(source, R.id.gap, "field 'gapView'");
        target.amount_recycleView = Utils.findRequiredViewAsType(source, R.id.amount_recycleView, "field 'amount_recycleView'", RecyclerView.class);
        target.mToolTitle = Utils.findRequiredViewAsType(source, R.id.myinfo_tool_title, "field 'mToolTitle'", TextView.class);
        target.mToolRecyclerView = Utils.findRequiredViewAsType(source, R.id.myinfo_tool_recyclerview, "field 'mToolRecyclerView'", RecyclerView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
        target.mInteractiveLayout = Utils.findRequiredView(source, R.id.myinfo_interactive, "field 'mInteractiveLayout'");
        target.mServiceLayout = Utils.findRequiredView(source, R.id.myinfo_service_progress_layout, "field 'mServiceLayout'");
        target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.myinfo_service_title, "field 'mServiceTitle'", TextView.class);
        // mServiceTitleLayout is read from the id my_aftersale_all, whose name differs from the
        // field's.
        target.mServiceTitleLayout = Utils.findRequiredViewAsType(source, R.id.my_aftersale_all, "field 'mServiceTitleLayout'", LinearLayout.class);
        target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.myinfo_service_recyclerview, "field 'mServiceRecyclerView'", RecyclerView.class);
        target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.banner_placeholder_iv, "field 'mBannerIv'", ImageView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        target.mDsrLine = Utils.findRequiredView(source, R.id.my_info_dsr_line, "field 'mDsrLine'");
        target.mDsrLayout = Utils.findRequiredViewAsType(source, R.id.my_info_dsr_layout, "field 'mDsrLayout'", LinearLayout.class);
        target.mDsrTitle = Utils.findRequiredViewAsType(source, R.id.my_info_dsr_title, "field 'mDsrTitle'", TextView.class);
        target.mDsrSubTitle = Utils.findRequiredViewAsType(source, R.id.my_info_dsr_subtitle, "field 'mDsrSubTitle'", TextView.class);
        target.mDsrScore = Utils.findRequiredViewAsType(source, R.id.my_info_dsr_score, "field 'mDsrScore'", TextView.class);
        target.mUserNumberCopy = Utils.findRequiredViewAsType(source, R.id.user_num_copy, "field 'mUserNumberCopy'", TextView.class);
        // The id is spelled layout_third_tolls. Renaming either side requires changing the layout
        // resource and this lookup together.
        target.llThirdTools = Utils.findRequiredViewAsType(source, R.id.layout_third_tolls, "field 'llThirdTools'", LinearLayout.class);
        target.mRvThirdTools = Utils.findRequiredViewAsType(source, R.id.rv_third_tools, "field 'mRvThirdTools'", RecyclerView.class);
        target.mThirdToolsTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_tool_title, "field 'mThirdToolsTitle'", TextView.class);
        // llThirdToolsNew is bound to app_market_list, and mRvAppMarket below to
        // main_gridview_app.
        target.llThirdToolsNew = Utils.findRequiredViewAsType(source, R.id.app_market_list, "field 'llThirdToolsNew'", LinearLayout.class);
        target.mRvAppMarket = Utils.findRequiredViewAsType(source, R.id.main_gridview_app, "field 'mRvAppMarket'", RecyclerView.class);
        target.mMarketTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_market, "field 'mMarketTitle'", TextView.class);
        // This is the last view that is both a fragment field and clickable; its description names
        // the field and onClick together.
        view = Utils.findRequiredView(source, R.id.tv_app_market_more, "field 'mMarketTitleMore' and method 'onClick'");
        target.mMarketTitleMore = Utils.castView(view, R.id.tv_app_market_more, "field 'mMarketTitleMore'", TextView.class);
        viewMarketTitleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // From here on, the clickable views have no field on the fragment. The description
        // mentions only the method, and each view lives only in the private field used for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.ll_total_bonus, "method 'onClick'");
        viewTotalBonus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
        viewVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_account_state, "method 'onClick'");
        viewUserAccountState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        viewRlLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
        viewRlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_all, "method 'onClick'");
        viewOrderAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_rl_right, "method 'onClick'");
        viewOrderRlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This is the last listener. The constructor registers 23 in total, matching the 23
        // private view fields released in unbind().
        view = Utils.findRequiredView(source, R.id.myinfo_all_income_layout, "method 'onClick'");
        viewAllIncomeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still has
        // a reference to work on.
        MyInfoFragment target = this.target;
        // A second call finds target already null and throws, so callers must make sure only one
        // lifecycle path calls unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call reports the binding as already cleared.
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment no longer refers to the old
        // view hierarchy. Fragment code that touches these fields after unbind() gets a
        // NullPointerException.
        target.userImage = null;
        target.userAuthentication = null;
        target.userNameText = null;
        target.userWeixinText = null;
        target.user_mun_text = null;
        target.tv_total_bonus_star = null;
        target.tv_account_balance_star = null;
        target.user_number_state = null;
        target.avatar_bg = null;
        target.mAllIncomeAmount = null;
        target.tv_total_bonus = null;
        target.mNewBalanceArrow = null;
        target.tv_total_bonus_dec = null;
        target.tv_total_bonus_point = null;
        target.tv_account_balance = null;
        target.tv_account_balance_dec = null;
        target.tv_coupon_dec = null;
        target.ll_coupon = null;
        target.iv_coupon_star = null;
        target.tv_coupon_count = null;
        target.iv_tips_vip = null;
        target.tv_tips_content = null;
        target.scrollView = null;
        target.ll_account_balance = null;
        target.viewPager = null;
        target.mLlDot = null;
        target.mIvRed = null;
        target.mIvBlack = null;
        target.my_more_bill = null;
        target.view_ye_ji = null;
        target.layout_account_amount = null;
        target.title_layout = null;
        target.setting_layout = null;
        target.iv_next_setting = null;
        target.msg_layout = null;
        target.iv_msg = null;
        target.tv_msg_count = null;
        target.user_vip_img = null;
        target.fragment_level_rule = null;
        target.close_open_eye = null;
        target.reward_and_invite_ll = null;
        target.my_total_reward_iv = null;
        target.inviting_friends_iv = null;
        target.iv_head_decoration = null;
        target.scrollContent = null;
        target.topBackgroundImg = null;
        target.userAccountParent = null;
        target.recyclerView = null;
        target.order_double_arrow = null;
        target.ll_must_read = null;
        target.tv_must_read = null;
        target.iv_must_read = null;
        target.swipeRefreshLayout = null;
        target.root_layout = null;
        target.tools_layout = null;
        target.gapView = null;
        target.amount_recycleView = null;
        target.mToolTitle = null;
        target.mToolRecyclerView = null;
        target.menuLayout = null;
        target.mInteractiveLayout = null;
        target.mServiceLayout = null;
        target.mServiceTitle = null;
        target.mServiceTitleLayout = null;
        target.mServiceRecyclerView = null;
        target.mBannerIv = null;
        target.mBottomLayout = null;
        target.mDsrLine = null;
        target.mDsrLayout = null;
        target.mDsrTitle = null;
        target.mDsrSubTitle = null;
        target.mDsrScore = null;
        target.mUserNumberCopy = null;
        target.llThirdTools = null;
        target.mRvThirdTools = null;
        target.mThirdToolsTitle = null;
        target.llThirdToolsNew = null;
        target.mRvAppMarket = null;
        target.mMarketTitle = null;
        target.mMarketTitleMore = null;

        // Listeners are removed through the kept views, not the fragment fields. Those fields are
        // already null at this point, and they don't exist at all for views such as
        // ll_total_bonus.
        viewUserAuthentication.setOnClickListener(null);
        // Nulling each kept view drops this object's own reference to it as well.
        viewUserAuthentication = null;
        viewUserNumberState.setOnClickListener(null);
        viewUserNumberState = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewAccountBalance.setOnClickListener(null);
        viewAccountBalance = null;
        viewMoreBill.setOnClickListener(null);
        viewMoreBill = null;
        viewSettingLayout.setOnClickListener(null);
        viewSettingLayout = null;
        viewNextSetting.setOnClickListener(null);
        viewNextSetting = null;
        viewMsgLayout.setOnClickListener(null);
        viewMsgLayout = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewLevelRule.setOnClickListener(null);
        viewLevelRule = null;
        viewCloseOpenEye.setOnClickListener(null);
        viewCloseOpenEye = null;
        viewTotalReward.setOnClickListener(null);
        viewTotalReward = null;
        viewInvitingFriends.setOnClickListener(null);
        viewInvitingFriends = null;
        viewMustRead.setOnClickListener(null);
        viewMustRead = null;
        viewMarketTitleMore.setOnClickListener(null);
        viewMarketTitleMore = null;
        // These last eight views have no fragment field, so this is the only place their listeners
        // are removed.
        viewTotalBonus.setOnClickListener(null);
        viewTotalBonus = null;
        viewVip.setOnClickListener(null);
        viewVip = null;
        viewUserAccountState.setOnClickListener(null);
        viewUserAccountState = null;
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewRlRight.setOnClickListener(null);
        viewRlRight = null;
        viewOrderAll.setOnClickListener(null);
        viewOrderAll = null;
        viewOrderRlRight.setOnClickListener(null);
        viewOrderRlRight = null;
        // Adding a clickable view needs a field, a constructor block and a matching pair of lines
        // here. Without the pair, the view keeps its listener and, through the captured target, a
        // reference to the fragment.
        viewAllIncomeLayout.setOnClickListener(null);
        viewAllIncomeLayout = null;
    }
}
