/*
 * Sets EditText text with the cursor at the end, and scrolls a RecyclerView toward an adapter
 * position.
 */
package com.bridalix.android.library.kit.util;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {
    public static void setTextWithCursorEnd(android.widget.EditText editText, CharSequence text) {
        setTextWithCursorEnd(editText, text , false);
    }

    /**
     * The cursor goes after the last character of the new text; released also drops focus from the
     * field.
     */
    public static void setTextWithCursorEnd(android.widget.EditText editText, CharSequence text, boolean released) {
        editText.setText(text);
        try {
            CharSequence charSequence = editText.getEditableText().toString();
            editText.setSelection(charSequence.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (released) {
            editText.clearFocus();
        }
    }

    /**
     * Compares the target with the layout positions of the first and last attached children. A
     * target outside that range uses smoothScrollToPosition; one inside it is scrolled by its
     * child's top so it lines up with the list top. For example, with the first child at 10 and a
     * target of 12, it scrolls by the top of child index 2.
     */
    public static void recyclerViewScrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0) {
            return;
        }
        int firstChildDataPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastChildDataPosition = recyclerView.getChildLayoutPosition(
                recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstChildDataPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastChildDataPosition) {
            int index = position - firstChildDataPosition;
            if (index >= 0 && index < recyclerView.getChildCount()) {
                View target = recyclerView.getChildAt(index);
                recyclerView.smoothScrollBy(0, target.getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
