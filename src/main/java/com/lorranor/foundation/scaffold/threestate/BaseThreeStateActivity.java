/*
 * Wraps a subclass's data-bound layout in a shared three-state container so a screen can switch
 * between its content, error and empty views. Every setContentView overload ends in
 * setContentView(View). That method reads the extras, installs the container layout, binds the
 * content and lets the subclass configure a BaseThreeState.Builder through initStates. It then
 * injects the result into STATES, and only after that sets up the toolbar and calls initView. The
 * show methods forward to STATES and do nothing once onDestroy has destroyed and cleared it.
 */
package com.lorranor.foundation.scaffold.threestate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.BaseToolBarManager;

public abstract class BaseThreeStateActivity<Binding extends ViewDataBinding> extends BaseActivity<Binding> implements IBaseThreeState {
    @Nullable
    public BaseThreeState STATES;

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null parent means the layout's own root layout parameters are not
        // applied.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        initExtras(getIntent());

        getDelegate().setContentView(R.layout.layout_three_state);

        binding = DataBindingUtil.bind(view);

        BaseThreeState.Builder builder = initStates(new BaseThreeState.Builder(getRootView(), view)
                .needBaseToolBar(needBaseToolBar() || !TextUtils.isEmpty(needBaseToolbarProvideTitle())));
        STATES = builder.inject();

        if (!TextUtils.isEmpty(needBaseToolbarProvideTitle())) {
            baseToolBarManager = BaseToolBarManager.bind(this, needBaseToolbarProvideTitle());
        }

        // initView runs last, so subclasses can rely on binding and STATES being set.
        initView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (STATES != null) {
            STATES.destroy();
            STATES = null;
        }
    }

    @NonNull
    public abstract BaseThreeState.Builder initStates(BaseThreeState.Builder builder);


    /**
     * 用户处理NPE
     */
    @Nullable
    public BaseThreeState getThreeState() {
        return STATES;
    }

    @Override
    public void showNormalState() {
        if (STATES != null) {
            STATES.showNormalState();
        }
    }

    @Override
    public void showErrorState() {
        if (STATES != null) {
            STATES.showErrorState();
        }
    }

    @Override
    public void showEmptyState() {
        if (STATES != null) {
            STATES.showEmptyState();
        }
    }

    /**
     * 默认需要BaseToolBar,如果不需要,重写该函数并返回false
     */
    @Override
    public boolean needBaseToolBar() {
        return true;
    }
}
