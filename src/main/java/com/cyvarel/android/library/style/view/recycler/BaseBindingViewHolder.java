/*
 * Builds a list row whose layout is bound to a view model. The constructor inflates the row, binds
 * it, asks the subclass for its view model and stores it in the layout variable viewModel. Each
 * bind then passes the row's data to the view model's modelToView.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.BR;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

/**
 *
 * 使用步骤：1-提供 IBaseDataOperate 实现类 -》 2-提供 ViewModel实现类 -》 3-提供 Layout布局
 *
 */
@Deprecated
public abstract class BaseBindingViewHolder<Binding extends ViewDataBinding, ViewModel extends IBaseViewModel<T>, T> extends RecyclerView.ViewHolder {

    private Activity activity;
    private IBaseDataOperate<T> adapter;

    public Binding binding;
    public ViewModel viewModel;

    public BaseBindingViewHolder(Activity activity, IBaseDataOperate<T> adapter,  ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies layout params.
        super(LayoutInflater.from(activity).inflate(layoutId, parent, false));
        this.activity = activity;
        this.adapter = adapter;
        binding = (Binding) DataBindingUtil.bind(itemView);
        viewModel = initViewModel();
        // setVariable only takes effect if the layout declares a variable named viewModel.
        // initViewModel runs before subclass fields are set.
        binding.setVariable(BR.viewModel, viewModel);
    }

    public abstract ViewModel initViewModel();

    public void onBindViewHolder(int position, T data) {
        viewModel.modelToView(data);
    }

    public Activity getActivity() {
        return activity;
    }

    public IBaseDataOperate<T> getAdapter() {
        return adapter;
    }
}
