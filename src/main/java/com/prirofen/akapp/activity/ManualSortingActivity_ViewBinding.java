/*
 * Fills ManualSortingActivity's annotated view fields from the source view and forwards clicks on
 * the search button to the activity's onClick through a debouncing listener. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ManualSortingActivity_ViewBinding implements Unbinder {
    private ManualSortingActivity target;

    /**
     * The search button, kept so unbind can remove the listener attached to it.
     */
    private View view7f0a0aba;

    @UiThread
    public ManualSortingActivity_ViewBinding(final ManualSortingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
        // search_tv is both a field and a click source, so it is found once, cast for the field,
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'onClick'");
        target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
        view7f0a0aba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManualSortingActivity target = this.target;
        // A null target means unbind already ran; calling it again throws instead of dereferencing
        // the cleared view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mToolBar = null;
        target.recyclerView = null;
        target.searchEdit = null;
        target.search_tv = null;

        // Removing the listener drops the anonymous object that captures target.
        view7f0a0aba.setOnClickListener(null);
        view7f0a0aba = null;
    }

}
