package com.velvovio.lib.mediapreview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows how far a download has come; cancelling it tells the callback so the download stops.
 */
public class DownLoadProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView progressText;

    /** Told when the user cancels the download. */
    public interface ProgressCallBack {
        void onCancel();
    }

    public DownLoadProgressDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.mp_dialog_download_progress);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.mp_download_progress);
        progressText = findViewById(R.id.mp_download_progress_text);
    }

    /** The percentage done, 0 to 100. */
    public void updateComposeProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    public void setProgressCallBack(ProgressCallBack callBack) {
        setOnCancelListener(dialog -> callBack.onCancel());
    }
}
