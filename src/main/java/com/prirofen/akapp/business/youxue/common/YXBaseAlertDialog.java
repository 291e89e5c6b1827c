/*
 * Fluent, builder-style alert dialog with a content text and up to two buttons, all inside one
 * layout that is inflated when the dialog is constructed. The setters change the views of that
 * layout directly, so they work both before and after the dialog is shown. onCreate attaches the
 * layout as the content view, and onStart fixes the window width. Each button click is first
 * filtered by FastClickJudge. The dialog may then dismiss itself, depending on that button's flag,
 * before the caller's listener runs.
 */
package com.prirofen.akapp.business.youxue.common;

import android.content.Context;
import android.os.Bundle;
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

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * 游学项目-基础弹窗
 */
public class YXBaseAlertDialog extends AppCompatDialog {
    /**
     * Inflated once in the constructor and reused by every setter. This is why configuring the
     * dialog before onCreate still takes effect.
     */
    private View contentView;
    /**
     * Whether a click on button one dismisses the dialog. The flag is set by setButtonOneAction
     * and defaults to false until then.
     */
    private boolean dismissOneOnClick;
    private boolean dismissTwoOnClick;
    private View.OnClickListener oneClickListener;
    private View.OnClickListener twoClickListener;
    /**
     * Width in dp, converted to pixels in onStart each time the dialog starts.
     */
    private int dialogWidth = 275;

    /**
     * The only way to build an instance, because the constructor is private.
     */
    public static YXBaseAlertDialog create(Context context) {
        return new YXBaseAlertDialog(context);
    }

    private YXBaseAlertDialog(Context context) {
        super(context, R.style.StyleBaseAlertDialog);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.yx_layout_base_alert_dialog, null);
        // A click that counts as a fast double click is dropped entirely. Otherwise dismiss runs
        // before the listener, so the listener is called on a dialog that is already dismissing.
        contentView.findViewById(R.id.tvBaseAlertDialogOne).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) return;
            if (dismissOneOnClick) dismiss();
            if (oneClickListener != null) oneClickListener.onClick(v);
        });
        contentView.findViewById(R.id.tvBaseAlertDialogTwo).setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) return;
            if (dismissTwoOnClick) dismiss();
            if (twoClickListener != null) twoClickListener.onClick(v);
        });
        TextView content = contentView.findViewById(R.id.tvBaseAlertDialogContent);
        TextView subContent = contentView.findViewById(R.id.tvBaseAlertDialogSubContent);
        // A scrolling movement method lets long content and sub-content text scroll inside their
        // fixed TextViews.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        subContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Setting the color also makes the button visible, even if no text or listener has been set.
     */
    public YXBaseAlertDialog setButtonOneColor(@ColorInt int color) {
        TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogOne);
        textView.setTextColor(color);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public YXBaseAlertDialog setButtonOne(String text, View.OnClickListener listener) {
        // Shortcut that always dismisses the dialog on click.
        return setButtonOneAction(text, true, listener);
    }

    /**
     * Unlike the button-two version, this also shows the divider view vBaseAlertDialogLine.
     */
    public YXBaseAlertDialog setButtonOneAction(String text, boolean dismiss, View.OnClickListener listener) {
        oneClickListener = listener;
        dismissOneOnClick = dismiss;
        final TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogOne);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.vBaseAlertDialogLine).setVisibility(View.VISIBLE);
        return this;
    }

    public YXBaseAlertDialog setButtonTwoColor(@ColorInt int color) {
        TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogTwo);
        textView.setTextColor(color);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public YXBaseAlertDialog setButtonTwo(String text, View.OnClickListener listener) {
        return setButtonTwoAction(text, true, listener);
    }

    public YXBaseAlertDialog setButtonTwoAction(String text, boolean dismiss, View.OnClickListener listener) {
        twoClickListener = listener;
        dismissTwoOnClick = dismiss;
        final TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogTwo);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public YXBaseAlertDialog setContentColor(@ColorRes int resId) {
        TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogContent);
        // The color resource is resolved through Ctx.get() resources rather than the dialog's own
        // context.
        textView.setTextColor(Ctx.get().getResources().getColor(resId));
        return this;
    }

    /**
     * The string is resolved through Ctx.get() and passed on to setContentText.
     */
    public YXBaseAlertDialog setContentResId(@StringRes int resId) {
        setContentText(Ctx.get().getResources().getString(resId));
        return this;
    }

    public YXBaseAlertDialog setContentText(CharSequence content) {
        TextView textView = contentView.findViewById(R.id.tvBaseAlertDialogContent);
        textView.setText(content);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the prebuilt layout the first time the dialog is created, keeping every change
        // made by the setters.
        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The width is applied here rather than in the constructor because the window attributes
        // are set per start. A missing window leaves the width unchanged.
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtil.dp2px(getContext(), dialogWidth);
            window.setAttributes(params);
        }
    }
}
