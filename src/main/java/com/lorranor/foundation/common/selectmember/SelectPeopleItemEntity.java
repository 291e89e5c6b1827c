/*
 * Holds one selectable person (names, avatar, code, selection flags and two free int slots) and
 * feeds a pinyin index through IPinyinIndex. pinyin() and pinyinInitial() compute lazily and cache
 * their results in fields, and skip all work when noNeedPinyin is set. nameSearched turns a search
 * string into highlighted text. It tries plain substring matches first and then, for letter-only
 * input, per-character matches through the maps built by generateNamePinyinMaps. Parceling writes
 * and reads the same fields in the same order; the two maps, extra and _searchResult are not
 * carried, so after a round trip the maps are rebuilt on the next search and extra is null.
 */
package com.lorranor.foundation.common.selectmember;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.github.promeg.pinyinhelper.Pinyin;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.lorranor.foundation.util.NonProguard;
import com.lorranor.foundation.widget.pinyinindexbar.IPinyinIndex;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexHelper;

@NonProguard
public class SelectPeopleItemEntity implements IPinyinIndex, Parcelable {
    public static final Creator<SelectPeopleItemEntity> CREATOR = new Creator<SelectPeopleItemEntity>() {
        @Override
        public SelectPeopleItemEntity createFromParcel(Parcel in) {
            return new SelectPeopleItemEntity(in);
        }

        @Override
        public SelectPeopleItemEntity[] newArray(int size) {
            return new SelectPeopleItemEntity[size];
        }
    };
    /**
     * Maps the lowercase first letter of each name character's pinyin to that character; when
     * several characters share a letter only the earliest is kept, so a search letter highlights
     * just that one.
     */
    public ArrayMap<String, String> pinyinNameMap;
    public ArrayMap<String, String> pinyinSecondaryNameMap;
    /**
     * Caller-defined integers that survive parceling, unlike extra.
     */
    public int arg1;
    public int arg2;
    public Object extra;
    /**
     * 名称
     */
    public String name;
    /**
     * 次要名称，同样参与搜索匹配
     */
    public String secondaryName;
    /**
     * 头像
     */
    public String avatar;
    public String code;
    /**
     * 是否被选中
     */
    public boolean chosen;
    public boolean unavailable;
    /**
     * Cache for pinyin(); null means not yet computed, and it is parcelled so a receiver can skip
     * recomputing it.
     */
    public String pinyin;
    public String pinyinInitial;
    public boolean noNeedPinyin;

    public SelectPeopleItemEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected SelectPeopleItemEntity(Parcel in) {
        name = in.readString();
        secondaryName = in.readString();
        avatar = in.readString();
        code = in.readString();
        chosen = in.readByte() != 0;
        unavailable = in.readByte() != 0;
        pinyin = in.readString();
        pinyinInitial = in.readString();
        noNeedPinyin = in.readByte() != 0;
        arg1 = in.readInt();
        arg2 = in.readInt();
    }

    @Override
    public boolean needPinyin() {
        return !noNeedPinyin;
    }

    @NonNull
    @Override
    public String pinyin() {
        // With noNeedPinyin set, both pinyin getters return an empty string and leave the caches
        // untouched.
        if (!needPinyin()) {
            return "";
        }

        // Computed once from name; a later change to name keeps the old pinyin unless the field is
        // reset to null.
        if (pinyin == null) {
            pinyin = PinyinIndexHelper.toPinyin(name);
        }
        return pinyin;
    }

    @NonNull
    @Override
    public String pinyinInitial() {
        if (!needPinyin()) {
            return "";
        }

        if (pinyinInitial == null) {
            // Derived from pinyin(), so asking for the initial also fills the pinyin cache.
            pinyinInitial = PinyinIndexHelper.getPinyinInitial(pinyin());
        }
        return pinyinInitial;
    }

    /**
     * Replaces both maps with new ones on each call; an empty name or secondaryName leaves its map
     * empty.
     */
    public void generateNamePinyinMaps() {
        pinyinNameMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(name)) {
            char[] chars = name.toCharArray();
            for (char c : chars) {
                String pinyin = "";
                try {
                    // If the conversion throws, for instance charAt(0) on an empty result, pinyin
                    // stays empty and the character is skipped.
                    pinyin = String.valueOf(Pinyin.toPinyin(c).toLowerCase().charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pinyin)) {
                    if (!pinyinNameMap.containsKey(pinyin)) {
                        pinyinNameMap.put(pinyin, String.valueOf(c));
                    }
                }
            }
        }
        pinyinSecondaryNameMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(secondaryName)) {
            char[] chars = secondaryName.toCharArray();
            for (char c : chars) {
                String pinyin = "";
                try {
                    pinyin = String.valueOf(Pinyin.toPinyin(c).toLowerCase().charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pinyin)) {
                    if (!pinyinSecondaryNameMap.containsKey(pinyin)) {
                        pinyinSecondaryNameMap.put(pinyin, String.valueOf(c));
                    }
                }
            }
        }
    }

    public CharSequence _searchResult;

    public CharSequence nameSearched(String searchText) {
        // Maps are built on the first search only; if the names change afterwards they are not
        // rebuilt here.
        if (pinyinNameMap == null || pinyinSecondaryNameMap == null) {
            generateNamePinyinMaps();
        }
        SpannableString sp = new SpannableString("");
        int highlightTextColor = Color.parseColor("#00B377");
        // An empty query returns an empty span. A whole-query substring match in name, then in
        // secondaryName, wins and highlights that field. Otherwise letter-only queries fall to the
        // per-character loop, and any other query gets an empty span.
        if (!TextUtils.isEmpty(searchText)) {
            if (!TextUtils.isEmpty(name) && name.contains(searchText)) {
                _searchResult = SpanHelper.simpleMiddleColorfulText(highlightTextColor, searchText, name);
                return _searchResult;
            }
            if (!TextUtils.isEmpty(secondaryName) && secondaryName.contains(searchText)) {
                _searchResult = SpanHelper.simpleMiddleColorfulText(highlightTextColor, searchText, secondaryName);
                return _searchResult;
            }
            if (StringUtils.isAllLetter(searchText)) {
                char[] charArray = searchText.toCharArray();
                // -1 => 尚未匹配 0 => 在 name 中匹配 1 => 在 secondaryName 中匹配
                int nameSource = -1;
                // nameSource pins the field chosen by the first matching character. Once a
                // character has matched in name, later characters are tried only against name and
                // its map, and the same holds for secondaryName. A character with no match is
                // skipped and the loop goes on.
                for (char ch : charArray) {
                    // Lowercased to match the map keys.
                    String cur = String.valueOf(ch).toLowerCase();
                    if (Character.isLetter(ch)) {
                        if (nameSource != 1 && this.name != null && this.name.contains(cur)) {
                            // The span is created at the first match and reused, so every matched
                            // character adds its highlight to the same text.
                            if (sp.length() == 0) {
                                sp = new SpannableString(name);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, cur, name, sp);
                            nameSource = 0;
                        } else if (nameSource != 1 && pinyinNameMap != null && pinyinNameMap.containsKey(cur)) {
                            if (sp.length() == 0) {
                                sp = new SpannableString(name);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, pinyinNameMap.get(cur), name, sp);
                            nameSource = 0;
                        } else if (nameSource != 0 && secondaryName != null && secondaryName.contains(cur)) {
                            if (sp.length() == 0) {
                                sp = new SpannableString(secondaryName);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, cur, secondaryName, sp);
                            nameSource = 1;
                        } else if (nameSource != 0 && pinyinSecondaryNameMap != null && pinyinSecondaryNameMap.containsKey(cur)) {
                            if (sp.length() == 0) {
                                sp = new SpannableString(secondaryName);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, pinyinSecondaryNameMap.get(cur), secondaryName, sp);
                            nameSource = 1;
                        }
                    } else {
                        // Characters that are not letters skip the pinyin maps and are matched
                        // only as substrings.
                        if (nameSource != 1 && this.name != null && this.name.contains(cur)) {
                            if (sp.length() == 0) {
                                sp = new SpannableString(name);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, cur, name, sp);
                            nameSource = 0;
                        } else if (nameSource != 0 && secondaryName != null && secondaryName.contains(cur)) {
                            if (sp.length() == 0) {
                                sp = new SpannableString(secondaryName);
                            }
                            SpanHelper.simpleMiddleColorfulTextFromSpan(highlightTextColor, cur, secondaryName, sp);
                            nameSource = 1;
                        }
                    }
                }
                // If no character matched, sp is still the empty span created at the start.
                _searchResult = sp;
                return sp;
            }
        }

        _searchResult = sp;
        return sp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(secondaryName);
        dest.writeString(avatar);
        dest.writeString(code);
        dest.writeByte((byte) (chosen ? 1 : 0));
        dest.writeByte((byte) (unavailable ? 1 : 0));
        dest.writeString(pinyin);
        dest.writeString(pinyinInitial);
        dest.writeByte((byte) (noNeedPinyin ? 1 : 0));
        dest.writeInt(arg1);
        dest.writeInt(arg2);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
