/*
 * Room operations that return RxJava Observables: fetching room details, muting or unmuting the
 * whole room, and reading the mute list by page number and page size.
 */
package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;

import io.reactivex.Observable;

public interface IRoomService {
    /**
     * 获取直播间详情接口
     */
    Observable<RoomDetailResp> getRoomDetail(String roomId);

    /**
     * 直播间全员禁言
     */
    Observable<Boolean> roomMute(String roomId, boolean isMute);

    /**
     * 获取直播间禁言列表
     */
    Observable<RoomMuteListResp> roomMuteList(String roomId, int pageNo, int pageSize);

}
