package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.page.mark / close: the page mark.
 */
@Keep
public class JsMark {
    public String markId;
}
