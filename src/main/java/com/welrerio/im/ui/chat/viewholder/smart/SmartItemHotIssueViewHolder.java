/*
 * Shows a list of hot-issue questions from the smart bot. Binding clears the container and refills
 * it from HotIssueBody.issues through the generic fillView helper. Each question becomes a
 * tappable item, and a tap marks it checked and forwards its text to SmartItemHotIssueCallback.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.HotIssueBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

import java.util.List;

@MessageCard(
    cardType = 3,
    contentType = ContentType.SMART_CHAT_HOT_ISSUE
)
public class SmartItemHotIssueViewHolder extends BaseViewHolder {

    private LinearLayoutCompat hot_issue_container;
    /**
     * Set by the hosting screen. While it is null, taps still check the item but the question is
     * not forwarded.
     */
    private SmartItemHotIssueCallback smartItemHotIssueCallback;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_hot_issue_container;
    }

    public SmartItemHotIssueViewHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        hot_issue_container = itemView.findViewById(R.id.hot_issue_container);
    }


    @Override
    public void bindMessage() {
        super.bindMessage();

        if (getMessage() == null) {
            return;
        }
        HotIssueBody body = getMessage().getBodyOf(HotIssueBody.class);
        if (body == null || body.issues == null) {
            return;
        }
        // Clearing first keeps a rebind from appending a second copy of the list.
        hot_issue_container.removeAllViews();
        // Binds each String as the item text and ignores the position on click.
        fillView(hot_issue_container, hot_issue_container.getContext(), body.issues, new OnItemClickListener<String>() {
            @Override
            public void onClickListener(String str, int position) {
                if (smartItemHotIssueCallback != null) {
                    smartItemHotIssueCallback.onClickListener(str);
                }
            }

            @Override
            public void onBind(TextView view, String str) {
                view.setText(str);
            }
        });
    }


    /**
     * For each element it inflates one item, lets listener.onBind fill the CheckedTextView and
     * attaches a click handler tied to that index. Items are added in list order, an empty list
     * adds nothing, and the parent itself is returned. The item layout must hold a CheckedTextView
     * with id text_hot_issue_context for the cast to succeed.
     */
    public <T> View fillView(ViewGroup parent, Context context,
        List<T> data, OnItemClickListener<T> listener) {
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0, size = data.size(); i < size; i++) {
            View child = inflater.inflate(R.layout.item_hot_issue_question, null);
            CheckedTextView textView = (CheckedTextView) child.findViewById(R.id.text_hot_issue_context);
            listener.onBind(textView, data.get(i));
            // An effectively final copy lets the lambda capture this iteration's index, for
            // example 2 for the third question.
            int position = i;
            textView.setOnClickListener(v -> {
                CheckedTextView checkedTextView = (CheckedTextView) v;
                // The check is never undone here, so tapped items stay checked until the list is
                // rebuilt.
                checkedTextView.setChecked(true);
                listener.onClickListener(data.get(position), position);
            });
            parent.addView(child);
        }
        return parent;
    }

    public interface OnItemClickListener<T> {
        void onBind(TextView textView, T data);

        void onClickListener(T data, int position);
    }

    public void setSmartItemHotIssueCallback(
        SmartItemHotIssueCallback smartItemHotIssueCallback) {
        this.smartItemHotIssueCallback = smartItemHotIssueCallback;
    }

    public interface SmartItemHotIssueCallback {
        void onClickListener(String question);
    }

}
