/*
 * Adapter whose rows are created straight from DataBindingUtil.inflate with the single
 * itemLayoutId layout. Every bind step is left to the subclass through the re-declared abstract
 * onBindViewHolder, and getActivity exposes the inflating activity to subclasses.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

@Deprecated
public abstract class SimpleViewModelAdapter<T, Binding extends ViewDataBinding> extends BaseAdapter<T, SimpleViewModelViewHolder<Binding>> {

    private Activity activity;

    public SimpleViewModelAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SimpleViewModelViewHolder<Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // DataBindingUtil.inflate yields the binding directly. attachToRoot false lets
        // RecyclerView attach the row, and viewType is ignored.
        return new SimpleViewModelViewHolder<>(
                DataBindingUtil.inflate(LayoutInflater.from(activity), itemLayoutId(), parent, false)
        );
    }

    @Override
    public abstract void onBindViewHolder(@NonNull SimpleViewModelViewHolder<Binding> holder, int position);

    public abstract int itemLayoutId();

    public Activity getActivity() {
        return activity;
    }
}
