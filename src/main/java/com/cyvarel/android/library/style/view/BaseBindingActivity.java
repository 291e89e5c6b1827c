/*
 * Activity base that turns every setContentView call into a data binding stored in binding, then
 * calls doAfterView so subclasses start from bound views. It registers on the default EventBus in
 * onCreate and unregisters in onDestroy. onDestroy also empties the main-thread handler's queue,
 * drops the binding and disposes collected Rx subscriptions. Activity results and permission
 * results are each passed on to one optional extra listener after the framework handles them. A
 * lazily created MainHandler routes messages to handleMainMessage through a weak reference.
 */
package com.cyvarel.android.library.style.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public abstract class BaseBindingActivity<Binding extends ViewDataBinding> extends AppCompatActivity {

    @Nullable
    public Binding binding;
    @Nullable
    private MainHandler mainHandler;
    //使用 rx 库时会创建
    @Nullable
    private CompositeDisposable compositeDisposable;
    private ExtraActivityResultCallback extraActivityResultCallback;
    private ActivityCompat.OnRequestPermissionsResultCallback extraPermissionResultCallback;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the root's layout params are not applied. The view then
        // takes the View overload, which does the binding.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // binding is assigned before doAfterView runs, so the hook can read it.
        binding = DataBindingUtil.bind(view);
        doAfterView();
    }

    public abstract void doAfterView();

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are dropped, and the view is set exactly as in setContentView(View).
        setContentView(view);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so each created instance is unregistered once
        // when it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            // A null token removes every pending callback and message, so none reaches
            // handleMainMessage after destruction.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        binding = null;
        cleanDisposable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extraActivityResultCallback != null) {
            extraActivityResultCallback.onExtraResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (extraPermissionResultCallback != null) {
            extraPermissionResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the content frame inside the decor view, which is the parent of whatever
     * setContentView added.
     */
    public final ViewGroup getRootView() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public boolean isAlive() {
        return !isDestroyed() && !isFinishing();
    }

    @Deprecated
    public final void addDisposable(@Nullable Disposable disposable) {
        // Null is ignored. The composite is created on first use, and created again if
        // cleanDisposable has nulled it.
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
        }
    }

    @Deprecated
    public final void cleanDisposable() {
        if (compositeDisposable != null) {
            // clear disposes every held subscription. Nulling the field makes a later
            // addDisposable start a fresh composite.
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and null stops forwarding.
     */
    public final void setExtraActivityResultCallback(ExtraActivityResultCallback callback) {
        this.extraActivityResultCallback = callback;
    }

    public final void setExtraPermissionResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        this.extraPermissionResultCallback = callback;
    }

    public interface ExtraActivityResultCallback {
        void onExtraResult(int requestCode, int resultCode, Intent data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBindingEvent baseBindingEvent) {}

    public final MainHandler getMainHandler() {
        // A new handler is made when none exists or its referent has been cleared. After onDestroy
        // nulls the field, the next call builds a fresh one.
        if (mainHandler == null || mainHandler.weakReference.get() == null) {
            mainHandler = new MainHandler(this, Looper.getMainLooper());
        }
        return mainHandler;
    }

    @CallSuper
    public void handleMainMessage(Message message) {}

    /**
     * Runs on the main looper and holds the activity weakly, so queued messages do not keep it
     * alive. Messages that arrive after the activity is collected are dropped.
     */
    public static final class MainHandler extends Handler {
        private final WeakReference<BaseBindingActivity<?>> weakReference;

        private MainHandler(BaseBindingActivity<?> activity, Looper looper) {
            super(looper);
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseBindingActivity<?> activity = weakReference.get();
            if (activity == null || msg == null) {
                return;
            }
            activity.handleMainMessage(msg);
        }
    }

    /**
     * The fragment base classes also subscribe to this event type, so one post reaches registered
     * activities and fragments alike.
     */
    @Keep
    static class BaseBindingEvent {}

    public BaseBindingActivity<Binding> getActivity() {
        return this;
    }
}
