package com.bridalix.arch.gateway.protocol;

import androidx.annotation.Keep;

/**
 * The stable environment the user picked: its English and Chinese names.
 */
@Keep
public class StableInfo {
    private String enName;
    private String cnName;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getCNName() {
        return cnName;
    }

    public void setCNName(String cnName) {
        this.cnName = cnName;
    }
}
