/*
 * Converts a string to lowercase pinyin without tones, writing ü as v. Each character in the range
 * U+4E00 to U+9FA5 becomes its first pinyin4j reading, and every other character is kept. A few
 * city names are then replaced by fixed spellings of the whole string, and an empty result becomes
 * "*".
 */
package com.garvorio.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuilder output = new StringBuilder();
        // Null, empty or the literal text "null" returns "*" before any conversion.
        if (inputString == null || inputString.length() <= 0 || "null".equals(inputString)) {
            return "*";
        }
        char[] input = inputString.trim().toCharArray();

        try {
            for (char curchar : input) {
                // Other characters, including spaces inside the trimmed string, are copied
                // unchanged.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with no reading is dropped; for a character with several
                    // readings, only the first is used.
                    if (temp != null) {
                        output.append(temp[0]);
                    }
                } else {
                    output.append(java.lang.Character.toString(curchar));
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        // fixed romanization for these city names
        switch (inputString) {
            case "长春":
                output = new StringBuilder("changchun");
                break;
            case "长沙":
                output = new StringBuilder("changsha");
                break;
            case "重庆":
                output = new StringBuilder("chongqing");
                break;
            case "厦门":
                output = new StringBuilder("xiamen");
                break;
            case "长治":
                output = new StringBuilder("changzhi");
                break;
        }

        // For an input of only spaces, trimming leaves nothing to append, so the result is "*".
        return output.length() > 0 ? output.toString() : "*";

    }
}
