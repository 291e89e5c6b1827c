/*
 * Request body holding app ids; the String constructor builds a new one-element list, while the
 * List constructor stores the caller's list itself.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * appId 查询详情
 */
@Keep
public class AppDetailReq implements Serializable {
    public List<String> appIds;

    public AppDetailReq() {
    }

    public AppDetailReq(List<String> appIds) {
        this.appIds = appIds;
    }

    public AppDetailReq(String appId) {
        appIds = new ArrayList<>(1);
        appIds.add(appId);
    }
}
