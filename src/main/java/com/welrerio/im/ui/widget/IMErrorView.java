/*
 * Compound view that shows a message-send failure text from the item_msg_send_failed layout and
 * hides itself when there is no text. Every constructor calls init, so the text view is always
 * found before setErrorMessage can run.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.ui.R;

/**
 * 消息发送失败错误提示
 */
public class IMErrorView extends RelativeLayout {
    private TextView tvErrorMessage;

    public IMErrorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, so the lookup below searches them.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_msg_send_failed, this);
        tvErrorMessage = childView.findViewById(R.id.tvErrorMessage);
    }

    /**
     * @param errorMessage 错误提示
     *                     有错误信息 :显示
     *                     否则隐藏
     */
    public void setErrorMessage(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            tvErrorMessage.setText(errorMessage);
            setVisibility(View.VISIBLE);
        } else {
            // Null and empty strings both hide the view, and the previous text stays in the
            // TextView.
            setVisibility(View.GONE);
        }
    }

    public IMErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
