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
     * The new version of the income and bill screens, which the WYB switch turns on.
     */
    public static boolean isNewVersion(){
        return wybIsAccessible();
    }

    /**
     * Returns the default given here when the key is unset.
     */
    public  static String getStartTime(){
        return App.getAppConfig().get("KEY_WYB_SWITCH_TIME","");
    }
}
