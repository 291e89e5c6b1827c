package com.prirofen.akapp.utils;

import com.welrerio.common.App;

public class VisitUtils {
    /**
     * Off when the config key is unset.
     */
    public static boolean wybIsAccessible(){
        return App.getAppConfig().get("KEY_WYB_SWITCH",false);
    }

    /**
     * Returns the default given here when the key is unset.
     */
    public  static String getStartTime(){
        return App.getAppConfig().get("KEY_WYB_SWITCH_TIME","");
    }
}
