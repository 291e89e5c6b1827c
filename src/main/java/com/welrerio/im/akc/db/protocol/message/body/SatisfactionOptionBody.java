/*
 * Service-rating invitation holding the options offered, the user's choice (star, labels, indexes,
 * resolved flag) and session ids, described as "[邀请评价]". The no-arg constructor seeds empty lists
 * and -1 sentinels, and Gson keeps those values for keys absent from the JSON. It is serializable
 * through IBody and is also an IEvent.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.basic.protocol.IEvent;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SatisfactionOptionBody implements IBody, IEvent {
    public String headline;
    public String subhead;
    /**
     * 中文逗号分隔符
     */
    public static final String CHAT = "，";

    public List<EvaluationOption> evaluateOptions;
    public boolean isSubmit;

    public static class EvaluationOption {
        public String satisfaction;
        public int score;
        public List<String> reasons;
    }

    public String uid;
    public String sid;
    public String csid;
    public String gid;
    public int resolved;
    public String evaluatedHint;
    public String messageId;
    public String selectLabels;
    /**
     * 1-based choice into evaluateOptions; 0, the default, maps to no option.
     */
    public int star;
    public List<Integer> selectIndex;
    public int channel;
    public long submitTime;
    public int inviterType;

    public long hintExpireMills;
    public static class EvaluateDetail{
        public List<String> reasons;
        public int score;
        public int isSolved = -1;
    }
    public String parseRatingAppraise() {
        if (evaluateOptions == null) return "";
        // Example: star 2 with three options returns the second option's satisfaction, while star
        // 0 or 4 returns an empty string.
        if (star < 1 || star - 1 >= evaluateOptions.size()) return "";
        return evaluateOptions.get(star - 1).satisfaction;
    }
    public boolean isValidOption() {
        return evaluateOptions != null && !evaluateOptions.isEmpty();
    }

    /**
     * Largest reasons list size across all options, counting null lists as empty; 0 when there are
     * no options.
     */
    public int getMaxReasonCount() {
        int count = 0;
        if (evaluateOptions == null || evaluateOptions.isEmpty()) {
            return count;
        }
        for (EvaluationOption o: evaluateOptions) {
            if (o.reasons != null && o.reasons.size() > count) {
                count = o.reasons.size();
            }
        }
        return count;
    }

    public SatisfactionOptionBody() {
        isSubmit = false;
        resolved = -1;
        selectLabels = "";
        star = 0;
        selectIndex = new ArrayList<>();
        evaluateOptions = new ArrayList<>();
        channel = -1;
        inviterType = -1;
    }

    @Override
    public String getDescription() {
        return "[邀请评价]";
    }
}
