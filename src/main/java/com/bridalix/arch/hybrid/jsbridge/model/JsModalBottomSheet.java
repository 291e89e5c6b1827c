package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * One item of a bottom sheet.
 */
@Keep
public class JsModalBottomSheet {
    public String title;
    public String iconUrl;
    public String onclick;
}
