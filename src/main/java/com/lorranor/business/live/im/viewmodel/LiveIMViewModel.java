/*
 * Drives the live room chat panel: it joins the IM chat room through the server, receives message
 * batches from the IM SDK, filters and caches them, and shows them in a RecyclerView anchored to
 * the bottom. Message types that carry room events are passed on to the business view model. init
 * must run first, because it builds the adapter, the scroll runnables and the listener that the
 * insert and scroll paths rely on. Live and history messages share one cache list; the adapter is
 * refreshed from it at most once per 500 ms, and not while the user is scrolling or before the
 * history load returns. Sending goes to the server as a room notice or through the IM SDK as a
 * text message, depending on sendNoticeMode. destroy unregisters, quits the room and drops the
 * business view model, after which most callbacks return early.
 */
package com.lorranor.business.live.im.viewmodel;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ViewOverKeyboardHelper;
import com.bridalix.android.library.kit.util.ViewUtils;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.business.live.im.view.chatmessage.LiveChatMessageAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.util.L;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.LiveChatMessageListener;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageLeaveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductCountBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageRevertMsgBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveDialogBody;
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ResumeJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.SuspendJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ViolationWarningBody;
import com.lorranor.live.sdk.im.service.ILiveIMService;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间聊天 相关
 */
public class LiveIMViewModel implements IBaseUILifeCycle {

    /**
     * Supplies the activity, root view, binding and live data. It is set to null in destroy, so
     * every callback below checks it before touching views or data.
     */
    @Nullable
    private LiveBusinessViewModel businessViewModel;
    /**
     * 用户是否在查看聊天内容
     */
    private boolean userScrollingChat = false;

    /**
     * Copied once in the constructor, so destroy and join requests can still use it without
     * reading the business view model again.
     */
    private String liveNo;

    /**
     * Compared with each message's chatTo, so messages addressed to any other room are neither
     * shown nor dispatched.
     */
    private String chatRoomId;
    /**
     * SDK 类型
     */
    private int sdkSource;

    /**
     * 可以刷新直播间的聊天消息
     */
    private boolean canRefreshLiveChatList = true;

    /**
     * Shared by chat mode and notice mode; openOrCloseChatInput and openLiveNoticeInput each reset
     * its text, hint and 50-character length filter.
     */
    private EditText etLiveChat;
    /**
     * Stays null if init returned early, which is why the scroll helpers check it before use.
     */
    private RecyclerView rvLiveChat;

    /**
     * 当前的聊天列表
     */
    private List<LiveChatMessageEntity> liveChatMessagesCache;

    /**
     * Stacks from the end so a short list sits at the bottom; the idle-scroll check also uses it
     * to find the last visible row.
     */
    private ConsistencyLinearLayoutManager linearLayoutManager;

    /**
     * 发表群公告模式
     */
    private boolean sendNoticeMode =false;
    /**
     * 键盘展开
     */
    private boolean keyboardShowing = false;
    /**
     * 聊天区域是否有渐变遮罩
     */
    private boolean chatRecyclerViewFadingEdged = false;
    /**
     * 是否通知登录了聊天室
     */
    private boolean onceIntRoomSuccess = false;

    /**
     * 加入直播间的重试次数
     */
    private int imLoginRetryCount;
    /**
     * 当前直播间的自己的信息
     */
    @Nullable
    private LiveIMRoomUserInfoEntity selfUserInfo;

    /**
     * Holds its own data list, replaced from the cache by setData, so it can lag behind the cache
     * while refreshes are held back.
     */
    private LiveChatMessageAdapter chatMessageAdapter;
    /**
     * 群公告的内容
     */
    private String groupNotice = "";

    /**
     * Stays false until loadFirstPageMessage gets a result, success or error; until then
     * insertMessageIntoChat only caches messages and does not touch the adapter.
     */
    private boolean loadHistoryComplete = false;

    /**
     * Only captures ids and creates the empty cache; no view exists until init runs.
     */
    public LiveIMViewModel(@NonNull LiveBusinessViewModel businessViewModel) {
        this.businessViewModel = businessViewModel;
        this.liveChatMessagesCache = new ArrayList<>();
        this.liveNo = businessViewModel.getLiveNo();
        this.chatRoomId = businessViewModel.getChatRoomId();
    }

    /**
     * 初始化聊天区域的 View
     */
    public void init() {
        // Returning here leaves rvLiveChat, the adapter and both runnables null, so the message
        // listener is not registered either.
        if (businessViewModel == null || businessViewModel.rootView == null) {
            return;
        }
        rvLiveChat = businessViewModel.rootView.findViewById(R.id.rvLiveChat);
        rvLiveChat.addItemDecoration(
                new LinearOnlyInsideItemDecoration(businessViewModel.activity, 4, 1));
        // The adapter receives the live data at creation; later changes reach it only through the
        // same object reference.
        chatMessageAdapter = new LiveChatMessageAdapter(businessViewModel.activity, businessViewModel.getLiveData(), LiveChatMessageEntity.class);

        linearLayoutManager = new ConsistencyLinearLayoutManager(businessViewModel.activity);
        // Stacking from the end keeps the newest message at the bottom edge when the list is
        // shorter than the view.
        linearLayoutManager.setStackFromEnd(true);

        // Runs once scrolling stops. It clears the scrolling flag and resyncs the view if the
        // cache has outrun the adapter. Example: cache 12, adapter 10 gives 12 > 10, so it scrolls
        // to row 9, then setData with the 12 cached entries and scrolls to row 11. If the counts
        // match and the last sequences match, nothing moves.
        setChatScrollingFalse = () -> {
            userScrollingChat = false;
            // With an empty cache or adapter the index lookups throw; the catch prints the trace,
            // and the flag stays cleared.
            try {
                if (liveChatMessagesCache.size() > chatMessageAdapter.getItemCount() || liveChatMessagesCache.get(liveChatMessagesCache.size() - 1).sequence != chatMessageAdapter.getItemData(chatMessageAdapter.getItemCount() - 1).sequence) {
                    L.w("setChatScrollingFalse ---> 当缓存和界面显示不一致 需滚动");
                    rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                    if (liveChatMessagesCache.size() > chatMessageAdapter.getData().size()) {
                        chatMessageAdapter.setData(liveChatMessagesCache);
                        rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                    }
                } else {
                    L.i("setChatScrollingFalse ---> 当缓存和界面显示一致 无需滚动");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Reopens the refresh gate that insertMessageIntoChat closes, 500 ms after each refresh.
        setCanRefreshLiveChatList = () -> canRefreshLiveChatList = true;
        /*
        监听聊天列表滚动 来自动滚动到最底部
         */
        rvLiveChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                L.v("LiveIMViewModel rvLiveChat onScrollStateChanged, newState = " + newState);

                // The handler used for the delays below belongs to the activity, so nothing is
                // posted once destroy has cleared the business view model.
                if (null == businessViewModel || null == businessViewModel.activity) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //无后续操作 不重新刷新
                        boolean isAtBottom =
                                (linearLayoutManager.findLastVisibleItemPosition() + 1) == chatMessageAdapter.getItemCount();
                        // At the bottom the flag clears at once; otherwise it clears after 8000
                        // ms, so a reader who scrolled up keeps their place that long. Example: 30
                        // items with last visible position 29 gives 29 + 1 == 30, so the delay is
                        // 0.
                        businessViewModel.activity.getMainHandler().postDelayed(
                                setChatScrollingFalse, isAtBottom ? 0 : 8000
                        );
                        break;
                    // Any new drag or fling cancels a pending clear and marks the user as
                    // scrolling, which stops insertMessageIntoChat from refreshing the adapter.
                    // New messages still go into the cache.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //如果还有后续用户操作 先不操作延迟
                        businessViewModel.activity.getMainHandler()
                                .removeCallbacks(setChatScrollingFalse);
                        userScrollingChat = true;
                        break;
                }
            }

        });
        // The adapter is attached here, so the scroll listener above can read its item count once
        // events start arriving.
        rvLiveChat.setAdapter(chatMessageAdapter);
        rvLiveChat.setLayoutManager(linearLayoutManager);
        // 监听聊天信息
        this.liveChatListener = this::handleReceivedMessages;
        // Registers under the user id and live number; destroy removes it by live number.
        LiveIMModel().messageService()
                .registerMessageListener(MXAnchor.userId(), businessViewModel.getLiveNo(),
                liveChatListener);
        /*
        聊天输入框 相关点击事件
         */
        businessViewModel.rootView.findViewById(R.id.clLiveChatSend)
                .setOnClickListener(view -> openOrCloseChatInput(false));
        // 输入框
        etLiveChat = businessViewModel.rootView.findViewById(R.id.etLiveChat);
        // The send button dims to half opacity for empty text in chat mode only. In notice mode it
        // stays fully opaque, because an empty notice may be sent.
        etLiveChat.addTextChangedListener((SimpleTextWatcher) s -> {
            if (null == businessViewModel || null == businessViewModel.rootView) {
                return;
            }
            String text = s.toString();
            TextView tvLiveChatSend = businessViewModel.rootView.findViewById(R.id.tvLiveChatSend);
            if (TextUtils.isEmpty(text) && !sendNoticeMode) {
                tvLiveChatSend.setAlpha(0.5f);
            } else {
                tvLiveChatSend.setAlpha(1f);
            }
        });
        // 发送按钮
        businessViewModel.rootView.findViewById(R.id.tvLiveChatSend).setOnClickListener(view -> {
            // A second tap within 2000 ms under the same key is ignored, so one message is not
            // sent twice.
            if (FastClickJudge.isFastDoubleClick(2000, "sendMsg")) {
                return;
            }
            handleChatInput();
        });
        // 监听软键盘的弹出和收起
        ViewOverKeyboardHelper.assist(businessViewModel.rootView.findViewById(R.id.clLiveChatSend),
                this::onKeyboardShowOrHide);
    }

    /**
     * 页面销毁
     */
    public void destroy() {
        // Both SDK calls run before businessViewModel is cleared, because LiveIMModel() reads the
        // SDK source from it. After that, source() only returns the last cached value.
        LiveIMModel().messageService().removeMessageListener(liveNo);
        quitChatRoom();
        liveChatListener = null;
        businessViewModel = null;
    }

    /**
     * 获取 SDK 类型
     */
    private int source() {
        // Re-reads the source from live data each time the business view model exists; otherwise
        // it returns the last value read, or 0 if none was ever read.
        if (null != businessViewModel) {
            sdkSource = businessViewModel.getLiveData()._IMSDKSource();
        }
        return sdkSource;
    }

    /**
     * 获取 SDK 控制器
     */
    private ILiveIMService LiveIMModel() {
        // The SDK service is looked up again on every call, so a change of source in live data
        // takes effect on the next call.
        return LiveIMModel.get(source());
    }

    // ---------------------------------------------------------------------------------------------
    // 加入直播间 和 退出直播间
    // ---------------------------------------------------------------------------------------------
    private boolean joiningChatRoom;

    /**
     * 加入聊天室
     */
    public void joinChatRoom(boolean loadHistory) {
        // The callback ignores the success value, so history loads after a failed join as well as
        // after a successful one.
        _joinChatRoom(success -> {
            if (loadHistory) {
                loadFirstPageMessage();
            }
        });
    }

    /**
     * Used by retries and by the input box; it never loads history.
     */
    public void joinChatRoom() {
        joinChatRoom(false);
    }

    /**
     * 加入直播间
     */
    private void _joinChatRoom(final ValueCallback<Boolean> callback) {
        if (businessViewModel == null) {
            return;
        }
        // A call made while a join request is in flight is dropped, with no callback.
        if (joiningChatRoom) {
            return;
        }
        // Set before the request and cleared first thing in its response, so a retry started from
        // that response is not blocked.
        joiningChatRoom = true;
        // 通知服务器，加入直播间
        AnchorModel.joinChatRoom(
                businessViewModel.activity,
                MXAnchor.userId(),
                liveNo,
                chatRoomId,
                entity -> {
                    joiningChatRoom = false;
                    // Success also requires the business view model to still exist and to have a
                    // non-empty live number; otherwise the failure branch runs.
                    if (entity.success && null != businessViewModel && !TextUtils.isEmpty(
                            businessViewModel.getLiveNo())) {
                        // 加入 IM 直播间聊天成功
                        L.i("加入直播间成功");
                        // A success restores the full retry budget for any later failure.
                        resetIMLoginRetryFlag();
                        // The listener is registered again after each successful join, using the
                        // listener instance created in init.
                        LiveIMModel().messageService().registerMessageListener(MXAnchor.userId(),
                                businessViewModel.getLiveNo(), liveChatListener);
                        // 更新自己的信息
                        refreshSelfUserInfoInNowRoom();
                    } else {
                        // A retry is attempted only while live data is available.
                        L.e("加入直播间失败");
                        if (null != businessViewModel
                                && businessViewModel.getLiveData() != null) {
                            // 登录 IM 失败
                            retryIMLogin();
                        }
                    }
                    // Runs for both outcomes and receives entity.success.
                    if (callback != null) {
                        callback.onResult(entity.success);
                    }
                });
    }

    /**
     * 如果加入 IM 直播间失败 尝试重新登录
     */
    private void retryIMLogin() {
        L.i("准备重新加入直播间");
        // The retry limit comes from the global live config.
        int reloadCount =
                LiveModel.get().getLiveGlobalConfig().imReConnectCount;
        // Example with a limit of 3: failures one to three raise the count to 1, 2 and 3 and each
        // rejoin. The fourth failure sees 3 >= 3, logs, and resets to 0, so the chain stops and a
        // later manual join starts with a fresh budget.
        if (imLoginRetryCount >= reloadCount) {
            L.e((("重试次数超过" + reloadCount + "次，不再重连")));
            resetIMLoginRetryFlag();
        } else {
            imLoginRetryCount++;
            L.w(("开始重新加入直播间"
                    + " 重试次数 --- "
                    + imLoginRetryCount));
            // Goes through the in-flight guard, which the response handler cleared before calling
            // here.
            joinChatRoom();
        }
    }

    /**
     * 重置重试登录 IM 直播间的标志
     */
    private void resetIMLoginRetryFlag() {
        // Counts only consecutive failed joins.
        imLoginRetryCount = 0;
    }

    /**
     * 获取和更新当前直播间用户自己的信息
     */
    public void refreshSelfUserInfoInNowRoom() {
        // The SDK entity is kept, but its name and avatar are replaced with the local account's
        // values, and its role with the role from live data when available.
        LiveIMModel().userService()
                .obtainMyUserInfo(MXAnchor.userId(), chatRoomId, entity -> {
                    selfUserInfo = entity;
                    selfUserInfo.name = MXAnchor.nickName();
                    selfUserInfo.avatar = MXAnchor.avatar();
                    if (businessViewModel != null) {
                        selfUserInfo.role = businessViewModel.getLiveData().userRole;
                    }
                    // The backend is told about the room entry only after the first fetch of this
                    // instance. The flag is set even when the business view model is gone, so no
                    // later call notifies.
                    if (!onceIntRoomSuccess && businessViewModel != null) {
                        // 通知后端更新和自己相关的信息
                        AnchorModel.intoIMChatRoomSuccess(businessViewModel.getLiveNo(), MXAnchor
                                .nickName(), MXAnchor.avatar());
                    }
                    onceIntRoomSuccess = true;
                });
    }

    /**
     * 退出直播间
     */
    private void quitChatRoom() {
        // Passes no callback, so the quit result is not observed.
        LiveIMModel().roomService().quitChatRoom(chatRoomId, null);
    }

    // ---------------------------------------------------------------------------------------------
    // 接收聊天消息
    // ---------------------------------------------------------------------------------------------
    private LiveChatMessageListener liveChatListener;

    /**
     * 处理收到的聊天室消息
     */
    private void handleReceivedMessages(List<LiveChatMessageEntity> messageList) {
        // A null batch is ignored entirely.
        if (null == businessViewModel || null == messageList) {
            return;
        }
        // The whole batch goes through the display path first; the loop below only handles side
        // effects, whether or not a message was shown.
        insertMessageIntoChat(messageList);
        for (LiveChatMessageEntity message : messageList) {
            // Messages for other rooms skip both the floating info and the dispatch.
            if (!message.chatTo.equals(chatRoomId)) {
                //非当前直播间的聊天消息，不做处理
                continue;
            }

            // The floating info view receives every message of the current room, whatever its
            // type.
            if (null != businessViewModel.binding) {
                // 直播间浮层提示信息
                businessViewModel.binding.lfivLiveChatFloatingInfo.addInfo(
                        businessViewModel.getLiveData(),
                        message
                );
            }

            // Each case casts the body to the class that matches its type number; a mismatched
            // body would throw a ClassCastException here.
            switch (message.type) {
                // 看板数据的更新
                case 2:
                    LiveChatMessageBoardDataBody boardDataChatMessage
                            = (LiveChatMessageBoardDataBody) message.body;
                    businessViewModel.refreshBoardData(boardDataChatMessage);
                    break;
                // 接收到直播结束消息
                case 6:
                    LiveChatMessageEndLiveBody endLiveChatMessage
                            = (LiveChatMessageEndLiveBody) message.body;
                    businessViewModel.onReceiveLiveEndMessage(endLiveChatMessage);
                    break;
                // 直播结束的提示消息
                case 7:
                    LiveChatMessageEndHintBody endLiveMessage
                            = (LiveChatMessageEndHintBody) message.body;
                    businessViewModel.onReceiveLiveEndHintMessage(endLiveMessage);
                    break;
                // 接收到直播离场消息
                case 8:
                    LiveChatMessageLeaveBody leaveChatMessage
                            = (LiveChatMessageLeaveBody) message.body;
                    // The leave message is posted on the default EventBus and also stored as the
                    // room's leave status.
                    EventBus.getDefault().post(new LiveSuspendEvent(leaveChatMessage.message,
                            leaveChatMessage.riskMessage));
                    businessViewModel.setLiveLeaveStatus(leaveChatMessage.message);
                    break;
                // 直播间商品数量变化
                case 9:
                    LiveChatMessageProductCountBody productCountChatMessage
                            = (LiveChatMessageProductCountBody) message.body;
                    businessViewModel.onLiveRoomProductNumChange(productCountChatMessage.productTotal);
                    break;
                case 10:
                    LiveChatMessageScreenProductBody productList =
                            (LiveChatMessageScreenProductBody) message.body;
                    businessViewModel.onScreenProductMessageReceive(productList);
                    break;
                case 11:
                    businessViewModel.onLiveChatOrderMessageReceive(message);
                    break;
                case 12:
                    // 消息撤回
                    LiveChatMessageRevertMsgBody revertMessage =
                            (LiveChatMessageRevertMsgBody) message.body;
                    // Removes the message with this sequence from both the cache and the adapter.
                    onRevertMessage(revertMessage.sequence);
                    break;
                case 42:
                    //申请加入多人互动
                    RequestJoinAnchorBody requestJoinBody =
                            ((RequestJoinAnchorBody) message.body);
                    businessViewModel.onRequestJoinAnchor(requestJoinBody);
                    break;
                case 43:
                    //取消申请加入多人互动
                    QuitJoinAnchorBody quitJoinBody =
                            ((QuitJoinAnchorBody) message.body);
                    businessViewModel.onQuitJoinAnchor(quitJoinBody);
                    break;
                case 44:
                    //拒绝加入多人互动
                    RejectJoinAnchorBody rejectJoinBody =
                            ((RejectJoinAnchorBody) message.body);
                    businessViewModel.onRejectJoinAnchor(rejectJoinBody);
                    break;
                case 45:
                    //接受加入多人互动
                    AcceptJoinAnchorBody acceptJoinBody =
                            ((AcceptJoinAnchorBody) message.body);
                    businessViewModel.onAcceptJoinAnchor(acceptJoinBody);
                    break;
                case 46:
                    //全体静音
                    MuteJoinAnchorBody muteJoinBody =
                            ((MuteJoinAnchorBody) message.body);
                    businessViewModel.onMuteJoinAnchor(muteJoinBody);
                    break;
                case 47:
                    //取消全体静音
                    UnMuteJoinAnchorBody unmuteJoinBody =
                            ((UnMuteJoinAnchorBody) message.body);
                    businessViewModel.onUnMuteJoinAnchor(unmuteJoinBody);
                    break;
                case 48:
                    //暂停多人连麦
                    SuspendJoinAnchorBody suspendJoinBody =
                            ((SuspendJoinAnchorBody) message.body);
                    businessViewModel.onSuspendJoinAnchor(suspendJoinBody);
                    break;
                case 49:
                    //恢复多人连麦
                    ResumeJoinAnchorBody resumeJoinBody =
                            ((ResumeJoinAnchorBody) message.body);
                    businessViewModel.onResumeJoinAnchor(resumeJoinBody);
                    break;
                case 51:
                    // 违规警告
                    ViolationWarningBody violationWarningBody =
                            (ViolationWarningBody) message.body;
                    businessViewModel.onViolationWarning(violationWarningBody);
                    break;
                // A mute notice can also be shown as a chat row if the filter lets it through;
                // here it updates the mute state.
                case 3:
                    // 通知禁言内容
                    LiveChatMessageMuteBody muteMessage = (LiveChatMessageMuteBody) message.body;
                    this.businessViewModel.refreshMute(muteMessage);
                    break;
                case 4:
                    // 群公告
                    LiveChatMessageGroupNoticeBody noticeBody = (LiveChatMessageGroupNoticeBody) message.body;
                    // Stored so that fakeRoomNoticeMessageIntoChat and openLiveNoticeInput use the
                    // latest notice text.
                    this.groupNotice = noticeBody.content;
                    break;
                case 13:
                    LiveDialogBody liveDialogBody = (LiveDialogBody) message.body;
                    this.businessViewModel.liveDialog(liveDialogBody);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 消息类型是否可以在聊天列表中展示
     */
    private boolean isMsgCanShow(LiveChatMessageEntity msg) {
        // Only messages of the types listed below reach the chat list; all other types are handled
        // only by the dispatch in handleReceivedMessages.
        if (msg == null) {
            return false;
        }
        switch (msg.type) {
            case 1:
            case 3:
            case 18:
            case 19:
            case 20:
            case 21:
                return true;
            // Type 23 is shown only to the anchor or to a creator or manager.
            case 23:
                if (businessViewModel != null && (businessViewModel.isAnchor()
                        || businessViewModel
                        .isCreatorOrManager())) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * 当前的聊天列表
     */
    private void insertMessageIntoChat(List<LiveChatMessageEntity> newMsg) {
        // Filtering comes first, so an empty result leaves both the cache and the view untouched.
        List<LiveChatMessageEntity> into = judgeMessageCanIntoList(newMsg);
        if (null == into || 0 == into.size()) {
            return;
        }

        if (liveChatMessagesCache == null) {
            liveChatMessagesCache = new ArrayList<>();
        }
        // The cache grows with every accepted message even when the view is not refreshed, so
        // setChatScrollingFalse or the next refresh can catch up.
        liveChatMessagesCache.addAll(into);

        // Any one of these conditions leaves the new messages only in the cache: the refresh gate
        // is closed, the user is scrolling, the page is gone, or history has not loaded.
        if (!canRefreshLiveChatList
                || userScrollingChat
                || null == businessViewModel
                || null == businessViewModel.activity
                || !loadHistoryComplete) {
            return;
        }
        // Closes the gate; the runnable posted below reopens it 500 ms later. Messages arriving in
        // between wait in the cache for the next refresh.
        canRefreshLiveChatList = false;
        if (liveChatMessagesCache.size() > 500) {
            // Keeps only the newest 500 entries. For example, with 520 cached the cache becomes
            // entries 20 to 519. The kept range is copied into a new list, so the older entries
            // are released.
            liveChatMessagesCache = new ArrayList<>(liveChatMessagesCache.subList(
                    liveChatMessagesCache.size() - 500,
                    liveChatMessagesCache.size()
            ));
        }
        // The adapter receives the cache list itself.
        chatMessageAdapter.setData(liveChatMessagesCache);
        smoothScrollPositionToBottom();
        businessViewModel.activity.getMainHandler().postDelayed(
                setCanRefreshLiveChatList, 500);
        // 当有超过四条聊天消息 使用渐变遮瑕
        if (!chatRecyclerViewFadingEdged && liveChatMessagesCache.size() > 4) {
            chatRecyclerViewFadingEdged = true;
            rvLiveChat.setFadingEdgeLength(
                    ScreenUtil.dpToPx(businessViewModel.activity, 15));
            rvLiveChat.setVerticalFadingEdgeEnabled(true);
        }
    }

    /**
     * 滚动到底部
     */
    public void smoothScrollPositionToBottom() {
        // Any exception while scrolling is printed and ignored.
        try {
            // Skips the scroll when the view was never built or the list is empty, because
            // position -1 is not valid.
            if (null != rvLiveChat && null != chatMessageAdapter && chatMessageAdapter.getItemCount() > 0) {
                rvLiveChat.scrollToPosition(
                        chatMessageAdapter.getItemCount() - 1
                );
                // Jumps again 200 ms later, re-reading the item count at that time, so rows added
                // or laid out after the first jump still end at the bottom.
                rvLiveChat.postDelayed(() -> {
                    if (null != rvLiveChat && null != chatMessageAdapter && chatMessageAdapter.getItemCount() > 0) {
                        rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 伪造通知消息，并展示
     */
    public void fakeRoomNoticeMessageIntoChat(String content, LiveBusinessViewModel businessViewModel) {
        // The same notice text as the stored one is not shown again.
        if (TextUtils.equals(groupNotice, content)) {
            return;
        }
        // Uses the parameter, which shadows the field, so this works even after destroy has
        // cleared the field.
        if (businessViewModel != null) {
            // Builds a type 4 notice locally. It is handed to showNotice and is not added to the
            // chat cache.
            LiveChatMessageGroupNoticeBody body = new LiveChatMessageGroupNoticeBody();
            body.content = content;
            LiveChatMessageEntity message = new LiveChatMessageEntity();
            message.body = body;
            message.chatType = 2;
            // The id and uniqueId come from the current time in milliseconds, so two calls within
            // the same millisecond get equal ids.
            message.id = "sisiadmin_" + System.currentTimeMillis();
            message.sender = "sisiadmin";
            message.timestamp = System.currentTimeMillis();
            message.type = 4;
            message.uniqueId = String.valueOf(System.currentTimeMillis());
            businessViewModel.showNotice(message);
            // Stored after showing, so calling again with the same text returns at the duplicate
            // check.
            groupNotice = content;
        }
    }

    /**
     * 聊天过滤
     */
    @NonNull
    private List<LiveChatMessageEntity> judgeMessageCanIntoList(List<LiveChatMessageEntity> messageEntityList) {
        // Always returns a list, empty if the page is gone, so callers never receive null.
        List<LiveChatMessageEntity> into = new ArrayList<>();
        if (null == businessViewModel) {
            return into;
        }
        // The incoming list must not be null; both callers pass either a checked batch or a fresh
        // list.
        for (LiveChatMessageEntity message : messageEntityList) {
            // A message needs a non-empty id and a type that may be shown.
            if (null == message || TextUtils.isEmpty(message.id) || !isMsgCanShow(message)) {
                continue;
            }
            if (message.type == 3) {
                //禁言通知
                LiveChatMessageMuteBody muteMsg = (LiveChatMessageMuteBody) message.body;
                // A targeted mute (range 2) that does not name the current user is hidden, unless
                // that user is the creator, the anchor or a manager. Mutes with any other range
                // always pass this check.
                if (muteMsg.range == 2 //使用 2 表示指定禁言
                        && !muteMsg.users
                        .contains(MXAnchor.userId())
                        && !businessViewModel
                        .getLiveData()
                        ._isCreator(MXAnchor
                                .userId())
                        && !businessViewModel
                        .getLiveData()
                        ._isAnchor(MXAnchor
                                .userId())
                        && !businessViewModel
                        .getLiveData()
                        ._isManager(MXAnchor.userId())) {
                    continue;
                }
            }
            // Only messages addressed to this room's id are kept.
            if (!message.chatTo.equals(chatRoomId)) {
                //非当前直播间的聊天消息，不做处理
                continue;
            }

            // A type 21 lottery message with no winner entries is dropped.
            if (21 == message.type
                &&message.body instanceof  LiveChatMsgLotteryWinBody
                && AkCollectionUtils.isEmpty(((LiveChatMsgLotteryWinBody)message.body).userInfo)){
                continue;
            }
            into.add(message);
        }
        return into;
    }

    /**
     * 收到撤回消息的处理
     */
    private void onRevertMessage(long sequence) {
        // Finds the first cached entry with this sequence. If the current user sent it, the search
        // stops without removing anything.
        if (null != liveChatMessagesCache) {
            int position = -1;
            for (int i = 0; i < liveChatMessagesCache.size(); i++) {
                LiveChatMessageEntity message = liveChatMessagesCache.get(i);
                if (message.sequence == sequence) {
                    // 自己发送的消息不移除
                    if (!Objects.equals(message.sender, MXAnchor.userId())) {
                        position = i;
                    }
                    break;
                }
            }
            if (position >= 0) {
                liveChatMessagesCache.remove(position);
            }
        }
        // The adapter's list is searched on its own because it can differ from the cache while
        // refreshes are held back. The same rule keeps the user's own messages.
        if (null != chatMessageAdapter) {
            int removeIndex = -1;
            for (int i = 0; i < chatMessageAdapter.getData().size(); i++) {
                if (chatMessageAdapter.getData().get(i).sequence == sequence) {
                    if (Objects.equals(chatMessageAdapter.getData().get(i).sender, MXAnchor.userId())) {
                        break;
                    }
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                chatMessageAdapter.removeData(removeIndex);
            }
        }
    }

    /**
     * 加载首页数据
     */
    public void loadFirstPageMessage() {
        // The configured page size; twice as many are requested, and at most this many are kept
        // after filtering.
        int singleLoadCount = LiveModel.get().getLiveGlobalConfig().imMessageCount;
        // This call uses the default service, not the one chosen by source().
        LiveIMModel.get().messageService().getMsgList(chatRoomId, true, singleLoadCount * 2, new LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>>() {
            @Override
            public void onResult(@NonNull ArrayList<LiveChatMessageEntity> list) {
                // Set before anything else, even if the page is gone, so the refresh gate in
                // insertMessageIntoChat opens.
                loadHistoryComplete = true;

                if (businessViewModel == null) {
                    return;
                }

                // 从最新的消息往前取，只保留直播实际结束时间之后的文本消息
                List<LiveChatMessageEntity> messageList = new ArrayList<>();
                if (!list.isEmpty()) {
                    // Walks from the newest entry backward, keeping text messages (type 1) stamped
                    // after actualEndTime. Example: page size 10 and 20 fetched: indices 19 down
                    // to 0 are checked, and the loop stops once 10 are kept.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        LiveChatMessageEntity entity = list.get(i);
                        if (entity != null && entity.type == 1) {
                            if (entity.timestamp > businessViewModel.getLiveData().actualEndTime) {
                                messageList.add(entity);
                            }
                        }
                        // Checked on every step, so no more than singleLoadCount messages are
                        // kept.
                        if (messageList.size() >= singleLoadCount) {
                            break;
                        }
                    }
                }
                if (AkCollectionUtils.isEmpty(messageList)) {
                    return;
                }
                // Restores oldest-first order before appending to the cache.
                Collections.reverse(messageList);
                // History goes through the same filter and refresh gate as live messages.
                insertMessageIntoChat(messageList);
            }

            @Override
            public void onError(@NonNull String errorMsg) {
                // The error message is dropped; the flag is set only so live messages can start
                // showing.
                loadHistoryComplete = true;
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // 发送聊天消息
    // ---------------------------------------------------------------------------------------------

    /**
     * 发表聊天消息
     */
    private void handleChatInput() {
        // Both send paths pass through here to the same routine.
        _handleChatInput();
    }

    /**
     * 发表聊天消息
     */
    private void _handleChatInput() {
        // Nothing is sent once the page is gone.
        if (null == businessViewModel) {
            return;
        }
        String text = etLiveChat.getEditableText().toString();
        // Chat mode skips blank text; notice mode allows empty text.
        if (!sendNoticeMode && StringUtils.isRealEmptyString(text)) {
            return;
        }
        // Newlines become spaces, for example "a\nb" becomes "a b".
        String finalText = text.replace("\n", " ");
        if (sendNoticeMode) {
            // On success the notice goes to the server, the input is cleared and groupNotice is
            // updated; on failure the server's message is shown as a toast.
            AnchorModel.sendLiveNotice(businessViewModel.getLiveNo(), finalText)
                    .subscribe(new MXNetObserver<JsonElement>() {
                        @Override
                        public void onSuccess(@NonNull JsonElement jsonElement) {
                            if (null == businessViewModel) {
                                return;
                            }
                            etLiveChat.setText(null);
                            groupNotice = finalText;
                        }
                        @Override
                        public void onFailed(@NonNull MXNetException e) {
                            if (null == businessViewModel) {
                                return;
                            }
                            T.s(e.getMessage());
                        }
                    });
            // 关闭发言框
            openOrCloseChatInput(false);

        } else {
            // 发表聊天消息
            if (selfUserInfo != null) {
                // A chat message needs the user's room info; the input closes right away, whatever
                // the result.
                LiveIMModel().messageService()
                        .sendTextMessageInRoom(
                                MXAnchor.userId(), finalText,
                                chatRoomId, selfUserInfo,
                                entity -> {
                                    Activity activity = null != businessViewModel ? businessViewModel.activity : null;
                                    if (null == activity) {
                                        return;
                                    }
                                    // The result arrives in a callback, and the view work is run
                                    // on the UI thread.
                                    activity.runOnUiThread(() -> {
                                        // On success the returned message goes through the normal
                                        // insert path and the input is cleared; on failure the
                                        // text stays and a toast shows the error.
                                        if (entity.success && entity.extra != null) {
                                            insertMessageIntoChat(Collections.singletonList(entity.extra));
                                            etLiveChat.setText(null);
                                        } else {
                                            if (!TextUtils.isEmpty(entity.message)) {
                                                T.s(entity.message);
                                            } else {
                                                T.s(R.string.live_send_msg_failed);
                                            }
                                        }
                                    });
                                }
                        );
                // 关闭发言框
                openOrCloseChatInput(false);

            } else {
                // Without user info nothing is sent; the info is fetched, and the user has to tap
                // send again.
                refreshSelfUserInfoInNowRoom();
            }
        }
    }

    /**
     * 打开聊天输入框
     *
     * @param open 打开或关闭
     */
    public void openOrCloseChatInput(boolean open) {

        // Any exception here is printed and ignored.
        try {
            // Opening while not logged into the IM room shows a toast, starts a join and returns
            // without opening the input.
            if (open && !LiveIMModel().isLogin(MXAnchor.userId())) {
                T.s(R.string.live_toast_audience_chat_input_error);
                joinChatRoom();
                return;
            }
            // The view checks come after the login check, so the join is attempted even when the
            // views are missing.
            if (null == businessViewModel
                    || null == businessViewModel.rootView
                    || null == businessViewModel.binding) {
                return;
            }
            // Opening clears the text, sets the chat hint and a 50-character limit, and takes
            // focus.
            if (open) {
                etLiveChat.setText("");
                etLiveChat.setHint(R.string.live_business_send_hint);
                etLiveChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                etLiveChat.requestFocus();
            }
            // Cleared on both open and close, so the next send after this call is a chat message.
            sendNoticeMode = false;
            if (null != etLiveChat) {
                if (open) {
                    SoftKeyBroadUtils
                        .showSoftKeyboard(etLiveChat.getContext(), etLiveChat);
                } else {
                    SoftKeyBroadUtils
                        .hideSoftKeyboard(etLiveChat.getContext(), etLiveChat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开发表直播公告
     */
    public void openLiveNoticeInput() {
        // Needs the activity's handler for the delayed keyboard call.
        if (null == businessViewModel || null == businessViewModel.activity) {
            return;
        }
        // Notice mode pre-fills the current notice with the cursor at the end.
        sendNoticeMode = true;
        etLiveChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        ViewUtils.setTextWithCursorEnd(etLiveChat, groupNotice);
        etLiveChat.setHint(Ctx.get().getString(R.string.live_notice_input_txt));
        etLiveChat.requestFocus();
        // The keyboard is shown 350 ms later rather than right away.
        businessViewModel.activity.getMainHandler().postDelayed(() -> {
            SoftKeyBroadUtils.showSoftKeyboard(etLiveChat.getContext(), etLiveChat);
        }, 350);
    }

    /**
     * 软键盘显示和隐藏的时候做相关处理
     * @param show 软键盘是否显示
     */
    private void onKeyboardShowOrHide(boolean show) {
        // The state is stored before the null checks, so it stays current even after the page is
        // gone.
        this.keyboardShowing = show;
        if (businessViewModel == null || businessViewModel.rootView == null || businessViewModel.binding == null) {
            return;
        }
        // While the keyboard is showing, the send bar is visible and the bottom bar is hidden;
        // hiding the keyboard reverses both and clears focus.
        if (show) {
            // 显示软键盘模式
            businessViewModel.rootView.findViewById(R.id.clLiveChatSend).setVisibility(View.VISIBLE);
            businessViewModel.binding.clLiveBusinessBottom.setVisibility(View.GONE);
            etLiveChat.requestFocus();
        } else {
            // 隐藏软键盘模式
            businessViewModel.rootView.findViewById(R.id.clLiveChatSend).setVisibility(View.GONE);
            businessViewModel.binding.clLiveBusinessBottom.setVisibility(View.VISIBLE);
            etLiveChat.clearFocus();
        }
    }

    /**
     * Built in init; the same instance is posted and later cancelled with removeCallbacks, so a
     * new scroll drops a pending clear.
     */
    private Runnable setChatScrollingFalse;

    /**
     * Built in init and posted after each adapter refresh to reopen the gate.
     */
    private Runnable setCanRefreshLiveChatList;
}
