package com.bridalix.android.library.kit.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A tab item. Tabs can have a text label, an icon, or a custom layout.
 */
public final class TabItem extends View {

    /**
     * Package-private with no accessors here, so only code in this package can set them.
     */
    CharSequence mText;
    Drawable mIcon;
    int mCustomLayout;

    public TabItem(Context context) {
        super(context);
    }
}
