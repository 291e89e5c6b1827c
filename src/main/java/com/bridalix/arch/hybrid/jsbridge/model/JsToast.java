/*
 * Maps the toast payload's one field; @Keep stops shrinking from renaming it.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.ui.toast: the message.
 */
@Keep
public class JsToast {
    public String message;
}
