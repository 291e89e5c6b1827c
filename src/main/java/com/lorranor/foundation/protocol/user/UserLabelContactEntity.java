/*
 * Contact entry in a label's member list that supplies pinyin for the index bar. It computes the
 * pinyin lazily from contactNickName and caches it in the public fields; the nested list type
 * wraps the contacts under tagContactList.
 */
package com.lorranor.foundation.protocol.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorranor.foundation.util.NonProguard;
import com.lorranor.foundation.widget.pinyinindexbar.IPinyinIndex;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexHelper;

import java.util.ArrayList;
import java.util.List;

@NonProguard
public class UserLabelContactEntity implements IPinyinIndex {

    public String contactNickName;
    public String _pinyin;
    public String _pinyinInitial;
    public boolean _noNeedPinyin;

    @Override
    public boolean needPinyin() {
        return !this._noNeedPinyin;
    }

    @Override
    @NonNull
    public String pinyin() {
        // When _noNeedPinyin is set, both pinyin methods return an empty string and nothing is
        // cached.
        if (!needPinyin())return "";
        // An empty cached value counts as unset, so a name that converts to empty pinyin is
        // recomputed on every call.
        if (TextUtils.isEmpty(_pinyin)) {
            _pinyin = PinyinIndexHelper.toPinyin(contactNickName);
        }
        return _pinyin;
    }

    @Override
    @NonNull
    public String pinyinInitial() {
        if (!needPinyin())return "";
        if (TextUtils.isEmpty(_pinyinInitial)) {
            // The initial is derived from pinyin(), so calling this first also fills _pinyin.
            _pinyinInitial = PinyinIndexHelper.getPinyinInitial(pinyin());
        }
        return _pinyinInitial;
    }

    @NonProguard
    public static class UserLabelContactListEntity {

        public List<UserLabelContactEntity> tagContactList = new ArrayList<>();

    }
}
