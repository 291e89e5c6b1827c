/*
 * Renders a chat card where the user rates customer service with a resolved/unresolved toggle, a
 * star rating, reason labels tied to the chosen star, and a submit button. bindMessage hides the
 * card when the message is older than twelve hours or its body does not parse into a valid
 * SatisfactionOptionBody. Otherwise initView rebuilds every widget from that option. Each user
 * action changes the same option object and writes it back into the message through
 * saveUpdateOption, so rebinding shows the choices in progress. Submitting locks the widgets and
 * sends a request built from the widget state; on success the option is marked submitted and
 * saved, and on failure the card is rebuilt.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.response.SatisfactionEvaluateResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.databinding.ItemMsgSysSatisfactionBinding;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.toast.IMToaster;
import com.google.android.flexbox.FlexboxLayout;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 对客服服务的满意度评价
 */
@MessageCard(
        cardType = 2, contentType = ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION
)
public class CSSatisfactionViewHolder extends BaseViewHolder {
    private static final String TAG = "SatisfactionViewHolder";
    /**
     * Assigned in findView from the item view; every other method reaches the widgets through it.
     */
    ItemMsgSysSatisfactionBinding binding;
    /**
     * 12小时
     */
    private static final long VALID_TIME = 12 * 60 * 60 * 1000L;

    /**
     * 首次评分后是否已显示评价文案与标签
     */
    private boolean isShowEvaluate = false;

    public CSSatisfactionViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayout() {
        // The layout must be a data-binding layout matching ItemMsgSysSatisfactionBinding, because
        // findView binds the inflated view with DataBindingUtil.
        return R.layout.item_msg_sys_satisfaction;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // Age is measured from the server time. For example, a message sent 13 hours ago gives
        // 46,800,000 ms, which is not below the 43,200,000 ms limit, so the item collapses to zero
        // padding and GONE and takes no room in the list.
        if (!isValidDate(getMessage())) {
            //首先验证消息时间
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);
            binding.titleTv.setVisibility(View.GONE);
            binding.satisfactionCard.setVisibility(View.GONE);
            return;
        }

        // Null means an empty body or a parse error. Unlike the expiry branch, this branch also
        // hides txtEvaluatedHint.
        SatisfactionOptionBody option = getSatisfactionOption(getMessage());
        if (option == null || !option.isValidOption()) {
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);
            binding.titleTv.setVisibility(View.GONE);
            binding.satisfactionCard.setVisibility(View.GONE);
            binding.txtEvaluatedHint.setVisibility(View.GONE);
            return;
        }

        // The listeners set up in initView capture this exact option instance, so later edits go
        // to the object that saveUpdateOption writes into the message.
        initView(getMessage(), option);
    }

    private void initView(MChatMessage message, SatisfactionOptionBody option) {
        final Context context = itemView.getContext();
        //左右各留出20dp
        int padding = DisplayUtils.dip2px(context, 20);
        // Padding and visibility are restored on every bind because a recycled holder may have
        // been collapsed by one of the hidden branches in bindMessage.
        itemView.setPadding(padding, 0, padding, 0);
        itemView.setVisibility(View.VISIBLE);
        binding.titleTv.setVisibility(View.GONE);
        binding.satisfactionCard.setVisibility(View.VISIBLE);
        setTitleViewState(option);
        setResolvedViewStates(message, option);
        // Labels are created before the star listener is installed, so the listener always has a
        // fixed set of children to refill. setSubmitViewStates runs after the toggles and rating
        // are set, so its checkSubmit reads their current state.
        setAppraiseViewStates(message, option, context);
        setStarViewStates(message, option);
        setSubmitViewStates(message, option);
        // lock(option.isSubmit) runs after every listener is set, because setOnClickListener makes
        // a view clickable again and would otherwise undo the lock.
        setEvaluatedHint(option);
        //提交已经完成后，不可编辑
        lock(option.isSubmit);
    }

    /**
     * 设置标题状态
     */
    private void setTitleViewState(SatisfactionOptionBody option) {
        // An empty headline or subhead leaves the view's existing text in place, which on a
        // recycled holder may still be the previous message's text.
        if (!TextUtils.isEmpty(option.headline)) {
            binding.headline.setText(option.headline);
        }
        if (!TextUtils.isEmpty(option.subhead)) {
            binding.subhead.setText(option.subhead);
        }
    }

    /**
     * 设置问题解决 未解决状态
     */
    private void setResolvedViewStates(MChatMessage message, SatisfactionOptionBody option) {
        // Both groups are chained side by side again on every bind (unresolved at the parent
        // start, resolved at the parent end), and both are made visible.
        ConstraintLayout.LayoutParams unResolveParam =
                (ConstraintLayout.LayoutParams) binding.unresolvedGroup.getLayoutParams();
        unResolveParam.endToStart = binding.resolvedGroup.getId();
        unResolveParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        unResolveParam.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        binding.unresolvedGroup.setLayoutParams(unResolveParam);
        binding.unresolvedGroup.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams resolvedParam =
                (ConstraintLayout.LayoutParams) binding.resolvedGroup.getLayoutParams();
        resolvedParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        resolvedParam.startToEnd = binding.unresolvedGroup.getId();
        resolvedParam.startToStart = ConstraintLayout.LayoutParams.UNSET;
        binding.resolvedGroup.setLayoutParams(resolvedParam);
        binding.resolvedGroup.setVisibility(View.VISIBLE);

        // resolved is 0 for unresolved and 1 for resolved. Any other value, such as -1, leaves
        // both unchecked, and setSubmitViewStates then keeps the submit button hidden.
        switch (option.resolved) {
            case 0://已点击未解决
                binding.unresolvedTv.setChecked(true);
                binding.resolvedTv.setChecked(false);
                // 状态不变
                break;
            case 1://已点击解决
                binding.unresolvedTv.setChecked(false);
                binding.resolvedTv.setChecked(true);
                // 状态不变
                break;
            default://针对-1及其他的
                binding.unresolvedTv.setChecked(false);
                binding.resolvedTv.setChecked(false);
                binding.unresolvedGroup.setVisibility(View.VISIBLE);
                binding.resolvedGroup.setVisibility(View.VISIBLE);
        }
        // Order matters here: switchResolve updates option.resolved and the checked states,
        // checkSubmit reads those new states, and only then is the option saved.
        binding.unresolvedTv.setOnClickListener(v -> {
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext())
                    .btnName("评价").btnText("未解决"));
            switchResolve(false, option);
            checkSubmit();
            saveUpdateOption(message, option);
        });
        binding.resolvedTv.setOnClickListener(v -> {
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext())
                    .btnName("评价").btnText("已解决"));
            switchResolve(true, option);
            checkSubmit();
            saveUpdateOption(message, option);
        });

    }

    /**
     * 设置星星状态
     */
    private void setStarViewStates(MChatMessage message, SatisfactionOptionBody option) {
        // Clearing the listener first matters because the old listener captures the previous
        // message and option; resetting the bar while it is attached could write into them. The
        // evaluation text is cleared so an unrated card starts blank.
        if (option.star == 0) {   // 尚未评分
            //先移除监听，再重置评分相关设置
            binding.ratingBar.setOnRatingChangeListener(null);
            isShowEvaluate = false;
            binding.ratingBar.setStepSize(0.1f);
            binding.ratingBar.setMinimumStars(0);
            binding.ratingAppraiseTv.setVisibility(View.GONE);
            binding.ratingAppraiseTv.setText("");
        }
        //先设置评分，再设置监听
        binding.ratingBar.setRating(option.star);
        // After the stored rating is applied, drags snap to whole stars, which matches the int
        // cast in the listener.
        binding.ratingBar.setStepSize(1);
        // Before submission this text is set only by the listener; after submission it is restored
        // from the option.
        if (option.isSubmit && !TextUtils.isEmpty(option.parseRatingAppraise())) {
            binding.ratingAppraiseTv.setText(option.parseRatingAppraise());
            binding.ratingAppraiseTv.setVisibility(View.VISIBLE);
        }
        // fromUser separates real drags from programmatic changes. Only user changes refill the
        // labels, reset the selection and save the option.
        binding.ratingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            //1.一旦星是0星，则 设置最小值
            if (rating == 0) {
                // Raising the minimum to one star means the bar cannot be cleared back to zero
                // after the first rating. This path returns early, without tracking or saving.
                ratingBar.setMinimumStars(1);
                return;
            }

            //2.首次评分时显示评价文案与标签
            if ((rating > 0) && !isShowEvaluate) {
                // isShowEvaluate belongs to the holder and is reset only when a bound option has
                // star 0, so the label group is revealed once per unrated card.
                isShowEvaluate = true;
                binding.ratingAppraiseTv.setVisibility(View.VISIBLE);
                binding.appraiseGroup.setVisibility(View.VISIBLE);
            }
            //3.公共变量抽取
            final int star = (int) rating;
            List<SatisfactionOptionBody.EvaluationOption> evaluateOptions = option.evaluateOptions;
            // Star n selects evaluateOptions[n-1]. For example, rating 3.0 gives star 3 and entry
            // index 2; with five entries, a star of 6 would skip this block.
            if ((evaluateOptions != null) && (star > 0) && star <= evaluateOptions.size()) {
                Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext())
                        .btnName("打星").btnText(String.valueOf(star)));
                SatisfactionOptionBody.EvaluationOption noteOption = option.evaluateOptions.get(star - 1);
                binding.ratingAppraiseTv.setText(noteOption.satisfaction);
                //用户有操作动作才能更新
                if (fromUser) {
                    // Child i shows reasons[i] if it exists and is hidden otherwise, and every
                    // child is unchecked. For example, two reasons over four placeholder children
                    // leave children 0 and 1 visible and children 2 and 3 hidden.
                    for (int i = 0; i < binding.appraiseGroup.getChildCount(); i++) {
                        CheckedTextView childView = (CheckedTextView) binding.appraiseGroup.getChildAt(i);
                        if ((noteOption.reasons != null) && ((noteOption.reasons.size() - i) > 0)) {
                            childView.setVisibility(View.VISIBLE);
                            childView.setText(noteOption.reasons.get(i));
                        } else {
                            childView.setVisibility(View.GONE);
                        }
                        childView.setChecked(false);
                    }
                    // Because every label was just unchecked, selectIndex is emptied and getReason
                    // returns an empty string. The star is stored before saving.
                    checkSubmit();
                    option.selectIndex.clear();
                    option.star = star;
                    option.selectLabels = getReason();
                    saveUpdateOption(message, option);
                }
            }
            //4.延迟滚动到当前位置
            new Handler().postDelayed(() -> {
                // The 500 ms delay lets the newly shown labels lay out before the list scrolls to
                // this item. The scroll happens only when the holder sits inside a ChatActivity.
                Context ct = itemView.getContext();
                if (ct instanceof ChatActivity) {
                    ((ChatActivity) ct).scrollToPosition(this.getPosition());
                }
            }, 500);
        });
    }

    /**
     * 设置标签状态
     */
    private void setAppraiseViewStates(MChatMessage message, SatisfactionOptionBody option, Context context) {
        // Labels are rebuilt from scratch on each bind because a recycled holder still holds the
        // previous message's labels.
        binding.appraiseGroup.removeAllViews();
        String[] appraises = null;
        try {
            // The separator is the full-width comma that getReason joins with. A null selectLabels
            // throws, is logged, and leaves appraises null. An empty string splits into one empty
            // element, which becomes a single hidden label.
            appraises = option.selectLabels.split("，");
        } catch (Exception e) {
            IMLogger.e(TAG, "CustomServiceSatisfactionViewHolder, setAppraiseViewStates failed!", e);
        }

        // Submitted cards show only the saved labels, and each is created checked because it has
        // text.
        if (option.isSubmit) {
            if ((appraises != null) && (appraises.length != 0)) {
                binding.appraiseGroup.setVisibility(View.VISIBLE);
                //提交后只显示已选择的标签
                for (String appraise : appraises) {
                    binding.appraiseGroup.addView(createLabelView(context, message, option, appraise));
                }
            } else {
                binding.appraiseGroup.setVisibility(View.GONE);
            }
        } else {
            // start is the index into evaluateOptions. Star 0 gives -1, which means not yet rated;
            // star 4 gives entry 3.
            final int start = option.star - 1;
            if (start < 0) {
                binding.appraiseGroup.setVisibility(View.GONE);
                //尚未评分，先创建空标签占位
                for (int i = 0; i < option.getMaxReasonCount(); i++) {
                    // Empty placeholders start hidden. The rating listener later fills them with
                    // the reasons for the chosen star.
                    binding.appraiseGroup.addView(createLabelView(context, message, option, ""));
                }
            } else {
                binding.appraiseGroup.setVisibility(View.VISIBLE);
                //使用服务端下发的当前星级标签
                List<String> reasons = option.evaluateOptions.get(start).reasons;
                for (int i = 0; i < option.getMaxReasonCount(); i++) {
                    // Positions beyond this star's reasons get an empty label, so they stay
                    // hidden.
                    binding.appraiseGroup.addView(createLabelView(context, message, option, i < reasons.size() ?
                            reasons.get(i) : ""));
                }

                // createLabelView checks every label that has text, so each child is unchecked
                // first and then rechecked only if its position is in selectIndex. For example,
                // [0, 2] checks children 0 and 2.
                for (int i = 0; i < binding.appraiseGroup.getChildCount(); i++) {
                    CheckedTextView childView = (CheckedTextView) binding.appraiseGroup.getChildAt(i);
                    childView.setChecked(false);
                    List<Integer> selectIndex = option.selectIndex;
                    for (int j = 0; j < selectIndex.size(); j++) {
                        if (i == selectIndex.get(j)) {
                            childView.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置提交状态
     */
    private void setSubmitViewStates(MChatMessage message, SatisfactionOptionBody option) {
        // The button is enabled only with a toggle chosen and a rating above zero. It is visible
        // unless the card is submitted or resolved is still -1; switchResolve reveals it later.
        checkSubmit();
        binding.submitBtn.setVisibility(!option.isSubmit && option.resolved != -1
                ? View.VISIBLE : View.GONE);
        binding.submitBtn.setOnClickListener(v -> {
            Mark.get().track(getItemView().getContext(), new BtnClickEvent(getItemView().getContext())
                    .btnName("提交"));
            submit(v, option, message);
        });
    }

    /**
     * 设置后端返回的评价后的提示语
     */
    private void setEvaluatedHint(SatisfactionOptionBody option) {
        // All four conditions are needed. For example, with hintExpireMills 60000, a submission 30
        // s ago shows the hint and one 90 s ago hides it. This check runs only on bind and after a
        // successful submit.
        if (option.isSubmit && (option.hintExpireMills > 0)
                && !TextUtils.isEmpty(option.evaluatedHint) &&
                (System.currentTimeMillis() - option.submitTime) < option.hintExpireMills) {//在有效时间范围内
            Emoji.setTextSpanned(binding.txtEvaluatedHint, option.evaluatedHint, 3);
            binding.txtEvaluatedHint.setVisibility(View.VISIBLE);
        } else {
            binding.txtEvaluatedHint.setVisibility(View.GONE);
        }
    }

    /**
     * 具体的评价操作
     */
    private void submit(View v, SatisfactionOptionBody option, MChatMessage message) {
        // The button is hidden, unchosen labels disappear and all inputs lock before the request
        // is sent, so nothing can change while it is pending.
        v.setVisibility(View.GONE);
        for (int i = 0; i < binding.appraiseGroup.getChildCount(); i++) {
            CheckedTextView childView = (CheckedTextView) binding.appraiseGroup.getChildAt(i);
            childView.setVisibility(childView.isChecked() ? View.VISIBLE : View.GONE);
        }
        lock(true);
        // Values come from the widgets, not the option. An unchecked resolved toggle is sent as 0,
        // and the rating is truncated to an int.
        String reason = getReason();
        int star = (int) binding.ratingBar.getRating();
        int resolved = binding.resolvedTv.isChecked() ? 1 : 0;

        SatisfactionSubmitReq submit = new SatisfactionSubmitReq();
        submit.staffAkId = option.csid;
        submit.sessionId = option.sid;
        submit.groupId = option.gid;
        submit.userAkId = option.uid;
        submit.evaluationScore = star;
        submit.evaluationReason = reason;
        submit.isSolved = resolved;
        submit.staffChannel = option.channel;
        submit(message, option, submit);
    }

    public void submit(MChatMessage message, SatisfactionOptionBody option, SatisfactionSubmitReq submit) {
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // option is marked submitted only inside onSuccess.
        APIService.getInstance().getCsApi()
                .satisfactionEvaluateSubmit(submit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXNetObserver<SatisfactionEvaluateResp>(itemView.getContext()) {
                    @Override
                    public void onSuccess(SatisfactionEvaluateResp satisfactionEvaluateResp) {
                        // The option takes the values that were actually sent, so the saved state
                        // matches what the server received.
                        option.resolved = submit.isSolved;
                        option.star = submit.evaluationScore;
                        option.selectLabels = submit.evaluationReason;
                        option.isSubmit = true;

                        //记录提交时间及后端返回的提示语
                        if (satisfactionEvaluateResp != null && !TextUtils.isEmpty(satisfactionEvaluateResp.evaluatedHint)) {
                            // submitTime is recorded only when the response carries a hint,
                            // because it is used only to time how long that hint stays visible.
                            option.submitTime = System.currentTimeMillis();
                            option.evaluatedHint = satisfactionEvaluateResp.evaluatedHint;
                            option.hintExpireMills = satisfactionEvaluateResp.hintExpireMills;
                            // The holder may have been recycled to another message while the
                            // request was pending. The view is touched only if the same message
                            // instance is still bound; the option is saved either way.
                            if (CSSatisfactionViewHolder.this.getMessage() == message) {
                                CSSatisfactionViewHolder.this.setEvaluatedHint(option);
                            }
                        }
                        CSSatisfactionViewHolder.this.saveUpdateOption(message, option);
                        IMToaster.showShortAlert(CSSatisfactionViewHolder.this.itemView.getContext(), "已提交，感谢您的反馈");
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        IMLogger.e(TAG, "submit failed!", e);
                        // The option was never marked submitted, so rebuilding it unlocks the
                        // inputs and brings back the submit button, keeping the choices already
                        // saved by the listeners.
                        if (CSSatisfactionViewHolder.this.getMessage() == message) {
                            CSSatisfactionViewHolder.this.initView(message, option);
                        }
                        IMToaster.showShortAlert(CSSatisfactionViewHolder.this.itemView.getContext(), "提交失败，请重试");
                    }
                });
    }

    /**
     * 保存修改项
     */
    private void saveUpdateOption(MChatMessage message, SatisfactionOptionBody option) {
        // The whole option becomes the message body and is passed to the message service after
        // every change, which is how choices survive rebinding.
        message.setBody(option);
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }

    /**
     * 获取已经选择的标签
     *
     * @return 以逗号分割的标签内容
     */
    private String getReason() {
        StringBuilder appraiseBuilder = new StringBuilder();
        // Checked labels are joined with a full-width comma and the trailing separator is removed.
        // For example, checked "A" and "C" give "A，C". Visibility is not checked.
        for (int i = 0; i < binding.appraiseGroup.getChildCount(); i++) {
            CheckedTextView childView = (CheckedTextView) binding.appraiseGroup.getChildAt(i);
            if (childView.isChecked()) {
                appraiseBuilder.append(childView.getText());
                appraiseBuilder.append("，");
            }
        }
        if (appraiseBuilder.length() > 0) {
            appraiseBuilder.deleteCharAt(appraiseBuilder.length() - 1);
        }
        return appraiseBuilder.toString();
    }

    /**
     * 创建标签View
     */
    @NonNull
    private CheckedTextView createLabelView(final Context context, final MChatMessage message,
                                            final SatisfactionOptionBody option, String label) {
        // A label with text becomes a visible, checked label. An empty label becomes a hidden,
        // unchecked placeholder.
        final boolean hasText = label != null && !label.isEmpty();
        CheckedTextView labelView = new CheckedTextView(context);
        FlexboxLayout.LayoutParams params =new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dip2px(context, 3.5f);
        params.leftMargin = DisplayUtils.dip2px(context, 3.5f);
        labelView.setLayoutParams(params);
        labelView.setPadding(DisplayUtils.dip2px(context, 12),DisplayUtils.dip2px(context, 6),
                DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 6));
        labelView.setTextSize(12);
        labelView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_appraise_text_color));
        StateListDrawable drawable = new StateListDrawable();
        Drawable unchecked = ContextCompat.getDrawable(context, R.drawable.shape_satisfaction_label_unchecked_bg);
        Drawable checked = ContextCompat.getDrawable(context, R.drawable.shape_satisfaction_label_checked_bg);
        // The negative attribute matches the unchecked state, so the background follows the
        // CheckedTextView's checked flag.
        drawable.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        labelView.setBackground(drawable);
        if (hasText) {
            labelView.setText(label);
        }
        labelView.setClickable(!hasText);
        labelView.setFocusable(!hasText);
        labelView.setChecked(hasText);
        //点击事件
        labelView.setOnClickListener(v -> {
            ((CheckedTextView) v).toggle(); //点击时将自己的状态取反，即选中与不选中互换
            // After toggling, selectIndex is rebuilt from every sibling's checked state as group
            // positions, the same positions setAppraiseViewStates restores. selectLabels is not
            // touched here; it is filled from getReason on submit.
            ViewGroup parentView = (ViewGroup) labelView.getParent();
            int childCount = parentView.getChildCount();
            // selectIndex can be null when the parsed body did not include it.
            if (option.selectIndex == null) {
                option.selectIndex = new ArrayList<>();
            } else {
                option.selectIndex.clear();
            }
            for (int i = 0; i < childCount; i++) {
                CheckedTextView ctv = (CheckedTextView) parentView.getChildAt(i);
                if (ctv.isChecked()) {
                    option.selectIndex.add(i);
                }
            }
            saveUpdateOption(message, option);
        });
        labelView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        return labelView;
    }

    /**
     * 锁定选择
     */
    private void lock(boolean lock) {
        // The toggles and labels stop taking clicks and the rating bar becomes display-only. The
        // submit button is left as it is.
        binding.unresolvedTv.setClickable(!lock);
        binding.resolvedTv.setClickable(!lock);
        binding.ratingBar.setIsIndicator(lock);
        for (int i = 0; i < binding.appraiseGroup.getChildCount(); i++) {
            binding.appraiseGroup.getChildAt(i).setClickable(!lock);
        }
    }

    /**
     * 检查是否可以提交
     */
    private void checkSubmit() {
        // Submission needs both an answer about resolution and at least one star.
        boolean b0 = binding.unresolvedTv.isChecked() || binding.resolvedTv.isChecked();
        boolean b1 = binding.ratingBar.getRating() > 0;
        binding.submitBtn.setEnabled(b0 && b1);
    }

    /**
     * 问题解决与否切换
     */
    private void switchResolve(boolean resolved, SatisfactionOptionBody option) {
        if (resolved) {
            binding.unresolvedTv.setChecked(false);
            binding.resolvedTv.setChecked(true);
        } else {
            binding.unresolvedTv.setChecked(true);
            binding.resolvedTv.setChecked(false);
        }
        option.resolved = resolved ? 1 : 0;
        // The first resolution choice reveals a button that was hidden while resolved was -1.
        if (binding.submitBtn.getVisibility() == View.GONE) {
            binding.submitBtn.setVisibility(View.VISIBLE);
        }
        final Context cts = itemView.getContext();
        if (cts instanceof ChatActivity) {
            ((ChatActivity) cts).scrollToPosition(this.getPosition());
        }
    }

    /**
     * @return 是否有效
     */
    private boolean isValidDate(MChatMessage message) {
        // A server time in the future gives a negative difference, which counts as valid.
        long dateMillis = message.getServerTime();
        long nowMillis = System.currentTimeMillis();
        return ((nowMillis - dateMillis) < VALID_TIME);
    }


    /**
     * 得到满意度评价消息体对象
     * @return SatisfactionOptionBody
     */
    private SatisfactionOptionBody getSatisfactionOption(MChatMessage message) {
        try {
            // An empty body or a parse error yields null, and bindMessage then hides the card.
            if (!TextUtils.isEmpty(message.getBody())) {
                return message.getBodyOf(SatisfactionOptionBody.class);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "CustomServiceSatisfactionViewHolder,getSatisfactionOption " + e);
        }
        return null;
    }
}
