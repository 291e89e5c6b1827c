/*
 * Base activity that creates a view model, binds it to the layout, and destroys it along with the
 * activity.
 */
package com.lorranor.foundation.scaffold;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;
import com.lorranor.foundation.BR;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 依赖ViewModel各层级的 Activity
 *
 * 如使用 ViewModel 请使用该基类，否则请使用 BaseActivity
 *
 * @see IBaseViewModel
 *     viewModel 的生命周期在 Activity 的内部维护，请和视图相关的整体生命周期一致
 * @see #onDestroy()
 */
public abstract class BaseViewModelActivity<Binding extends ViewDataBinding, ViewModel extends IBaseViewModel> extends BaseActivity<Binding> {

    @Nullable
    public ViewModel viewModel;

    /**
     * Because initView is final, the order is fixed. Extras are read from the intent before
     * initViewModel runs, and the model is bound as BR.viewModel before doAfterView runs.
     */
    @Override
    public final void initView() {
        initExtras(getIntent());
        this.viewModel = initViewModel();
        binding.setVariable(BR.viewModel, viewModel);
        doAfterView();
    }

    public abstract ViewModel initViewModel();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is destroyed after super.onDestroy and then cleared, so it is destroyed only
        // once.
        if (viewModel != null) {
            viewModel.destroy();
            viewModel = null;
        }
    }
}
