/*
 * Abstract dialog base that shows a view supplied at construction and sizes its window width in
 * density-independent pixels. The view is stored by the constructor and attached in onCreate; the
 * width is applied each time the dialog starts, converted from getDialogWidth().
 */
package com.lorranor.foundation.widget.dialog;

import androidx.databinding.ViewDataBinding;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bridalix.android.library.kit.util.ScreenUtil;

public abstract class BaseDialog<Binding extends ViewDataBinding> extends AppCompatDialog {

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view held since construction, so it must be non-null before the dialog is
        // shown.
        setContentView(contentView);
    }

    protected BaseDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is changed; 280 dp is converted to pixels for the current screen
            // density.
            params.width = ScreenUtil.dp2px(getContext(), getDialogWidth());
            window.setAttributes(params);
        }
    }

    /**
     * Width in dp; subclasses override this to size the dialog differently.
     */
    public int getDialogWidth(){
        return 280;
    }
}
