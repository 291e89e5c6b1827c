/*
 * Reports which filter item was clicked, with its EffectInfo and list position.
 */
package com.aliyun.demo.recorder.view.effects.filter.interfaces;

import com.aliyun.demo.recorder.view.effects.filter.EffectInfo;

public interface OnFilterItemClickListener {

    void onItemClick(EffectInfo item, int position);
}
