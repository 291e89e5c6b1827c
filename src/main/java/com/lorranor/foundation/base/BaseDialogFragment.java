/*
 * Base for dialog fragments whose view is inflated through data binding from getLayoutId().
 * Subclasses set up in initViews, which runs once the binding exists and the fragment is
 * registered on the default EventBus. The EventBus registration is undone and the binding is
 * nulled in onDestroyView. Resume/pause, the user-visible hint and hidden changes are all
 * funnelled into onUserVisible/onUserInvisible, which subclasses override.
 */
package com.lorranor.foundation.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorranor.foundation.util.L;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseDialogFragment
 * 1.支持DataBinding
 * 2.支持EventBus
 */
public abstract class BaseDialogFragment<Binding extends ViewDataBinding> extends DialogFragment {

    public Binding binding;

    public boolean autoLoad = true;

    /**
     * 当前是否可见
     */
    private boolean userVisible;

    /**
     * Disposable容器
     */
    private CompositeDisposable disposables;

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化View及依赖对象
     */
    public abstract void initViews();

    public BaseDialogFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        L.v(getClass().getSimpleName() + " onCreateView");
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        L.v(getClass().getSimpleName() + " onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so a re-created view registers again
        // without a double registration, which EventBus rejects.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroyView() {
        L.e(getClass().getSimpleName() + " onDestroyView");
        super.onDestroyView();
        // Binding is null from here on; any later access from callbacks must check for that.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        L.e(getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
        clearDisposables();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // True only when the hint actually changes; it is captured before super updates it.
        // Calling setUserVisibleHint(true) when already true triggers no callback.
        boolean visible = isVisibleToUser != getUserVisibleHint();

        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before resume are ignored here; onResume reports visibility once the
        // fragment is resumed.
        if (!isResumed() || !visible) {
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether or not the fragment is resumed.
        if (!hidden) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * 当前用户可见时被调用
     */
    public void onUserVisible() {
        userVisible = true;
    }

    /**
     * 当前用户不可见时被调用
     */
    public void onUserInvisible() {
        userVisible = false;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseActivity.AllFinishEvent event) {
    }

    /**
     * 清空Disposable集合
     */
    public final void clearDisposables() {
        // Nulled after clearing so repeated calls, including the one in onDestroy, do nothing.
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.clear();
            this.disposables = null;
        }
    }
}
