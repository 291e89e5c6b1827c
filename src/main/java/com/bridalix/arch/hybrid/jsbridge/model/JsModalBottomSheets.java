package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * event.ui.modalBottomSheet: the items, and the JS function a cancel runs.
 */
@Keep
public class JsModalBottomSheets {
    public List<JsModalBottomSheet> btns;
    public String cancelCallback;
}
