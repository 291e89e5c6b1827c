/*
 * A confirm-style dialog that callers build by chaining setters on an instance from create(). The
 * private constructor inflates the whole layout once and wires both buttons, so every setter edits
 * rootView directly and works before or after show(). onCreate only attaches that view, and
 * onStart sizes the window from dialogWidth. The text and colour setters make their button
 * visible. A tap on a button first ignores fast repeats, then dismisses if asked to, then calls
 * the stored listener.
 */
package com.normenia.android.business.xiangdian_live.kit.widget;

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
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.normenia.android.business.xiangdian_live.R;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * 直播提示 dialog
 */
public class LiveBaseAlertDialog extends AppCompatDialog {
    /**
     * Inflated without a parent in the constructor and kept for the dialog's whole life; every
     * setter looks up its views inside it.
     */
    private View rootView;
    /**
     * 宽度，单位dp
     */
    private int dialogWidth = 275;

    /**
     * Stored by the text-click setters and read on each tap; when null, a tap only does the
     * optional dismiss.
     */
    private View.OnClickListener negativeClickListener;
    private View.OnClickListener positiveClickListener;

    /**
     * When true, the matching button dismisses the dialog before its listener runs. The field
     * stays false until a text-click setter runs, and the shorter overloads of those setters pass
     * true.
     */
    private boolean positiveAutoDismiss;
    private boolean negativeAutoDismiss;

    private LiveBaseAlertDialog(final Context context) {
        super(context, R.style.StyleBaseAlertDialog);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_layout_base_alert_dialog,
                                                               null);

        // FastClickJudge drops a tap judged too close to the one before it. dismiss() runs before
        // the listener, so the listener acts while this dialog is already closing.
        rootView.findViewById(R.id.tvBaseAlertDialogOne).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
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
        TextView tvContent = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        TextView tvSubContent = rootView.findViewById(R.id.tvBaseAlertDialogSubContent);
        // Scrolling movement lets text taller than the view scroll inside it instead of being cut
        // off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvSubContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Because the constructor is private, this is the only way to get an instance. It returns the
     * dialog unshown so setters can be chained before show().
     */
    public static LiveBaseAlertDialog create(Context context) {
        return new LiveBaseAlertDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView was built in the constructor, so text set earlier is already in place when the
        // view is attached.
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getWindow() may return null, hence the check. The width is converted from dp to pixels
        // with ScreenUtil each time the dialog starts.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            //单位dp
            layoutParams.width = ScreenUtil.dp2Px(getContext(), dialogWidth);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    public LiveBaseAlertDialog setCanCancel(boolean canCancel) {
        // Controls whether back-key and outside-touch cancellation apply; returns this for
        // chaining.
        this.setCancelable(canCancel);
        return this;
    }

    /**
     * Writes the same view as setTitleContent, so whichever of the two runs last sets the text.
     */
    @Deprecated
    public LiveBaseAlertDialog setContent(CharSequence content) {
        TextView tvContent = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        tvContent.setText(content);
        return this;
    }

    public LiveBaseAlertDialog setContent(@StringRes int content) {
        // Resolves the string through the Ctx.get() context, not through the dialog's own context.
        String text = Ctx.get().getResources().getString(content);
        return this.setContent(text);
    }

    public LiveBaseAlertDialog setTitleContent(CharSequence content) {
        TextView tvContent = rootView.findViewById(R.id.tvBaseAlertDialogContent);
        tvContent.setText(content);
        return this;
    }

    public LiveBaseAlertDialog setTitleContent(@StringRes int content) {
        String text = Ctx.get().getResources().getString(content);
        return this.setTitleContent(text);
    }

    public LiveBaseAlertDialog setSubContent(CharSequence content) {
        TextView tvSubContent = rootView.findViewById(R.id.tvBaseAlertDialogSubContent);
        // Null or empty text hides the sub-content with GONE so it takes no space; any other text
        // shows it.
        if (!TextUtils.isEmpty(content)) {
            tvSubContent.setVisibility(View.VISIBLE);
            tvSubContent.setText(content);
        } else {
            tvSubContent.setVisibility(View.GONE);
        }
        return this;
    }

    public LiveBaseAlertDialog setSubContent(@StringRes int subContent) {
        String text = Ctx.get().getResources().getString(subContent);
        return this.setSubContent(text);
    }

    public LiveBaseAlertDialog setSubContentGravity(int gravity) {
        TextView tvSubContent = rootView.findViewById(R.id.tvBaseAlertDialogSubContent);
        tvSubContent.setGravity(gravity);
        return this;
    }

    public LiveBaseAlertDialog setNegativeTextClick(String text, View.OnClickListener onClickListener) {
        // Passes autoDismiss as true, so a tap closes the dialog before the listener runs.
        return this.setNegativeTextClick(text, true, onClickListener);
    }

    public LiveBaseAlertDialog setNegativeTextClick(String text,
                                                                         boolean autoDismiss,
                                                                         View.OnClickListener onClickListener) {
        this.negativeClickListener = onClickListener;
        this.negativeAutoDismiss = autoDismiss;
        TextView textView = rootView.findViewById(R.id.tvBaseAlertDialogOne);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        // Only the negative setter shows the divider line; the positive setter leaves it as it is.
        View divide = rootView.findViewById(R.id.vBaseAlertDialogLine);
        divide.setVisibility(View.VISIBLE);
        return this;
    }

    public LiveBaseAlertDialog setNegativeColor(@ColorInt int color) {
        TextView textView = rootView.findViewById(R.id.tvBaseAlertDialogOne);
        textView.setTextColor(color);
        // Also makes the button visible. Colouring it before any text-click setter runs gives a
        // button whose tap does nothing, because autoDismiss is false and the listener is null.
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public LiveBaseAlertDialog setPositiveTextClick(String text, View.OnClickListener onClickListener) {
        return this.setPositiveTextClick(text, true, onClickListener);
    }

    public LiveBaseAlertDialog setPositiveTextClick(String text) {
        // Shows a positive button whose tap only dismisses the dialog.
        return this.setPositiveTextClick(text, true, null);
    }

    public LiveBaseAlertDialog setPositiveTextClick(String text,
                                                                         boolean autoDismiss,
                                                                         View.OnClickListener onClickListener) {
        // Calling again replaces the earlier listener and dismiss flag.
        this.positiveClickListener = onClickListener;
        this.positiveAutoDismiss = autoDismiss;
        TextView textView = rootView.findViewById(R.id.tvBaseAlertDialogTwo);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public LiveBaseAlertDialog setPositiveColor(@ColorInt int color) {
        TextView textView = rootView.findViewById(R.id.tvBaseAlertDialogTwo);
        textView.setTextColor(color);
        textView.setVisibility(View.VISIBLE);
        return this;
    }
}
