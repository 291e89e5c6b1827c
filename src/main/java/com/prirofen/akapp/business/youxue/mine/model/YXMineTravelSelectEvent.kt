/*
 * A @Keep class holding one mutable Boolean, fromList, which is set through its constructor.
 */
package com.prirofen.akapp.business.youxue.mine.model

import androidx.annotation.Keep

@Keep
class YXMineTravelSelectEvent(
        var fromList: Boolean// 表明是否来自列表页
)
