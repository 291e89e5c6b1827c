/*
 * Supplies messages for the customer-service chat window. It reads and prunes locally stored
 * self-help history, and it asks the optional self-help request held by the API manager for
 * questions and answers. It also saves self-help messages, drains queued ones for sending and
 * builds fixed notice messages. All database access goes through the IMDBManager singleton, and
 * history and notices use the chat id of the conversation given at construction.
 */
package com.welrerio.im.sdk;

import android.text.TextUtils;

import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.entity.message.SelfHelpMessage;
import com.welrerio.im.sdk.entity.message.SelfHelpMessageFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 人工客服聊天窗口消息处理
 */

public class CustomerServiceMessageHandler {
    private Conversation conversation;
    /**
     * Ten minutes in milliseconds (600000), compared against differences in server time.
     */
    private static final int TEN_MINUTES = 10*60*1000;

    public CustomerServiceMessageHandler(Conversation conversation) {
        this.conversation = conversation;
    }

    public ChatMessage createNotAtWorkTimeMessage(String workTimeStart, String workTimeEnd) {
        return SelfHelpMessageFactory.newTextMessage(IMProperties.getUserId(),  0,0,"亲爱的爱豆您好，现在是非工作时间，请在工作时间（" +workTimeStart + "-"+ workTimeEnd+"）咨询人工客服");
    }

    /**
     * 查询智能客服消息历史记录，只有10分钟内的聊天记录会显示
     */
    public List<ChatMessage> getSelfHelpMessageHistory() {
        List<SelfHelpMessage> consultList = IMDBManager.get().querySelfHelpMessage(conversation.getChatId());
        // Returns null, not an empty list, when nothing is stored, so callers must check for null.
        if (consultList == null || consultList.isEmpty()) return null;

        // Only the last element's server time is checked. If the expected server time is more than
        // 600000 ms past it, for example 700000 ms later, the whole stored list is deleted and
        // null is returned.
        SelfHelpMessage lastMessage = consultList.get(consultList.size()-1);
        long lastTimestamp = lastMessage.getServerTime();
        long now = IMService.getInstance().getExpectServerTime();
        if (now - lastTimestamp > TEN_MINUTES) {
            IMDBManager.get().removeAllSelfHelpMessage(consultList);
            return null;
        }

        List<ChatMessage> list = new ArrayList<>(consultList.size());
        for (SelfHelpMessage message : consultList) {
            ChatMessage chatMessage = message.toChatMessage();
            chatMessage.setSendState(1);
            list.add(chatMessage);
        }
        return list;
    }

    public Observable<List<ChatMessage>> requestSelfHelpMessage() {
        // Without a registered self-help request, both network methods emit one empty list instead
        // of failing.
        if (IMService.getApiManager().getSelfHelpRequest() != null) {
            return IMService.getApiManager().getSelfHelpRequest().requestSelfHelpMessage(conversation);
        } else {
            return Observable.just(new ArrayList<>(0));
        }
    }

    public Observable<List<ChatMessage>> requestSelfHelpAnswer(String questionId, String questionName) {
        ISelfHelpRequest selfHelpRequest = IMService.getApiManager().getSelfHelpRequest();
        if (selfHelpRequest != null) {
            return selfHelpRequest.requestSelfHelpAnswer(questionId, questionName)
                    .map(new Function<List<ChatMessage>, List<ChatMessage>>() {
                        @Override
                        public List<ChatMessage> apply(List<ChatMessage> data) {
                            // A single reply of content type 0 with empty content counts as no
                            // answer. The list is cleared in place, so subscribers receive an
                            // empty list rather than a blank text message.
                            if (data != null && data.size() == 1) {
                                ChatMessage chatMessage = data.get(0);
                                if (chatMessage.getContentType() == 0 && TextUtils.isEmpty(chatMessage.getContent())) {
                                    data.clear();
                                }
                            }
                            return data;
                        }
                    });
        } else {
            return Observable.just(new ArrayList<>(0));
        }

    }

    public void saveSelfHelpMessage(ChatMessage message) {
        SelfHelpMessage selfHelpMessage = SelfHelpMessage.fromChatMessage(message);
        IMDBManager.get().saveSelfHelpMessage(selfHelpMessage);
    }

    public void saveSelfHelpMessage(List<ChatMessage> messageList) {
        List<SelfHelpMessage> list = new ArrayList<>(messageList.size());
        for (ChatMessage message : messageList) {
            list.add(SelfHelpMessage.fromChatMessage(message));
        }
        IMDBManager.get().saveSelfHelpMessage(list);
    }

    /**
     * 获取待发送的消息
     */
    public ArrayList<ChatMessage> getToSendSelfHelpMessage(String sessionId) {
        // Drains the queue for the session. Each stored entry becomes an outgoing message with a
        // submit id taken from IMService. The stored copies are deleted before returning, so the
        // same entries are not handed out twice.
        List<SelfHelpMessage> consultList = IMDBManager.get().querySelfHelpSendMessage(sessionId);
        if (consultList == null || consultList.isEmpty()) return new ArrayList<>(0);
        ArrayList<ChatMessage> list = new ArrayList<>(consultList.size());
        for (SelfHelpMessage message : consultList) {
            ChatMessage chatMessage = message.toChatMessage();
            chatMessage.setOut(true);
            chatMessage.setSubmitId(IMService.getInstance().getSubmitId());
            list.add(chatMessage);
        }

        IMDBManager.get().removeAllSelfHelpMessage(consultList);
        return list;
    }

    public ChatMessage createWelcomeMessage(String content) {
        // Uses content type 1002 with two zero arguments and sets the sender user type to 2. The
        // 1001 warnings below leave the sender user type unset.
        ChatMessage welcomeMessage = SelfHelpMessageFactory.newMessage(IMProperties.getUserId(), 0, 0, 1002);
        welcomeMessage.setChatId(conversation.getChatId());
        welcomeMessage.setFromUserType(2);
        welcomeMessage.setContent(content);
        return welcomeMessage;
    }

    public ChatMessage create25minTimeWarning() {
        ChatMessage warningMessage = SelfHelpMessageFactory.newMessage(IMProperties.getUserId(), 0, 0, 1001);
        warningMessage.setChatId(conversation.getChatId());
        warningMessage.setContent("亲爱的爱豆您好，请问有什么可以帮到您的？如果没有问题，5分钟后系统将自动结束本次人工咨询。");
        return warningMessage;
    }

    /**
     * Builds the same 1001 notice as the 25-minute warning, differing only in its text.
     */
    public ChatMessage create30minTimeWarning() {
        ChatMessage warningMessage = SelfHelpMessageFactory.newMessage(IMProperties.getUserId(), 0, 0, 1001);
        warningMessage.setChatId(conversation.getChatId());
        warningMessage.setContent("亲爱的爱豆你好，我们长时间没有收到您的回复，已自动结束本次咨询。");
        return warningMessage;
    }
}
