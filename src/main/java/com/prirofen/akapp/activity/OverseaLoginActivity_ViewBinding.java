/*
 * Binds OverseaLoginActivity's annotated fields to views in the inflated layout. It routes clicks
 * on the code button, the country label and the next button to target.onClick. unbind nulls those
 * fields and detaches the three listeners, and may run only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;

public class OverseaLoginActivity_ViewBinding implements Unbinder {
    private OverseaLoginActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View getVerificationCodeBtnView;
    private View wxSelectCountryTxtView;
    private View overseaLoginNextView;

    @UiThread
    public OverseaLoginActivity_ViewBinding(final OverseaLoginActivity target, View source) {
        this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
		// findRequiredView fetches the untyped view first, so the same instance can be cast into
		// the field and also receive the listener.
		View view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'get_verification_code_btn' and method 'onClick'");
		target.get_verification_code_btn = Utils.castView(view, R.id.get_verification_code_btn, "field 'get_verification_code_btn'", TextView.class);
		getVerificationCodeBtnView = view;
		// ButterKnife's debouncing listener drops rapid repeat clicks before forwarding them, so
		// one tap cannot, for example, send two code requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every click is forwarded to onClick, which tells the three views apart by their
				// id.
				target.onClick(p0);
			}
		});
		target.verification_code_edit = Utils.findRequiredViewAsType(source, R.id.verification_code_edit, "field 'verification_code_edit'", EditText.class);
		target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", ClearEditText.class);
		View view1 = Utils.findRequiredView(source, R.id.wx_select_country_txt, "field 'wx_select_country_txt' and method 'onClick'");
		target.wx_select_country_txt = Utils.castView(view1, R.id.wx_select_country_txt, "field 'wx_select_country_txt'", TextView.class);
		wxSelectCountryTxtView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.wx_select_code_txt = Utils.findRequiredViewAsType(source, R.id.wx_select_code_txt, "field 'wx_select_code_txt'", TextView.class);
		View view2 = Utils.findRequiredView(source, R.id.oversea_login_next, "field 'oversea_login_next' and method 'onClick'");
		target.oversea_login_next = Utils.castView(view2, R.id.oversea_login_next, "field 'oversea_login_next'", TextView.class);
		overseaLoginNextView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
    }

    @Override
    public void unbind() {
        OverseaLoginActivity target = this.target;
        // Throws if unbind runs twice, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvTitle = null;
		target.mToolBar = null;
		target.get_verification_code_btn = null;
		target.verification_code_edit = null;
		target.phone_edit = null;
		target.wx_select_country_txt = null;
		target.wx_select_code_txt = null;
		target.oversea_login_next = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        getVerificationCodeBtnView.setOnClickListener(null);
        getVerificationCodeBtnView = null;
        wxSelectCountryTxtView.setOnClickListener(null);
        wxSelectCountryTxtView = null;
        overseaLoginNextView.setOnClickListener(null);
        overseaLoginNextView = null;
    }
}
