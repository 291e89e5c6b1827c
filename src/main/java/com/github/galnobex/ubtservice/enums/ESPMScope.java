/*
 * Bits for the kinds of events to listen for; each constant is one bit, and ALL is the OR of all
 * four, 0b1111.
 */
package com.github.galnobex.ubtservice.enums;

import androidx.annotation.IntDef;

@IntDef({ESPMScope.CLICK_ONLY, ESPMScope.EXPOSE_ONLY, ESPMScope.LIFE_ONLY, ESPMScope.SPECIAL, ESPMScope.ALL})
public @interface ESPMScope {


    //1: 普通点击点
    int CLICK_ONLY = 0b0001;

    //2: 普通曝光点
    int EXPOSE_ONLY = 0b0010;

    //3: 返回键 点、页面切换点 （首页tab切换）、异步树请求
    int LIFE_ONLY = 0b0100;

    //4: App启动点（闪屏）
    int SPECIAL = 0b1000;

    //5: 任何情况 都需要监听
    int ALL = CLICK_ONLY | EXPOSE_ONLY | LIFE_ONLY | SPECIAL;
}
