/*
 * Binds the whole response JSON to a TeamInfo and makes sure the returned object carries a
 * RuleInfo.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.RuleInfo;
import com.prirofen.akapp.api.entity.TeamInfo;
import com.alibaba.fastjson.JSON;

public class TeamInfoCallBack extends ApiBaseCallback<TeamInfo> {
    @Override
    public TeamInfo parseResponse(ApiResponse response) throws Exception {

        TeamInfo teamInfo= JSON.parseObject(response.getJsonObject().toString(),TeamInfo.class);
        // When the response has no rule, a RuleInfo with empty URLs is attached, so callers can
        // read getRule() without a null check.
        if(teamInfo.getRule()==null){
            RuleInfo ruleInfo=new RuleInfo();
            ruleInfo.setRuleUrl("");
            ruleInfo.setVideoUrl("");
            teamInfo.setRule(ruleInfo);
        }
        return teamInfo;

    }
}
