/*
 * Maps each model given to modelToView onto one of the three states of the IBaseThreeState passed
 * at construction. Null means error, data that isDataEmpty reports as empty means empty, and
 * anything else means normal.
 */
package com.lorranor.foundation.scaffold.threestate;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

public abstract class BaseThreeStateViewModel<T> implements IBaseViewModel<T> {
    @Nullable
    private IBaseThreeState STATES;

    public BaseThreeStateViewModel(@NonNull IBaseThreeState STATES) {
        this.STATES = STATES;
    }

    @CallSuper
    @Override
    public void modelToView(@Nullable T t) {
        if (STATES != null) {
            if (t == null) {       //出错状态
                STATES.showErrorState();
            } else {
                if (isDataEmpty(t)) {   //空数据状态
                    STATES.showEmptyState();
                } else {           //正常数据状态
                    STATES.showNormalState();
                }
            }
        }
    }

    @Override
    @CallSuper
    public void destroy() {
        // Once the field is cleared, modelToView no longer touches any state.
        STATES = null;
    }

    public abstract boolean isDataEmpty(@NonNull T data);
}
