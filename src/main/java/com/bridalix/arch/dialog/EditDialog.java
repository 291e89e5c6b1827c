/*
 * Shows a full-screen, transparent dialog with a title, an editable text field, an optional extra
 * message and up to two buttons. onCreate inflates mxpd_dialog_edit, finds each view and calls
 * initData, which copies the fields onto the views once. On every show, onStart clears the window
 * background and dim and stretches the window. The confirm button does not close the dialog: it
 * updates the extra message and hands the typed text and the EditText to an InputEditListener,
 * which decides what happens next. Cancel runs its listener and then dismisses.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.dialog.listener.InputEditListener;
import com.bridalix.arch.utils.StringUtils;

public class EditDialog extends Dialog implements View.OnKeyListener {

    private View mButtonLine;

    /**
     * When true, onKey consumes the back key; it starts false.
     */
    private boolean interceptBack = false;

    private LinearLayout mDialogConfirmLL;

    /**
     * mExtraContent shows extraContent, and only a confirm click changes its visibility.
     */
    private TextView mTitle, mExtraContent;

    private EditText mContent;

    private TextView mCancel;
    private TextView mFinish;

    /**
     * Copied onto the views in initData; a null or empty button text hides that button.
     */
    private String title, content, positiveButtonText, negativeButtonText, extraContent;

    /**
     * Cancel takes a plain click listener, while confirm uses an InputEditListener that receives
     * the typed text.
     */
    private View.OnClickListener negativeButtonClickListener;

    /**
     * Sizes in sp, as TextView.setTextSize(float) reads them; zero or below keeps the layout's
     * size.
     */
    private float titleTextSize, contentTextSize, positiveButtonTextSize, negativeButtonTextSize;

    private InputEditListener positiveButtonClickListener;

    /**
     * Used only when content is null or empty; unlike plain content, it is set without moving the
     * cursor.
     */
    private SpannableString spannableContent;
    /**
     * 确认字体颜色
     */
    private int finishColor, cancelColor;

    /**
     * All three start false: outside clicks do not dismiss, the title is not bold, and a confirm
     * click hides the extra message.
     */
    private boolean isOutCancel, titleIsBold, showExtraVisible;

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected EditDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolved with the dialog's context. The title is read only in initData, so call this
        // before the first show.
        title = getContext().getText(titleId).toString();
    }


    /**
     * Same window setup as ConfirmDialog: transparent, undimmed and stretched to match the screen
     * on each show.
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
        setContentView(R.layout.mxpd_dialog_edit);
        mTitle = (TextView) findViewById(R.id.confirm_title);
        // Cast to EditText, so confirm_content in mxpd_dialog_edit must be an EditText or this
        // throws ClassCastException.
        mContent = (EditText) findViewById(R.id.confirm_content);
        mExtraContent = (TextView) findViewById(R.id.confirm_extra);
        mButtonLine = findViewById(R.id.conform_button_line);
        mCancel = (TextView) findViewById(R.id.confirm_cancel);
        mFinish = (TextView) findViewById(R.id.confirm_finish);
        mDialogConfirmLL = (LinearLayout) findViewById(R.id.dialog_confirm_ll);
        initData();
    }

    private void initData() {
        if (!StringUtils.isEmpty(content)) {
            mContent.setText(content);
            // Places the cursor after the prefilled text; for example, content "abc" gives
            // selection index 3.
            mContent.setSelection(content.length());
        } else if (spannableContent != null) {
            mContent.setText(spannableContent);
        }
        if (contentTextSize > 0) {
            mContent.setTextSize(contentTextSize);
        }
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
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
        // Sets the text only; the view's visibility stays as the layout defines it until confirm
        // is clicked.
        if (!TextUtils.isEmpty(extraContent)) {
            mExtraContent.setText(extraContent);
        }
        // Zero, the field default, keeps the colors the layout defines.
        if (finishColor != 0) {
            mFinish.setTextColor(finishColor);
        }
        if (cancelColor != 0) {
            mCancel.setTextColor(cancelColor);
        }
        if (!StringUtils.isEmpty(positiveButtonText)) {
            mFinish.setText(positiveButtonText);
            if (positiveButtonClickListener != null) {
                // The dialog stays open; the listener decides what to do with the input.
                mFinish.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(extraContent)) {
                        mExtraContent.setText(extraContent);
                    }
                    // Example: extraContent "x" with showExtraVisible false hides the view; with
                    // both set, the view is shown.
                    mExtraContent.setVisibility(!TextUtils.isEmpty(extraContent) && showExtraVisible ? View.VISIBLE : View.GONE);
                    positiveButtonClickListener.onInputEdit(mContent.getText().toString(), mContent);
                });
            }
        } else {
            mFinish.setVisibility(View.GONE);
            // A missing button also hides the divider line.
            mButtonLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(negativeButtonText)) {
            mCancel.setText(negativeButtonText);
            if (negativeButtonClickListener != null) {
                // Unlike ConfirmDialog, the listener runs before dismiss is called.
                mCancel.setOnClickListener(v -> {
                    negativeButtonClickListener.onClick(v);
                    dismiss();
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        // Clicks on this layout close the dialog only while isOutCancel is true, and here it
        // starts false.
        mDialogConfirmLL.setOnClickListener(v -> {
            if (isOutCancel) {
                EditDialog.this.dismiss();
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes the back key only while interceptBack is true; otherwise normal back handling
        // applies.
        return keyCode == KeyEvent.KEYCODE_BACK && interceptBack;
    }
}
