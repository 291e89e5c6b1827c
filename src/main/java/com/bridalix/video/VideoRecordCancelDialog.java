/*
 * Confirmation dialog that the recording activity shows when back is pressed during compression.
 * Its layout and click handlers are set up in the constructor, and onCreate attaches that view.
 * The sure button dismisses the dialog and then calls the listener set through
 * setOnSureClickListener with BUTTON_POSITIVE; the cancel button only dismisses.
 */
package com.bridalix.video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * description：Cancel the video recording dialog
 */
public class VideoRecordCancelDialog extends AppCompatDialog {
    private View rootView;
    private DialogInterface.OnClickListener onSureClickListner;
    public VideoRecordCancelDialog(Context context) {
        super(context);
        // The view is inflated in the constructor so the buttons can be wired before show. A null
        // parent means the root layout params from the XML are not applied.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.mv_dialog_video_back, null);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.cvDialogTvBackCancel);
        TextView tvSure = (TextView) rootView.findViewById(R.id.cvDialogTvBackSure);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closed when the listener runs, for
            // example when the listener finishes the activity.
            dismiss();
            // The listener is optional; with none set, the sure button only dismisses.
            if (onSureClickListner != null) {
                onSureClickListner.onClick(VideoRecordCancelDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is set in onStart, after the window exists, to stretch the dialog to full
            // width; the height is left as it is.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    public void setOnSureClickListener(DialogInterface.OnClickListener onClickListener) {
        onSureClickListner = onClickListener;
    }
}
