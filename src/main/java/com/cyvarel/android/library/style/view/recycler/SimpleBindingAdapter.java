/*
 * Adapter that builds every row from the one layout returned by itemLayoutId and wraps it in a
 * SimpleBindingViewHolder; binding data to rows is not done here.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

public abstract class SimpleBindingAdapter<T, Binding extends ViewDataBinding> extends BaseAdapter<T, SimpleBindingViewHolder<Binding>> {

    private Activity activity;

    public SimpleBindingAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SimpleBindingViewHolder<Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored, and attachToRoot is false so RecyclerView attaches the row itself.
        return new SimpleBindingViewHolder<Binding>(activity, itemLayoutId(), parent, false);
    }

    public abstract int itemLayoutId();

}
