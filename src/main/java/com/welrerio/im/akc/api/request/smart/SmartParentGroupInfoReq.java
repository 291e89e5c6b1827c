package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the infos of the smart customer service groups.
 */
@Keep
public class SmartParentGroupInfoReq implements Serializable {
    public List<String> groupIds = new ArrayList<>();

    public SmartParentGroupInfoReq() {
    }
}
