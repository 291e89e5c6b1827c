package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.media.take: how the photo is compressed.
 */
@Keep
public class JsTakeNew {
    public int compressType = 1;
}
