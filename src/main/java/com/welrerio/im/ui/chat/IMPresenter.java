/*
 * Backs a chat screen as an abstract presenter: it holds the loaded message list and the session
 * state for one chat, such as chat id, chat state, user type, robot details and merchant code, and
 * pushes changes to the view. Outgoing sends report back through MsgCallback, whose outcomes
 * update a message's send state, save it through the database message service and refresh the view
 * on the UI thread. Group chats load their members into a map, then fetch member details and may
 * insert a room-news message. Customer-service close actions that match the current chat id become
 * local system messages. Subclasses supply the actual sending and the customer handover.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.text.TextUtils;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.BussId;
import com.welrerio.im.akc.db.protocol.action.body.CSClosedConversationBody;
import com.welrerio.im.akc.db.protocol.action.body.CSWillCloseConversationBody;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.Status;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.exception.IMSendException;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.base.BasePresenter;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.annotation.ChatState;
import com.welrerio.im.ui.chat.model.ChatModel;
import com.welrerio.im.ui.extension.MemberManager;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IMPresenter extends BasePresenter<IChatView> implements IChatPresenter {
    public IMPresenter(IChatView view) {
        super(view);
    }

    /**
     * Adapts one send's outcome to this presenter: each callback first runs the matching presenter
     * handler, then reports true for a response and false for a failure or timeout to the optional
     * consumer.
     */
    public class MsgCallback implements OnSendMessageCallback {
        private Consumer<Boolean> consumer;
        private MChatMessage message;
        private boolean isReSend;

        /**
         * @param isReSend 是否是重发消息
         */
        public MsgCallback(MChatMessage message, boolean isReSend, Consumer<Boolean> consumer) {
            this.message = message;
            this.isReSend = isReSend;
            this.consumer = consumer;
        }

        @Override
        public void onFailed(IMException e) {
            // The resend flag goes to the failure handler, so a resend never triggers the customer
            // handover.
            onSendMessageFailed(message, isReSend, e);
            // Exceptions from the consumer are caught and printed, so a faulty consumer cannot
            // break the rest of the send callback.
            try {
                if (consumer != null) {
                    consumer.accept(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onResponse(GeneratedMessageLite<?, ?> rsp) {
            onSendMessageSuccess(message);
            try {
                if (consumer != null) {
                    consumer.accept(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTimeout() {
            onSendMessageTimeout(message);
            try {
                if (consumer != null) {
                    consumer.accept(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static final String TAG = "IMPresenter";
    /**
     * 5 × 60 × 1000 = 300000 ms, the gap between server times above which a message counts as
     * needing a time label.
     */
    protected static final long TIME_SHOW = 5 * 60 * 1000L;// 五分钟
    protected final int HTTP_ERROR_NO_ACCEPT = 80000002;

    /**
     * Keyed by user id; entries from later loads overwrite earlier ones, and the map is never
     * cleared here.
     */
    private Map<String, MMember> groupMembers = new HashMap<>();
    private boolean isUserDetailLoaded;

    private String merchantCode = "";

    //聊天方式
    private int chatType;
    protected String chatId;

    private int userType;
    /**
     * The values this class checks are 0 for no session, 1 for robot chat and 2 for human customer
     * service.
     */
    private int chatState;

    private String robotNickName;
    private String robotSessionId;
    private int robotState;
    private int locationType;

    private long mLastChatTime = 0L;

    protected MConversation conversation;
    private MessageList<MChatMessage> unreadRemindMeMessages = new MessageList<>();
    /**
     * Kept oldest first: older batches are inserted at index 0.
     */
    MessageList<MChatMessage> chatMessages = new MessageList<>();

    /**
     * 是否显示时间
     */
    private boolean isShowTime(MChatMessage $last, MChatMessage $current) {
        // The gap must be strictly greater than TIME_SHOW. Gaps of 300001 ms return true, but
        // exactly 300000 ms returns false. A customer-service wait message never counts.
        return $current.getContentType() != ContentType.TYPE_CUSTOMER_SERVICE_WAIT && $current.getServerTime() - $last.getServerTime() > TIME_SHOW;
    }

    private void loadMemberDetail(List<MMember> data) {
        // On success this only sets the loaded flag and shows the window; the returned details are
        // not stored here. On failure it only logs.
        MemberManager.getInstance().getUserDetails(data).subscribe(new SimpleCallback<List<MUserInfo>>() {
            @Override
            public void onError(Throwable e) {
                IMLogger.e("loadMemberDetail，getUserDetails", "获取群成员详细失败");
            }

            @Override
            public void onNext(List<MUserInfo> data) {
                IMLogger.i("loadMemberDetail，etUserDetails", "获取群成员详细成功");
                isUserDetailLoaded = true;
                getView().showWindow();
            }
        });
    }

    /**
     * 发送消息回调
     */
    private void onSendMessageFailed(MChatMessage message, boolean isReSend, Throwable e) {
        IMLogger.e(TAG, "发送消息失败！");
        // The last chat time is stamped before switching to the UI thread, from the IM server
        // time, so it is set even if the UI work fails.
        mLastChatTime = Config.userSettings().getImServerTime();
        ((Activity) getView().getContext()).runOnUiThread(() -> {
            // The handover applies only to an IMSendException carrying HTTP_ERROR_NO_ACCEPT on a
            // first send. Its error fields are cleared and it goes to distributeCustomer with
            // source type 4 instead of being marked failed.
            if (e instanceof IMSendException && ((IMSendException) e).getErrorCode() == HTTP_ERROR_NO_ACCEPT && !isReSend) {
                //内部转接人工时
                message.setErrorCode(0);
                message.setErrorDesc("");
                distributeCustomer(message, 4);
            } else {
                IMLogger.e(TAG, "发送失败", e);
                // Any other failure marks the message failed with the exception message and the
                // default error code.
                setMessageFailed(message, e.getMessage());
            }
        });
    }

    /**
     * 发送消息回调
     */
    private void onSendMessageSuccess(MChatMessage message) {
        ((Activity) getView().getContext()).runOnUiThread(() -> {
            IMLogger.i(TAG, "发送消息成功！");
            // Unlike the failure path, the time is stamped inside the UI-thread task here.
            mLastChatTime = Config.userSettings().getImServerTime();
            // Status 1 is saved to the database before the view refreshes.
            setMessageStatus(message, 1);
            // 避免处于滚动的过程中,影响UI
            if (!getView().isScrolled()) {
                getView().checkDataScrollToEnd();
            }
        });
    }

    /**
     * 发送消息回调
     */
    private void onSendMessageTimeout(MChatMessage message) {
        IMLogger.e(TAG, "发送消息超时！");
        // Timeouts use a fixed error text and the default error code.
        setLastChatTime(Config.userSettings().getImServerTime());
        ((Activity) getView().getContext()).runOnUiThread(() -> setMessageFailed(message, "消息发送超时,请重试！"));
    }

    /**
     * 显示房间通知
     */
    private void showRoomNews() {
        IMLogger.e(TAG, "showRoomNews");
        // Only team rooms, meaning a conversation with room type 1, show news.
        if (isTeam()) {
            // 是群聊，而且没有管理权限的用户 显示群房间通知信息
            Observable<MMember> member = MemberManager.getInstance()
                    .getMember(getConversation().getChatId(), Config.userSettings().getImUserId());
            // With no member observable, the news is shown without the admin check. With one, it
            // is shown only when the current user is not an admin.
            if (member != null) {
                member.subscribe(new SimpleCallback<MMember>() {
                    @Override
                    public void onNext(MMember data) {
                        if (!data.isAdmin()) {// 非管理员
                            Observable<MChatMessage> observable = IMService.get().getMessageService().getGroupNewsMessage(getConversation());
                            if (observable != null) {
                                observable.subscribe(new SimpleCallback<MChatMessage>() {
                                    @Override
                                    public void onNext(MChatMessage data) {
                                        addMessage(data);
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                Observable<MChatMessage> observable = IMService.get().getMessageService().getGroupNewsMessage(getConversation());
                if (observable != null) {
                    observable.subscribe(new SimpleCallback<MChatMessage>() {
                        @Override
                        public void onNext(MChatMessage data) {
                            addMessage(data);
                        }
                    });
                }
            }
        }
    }

    private void updateMembers(List<MMember> data) {
        for (MMember member : data) {
            // A member repeated in the list keeps only its last entry.
            groupMembers.put(member.getUserId(), member);
        }
        getView().updateMembers(groupMembers);
        // Detail loading and room news start only after the map has been pushed to the view.
        loadMemberDetail(data);

        showRoomNews();
    }

    @Override
    public void addMessageBefore(List<MChatMessage> beforeMessages) {
        // A null list counts as empty, and then the view is not refreshed.
        int beforeSize = beforeMessages == null ? 0 : beforeMessages.size();
        List<MChatMessage> chatMessages = new ArrayList<>();
        if (beforeSize > 0) {
            chatMessages.add(beforeMessages.get(0));
            for (int i = 1; i < beforeSize; i++) {
                MChatMessage $message = beforeMessages.get(i);
                MChatMessage $last = chatMessages.get(chatMessages.size() - 1);
                if (isShowTime($last, $message)) {
                    chatMessages.add($message);
                }
            }
            getView().refreshDataView();
        }
    }

    @Override
    public void addMessages(List<MChatMessage> allMessage) {
        if (allMessage == null || allMessage.isEmpty()) {
            return;
        }
        // Inserting at index 0 puts the loaded batch ahead of messages already in the list, then
        // the view scrolls to the newest.
        chatMessages.addAll(0, allMessage);
        addMessageBefore(allMessage);
        getView().scrollToEnd();
    }

    public String conversationName() {
        String conversationName = "";
        // In state 2 the name comes from the conversation, or stays empty if there is none. In
        // every other state getRobotNickName is used, and since it falls back to a default it is
        // never empty.
        int chatState = getChatState();
        // 是人工客服聊天
        if (chatState == 2) {
            if (getConversation() != null) {
                conversationName = getConversation().getChatName();
            }
        } else { // 是普通聊天窗口、或者是机器客服聊天
            if (!TextUtils.isEmpty(getRobotNickName())) {
                conversationName = getRobotNickName();
            }
        }
        return conversationName;
    }

    @Override
    public void distributeAction(MAction action) {
        if (action == null) {
            return;
        }
        IMLogger.i(TAG, "distributeAction, action [ " + action.toString() + " ]");
        // Only the will-close and closed actions are handled; any other business id is ignored.
        switch (action.getBusinessId()) {
            case BussId.ACTION_CS_WILL_CLOSE_CONVERSATION:
                CSWillCloseConversationBody willCloseConversationBody = action.getBodyOf(CSWillCloseConversationBody.class);
                // A body that cannot be read, or that names another chat through supGid, is
                // dropped so other conversations' notices do not show here.
                if (willCloseConversationBody == null) {
                    return;
                }
                if (!TextUtils.equals(getChatId(), willCloseConversationBody.supGid)) {// 不同的会话
                    return;
                }
                sendWillCloseConversation(willCloseConversationBody.leaveTime);
                break;
            case BussId.ACTION_CS_CLOSED_CONVERSATION:
                CSClosedConversationBody closedConversationBody = action.getBodyOf(CSClosedConversationBody.class);
                if (closedConversationBody == null) {
                    return;
                }
                if (!TextUtils.equals(getChatId(), closedConversationBody.supGid)) {
                    return;
                }
                sendCloseConversation();
                break;
        }
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public List<MChatMessage> getChatMessages() {
        return chatMessages;
    }

    @Override
    public int getChatState() {
        return chatState;
    }

    public int getChatType() {
        return chatType;
    }

    @Override
    public MConversation getConversation() {
        return conversation;
    }

    public Map<String, MMember> getGroupMembers() {
        return groupMembers;
    }

    public long getLastChatTime() {
        return mLastChatTime;
    }

    @Override
    public int getLocationType() {
        return locationType;
    }

    @Override
    public String getMerchantCode() {
        return merchantCode;
    }

    public MChatMessage getMessageInList(MChatMessage data) {
        // indexOf matches by equals, so the caller gets the list's own instance equal to the
        // argument, or null if absent.
        int index = chatMessages.indexOf(data);
        if (index >= 0) {
            return chatMessages.get(index);
        }
        return null;
    }

    public String getRobotNickName() {
        // An empty or null stored name falls back to the default assistant name.
        return TextUtils.isEmpty(robotNickName) ? "服务助手" : robotNickName;
    }

    @Override
    public String getRobotSessionId() {
        return robotSessionId;
    }

    public int getRobotState() {
        return robotState;
    }

    public MessageList<MChatMessage> getUnreadRemindMeMessages() {
        return unreadRemindMeMessages;
    }

    @Override
    public int getUserType() {
        return userType;
    }

    @Override
    public boolean isCustomerService() {
        // User type 2 marks a customer-service user.
        return getUserType() == 2;
    }

    @Override
    public boolean isGroup() {
        // Based on chatType. isTeam below instead checks the conversation's room type and is false
        // while no conversation is set.
        return getChatType() == 1;
    }

    public boolean isMerchant() {
        // merchantCode starts as "", so a chat is non-merchant until a code is set.
        return !TextUtils.isEmpty(merchantCode);
    }

    @Override
    public boolean isRobotChat() {
        IMLogger.i(TAG, "isRobotChat，chatState：" + getChatState());
        return getChatState() == 1;
    }

    @Override
    public boolean isTeam() {
        return getConversation() != null && getConversation().getRoomType() == 1;
    }

    @Override
    public boolean isUserDetailLoaded() {
        return isUserDetailLoaded;
    }

    /**
     * 加载群成员信息
     */
    public void loadMembers() {
        // Only chat type 1 loads members. When the remote fetch fails, members cached locally are
        // used so the view still gets a member map.
        if (isGroup()) {
            MemberManager.getInstance().getAllMembersWithDeleted(getChatId()).subscribe(new SimpleCallback<List<MMember>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IMLogger.e("loadMembers，getAllMembersWithDeleted", "获取群成员列表失败", e);
                    List<MMember> allLocalMembers = MemberManager.getInstance().getAllLocalMembers(getChatId());
                    updateMembers(allLocalMembers);
                }

                @Override
                public void onNext(List<MMember> data) {
                    updateMembers(data);
                }
            });
        }
    }

    /**
     * 查询消息
     */
    protected void queryMessage() {
        // The merchant flag is passed so the model can choose which messages to load for this chat
        // id.
        List<MChatMessage> allMessage = ChatModel.get().getMessage(chatId, isMerchant());
        addMessages(allMessage);
    }

    @Override
    public void readConversation() {
        IMLogger.i(TAG, "readConversation");
        // With an empty chat id nothing is loaded and the current conversation stays as it is.
        if (!TextUtils.isEmpty(chatId)) {
            setConversation(DBServiceRouter.get().getConversationService().getConversationByChatId(chatId));
            if (getConversation() != null) {
                // The unread count is zeroed and saved back, so the conversation list no longer
                // shows this chat as unread.
                getConversation().setUnreadCount(0);
                DBServiceRouter.get().getConversationService().saveConversation(getConversation());
            }
        }
    }

    @Override
    public void replaceMessage(MChatMessage message) {
        if (chatMessages == null || chatMessages.isEmpty()) {
            return;
        }
        // Matches by message id and replaces only the first hit; the view is refreshed only when a
        // match is found.
        for (int i = 0; i < chatMessages.size(); i++) {
            if (TextUtils.equals(chatMessages.get(i).getMessageId(), message.getMessageId())) {
                chatMessages.set(i, message);
                IMLogger.i(TAG, "replaceMessage, message body:" + message.getBody() + ", item index: " + i);
                getView().refreshDataView();
                break;
            }
        }
    }

    @Override
    public void saveRobotInfo(String robotAvatar, String robotName) {
        IMLogger.i(TAG, "saveRobotInfo,save before: robotAvatar:" + robotAvatar + ", robotName:" + robotName);
        // An empty argument keeps the value already stored, so passing only a name does not erase
        // the saved avatar.
        if (TextUtils.isEmpty(robotAvatar)) {
            robotAvatar = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_AVATAR", "");
        }
        if (TextUtils.isEmpty(robotName)) {
            robotName = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_NAME", "");
        }

        // apply() commits in memory at once and writes to disk in the background.
        Config.userSettings().getPreferences()
                .edit()
                .putString("AKC_SMART_ROBOT_AVATAR", robotAvatar)
                .putString("AKC_SMART_ROBOT_NAME", robotName)
                .apply();

        IMLogger.i(TAG, "saveRobotInfo,save after: robotAvatar:" + robotAvatar + ", robotName:" + robotName);
    }

    public void sendCloseConversation() {
        IMLogger.i(TAG, "sendCloseConversation");
        // Built as a system message from the current user with zero times. getConversation() must
        // be non-null here, because its chat id is read directly.
        MChatMessage message = MessageFactory.newMessage(Config.userSettings().getImUserId(), 0, 0, ContentType.TYPE_SYSTEM);
        message.setChatId(getConversation().getChatId());
        message.setContent(IMKing.getCloseConversation());
        ((Activity) getView()).runOnUiThread(() -> addMessage(message));
    }

    public void sendWillCloseConversation(int minute) {
        IMLogger.i(TAG, "sendWillCloseConversation, minute:" + minute);
        MChatMessage message = MessageFactory.newMessage(Config.userSettings().getImUserId(), 0, 0, ContentType.TYPE_SYSTEM);
        message.setChatId(getConversation().getChatId());
        message.setContent(IMKing.getWillCloseConversation(minute));
        ((Activity) getView()).runOnUiThread(() -> addMessage(message));
    }

    /**
     * Implemented by subclasses to send the prepared bodies.
     */
    public abstract void sendToChatBodys(List<ToChatBody<?>> chatBodys);

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatState(@ChatState int chatState) {
        IMLogger.i(TAG, "setChatState, chatState:" + chatState);
        this.chatState = chatState;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setConversation(MConversation conversation) {
        this.conversation = conversation;
    }

    public void setLastChatTime(long lastChatTime) {
        this.mLastChatTime = lastChatTime;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    @Override
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMessageFailed(MChatMessage message, String errorDesc) {
        // Uses error code 10000 when the caller gives none.
        setMessageFailed(message, 10000, errorDesc);
    }

    public void setMessageStatus(MChatMessage message, @Status int status) {
        if (message != null) {
            message.setSendState(status);
            // Saves first, then refreshes, so the view reads the new send state. A null message is
            // ignored.
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
            getView().refreshDataView();
        }
    }

    public void setRobotNickName(String robotNickName) {
        this.robotNickName = robotNickName;
    }

    public void setRobotSessionId(String robotSessionId) {
        this.robotSessionId = robotSessionId;
        // Setting the session id also refreshes the view.
        getView().refreshDataView();
    }

    public void setRobotState(int robotState) {
        this.robotState = robotState;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * 是否需要快速人工
     */
    public void showFastCallCS(List<String> data) {
        // 已经是人工状态的,无需显示
        if (getChatState() == 2) {
            return;
        }
        // Only an exact match of the listed phrase shows the staff option, and at most once per
        // call.
        if (data != null && !data.isEmpty()) {
            for (String datum : data) {
                if ("找不到人工".equals(datum)) {
                    getView().showStaffService();
                    break;
                }
            }
        }
    }

    /**
     * 显示聊天的问候语
     */
    public void showRobotConversation() {
        MChatMessage message = MessageFactory.newMessage(getChatId(), 0, 0, ContentType.SMART_SYS_WELCOME);
        // Marked with sender user type 1000 and added directly as a welcome message for this chat.
        message.setFromUserType(1000);
        addMessage(message);
    }

    /**
     * 切换到机器客服或没有会话状态，不需要任何显示
     */
    public void switchToSmartOrNoneService() {
        // Robot state 1 gives chat state 1 (robot); any other robot state gives 0 (no session).
        if (getRobotState() == 1) {
            //切换到智能客服
            IMLogger.i(TAG, "switchToSmartOrNoneService, 切换到智能客服机器人");
            setChatState(1);
        } else {
            //切换到无会话状态, 不需要任何显示
            IMLogger.i(TAG, "switchToSmartOrNoneService, 切换到无会话状态");
            setChatState(0);
        }
    }

    public void setMessageFailed(MChatMessage message, int errorCode, String errorDesc) {
        // Only messages that need saving are marked. Send state -1 is saved, then the view
        // refreshes and checks whether to scroll to the end.
        if (message != null && message.isNeedSave()) {
            message.setSendState(-1);
            message.setErrorCode(errorCode);
            message.setErrorDesc(errorDesc);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
            getView().refreshDataView();
            getView().checkDataScrollToEnd();
        }
    }

    /**
     * Called from the send-failure path to hand the message to a customer-service agent; the
     * source type says where the handover came from.
     */
    protected abstract void distributeCustomer(MChatMessage message, @DistributeCustomerReq.SourceType int sourceType);
}
