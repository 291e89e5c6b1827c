/*
 * Observable string field for data binding, with helpers that test for emptiness and parse the
 * text as a number.
 */
package com.bridalix.android.library.kit.util.databinding;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;

public class ObservableString extends ObservableField<String> {

    public ObservableString(String text) {
        super(text);
    }

    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(get());
    }

    /**
     * Empty, null or unparsable text yields 0 instead of an exception; for example, "abc" gives
     * 0.0.
     */
    public Double toDouble() {
        double val = 0;
        try {
            String text = get();
            if (!TextUtils.isEmpty(text)) {
                val = Double.valueOf(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Decimal text also falls back to 0, because Integer.valueOf rejects "3.5".
     */
    public Integer toInt() {
        int val = 0;
        try {
            String text = get();
            if (!TextUtils.isEmpty(text)) {
                val = Integer.valueOf(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Resolves the string resource through the context and stores it through the plain set, which
     * notifies observers.
     */
    public void set(Context context, @StringRes int strId) {
        set(context.getString(strId));
    }
}
