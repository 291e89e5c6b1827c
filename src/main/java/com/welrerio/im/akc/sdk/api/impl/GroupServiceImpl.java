/*
 * Wraps the IM group API calls in RxJava Observables and keeps the local conversation and member
 * store in step with successful responses. Each method builds a request from its arguments and the
 * current user's ids, then subscribes to the call on the io scheduler and maps the raw response.
 * Most methods write to the store in a doOnNext placed before observeOn, so those writes run off
 * the main thread, while subscribers get results on the main thread.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.CreateGroupReq;
import com.welrerio.im.akc.api.request.GroupDetailReq;
import com.welrerio.im.akc.api.request.GroupReq;
import com.welrerio.im.akc.api.request.LeaveGroupReq;
import com.welrerio.im.akc.api.request.SilentGroupReq;
import com.welrerio.im.akc.api.request.UpdateGroupNameReq;
import com.welrerio.im.akc.api.request.UpdateGroupNoticeReq;
import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.ResponseMapping;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupServiceImpl implements IGroupService {
    @Override
    public Observable<MConversation> createRoom(String groupName, List<MMember> list) {
        // The creator is sent as a MemberInfo of the IM user id and the client user id, alongside
        // the chosen members.
        CreateGroupReq request = new CreateGroupReq(groupName,
                new MemberInfo(Config.userSettings().getImUserId(), IMGlobalSettings.get().getClientUserId()),
                MemberInfo.getRequestMemberInfo(list));
        return APIService.getInstance().getImApi().createRoom(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseMapping<JSONObject, MConversation>() {
                    @Override
                    public MConversation convert(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            String groupId = jsonObject.getString("groupId");
                            // A response without a groupId makes convert return null.
                            if (!TextUtils.isEmpty(groupId)) {
                                MConversation conversation =
                                        DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                                // An existing conversation is reused as it is, and its name is not
                                // overwritten with groupName.
                                if (conversation == null) {
                                    conversation = new MConversation();
                                    conversation.setChatId(groupId);
                                    conversation.setChatName(groupName);
                                    // A new conversation gets message type 1 and the client user
                                    // id as its nickname.
                                    conversation.setMsgType(1);
                                    conversation.setNickname(IMGlobalSettings.get().getClientUserId());
                                }
                                // Both new and reused conversations go through IMService.
                                IMService.get().getConversationService().addConversation(conversation);
                                return conversation;
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<List<GroupDetailResp>> getGroupDetail(String... groupIds) {
        GroupDetailReq request = new GroupDetailReq(groupIds);
        return APIService.getInstance().getImApi().getGroupDetail(request)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<>())
                .doOnNext(new Consumer<List<GroupDetailResp>>() {
                    @Override
                    public void accept(List<GroupDetailResp> groups) throws Exception {
                        // For each returned group, a missing conversation is created through
                        // IMService, and an existing one has its name, avatar, notice, status and
                        // type overwritten; an empty list writes nothing.
                        for (GroupDetailResp groupResp : groups) {
                            MConversation conversation =
                                    DBServiceRouter.get().getConversationService().getConversationByChatId(groupResp.groupId);
                            if (conversation == null) {
                                conversation = new MConversation();
                                conversation.setChatId(groupResp.groupId);
                                conversation.setChatName(groupResp.groupName);
                                conversation.setAvatar(groupResp.groupAvatar);
                                conversation.setRoomNotice(groupResp.groupNotice);
                                conversation.setRoomStatus(groupResp.status);
                                conversation.setRoomType(groupResp.groupType);
                                IMService.get().getConversationService().addConversation(conversation);
                            } else {
                                conversation.setChatName(groupResp.groupName);
                                conversation.setAvatar(groupResp.groupAvatar);
                                conversation.setRoomNotice(groupResp.groupNotice);
                                conversation.setRoomStatus(groupResp.status);
                                conversation.setRoomType(groupResp.groupType);
                                // Saved straight through the DB service, unlike the
                                // new-conversation branch.
                                DBServiceRouter.get().getConversationService().saveConversation(conversation);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> leaveGroup(final String groupId) {
        // The current user must be a stored member of the group: the member is read synchronously
        // when leaveGroup is called, and a missing record makes member.getUserId throw before any
        // request is built.
        MMember member = DBServiceRouter.get().getMemberService()
                .getMemberByUserId(groupId, Config.userSettings().getImUserId());
        LeaveGroupReq request = new LeaveGroupReq(groupId,
                member.getUserId(), member.getName());
        return APIService.getInstance().getImApi().leaveGroup(request)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // After success, the same member object read at call time gets status 2
                        // and is saved; the conversation, if present, gets chat status 3.
                        member.setStatus(2);
                        DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setChatStatus(3);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> removeGroup(final String groupId) {
        GroupReq request = new GroupReq(groupId);
        return APIService.getInstance().getImApi().removeGroup(request)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Only the local room status changes, to 2, and only when a conversation
                        // for groupId exists.
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setRoomStatus(2);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    };
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> renameGroup(final String groupId, final String newName) {
        // A local conversation for groupId must exist at call time, since its nickname is sent
        // with the request; without one this line's follow-up throws before any call.
        MConversation curConversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
        UpdateGroupNameReq request = new UpdateGroupNameReq(groupId,
                newName,
                Config.userSettings().getImUserId(),
                curConversation.getNickname());
        return APIService.getInstance().getImApi().renameGroup(request)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The conversation is read again on response rather than reusing
                        // curConversation, so only the name is applied to the latest stored copy.
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setChatName(newName);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> silentGroup(final String chatId, int chatType, final boolean isSilent) {
        // chatType is passed to the server unchanged and not used locally.
        SilentGroupReq request = new SilentGroupReq(chatId, chatType,
                Config.userSettings().getImUserId(), isSilent);
        return APIService.getInstance().getImApi().silentGroup(request)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
                        if (conversation != null) {
                            conversation.setUnDisturb(isSilent);
                            // Silencing also clears the unread count, while unsilencing keeps the
                            // current count.
                            if (isSilent) {
                                conversation.setUnreadCount(0);
                            }
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> updateGroupNotice(String chatId, String notice) {
        // Only the server is updated here; the local roomNotice changes when getGroupDetail next
        // saves this group.
        UpdateGroupNoticeReq request = new UpdateGroupNoticeReq(chatId,
                notice, Config.userSettings().getImUserId());
        return APIService.getInstance().getImApi().updateGroupNotice(request)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
