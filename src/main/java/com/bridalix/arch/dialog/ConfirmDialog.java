/*
 * Shows a full-screen, transparent confirm dialog with a title, a message and up to two buttons.
 * Callers store texts and listeners through the chaining setters before showing it. onCreate
 * inflates mxpd_dialog_confirm, finds each view and calls initData, which copies the stored fields
 * onto the views once. Because Dialog runs onCreate only on the first show, field changes made
 * later do not reach the views. On every show, onStart clears the window background and dim and
 * stretches the window to match the screen.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.utils.StringUtils;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnKeyListener {

    /**
     * Kept to resolve string resources in setTitle.
     */
    private Context mContext;

    private View mButtonLine;

    /**
     * When true, onKey consumes the back key; it starts false.
     */
    private boolean interceptBack = false;

    private LinearLayout mDialogConfirmLL;

    private TextView mTitle;

    private TextView mContent;

    private TextView mCancel;
    private TextView mFinish;

    /**
     * Stored by the setters and copied onto the views only in initData; a null or empty button
     * text hides that button.
     */
    private String title, content, positiveButtonText, negativeButtonText;

    private View.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

    /**
     * Sizes in sp, as TextView.setTextSize(float) reads them; zero or below keeps the size from
     * the layout.
     */
    private float titleTextSize, contentTextSize, positiveButtonTextSize, negativeButtonTextSize;

    /**
     * Shown only when content is null or empty.
     */
    private SpannableString spannableContent;
    /**
     * 确认字体颜色
     */
    private int finishColor = Color.parseColor("#ff3037");
    /**
     * 取消字体颜色
     */
    private int cancelColor = Color.parseColor("#333333");

    /**
     * When true, a click on the dialog_confirm_ll layout dismisses the dialog; it starts true.
     */
    private boolean isOutCancel = true;

    /**
     * Chooses a bold or default typeface for the title in initData.
     */
    private boolean titleIsBold = false;

    public ConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * 设置确定按钮的文字，以及点击事件
     */
    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Returns this so calls can be chained; with a null listener the button is still shown,
        // but no click handler is set on it here.
        this.positiveButtonText = text;
        this.positiveButtonClickListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的文字，以及点击事件
     */

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeButtonText = text;
        this.negativeButtonClickListener = listener;
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolved through the dialog's own context. The title
        // is applied only in initData, so call this before the dialog is first shown.
        title = mContext.getString(titleId);
    }

    /**
     * Plain text content takes priority over spannableContent when both are set.
     */
    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Runs on every show: it clears the window background and dim, then stretches the window to
     * full width and height so the layout fills the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0f;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before initData, which uses each of them.
        setContentView(R.layout.mxpd_dialog_confirm);
        mTitle = (TextView) findViewById(R.id.confirm_title);
        mContent = (TextView) findViewById(R.id.confirm_content);
        mButtonLine = findViewById(R.id.conform_button_line);
        mCancel = (TextView) findViewById(R.id.confirm_cancel);
        mFinish = (TextView) findViewById(R.id.confirm_finish);
        mDialogConfirmLL = (LinearLayout) findViewById(R.id.dialog_confirm_ll);
        initData();
    }

    private void initData() {
        // Example: content "" with spannableContent set shows the spannable; when both are empty,
        // the layout's own text stays.
        if (!StringUtils.isEmpty(content)) {
            mContent.setText(content);
        } else if (spannableContent != null) {
            mContent.setText(spannableContent);
        }
        if (contentTextSize > 0) {
            mContent.setTextSize(contentTextSize);
        }
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            // A missing title removes the title view instead of leaving empty space.
            mTitle.setVisibility(View.GONE);
        }
        if (titleIsBold) {
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTitle.setTypeface(Typeface.DEFAULT);
        }
        if (titleTextSize > 0) {
            mTitle.setTextSize(titleTextSize);
        }
        if (positiveButtonTextSize > 0) {
            mFinish.setTextSize(positiveButtonTextSize);
        }
        if (negativeButtonTextSize > 0) {
            mCancel.setTextSize(negativeButtonTextSize);
        }
        // Colors are always applied, falling back to the fields' initial values.
        mFinish.setTextColor(finishColor);
        mCancel.setTextColor(cancelColor);
        if (!StringUtils.isEmpty(positiveButtonText)) {
            mFinish.setText(positiveButtonText);
            if (positiveButtonClickListener != null) {
                // dismiss is requested before the listener runs.
                mFinish.setOnClickListener(v -> {
                    dismiss();
                    positiveButtonClickListener.onClick(v);
                });
            }
        } else {
            // If either button is missing, the divider line is hidden as well.
            mFinish.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(negativeButtonText)) {
            mCancel.setText(negativeButtonText);
            if (negativeButtonClickListener != null) {
                mCancel.setOnClickListener(v -> {
                    dismiss();
                    negativeButtonClickListener.onClick(v);
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        // Clicks on this layout close the dialog only while isOutCancel is true.
        mDialogConfirmLL.setOnClickListener(v -> {
            if (isOutCancel) {
                ConfirmDialog.this.dismiss();
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the back key; false lets default handling, such as cancelling
        // the dialog, continue.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptBack) {
            return true;
        }
        return false;
    }
}
