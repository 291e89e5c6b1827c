/*
 * Connects the views of an InputAuthBankNumActivity layout to the activity's fields, and later
 * disconnects them. The constructor finds each view by id under source, checks its type and
 * assigns it to the activity. Unbind clears the same seven fields so the activity no longer holds
 * the views.
 */
package com.prirofen.akapp.activity.realauth;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.ContentWithSpaceEditText;

public class InputAuthBankNumActivity_ViewBinding implements Unbinder {
    private InputAuthBankNumActivity target;

    @UiThread
    public InputAuthBankNumActivity_ViewBinding(InputAuthBankNumActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name goes into that error message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        // The card number and phone inputs are looked up as ContentWithSpaceEditText, not plain
        // EditText, so the layout must use that widget for these ids.
        target.bank_no_et = Utils.findRequiredViewAsType(source, R.id.bank_no_et, "field 'bank_no_et'", ContentWithSpaceEditText.class);
        target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", ContentWithSpaceEditText.class);
        target.bank_card_type_tv = Utils.findRequiredViewAsType(source, R.id.bank_card_type_tv, "field 'bank_card_type_tv'", TextView.class);
        target.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
        target.bank_info_layout = Utils.findRequiredViewAsType(source, R.id.bank_info_layout, "field 'bank_info_layout'", LinearLayout.class);
        target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    }

    @Override
    public void unbind() {
        InputAuthBankNumActivity target = this.target;
        // A second unbind finds target already null and returns without doing anything.
        if (target == null) {
            return;
        }
        // The binding drops its own reference before nulling the activity's fields.
        this.target = null;

        target.mToolBar = null;
        target.bank_no_et = null;
        target.phone_edit = null;
        target.bank_card_type_tv = null;
        target.bank_name_tv = null;
        target.bank_info_layout = null;
        target.name_et = null;
    }
}
