/*
 * Smart feedback body holding a prompt text and a list of opinion candidates, described by the
 * prompt.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SmartFeedbackBody extends SmartBody {

    /**
     * 提示语
     */
    public String feedback;

    /**
     * 候选框数组
     */
    public List<SmartFeedback> opinions;

    public MChatMessage message;

    public SmartFeedbackBody() {
        // refer to gson
    }

    public SmartFeedbackBody(List<SmartFeedback> opinions) {
        this.opinions = opinions;
    }

    /**
     * Returns a new list holding the text of each opinion whose validity flag is set, in list
     * order and keeping duplicates. A null opinions list gives an empty list rather than null.
     */
    public List<String> getSelectedOpinions() {
        List<String> selectedOpinions = new ArrayList<>();
        if (opinions == null) {
            return selectedOpinions;
        }
        for (SmartFeedback opinion : opinions) {
            if (opinion.validity) {
                selectedOpinions.add(opinion.text);
            }
        }
        return selectedOpinions;
    }

    @Override
    public String getDescription() {
        return feedback;
    }
}
