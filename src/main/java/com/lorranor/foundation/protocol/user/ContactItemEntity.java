/*
 * Deprecated contact item for the pinyin index bar. Only entries whose type is 0 need pinyin, and
 * pinyin and its initial are returned straight from private fields as stored.
 */
package com.lorranor.foundation.protocol.user;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.base.BaseEntity;
import com.lorranor.foundation.widget.pinyinindexbar.IPinyinIndex;

@Deprecated
public class ContactItemEntity extends BaseEntity implements IPinyinIndex{

    public int type;

    public boolean needPinyin() {
        return this.type == 0;
    }

    private String _pinyin;
    private String _pinyinInitial;

    @Override
    @NonNull
    public String pinyin() {
        return _pinyin;
    }

    @Override
    @NonNull
    public String pinyinInitial() {
        return _pinyinInitial;
    }
}
