/*
 * Maps the whole response JSON object onto a StartupLogo by serializing it back to a string and
 * parsing that string with fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.StartupLogo;
import com.alibaba.fastjson.JSON;

public class LatestIdeosListCallback extends ApiBaseCallback<StartupLogo>{

    @Override
    public StartupLogo parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(),StartupLogo.class);
    }
}
