/*
 * Holds final references to the four views of its layout: the progress bar, the cancel-task text,
 * the progress text and the title. There are no bindable variables, so callers reach these views
 * only through the fields.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MxpdDialogDownTranspondBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView tvCancelTask;
    @NonNull
    public final TextView txtProcess;
    @NonNull
    public final TextView txtTitle;

    protected MxpdDialogDownTranspondBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ProgressBar progressbar, TextView tvCancelTask, TextView txtProcess, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressbar = progressbar;
        this.tvCancelTask = tvCancelTask;
        this.txtProcess = txtProcess;
        this.txtTitle = txtTitle;
    }
}
