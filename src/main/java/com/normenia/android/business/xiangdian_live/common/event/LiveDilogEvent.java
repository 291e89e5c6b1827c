package com.normenia.android.business.xiangdian_live.common.event;

/**
 * Tells the live room whether one of its dialogs is showing.
 */
public class LiveDilogEvent {

    public boolean isShow;
}
