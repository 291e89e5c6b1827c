/*
 * Extracts tracking entries from a nested response by parsing the "traceList" array inside the
 * first element of "list" into Trace objects, and returns a new empty list whenever any level is
 * missing or empty.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.Trace;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TraceListCallback extends ApiBaseCallback<List<Trace>> {

    @Override
    public List<Trace> parseResponse(ApiResponse response) throws Exception {
        JSONArray parcelInfos = response.getJsonObject().getJSONArray("list");
        JSONObject parcelInfo = null;
        JSONArray jsonArray = null;

        if (null == parcelInfos || parcelInfos.isEmpty()) {

            return new ArrayList<>();
        } else {
            // Only index 0 is read; if "list" has two elements, the traceList of the second one is
            // ignored.
            parcelInfo = parcelInfos.getJSONObject(0);
            if (null == parcelInfo || parcelInfo.isEmpty()) {

                return new ArrayList<>();
            } else {
                jsonArray = parcelInfo.getJSONArray("traceList");
                if (null == jsonArray) {

                    return new ArrayList<>();
                } else {
                    if (jsonArray.isEmpty()) {
                        return new ArrayList<>();
                    }
                }
            }
        }


        // By this point jsonArray is non-null and non-empty.
        return JSON.parseArray(jsonArray.toJSONString(), Trace.class);
    }

}
