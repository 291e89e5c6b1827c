/*
 * Butter Knife view binding for OnBillFragment: the constructor looks up seven views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those same fields
 * back to null.
 */
package com.prirofen.akapp.fragment.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OnBillFragment_ViewBinding implements Unbinder {
    private OnBillFragment target;

    @UiThread
    public OnBillFragment_ViewBinding(OnBillFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field text names the field in that error.
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.bill_recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recyclerView, "field 'bill_recyclerView'", EasyRecyclerView.class);
        target.ll_xiaoliang = Utils.findRequiredViewAsType(source, R.id.ll_xiaoliang, "field 'll_xiaoliang'", LinearLayout.class);
        target.tv_youxiaojinesum = Utils.findRequiredViewAsType(source, R.id.tv_youxiaojinesum, "field 'tv_youxiaojinesum'", TextView.class);
        target.tv_youxiaodaigoufeisum = Utils.findRequiredViewAsType(source, R.id.tv_youxiaodaigoufeisum, "field 'tv_youxiaodaigoufeisum'", TextView.class);
        target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnBillFragment target = this.target;
        // The binding is one-shot: target is nulled before the fields are cleared, so a second
        // unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views, so the fragment must
        // not touch them after unbind.
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.bill_recyclerView = null;
        target.ll_xiaoliang = null;
        target.tv_youxiaojinesum = null;
        target.tv_youxiaodaigoufeisum = null;
        target.tv_xiaoliang = null;
    }
}
