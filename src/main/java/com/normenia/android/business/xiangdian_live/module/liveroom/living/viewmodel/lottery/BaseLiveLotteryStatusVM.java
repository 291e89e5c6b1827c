/*
 * Base for lottery status panels: each subclass names a layout, the constructor inflates and binds
 * it, updateView fills it, onDismiss cleans up, and getContentView hands the bound root view to
 * the host.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;

public abstract class BaseLiveLotteryStatusVM<Binding extends ViewDataBinding> {

    public Binding binding;

    public BaseLiveLotteryStatusVM(Context context) {
        // getLayoutId runs inside the base constructor, before subclass fields are assigned, so
        // implementations must return a value that needs no instance state.
        binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(getLayoutId(), null));
    }

    @LayoutRes
    public abstract int getLayoutId();

    public View getContentView(){
        return binding != null ? binding.getRoot() : null;
    }

    public abstract void updateView(LiveLotteryDetailEntity data);

    public abstract void onDismiss();
}
