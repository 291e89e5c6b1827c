/*
 * Connects the customer-service HTTP API, the local conversation store and the UI event bus for
 * conversations. Network calls run on the io scheduler and deliver on the Android main thread, and
 * getSmartCSGroup also writes the fetched groups to the store before delivering them.
 * Message-driven lookups go through getConversationByMessage, which finds or builds a conversation
 * by chat id and then saves it and posts an add event through addConversation.
 * updateConversationByMessage builds on that, applying the message and the unread counts and then
 * saving a second time.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupReq;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupRes;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.event.AddConversationEvent;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.utils.ChatIdUtils;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.rx.MXNetMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ConversationServiceImpl implements IConversationService {
    private static final String TAG = "ConversationServiceImpl";

    @Override
    public Observable<List<MConversation>> getSmartCSGroup(String merchantCode, int locationType) {
        IMLogger.i(TAG, "getSmartCSGroup, merchantCode=" + merchantCode + ",locationType=" + locationType);
        // The request carries the logged-in IM user id from the user settings along with the
        // caller's merchant and location values.
        SmartParentGroupReq req = new SmartParentGroupReq(merchantCode, locationType, Config.userSettings().getImUserId());
        // The conversion runs inside map after subscribeOn(io), so the store reads and the batch
        // save below happen off the main thread.
        return APIService.getInstance().getCsApi().querySmartParentGroup(req).subscribeOn(Schedulers.io())
                .map(new MXNetMapping<List<SmartParentGroupRes>, List<MConversation>>() {
                    @Override
                    public List<MConversation> convert(List<SmartParentGroupRes> smartParentGroups) {
                        // A null or empty group list yields an empty list and leaves the store
                        // untouched.
                        if (smartParentGroups == null || smartParentGroups.isEmpty()) {
                            return new ArrayList<>(0);
                        }
                        List<MConversation> data = new ArrayList<>(smartParentGroups.size());
                        for (SmartParentGroupRes groupResp : smartParentGroups) {
                            // An already stored conversation is reused, so any fields not
                            // overwritten below keep their stored values; otherwise a new one is
                            // keyed by the group id.
                            MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupResp.groupId);
                            if (conversation == null) {
                                conversation = new MConversation();
                                conversation.setChatId(groupResp.groupId);
                            }
                            // Every group gets these fixed userType and msgType values, whether it
                            // was found or new; the setters after them copy the server's group
                            // fields over any stored values.
                            conversation.setUserType(2);
                            conversation.setMsgType(0);
                            conversation.setChatName(groupResp.name);
                            conversation.setNickname(groupResp.groupNickName);
                            conversation.setAvatar(groupResp.avatar);
                            conversation.setStartTime(groupResp.startTime);
                            conversation.setEndTime(groupResp.endTime);
                            conversation.setWorkOnline(groupResp.workOnline);
                            conversation.setNonWorkingTimeDesc(groupResp.nonWorkingTimeDesc);
                            conversation.setRobotAvatar(groupResp.robotAvatar);
                            conversation.setRobotNickName(groupResp.robotNickName);
                            conversation.setRobotStatus(groupResp.robotStatus);
                            conversation.setChangeManualServiceCount(groupResp.changeManualServiceCount);
                            conversation.setChangeManualSendText(groupResp.changeManualSendText);
                            conversation.setChangeManualServiceText(groupResp.changeManualServiceText);
                            conversation.setGroupChannel(groupResp.groupChannel);
                            conversation.setOriginalGroupId(groupResp.originalGroupId);
                            data.add(conversation);
                        }
                        // All converted groups are saved in one call before the list is emitted,
                        // so subscribers receive conversations that are already stored.
                        DBServiceRouter.get().getConversationService().saveConversation(data);
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MXNetResponse<DistributeCustomerRes>> distributeCustomer(String merchantCode,
                                                                               int locationType,
                                                                               String userId,
                                                                               String sessionId,
                                                                               @DistributeCustomerReq.SourceType int source,
                                                                               String advertisingNo,
                                                                               String channel,
                                                                               String groupId) {
        // No local state is touched here, and the response wrapper is passed through unmapped, so
        // the caller inspects the result itself.
        DistributeCustomerReq request = new DistributeCustomerReq(merchantCode, locationType, userId, sessionId, source, advertisingNo, channel, groupId);
        return APIService.getInstance().getCsApi().distributeCustomer(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MConversation getConversationByMessage(MChatMessage message) {
        // A null message, or one from which no chat id can be derived, returns null after logging,
        // and nothing is saved or posted.
        if (message == null) {
            IMLogger.e(TAG, "getConversationByMessage, message is null ");
            return null;
        }
        String chatId = ChatIdUtils.getChatId(message);
        IMLogger.i(TAG, "getConversationByMessage,chatId:" + chatId);
        if (TextUtils.isEmpty(chatId)) {
            IMLogger.e(TAG, "getConversationByMessage,chat id is null ,message [" + message.toString() + "]");
            return null;
        }
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        IMLogger.i(TAG, "getConversationByMessage,conversation is null " + (conversation == null));
        // There are three outcomes: with no stored row, a conversation is built from the message;
        // a stored row marked deleted is rebuilt from the message, has its deleted flag cleared
        // and keeps its stored id; any other stored row is used unchanged.
        if (conversation == null) {
            conversation = MConversation.from(message);
        } else if(conversation.isDeleted()){
            // 已删除过，重新生成会话并沿用原id
            long id = conversation.getId();
            conversation = MConversation.from(message);
            conversation.setDeleted(false);
            conversation.setId(id);
        }
        // All three outcomes reach this line, so each call saves the conversation and posts an add
        // event even when the conversation already existed.
        addConversation(conversation);
        return conversation;
    }

    @Override
    public void addConversation(MConversation conversation) {
        // The save happens before the event is posted, both on the caller's thread.
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
        IMBus.get().post(new AddConversationEvent(conversation));
    }

    @Override
    public void updateConversationByMessage(MChatMessage message) {
        // This call has already saved the conversation and posted an AddConversationEvent holding
        // this same instance, so the changes made below also show on that instance.
        MConversation conversation = getConversationByMessage(message);
        if (conversation == null) {
            return;
        }
        conversation.update(message);
        // The unread count rises only for a message that is both unread and countable, and only by
        // one; a remind-me message also raises the remind count. For example, counts of 3 and 0
        // become 4 and 1.
        if (message.isUnread() && message.isAddCount()) {
            conversation.addUnreadCount(1);
            if (message.isUnreadRemindMe()) {
                conversation.addUnReadRemindCount(1);
            }
        }
        // This second save is needed because the update and the count changes come after the save
        // done inside addConversation.
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

}
