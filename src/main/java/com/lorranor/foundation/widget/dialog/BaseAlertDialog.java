/*
 * Shows an alert with a title, an optional subtitle and up to two buttons, set up through
 * chainable setters that return this. create calls the private constructor, which inflates the
 * layout once and wires both button clicks to fields that setNegativeTextClick and
 * setPositiveTextClick fill in later. onCreate installs that same root view, and onStart sets the
 * window width from dialogWidth in dp. Because every setter looks up views on rootView, setters
 * work both before and after the dialog is shown.
 */
package com.lorranor.foundation.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.R;

/**
 * Description: 基础 通用 的提示 弹窗
 */

public class BaseAlertDialog extends AppCompatDialog {



    /**
     * Internal data
     */
    // dialog width
    private int dialogWidth = 280;

    // listener
    private View.OnClickListener negativeClickListener;
    /**
     * Read when a button is clicked, so a listener set after construction still fires; null means
     * the button only dismisses, or does nothing if auto-dismiss is off.
     */
    private View.OnClickListener positiveClickListener;

    /**
     * Both flags stay false until a setTextClick call sets them, so a button made visible by a
     * color setter alone does not close the dialog.
     */
    private boolean negativeAutoDismiss;
    private boolean positiveAutoDismiss;

    // inflated dialog layout
    private View rootView;

    /**
     * Inflating here rather than in onCreate lets the setters reach the views before show is
     * called.
     */
    private BaseAlertDialog(Context context) {
        super(context, R.style.FdtBaseAlertDialog);
        // No parent is passed, so the root's layout params from the XML are not applied; the width
        // comes from onStart instead.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_alert_dialog,null);

        rootView.findViewById(R.id.tvBaseAlertDialogOne).setOnClickListener(v -> {
            // Clicks that FastClickJudge flags as too fast are dropped before any dismiss or
            // callback runs.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Dismiss is requested before the listener runs, so the listener always runs after the
            // dialog has begun to close.
            if (negativeAutoDismiss) {
                dismiss();
            }
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
        });

        rootView.findViewById(R.id.tvBaseAlertDialogTwo).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }

            if (positiveAutoDismiss) {
                dismiss();
            }
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        });

        TextView contentTv = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        TextView subContentTv = rootView.findViewById(R.id.tvBaseAlertDialogSubContent);

        // Scrolling movement lets long title or subtitle text scroll inside its TextView.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        subContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public static BaseAlertDialog create(Context context) {
        return new BaseAlertDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view inflated in the constructor, so text and colors set earlier by the setters
        // are kept.
        setContentView(rootView);
    }


    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            // Width 280 dp becomes 840 px at density 3.0; height is left as the window already has
            // it.
            WindowManager.LayoutParams lp = getWindow().getAttributes();

            lp.width = ScreenUtil.dp2Px(getContext(), dialogWidth);

            getWindow().setAttributes(lp);
        }
    }

    /**
     * Builders
     */
    public BaseAlertDialog setCanCancel(boolean canCancel) {
        // Covers cancel by the back key through Dialog.setCancelable; returns this for chaining.
        setCancelable(canCancel);
        return this;
    }

    /**
     * 内容  默认的 setContent 有点问题 推荐调用 @see setTitleContent
     *
     * @param content xxx
     * @return BaseAlertDialog
     */
    @Deprecated
    public BaseAlertDialog setContent(CharSequence content) {
        // Writes the same TextView as setTitleContent.
        TextView tv = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        tv.setText(content);
        return this;
    }
    /**
     * 内容  默认的 setContent 有点问题 推荐调用 @see setTitleContent
     * @param content xxx
     * @return BaseAlertDialog
     */
    public BaseAlertDialog setContent(@StringRes int content) {
        // Resolves the string through the resources of Ctx.get() rather than this dialog's
        // context.
        return setContent(Ctx.get().getResources().getString(content));
    }

    public BaseAlertDialog setTitleContent(CharSequence titleContent){
        TextView tv = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        tv.setText(titleContent);
        return this;
    }

    public BaseAlertDialog setTitleContent(@StringRes int titleContent){
        return setTitleContent(Ctx.get().getResources().getString(titleContent));
    }

    public BaseAlertDialog setTitleColor(@ColorRes int color){
        TextView tv = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        // Takes a color resource id and resolves it, unlike setNegativeColor and setPositiveColor,
        // which take an ARGB int.
        tv.setTextColor(Ctx.get().getResources().getColor(color));
        return this;
    }

    /**
     * 子标题
     *
     * @param subContent xx
     * @return this
     */
    public BaseAlertDialog setSubContent(CharSequence subContent) {
        TextView tv = rootView.findViewById(R.id.tvBaseAlertDialogSubContent);
        // Null or empty text hides the subtitle with GONE so it takes no space; otherwise it is
        // shown with the text.
        if (!TextUtils.isEmpty(subContent)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(subContent);
        } else {
            tv.setVisibility(View.GONE);
        }
        return this;
    }
     /**
     * 子标题
     *
     * @param subContent xx
     * @return this
     */
    public BaseAlertDialog setSubContent(@StringRes int subContent) {
        return setSubContent(Ctx.get().getResources().getString(subContent));
    }

    public BaseAlertDialog setTitleContentGravity(int gravity){
        TextView tv = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        tv.setGravity(gravity);
        return this;
    }

    /**
     * setNegativeTextClick
     */
    public BaseAlertDialog setNegativeTextClick(String negativeStr) {
        // Defaults to auto-dismiss on and no listener, so this button just closes the dialog.
        return setNegativeTextClick(negativeStr, true, null);
    }

    public BaseAlertDialog setNegativeTextClick(String negativeStr, View.OnClickListener clickListener) {
        return setNegativeTextClick(negativeStr, true, clickListener);
    }

    public BaseAlertDialog setNegativeTextClick(String negativeStr, boolean autoDismiss, View.OnClickListener clickListener) {
        // A later call replaces both the listener and the flag that the constructor's click
        // handler reads.
        this.negativeClickListener = clickListener;
        this.negativeAutoDismiss = autoDismiss;

        TextView tvBaseAlertDialogOne = rootView.findViewById(R.id.tvBaseAlertDialogOne);
        tvBaseAlertDialogOne.setText(negativeStr);
        tvBaseAlertDialogOne.setVisibility(View.VISIBLE);
        // The divider line is shown only together with the negative button; the positive setters
        // leave it alone.
        rootView.findViewById(R.id.vBaseAlertDialogLine).setVisibility(View.VISIBLE);
        return this;
    }

    public BaseAlertDialog setNegativeColor(@ColorInt int color){
        TextView tvBaseAlertDialogOne = rootView.findViewById(R.id.tvBaseAlertDialogOne);
        tvBaseAlertDialogOne.setTextColor(color);
        // Setting a color also makes the button visible, even if no text was set.
        tvBaseAlertDialogOne.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * setPositiveTextClick
     */
    public BaseAlertDialog setPositiveTextClick(String positiveStr, View.OnClickListener clickListener) {
        // Auto-dismiss defaults to on, so the dialog closes before the listener runs.
        return setPositiveTextClick(positiveStr, true, clickListener);
    }

    public BaseAlertDialog setPositiveTextClick(String positiveStr, boolean autoDismiss, View.OnClickListener clickListener) {
        this.positiveClickListener = clickListener;
        this.positiveAutoDismiss = autoDismiss;

        TextView tvBaseAlertDialogTwo = rootView.findViewById(R.id.tvBaseAlertDialogTwo);
        tvBaseAlertDialogTwo.setText(positiveStr);
        tvBaseAlertDialogTwo.setVisibility(View.VISIBLE);

        return this;
    }

    public BaseAlertDialog setPositiveColor(@ColorInt int color){
        TextView tvBaseAlertDialogTwo = rootView.findViewById(R.id.tvBaseAlertDialogTwo);
        tvBaseAlertDialogTwo.setTextColor(color);
        // Like setNegativeColor, this also makes the button visible.
        tvBaseAlertDialogTwo.setVisibility(View.VISIBLE);
        return this;
    }
}
