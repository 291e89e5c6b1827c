/*
 * Base activity for data-bound screens that can wrap the content view in a layout with a toolbar,
 * bind it, and then run initView followed by doAfterView. Intent extras go to initExtras before
 * any view is built and again on each new intent. It also runs a loading overlay that can be shown
 * after a delay and cancelled by a pending-show counter. It wraps runtime permission requests
 * through RxPermissions and finishes when it receives an AllFinishEvent.
 */
package com.lorranor.foundation.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.foundation.R;
import com.lorranor.foundation.util.NonProguard;
import com.lorranor.foundation.util.Panther;
import com.lorranor.foundation.widget.BaseToolBarManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<Binding extends ViewDataBinding> extends BaseBindingActivity<Binding> {

    /**
     * Overlay inflated on first show and attached to getRootView; it stays non-null until
     * dismissLoading clears it.
     */
    private View loadingView;
    @Nullable
    public BaseToolBarManager baseToolBarManager;

    /**
     * Counts showLoading calls since the overlay was last shown or dismissed; showLoadingView acts
     * only while it is non-zero, so zeroing it cancels any show still waiting on its delay.
     */
    private int showLoadingTimes;

    @Override
    public void setContentView(View v) {
        // Extras are read before views are built, so subclass fields filled here are ready when
        // doAfterView runs.
        initExtras(getIntent());
        // The toolbar wrapper is used when needBaseToolBar returns true or a non-empty title is
        // supplied; the same test below decides whether baseToolBarManager is bound.
        if (needBaseToolBar() || ! TextUtils.isEmpty(needBaseToolbarProvideTitle())) {
            @SuppressLint("InflateParams")
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_base, null);
            final ConstraintLayout clBase = rootView.findViewById(R.id.clBase);

            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The top margin equals the toolbar height, so the subclass content starts below the
            // toolbar inflated into clBase.
            layoutParam.setMargins(0, getResources().getDimensionPixelSize(R.dimen.base_tool_bar_height), 0, 0);

            LayoutInflater.from(this).inflate(R.layout.layout_base_tool_bar, clBase);
            clBase.addView(v, layoutParam);

            getDelegate().setContentView(rootView);
        } else {
            getDelegate().setContentView(v);
        }

        // The binding is taken from v rather than rootView, so it points at the subclass layout
        // even when that layout is wrapped.
        binding = DataBindingUtil.bind(v);
        if (needBaseToolBar() || ! TextUtils.isEmpty(needBaseToolbarProvideTitle())) {
            // Bound only after the wrapper is installed, so the toolbar views already exist in the
            // hierarchy; otherwise the field stays null.
            baseToolBarManager = BaseToolBarManager.bind(this, needBaseToolbarProvideTitle());
        }
        initView();
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // The params are ignored; v is always laid out by the single-argument version.
        setContentView(v);
    }

    public void initView() {
        injectBinding(0);
        doAfterView();
    }

    public boolean needBaseToolBar() {
        return false;
    }

    public String needBaseToolbarProvideTitle() {
        return null;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public void initExtras(@NonNull Intent intent) {

    }

    @Override
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @CallSuper
    public void handleMainMessage(Message msg) {
        super.handleMainMessage(msg);
        // A message whose what equals this value shows the overlay, with obj as the text and arg1
        // == 1 meaning clickable.
        if (msg.what == 5141706) {
            showLoadingView((String) msg.obj, msg.arg1 == 1);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay and zeroes the counter, so a delayed show that fires after
        // destruction returns without touching views.
        dismissLoading();
    }

    @Deprecated
    public void injectBinding(@LayoutRes int layout) {

    }

    @Override
    abstract public void doAfterView();

    /**
     * updateNow picks the delay, either 0 ms or 500 ms.
     */
    public final void showLoading(final String text, final boolean clickable, boolean updateNow) {
        int delay;
        if (updateNow) {
            delay = 0;
        } else {
            delay = 500;
        }
        showLoading(text, clickable, delay);
    }

    public final void showLoading(final String text, final boolean clickable, final int delay) {

        showLoadingTimes ++;

        // Text and clickability ride through the observable in a map and are unpacked in onResult.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", text);
        hashMap.put("focusable", clickable);

        ValueObserver valueObserver = new ValueObserver<HashMap<String, Object>>() {
            @Override
            public void onResult(@Nullable HashMap<String, Object> data) {
                if (data != null) {
                    String content = (String) data.get("content");
                    boolean focusable = (boolean) data.get("focusable");
                    showLoadingView(content, focusable);
                }
            }
        };

        // The emission waits for the delay and is then delivered on the main thread, where the
        // overlay views are changed. Example: showLoading at 0 ms, then dismissLoading at 200 ms,
        // sets the counter to 0, so the emission at 500 ms shows nothing.
        Observable.just(hashMap)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(valueObserver);
        // Only delayed observers are passed to addDisposable; a zero-delay show is not registered.
        if (delay > 0) {
            addDisposable(valueObserver);
        }

    }

    public final void showLoading() {
        // Defaults: no text, a clickable (blocking) overlay, and a 500 ms delay.
        showLoading("", true, 500);
    }

    @SuppressLint("InflateParams")
    private void showLoadingView(String text, boolean clickable) {
        // No showLoading call is pending, because dismissLoading ran or an earlier emission
        // already showed the overlay, so the overlay is not shown.
        if (showLoadingTimes == 0) {
            return;
        }

        //确保展示后才能重置时间
        showLoadingTimes = 0;

        // An existing overlay is detached and added again, so it ends up as the last child of the
        // root view.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            getRootView().removeView(loadingView);
        } else {
            loadingView = getLayoutInflater().inflate(R.layout.layout_siyou_loading, null);
            FrameLayout flSiyouLoading = loadingView.findViewById(R.id.flSiyouLoading);
            flSiyouLoading.setClickable(clickable);
            flSiyouLoading.setFocusable(clickable);
        }
        getRootView().addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(View.VISIBLE);
        ImageView imageView = loadingView.findViewById(R.id.ivSiyouLoading);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_circle));
        // Empty text leaves the TextView's existing text unchanged.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = loadingView.findViewById(R.id.tvSiyouLoading);
            textView.setText(text);
        }
    }

    public final void dismissLoading() {
        showLoadingTimes = 0;

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            getRootView().removeView(loadingView);
            loadingView = null;
        }
    }

    public final void requestPermissions(String path, Runnable agreeAfterAction, String... permissions) {
        // The overloads narrow step by step: the showSetting and forceRequest flags default to
        // false, the denial action defaults to a no-op, and the result callback defaults to null.
        requestPermissions(path, agreeAfterAction, false, false, permissions);
    }

    public final void requestPermissions(String path, Runnable agreeAfterAction, boolean showSetting, boolean forceRequest, String... permissions) {
        requestPermissions(path, agreeAfterAction, new Runnable() {
            @Override
            public void run() {
            }
        }, showSetting, forceRequest, permissions);
    }

    public final void requestPermissions(String path, Runnable agreeAfterAction, Runnable forceAfterAction, boolean showSetting, boolean forceRequest, String... permissions) {
        requestPermissions(path, null, agreeAfterAction, forceAfterAction, showSetting, forceRequest, permissions);
    }

    /**
     * RxPermissions emits true only when every requested permission is granted. On a grant the
     * optional result gets true and agreeAfterAction runs. On a denial the result gets false, and
     * forceAfterAction runs only if forceRequest is set. The subscription is handed to
     * addDisposable.
     */
    public final void requestPermissions(String path, ValueCallback<Boolean> result, Runnable agreeAfterAction, Runnable forceAfterAction, boolean showSetting, boolean forceRequest, String... permissions) {
        addDisposable(new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (result != null) {
                                result.onResult(true);
                            }
                            agreeAfterAction.run();
                        } else {
                            if(result != null) {
                                result.onResult(false);
                            }
                            //拒绝后的动作
                            if (forceRequest) {
                                forceAfterAction.run();
                            }
                        }
                    }
                }));
    }

    /**
     * Casts whatever Panther.receive returns for the path to the caller's type. Any exception
     * thrown by the lookup is printed and null is returned. Because the cast is unchecked, a type
     * mismatch fails at the caller instead of here.
     */
    @Nullable
    public <V> V receive(String path) {
        V v = null;
        try {
            v = (V) Panther.receive(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllFinishEvent event) {
        finish();
    }

    @NonProguard
    public static class AllFinishEvent {

    }
}
