package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.media.select: how the picked images are compressed.
 */
@Keep
public class JsSelectNew {
    public int compressType;
}
