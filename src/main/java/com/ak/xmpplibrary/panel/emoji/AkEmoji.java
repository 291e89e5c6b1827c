/*
 * Emoji set built from app string and raw resources, plus a backspace routine that removes a whole
 * bracketed emoji token at once. The two arrays are parallel: index i in emojiNames matches index
 * i in emojiRawIds. They form three pages of 21, each of 20 emoji and then a delete entry with an
 * empty name.
 */
package com.ak.xmpplibrary.panel.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.pelvalor.android.weight.edittext.Emoji;

public class AkEmoji extends Emoji {
    /**
     * Entries 0 to 19, 21 to 40 and 42 to 61 are emoji; the empty strings at 20, 41 and 62 line up
     * with the delete button drawable in emojiRawIds. Resources are read through App.getContext()
     * when the object is built, so that context must exist first. Inserting or removing an entry
     * in one array without the other shifts every later pairing.
     */
    public final String[] emojiNames = {
            App.getContext().getResources().getString(R.string.emoji_1),
            App.getContext().getResources().getString(R.string.emoji_2),
            App.getContext().getResources().getString(R.string.emoji_3),
            App.getContext().getResources().getString(R.string.emoji_4),
            App.getContext().getResources().getString(R.string.emoji_5),
            App.getContext().getResources().getString(R.string.emoji_6),
            App.getContext().getResources().getString(R.string.emoji_7),
            App.getContext().getResources().getString(R.string.emoji_8),
            App.getContext().getResources().getString(R.string.emoji_9),
            App.getContext().getResources().getString(R.string.emoji_10),
            App.getContext().getResources().getString(R.string.emoji_11),
            App.getContext().getResources().getString(R.string.emoji_12),
            App.getContext().getResources().getString(R.string.emoji_13),
            App.getContext().getResources().getString(R.string.emoji_14),
            App.getContext().getResources().getString(R.string.emoji_15),
            App.getContext().getResources().getString(R.string.emoji_16),
            App.getContext().getResources().getString(R.string.emoji_17),
            App.getContext().getResources().getString(R.string.emoji_18),
            App.getContext().getResources().getString(R.string.emoji_19),
            App.getContext().getResources().getString(R.string.emoji_20),
            "",
            App.getContext().getResources().getString(R.string.emoji_21),
            App.getContext().getResources().getString(R.string.emoji_22),
            App.getContext().getResources().getString(R.string.emoji_23),
            App.getContext().getResources().getString(R.string.emoji_24),
            App.getContext().getResources().getString(R.string.emoji_25),
            App.getContext().getResources().getString(R.string.emoji_26),
            App.getContext().getResources().getString(R.string.emoji_27),
            App.getContext().getResources().getString(R.string.emoji_28),
            App.getContext().getResources().getString(R.string.emoji_29),
            App.getContext().getResources().getString(R.string.emoji_30),
            App.getContext().getResources().getString(R.string.emoji_31),
            App.getContext().getResources().getString(R.string.emoji_32),
            App.getContext().getResources().getString(R.string.emoji_33),
            App.getContext().getResources().getString(R.string.emoji_34),
            App.getContext().getResources().getString(R.string.emoji_35),
            App.getContext().getResources().getString(R.string.emoji_36),
            App.getContext().getResources().getString(R.string.emoji_37),
            App.getContext().getResources().getString(R.string.emoji_38),
            App.getContext().getResources().getString(R.string.emoji_39),
            App.getContext().getResources().getString(R.string.emoji_40),
            "",
            App.getContext().getResources().getString(R.string.emoji_41),
            App.getContext().getResources().getString(R.string.emoji_42),
            App.getContext().getResources().getString(R.string.emoji_43),
            App.getContext().getResources().getString(R.string.emoji_44),
            App.getContext().getResources().getString(R.string.emoji_45),
            App.getContext().getResources().getString(R.string.emoji_46),
            App.getContext().getResources().getString(R.string.emoji_47),
            App.getContext().getResources().getString(R.string.emoji_48),
            App.getContext().getResources().getString(R.string.emoji_49),
            App.getContext().getResources().getString(R.string.emoji_50),
            App.getContext().getResources().getString(R.string.emoji_51),
            App.getContext().getResources().getString(R.string.emoji_52),
            App.getContext().getResources().getString(R.string.emoji_53),
            App.getContext().getResources().getString(R.string.emoji_54),
            App.getContext().getResources().getString(R.string.emoji_55),
            App.getContext().getResources().getString(R.string.emoji_56),
            App.getContext().getResources().getString(R.string.emoji_57),
            App.getContext().getResources().getString(R.string.emoji_58),
            App.getContext().getResources().getString(R.string.emoji_59),
            App.getContext().getResources().getString(R.string.emoji_60),
            ""
    };

    /**
     * Same 63-slot layout as emojiNames. Only slots 20, 41 and 62 point to a drawable instead of a
     * raw resource.
     */
    public final int[] emojiRawIds = {
            R.raw.mood00,
            R.raw.mood01,
            R.raw.mood02,
            R.raw.mood03,
            R.raw.mood04,
            R.raw.mood05,
            R.raw.mood06,
            R.raw.mood07,
            R.raw.mood08,
            R.raw.mood09,
            R.raw.mood10,
            R.raw.mood11,
            R.raw.mood12,
            R.raw.mood13,
            R.raw.mood14,
            R.raw.mood15,
            R.raw.mood16,
            R.raw.mood17,
            R.raw.mood18,
            R.raw.mood19,
            R.drawable.emoji_delete_button,
            R.raw.mood20,
            R.raw.mood21,
            R.raw.mood22,
            R.raw.mood23,
            R.raw.mood24,
            R.raw.mood25,
            R.raw.mood26,
            R.raw.mood27,
            R.raw.mood28,
            R.raw.mood29,
            R.raw.mood30,
            R.raw.mood31,
            R.raw.mood32,
            R.raw.mood33,
            R.raw.mood34,
            R.raw.mood35,
            R.raw.mood36,
            R.raw.mood37,
            R.raw.mood38,
            R.raw.mood39,
            R.drawable.emoji_delete_button,
            R.raw.mood40,
            R.raw.mood41,
            R.raw.mood42,
            R.raw.mood43,
            R.raw.mood44,
            R.raw.mood45,
            R.raw.mood46,
            R.raw.mood47,
            R.raw.mood48,
            R.raw.mood49,
            R.raw.mood50,
            R.raw.mood51,
            R.raw.mood52,
            R.raw.mood53,
            R.raw.mood54,
            R.raw.mood55,
            R.raw.mood56,
            R.raw.mood57,
            R.raw.mood58,
            R.raw.mood59,
            R.drawable.emoji_delete_button
    };

    /**
     * Backspace for a field holding tokens shaped like [prefix...]. If the character before the
     * cursor is "]" and a "[" plus beginStr opens after the last "] " boundary, the whole token is
     * removed. Otherwise one character goes. With a null field, empty text or the cursor at 0,
     * nothing happens.
     */
    public static void deleteEmoji(EditText editText, String beginStr) {
        if (editText != null) {
            int cursorpostion = editText.getSelectionStart();
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text) && cursorpostion != 0) {
                // Text is split at the cursor; everything after it is kept unchanged.
                String character_1 = text.substring(0, cursorpostion);
                String character_2 = text.substring(cursorpostion, text
                        .length());
                boolean isDelete = true;
                String temp = text.substring(cursorpostion - 1, cursorpostion);
                // Example with beginStr "x" and text "ab[x12]", cursor 7: fIndex is 2 and before
                // is "ab[x12", so backIndex is -1. Since 2 > -1, the text becomes "ab" with the
                // cursor at 2.
                int fIndex = character_1.lastIndexOf("[" + beginStr);
                String before = character_1.substring(0,
                        character_1.length() - 1);
                // A "] " between the opening bracket and the cursor marks the end of an earlier
                // token. For "[x1] z]" with the cursor at 7, backIndex 3 beats fIndex 0, so only
                // the final "]" is deleted.
                int backIndex = before.lastIndexOf("] ");
                if ("]".equals(temp) && fIndex > backIndex && fIndex != -1) {
                    // setText replaces the whole content, so the cursor is moved back to where the
                    // token began.
                    editText.setText(character_1.substring(0, fIndex) + character_2);
                    Editable editable = editText.getText();
                    if (editable instanceof Spannable) {
                        Spannable spannable = (Spannable) editable;
                        Selection.setSelection(spannable, fIndex);
                    }
                    isDelete = false;
                }
                if (isDelete) {
                    // Plain case: drops the single character before the cursor and leaves the
                    // cursor at cursorpostion - 1.
                    editText
                            .setText(character_1.substring(0, character_1.length() - 1)
                                    + character_2);
                    Editable editable = editText.getText();
                    if (editable instanceof Spannable) {
                        Spannable spannable = (Spannable) editable;
                        Selection.setSelection(spannable, character_1.length() - 1);
                    }
                }
            }
        }
    }
}
