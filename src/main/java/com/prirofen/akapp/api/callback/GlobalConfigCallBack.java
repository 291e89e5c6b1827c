package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.GlobalConfig;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.google.gson.Gson;

/** Reads the app's global switches from the reply's data and saves them for AppContext.getGlobalConfig(). */
public class GlobalConfigCallBack extends ApiBaseCallback<GlobalConfig> {

    @Override
    public GlobalConfig parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().toJSONString();
        GlobalConfig globalConfig = new Gson().fromJson(json, GlobalConfig.class);
        AkcSettingsRouter.get().setGlobalConfig(json);
        return globalConfig;
    }
}
