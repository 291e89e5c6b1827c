package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.page.moveIntercept: whether the page keeps touch moves to itself.
 */
@Keep
public class JsMoveIntercept {
    public boolean intercept;
}
