/*
 * A report reason plus _chosen, a selection flag kept on the client and read or written through
 * isChosen and setChosen.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 举报原因
 */
@Keep
public class LiveReportReasonEntity {
    public String reportReason;
    public String reportReasonCode;
    public String reportReasonRemark;
    public boolean _chosen;

    public boolean isChosen() {
        return _chosen;
    }

    public void setChosen(boolean chosen) {
        this._chosen = chosen;
    }
}
