/*
 * Keeps emoji-related settings in the "account_config" shared preferences and holds the two
 * parallel tables that define the built-in emoji set. initXmpp puts the context into a static
 * field; until then every getter returns its default and every setter does nothing. Recent emoji
 * ids and custom face JSON use keys that end with the current IM user id, while the keyboard
 * height has one key for all users. deleteEmoji edits an EditText so that a backspace after a
 * bracketed emoji token removes the whole token.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;

public class EmojiManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static EmojiManager mEmojiManager;
    public static EmojiManager getInstance(){
        if(mEmojiManager == null){
            mEmojiManager = new EmojiManager();
        }
        return mEmojiManager;
    }
    /**
     * Static but assigned through an instance method, so a context set on any instance is read by
     * all of them.
     */
    private static Context mContext;

    public void initXmpp(Context context) {
        this.mContext = context;
    }

    public String getRecordEmojiIds() {
        if(mContext == null) {
            return "";
        }
        // The key ends with the user id, so each account keeps its own list; an empty string comes
        // back when nothing is stored.
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        return sp.getString("record_emoji_ids_" + Config.userSettings().getImUserId(), "");
    }

    public void setRecordEmojiIds(String ids) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("record_emoji_ids_" + Config.userSettings().getImUserId(), ids);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public String getCustomFaceJson() {
        if(mContext == null) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        return sp.getString("custom_face_json_" + Config.userSettings().getImUserId(), "");
    }

    public void setCustomFaceJson(String json) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("custom_face_json_" + Config.userSettings().getImUserId(), json);
        editor.apply();
    }

    /**
     * The defaults differ: 480 before initXmpp, but 0 once a context exists and no height has been
     * stored.
     */
    public int getKeyBoardHeight() {
        if(mContext == null) {
            return 480;
        }
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        return sp.getInt("key_board_height", 0);
    }
    public void setKeyBoardHeight(int height) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("key_board_height", height);
        editor.apply();
    }
    /**
     * Index-aligned with TextIDs. Both hold 64 entries, and icon_emoji_del sits at indexes 19, 39,
     * 59 and 63, where TextIDs holds 0, which makes it the last entry of each page EmojiAdapter
     * builds. The mood resources run in order across the other indexes.
     */
    public static final int[] ResourceIds = new int[] {
        R.raw.mood00, R.raw.mood01, R.raw.mood02, R.raw.mood03, R.raw.mood04, R.raw.mood05,
                R.raw.mood06, R.raw.mood07, R.raw.mood08, R.raw.mood09, R.raw.mood10,
                R.raw.mood11,
                R.raw.mood12, R.raw.mood13, R.raw.mood14, R.raw.mood15, R.raw.mood16,
                R.raw.mood17,
                R.raw.mood18, R.drawable.icon_emoji_del,
                R.raw.mood19, R.raw.mood20, R.raw.mood21,
                R.raw.mood22, R.raw.mood23, R.raw.mood24, R.raw.mood25, R.raw.mood26,
                R.raw.mood27,
                R.raw.mood28, R.raw.mood29, R.raw.mood30, R.raw.mood31, R.raw.mood32,
                R.raw.mood33,
                R.raw.mood34, R.raw.mood35, R.raw.mood36, R.raw.mood37, R.drawable.icon_emoji_del,
                R.raw.mood38, R.raw.mood39, R.raw.mood40,
                R.raw.mood41, R.raw.mood42, R.raw.mood43, R.raw.mood44, R.raw.mood45,
                R.raw.mood46,
                R.raw.mood47, R.raw.mood48, R.raw.mood49, R.raw.mood50, R.raw.mood51,
                R.raw.mood52,
                R.raw.mood53, R.raw.mood54, R.raw.mood55, R.raw.mood56, R.drawable.icon_emoji_del,
                R.raw.mood57, R.raw.mood58,
                R.raw.mood59, R.drawable.icon_emoji_del
    };


    /**
     * A zero marks a delete entry, which Emoji skips when building names and gives empty text.
     * emoji_20 sits at index 20, next to mood19 in ResourceIds.
     */
    public static final int[] TextIDs = new int[]{
            R.string.emoji_1, R.string.emoji_2, R.string.emoji_3, R.string.emoji_4, R.string.emoji_5,
                    R.string.emoji_6, R.string.emoji_7, R.string.emoji_8, R.string.emoji_9, R.string.emoji_10, R.string.emoji_11,
                    R.string.emoji_12, R.string.emoji_13, R.string.emoji_14, R.string.emoji_15, R.string.emoji_16, R.string.emoji_17,
                    R.string.emoji_18, R.string.emoji_19, 0, R.string.emoji_20, R.string.emoji_21, R.string.emoji_22,
                    R.string.emoji_23, R.string.emoji_24, R.string.emoji_25, R.string.emoji_26, R.string.emoji_27, R.string.emoji_28,
                    R.string.emoji_29, R.string.emoji_30, R.string.emoji_31, R.string.emoji_32, R.string.emoji_33, R.string.emoji_34,
                    R.string.emoji_35, R.string.emoji_36, R.string.emoji_37, R.string.emoji_38, 0, R.string.emoji_39, R.string.emoji_40,
                    R.string.emoji_41, R.string.emoji_42, R.string.emoji_43, R.string.emoji_44, R.string.emoji_45, R.string.emoji_46,
                    R.string.emoji_47, R.string.emoji_48, R.string.emoji_49, R.string.emoji_50, R.string.emoji_51, R.string.emoji_52,
                    R.string.emoji_53, R.string.emoji_54, R.string.emoji_55, R.string.emoji_56, R.string.emoji_57, 0, R.string.emoji_58,
                    R.string.emoji_59, R.string.emoji_60, 0};

    /**
     * Acts as a backspace at the cursor and does nothing when the cursor is at 0. If the character
     * before the cursor is ']' and "[" plus emoji_prefix occurs after the last "] " in the left
     * text, everything from that '[' to the cursor is removed; otherwise only one character is
     * removed. With prefix p, text "a[pX]" and the cursor at 5, "[p" is at 1 and no "] " exists,
     * so the text becomes "a" with the cursor at 1. For "[pA] x]", the "] " at 3 lies after "[p"
     * at 0, so only the final ']' is removed.
     */
    public static void deleteEmoji(EditText editText, String emoji_prefix) {
        //判断editText是否为null
        if (editText != null) {
            int insertPosition = editText.getSelectionStart();//获取光标所在位置
            String contents = editText.getText().toString();//获取文本

            if (!TextUtils.isEmpty(contents)) {//判断是否为空
                if (insertPosition != 0) {//判断光标是否在起始位置
                    String oldLeftText = contents.substring(0, insertPosition);//截取光标左侧所有文本
                    String oldRightText = contents.substring(insertPosition, contents.length());//截取光标右侧所有文本

                    int lastImageInfoPosition = insertPosition - 1;
                    String deleteText = contents.substring(lastImageInfoPosition, insertPosition);//定义需要删除的文本

                    int lastImageInfoPos = oldLeftText.lastIndexOf("[" + emoji_prefix);//获取最后一个表情起始位置
                    String subText = oldLeftText.substring(0, oldLeftText.length() - 1);
                    int lastTwoImageInfoPos = subText.lastIndexOf("] ");
                    //依次为判断文本数据,显示规则判断，防止删错
                    if ("]".equals(deleteText) && lastImageInfoPos > lastTwoImageInfoPos && lastImageInfoPos != -1) {//符合条件删除指定起始位置
                        String textString = oldLeftText.substring(0, lastImageInfoPos) + oldRightText;
                        // setText replaces the whole text, so the cursor is placed again where the
                        // removed range began.
                        editText.setText(textString);
                        Editable spanText = editText.getText();
                        if (spanText instanceof Spannable) {
                            Selection.setSelection(spanText, lastImageInfoPos);//重新设置光标焦点
                        }
                    } else {//常规删除正常情况,重新设置光标焦点位置
                        String textString = oldLeftText.substring(0, lastImageInfoPosition) + oldRightText;
                        editText.setText(textString);
                        Editable spanText = editText.getText();
                        if (spanText instanceof Spannable) {
                            Selection.setSelection(spanText, lastImageInfoPosition);
                        }
                    }
                }

            }

        }
    }


}
