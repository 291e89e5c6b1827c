/*
 * Groups digits as the user types by rewriting the whole text after each edit. Spaces are stripped
 * and put back before the 4th and 8th characters, so "13800138000" becomes "138 0013 8000". The
 * formatting flag stops the watcher's own replace from starting another pass.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A number field that shows its digits in groups, a mobile number as 3-4-4 ("138 0013 8000"), as
 * the user types; getText() holds the spaces, so readers drop them.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;
            private int spaceDeletedAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Notes a single deleted space, so that a backspace over a separator removes the
                // digit before it instead of having the space put straight back.
                spaceDeletedAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                if (spaceDeletedAt > 0 && spaceDeletedAt <= text.length()) {
                    // Deleting the space at 3 of "138 0013" leaves "1380013"; cutting index 2
                    // gives "130013", which is shown as "130 013".
                    text = text.substring(0, spaceDeletedAt - 1) + text.substring(spaceDeletedAt);
                }
                spaceDeletedAt = -1;
                // Only spaces are removed; any other character is kept and grouped like a digit.
                String digits = text.replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Replacing only when the text differs avoids a needless edit.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
