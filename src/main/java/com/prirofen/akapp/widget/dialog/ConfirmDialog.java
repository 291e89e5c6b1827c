/*
 * Shows a confirm dialog as a full-screen, transparent, undimmed fragment with an optional title,
 * a message and up to two buttons. Callers build it with getInstance, which puts title and content
 * into the arguments bundle, and then chain setters, which only fill fields. onCreateView inflates
 * the layout and looks up its widgets, then onViewCreated runs initData, which reads the bundle
 * and applies the stored settings. Setters therefore take effect only if they are called before
 * the view is created. Button clicks go to the caller's listeners, and a tap on the confirm
 * container dismisses only while outside-cancel is on.
 */
package com.prirofen.akapp.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.prirofen.akapp.R;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

/**
 * 自定义确认弹窗
 */
public class ConfirmDialog extends CommitDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Argument keys for the bundle written by getInstance and read back in initData.
     */
    private static String Confirm_Title = "Confirm_Title";
    private static String Confirm_Content = "Confirm_Content";
    private String title;
    private String content;
    /**
     * Used as the message only when content ends up empty.
     */
    private SpannableString spannableContent;
    /**
     * These sizes stay 0 unless set, and initData applies only values above 0, so otherwise the
     * layout's own sizes remain.
     */
    private float titleTextSize;
    private float contentTextSize;
    private TextView mTitle;
    private TextView mContent;
    private View mButtonLine;
    private TextView mCancel;
    private TextView mFinish;
    private LinearLayout mDialogConfirmLL;

    /**
     * An empty or null button text makes initData hide that button and the divider line.
     */
    private String positiveButtonText, negativeButtonText;
    private float positiveButtonTextSize, negativeButtonTextSize;
    private DialogFragmentInterface.OnClickListener positiveButtonClickListener;
    private DialogFragmentInterface.OnClickListener negativeButtonClickListener;
    /**
     * When true, onKey consumes the back key so it does not close the dialog.
     */
    private boolean interceptBack = false;
    private int finishColor = Color.parseColor("#ff3037");
    private int cancelColor = Color.parseColor("#333333");
    /**
     * Read when the confirm container is tapped: true dismisses the dialog, false ignores the tap.
     */
    private boolean isOutCancel = true;
    private boolean titleIsBold = false;

    public ConfirmDialog() {
    }

    /**
     * Writes no title key, so initData reads an empty title and hides the title view. Both
     * factories apply the same no-title theme before returning.
     */
    public static ConfirmDialog getInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(Confirm_Content, content);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogTheme1);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    public static ConfirmDialog getInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(Confirm_Title, title);
        bundle.putString(Confirm_Content, content);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogTheme1);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    public ConfirmDialog setPositiveButton(String text, DialogFragmentInterface.OnClickListener listener) {
        positiveButtonText = text;
        positiveButtonClickListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, DialogFragmentInterface.OnClickListener listener) {
        negativeButtonText = text;
        negativeButtonClickListener = listener;
        return this;
    }

    /**
     * Works like the two-argument form but also replaces the default positive text color with the
     * one ColorUtils parses from the given string.
     */
    public ConfirmDialog setPositiveButton(String text, String color, DialogFragmentInterface.OnClickListener listener) {
        positiveButtonText = text;
        finishColor = ColorUtils.parseColor(color, color);
        positiveButtonClickListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, String color, DialogFragmentInterface.OnClickListener listener) {
        negativeButtonText = text;
        cancelColor = ColorUtils.parseColor(color, color);
        negativeButtonClickListener = listener;
        return this;
    }

    /**
     * The int is stored as a float and later passed to TextView.setTextSize, which reads it in
     * scaled pixels.
     */
    public ConfirmDialog setTitleTextSize(int fontSize) {
        titleTextSize = fontSize;
        return this;
    }

    public ConfirmDialog setContentTextSize(int fontSize) {
        contentTextSize = fontSize;
        return this;
    }

    public ConfirmDialog setPositiveButtonTextSize(float positiveButtonTextSize) {
        this.positiveButtonTextSize = positiveButtonTextSize;
        return this;
    }


    /**
     * Only stores the flag and does not pass it to the Dialog; initData uses it in the container's
     * click handler instead.
     */
    public ConfirmDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isOutCancel = canceledOnTouchOutside;
        return this;
    }

    public ConfirmDialog setTitleBold(boolean bold) {
        this.titleIsBold = bold;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window loses its background and dim and is stretched to the whole screen, so the
        // inflated layout draws everything visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0f;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, true);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.confirm_title);
        mContent = (TextView) view.findViewById(R.id.confirm_content);
        mButtonLine = view.findViewById(R.id.conform_button_line);
        mCancel = (TextView) view.findViewById(R.id.confirm_cancel);
        mFinish = (TextView) view.findViewById(R.id.confirm_finish);
        mDialogConfirmLL = (LinearLayout) view.findViewById(R.id.dialog_confirm_ll);
        // Registers this fragment as the key listener so back presses reach onKey; the dialog
        // already exists here because DialogFragment creates it before onCreateView.
        getDialog().setOnKeyListener(this);
    }

    private void initData() {
        // Bundle values are copied only when non-empty. For example, getInstance("", "Sure?")
        // leaves title null, so the title view is hidden further down.
        Bundle bundle = getArguments();
        if (null != bundle) {
            String title = bundle.getString(Confirm_Title, "");
            String content = bundle.getString(Confirm_Content, "");
            if (!StringUtils.isEmpty(title)) {
                this.title = title;
            }
            if (!StringUtils.isEmpty(content)) {
                this.content = content;
            }
        }

        // Plain content takes precedence over spannableContent; if both are empty, the message
        // view keeps the layout's text.
        if (!StringUtils.isEmpty(this.content)) {
            mContent.setText(this.content);
        } else if (this.spannableContent != null) {
            mContent.setText(this.spannableContent);
        }

        if (this.contentTextSize > 0) {
            mContent.setTextSize(this.contentTextSize);
        }

        if (!StringUtils.isEmpty(this.title)) {
            mTitle.setText(this.title);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        if (titleIsBold) {
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTitle.setTypeface(Typeface.DEFAULT);
        }

        if (this.titleTextSize > 0) {
            mTitle.setTextSize(this.titleTextSize);
        }

        if (this.positiveButtonTextSize > 0) {
            mFinish.setTextSize(this.positiveButtonTextSize);
        }

        if (this.negativeButtonTextSize > 0) {
            mCancel.setTextSize(this.negativeButtonTextSize);
        }
        // Colors are applied even to buttons that are hidden below; the defaults come from the
        // field initializers.
        mFinish.setTextColor(finishColor);
        mCancel.setTextColor(cancelColor);

        if (!StringUtils.isEmpty(positiveButtonText)) {
            mFinish.setText(positiveButtonText);
            // With text but no listener, the button shows but does nothing when tapped. initData
            // never dismisses on a button click itself, so the listener receives this fragment and
            // the button constant and decides what happens.
            if (null != positiveButtonClickListener) {
                mFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        } else {
            mFinish.setVisibility(View.GONE);
            // The divider hides as soon as either button is hidden, so a single button appears
            // without a separator.
            mButtonLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(negativeButtonText)) {
            mCancel.setText(negativeButtonText);
            if (null != negativeButtonClickListener) {
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        // dismissAllowingStateLoss lets this tap close the dialog even after the host has saved
        // its state.
        mDialogConfirmLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOutCancel) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog handle back normally and close; the key is swallowed
        // only when interceptBack is true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptBack) {
                return true;
            }
        }
        return false;
    }
}
