/*
 * Copies data between the stored entity classes (ChatMessage, Conversation, UserInfo, Member,
 * CustomerServerUser) and their M-prefixed protocol model counterparts, one field at a time
 * through getters and setters. Each single-object method builds a new target object and returns
 * null when given null. Each list method calls the matching single-object method once per element,
 * so order and size are kept. The two directions are separate mirrored methods, so a field added
 * to a pair of classes must be added to both the to-model and from-model method, or it is dropped
 * on a round trip. The class keeps no state beyond one log tag constant.
 */
package com.welrerio.im.akc.db.entity;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.ArrayList;
import java.util.List;

public final class Convert {
    /**
     * Log tag; within this class only convertConversation writes to the log, and only when its
     * input is null.
     */
    private static final String TAG = "_Convert";

    /**
     * Builds a protocol message from a stored ChatMessage, or returns null for null input. The
     * local id is carried across, and convertMessage copies it back, so a message converted both
     * ways keeps the same id.
     */
    public static MChatMessage convertMMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return null;
        }
        MChatMessage mMessage = new MChatMessage();
        mMessage.setId(chatMessage.getId());
        mMessage.setChatId(chatMessage.getChatId());
        // The entity's body text goes into the model's body field, and convertMessage maps it back
        // through setBodyString.
        mMessage.setBody(chatMessage.getBodyString());
        mMessage.setSubmitId(chatMessage.getSubmitId());
        mMessage.setSequence(chatMessage.getSequence());
        // The session id is turned into text with String.valueOf here, while convertMessage passes
        // the model's value straight to setSessionID.
        mMessage.setSessionID(String.valueOf(chatMessage.getSessionID()));
        mMessage.setFromId(chatMessage.getFromId());
        mMessage.setToId(chatMessage.getToId());
        mMessage.setFromUserType(chatMessage.getFromUserType());
        mMessage.setToUserType(chatMessage.getToUserType());
        mMessage.setMsgType(chatMessage.getMsgType());
        mMessage.setServerTime(chatMessage.getServerTime());
        mMessage.setSendTime(chatMessage.getSendTime());
        mMessage.setSendState(chatMessage.getSendState());
        mMessage.setReadState(chatMessage.getReadState());
        mMessage.setOpenState(chatMessage.getOpenState());
        mMessage.setMessageId(chatMessage.getMessageId());
        mMessage.setContentType(chatMessage.getContentType());
        mMessage.setExt(chatMessage.getExt());
        mMessage.setContent(chatMessage.getContent());
        mMessage.setVipLevel(chatMessage.getVipLevel());
        mMessage.setAgentCode(chatMessage.getAgentCode());
        // The boolean flags from upgrade through selfHelp are copied one to one through their
        // is-getters.
        mMessage.setUpgrade(chatMessage.isUpgrade());
        mMessage.setRecall(chatMessage.isRecall());
        mMessage.setRecallUserId(chatMessage.getRecallUserId());
        mMessage.setInVisible(chatMessage.isInVisible());
        mMessage.setRecallUserName(chatMessage.getRecallUserName());
        mMessage.setSendCode(chatMessage.getSendCode());
        mMessage.setDescription(chatMessage.getDescription());
        mMessage.setRemindMe(chatMessage.isRemindMe());
        mMessage.setSelfHelp(chatMessage.isSelfHelp());
        mMessage.setSource(chatMessage.getSource());
        return mMessage;

    }


    /**
     * Converts a list element by element in the same order. A null list gives null, and an empty
     * list gives a new empty list, so callers get null only when they passed null. A null element
     * is not skipped: the single-message converter turns it into a null entry, so the output
     * always has the input's size, e.g. [a, null, b] gives [A, null, B].
     */
    public static List<MChatMessage> convertMMessage(List<ChatMessage> chatMessages) {
        if (chatMessages == null) {
            return null;
        }
        if (chatMessages.isEmpty()) {
            return new ArrayList<>(0);
        }

        // Sized to the input because exactly one entry is added per input element.
        List<MChatMessage> list = new ArrayList<>(chatMessages.size());
        for (ChatMessage chatMessage : chatMessages) {
            MChatMessage mMessage = convertMMessage(chatMessage);
            list.add(mMessage);
        }
        return list;
    }

    /**
     * Reverse of the single-message convertMMessage: builds a new ChatMessage from a protocol
     * message, or returns null for null input. The id and all shared fields, including the recall,
     * visibility and self-help flags, are set on the new entity.
     */
    public static ChatMessage convertMessage(MChatMessage mChatMessage) {
        if (mChatMessage == null) {
            return null;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setId(mChatMessage.getId());
        chatMessage.setChatId(mChatMessage.getChatId());
        chatMessage.setBodyString(mChatMessage.getBody());
        chatMessage.setSubmitId(mChatMessage.getSubmitId());
        chatMessage.setSequence(mChatMessage.getSequence());
        chatMessage.setSessionID(mChatMessage.getSessionID());
        chatMessage.setFromId(mChatMessage.getFromId());
        chatMessage.setToId(mChatMessage.getTo());
        chatMessage.setFromUserType(mChatMessage.getFromUserType());
        chatMessage.setToUserType(mChatMessage.getToUserType());
        chatMessage.setMsgType(mChatMessage.getMsgType());
        chatMessage.setServerTime(mChatMessage.getServerTime());
        chatMessage.setSendTime(mChatMessage.getSendTime());
        chatMessage.setSendState(mChatMessage.getSendState());
        chatMessage.setReadState(mChatMessage.getReadState());
        chatMessage.setOpenState(mChatMessage.getOpenState());
        chatMessage.setMessageId(mChatMessage.getMessageId());
        chatMessage.setContentType(mChatMessage.getContentType());
        chatMessage.setExt(mChatMessage.getExt());
        chatMessage.setContent(mChatMessage.getContent());
        chatMessage.setVipLevel(mChatMessage.getVipLevel());
        chatMessage.setAgentCode(mChatMessage.getAgentCode());
        chatMessage.setUpgrade(mChatMessage.isUpgrade());
        chatMessage.setRecall(mChatMessage.isRecall());
        chatMessage.setRecallUserId(mChatMessage.getRecallUserId());
        chatMessage.setInVisible(mChatMessage.isInVisible());
        chatMessage.setRecallUserName(mChatMessage.getRecallUserName());
        chatMessage.setSendCode(mChatMessage.getSendCode());
        chatMessage.setDescription(mChatMessage.getDescription());
        chatMessage.setRemindMe(mChatMessage.isRemindMe());
        chatMessage.setSelfHelp(mChatMessage.isSelfHelp());
        chatMessage.setSource(mChatMessage.getSource());
        return chatMessage;
    }


    /**
     * Follows the same list rules as the model-list converter above: null gives null, empty gives
     * a new empty list, and there is one entry per element in order, null elements included.
     */
    public static List<ChatMessage> convertMessage(List<MChatMessage> mChatMessages) {
        if (mChatMessages == null) {
            return null;
        }

        if (mChatMessages.isEmpty()) {
            return new ArrayList<>(0);
        }

        List<ChatMessage> list = new ArrayList<>(mChatMessages.size());
        for (MChatMessage mChatMessage : mChatMessages) {
            ChatMessage chatMessage = convertMessage(mChatMessage);
            list.add(chatMessage);
        }
        return list;
    }


    /**
     * Copies a stored Conversation into a new MConversation field by field, including its id, the
     * unread and remind counters, the room fields, the start and end times and the deleted flag.
     * Returns null for null input.
     */
    public static MConversation convertMConversation(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        MConversation mConversation = new MConversation();
        mConversation.setId(conversation.getId());
        mConversation.setSessionID(conversation.getSessionID());
        mConversation.setChatId(conversation.getChatId());
        mConversation.setChatName(conversation.getChatName());
        mConversation.setAvatar(conversation.getAvatar());
        mConversation.setUserType(conversation.getUserType());
        mConversation.setMsgType(conversation.getMsgType());
        mConversation.setChatTime(conversation.getChatTime());
        mConversation.setUnreadCount(conversation.getUnreadCount());
        mConversation.setLastMessageId(conversation.getLastMessageId());
        mConversation.setLastMessageUserName(conversation.getLastMessageUserName());
        mConversation.setPreview(conversation.getPreview());
        mConversation.setMinSequences(conversation.getMinSequences());
        mConversation.setNickname(conversation.getNickname());
        mConversation.setUnDisturb(conversation.isUnDisturb());
        mConversation.setMonitor(conversation.isMonitor());
        mConversation.setChatStatus(conversation.getChatStatus());
        mConversation.setRoomNotice(conversation.getRoomNotice());
        mConversation.setRoomStatus(conversation.getRoomStatus());
        mConversation.setRoomType(conversation.getRoomType());
        mConversation.setUnreadRemindCount(conversation.getUnreadRemindCount());
        mConversation.setStartTime(conversation.getStartTime());
        mConversation.setEndTime(conversation.getEndTime());
        mConversation.setDeleted(conversation.isDeleted());
        mConversation.setSid(conversation.getSid());
        mConversation.setGroupChannel(conversation.getGroupChannel());
        return mConversation;
    }

    /**
     * Follows the same list rules: null gives null, empty gives a new empty list, and each element
     * is converted in order, with a null element giving a null entry.
     */
    public static List<MConversation> convertMConversation(List<Conversation> conversationList) {
        if (conversationList == null) {
            return null;
        }
        if (conversationList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MConversation> mConversations = new ArrayList<>(conversationList.size());
        for (Conversation conversation : conversationList) {
            MConversation mConversation = convertMConversation(conversation);
            mConversations.add(mConversation);
        }
        return mConversations;
    }


    /**
     * Reverse of convertMConversation. Of the converters here, it is the only one that logs a null
     * input, through IMLogger at info level, before returning null.
     */
    public static Conversation convertConversation(MConversation mConversation) {
        if (mConversation == null) {
            IMLogger.i(TAG, "convertConversation,is null");
            return null;
        }
        Conversation conversation = new Conversation();
        conversation.setId(mConversation.getId());
        conversation.setSessionID(mConversation.getSessionID());
        conversation.setChatId(mConversation.getChatId());
        conversation.setChatName(mConversation.getChatName());
        conversation.setAvatar(mConversation.getAvatar());
        conversation.setUserType(mConversation.getUserType());
        conversation.setMsgType(mConversation.getMsgType());
        conversation.setChatTime(mConversation.getChatTime());
        conversation.setUnreadCount(mConversation.getUnreadCount());
        conversation.setLastMessageId(mConversation.getLastMessageId());
        conversation.setLastMessageUserName(mConversation.getLastMessageUserName());
        conversation.setPreview(mConversation.getPreview());
        conversation.setMinSequences(mConversation.getMinSequences());
        conversation.setNickname(mConversation.getNickname());
        conversation.setUnDisturb(mConversation.isUnDisturb());
        conversation.setMonitor(mConversation.isMonitor());
        conversation.setChatStatus(mConversation.getChatStatus());
        conversation.setRoomNotice(mConversation.getRoomNotice());
        conversation.setRoomStatus(mConversation.getRoomStatus());
        conversation.setRoomType(mConversation.getRoomType());
        conversation.setUnreadRemindCount(mConversation.getUnreadRemindCount());
        conversation.setStartTime(mConversation.getStartTime());
        conversation.setEndTime(mConversation.getEndTime());
        conversation.setDeleted(mConversation.isDeleted());
        conversation.setSid(mConversation.getSid());
        conversation.setGroupChannel(mConversation.getGroupChannel());
        return conversation;
    }

    /**
     * Follows the same list rules. The empty result here uses ArrayList's default capacity instead
     * of 0, which makes no difference to its contents.
     */
    public static List<Conversation> convertConversation(List<MConversation> mConversationList) {
        if (mConversationList == null) {
            return null;
        }
        if (mConversationList.isEmpty()) {
            return new ArrayList<>();
        }
        List<Conversation> conversations = new ArrayList<>(mConversationList.size());
        for (MConversation mConversation : mConversationList) {
            Conversation conversation = convertConversation(mConversation);
            conversations.add(conversation);
        }
        return conversations;
    }


    /**
     * Copies the eight user fields, from id to updateTime, into a new MUserInfo, or returns null
     * for null input.
     */
    public static MUserInfo convertMUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        MUserInfo mUserInfo = new MUserInfo();
        mUserInfo.setId(userInfo.getId());
        mUserInfo.setAkId(userInfo.getAkId());
        mUserInfo.setName(userInfo.getName());
        mUserInfo.setAvatar(userInfo.getAvatar());
        mUserInfo.setAppType(userInfo.getAppType());
        mUserInfo.setUserCode(userInfo.getUserCode());
        mUserInfo.setExt(userInfo.getExt());
        mUserInfo.setUpdateTime(userInfo.getUpdateTime());
        return mUserInfo;
    }

    /**
     * Follows the same list rules: null gives null, empty gives a new empty list, and a null
     * element gives a null entry at the same position.
     */
    public static List<MUserInfo> convertMUserInfo(List<UserInfo> userInfoList) {
        if (userInfoList == null) {
            return null;
        }
        if (userInfoList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MUserInfo> mUserInfoList = new ArrayList<>(userInfoList.size());
        for (UserInfo userInfo : userInfoList) {
            MUserInfo mUserInfo = convertMUserInfo(userInfo);
            mUserInfoList.add(mUserInfo);
        }
        return mUserInfoList;
    }


    /**
     * Reverse of convertMUserInfo: sets the same eight fields on a new UserInfo, or returns null
     * for null input.
     */
    public static UserInfo convertUserInfo(MUserInfo mUserInfo) {
        if (mUserInfo == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setId(mUserInfo.getId());
        userInfo.setAkId(mUserInfo.getAkId());
        userInfo.setName(mUserInfo.getName());
        userInfo.setAvatar(mUserInfo.getAvatar());
        userInfo.setAppType(mUserInfo.getAppType());
        userInfo.setUserCode(mUserInfo.getUserCode());
        userInfo.setExt(mUserInfo.getExt());
        userInfo.setUpdateTime(mUserInfo.getUpdateTime());
        return userInfo;
    }

    /**
     * Follows the same list rules as above, except that the result list grows as entries are added
     * instead of being sized in advance.
     */
    public static List<UserInfo> convertUserInfo(List<MUserInfo> mUserInfoList) {
        if (mUserInfoList == null) {
            return null;
        }
        if (mUserInfoList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<UserInfo> userInfoList = new ArrayList<>();
        for (MUserInfo mUserInfo : mUserInfoList) {
            UserInfo userInfo = convertUserInfo(mUserInfo);
            userInfoList.add(userInfo);
        }
        return userInfoList;
    }


    /**
     * Copies the nine member fields (status, role, mute, the three ids, name, join time and ext)
     * into a new MMember, or returns null for null input.
     */
    public static MMember convertMMember(Member member) {
        if (member == null) {
            return null;
        }
        MMember mMember = new MMember();
        mMember.setStatus(member.getStatus());
        mMember.setRole(member.getRole());
        mMember.setMute(member.isMute());
        mMember.setId(member.getId());
        mMember.setUserId(member.getUserId());
        mMember.setChatId(member.getChatId());
        mMember.setName(member.getName());
        mMember.setJoinTime(member.getJoinTime());
        mMember.setExt(member.getExt());
        return mMember;
    }

    /**
     * Follows the same list rules: null gives null, empty gives a new empty list, and the output
     * has one entry per element in order.
     */
    public static List<MMember> convertMMember(List<Member> memberList) {
        if (memberList == null) {
            return null;
        }
        if (memberList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MMember> mMemberList = new ArrayList<>(memberList.size());
        for (Member member : memberList) {
            MMember mMember = convertMMember(member);
            mMemberList.add(mMember);
        }
        return mMemberList;
    }

    /**
     * Reverse of convertMMember: sets the same nine fields on a new Member, or returns null for
     * null input.
     */
    public static Member convertMember(MMember mMember) {
        if (mMember == null) {
            return null;
        }
        Member member = new Member();
        member.setStatus(mMember.getStatus());
        member.setRole(mMember.getRole());
        member.setMute(mMember.isMute());
        member.setId(mMember.getId());
        member.setUserId(mMember.getUserId());
        member.setChatId(mMember.getChatId());
        member.setName(mMember.getName());
        member.setJoinTime(mMember.getJoinTime());
        member.setExt(mMember.getExt());
        return member;
    }

    /**
     * Follows the same list rules as the other list converters.
     */
    public static List<Member> convertMember(List<MMember> mMemberList) {
        if (mMemberList == null) {
            return null;
        }
        if (mMemberList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<Member> memberList = new ArrayList<>(mMemberList.size());
        for (MMember mMember : mMemberList) {
            Member member = convertMember(mMember);
            memberList.add(member);
        }
        return memberList;
    }

    /**
     * Copies the nine CustomerServerUser fields, id included, into a new MCsUser, or returns null
     * for null input. Keeping the id matters because CustomerServerUserCursor.put uses entity.id.
     * A non-zero id carried through convertCsUser replaces the stored row, while 0 makes ObjectBox
     * insert a new one.
     */
    public static MCsUser convertMCsUser(CustomerServerUser csUser) {
        if (csUser == null) {
            return null;
        }
        MCsUser mcsUser = new MCsUser();
        mcsUser.setId(csUser.getId());
        mcsUser.setCsGroupId(csUser.getCsGroupId());
        mcsUser.setCsGroupName(csUser.getCsGroupName());
        mcsUser.setAkid(csUser.getAkid());
        mcsUser.setCsName(csUser.getCsName());
        mcsUser.setAvatarUrl(csUser.getAvatarUrl());
        mcsUser.setVipSupported(csUser.getVipSupported());
        mcsUser.setCsLevel(csUser.getCsLevel());
        mcsUser.setTime(csUser.getTime());
        return mcsUser;
    }

    /**
     * Follows the same list rules: null gives null, empty gives a new empty list, and each element
     * is mapped in order through convertMCsUser.
     */
    public static List<MCsUser> convertMCsUser(List<CustomerServerUser> csUserList) {
        if (csUserList == null) {
            return null;
        }
        if (csUserList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MCsUser> mCsUserList = new ArrayList<>(csUserList.size());
        for (CustomerServerUser csUser : csUserList) {
            MCsUser mcsUser = convertMCsUser(csUser);
            mCsUserList.add(mcsUser);
        }
        return mCsUserList;
    }

    /**
     * Builds a CustomerServerUser from an MCsUser, or returns null for null input. The copied id
     * decides whether a later put updates an existing row or, when it is 0, inserts a new one.
     */
    public static CustomerServerUser convertCsUser(MCsUser mcsUser) {
        if (mcsUser == null) {
            return null;
        }
        CustomerServerUser customerServerUser = new CustomerServerUser();
        customerServerUser.setId(mcsUser.getId());
        customerServerUser.setCsGroupId(mcsUser.getCsGroupId());
        customerServerUser.setCsGroupName(mcsUser.getCsGroupName());
        customerServerUser.setAkid(mcsUser.getAkid());
        customerServerUser.setCsName(mcsUser.getCsName());
        customerServerUser.setAvatarUrl(mcsUser.getAvatarUrl());
        customerServerUser.setVipSupported(mcsUser.getVipSupported());
        customerServerUser.setCsLevel(mcsUser.getCsLevel());
        customerServerUser.setTime(mcsUser.getTime());
        return customerServerUser;
    }
}
