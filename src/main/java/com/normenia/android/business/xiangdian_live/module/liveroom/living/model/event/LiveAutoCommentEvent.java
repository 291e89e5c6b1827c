/*
 * Event object carrying a single comment string, fixed at construction.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

@Keep
public class LiveAutoCommentEvent {
    public String comment;
    
    public LiveAutoCommentEvent(String comment) {
        this.comment = comment;
    }
}
