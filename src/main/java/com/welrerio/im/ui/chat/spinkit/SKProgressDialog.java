/*
 * Builds a centered progress dialog from a fixed layout and lets callers set its title and
 * progress text. createDialog stores the new dialog in a static field. Both setters look up views
 * on that stored dialog rather than on the instance they are called on, and they return it for
 * chaining.
 */
package com.welrerio.im.ui.chat.spinkit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class SKProgressDialog extends Dialog {
    
    private static SKProgressDialog progressDialog = null;
    
    public SKProgressDialog(Context context) {
        super(context);
    }
    
    public SKProgressDialog(Context context, int theme) {
        super(context, theme);
    }
    
    /**
     * Touches outside the dialog do not dismiss it, and creating another dialog replaces the
     * stored one.
     */
    public static SKProgressDialog createDialog(Context context) {
        progressDialog = new SKProgressDialog(context, R.style.ProgressDialog);
        progressDialog.setContentView(R.layout.dialog_spinkit_progress);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
    
    /**
     * [setTitle 标题]
     *
     */
    public SKProgressDialog setTitleMessage(String strTitle) {
        TextView tvMsg = (TextView) progressDialog.findViewById(R.id.progress_text);
        
        if (tvMsg != null) {
            // A null or empty title hides the text view with GONE, so it no longer takes up space.
            if (strTitle == null || strTitle.length() == 0) {
                tvMsg.setVisibility(View.GONE);
            } else {
                tvMsg.setText(strTitle);
            }
        }
        return progressDialog;
        
    }
    
    /**
     * 设置progress显示的内容
     *
     * @param progress
     */
    public SKProgressDialog setProgress(String progress) {
        //进度显示
        TextView uploadProgress = (TextView) progressDialog.findViewById(R.id.upload_progress_tv);
        if (uploadProgress != null) {
            // An empty progress value uses INVISIBLE so the dialog keeps its size; a non-empty
            // value makes the view visible again.
            if (TextUtils.isEmpty(progress)) {
                uploadProgress.setVisibility(View.INVISIBLE);
            } else {
                uploadProgress.setText(progress);
                uploadProgress.setVisibility(View.VISIBLE);
            }
        }
        return progressDialog;
    }
    
}
