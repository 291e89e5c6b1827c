package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * 用户
 */
public interface IRoomUserService {
    /**
     * 根据用户id集合获取用户详情接口
     */
    Observable<List<UserDetailResp>> getUserDetailByRoom(
            String roomId,
            List<String> userIds
    );

    /**
     * 获取房间中的用户id和角色
     */
    Observable<List<UserRoleResp>> getUserRoleByRoom(String roomId);

    /**
     * 获取用户在直播间状态
     */
    Observable<UserInRoomStatesResp> getUserInRoomStates(String roomId, String userId);

    /**
     * 调整用户在直播间的角色接口
     */
    Observable<Boolean> userRoleChangeInRoom(
            String roomId,
            String userId,
            int newRoleType,
            int oldRoleType
    );

    /**
     * 直播间内禁言/解言用户
     *
     * @param roomId
     * @param userId
     * @param isMute 是否禁言
     */
    Observable<Boolean> userMuteInRoom(String roomId, String userId, boolean isMute);

}
