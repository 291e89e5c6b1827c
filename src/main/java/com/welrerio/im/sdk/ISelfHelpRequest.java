/*
 * Optional self-help backend. It fetches a conversation's self-help messages and the answer to a
 * picked question, each as an RxJava Observable of chat messages.
 */
package com.welrerio.im.sdk;

import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.message.ChatMessage;

import io.reactivex.Observable;

import java.util.List;

/**
 * 智能客服服务请求
 */

public interface ISelfHelpRequest {

    Observable<List<ChatMessage>> requestSelfHelpMessage(Conversation conversation);

    Observable<List<ChatMessage>> requestSelfHelpAnswer(String questionId, String answerId);
}
