package com.welrerio.im.live.service;

import com.welrerio.im.live.api.response.MessageResp;

import io.reactivex.Observable;

/**
 * 根据roomId获取最近消息列表接口
 */
public interface IRoomMessageService {

    /**
     * @param roomId 直播间id
     * @param beforeMsgTimestamp 拉取该时间戳之前的消息
     * @param limit 要拉取该时间之前的多少条数据
     * @param messageType 消息类型筛选
     */
    Observable<MessageResp> getMessageByRoom(
            String roomId,
            long beforeMsgTimestamp,
            int limit,
            int messageType
    );

    /**
     * 撤回消息
     *
     * @param roomId
     * @param messageId
     */
    Observable<Boolean> messageRevert(String roomId, long messageId);
}
