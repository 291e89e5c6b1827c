/*
 * Smart body whose description is its text, set by the one-argument constructor or left null by
 * the no-arg one.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

@Keep
public class SmartFeedback extends SmartBody {

    public String text;

    public SmartFeedback() {

    }

    public SmartFeedback(String feedback) {
        text = feedback;
    }

    @Override
    public String getDescription() {
        return text;
    }
}
