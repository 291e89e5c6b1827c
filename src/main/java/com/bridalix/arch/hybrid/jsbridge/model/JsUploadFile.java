package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.media.uploadFile: the local file to upload.
 */
@Keep
public class JsUploadFile {
    public String localUrl;
}
