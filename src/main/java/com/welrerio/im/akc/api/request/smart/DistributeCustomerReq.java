/*
 * Request body for handing a customer to a reception group, built entirely in the constructor with
 * the web channel taken from the APIService singleton. SourceType holds the entrance codes, and
 * transformToType turns an arbitrary int into one of them.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class DistributeCustomerReq implements Serializable {
    public String akid;
    public int webChannel;
    public int locationType;
    // 分流顶级接待组id
    public String parentGroupId;
    // 机器人接待实例
    public String robotSessionId;
    // 进线来源，取值见 SourceType
    public int entrance;
    // 转接人工后，机器人sessionId对接reportSid
    public String reportSid;
    // 用户主动转人工时，仍然被托管在原接待组下时，传原接待组ID
    public String originalGroupId;
    // 线索号码
    public String clueNumber;

    /**
     * Annotation type used here as a holder for the int codes 0 to 5 that entrance takes.
     */
    public @interface SourceType {
        int UNKNOWN = 0;
        int CARD = 1;
        int FAST = 2;
        int LINK = 3;
        int AUTO = 4;
        int ARTIFICIAL_MULTI = 5;
    }

    /**
     * Every field is assigned from its parameter except webChannel, which is read from APIService
     * at this point.
     */
    public DistributeCustomerReq(String akid, int locationType, String parentGroupId, String robotSessionId, @SourceType int entrance, String reportSid, String originalGroupId, String clueNumber) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.locationType = locationType;
        this.parentGroupId = parentGroupId;
        this.robotSessionId = robotSessionId;
        this.entrance = entrance;
        this.reportSid = reportSid;
        this.originalGroupId = originalGroupId;
        this.clueNumber = clueNumber;
    }

    /**
     * Returns the value itself when it matches one of the six SourceType codes, and UNKNOWN
     * otherwise; for example 3 gives LINK (3), while 9 or -1 gives UNKNOWN (0).
     */
    @SourceType
    public static int transformToType(int value){
        switch (value){
            case DistributeCustomerReq.SourceType.UNKNOWN:
                return SourceType.UNKNOWN;
            case DistributeCustomerReq.SourceType.CARD:
                return SourceType.CARD;
            case DistributeCustomerReq.SourceType.FAST:
                return SourceType.FAST;
            case DistributeCustomerReq.SourceType.LINK:
                return SourceType.LINK;
            case DistributeCustomerReq.SourceType.AUTO:
                return SourceType.AUTO;
            case DistributeCustomerReq.SourceType.ARTIFICIAL_MULTI:
                return SourceType.ARTIFICIAL_MULTI;
        }
        return SourceType.UNKNOWN;
    }
}
