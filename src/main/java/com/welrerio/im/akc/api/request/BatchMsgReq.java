package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Marks the messages of these sequences read.
 */
@Keep
public class BatchMsgReq implements Serializable {
    public List<Long> sequences;

    public BatchMsgReq(List<Long> sequences) {
        this.sequences = sequences;
    }
}
