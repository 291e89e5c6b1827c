// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: why an item can't be picked, shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;

    public final int mForm;
    public final String mMessage;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }
}
