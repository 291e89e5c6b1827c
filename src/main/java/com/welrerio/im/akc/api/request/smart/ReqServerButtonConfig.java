/*
 * Request body for fetching service button config for a merchant, user and location; both
 * constructors read the web channel from the APIService singleton.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.util.List;

@Keep
public class ReqServerButtonConfig {

    public String merchantCode;
    public String userId;
    public int webChannel;
    public int location;
    public List<String> activityIdList;

    /**
     * Leaves activityIdList null.
     */
    public ReqServerButtonConfig(String merchantCode, String userId, int location) {
        this.merchantCode = merchantCode;
        this.userId = userId;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.location = location;
    }

    /**
     * Stores the caller's activityIdList directly rather than copying it.
     */
    public ReqServerButtonConfig(String merchantCode, String userId, int location, List<String> activityIdList) {
        this.merchantCode = merchantCode;
        this.userId = userId;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.location = location;
        this.activityIdList = activityIdList;
    }
}
