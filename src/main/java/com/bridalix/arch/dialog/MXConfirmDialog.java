/*
 * Builds a fragment-based confirm dialog with an optional title, content and up to two buttons. A
 * getInstance factory creates it with the no-title style and may store title and content in the
 * arguments bundle, and chained setters keep the other options in fields. onCreateView inflates
 * the layout, finds the views and registers this as the dialog's key listener; onViewCreated then
 * runs initData, which merges the arguments over the fields and applies everything once. Button
 * taps pass the fragment and a DialogInterface button constant to the given listener and do not
 * dismiss by themselves.
 */
package com.bridalix.arch.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.arch.dialog.base.IMXDialogOnClickListener;
import com.bridalix.arch.dialog.base.MXDialogFragment;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.Objects;

public class MXConfirmDialog extends MXDialogFragment implements DialogInterface.OnKeyListener {

    private String title;
    private String content;
    private float contentTextSize;
    private String positiveButtonText;
    private IMXDialogOnClickListener.OnClickListener positiveClickListener;
    private String negativeButtonText;
    private IMXDialogOnClickListener.OnClickListener negativeClickListener;
    private float positiveButtonTextSize;
    private float negativeButtonTextSize;
    private boolean interceptBack = false;
    private TextView mTitle;
    private TextView mContent;
    private View mDialogLine;
    private View mButtonLine;
    private TextView mCancel;
    private TextView mConfirm;
    private LinearLayout mDialogConfirmLL;
    /**
     * Default confirm text color; the four-argument setPositiveButton replaces it only when given
     * a non-empty color string.
     */
    private int finishColor = Color.parseColor("#ff302D");
    private int cancelColor = Color.parseColor("#999999");
    /**
     * True by default, so a tap on the outer layout dismisses unless
     * setCanceledOnTouchOutside(false) is called.
     */
    private boolean isOutCancel = true;
    private SpannableString spannableContent;
    /**
     * Applied to the content view on every initData run.
     */
    private int contentGravity = Gravity.CENTER;
    private float titleTextSize;

    /**
     * Stores content under "Confirm_Content"; initData lets this argument, when non-empty,
     * overwrite anything passed to setContent.
     */
    public static MXConfirmDialog getInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("Confirm_Content", content);
        MXConfirmDialog mxConfirmDialog = new MXConfirmDialog();
        mxConfirmDialog.setStyle(MXDialogFragment.STYLE_NORMAL, R.style.mxpd_NoTitleDialogTheme);
        mxConfirmDialog.setArguments(bundle);
        return mxConfirmDialog;
    }

    public static MXConfirmDialog getInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("Confirm_Title", title);
        bundle.putString("Confirm_Content", content);
        MXConfirmDialog mxConfirmDialog = new MXConfirmDialog();
        mxConfirmDialog.setStyle(MXDialogFragment.STYLE_NORMAL, R.style.mxpd_NoTitleDialogTheme);
        mxConfirmDialog.setArguments(bundle);
        return mxConfirmDialog;
    }

    /**
     * No arguments bundle is set, so title and content come only from the setters.
     */
    public static MXConfirmDialog getInstance() {
        MXConfirmDialog mxConfirmDialog = new MXConfirmDialog();
        mxConfirmDialog.setStyle(MXDialogFragment.STYLE_NORMAL, R.style.mxpd_NoTitleDialogTheme);
        return mxConfirmDialog;
    }

    /**
     * Text and listener are read once in initData, so this must be called before the dialog is
     * shown; an empty text hides the button and the divider between the buttons.
     */
    public MXConfirmDialog setPositiveButton(String textId, IMXDialogOnClickListener.OnClickListener listener) {
        positiveButtonText = textId;
        positiveClickListener = listener;
        return this;
    }

    public MXConfirmDialog setNegativeButton(String textId, IMXDialogOnClickListener.OnClickListener listener) {
        negativeButtonText = textId;
        negativeClickListener = listener;
        return this;
    }

    /**
     * A textSize of 0 or less keeps the layout size; an empty buttonColor leaves finishColor
     * unchanged.
     */
    public MXConfirmDialog setPositiveButton(String textId, String buttonColor, int textSize, IMXDialogOnClickListener.OnClickListener listener) {
        positiveButtonText = textId;
        if (!StringUtils.isEmpty(buttonColor)) {
            finishColor = ColorUtils.parseColor(buttonColor, buttonColor);
        }
        positiveButtonTextSize = textSize;
        positiveClickListener = listener;
        return this;
    }

    /**
     * Same rules as the positive variant, applied to cancelColor and the cancel button.
     */
    public MXConfirmDialog setNegativeButton(String textId, String buttonColor, int textSize, IMXDialogOnClickListener.OnClickListener listener) {
        negativeButtonText = textId;
        if (!StringUtils.isEmpty(buttonColor)) {
            cancelColor = ColorUtils.parseColor(buttonColor, buttonColor);
        }
        negativeButtonTextSize = textSize;
        negativeClickListener = listener;
        return this;
    }

    public MXConfirmDialog setTitle(String strId) {
        title = strId;
        return this;
    }

    public MXConfirmDialog setContent(String strId) {
        content = strId;
        return this;
    }

    public MXConfirmDialog setInterceptBack(boolean intercept) {
        interceptBack = intercept;
        return this;
    }

    public MXConfirmDialog setCanceledOnTouchOutside(boolean cancel) {
        isOutCancel = cancel;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mxpd_confirm_dialog, container, true);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view found in initView is ready when initData writes
        // into it.
        initData();
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        mTitle = view.findViewById(R.id.dialog_title);
        mContent = view.findViewById(R.id.dialog_content);
        mDialogLine = view.findViewById(R.id.dialog_line);
        mButtonLine = view.findViewById(R.id.dialog_button_line);
        mCancel = view.findViewById(R.id.dialog_cancel);
        mConfirm = view.findViewById(R.id.dialog_confirm);
        mDialogConfirmLL = view.findViewById(R.id.dialog_confirm_ll);
        // requireNonNull throws NullPointerException if getDialog() returns null here; registering
        // this listener is what lets onKey see Back presses.
        Objects.requireNonNull(getDialog()).setOnKeyListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as "", which counts as empty, so a missing argument never clears
            // a setter value. Example: getInstance("Delete?") followed by setContent("Remove")
            // shows "Delete?", because the non-empty argument overwrites the field here.
            String tempTitle = bundle.getString("Confirm_Title", "");
            String tempContent = bundle.getString("Confirm_Content", "");
            if (!StringUtils.isEmpty(tempTitle)) {
                this.title = tempTitle;
            }
            if (!StringUtils.isEmpty(tempContent)) {
                this.content = tempContent;
            }
        }
        // Reset to visible first, then hidden below only when neither content nor spannableContent
        // is set.
        mContent.setVisibility(View.VISIBLE);
        // 设置内容文本信息
        if (!StringUtils.isEmpty(content)) {
            mContent.setText(content);
        } else if (spannableContent != null) {
            mContent.setText(spannableContent);
        } else {
            mContent.setVisibility(View.GONE);
        }
        mContent.setGravity(contentGravity);
        if (contentTextSize > 0) {
            mContent.setTextSize(contentTextSize);
        }
        // 标题文本信息
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        if (titleTextSize > 0) {
            mTitle.setTextSize(titleTextSize);
        }
        // 按键文本信息
        if (positiveButtonTextSize > 0) {
            mConfirm.setTextSize(positiveButtonTextSize);
        }
        if (negativeButtonTextSize > 0) {
            mCancel.setTextSize(negativeButtonTextSize);
        }
        // The colors are applied even to buttons that are hidden further down.
        mConfirm.setTextColor(finishColor);
        mCancel.setTextColor(cancelColor);

        if (!StringUtils.isEmpty(positiveButtonText)) {
            mConfirm.setText(positiveButtonText);
            // With text but no listener, the button shows yet gets no click handler, so tapping it
            // neither calls anything nor dismisses.
            if (positiveClickListener != null) {
                mConfirm.setOnClickListener(v -> positiveClickListener.onClick(MXConfirmDialog.this, DialogInterface.BUTTON_POSITIVE));
            }
        } else {
            mConfirm.setVisibility(View.GONE);
            // The divider between the buttons goes when either button is missing; the divider
            // above the buttons goes only when both are.
            mButtonLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(negativeButtonText)) {
            mCancel.setText(negativeButtonText);
            if (negativeClickListener != null) {
                mCancel.setOnClickListener(v -> negativeClickListener.onClick(MXConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE));
            }
        } else {
            mCancel.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(positiveButtonText) && StringUtils.isEmpty(negativeButtonText)) {
            mDialogLine.setVisibility(View.GONE);
        }
        // 是否可以点击外部取消弹窗
        mDialogConfirmLL.setOnClickListener(v -> {
            if (isOutCancel) {
                // Dismisses without failing if the fragment state has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 是否拦截返回按键
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes Back only while interceptBack is true; the default false lets Back through.
        return keyCode == KeyEvent.KEYCODE_BACK && interceptBack;
    }
}
