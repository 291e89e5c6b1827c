/*
 * Builds a data-binding dialog that sits at the bottom of the screen, spans its full width and
 * wraps its content height. Both constructors hand the same setup to _init, which inflates the
 * subclass layout, binds it, sets up the window, keeps a copy of the bundle and then calls the
 * init hook. Subclasses supply layoutId and may override init, which runs during construction,
 * before their own field initializers.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.R;

/**
 * 底部弹窗
 */
public abstract class BaseBottomDialog<Binding extends ViewDataBinding> extends AppCompatDialog {

    private Bundle extra = null;

    public View rootView;

    public Binding binding;


    public BaseBottomDialog(Context context, int themeResId, Bundle bundle) {
        super(context, themeResId);
        _init(context, bundle);
    }

    public BaseBottomDialog(Context context, Bundle bundle) {
        super(context, R.style.StyleBaseAlertDialog);
        _init(context, bundle);
    }

    public void _init(Context context, Bundle bundle) {

        // With a null parent the root view's layout_ attributes are dropped, which is why width
        // and height are forced through the window attributes below.
        rootView = LayoutInflater.from(context).inflate(layoutId(), null);

        binding = (Binding) DataBindingUtil.bind(rootView);

        setContentView(rootView);

        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.StyleBottomDialogAnimationStyle);

            // The edited attributes only take effect once they are written back here.
            window.setAttributes(params);
        }

        setCancelable(true);
        extra = new Bundle();
        if (bundle != null)
            extra.putAll(bundle);
        init(context, bundle);
    }

    public abstract int layoutId();

    public void init(Context context, @Nullable Bundle bundle) {
    }
}
