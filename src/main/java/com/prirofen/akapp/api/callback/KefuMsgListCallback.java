/*
 * Reads the "msgs" array from the response JSON into KefuMsgItem objects and returns them sorted
 * in ascending order of their getXuhao value.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.KefuMsgItem;
import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KefuMsgListCallback extends ApiBaseCallback<List<KefuMsgItem>> {

    @Override
    public List<KefuMsgItem> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("msgs");
        List<KefuMsgItem> msgs = JSON.parseArray(json, KefuMsgItem.class);
        // The sort is stable, so items with equal getXuhao values keep the order they had in the
        // response.
        Collections.sort(msgs, new Comparator<KefuMsgItem>() {
            @Override
            public int compare(KefuMsgItem o1, KefuMsgItem o2) {
                return o1.getXuhao() - o2.getXuhao();
            }
        });
        return msgs;
    }

}
