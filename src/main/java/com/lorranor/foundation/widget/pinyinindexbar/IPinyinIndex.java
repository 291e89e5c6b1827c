package com.lorranor.foundation.widget.pinyinindexbar;

import androidx.annotation.NonNull;

/**
 * An item listed under the initial of its name's pinyin.
 */
public interface IPinyinIndex {

    boolean needPinyin();

    @NonNull
    String pinyin();

    /**
     * A capital letter, or "#" for names that do not start with one.
     */
    @NonNull
    String pinyinInitial();
}
