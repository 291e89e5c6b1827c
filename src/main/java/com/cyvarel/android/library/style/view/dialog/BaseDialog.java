/*
 * Provides a data-binding dialog whose layout comes from provideDialogLayoutId and whose width
 * comes from provideDialogWidthDP. The view is inflated and bound during construction, attached as
 * content in onCreate, and resized in onStart each time the dialog starts.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.R;

public abstract class BaseDialog<Binding extends ViewDataBinding> extends AppCompatDialog {

    /**
     * Field initializers run right after the super constructor and before the subclass's own
     * fields are set, so provideDialogLayoutId must not depend on them.
     */
    private View rootView = LayoutInflater.from(getContext()).inflate(provideDialogLayoutId(), null);

    public Binding binding;

    public BaseDialog(Context context) {
        super(context, R.style.StyleBaseAlertDialog);
        binding = (Binding) DataBindingUtil.bind(rootView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Converts dp to pixels. For example, the default 280 dp at density 3.0 gives 840 px.
        // Height is left as the theme sets it.
        mParams.width = (int) dpToPx(getContext(), provideDialogWidthDP());
        mWindow.setAttributes(mParams);
    }

    /**
     * @param context 上下文
     * @param dp      单位：dp
     * @return px
     */
    private float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    public abstract int provideDialogLayoutId();

    public int provideDialogWidthDP() {
        return 280;
    }
}
