/*
 * Observable state for a list footer: a message string and an empty flag. Every change calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh. The load-state methods
 * choose the message text, and setEmpty toggles the flag separately.
 */
package com.github.galnobex.basic.fix_container.impl;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.github.galnobex.basic.BR;

public class RecyclerFooterDTO extends BaseObservable {
    public RecyclerFooterDTO() {
        this.isEmpty = false;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    private String message;

    public void setEmpty(boolean empty) {
        isEmpty = empty;
        notifyPropertyChanged(BR.empty);
    }

    @Bindable
    public boolean isEmpty() {
        return isEmpty;
    }

    private boolean isEmpty;


    public void onLoading() {
        setEmpty(false);
        this.message = "正在加载中~";
        notifyPropertyChanged(BR.message);
    }


    /**
     * The text depends on both arguments. For example, isEmpty=false with hasMore=true gives the
     * swipe-up prompt, and every other combination gives the no-more-data text. The empty flag is
     * not touched here.
     */
    public void onLoadFinish(boolean isEmpty, boolean hasMore) {
        if (!isEmpty && hasMore) {
            this.message = "上滑加载更多";
        } else {
            this.message = "没有更多数据啦";
        }
        notifyPropertyChanged(BR.message);
    }

    public void onLoadError(int errorCode, String errorMessage) {
        this.message = "加载失败,点击重试";
        notifyPropertyChanged(BR.message);
    }

}
