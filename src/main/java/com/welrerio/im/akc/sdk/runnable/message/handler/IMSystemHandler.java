/*
 * Applies group and customer-service system messages to local storage. Each public method is bound
 * by @IMMessage to one or more content types, parses the message body, and updates member,
 * conversation or message records through DBServiceRouter and IMService. Most methods then call
 * the inherited finish and post a MessageEvent on IMBus, in that order, so listeners run after the
 * stores are written. Most handlers return early without finish when the body or a required id is
 * missing. The current user's id from Config.userSettings() decides whether the conversation
 * itself changes as well as the member rows.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RecallMessageBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.SilentGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.UpdateRoleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.annotations.IMMessage;

import java.util.ArrayList;
import java.util.List;

@Keep
public class IMSystemHandler extends AbsHandler {

	/**
	 * The same string serves as the log tag and as the handler name that getName returns.
	 */
	private static final String TAG = "IMSystemHandler";

	@Override public String getName() {
		return TAG;
	}

	/**
	 * Builds one MMember per listed user: stored rows are reused and reset to status 0 and unmuted
	 * with the new name; unknown users get new rows. Every row gets the message's server time as
	 * its join time.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_ADD)
	@SuppressLint("WrongConstant")
	public void addMember(MChatMessage message, boolean isSync) {
		AddMemberBody body = message.getBodyOf(AddMemberBody.class);
		if (null == body || null == body.inviter) {
			return;
		}
		if (TextUtils.isEmpty(body.groupId)) {
			return;
		}
		List<MemberInfo> groupMembers = body.groupMembers;
		if (groupMembers == null || groupMembers.isEmpty()) {
			return;
		}
		// Nothing is stored and finish is not called when no conversation matches the message.
		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;

		// Only a non-empty group name replaces the chat name, so a body without a name keeps the
		// stored one.
		if (!TextUtils.isEmpty(body.groupName)) {
			if (TextUtils.isEmpty(conversation.getChatName()) || (!TextUtils.equals(conversation.getChatName(), body.groupName))) {
				conversation.setChatName(body.groupName);
			}
		}
		List<MMember> members = new ArrayList<>();
		for (MemberInfo info : body.groupMembers) {
			// A user id listed twice gives two entries in members, and both are handed to
			// saveOrUpdateMember.
			MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, info.akid);
			if (member == null) {
				member = new MMember(body.groupId, info);
				member.setJoinTime(message.getServerTime());
				members.add(member);
			} else {
				member.setName(info.name);
				member.setStatus(0);
				member.setMute(false);
				member.setJoinTime(message.getServerTime());
				members.add(member);
			}
		}


		//邀请人不在成员表中时一并加入
		if (!TextUtils.isEmpty(body.inviter.akid) && !TextUtils.equals(body.inviter.akid, "0")
			&& DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.inviter.akid) == null) {
			members.add(new MMember(body.groupId, body.inviter));
		}

		// This runs only if the current user is among the new rows, which can include the inviter.
		// The conversation event is posted here, before the conversation is saved below.
		for (MMember member : members) {
			if (TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
				conversation.setNickname(member.getName());
				conversation.setChatStatus(0);
				conversation.setLastMessageId("");
				conversation.setLastMessageUserName("");
				conversation.setPreview("");
				IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_CONVERSATION_ADD, MessageEvent.SUCCESS, conversation));
				break;
			}
		}

		// The conversation is saved even when the current user was not added, so a changed chat
		// name is still stored.
		DBServiceRouter.get().getConversationService().saveConversation(conversation);
		DBServiceRouter.get().getMemberService().saveOrUpdateMember(members);

		finish(message, isSync);
		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_ADD, MessageEvent.SUCCESS, members));
	}

	/**
	 * Unlike addMember, a missing conversation does not stop processing. Only the current user's
	 * branch needs it, and the member rows are still written.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_REMOVE)
	public void removeMember(MChatMessage message, boolean isSync) {
		RemoveMemberBody body = message.getBodyOf(RemoveMemberBody.class);
		if (null == body) {
			return;
		}
		if (TextUtils.isEmpty(body.groupId)) {
			return;
		}
		List<MemberInfo> groupMembers = body.groupMembers;
		if (groupMembers == null || groupMembers.isEmpty()) {
			return;
		}

		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		List<MMember> removeMembers = new ArrayList<>(body.groupMembers.size());
		for (MemberInfo info : body.groupMembers) {
			// When the current user is removed, the conversation gets chat status 2, unread 0 and
			// the deleted flag. It is saved, and the kickoff event is posted at once inside the
			// loop.
			if (TextUtils.equals(Config.userSettings().getImUserId(), info.akid) && conversation != null) {
				conversation.setChatStatus(2);
				conversation.setUnreadCount(0);
				conversation.update(message);
				conversation.setDeleted(true);
				DBServiceRouter.get().getConversationService().saveConversation(conversation);
				IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_KICKOFF, MessageEvent.SUCCESS, conversation.getChatId()));
			}
			// Unknown users get a new row, so each listed user ends up stored with status 2.
			MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, info.akid);
			if (member == null) {
				member = new MMember(body.groupId, info);
			}
			member.setStatus(2);
			removeMembers.add(member);
		}

		DBServiceRouter.get().getMemberService().saveOrUpdateMember(removeMembers);
		finish(message, isSync);
		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_REMOVE, MessageEvent.SUCCESS, removeMembers));
	}

	/**
	 * A null body returns without finish. An unknown member still calls finish, and so does an
	 * empty group id or akid after the lookup.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_RENAME)
	public void renameMember(MChatMessage message, boolean isSync) {
		RenameMemberBody body = message.getBodyOf(RenameMemberBody.class);
		if (null == body)
			return;
		MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.akid);
		if (member == null) {
			finish(message, isSync);
			return;
		}
		if (!TextUtils.isEmpty(body.groupId) && !TextUtils.isEmpty(body.akid)) {
			// The save and the rename event happen only when the name actually changed. For the
			// current user, the conversation nickname is also updated.
			if (!TextUtils.equals(member.getName(), body.name)) {
				member.setName(body.name);
				DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
				if (TextUtils.equals(body.akid, Config.userSettings().getImUserId())) {
					MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
					if (conversation != null && !TextUtils.equals(body.name, conversation.getNickname())) {
						conversation.setNickname(body.name);
						DBServiceRouter.get().getConversationService().saveConversation(conversation);
					}
				}
				IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_RENAME, MessageEvent.SUCCESS, member));
			}
		}
		finish(message, isSync);
	}

	/**
	 * needDecrement becomes true only when a stored message is recalled for the first time. It
	 * gates both the unread decrement and the recall event.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_MESSAGE_RECALL)
	public void recallMessage(MChatMessage message, boolean isSync) {
		boolean needDecrement = false;

		RecallMessageBody body = message.getBodyOf(RecallMessageBody.class);
		if (null == body) {
			return;
		}
		MChatMessage targetMsg = DBServiceRouter.get().getMessageService().getMessageByMessageId(body.msgId);
		String recallUserName = null;
		// A customer-service name found for body.akid takes precedence over body.name as the
		// recall user name.
		MCsUser csUser = DBServiceRouter.get().getCsUserService().queryCustomerServiceUser(body.akid);
		if(csUser != null){
			recallUserName = csUser.getCsName();
		}
		if (targetMsg != null) {
			if (!targetMsg.isRecall()) {
				targetMsg.setRecall(true);
				targetMsg.setRecallUserId(body.akid);
				targetMsg.setRecallUserName(recallUserName == null?body.name:recallUserName);
				DBServiceRouter.get().getMessageService().saveOrUpdateMessage(targetMsg);

				MConversation conversation = IMService.get().getConversationService().getConversationByMessage(targetMsg);
				// The preview is refreshed only when the recalled message is the conversation's
				// last message.
				if (conversation != null && TextUtils.equals(targetMsg.getMessageId(), conversation.getLastMessageId())) {
					conversation.setPreview(targetMsg.getPreview());
					DBServiceRouter.get().getConversationService().saveConversation(conversation);
				}
				needDecrement = true;
			}
		} else {
			// If the target is not stored, a placeholder row is saved under chat id body.fromId
			// with send state 1, already marked as recalled. needDecrement stays false, so no
			// unread change or event follows.
			targetMsg = new MChatMessage();
			targetMsg.setChatId(body.fromId);
			targetMsg.setMessageId(body.msgId);
			targetMsg.setSendState(1);
			targetMsg.setRecall(true);
			targetMsg.setRecallUserId(body.akid);
			targetMsg.setRecallUserName(recallUserName == null?body.name:recallUserName);
			DBServiceRouter.get().getMessageService().saveOrUpdateMessage(targetMsg);
		}

		// The conversation is looked up again from targetMsg, which for the placeholder resolves
		// through its fromId chat.
		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(targetMsg);
		// Runs only when a stored unread message is recalled for the first time. It also needs an
		// unread count above zero, so the count never goes below zero.
		if (needDecrement && targetMsg.isUnread() && conversation != null && conversation.getUnreadCount() > 0) {
			// Example: with unread 3 and remind 1, recalling an unread remind-me message leaves
			// unread 2 and remind 0.
			conversation.addUnreadCount(-1);
			if (targetMsg.isUnreadRemindMe() && conversation.getUnreadRemindCount() > 0) {
				conversation.addUnReadRemindCount(-1);
			}
			DBServiceRouter.get().getConversationService().saveConversation(conversation);
		}
		// The recall notice itself goes through the inherited saveOrUpdateMessage here rather than
		// through finish.
		saveOrUpdateMessage(message, isSync);
		//先保存消息，再分发消息。
		if (needDecrement) {
			IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MESSAGE_RECALL, MessageEvent.SUCCESS, targetMsg));
		}
	}

	/**
	 * Marks the conversation with room status 2 and the deleted flag. The unread count is zeroed
	 * after update(message), so zero is the value that gets saved.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_GROUP_DESTROY)
	public void destroyGroup(MChatMessage message, boolean isSync) {
		DestroyGroupBody destroyGroupBody = message.getBodyOf(DestroyGroupBody.class);
		if (destroyGroupBody == null || TextUtils.isEmpty(destroyGroupBody.groupId)) {
			return;
		}
		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;
		conversation.setRoomStatus(2);
		conversation.update(message);
		conversation.setUnreadCount(0);
		conversation.setDeleted(true);
		DBServiceRouter.get().getConversationService().saveConversation(conversation);

		// 先保存消息,再分发销毁命令
		finish(message, isSync);
		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_GROUP_DESTROY, MessageEvent.SUCCESS, destroyGroupBody.groupId));
	}

	/**
	 * Sets the room notice and the sender, then lets the conversation service update from the
	 * message before the message is saved.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_GROUP_NOTICE)
	public void noticeGroup(MChatMessage message, boolean isSync) {
		GroupNoticeBody body = message.getBodyOf(GroupNoticeBody.class);
		if (body == null || TextUtils.isEmpty(body.groupId)) {
			return;
		}
		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;
		if (!TextUtils.equals(body.groupNotice, conversation.getRoomNotice())) {
			conversation.setRoomNotice(body.groupNotice);
		}
		//发送者取body中的akid，没有时取群管理员
		if (TextUtils.isEmpty(body.akid)) {
			// If no admin is found, the message keeps its original fromId.
			MMember admin = DBServiceRouter.get().getMemberService().getAdminMemberFromChat(body.groupId);
			if (admin != null) {
				message.setFromId(admin.getUserId());
			}
		} else {
			message.setFromId(body.akid);
		}
		//群公告消息提醒所有
		if (!message.isFromMe()) message.setRemindMe(true);

		IMService.get().getConversationService().updateConversationByMessage(message);
		DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);

		finish(message, isSync);
	}





	/**
	 * An unknown leaving member returns without finish. The member's status is written only when
	 * it is not already 2.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_LEAVE_GROUP)
	public void leaveGroup(MChatMessage message, boolean isSync) {
		LeaveGroupBody body = message.getBodyOf(LeaveGroupBody.class);
		if (body == null || TextUtils.isEmpty(body.groupId)) {
			return;
		}
		MMember targetMember = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.akid);
		if (targetMember == null) {
			return;
		}

		if (targetMember.getStatus() != 2) {
			targetMember.setStatus(2);
			DBServiceRouter.get().getMemberService().saveOrUpdateMember(targetMember);
		}
		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;

		//更改自己对应的会话的状态
		conversation.update(message);
		// Only the current user's own departure sets chat status 3 and the deleted flag. Other
		// departures still save the conversation after update(message).
		if (TextUtils.equals(body.akid, Config.userSettings().getImUserId()) && conversation.getChatStatus() != 3) {
			conversation.setChatStatus(3);
			conversation.setDeleted(true);
		}
		DBServiceRouter.get().getConversationService().saveConversation(conversation);
		finish(message, isSync);
		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_LEAVE, MessageEvent.SUCCESS,targetMember));
	}

	/**
	 * Looks the conversation up by body.toId, not from the message. It writes only when the
	 * do-not-disturb flag differs, and it neither calls finish nor posts an event.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_SILENT_GROUP)
	public void silentGroup(MChatMessage message, boolean isSync) {
		SilentGroupBody body = message.getBodyOf(SilentGroupBody.class);
		if (body == null || TextUtils.isEmpty(body.toId)) {
			return;
		}
		MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(body.toId);
		if (conversation != null && conversation.isUnDisturb() != body.isSilent) {
			conversation.setUnDisturb(body.isSilent);
			DBServiceRouter.get().getConversationService().saveConversation(conversation);
		}
	}

	/**
	 * Overwrites the chat name unconditionally, even with an empty name, and posts the parsed
	 * body. finish is not called.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_GROUP_RENAME)
	@SuppressLint("WrongConstant")
	public void renameGroup(MChatMessage message, boolean isSync) {
		RenameGroupBody groupBody = message.getBodyOf(RenameGroupBody.class);
		if (groupBody == null || TextUtils.isEmpty(groupBody.groupId)) {
			return;
		}

		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;
		conversation.setChatName(groupBody.groupName);
		DBServiceRouter.get().getConversationService().saveConversation(conversation);

		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_GROUP_RENAME, MessageEvent.SUCCESS, groupBody));
	}

	/**
	 * One method serves both content types: mute is true for TYPE_SYS_MEMBER_MUTE and picks the
	 * body class. Otherwise the unmute body is used.
	 */
	@IMMessage(contentType = {ContentType.TYPE_SYS_MEMBER_MUTE, ContentType.TYPE_SYS_MEMBER_UNMUTE})
	public void muteMember(MChatMessage message, boolean isSync) {
		String groupId = null;
		List<MemberInfo> members;

		boolean mute = (message.getContentType() == ContentType.TYPE_SYS_MEMBER_MUTE);

		if (mute) {
			MuteMemberBody body = message.getBodyOf(MuteMemberBody.class);
			if (null == body) {
				return;
			}
			groupId = body.groupId;
			members = body.groupMembers;
		} else {
			UnmuteMemberBody body = message.getBodyOf(UnmuteMemberBody.class);
			if (null == body) {
				return;
			}
			groupId = body.groupId;
			members = body.groupMembers;
		}

		if (TextUtils.isEmpty(groupId)) {
			return;
		}
		if (members == null || members.isEmpty()) {
			return;
		}

		MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
		if (conversation == null) return;

		for (MemberInfo info : members) {
			//mute 某人时
			if (TextUtils.equals(info.akid, Config.userSettings().getImUserId())) {
				// The current user's conversation moves only between chat status 0 and 1. Any
				// other status is left as is.
				if (conversation.getChatStatus() == 0 && mute) {
					conversation.setChatStatus(1);
					DBServiceRouter.get().getConversationService().saveConversation(conversation);
				} else if (conversation.getChatStatus() == 1 && !mute) {
					conversation.setChatStatus(0);
					DBServiceRouter.get().getConversationService().saveConversation(conversation);
				}
			}

			MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, info.akid);
			// Unknown members are skipped before finish, so if no listed member is stored, finish
			// is never called.
			if (member == null) continue;
			// Member status flips only between 0 and 1. A member with another status, such as 2,
			// is not rewritten, but the event is still posted for it.
			if (member.getStatus() == 1 && !mute) {
				member.setStatus(0);
				DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
			} else if (member.getStatus() == 0 && mute) {
				member.setStatus(1);
				DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
			}
			//更改数据库、消息，之后分发事件
			finish(message, isSync);
			if (mute) {
				IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_MUTE, MessageEvent.SUCCESS, member));
			} else {
				IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_UNMUTE, MessageEvent.SUCCESS, member));
			}
		}
	}

	/**
	 * The role is saved only when it differs from the stored one. finish runs either way, and no
	 * event is posted.
	 */
	@IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_ROLE)
	public void roleChange(MChatMessage message, boolean isSync) {
		UpdateRoleBody body = message.getBodyOf(UpdateRoleBody.class);
		if (body == null || TextUtils.isEmpty(body.groupId) || TextUtils.isEmpty(body.akid)) {
			return;
		}
		MMember targetMember = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.akid);
		if (targetMember == null) {
			return;
		}

		if (targetMember.getRole() != body.role) {
			targetMember.setRole(body.role);
			DBServiceRouter.get().getMemberService().saveOrUpdateMember(targetMember);
		}
		finish(message, isSync);
	}

	@IMMessage(contentType = ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE)
	public void transferCustomerService(MChatMessage message, boolean isSync) {
		TransferCustomerServiceBody body = message.getBodyOf(TransferCustomerServiceBody.class);
		// All six fields must be present. Otherwise the body is logged and the message is dropped
		// without finish.
		if (body == null || body.toInfo == null || body.fromInfo ==null
			|| TextUtils.isEmpty(body.to) || TextUtils.isEmpty(body.uid)
			|| TextUtils.isEmpty(body.fromInfo.name) || TextUtils.isEmpty(body.toInfo.name)) {
			IMLogger.e(TAG, "transferCustomerService,body error! body=" + body);
			return;
		}

		// The chat id comes from the message's recipient, and the content and body are replaced
		// from the parsed body before anything is stored.
		message.setChatId(message.getTo());

		message.setContent(body.getContent());
		message.setBody(body);

		IMService.get().getConversationService().updateConversationByMessage(message);
		DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);

		finish(message, isSync);

		IMLogger.e(TAG, "transferCustomerService, isSync=" + isSync);
		IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_TRANSFER_MSG, MessageEvent.SUCCESS, message));
	}



	/**
	 * Fills the body with options, headlines and any earlier rating from a blocking request for
	 * sid with argument 1. blockingFirst holds the calling thread until the first emission
	 * arrives.
	 */
	@IMMessage(contentType = ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION)
	public void CustomerServiceSatisfaction(MChatMessage message, boolean isSync) {
		IMLogger.i(TAG, "[邀请评价] message:"+message.toString());

		SatisfactionOptionBody body = message.getBodyOf(SatisfactionOptionBody.class);
		if (body == null) {
			return;
		}
		String messageId = message.getMessageId();
		try {
			SatisfactionOptionResp resp= IMService.get().getCustomerService()
				.getSatisfactionOptions(body.sid, 1)
				.blockingFirst();

			// The message id is copied into the body so the stored body carries it.
			body.messageId = messageId;
			if (resp != null) {
				body.evaluateOptions = resp.evaluateOptions;
				body.headline = resp.headline;
				body.subhead = resp.subhead;
				if (resp.evaluateDetail != null) {
					body.isSubmit = true;
					body.star = resp.evaluateDetail.score;
					body.resolved = resp.evaluateDetail.isSolved;
					// Reasons are joined with commas, and the trailing comma is deleted. Example:
					// ["a","b"] builds "a,b," of length 4, and delete(3,4) leaves "a,b". The size
					// check guarantees one comma, so the delete index is never -1.
					if (resp.evaluateDetail.reasons != null && resp.evaluateDetail.reasons.size() > 0) {
						StringBuilder sb = new StringBuilder();
						for (String id : resp.evaluateDetail.reasons) {
							sb.append(id).append(",");
						}
						int lastCommaIndex = sb.length();
						sb.delete(lastCommaIndex - 1, lastCommaIndex);
						body.selectLabels = sb.toString();
					}
				}
			}
			message.setBody(body);
		} catch (Exception e) {
			IMLogger.e(TAG, "[邀请评价] error!", e);
		}finally {
			// 最后存消息
			IMService.get().getConversationService().updateConversationByMessage(message);
			finish(message, isSync);
		}
	}

	/**
	 * Chat id and customer-service group id are both taken from toId before the body is read.
	 * finish is always called, even without a body.
	 */
	@IMMessage(contentType = ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER)
	public void customerServiceTransfer(MChatMessage message, boolean isSync) {
		IMLogger.i(TAG, "[客服转接] isSync:"+isSync);
		message.setChatId(message.getToId());
		message.setCsGroupId(message.getToId());
		
		TransferCallMsgBody body = message.getBodyOf(TransferCallMsgBody.class);
		if (body != null) {
			// With a body, the sender becomes the body's toGroup.
			message.setFromId(body.toGroup);
		}

		IMLogger.i(TAG, "[客服转接] message:"+message.toString());
		finish(message, isSync);
	}

	/**
	 * finish is always called. The hide call gets this message's own chat id, so it targets
	 * content type 401 only in that chat.
	 */
	@IMMessage(contentType = ContentType.TYPE_CUSTOMER_SERVICE_WAIT)
	public void customerServiceWait(MChatMessage message, boolean isSync) {
		String chatId = message.getChatId();
		IMLogger.i(TAG, "[等待消息] isSync:"+ isSync + ", chatId: "+ chatId);

		// 隐藏该会话中之前的等待消息
		DBServiceRouter.get().getMessageService().hideMessageByContentType(chatId, 401);
		finish(message, isSync);
	}
}
