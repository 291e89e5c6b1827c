/*
 * Binds the fragment's two date texts and its RecyclerView by id, failing with a descriptive error
 * if a required view is missing. Clicks on both texts reach the fragment's onClick through
 * debouncing listeners. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.prirofen.akapp.activity.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class NewRealAwardFragment_ViewBinding implements Unbinder {
    private NewRealAwardFragment target;
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public NewRealAwardFragment_ViewBinding(final NewRealAwardFragment target, View source) {
        this.target = target;
        // The message names both the field and the method, so a missing tv_start_time view can be
        // traced to its binding.
        View view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        this.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        this.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewRealAwardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the views is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;
        target.recyclerView = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
