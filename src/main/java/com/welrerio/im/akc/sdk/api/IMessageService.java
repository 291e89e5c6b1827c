package com.welrerio.im.akc.sdk.api;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

import io.reactivex.Observable;

import java.util.List;

/**
 * 消息相关的服务
 */
public interface IMessageService {

    /**
     * 发送消息
     * @param client 客户端
     * @param message 需要发的消息
     * @param isRetry 是否为重发
     * @param callback
     */
    boolean sendMessage(IClient client, MChatMessage message, boolean isRetry, OnSendMessageCallback callback);

    /**
     * 更新消息
     */
    void updateMessage(MChatMessage message);

    /**
     * 上传消息附件，如图片、音频等
     * @return 文件的http链接
     */
    Observable<String> uploadMessageAttachment(MChatMessage message);

    /**
     * 撤销消息
     */
    Observable<Object> recallMessage(@NonNull MChatMessage... message);

    /**
     * 发送输入中消息
     * @param chatId
     */
    Observable<Boolean> sendInputtingMessage(String chatId);

    /**
     * 加载某个会话的消息
     * @param conversation
     */
    Observable<List<MChatMessage>> loadMessages(MConversation conversation);

    /**
     * 加载历史消息
     * @param conversation
     * @param startTime 开始加载的时间戳
     * @param isRefresh 是否为顶部刷新
     */
    Observable<List<MChatMessage>> loadHistory(MConversation conversation, long startTime, boolean isRefresh);

    /**
     * 批量设置消息已读
     * @param messageIds
     */
    Observable<Boolean> batchReadMessage(List<Long> messageIds);

    /**
     * 根据会话，查找历史消息（搜索界面）
     * @param req
     */
    Observable<List<MChatMessage>> queryHistoryMsgBySession(SessionMsgHistoryReq req);

    /**
     * 指定时间之后的消息
     * @param conversation
     * @param createTime
     * @param msgOrder
     */
    Observable<List<MChatMessage>> queryMessagesAfter(MConversation conversation, long createTime, long msgOrder);

    /**
     * 指定时间之前的消息
     * @param conversation
     * @param createTime
     * @param msgOrder
     */
    Observable<List<MChatMessage>> queryMessagesBefore(MConversation conversation, long createTime, long msgOrder);


    /**
     * Keys only on chatId and createTime. queryMessagesAfter takes the conversation plus a
     * msgOrder.
     */
    @Deprecated
    Observable<List<MChatMessage>> loadMessagesHistoryAfter(String chatId, long createTime);

    /**
     * Keys only on chatId and createTime. queryMessagesBefore takes the conversation plus a
     * msgOrder.
     */
    @Deprecated
    Observable<List<MChatMessage>> loadMessagesHistoryBefore(String chatId, long createTime);

    /**
     * Keys only on chatId and createTime. No conversation-based counterpart is declared in this
     * interface.
     */
    @Deprecated
    Observable<List<MChatMessage>> loadMessagesHistoryMiddle(String chatId, long createTime);

}
