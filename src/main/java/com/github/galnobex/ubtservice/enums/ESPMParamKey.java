package com.github.galnobex.ubtservice.enums;

import androidx.annotation.StringDef;

/**
 * The allowed parameter key strings; PV_ID sends "pvid" and TAB_ID sends "tab_id".
 */
@StringDef({ESPMParamKey.PV_ID, ESPMParamKey.TAB_ID})
public @interface ESPMParamKey {

    //******** page info  **********

    /**
     * page view id ,it should be your page name as its default value
     */
    String PV_ID = "pvid";


    /**
     * tab id ,it should be your tab index as its default value
     */
    String TAB_ID = "tab_id";

}
