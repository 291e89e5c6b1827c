/*
 * Shows a prompt with an optional title and message and a confirm button, plus a cancel button
 * that can be hidden. The layout's views are bound in onCreate, so the setters below must run
 * after the dialog has been created, for example after show(); before that the bound fields are
 * still null. Either button dismisses the dialog and then reports CLICK_SURE or CLICK_CANCEL to
 * the registered listener.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirofen.akapp.R;

public class TipsDialog extends Dialog {
    @BindView(R.id.tv_title_tips)
    TextView tv_title;
    @BindView(R.id.tv_content_tips)
    TextView tv_content;
    @BindView(R.id.tv_cancel_tips)
    TextView tv_cancel;
    @BindView(R.id.tv_sure_tips)
    TextView tv_sure;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.h_line)
    View h_line;

    /**
     * Values passed to OnClickListener.onClick to say which button was pressed.
     */
    public static int CLICK_SURE = 1;
    public static int CLICK_CANCEL = 0;

    private OnClickListener onClickListener;

    public TipsDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_layout);
        ButterKnife.bind(this);
        // Title and content start hidden and setTitle or setContent reveals each one, so a dialog
        // given neither shows only its buttons.
        tv_title.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_cancel_tips, R.id.tv_sure_tips})
    public void onClick(View view) {
        // The dialog is dismissed before the listener is told, so the listener sees it already
        // closed; with no listener a click only closes it.
        switch (view.getId()) {
            case R.id.tv_cancel_tips:
                this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(CLICK_CANCEL);
                }

                break;
            case R.id.tv_sure_tips:
                this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(CLICK_SURE);
                }

                break;
        }
    }

    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        // Null becomes an empty string, so setTitle(null) still shows an empty title view rather
        // than hiding it.
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setContent(String content) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the divider follows the cancel button so no stray
     * separator is left when it is hidden.
     */
    public void setCancelVisibility(int view) {
        tv_cancel.setVisibility(view);
        line.setVisibility(view);
    }

    public void setConfirmText(String text) {
        tv_sure.setText(text);
    }

    public void setConfirmTextColor(int colorRes) {
        // colorRes is a color resource id, not a color value; it is resolved through the dialog's
        // context.
        tv_sure.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /** Only the confirm button stays. */
    public void showSingleButton() {
        setCancelVisibility(View.GONE);
    }

    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public interface OnClickListener {
        void onClick(int which);
    }
}
