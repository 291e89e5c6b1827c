/*
 * Binds BaseDiscoveryFragment's list and no-network fields and its try-again click from an
 * inflated view, and unbind undoes all of this.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BaseDiscoveryFragment_ViewBinding implements Unbinder {
    private BaseDiscoveryFragment target;
    private View tryAgainView;

    @UiThread
    public BaseDiscoveryFragment_ViewBinding(final BaseDiscoveryFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'mNoNetWorkLayout'", LinearLayout.class);

        tryAgainView = Utils.findRequiredView(source, R.id.try_again, "method 'onClick'");
        // The debouncing listener drops repeat clicks that arrive too close together before
        // forwarding to the fragment's onClick.
        tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BaseDiscoveryFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.mNoNetWorkLayout = null;

        // Removing the click listener drops the listener's reference to the fragment.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }

}
