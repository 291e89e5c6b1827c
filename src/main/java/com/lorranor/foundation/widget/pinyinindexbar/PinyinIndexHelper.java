/*
 * Turns text into upper-case, toneless pinyin with pinyin4j and takes its first letter as an index
 * initial. FORMAT is shared by every call and configured once in the static block.
 */
package com.lorranor.foundation.widget.pinyinindexbar;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.Locale;

public class PinyinIndexHelper {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Each Chinese character becomes its pinyin, e.g. "张三" gives "ZHANGSAN"; other characters are
     * kept upper-cased.
     */
    public static String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters that are not Chinese; a character with
                // several readings yields several entries, of which pinyin[0] is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                builder.append(pinyin[0]);
            } else {
                // Letters, digits and symbols pass through. Locale.ROOT avoids locale-specific
                // casing rules such as the Turkish dotless i.
                builder.append(String.valueOf(c).toUpperCase(Locale.ROOT));
            }
        }
        return builder.toString();
    }

    /**
     * The first letter of the pinyin, or "#" when it is not A to Z.
     */
    public static String getPinyinInitial(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            // Upper-casing first lets lowercase input such as "li" give "L". A digit, null or
            // empty input gives "#".
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
