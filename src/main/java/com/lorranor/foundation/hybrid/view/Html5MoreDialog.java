/*
 * Bottom-anchored, full-width menu dialog whose layout is bound through data binding, so taps land
 * in onViewClick. Each of the five options dismisses the dialog and then calls its listener, if
 * one was set with the matching setter. Html5Activity wires open-in-browser, copy, refresh and two
 * share actions. A fast double tap is dropped before any branch runs.
 */
package com.lorranor.foundation.hybrid.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.DialogHtml5MoreBinding;

/**
 * HTML5页面更多弹窗
 */
public class Html5MoreDialog extends AppCompatDialog {

    private View.OnClickListener onOpenOutClickListener;
    private View.OnClickListener onCopyClickListener;
    private View.OnClickListener onShareTimelineClickListener;
    private View.OnClickListener onShareWechatClickListener;
    private View.OnClickListener onRefreshClickListener;

    public Html5MoreDialog(Context context) {
        super(context, R.style.FdtBaseAlertDialog);
        init(context);
    }

    private void init(Context context) {
        //将ContentView替换成dataBinding
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_html5_more, null);
        // Inflated without a parent and bound by hand, so setDialog can point the layout's click
        // handlers at this dialog before it becomes the content view.
        DialogHtml5MoreBinding binding = DataBindingUtil.bind(mContentView);
        binding.setDialog(this);
        setContentView(mContentView);
        // Configured after setContentView: bottom gravity, match-parent width and the
        // bottom-dialog animation style make it sit as a sheet at the screen's foot.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.FdtBottomDialogAnimationStyle);
            // The width change is applied when the attributes are written back here.
            window.setAttributes(params);
        }
        setCancelable(true);
    }

    public void onViewClick(View v) {
        if (FastClickJudge.isFastDoubleClick()) return;
        if (v.getId() == R.id.layout1) {
            // The menu closes before the callback runs, so an action that opens another dialog or
            // leaves the screen starts from a closed menu; a null listener only closes it.
            dismiss();
            if (onOpenOutClickListener != null) {
                onOpenOutClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.layout2) {
            dismiss();
            if (onCopyClickListener != null) {
                onCopyClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.layout3) {
            dismiss();
            if (onRefreshClickListener != null) {
                onRefreshClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.layout_timeline) {
            dismiss();
            if (onShareTimelineClickListener != null) {
                onShareTimelineClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.layout_wechat) {
            dismiss();
            if (onShareWechatClickListener != null) {
                onShareWechatClickListener.onClick(v);
            }
        }
    }

    /**
     * Each setter replaces the earlier listener; passing null makes that option only close the
     * dialog.
     */
    public void setOnOpenOutClickListener(View.OnClickListener onOpenOutClickListener) {
        this.onOpenOutClickListener = onOpenOutClickListener;
    }

    public void setOnCopyClickListener(View.OnClickListener onCopyClickListener) {
        this.onCopyClickListener = onCopyClickListener;
    }

    public void setOnShareTimelineClickListener(View.OnClickListener onShareTimelineClickListener) {
        this.onShareTimelineClickListener = onShareTimelineClickListener;
    }

    public void setOnShareWechatClickListener(View.OnClickListener onShareWechatClickListener) {
        this.onShareWechatClickListener = onShareWechatClickListener;
    }

    public void setOnRefreshClickListener(View.OnClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }
}
