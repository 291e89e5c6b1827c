/*
 * Builds a data-binding dialog on the Material bottom sheet with a transparent sheet container, so
 * the inflated layout's own background is what shows. Construction runs _init: inflate and bind
 * the layoutId layout, set it as content, clear the sheet background, copy the bundle into extra
 * and call init. disableScrollBottomHide can later stop the sheet from being dragged away.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvarel.android.library.style.R;

/**
 * 底部 BottomSheet 弹窗，背景透明
 */
public abstract class BaseBottomSheetDialog<Binding extends ViewDataBinding> extends BottomSheetDialog {

    private Bundle extra = null;

    public View rootView;

    public Binding binding;

    public BaseBottomSheetDialog(Context context, int themeResId, Bundle bundle) {
        super(context, themeResId);
        _init(context, bundle);
    }

    public BaseBottomSheetDialog(Context context, Bundle bundle) {
        super(context, R.style.StyleBaseAlertDialog);
        _init(context, bundle);
    }

    public void _init(Context context, Bundle bundle) {

        rootView = LayoutInflater.from(context).inflate(layoutId(), null);

        binding = (Binding) DataBindingUtil.bind(rootView);

        setContentView(rootView);

        Window window = getWindow();

        if (window != null) {
            window.setWindowAnimations(R.style.StyleBottomDialogAnimationStyle);
        }
        // Runs after setContentView, which places rootView inside the design_bottom_sheet
        // container being made transparent here.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        setCancelable(true);
        extra = new Bundle();
        if (bundle != null)
            extra.putAll(bundle);
        // init gets the caller's bundle, which may be null, while getExtra returns the non-null
        // copy.
        init(context, bundle);
    }


    public abstract int layoutId();

    @Deprecated
    public void init(Context context, @Nullable Bundle bundle) {
    }

    @NonNull
    public Bundle getExtra() {
        return extra;
    }

    /**
     *  禁止滑动消失
     */
    public void disableScrollBottomHide() {
        if (rootView != null) {
            // Posted so the lookup runs after rootView is attached. BottomSheetBehavior.from
            // throws if the view has no bottom sheet behavior, and that exception is caught and
            // printed.
            rootView.post(() -> {
                try {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
                    behavior.setHideable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }
}
