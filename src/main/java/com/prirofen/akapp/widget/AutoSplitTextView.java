/*
 * Adds nothing to AppCompatTextView; its only constructor passes a null context.
 */
package com.prirofen.akapp.widget;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    protected AutoSplitTextView() {
        super(null);
    }
}
