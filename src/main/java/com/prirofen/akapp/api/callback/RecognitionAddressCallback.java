/*
 * Converts the entire response JSON object into a RecognitionAddress, using toString for the
 * intermediate text that fastjson then parses.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.RecognitionAddress;
import com.alibaba.fastjson.JSON;

public class RecognitionAddressCallback extends ApiBaseCallback<RecognitionAddress> {


    @Override
    public RecognitionAddress parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toString(),RecognitionAddress.class);
    }

}
