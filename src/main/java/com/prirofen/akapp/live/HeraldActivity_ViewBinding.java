/*
 * Binds HeraldActivity's views and its two click handlers, and undoes both. The constructor
 * assigns each field from source and casts it to the declared type. copy_herald and
 * herald_go_to_top also get a listener that forwards to target.onClick, which tells the two apart
 * by view id. Both clickable views are kept so unbind can detach their listeners. unbind can run
 * once; a second call throws.
 */
package com.prirofen.akapp.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class HeraldActivity_ViewBinding implements Unbinder {
    private HeraldActivity target;

    private View copyHeraldView;

    private View goToTopView;

    @UiThread
    public HeraldActivity_ViewBinding(HeraldActivity target, View source) {
        this.target = target;

        // tv_title and toolbar ids come from the imported library R class, the rest from
        // com.prirofen.akapp.R. findRequiredViewAsType throws when a view is missing or of another
        // type.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        View view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.copy_herald, "field 'copy_herald' and method 'onClick'");
        target.copy_herald = Utils.castView(view, com.prirofen.akapp.R.id.copy_herald, "field 'copy_herald'", TextView.class);
        copyHeraldView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.herald_go_to_top, "field 'mGoToTop' and method 'onClick'");
        target.mGoToTop = Utils.castView(view, com.prirofen.akapp.R.id.herald_go_to_top, "field 'mGoToTop'", ImageView.class);
        goToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeraldActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mToolBar = null;
        target.copy_herald = null;
        target.recyclerView = null;
        target.refresh = null;
        target.mGoToTop = null;

        // Detaching the listeners drops their references to the activity.
        copyHeraldView.setOnClickListener(null);
        copyHeraldView = null;
        goToTopView.setOnClickListener(null);
        goToTopView = null;
    }
}
