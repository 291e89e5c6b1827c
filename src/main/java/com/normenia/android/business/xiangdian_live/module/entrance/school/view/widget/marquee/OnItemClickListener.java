/*
 * Callback for a click on an item, given its view and position.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee;

import android.view.View;

/**
 * 项点击接口
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
