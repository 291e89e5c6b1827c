/*
 * Runs the customer-service chat screen in one of two modes: self-help, or a normal conversation
 * with an agent. While an agent conversation is idle it posts timeout warnings. The constructor
 * calls initState, which reads the last stored message to choose the mode and to restore any
 * pending wait state. loadData then either shows the self-help messages, or loads the normal chat
 * and schedules the 25- and 30-minute runnables on the shared Handler. The runnables check
 * isWatchingTimeout, so stopWatchTimeOut can silence them, and finish drops every pending callback
 * when the screen closes.
 */
package com.welrerio.im.ui.chat;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.CustomerServiceMessageHandler;
import com.welrerio.im.sdk.IMService;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.body.MenuBodyOption;
import com.welrerio.im.sdk.entity.body.TextBody;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.entity.message.MessageFactory;
import com.welrerio.im.ui.utils.DateTimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;
import rx.functions.Action1;

public class CustomerServicePresenter {

    private static final String TAG = "CustomerServicePresenter";

    /**
     * Delays in milliseconds: 1,500,000 ms for the idle warning and 1,800,000 ms before self-help
     * comes back, both well inside int range.
     */
    public static final int TWENTY_FIVE_MINUTES = 1000 * 60 * 25;
    public static final int THIRTY_MINUTES = 1000 * 60 * 30;
    /**
     * Fallback opening hours, used only when the conversation's times cannot be split. HOUR_OF_DAY
     * never exceeds 23, so an end hour of 24 never matches and any time from 9:00 on counts as
     * open.
     */
    private static final int START_WORK_TIME = 9;
    private static final int END_WORK_TIME = 24;

    /**
     * Held weakly so the presenter does not keep a finished activity alive. Most methods call
     * get() and use the result directly, so they expect the activity to still exist.
     */
    WeakReference<ChatActivity> chatActivity;
    private Conversation conversation;
    /**
     * 会话是否在工作时间, true：在工作时间, false: 不在工作时间
     */
    private boolean isWork;
    // 是否处在自助服务中
    private boolean isSelfHelp;

    /**
     * 是否需要等待额外消息，就可以接通
     */
    private boolean isWaiting;

    /**
     * 初始读取历史消息时，最后一条消息发送的时间差
     */
    private long initialTimeDelta;


    /**
     * 初始读取历史消息，是否是人工, 如果在超时之内，将不显示自助服务
     */
    private boolean isInitialLastMsgFromCustomerServiceUser;

    /**
     * True while the 25- and 30-minute runnables are meant to act; both runnables re-read it
     * before showing anything.
     */
    private boolean isWatchingTimeout;

    /**
     * Every timeout runnable is posted to this Handler, so a single
     * removeCallbacksAndMessages(null) in finish cancels them all.
     */
    private Handler handler;
    private CustomerServiceMessageHandler customerServiceMessageHandler;

    CustomerServicePresenter(ChatActivity chatActivity, Conversation conversation, boolean isWork) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.chatActivity = new WeakReference<>(chatActivity);
        this.conversation = conversation;
        this.handler = new Handler();
        this.isWork = isWork;
        this.customerServiceMessageHandler = new CustomerServiceMessageHandler(conversation);
        // Runs last because it reads conversation and handler, which must already be assigned.
        initState();
    }

    public void initState() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Cancels any timers left from an earlier state before the state is worked out again.
        stopWatchTimeOut();

        // 进入聊天室后
        // 1. 检查上一条聊天信息，超过三十分钟显示自助服务
        ChatMessage lastChatMessage = IMDBManager.get().queryLastMessage(conversation.getChatId());
        // A chat with no stored history always starts in self-help.
        if (lastChatMessage == null) {
            isSelfHelp = true;
        } else {
            // Age of the last message, measured on the server-corrected clock. Example: a message
            // sent 20 min ago gives 1,200,000, which is not above 1,800,000, so the screen stays
            // out of self-help.
            initialTimeDelta = IMService.getInstance().getExpectServerTime() - lastChatMessage.getServerTime();
            if (initialTimeDelta > THIRTY_MINUTES) {
                isSelfHelp = true;
            } else {
                // Type 2 is what loadData later treats as an agent reply, the case that starts the
                // idle timers.
                isInitialLastMsgFromCustomerServiceUser = (lastChatMessage.getFromUserType() == 2);
                // 读取等待状态
                if (!isInitialLastMsgFromCustomerServiceUser) {
                    // A per-chat stored message id marks a pending wait. The wait counts only if
                    // that message still exists and is not invisible.
                    String waitMessageId = IMProperties.getUserWaitGroupMsgId(conversation.getChatId());
                    if (!TextUtils.isEmpty(waitMessageId)) {
                        ChatMessage waitingMsg = IMDBManager.get().queryMessageByMessageId(waitMessageId);
                        isWaiting = (waitingMsg != null && !waitingMsg.isInVisible());
                    }
                }
            }
        }
    }

    public boolean isAtWorkTime() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Uses the expected server time rather than the raw device clock, so opening hours follow
        // the server.
        Date now = new Date(IMService.getInstance().getExpectServerTime());
        Log.i("isAtWorkTime: timestamp:", "" + IMService.getInstance().getExpectServerTime());
        Log.i("isAtWorkTime", DateTimeUtils.generateDateTimeString(now));

        // 已标记为工作中时，直接视为工作时间
        if (isWork) {
            return true;
        }
        // 否则按会话的营业时间判断
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String[] startTime;
        String[] endTime;
        // A null start or end time throws here, and the 9:00–24:00 fallback is used instead.
        // "09:30" splits into ["09", "30"].
        try {
            startTime = conversation.getStartTime().split(":");
            endTime = conversation.getEndTime().split(":");

        } catch (Exception e) {
            e.printStackTrace();
            startTime = new String[]{START_WORK_TIME + "", "00"};
            endTime = new String[]{END_WORK_TIME + "", "00"};
        }

        Log.i("isAtWorkTime", "hour: " + hour + " minute: " + minute);
        Log.i("isAtWorkTime", "start: " + conversation.getStartTime() + " end: " + conversation.getEndTime());

        // The hour range is inclusive, and minutes are checked only on the boundary hours. Example
        // with 09:30–18:00: at 9:15, 15 >= 30 fails, so closed; at 18:00, 0 < 0 fails, so closed;
        // at 12:40 the method returns true.
        if (Integer.parseInt(startTime[0]) <= hour && Integer.parseInt(endTime[0]) >= hour) {
            if (hour == Integer.parseInt(startTime[0])) {
                return minute >= Integer.parseInt(startTime[1]);
            } else if (hour == Integer.parseInt(endTime[0])) {
                return minute < Integer.parseInt(endTime[1]);
            }

            return true;
        }


        return false;
    }


    /**
     * 自助处理是否自助处理过程中, 如果已经到人工服务中，则显示正常的消息
     */
    boolean isSelfHelp() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isSelfHelp;
    }

    private void setSelfHelp(boolean selfHelp) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        isSelfHelp = selfHelp;
    }

    boolean isWaiting() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isWaiting;
    }


    /**
     * 是否需要等待额外消息，就可以接通
     */
    void setWaiting(boolean waiting) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        isWaiting = waiting;
    }

    final boolean isActivityAvailable() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Usable only while the weak reference is still set and the activity is not finishing.
        return chatActivity.get() != null && !chatActivity.get().isFinishing();
    }

    public void loadData() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // 1. 显示自助
        // 2. 发送消息以及图片
        // 3. 加载聊天消息
        // 4. 计时满足要求……

        if (isSelfHelp) {
            // 最近30分钟内不包含人工服务消息
            showSelfHelpMessages();
        } else {
            chatActivity.get().loadInitData();
            Log.i(TAG, "loadData  isInitLastMsgFromCS: " +
                    isInitialLastMsgFromCustomerServiceUser + ", initialTimeDelta: " + initialTimeDelta);
            if (isInitialLastMsgFromCustomerServiceUser) {

                // Reached only when initialTimeDelta is at most 30 min. At 27 min the warning
                // shows now and the 30-minute runnable fires in 3 min. At 10 min the two runnables
                // fire in 15 and 20 min.
                if (initialTimeDelta >= TWENTY_FIVE_MINUTES) {
                    show25minTimeOut();
                    handler.postDelayed(customerService30minTimeOut, (THIRTY_MINUTES - initialTimeDelta));
                    this.isWatchingTimeout = true;
                } else {
                    // 显示消息
                    handler.postDelayed(customerService25minTimeOut, (TWENTY_FIVE_MINUTES - initialTimeDelta));
                    // 30分钟,再继续显示自助服务
                    handler.postDelayed(customerService30minTimeOut, (THIRTY_MINUTES - initialTimeDelta));
                    this.isWatchingTimeout = true;
                }
            }

            // These steps run whether or not timers were scheduled: pending bodies and the
            // snapshot are sent, agent info is reloaded, and the closed notice is handled.
            chatActivity.get().sendToChatBodys();
            chatActivity.get().sendSnapshotImage();
            // 重新加载客服信息
            chatActivity.get().loadCustomerServiceUser();
            chatActivity.get().sendNotWorkTime();
        }
    }

    void showSelfHelpMessages() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Collected in display order: stored self-help history, then pending outgoing messages,
        // then the closed notice. The whole list goes to the activity in one call.
        List<ChatMessage> messages = new ArrayList<>();

        // 1. 数据库里面所有自助服务消息
        List<ChatMessage> selfHelpMessages = customerServiceMessageHandler.getSelfHelpMessageHistory();
        if (selfHelpMessages != null && !selfHelpMessages.isEmpty()) {
            messages.addAll(selfHelpMessages);
        }

        // 2. 需要发送的消息
        List<ChatMessage> toChatMessages = chatActivity.get().getToChatMessages();
        if (toChatMessages != null && !toChatMessages.isEmpty()) {
            for (ChatMessage toChatMessage : toChatMessages) {
                // In self-help, pending outgoing messages get send state 1 and are saved as
                // self-help history instead of being delivered to an agent.
                toChatMessage.setSendState(1);
            }
            customerServiceMessageHandler.saveSelfHelpMessage(toChatMessages);
            messages.addAll(toChatMessages);
        }

        // 3. 是否显示未营业
        if (!isAtWorkTime()) {
            messages.add(customerServiceMessageHandler.createNotAtWorkTimeMessage(conversation.getStartTime(), conversation.getEndTime()));
        }

        chatActivity.get().addMessages(messages);
        // Requested after the local messages are added, so the server's guide appears below them.
        showSelfHelpGuide();
    }

    private void showSelfHelpGuide() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "showSelfHelpGuide");

        /// 向服务器请求自助服务内容
        customerServiceMessageHandler.requestSelfHelpMessage()
                .subscribe(new Action1<ChatMessage>() {
                    @Override
                    public void call(ChatMessage chatMessage) {
                        ChatActivity activity = chatActivity.get();
                        // The reply can arrive after the screen has closed, so the activity is
                        // checked before the message is added.
                        if (chatMessage != null && activity != null && !activity.isFinishing()) {
                            activity.addMessage(chatMessage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "requestSelfHelpMessage failed: " + throwable);
                    }
                });
    }

    /**
     * The option's description is shown and saved as the user's own text. Only its keyword is sent
     * to ask for the matching answer.
     */
    void handleClickOptionQuestion(MenuBodyOption position) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // 1. 界面显示消息
        ChatMessage<TextBody> userMessage = MessageFactory.newTextMessage(conversation.getChatId(),
                conversation.getUserType(), conversation.getMsgType(), position.description);
        userMessage.setSendState(1);
        chatActivity.get().addMessage(userMessage);

        customerServiceMessageHandler.saveSelfHelpMessage(userMessage);

        customerServiceMessageHandler.requestSelfHelpAnswer(conversation.getChatId(), position.keyword)
                .subscribe(new Action1<ChatMessage>() {
                    @Override
                    public void call(ChatMessage chatMessage) {
                        ChatActivity activity = chatActivity.get();
                        if (chatMessage != null && activity != null && !activity.isFinishing()) {
                            activity.addMessage(chatMessage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "requestSelfHelpAnswer failed: " + throwable);
                    }
                });
    }

    void handleClickOptionManualService() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 1. 是否未营业
        if (!isAtWorkTime()) {
            // 显示未营业
            ChatMessage notWorkMessage = customerServiceMessageHandler.createNotAtWorkTimeMessage(conversation.getStartTime(), conversation.getEndTime());
            chatActivity.get().addMessage(notWorkMessage);
            return;
        }

        // The list is cleared and reloaded so it shows the normal chat history instead of the
        // self-help messages.
        chatActivity.get().clearListView();
        chatActivity.get().loadInitData();

        // 自助服务改为 需要发送消息
        setSelfHelp(false);
        customerServiceMessageHandler.getToSendSelfHelpMessage(conversation.getChatId());

        // 没有未营业提示时，显示对话栏
        if (chatActivity.get().mNotWorkTimeMessage == null) {
            chatActivity.get().bottom_view.setVisibility(View.VISIBLE);
        }
    }

    public void finish() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null token removes every callback and message on this Handler, so no timeout runs
        // against the activity after it closes.
        handler.removeCallbacksAndMessages(null);
    }

    void startWatchTimeout() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "startWatchTimeout");

        // The old timers are removed before being posted again, so a restart sets both back to a
        // full 25 and 30 min instead of stacking copies.
        handler.removeCallbacks(customerService25minTimeOut);
        handler.removeCallbacks(customerService30minTimeOut);

        this.isWatchingTimeout = true;
        handler.postDelayed(customerService25minTimeOut, TWENTY_FIVE_MINUTES);
        handler.postDelayed(customerService30minTimeOut, THIRTY_MINUTES);
    }

    void stopWatchTimeOut() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Does nothing unless timers are active. The flag is cleared first, so a runnable that
        // still runs returns silently.
        if (isWatchingTimeout) {
            Log.d(TAG, "stopWatchTimeOut");
            this.isWatchingTimeout = false;
            handler.removeCallbacks(customerService25minTimeOut);
            handler.removeCallbacks(customerService30minTimeOut);
        }
    }

    // 超时的提示消息
    private Runnable customerService25minTimeOut = new Runnable() {
        {
            if (this == null) {
                GroupInfoNullGuard.access$0();
            }
            Exist.started();
        }

        @Override
        public void run() {
            if (this == null) {
                GroupInfoNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            Log.d(TAG, "customerService25minTimeOut run " + isWatchingTimeout);
            // The warning is added only while watching is still on.
            if (isWatchingTimeout) {
                show25minTimeOut();
            }
        }
    };

    private Runnable customerService30minTimeOut = new Runnable() {
        {
            if (this == null) {
                GroupInfoNullGuard.access$0();
            }
            Exist.started();
        }

        @Override
        public void run() {
            if (this == null) {
                GroupInfoNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            Log.d(TAG, "customerService30minTimeOut run " + isWatchingTimeout);
            // 开始自助服务
            if (isWatchingTimeout) {
                show30minTimeOut();
            }
        }
    };

    /**
     * Adds the idle warning to the activity; called from the 25-minute runnable or directly by
     * loadData.
     */
    private void show25minTimeOut() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "show25minTimeOut");
        // 25分钟，显示超时消息
        ChatMessage timeWarning = customerServiceMessageHandler.create25minTimeWarning();
        chatActivity.get().addMessage(timeWarning);
    }

    /**
     * After the 30-minute notice the self-help guide is requested again and the input bar is
     * hidden, leaving the user with the self-help options.
     */
    private void show30minTimeOut() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "show30minTimeOut");
        ChatMessage timeWarning = customerServiceMessageHandler.create30minTimeWarning();
        chatActivity.get().addMessage(timeWarning);
        showSelfHelpGuide();

        chatActivity.get().bottom_view.setVisibility(View.GONE);
    }

    /**
     * Builds a welcome message from the given business info and appends it to the list.
     */
    void showWelcome(String businessInfo) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ChatMessage welcome = customerServiceMessageHandler.createWelcomeMessage(businessInfo);
        chatActivity.get().addMessage(welcome);
    }
}
