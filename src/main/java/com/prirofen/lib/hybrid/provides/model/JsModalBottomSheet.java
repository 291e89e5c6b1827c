/*
 * One bottom-sheet entry made of a title, an icon URL and an onclick string.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsModalBottomSheet {
    public String title;
    public String iconUrl;
    public String onclick;
}
