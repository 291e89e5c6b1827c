/*
 * Fragment base that forwards loading-overlay calls to its host activity when that host is a
 * BaseActivity. When the fragment is detached, or the host is some other activity, the calls do
 * nothing.
 */
package com.lorranor.foundation.base;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.cyvarel.android.library.style.view.BaseBindingFragment;

public abstract class BaseFragment<Binding extends ViewDataBinding> extends BaseBindingFragment<Binding> {

    public final void showLoading(String text, boolean clickable, boolean updateNow) {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoading(text, clickable, updateNow);
            }
        }
    }

    public final void showLoading() {
        // updateNow is false here, so the host waits 500 ms before showing the overlay.
        showLoading("", true, false);
    }

    public final void dismissLoading() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissLoading();
            }
        }
    }

    @Nullable
    public BaseActivity getBaseActivity() {
        BaseActivity baseActivity = null;
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }
        return baseActivity;
    }
}
