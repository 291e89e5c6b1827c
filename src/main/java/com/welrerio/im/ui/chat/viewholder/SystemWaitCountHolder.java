/*
 * Renders the customer-service queue notice for wait-type messages. bindMessage reads the waiting
 * count from the message's CustomerServiceWaitBody and asks WaitText to build styled, clickable
 * text from the template IMKing supplies. When that returns null or throws, it falls back to a
 * fixed HTML sentence with the count wrapped in a colored font tag, so the count is still shown.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.CustomerServiceWaitBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.cs.WaitText;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = 3, contentType = ContentType.TYPE_CUSTOMER_SERVICE_WAIT)
public class SystemWaitCountHolder extends BaseViewHolder {
    private final static String TAG = "SystemWaitCountHolder";
    public TextView contentTV;

    @Override
    public int getLayout() {
        return R.layout.item_msg_system_wait_count;
    }

    public SystemWaitCountHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        contentTV = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // A missing message or body returns before contentTV is touched, so the view keeps
        // whatever text it showed before.
        if (getMessage() == null) {
            return;
        }
        CustomerServiceWaitBody serviceWaitBody = getMessage().getBodyOf(CustomerServiceWaitBody.class);
        if (serviceWaitBody == null) {
            return;
        }
        // The count is used as-is in both paths; because of string concatenation, a null count
        // prints as the text null in the HTML fallback.
        String waitCount = serviceWaitBody.waitNum;

        try {
            SpannableString waitText = WaitText.Companion.getWaitingTextSpannableString(IMKing.getWaitText(), waitCount, getItemView().getContext());
            if (waitText != null) {
                contentTV.setText(waitText);
                //修复点击span后，背景变色问题
                contentTV.setHighlightColor(Color.parseColor("#00000000"));
                //开始响应点击事件
                contentTV.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String sourceHtml = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数(<font color=\"#FF585E\">" + waitCount + "</font>)人，请耐心等待，如有不便 敬请谅解。";
                contentTV.setText(Html.fromHtml(sourceHtml));
            }

        } catch (Exception e) {
            // The catch covers any failure while building the spans, logs it, and shows the same
            // HTML text as a null result.
            IMLogger.e(TAG, "SystemWaitCountHolder, bindMessage failed!", e);
            String sourceHtml = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数(<font color=\"#FF585E\">" + waitCount + "</font>)人，请耐心等待，如有不便 敬请谅解。";
            contentTV.setText(Html.fromHtml(sourceHtml));
        }
    }
}
