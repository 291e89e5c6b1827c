/*
 * Parses the "items" array of the response JSON into a list of TeamMembers objects and returns it
 * directly.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.TeamMembers;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class TeamMembersCallBack extends ApiBaseCallback<List<TeamMembers>> {
    @Override
    public List<TeamMembers> parseResponse(ApiResponse response) throws Exception {
        return JSON.parseArray(response.getJsonObject().getString("items"), TeamMembers.class);
    }
}
