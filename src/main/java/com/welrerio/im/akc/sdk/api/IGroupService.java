/*
 * Reactive contract for group actions: each call returns an RxJava Observable that delivers the
 * result or the error. Creating a room yields the new MConversation. The detail lookup takes one
 * or more group ids as varargs. The other actions emit a fastjson JSONObject.
 */
package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

/**
 * 群相关的服务
 */
public interface IGroupService {

    Observable<MConversation> createRoom(String groupName, List<MMember> list);

    Observable<List<GroupDetailResp>> getGroupDetail(String... groupIds);

    Observable<JSONObject> leaveGroup(String groupId);

    Observable<JSONObject> removeGroup(String groupId);

    Observable<JSONObject> renameGroup(String groupId, String newName);

    /**
     * Takes a chat id plus an int chat type, not a group id.
     */
    Observable<JSONObject> silentGroup(String chatId, int chatType, boolean isSilent);

    Observable<JSONObject> updateGroupNotice(String chatId, String notice);
}
