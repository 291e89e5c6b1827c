package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.page.refresh: whether pull to refresh is on.
 */
@Keep
public class JsRefresh {
    public boolean enable;
}
