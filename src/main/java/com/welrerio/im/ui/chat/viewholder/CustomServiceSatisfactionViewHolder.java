/*
 * Renders a customer-service satisfaction survey message in a chat list and records the user's
 * answers. bindMessage hides the row when the message is older than twelve hours or its body
 * yields no valid SatisfactionOption. Otherwise initView fills, in order, the title, the
 * resolved/unresolved choice, the reason labels, the star rating and the submit button, then locks
 * input if the survey was already submitted. The SatisfactionOption is the shared state: click and
 * rating listeners write into it. On submit, the final view state is copied back into it,
 * serialized into the message body and saved through IMService's message manager. The callback
 * receives the SatisfactionSubmit payload and layout-change notices.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrerio.akcim.ui.R;
import com.welrerio.akcim.ui.R2;
import com.welrerio.im.sdk.IMService;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.ui.chat.cs.EvaluationOption;
import com.welrerio.im.ui.chat.cs.SatisfactionOption;
import com.welrerio.im.ui.chat.cs.SatisfactionSubmit;
import com.alibaba.fastjson.JSON;
import com.github.galnobex.utils.DisplayUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;

public class CustomServiceSatisfactionViewHolder extends BaseViewHolder {

    public static int layout_3 = R.layout.item_msg_sys_satisfaction;

    @BindView(R2.id.headline)
    TextView headline;
    @BindView(R2.id.subhead)
    TextView subhead;
    @BindView(R2.id.appraiseGroup)
    FlexboxLayout appraiseGroup;
    @BindView(R2.id.unresolvedTv)
    CheckedTextView unresolvedTv;
    @BindView(R2.id.unresolvedGroup)
    ConstraintLayout unresolvedGroup;
    @BindView(R2.id.resolvedTv)
    CheckedTextView resolvedTv;
    @BindView(R2.id.resolvedGroup)
    ConstraintLayout resolvedGroup;
    @BindView(R2.id.ratingBar)
    BaseRatingBar ratingBar;
    @BindView(R2.id.ratingAppraiseTv)
    TextView ratingAppraiseTv;
    @BindView(R2.id.submitBtn)
    TextView submitBtn;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.satisfactionCard)
    ConstraintLayout satisfactionCard;

    private static final String TAG = "SatisfactionViewHolder";
    /**
     * Twelve hours in milliseconds: 1000 × 60 × 60 × 12 = 43,200,000. Messages whose server time
     * is at least this old are hidden by bindMessage.
     */
    private static final long VALID_TIME = 1000L * 60L * 60L * 12L;

    boolean isShowEvaluate = false;

    /**
     * Receives layout-change and submit events; it may be null, and each use checks for that.
     */
    OnSatisfactionCallback callback;

    public CustomServiceSatisfactionViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView; they are null until this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        if (!isValidDate(message)) {
            // Zero padding and GONE collapse the row so it leaves no gap. The reset is needed
            // because initView may earlier have set 20dp padding and VISIBLE on this same recycled
            // view.
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            satisfactionCard.setVisibility(View.GONE);
            return;
        }
        // Null when the body is missing, cannot be cast, or its JSON fails to parse; such options
        // are hidden the same way as expired ones.
        SatisfactionOption option = getSatisfactionOption(message);
        if (option == null || !option.isValidOption()) {
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            satisfactionCard.setVisibility(View.GONE);
            return;
        }
        initView(message, option);
    }

    private void initView(ChatMessage message, SatisfactionOption option) {
        Context context = itemView.getContext();

        // Restores the padding that the hidden branches set to zero.
        int padding = DisplayUtils.dip2px(context, 20);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        satisfactionCard.setVisibility(View.VISIBLE);

        setTitleViewState(option);
        setResolvedViewStates(message, option);
        setAppraiseViewStates(message, option, context);
        setStarViewStates(message, option);
        // Runs after the resolved and star setters so that checkSubmit sees their restored state.
        // lock comes last so it also covers the label views just added to appraiseGroup.
        setSubmitViewStates(message, option);
        // 根据交互状态锁定界面
        lock(option.isSubmit());
    }

    private void setTitleViewState(SatisfactionOption option) {
        // An empty headline or subhead leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(option.getHeadline())) {
            headline.setText(option.getHeadline());
        }
        if (!TextUtils.isEmpty(option.getSubhead())) {
            subhead.setText(option.getSubhead());
        }
    }

    private void setResolvedViewStates(ChatMessage message, SatisfactionOption option) {
        // 场景一 未提交，显示两个按钮；
        // 场景二 已提交，根据提交结果，仅显示按钮，居中

        // 1. 设置布局
        ConstraintLayout.LayoutParams unLp = ((ConstraintLayout.LayoutParams) unresolvedGroup.getLayoutParams());
        // Constraints are reset to the side-by-side chain on every bind, unresolved between the
        // parent start and resolved, resolved between unresolved and the parent end. This undoes
        // any setCenterAlign left from an earlier submitted bind.
        unLp.endToStart = resolvedGroup.getId();
        unLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        unLp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        unresolvedGroup.setLayoutParams(unLp);
        unresolvedGroup.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams reLp = ((ConstraintLayout.LayoutParams) resolvedGroup.getLayoutParams());
        reLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        reLp.startToEnd = unresolvedGroup.getId();
        reLp.startToStart = ConstraintLayout.LayoutParams.UNSET;
        resolvedGroup.setLayoutParams(reLp);
        resolvedGroup.setVisibility(View.VISIBLE);

        // 2. 设置状态
        // Q1: 1已解决；0未解决；-1未评价；
        switch (option.getResolved()) {
            // After submission only the chosen answer stays visible, centered. Before submission
            // both stay visible, with the saved choice checked.
            case 1:
                unresolvedTv.setChecked(false);
                resolvedTv.setChecked(true);

                if (option.isSubmit()) {
                    unresolvedGroup.setVisibility(View.GONE);

                    resolvedGroup.setVisibility(View.VISIBLE);
                    setCenterAlign(resolvedGroup);
                }
                break;
            case 0:
                unresolvedTv.setChecked(true);
                resolvedTv.setChecked(false);

                if (option.isSubmit()) {
                    resolvedGroup.setVisibility(View.GONE);

                    unresolvedGroup.setVisibility(View.VISIBLE);
                    setCenterAlign(unresolvedGroup);
                }
                break;
            case -1:
            // Any value other than 1 or 0 is treated like -1: nothing is checked and both answers
            // are shown.
            default:
                unresolvedTv.setChecked(false);
                resolvedTv.setChecked(false);

                unresolvedGroup.setVisibility(View.VISIBLE);
                resolvedGroup.setVisibility(View.VISIBLE);
                break;
        }

        // The listeners are replaced on each bind and capture this bind's option, so clicks write
        // into the current message's option.
        unresolvedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchResolve(false, option);
                checkSubmit();
            }
        });
        resolvedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchResolve(true, option);
                checkSubmit();
            }
        });
    }

    private void setStarViewStates(ChatMessage message, SatisfactionOption option) {
        // 1. 设置状态
        ratingBar.setOnRatingChangeListener(null);
        switch (option.getStar()) {
            case 0:
                ratingBar.setOnRatingChangeListener(null);
                // With zero stars the appraise text is cleared and the minimum is set to zero; the
                // step size set here is overwritten to 1 below.
                ratingBar.setStepSize(0);
                ratingBar.setMinimumStars(0);
                ratingAppraiseTv.setText("");
                break;
            default:
                break;
        }
        ratingBar.setRating(option.getStar());
        ratingBar.setStepSize(1);

        // 恢复状态
        if (option.isSubmit()) {
            // A submitted option shows the appraise text for its stored rating.
            ratingAppraiseTv.setText(option.parseRatingAppraise());
            ratingAppraiseTv.setVisibility(View.VISIBLE);
        }

        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar bar, float ratingCount) {
                // Zero stars clears the text. Otherwise star N maps to evaluateOptions index N-1,
                // so 3 stars reads get(2), and the list needs an entry for each star.
                if (ratingCount == 0) {
                    ratingAppraiseTv.setText("");
                } else {
                    EvaluationOption evaluation = option.getEvaluateOptions()
                            .get((int) ratingCount - 1);
                    ratingAppraiseTv.setText(evaluation.getContent());
                }
                // 4.1 评价内容
                option.setStar((int) ratingCount);
                // Rebuilds the reason labels to match the new star's reasons; while unsubmitted
                // this takes the unsubmitted branch.
                setAppraiseViewStates(message, option, ratingBar.getContext());
                // 4.2 提交按钮
                checkSubmit();
            }
        });
    }

    private void setAppraiseViewStates(ChatMessage message, SatisfactionOption option, Context context) {
        // 1. 清除状态
        appraiseGroup.removeAllViews();

        // 获取历史标签
        String reason = option.getSelectLabels();
        String[] selectLabels = null;
        try {
            // A null reason throws here and is caught, leaving selectLabels null. An empty string
            // splits into one empty element, so the group stays visible and holds a single hidden
            // label.
            selectLabels = reason.split(",");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2. 设置状态
        if (option.isSubmit()) {
            if (selectLabels == null || selectLabels.length == 0) {
                // 提交评价，无原因，不显示评价原因
                appraiseGroup.setVisibility(View.GONE);
            } else {
                // 3. 添加历史数据
                appraiseGroup.setVisibility(View.VISIBLE);
                for (String lable : selectLabels) {
                    CheckedTextView lableTv = createLabelView(context, message, option, lable);
                    appraiseGroup.addView(lableTv);
                }
            }
        } else {
            appraiseGroup.setVisibility(View.VISIBLE);

            // 3. 添加新数据
            int index = (int) (option.getStar() - 1);
            if (index < 0) {
                // With no star, getMaxReasonCount empty labels are added. createLabelView hides
                // empty labels, so the slot count is fixed but nothing shows.
                for (int i = 0; i < option.getMaxReasonCount(); i++) {
                    CheckedTextView lableTv = createLabelView(context, message, option, "");
                    appraiseGroup.addView(lableTv);
                }
            } else {
                EvaluationOption evaluation = option.getEvaluateOptions().get(index);
                ArrayList<String> reasons = evaluation.getReason();
                // Always adds getMaxReasonCount children, padding with hidden empty labels and
                // dropping reasons past the maximum. For example, max 4 with 2 reasons gives two
                // visible labels and two hidden ones.
                for (int i = 0; i < option.getMaxReasonCount(); i++) {
                    String labelText = "";
                    if (i < reasons.size()) {
                        labelText = reasons.get(i);
                    }
                    CheckedTextView lableTv = createLabelView(context, message, option, labelText);
                    appraiseGroup.addView(lableTv);
                }

                // 4. 恢复之前状态
                for (int i = 0; i < appraiseGroup.getChildCount(); i++) {
                    CheckedTextView tv = (CheckedTextView) appraiseGroup.getChildAt(i);
                    tv.setChecked(false);
                    ArrayList<Integer> selectIndex = option.getSelectIndex();
                    for (int j = 0; j < selectIndex.size(); j++) {
                        if (i == selectIndex.get(j)) {
                            tv.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void setSubmitViewStates(ChatMessage message, SatisfactionOption option) {
        // 初始化提交按钮
        checkSubmit();
        // 提交按钮 是否显示
        submitBtn.setVisibility(option.isSubmit() || (option.getResolved() == -1) ? View.GONE : View.VISIBLE);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v, option, message);
            }
        });
    }

    /**
     * Builds the payload from the view state, not from the option, then collapses the answer row
     * and writes the state back into the option. getReason must run while the unchecked labels are
     * only hidden, before the option is updated.
     */
    final void submit(View v, SatisfactionOption option, ChatMessage message) {
        v.setVisibility(View.GONE);
        for (int i = 0; i < appraiseGroup.getChildCount(); i++) {
            CheckedTextView tv = (CheckedTextView) appraiseGroup.getChildAt(i);
            if (tv.isChecked()) {
                // 显示选中评价原因
                tv.setVisibility(View.VISIBLE);
            } else {
                // 隐藏未选中评价原因
                tv.setVisibility(View.GONE);
            }
        }

        // Makes the answers read-only once submitted.
        lock(true);

        // 3. 回调
        String reason = getReason();
        boolean isSolved = resolvedTv.isChecked();
        if (callback != null) {
            SatisfactionSubmit submit = new SatisfactionSubmit();
            submit.setStaffAkId(option.getCsid());
            submit.setSessionId(option.getSid());
            submit.setGroupId(option.getGid());
            submit.setAkId(option.getUid());
            // The rating is cast to int; with step size 1 it holds whole stars.
            submit.setEvaluationScore((int) ratingBar.getRating());
            submit.setEvaluationReason(reason);
            submit.setSolved(isSolved);
            callback.onSubmit(message, submit);
        }

        if (isSolved) {
            unresolvedGroup.setVisibility(View.GONE);

            resolvedGroup.setVisibility(View.VISIBLE);
            setCenterAlign(resolvedGroup);
        } else {
            resolvedGroup.setVisibility(View.GONE);

            unresolvedGroup.setVisibility(View.VISIBLE);
            setCenterAlign(unresolvedGroup);
        }

        // 4. 提交后修改，主要用于再次恢复时状态回复
        option.setResolved(isSolved ? 1 : 0);
        option.setStar((int) ratingBar.getRating());
        option.setSelectLabels(reason);
        option.setSubmit(true);
        saveUpdateOption(message, option);
    }

    final void saveUpdateOption(ChatMessage message, SatisfactionOption option) {
        // Both the object body and the JSON string are updated, so either getSatisfactionOption
        // path sees the new state.
        message.setBody(option);
        // 把JavaBean转成json
        message.setBodyString(option.toJsonString());
        // Persists the changed message through IMService's message manager.
        IMService.getMessageManager().updateMessage(message);
    }

    /**
     * Joins the checked label texts with commas: checked "A" and "C" give "A,C", and none checked
     * gives "".
     */
    final String getReason() {
        // 1. 获取所有选中的评价内容，以逗号分隔
        StringBuilder labelBuilder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < appraiseGroup.getChildCount(); i++) {
            CheckedTextView tv = (CheckedTextView) appraiseGroup.getChildAt(i);
            if (tv.isChecked()) {
                if (!first) {
                    labelBuilder.append(",");
                }
                labelBuilder.append(tv.getText());
                first = false;
            }
        }
        return labelBuilder.toString();
    }

    /**
     * Pins both horizontal edges to the parent, which centers the view while its sibling is GONE.
     */
    private void setCenterAlign(View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
    }

    private CheckedTextView createLabelView(Context context, ChatMessage message, SatisfactionOption option, String label) {
        CheckedTextView checkedTextView = new CheckedTextView(context);

        // flag is true for a null or empty label, which becomes a hidden, unchecked placeholder
        // slot. A non-empty label gets its text, starts checked and is visible.
        boolean flag = true;
        if (label != null && !label.isEmpty()) {
            flag = false;
        }

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dip2px(context, 3.5f);
        params.leftMargin = DisplayUtils.dip2px(context, 3.5f);
        checkedTextView.setLayoutParams(params);

        int paddingLR = DisplayUtils.dip2px(context, 24);
        int paddingTB = DisplayUtils.dip2px(context, 6);
        checkedTextView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        checkedTextView.setTextSize(12);
        ColorStateList textColorStateList = context.getResources().getColorStateList(R.color.selector_appraise_text_color);
        checkedTextView.setTextColor(textColorStateList);
        // The background follows the checked state: the resolved drawable when checked, the
        // unresolved drawable otherwise; text colors come from a color selector.
        StateListDrawable stateListDrawable = new StateListDrawable();//创建Drawable容器
        Drawable unResolveBgDrawable = context.getResources().getDrawable(R.drawable.shape_satisfaction_unresolved_bg);//未选中图片资源
        Drawable resolveBgDrawable = context.getResources().getDrawable(R.drawable.shape_satisfaction_resolved_bg);//选中图片资源
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, unResolveBgDrawable);//添加-未选中状态及对应状态图片
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, resolveBgDrawable);//添加-选中状态及对应状态图片
        checkedTextView.setBackground(stateListDrawable);

        if (!flag) {
            checkedTextView.setText(label);
        }

        checkedTextView.setClickable(flag);
        checkedTextView.setFocusable(flag);
        checkedTextView.setChecked(!flag);
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the check, then re-evaluates whether submit is enabled.
                boolean ischecked = !checkedTextView.isChecked();
                checkedTextView.setChecked(ischecked);

                checkSubmit();
            }
        });

        checkedTextView.setVisibility(flag ? View.GONE : View.VISIBLE);

        return checkedTextView;
    }

    /**
     * true makes the answers read-only: the resolved buttons and the labels become unclickable and
     * the rating bar becomes indicator-only. It only reaches labels present at call time.
     */
    private void lock(boolean lock) {
        unresolvedTv.setClickable(!lock);
        resolvedTv.setClickable(!lock);
        ratingBar.setIsIndicator(lock);
        for (int i = 0; i < appraiseGroup.getChildCount(); i++) {
            appraiseGroup.getChildAt(i).setClickable(!lock);
        }
    }

    final void checkSubmit() {
        // Submit is enabled only with a resolved answer and at least one star; for example,
        // resolved checked with rating 0 leaves it disabled.
        boolean ischeckResolve = unresolvedTv.isChecked() || resolvedTv.isChecked();
        boolean isSelectStar = ratingBar.getRating() > 0;
        submitBtn.setEnabled(ischeckResolve && isSelectStar);
    }

    final void switchResolve(boolean isResolved, SatisfactionOption option) {
        // Keeps exactly one of the two answers checked.
        if (isResolved) {
            unresolvedTv.setChecked(false);
            resolvedTv.setChecked(true);
        } else {
            unresolvedTv.setChecked(true);
            resolvedTv.setChecked(false);
        }
        // 选择后的评价结果写入option
        option.setResolved(isResolved ? 1 : 0);
        // The first answer reveals the hidden submit button and reports it through onLayoutChange.
        if (submitBtn.getVisibility() == View.GONE) {
            submitBtn.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onLayoutChange();
            }
        }
    }

    private boolean isValidDate(ChatMessage message) {
        // True while less than twelve hours have passed since the server time; a message 13 hours
        // old returns false.
        return System.currentTimeMillis() - message.getServerTime() < VALID_TIME;
    }

    private SatisfactionOption getSatisfactionOption(ChatMessage message) {
        SatisfactionOption option = null;
        try {
            // The in-memory body is preferred, with the JSON body string parsed by fastjson as a
            // fallback. A failed cast or parse is caught and yields null.
            if (message.getBody() != null) {
                option = (SatisfactionOption) message.getBody();
            } else if (!TextUtils.isEmpty(message.getBodyString())) {
                //内部通过JSON解析bodyString转换成自定义的JavaBean
                option = JSON.parseObject(message.getBodyString(), SatisfactionOption.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return option;
    }

    public void setOnLayoutChangeListener(OnSatisfactionCallback listener) {
        // Keeps a single callback, replacing any earlier one.
        this.callback = listener;
    }

    /**
     * onLayoutChange fires when switchResolve reveals the submit button; onSubmit fires after the
     * user submits, with the built payload.
     */
    public interface OnSatisfactionCallback {
        void onLayoutChange();

        /**
         * 提交
         */
        void onSubmit(ChatMessage message, SatisfactionSubmit submit);
    }
}
