/*
 * Renders the smart bot dissatisfaction card: toggleable opinion labels, a submit button and a
 * link for adding free-text feedback. Each bind rebuilds the labels from SmartFeedbackBody and
 * keeps their checked state in each SmartFeedback item. Submit stays enabled only while a label is
 * checked. A successful submit or edit marks the body valid, stores the returned option, saves the
 * message and asks the callback to refresh the original bot message. findView must run before
 * binding because it resolves the views and pixel sizes used there.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.google.android.flexbox.FlexboxLayout;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@MessageCard(
    cardType = 3,
    contentType = ContentType.SMART_CHAT_FEEDBACK_MESSAGE
)
public class SmartFeedBackViewHolder extends BaseViewHolder {

    private static final String TAG = "SmartFeedBackViewHolder";

    FlexboxLayout labelLayout;

    AppCompatTextView feedbackContentTv;

    /**
     * Set by the hosting screen. While null, the edit link does nothing and a successful submit
     * skips the refresh step.
     */
    private SmartFeedbackMessageCallback smartFeedbackMessageCallback;

    AppCompatTextView msg_smart_bot_dissatisfaction_feedback_submit_tv;

    LinearLayout feedbackLayout;

    /**
     * Pixel sizes for 12, 8 and 3 dp, computed once in findView and used for label padding and
     * spacing.
     */
    int dp12, dp8, dp3;

    AppCompatTextView msg_smart_bot_dissatisfaction_message_feedback_tv;

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_bot_dissatisfaction;
    }

    public void setSmartFeedbackMessageCallback(
        SmartFeedbackMessageCallback smartFeedbackMessageCallback) {
        this.smartFeedbackMessageCallback = smartFeedbackMessageCallback;
    }

    public SmartFeedBackViewHolder(ViewGroup itemContainer) {
        super(itemContainer);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        labelLayout = itemView.findViewById(R.id.msg_smart_bot_dissatisfaction_label_layout);

        feedbackLayout = itemView.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_layout);
        msg_smart_bot_dissatisfaction_message_feedback_tv = itemView.findViewById(R.id.msg_smart_bot_dissatisfaction_message_feedback_tv);
        msg_smart_bot_dissatisfaction_feedback_submit_tv = itemView.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_submit_tv);
        feedbackContentTv = itemView.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_content_tv);

        dp12 = DisplayUtils.dip2px(itemView.getContext(), 12);
        dp8 = DisplayUtils.dip2px(itemView.getContext(), 8);
        dp3 = DisplayUtils.dip2px(itemView.getContext(), 3);

    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        //数据是否为空
        SmartFeedbackBody body = getMessage().getBodyOf(SmartFeedbackBody.class);
        // Returns before any view is touched, so the views keep whatever state they already had.
        if (body == null || body.opinions == null) {
            return;
        }

        // Labels are cleared and rebuilt on every bind. While validity is false they are
        // clickable; once feedback is recorded they are shown read-only.
        if (body.opinions.size() > 0) {
            labelLayout.removeAllViews();
            for (SmartFeedback item : body.opinions) {
                labelLayout.addView(createLabelView(itemView.getContext(), item, !body.validity));
            }
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.removeAllViews();
            labelLayout.setVisibility(View.GONE);
        }

        // Validity true means feedback was already recorded, so the submit area is hidden.
        feedbackLayout.setVisibility(body.validity ? View.GONE : View.VISIBLE);

        //提交反馈标签
        msg_smart_bot_dissatisfaction_feedback_submit_tv.setOnClickListener(v -> {
            // Without a listener the tap does nothing. The request sends feedback value 2, the
            // user id from settings, an empty merchant code, the listener's location type, the
            // typed text and the texts of all checked labels.
            if (getListener() != null) {
                // The body is written back onto the message so the message carries the current
                // label selection when the listener receives it.
                getMessage().setBody(body);
                RobotChatMessageSatisfactionV1Req req = new RobotChatMessageSatisfactionV1Req();
                req.messageId = body.message.getMessageId();
                req.feedback = 2;
                req.akid = Config.userSettings().getImUserId();
                req.merchantCode = "";
                req.locationType = getListener().getLocationType();
                req.customFeedback = feedbackContentTv.getText().toString();
                req.opinionList = getSelectedFeedback();


                getListener()
                    .feedback(req, (success, feedback) -> {
                        IMLogger.d(TAG, " feedbackSubmitTv, success：" + success + "， feedback：" + feedback);
                        if (success) {
                            // On success the labels are disabled, the body is marked valid with
                            // the returned option, and the message is persisted. The original bot
                            // message is then updated and refreshed through the callback. On
                            // failure nothing changes, so the user can submit again.
                            setEnable(false);
                            feedbackLayout.setVisibility(View.GONE);

                            updateMessage(body.message, feedback);
                            body.validity = true;
                            body.option = feedback;
                            getMessage().setBody(body);

                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(getMessage());
                            if (smartFeedbackMessageCallback != null) {
                                smartFeedbackMessageCallback.onRefreshOriginalMessage(body.message);
                            }
                        }
                    }, getMessage());

            }
        });


        // 补充反馈内容
        msg_smart_bot_dissatisfaction_message_feedback_tv.setOnClickListener(v -> {
            // Opening the editor is delegated to the callback, which receives the message with its
            // current body; with no callback the link is inert.
            if (smartFeedbackMessageCallback != null) {
                getMessage().setBody(body);
                smartFeedbackMessageCallback.onShowEditMessage(getMessage(), (success, feedback) -> {
                    IMLogger.d(TAG, " messageFeedbackTv, success：" + success + "， feedback：" + feedback);
                    if (success) {
                        setEnable(false);
                        updateMessage(body.message, feedback);
                        feedbackLayout.setVisibility(View.GONE);

                        // The body is read again from the message, and its feedback text decides
                        // whether the content view is shown. When it cannot be read, saving and
                        // refreshing are skipped.
                        SmartFeedbackBody _body = getMessage().getBodyOf(SmartFeedbackBody.class);
                        if (_body == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(_body.feedback)) {
                            feedbackContentTv.setVisibility(View.GONE);
                        } else {
                            feedbackContentTv.setVisibility(View.VISIBLE);
                            feedbackContentTv.setText(_body.feedback);
                        }

                        _body.validity = true;
                        _body.option = feedback;
                        getMessage().setBody(_body);
                        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(getMessage());

                        smartFeedbackMessageCallback.onRefreshOriginalMessage(body.message);
                    }

                });
            }
        });

        // Evaluated after the labels are rebuilt because it reads their checked state.
        setFeedbackSubmitState();

        // The text is cleared as well as hidden, so no earlier text stays in the view.
        if (TextUtils.isEmpty(body.feedback)) {
            feedbackContentTv.setVisibility(View.GONE);
            feedbackContentTv.setText("");
        } else {
            feedbackContentTv.setVisibility(View.VISIBLE);
            feedbackContentTv.setText(body.feedback);
        }


    }

    /**
     * Sets the enabled state of every label child. It is called with false after a successful
     * submit or edit so the labels stop responding.
     */
    private void setEnable(boolean enable) {
        feedbackContentTv.setEnabled(false);
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            labelLayout.getChildAt(i).setEnabled(enable);
        }
    }

    @NonNull
    private CheckedTextView createLabelView(Context context, SmartFeedback item, boolean enable) {
        CheckedTextView labelView = new CheckedTextView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp3 * 2;
        labelView.setLayoutParams(params);

        labelView.setPadding(dp12, dp8, dp12, dp8);

        labelView.setTextSize(12);
        labelView.setTextColor(context.getResources().getColorStateList(R.color.selector_smart_dissatifaction_text_color));


        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable uncheck = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_unchecked_bg);
        Drawable check = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_checked_bg);
        stateListDrawable.addState(new int[]{- android.R.attr.state_checked}, uncheck);
        stateListDrawable.addState(new int[]{ android.R.attr.state_checked}, check);

        labelView.setBackground(stateListDrawable);

        labelView.setText(item.text);
        labelView.setChecked(item.validity);
        labelView.setOnClickListener(v -> {
            labelView.toggle();
            item.validity = labelView.isChecked();
            setFeedbackSubmitState();
        });

        labelView.setClickable(enable);
        labelView.setFocusable(enable);
        return labelView;
    }

    /**
     * 根据是否选中标签，来判断“发送反馈”是否可以按下
     */
    private void setFeedbackSubmitState() {

        // Stops at the first checked label; with no labels the button stays disabled.
        boolean isSelected = false;
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            CheckedTextView textView = (CheckedTextView) labelLayout.getChildAt(i);
            if (textView.isChecked()) {
                isSelected = true;
                break;
            }
        }
        msg_smart_bot_dissatisfaction_feedback_submit_tv.setEnabled(isSelected);
    }

    /**
     * Collects the texts of checked labels in display order to form the request's opinion list;
     * the list is empty when nothing is checked.
     */
    private List<String> getSelectedFeedback() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            CheckedTextView textView = (CheckedTextView) labelLayout.getChildAt(i);
            if (textView.isChecked()) {
                result.add(textView.getText().toString());
            }
        }
        return result;
    }

    /**
     * Implemented by the hosting screen. onShowEditMessage reports the edit outcome through
     * feedbackCallback, and onRefreshOriginalMessage receives the bot message the feedback refers
     * to.
     */
    public interface SmartFeedbackMessageCallback {
        void onShowEditMessage(MChatMessage message, IHolder.Callback feedbackCallback);

        void onRefreshOriginalMessage(MChatMessage message);
    }

}
