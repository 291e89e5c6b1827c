/*
 * Converts the complete response JSON object into a MemberOrderPayResp by re-serializing it and
 * letting fastjson bind its fields by name.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.response.MemberOrderPayResp;
import com.alibaba.fastjson.JSON;

public class MemberOrderPayCallback extends ApiBaseCallback<MemberOrderPayResp>{


    @Override
    public MemberOrderPayResp parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(), MemberOrderPayResp.class);
    }

}
