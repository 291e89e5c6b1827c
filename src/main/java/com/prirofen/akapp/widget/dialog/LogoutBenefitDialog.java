/*
 * Shows a full-screen, transparent confirmation dialog with close, cancel and confirm controls,
 * and forwards cancel and confirm to optional listeners. getInstance applies a no-title style. The
 * chained setters store the listeners before the dialog is shown. onCreateView binds the views,
 * and onViewCreated then attaches the click handlers that read the listener fields at click time.
 * The listeners live only in fields, so setting one after showing still takes effect on the next
 * click.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;

import com.prirofen.akapp.R;

import java.util.Objects;

/**
 * 注销开关
 */
public class LogoutBenefitDialog extends CommitDialogFragment {
    private ImageView mClose;
    private TextView mCancel;
    private TextView mFinish;
    private LinearLayout mDialogConfirmLL;

    private DialogFragmentInterface.OnClickListener negativeButtonClickListener;
    private DialogFragmentInterface.OnClickListener positiveButtonClickListener;

    public static LogoutBenefitDialog getInstance() {
        LogoutBenefitDialog loadDialog = new LogoutBenefitDialog();
        // The style is set at construction, before any dialog is created from it.
        loadDialog.setStyle(STYLE_NORMAL, R.style.NoTitleDialogTheme1);
        return loadDialog;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public LogoutBenefitDialog setPositiveButton(DialogFragmentInterface.OnClickListener listener) {
        this.positiveButtonClickListener = listener;
        return this;
    }

    public LogoutBenefitDialog setNegativeButton(DialogFragmentInterface.OnClickListener listener) {
        this.negativeButtonClickListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails fast with NullPointerException if onStart runs without a dialog, instead of
        // failing later on getWindow.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // 去掉系统预设的白色背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            //背景透明度设置
            lp.dimAmount = 0.0f;
            //设置对话框大小为随屏幕大小而变化
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout_benefit, container, true);
        // Binding here ensures the fields exist before onViewCreated runs initData.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initView(View view) {
        mClose = view.findViewById(R.id.dialog_close);
        mCancel = view.findViewById(R.id.dialog_cancel);
        mFinish = view.findViewById(R.id.dialog_finish);
        mDialogConfirmLL = view.findViewById(R.id.dialog_confirm_ll);
    }

    /**
     * Close and backdrop taps dismiss without calling the negative listener. Cancel and Confirm
     * leave dismissing to their listeners, and dismiss directly when no listener is set.
     */
    private void initData() {

        mClose.setOnClickListener(view -> dismissAllowingStateLoss());

        mCancel.setOnClickListener(view -> {
            if (negativeButtonClickListener != null) {
                // BUTTON_NEGATIVE and BUTTON_POSITIVE let a single listener type tell the two
                // buttons apart.
                negativeButtonClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismissAllowingStateLoss();
            }
        });

        mFinish.setOnClickListener(view -> {
            if (positiveButtonClickListener != null) {
                positiveButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismissAllowingStateLoss();
            }
        });

        // A tap on the full-screen outer layout acts as a tap outside the dialog.
        mDialogConfirmLL.setOnClickListener(view -> dismissAllowingStateLoss());
    }
}
