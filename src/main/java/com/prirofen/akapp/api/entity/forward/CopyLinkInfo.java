/*
 * Carries the texts for copying and sharing a link. Each getter turns null or empty into "", so
 * callers can show or join the values without null checks.
 */
package com.prirofen.akapp.api.entity.forward;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CopyLinkInfo {

    private String copyUrl;
    private String shareUrl;
    private String miniShareUrl;
    private String copyMessage;

    /**
     * TextUtils.isEmpty is true for null and for length 0, so both read back as ""; the setters
     * store whatever they get, null included.
     */
    public String getCopyUrl() {
        return TextUtils.isEmpty(copyUrl) ? "" : copyUrl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMiniShareUrl() {
        return TextUtils.isEmpty(miniShareUrl) ? "" : miniShareUrl;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public String getCopyMessage() {
        return TextUtils.isEmpty(copyMessage) ? "" : copyMessage;
    }

    public void setCopyMessage(String copyMessage) {
        this.copyMessage = copyMessage;
    }
}
