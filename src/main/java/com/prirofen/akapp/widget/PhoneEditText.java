package com.prirofen.akapp.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * The mobile number field: the digits typed show in groups of 3, 4 and 4 as in the grouped field,
 * and getPhoneText gives the number without the spaces.
 */
public class PhoneEditText extends ContentWithSpaceEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPhoneText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }
}
