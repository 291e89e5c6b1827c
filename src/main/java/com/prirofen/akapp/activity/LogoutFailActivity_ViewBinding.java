/*
 * Binds views from the given source view into fields of a LogoutFailActivity and sends clicks on
 * seven of those views to the activity's onClick. The constructor looks up each view by id, stores
 * it on the target, and attaches a debouncing listener where a click is wanted. Each
 * listener-bearing view is also kept in a view7f0a… field of this binder. That lets unbind, which
 * must be called at most once, detach every listener after nulling the target's fields.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class LogoutFailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already unbound" and throws.
     */
    private LogoutFailActivity target;

    /**
     * These seven views hold this binder's click listeners and are kept so unbind can remove them.
     * The first three are also stored in target fields; the last four are held only here.
     */
    private View view7f0a07d5;
    private View view7f0a0a31;
    private View view7f0a0a18;
    private View view7f0a07d8;
    private View view7f0a0765;
    private View view7f0a078e;
    private View view7f0a078d;

    @UiThread
    public LogoutFailActivity_ViewBinding(final LogoutFailActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.logout_fail_account_balance_layout, "field 'mAccountLayout'", LinearLayout.class);
        target.mAccountTitle = Utils.findRequiredViewAsType(source, R.id.logout_fail_account_balance_title, "field 'mAccountTitle'", TextView.class);
        target.mWebShopLayout = Utils.findRequiredViewAsType(source, R.id.logout_fail_webshop_layout, "field 'mWebShopLayout'", LinearLayout.class);
        target.mWebShopTitle = Utils.findRequiredViewAsType(source, R.id.logout_fail_webshop_title, "field 'mWebShopTitle'", TextView.class);
        // The view is fetched once and then cast, because the same instance serves both as the
        // mAccountWithDrawLayout field and as a click source.
        view = Utils.findRequiredView(source, R.id.logout_fail_go_balance_withdraw, "field 'mAccountWithDrawLayout' and method 'onClick'");
        target.mAccountWithDrawLayout = Utils.castView(view, R.id.logout_fail_go_balance_withdraw, "field 'mAccountWithDrawLayout'", LinearLayout.class);
        view7f0a07d5 = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap reaches onClick once. Every listener here calls the same
        // target.onClick, which has to tell the views apart by the p0 it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_abandon_protocol_balance = Utils.findRequiredViewAsType(source, R.id.ll_abandon_protocol_balance, "field 'll_abandon_protocol_balance'", LinearLayout.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.ll_big_warehouse = Utils.findRequiredViewAsType(source, R.id.ll_big_warehouse, "field 'll_big_warehouse'", LinearLayout.class);
        target.tv_big_warehouse_balance = Utils.findRequiredViewAsType(source, R.id.tv_big_warehouse_balance, "field 'tv_big_warehouse_balance'", TextView.class);
        target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_unshipped, "field 'rl_unshipped' and method 'onClick'");
        target.rl_unshipped = Utils.castView(view, R.id.rl_unshipped, "field 'rl_unshipped'", RelativeLayout.class);
        view7f0a0a31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_unshipped = Utils.findRequiredViewAsType(source, R.id.tv_unshipped, "field 'tv_unshipped'", TextView.class);
        // view_order is kept as a plain View, with no cast, so any view type at that id is
        // accepted.
        target.view_order = Utils.findRequiredView(source, R.id.view_order, "field 'view_order'");
        view = Utils.findRequiredView(source, R.id.rl_after_sela, "field 'rl_after_sela' and method 'onClick'");
        target.rl_after_sela = Utils.castView(view, R.id.rl_after_sela, "field 'rl_after_sela'", RelativeLayout.class);
        view7f0a0a18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_after_sela = Utils.findRequiredViewAsType(source, R.id.tv_after_sela, "field 'tv_after_sela'", TextView.class);
        // This view and the three after it get a listener but no target field, so only the
        // binder's view7f0a… fields reference them.
        view = Utils.findRequiredView(source, R.id.logout_fail_webshop_url, "method 'onClick'");
        view7f0a07d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abandon_protocol, "method 'onClick'");
        view7f0a0765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_use_balance, "method 'onClick'");
        view7f0a078e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_big_warehouse, "method 'onClick'");
        view7f0a078d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a second unbind call fails at the null check instead of repeating the work.
        LogoutFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mAccountLayout = null;
        target.mAccountTitle = null;
        target.mWebShopLayout = null;
        target.mWebShopTitle = null;
        target.mAccountWithDrawLayout = null;
        target.ll_abandon_protocol_balance = null;
        target.tv_balance = null;
        target.ll_big_warehouse = null;
        target.tv_big_warehouse_balance = null;
        target.ll_order = null;
        target.rl_unshipped = null;
        target.tv_unshipped = null;
        target.view_order = null;
        target.rl_after_sela = null;
        target.tv_after_sela = null;

        // Setting each listener to null removes the anonymous listeners that capture target, so
        // the views no longer point back to the activity. A view7f0a… field is null only after
        // this point, so calling these lines twice would throw, which the earlier check prevents.
        view7f0a07d5.setOnClickListener(null);
        view7f0a07d5 = null;
        view7f0a0a31.setOnClickListener(null);
        view7f0a0a31 = null;
        view7f0a0a18.setOnClickListener(null);
        view7f0a0a18 = null;
        view7f0a07d8.setOnClickListener(null);
        view7f0a07d8 = null;
        view7f0a0765.setOnClickListener(null);
        view7f0a0765 = null;
        view7f0a078e.setOnClickListener(null);
        view7f0a078e = null;
        view7f0a078d.setOnClickListener(null);
        view7f0a078d = null;
    }

}
