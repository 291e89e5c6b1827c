package com.lorranor.foundation.scaffold;

import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.lorranor.foundation.base.BaseActivity;

/**
 *  界面逻辑处理ViewModel
 *
 * ViewModel 会持有 Activity 的对象
 * 并在 ViewModel 的 destroy 生命周期进行释放
 *
 * @see #destroy()
 */
public abstract class BaseActivityViewModel<Activity extends BaseActivity<?>> implements IBaseSimpleViewModel {

    /**
     * Null after destroy(), so check it before use in anything that can run later.
     */
    @Nullable
    protected Activity activity;

    @Override
    public void destroy() {
        this.activity = null;
    }

}
