/*
 * Shows a full-screen confirm dialog with an optional title, content, two buttons and a protocol
 * row made of a check image and a text. initData applies the fields once during onCreate and wires
 * the clicks: the check image toggles hasSelectConfirm and swaps its icon, the protocol text
 * forwards to protocolButtonClickListener, and the confirm button acts only while hasSelectConfirm
 * is true, otherwise showing protocolToastContent. The cancel button dismisses first and then
 * calls its listener.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

public class ProtocolConfirmDialog extends Dialog implements View.OnKeyListener {

    private String title;
    private String content;
    private float contentTextSize;
    private View.OnClickListener positiveButtonClickListener;
    private View.OnClickListener negativeButtonClickListener;
    private String positiveButtonText;
    private String negativeButtonText;
    private float positiveButtonTextSize;
    private float negativeButtonTextSize;
    private boolean interceptBack;
    private TextView mTitle;
    private TextView mContent;
    private View mButtonLine;
    private TextView mCancel;
    private TextView mFinish;
    private LinearLayout mDialogConfirmLL;
    private ImageView mProtocolIv;
    private TextView mProtocolTv;
    /**
     * A value of 0 counts as unset and keeps the layout's color, so fully transparent (0) cannot
     * be chosen.
     */
    private int finishColor;
    private int cancelColor;
    /**
     * Decides whether the confirm button dismisses after an accepted tap; this class sets no click
     * listener on the outer layout.
     */
    private boolean isOutCancel;
    private SpannableString spannableContent;
    /**
     * Starts false, so confirm taps are refused until the check image has been tapped once.
     */
    private boolean hasSelectConfirm;
    private String protocolContent;
    private View.OnClickListener protocolButtonClickListener;
    private boolean titleIsBold;
    private float titleTextSize;
    private String protocolToastContent;
    private LinearLayout mProtocolLL;

    protected ProtocolConfirmDialog() {
        super(null);
    }


    /**
     * Stores the string for initData instead of setting a window title; it has effect only if
     * called before onCreate.
     */
    @Override
    public void setTitle(int titleId) {
        // Resolves the id through the dialog's context.
        title = getContext().getString(titleId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (null != window) {
            // 去掉Dialog的默认背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 调整Dialog背景的亮度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.0f; // 设置黑暗度为0
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_protocol_confirm);
        mTitle = findViewById(R.id.confirm_title);
        mContent = findViewById(R.id.confirm_content);
        mButtonLine = findViewById(R.id.conform_button_line);
        mCancel = findViewById(R.id.confirm_cancel);
        mFinish = findViewById(R.id.confirm_finish);
        mDialogConfirmLL = findViewById(R.id.dialog_confirm_ll);
        mProtocolIv = findViewById(R.id.confirm_select_iv);
        mProtocolTv = findViewById(R.id.confirm_select_tv);
        mProtocolLL = findViewById(R.id.confirm_select_ll);
        // Must follow the lookups above, because initData writes into those views.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 设置内容文本信息
        if (!StringUtils.isEmpty(content)) {
            // Plain content wins over spannableContent; with both empty the layout text stays.
            mContent.setText(content);
        } else if (spannableContent != null) {
            mContent.setText(spannableContent);
        }
        if (contentTextSize > 0) {
            mContent.setTextSize(contentTextSize);
        }
        // 标题文本信息
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        if (titleIsBold) {
            // 设置Title是否加粗
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTitle.setTypeface(Typeface.DEFAULT);
        }
        if (titleTextSize > 0) {
            mTitle.setTextSize(titleTextSize);
        }
        // 按键文本信息
        if (positiveButtonTextSize > 0) {
            mFinish.setTextSize(positiveButtonTextSize);
        }
        if (negativeButtonTextSize > 0) {
            mCancel.setTextSize(negativeButtonTextSize);
        }
        if (!TextUtils.isEmpty(protocolContent)) {
            mProtocolTv.setText(protocolContent);
        }
        // The whole protocol row is hidden whenever protocolContent is null or empty.
        mProtocolLL.setVisibility(TextUtils.isEmpty(protocolContent) ? View.GONE : View.VISIBLE);
        // 按键文本颜色
        if (finishColor != 0) {
            mFinish.setTextColor(finishColor);
        }
        if (cancelColor != 0) {
            mCancel.setTextColor(cancelColor);
        }
        // 确认取消按键
        if (!StringUtils.isEmpty(positiveButtonText)) {
            mFinish.setText(positiveButtonText);
            if (positiveButtonClickListener != null) {
                // A View keeps one click listener, so the listener set on mFinish further down
                // replaces this one, and confirm taps follow that later path.
                mFinish.setOnClickListener(v -> {
                    dismiss();
                    positiveButtonClickListener.onClick(v);
                });
            }
        } else {
            mFinish.setVisibility(View.GONE);
            // Either missing button hides the divider between them.
            mButtonLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(negativeButtonText)) {
            mCancel.setText(negativeButtonText);
            if (negativeButtonClickListener != null) {
                mCancel.setOnClickListener(v -> {
                    // Dismisses before the listener runs, so the listener sees the dialog already
                    // closing.
                    dismiss();
                    negativeButtonClickListener.onClick(v);
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
            mButtonLine.setVisibility(View.GONE);
        }
        // 确认按键：需先勾选协议
        mFinish.setOnClickListener(v -> {
            if (!hasSelectConfirm) {
                if (!TextUtils.isEmpty(protocolToastContent)) {
                    ToastUtils.getInstance().showShort(protocolToastContent);
                }
                return;
            }
            // 触发按键
            if (positiveButtonClickListener != null) {
                positiveButtonClickListener.onClick(v);
            }
            // 取消弹窗
            if (isOutCancel) {
                dismiss();
            }
        });
        // Each tap flips the flag and swaps the icon to match, so an even number of taps leaves
        // the protocol unselected.
        mProtocolIv.setOnClickListener(v -> {
            if (hasSelectConfirm) {
                hasSelectConfirm = false;
                mProtocolIv.setImageResource(R.drawable.mxpd_unselect);
            } else {
                hasSelectConfirm = true;
                mProtocolIv.setImageResource(R.drawable.mxpd_select);
            }
        });
        mProtocolTv.setOnClickListener(v -> {
            // A null protocolButtonClickListener makes the text inert.
            if (protocolButtonClickListener != null) {
                protocolButtonClickListener.onClick(v);
            }
        });
    }

    /**
     * 是否拦截返回按键
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consumes Back only while interceptBack is true; other keys and states fall through to
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && interceptBack;
    }
}
