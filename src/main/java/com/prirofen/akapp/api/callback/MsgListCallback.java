/*
 * Reads the "msg" key of the response JSON as a string and parses it as an array of Message
 * objects with fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.Message;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgListCallback extends ApiBaseCallback<List<Message>> {

    @Override
    public List<Message> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("msg");
        return JSON.parseArray(json, Message.class);
    }

}
