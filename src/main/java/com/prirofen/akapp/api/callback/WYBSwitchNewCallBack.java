/*
 * Parses a WybSwitchEntity from the whole response and writes its switch flag and cut date into
 * the app config during parsing; a failed request resets the same KEY_WYB_SWITCH flag to false.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.entity.WybSwitchEntity;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSON;

public class WYBSwitchNewCallBack extends ApiBaseCallback<WybSwitchEntity> {
    @Override
    public void onApiFailed(String desc, int errorCode) {
        App.getAppConfig().set("KEY_WYB_SWITCH",false);
    }

    @Override
    public WybSwitchEntity parseResponse(ApiResponse response) throws Exception {

        WybSwitchEntity wybSwitchEntity= JSON.parseObject(response.getJsonObject().toString(),WybSwitchEntity.class);
        if(wybSwitchEntity!=null){
            App.getAppConfig().set("KEY_WYB_SWITCH",wybSwitchEntity.isNewMethod());
            App.getAppConfig().set("KEY_WYB_SWITCH_TIME",wybSwitchEntity.getCutDate());
        }else {
            App.getAppConfig().set("KEY_WYB_SWITCH",false);
            App.getAppConfig().set("KEY_WYB_SWITCH_TIME","2021-02-10");
        }

        return wybSwitchEntity;
    }
}
