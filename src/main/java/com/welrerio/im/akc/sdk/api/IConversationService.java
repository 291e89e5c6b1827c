package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 会话相关的服务
 */
public interface IConversationService {

    /**
     * 获取父群会话
     * @param merchantCode 商家编码
     * @param locationType 地区类型
     */
    Observable<List<MConversation>> getSmartCSGroup(String merchantCode, int locationType);

    /**
     * 分配客服
     * @param merchantCode 商家编码
     * @param locationType 地区类型
     * @param userId 用户id
     * @param groupId 指定父群id
     * @param sessionId 会话id
     * @param source 来源
     * @param channel 广告渠道值
     * @param advertisingNo 广告编码值渠道
     */
    Observable<MXNetResponse<DistributeCustomerRes>> distributeCustomer(String merchantCode, int locationType, String userId, String sessionId, @DistributeCustomerReq.SourceType int source, String channel, String advertisingNo, String groupId);

    /**
     * 根据消息获取会话，若不存在，则创建新的会话，并保存
     */
    MConversation getConversationByMessage(MChatMessage message);

    /**
     * 存储会话并且推送给UI层去更新
     */
    void addConversation(MConversation conversation);

    /**
     * 根据消息生成会话，若会话不存在，则创建新的，会话保存在数据库中，并且更新信息
     */
    void updateConversationByMessage(MChatMessage message);

}
