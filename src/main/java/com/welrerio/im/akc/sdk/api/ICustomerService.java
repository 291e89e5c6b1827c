package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;

import io.reactivex.Observable;

import java.util.List;

/**
 * 客服相关的服务
 */
public interface ICustomerService {

    /**
     * 相关问题建议列表，请求时，将会话传入即可
     * @param conversation 会话
     */
    @Deprecated
    Observable<List<MChatMessage>> requestHelpMessage(MConversation conversation);

    /**
     * 相关问题，根据问题回答 text内容传入
     * @param chatId 会话id
     * @param text
     */
    @Deprecated
    Observable<List<MChatMessage>> requestHelpAnswer(String chatId, String text);

    /**
     * 获取满意度选项列表
     * @param merchantCode
     * @param locationType
     */
    Observable<SatisfactionOptionResp> getSatisfactionOptions(String merchantCode, int locationType);
}
