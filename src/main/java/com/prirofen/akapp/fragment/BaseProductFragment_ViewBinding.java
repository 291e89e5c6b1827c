/*
 * Binds the recyclerView field of a BaseProductFragment to the view with id recyclerView inside
 * the given root, and sets it back to null on unbind. unbind drops the target reference, so a
 * second call throws IllegalStateException.
 */
package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BaseProductFragment_ViewBinding implements Unbinder {
    private BaseProductFragment target;

    @UiThread
    public BaseProductFragment_ViewBinding(BaseProductFragment baseProductFragment, View view) {
        this.target = baseProductFragment;
        // findRequiredViewAsType fails if the view is missing or is not an EasyRecyclerView.
        baseProductFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field \'recyclerView\'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
