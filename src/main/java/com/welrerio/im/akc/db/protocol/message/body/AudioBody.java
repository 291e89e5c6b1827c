/*
 * Carries a voice message: its length, file name, local URI string and remote URL, described as
 * "[语音]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.net.Uri;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class AudioBody implements IBody, Serializable {

    public float duration;
    public String filename;
    public String uriString;
    public String url;

    public AudioBody() {
    }

    /**
     * Local-recording constructor; url is left unset.
     */
    public AudioBody(String uriString, String filename, float duration) {
        this.filename = filename;
        this.uriString = uriString;
        this.duration = duration;
    }

    /**
     * 获取本地地址
     */
    public Uri getUri() {
        // Parses uriString without the empty check that ImageBody.getUri makes.
        return Uri.parse(uriString);
    }

    @Override
    public String getDescription() {
        return "[语音]";
    }
}
