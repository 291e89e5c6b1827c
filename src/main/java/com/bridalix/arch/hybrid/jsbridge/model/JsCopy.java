package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.info.copy: the text to put on the clipboard.
 */
@Keep
public class JsCopy {
    public String text;
}
