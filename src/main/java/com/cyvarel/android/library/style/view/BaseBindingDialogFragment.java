/*
 * DialogFragment base that inflates layoutId() through data binding in onCreateView. In
 * onActivityCreated it registers on the default EventBus and then calls doAfterView. A showing
 * flag is driven from three sources: resume and pause while the user-visible hint is set, hint
 * changes while resumed, and hidden changes. All three go through onFragmentShow and
 * onFragmentHide. onDestroyView drops the binding, empties the handler queue and unregisters from
 * EventBus. Rx subscriptions survive until onDestroy, and each lifecycle step is logged under the
 * FragmentLifeCycle tag.
 */
package com.cyvarel.android.library.style.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public abstract class BaseBindingDialogFragment<Binding extends ViewDataBinding> extends DialogFragment {

    @Nullable
    public Binding binding;
    @Nullable
    private MainHandler mainHandler;
    private boolean showing = false;
    @Nullable
    private CompositeDisposable compositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onCreateView");
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // The root returned here is the view the fragment hosts, and binding stays set until
        // onDestroyView.
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registration happens first, so events posted while doAfterView runs can reach this
        // fragment.
        doAfterView();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        Log.e("FragmentLifeCycle", getClass().getSimpleName() + " onDestroyView");
        super.onDestroyView();
        binding = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // Register and unregister are tied to the view, so a fragment whose view is rebuilt
        // registers again in each onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        Log.e("FragmentLifeCycle", getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
        // Disposables outlive individual views and are cleared only when the fragment itself is
        // destroyed.
        cleanDisposable();
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The comparison is made before super stores the new hint, so the change is measured
        // against the old value.
        boolean visibleChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes made before resume are not reported here, because onResume reads the hint
        // instead. For example, setting true and then false while resumed calls show and then
        // hide, while setting true twice returns early the second time.
        if (!isResumed() || !visibleChanged) {
            return;
        }
        if (getUserVisibleHint()) {
            onFragmentShow();
        } else {
            onFragmentHide();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Showing on resume depends on the hint, so a fragment added with its hint false stays not
        // showing until the hint turns true.
        if (getUserVisibleHint() && isAlive()) {
            onFragmentShow();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && isAlive()) {
            onFragmentHide();
        }
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This path ignores the hint, so show or hide can be called twice in a row, and showing
        // simply keeps the last value set.
        if (!hidden) {
            onFragmentShow();
        } else {
            onFragmentHide();
        }
    }

    @Nullable
    public <V extends View> V findViewById(@IdRes int viewId) {
        // Returns null before onCreateView has returned and after the view is destroyed.
        return getView() != null ? getView().findViewById(viewId) : null;
    }

    public abstract int layoutId();

    public abstract void doAfterView();

    @CallSuper
    public void onFragmentShow() {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onFragmentShow");
        showing = true;
    }

    @CallSuper
    public void onFragmentHide() {
        Log.w("FragmentLifeCycle", getClass().getSimpleName() + " onFragmentHide");
        showing = false;
    }

    public final boolean isAlive() {
        // True while attached to an activity and not detached through a detach transaction.
        return isAdded() && !isDetached();
    }

    public final boolean isShowing() {
        return showing;
    }

    public final void addDisposable(@Nullable Disposable disposable) {
        // Null is ignored. The composite is created lazily and again after cleanDisposable.
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
        }
    }

    public final void cleanDisposable() {
        if (compositeDisposable != null) {
            // Disposes every held subscription and nulls the field, so a later add builds a new
            // composite.
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBindingActivity.BaseBindingEvent baseBindingEvent) {}

    public final MainHandler getMainHandler() {
        // The handler is rebuilt when absent or when its weak referent is gone, for example after
        // onDestroyView nulled it.
        if (mainHandler == null || mainHandler.weakReference.get() == null) {
            mainHandler = new MainHandler(this, Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Main-looper handler holding the dialog weakly. Messages that arrive after the dialog has
     * been collected are dropped.
     */
    public static final class MainHandler extends Handler {
        private final WeakReference<BaseBindingDialogFragment<?>> weakReference;

        private MainHandler(BaseBindingDialogFragment<?> fragment, Looper looper) {
            super(looper);
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseBindingDialogFragment<?> fragment = weakReference.get();
            if (fragment == null || msg == null) {
                return;
            }
            fragment.handleMainMessage(msg);
        }
    }

    @CallSuper
    public void handleMainMessage(Message message) {}
}
