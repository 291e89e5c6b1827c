/*
 * UIProvider_ parses this for event.ui.modalBottomSheet; it holds a button list and a
 * cancelCallback string.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsModalBottomSheets {
    public List<JsModalBottomSheet> btns;
    public String cancelCallback;
}
