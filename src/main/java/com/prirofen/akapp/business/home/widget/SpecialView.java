/*
 * Empty RelativeLayout subclass: its Callback interface has no methods, and setCallback ignores
 * its argument.
 */
package com.prirofen.akapp.business.home.widget;

import android.widget.RelativeLayout;

public class SpecialView extends RelativeLayout {

    public interface Callback {
    }

    protected SpecialView() {
        super(null);
    }

    public void setCallback(Callback callback) {
    }
}
