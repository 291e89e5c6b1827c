package com.github.galnobex.ubtservice.enums;

import androidx.annotation.StringDef;

/**
 * Description: 一些点任务需要上报一些特殊的信息，这些特殊的信息包括 各种生命周期方法
 */
@StringDef({EEventAC.app_start, EEventAC.app_quit, EEventAC.app_active, EEventAC.app_deactive, EEventAC.error, EEventAC.crash, EEventAC.PAGE_VIEW, EEventAC.CLICK, EEventAC.ON_PAUSE, EEventAC.EXPOSE, EEventAC.SCROLL, EEventAC.START_TRACKING, EEventAC.END_TRACKING})
public @interface EEventAC {

    /**
     * app start
     */
    String app_start = "launch";

    /**
     * app quit
     */
    String app_quit = "quit";

    /**
     * app active
     */
    String app_active = "active";

    /**
     * app deactive
     */
    String app_deactive = "deactive";

    /**
     * crash
     */
    String crash = "crash";

    /**
     * error
     */
    String error = "error";

    /**
     * page in
     */
    String PAGE_VIEW = "pageview";

    /**
     * click
     */
    String CLICK = "click";

    /**
     * expo
     */
    String EXPOSE = "expose";
    /**
     * scroll
     */
    String SCROLL = "scroll";

    /**
     * page out
     */
    String ON_PAUSE = "pageOut";

    /**
     * start tracking
     */
    String START_TRACKING = "start_tracking";
    /**
     * end tracking
     */
    String END_TRACKING = "end_tracking";

}
