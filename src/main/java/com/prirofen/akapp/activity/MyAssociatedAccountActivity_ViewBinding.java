/*
 * Connects MyAssociatedAccountActivity's annotated fields to views in the inflated layout. The
 * constructor looks up each required id in source and assigns the view, cast to the field's type.
 * unbind clears the same fields and forgets the target, so the binding can be released only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class MyAssociatedAccountActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; a null value marks the binding as already released.
     */
    private MyAssociatedAccountActivity target;

    @UiThread
    public MyAssociatedAccountActivity_ViewBinding(MyAssociatedAccountActivity target, View source) {
        this.target = target;
		// findRequiredViewAsType fails when the id is absent or the view has the wrong class. The
		// quoted description names the field in that error.
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
		target.userImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'userImage'", ImageView.class);
        target.userWeixinText = Utils.findRequiredViewAsType(source, R.id.associated_account_nickname, "field 'userWeixinText'", TextView.class);
		target.userNameText = Utils.findRequiredViewAsType(source, R.id.associated_account_daigou_code, "field 'userNameText'", TextView.class);
		target.userPhone = Utils.findRequiredViewAsType(source, R.id.associated_account_daigou_phone, "field 'userPhone'", TextView.class);
		target.userState = Utils.findRequiredViewAsType(source, R.id.associated_account_state, "field 'userState'", TextView.class);
		target.ll_my_associated_des = Utils.findRequiredViewAsType(source, R.id.ll_my_associated_des, "field 'll_my_associated_des'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyAssociatedAccountActivity target = this.target;
        // A second unbind throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding is already marked as released
        // when the views are dropped.
        this.target = null;
        
        target.mToolBar = null;
		target.userImage = null;
        target.userWeixinText = null;
		target.userNameText = null;
		target.userPhone = null;
		target.userState = null;
		target.ll_my_associated_des = null;
    }
}
