/*
 * Declares the user and group member operations, each returning an RxJava Observable: user details
 * looked up by ids, virtual customer-service profiles looked up by ids, and the add, remove, mute
 * and rename changes to a group.
 */
package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

/**
 * 用户相关的API服务
 */
public interface IMemberService {

    /**
     * 根据用户id批量获取用户信息
     *
     * @param akids 用户id
     * @return 异步
     */
    Observable<List<UserDetail>> getUserDetails(String... akids);

    /**
     * 获取虚拟客服信息
     *
     * @param userIds 客服id
     * @return 异步
     */
    Observable<List<VirtualCustomerServiceResp>> getCustomerServiceUser(List<String> userIds);

    /**
     * 群成员的操作：添加、移出、禁言（isMute 为 true）或解禁、改自己的群昵称
     */
    Observable<JSONObject> addMembers(String groupId, List<MMember> members);

    Observable<JSONObject> removeMembers(String groupId, List<MMember> members);

    Observable<JSONObject> updateMemberStatus(String groupId, List<MMember> members, boolean isMute);

    /**
     * Takes only the group and the new name, with no member list, because it always applies to the
     * calling user.
     */
    Observable<JSONObject> renameMember(String groupId, String name);
}
