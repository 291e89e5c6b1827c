/*
 * Connects the live-room IM service to the chat list and input box. init builds the RecyclerView,
 * registers handleReceivedMessages as the message listener and wires the input and send button.
 * joinChatRoom joins the room, retrying up to a configured count, then fetches the user's room
 * profile that sending text needs. Received and sent messages pass through insertMessageIntoChat,
 * which filters them and stores them in liveChatMessagesCache, and copies the cache into the
 * adapter only when a 500 ms throttle, the scroll state and the history load allow it; deferred
 * runnables catch up later. handleReceivedMessages also routes non-chat types to the business view
 * model, and destroy removes the listener and leaves the room.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.viewmodel;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.kit.util.LiveLogger;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage.LiveChatMessageAdapter;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveShareCouponEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.ViewOverKeyboardHelper;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.bridalix.arch.utils.LoggerUtil;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.LiveChatMessageListener;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageCartExpireBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageIntoRoomBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageLeaveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductCountBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageRevertMsgBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgNoticeSignUpBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShowYjBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgSortProductBody;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity;
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.im.service.ILiveIMService;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：直播间消息衔接 ViewModel
 */

public class LiveIMViewModel implements IBaseUILifeCycle {

    private EditText etLiveChat;
    private RecyclerView rvLiveChat;
    /**
     * Its rows are replaced wholesale from liveChatMessagesCache by setData, so while refreshes
     * are held back the adapter can lag behind the cache.
     */
    private LiveChatMessageAdapter chatMessageAdapter;
    private ConsistencyLinearLayoutManager linearLayoutManager;
    private LiveChatMessageListener liveChatListener;
    @Nullable
    private LiveIMRoomUserInfoEntity selfUserInfo;

    private LinearSmoothScroller bottomSmoothScroller;
    /**
     * Posted when scrolling goes idle and removed again when a new drag or fling starts; it clears
     * userScrollingChat and realigns the list with the cache.
     */
    private Runnable setChatScrollingFalse;
    /**
     * Posted 500 ms after each adapter refresh in insertMessageIntoChat to reopen the refresh
     * throttle.
     */
    private Runnable setCanRefreshLiveChatList;
    /**
     * True from the start of a drag or fling until setChatScrollingFalse runs; while true, new
     * messages only go into the cache.
     */
    private boolean userScrollingChat = false;
    /**
     * The throttle gate: cleared on each adapter refresh and set again by
     * setCanRefreshLiveChatList.
     */
    private boolean canRefreshLiveChatList = true;
    /**
     * openOrCloseChatInput resets it to false. When true, sending posts a group notice instead of
     * a chat message and an empty text is allowed.
     */
    private boolean sendNoticeMode = false;
    private boolean keyboardShowing = false;
    /**
     * Makes the fading edge get configured only once, the first time the cache holds more than 4
     * entries during a refresh.
     */
    private boolean chatRecyclerViewFadingEdged = false;
    /**
     * Package-private so EarlyMessageObserver can set it. It stays false until a history fetch
     * returns, with a result or an error, and until then adapter refreshes are held back.
     */
    boolean loadHistoryComplete = false;
    /**
     * Limits the intoIMChatRoomSuccess report to the first profile fetch.
     */
    private boolean onceIntRoomSuccess = false;

    /**
     * Latest notice text, taken from a type-4 message, a successful notice send or
     * fakeRoomNoticeMessageIntoChat; the last of these skips a notice equal to it.
     */
    private String groupNotice = "";

    private BaseBindingActivity<?> activity;
    @Nullable
    private ILiveReplayBizViewModel bizViewModel;

    /**
     * Package-private so EarlyMessageObserver can dispose it after handling a page.
     */
    LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>> loadEarlyMsgDisposable;
    /**
     * Refreshed by source() while bizViewModel exists; once destroy clears bizViewModel, the last
     * value is reused.
     */
    private int sdkSource;

    /**
     * Counts failed joins in a row; reset on a successful join or when the configured limit is
     * reached.
     */
    private int imLoginRetryCount;

    /**
     * Set while a join request is outstanding. It keeps joins from overlapping and stops the chat
     * input from opening.
     */
    private boolean joiningChatRoom;

    LiveDetailEntity liveData;

    private String liveNo;

    private int liveType;
    private String chatRoomId;

    /**
     * Messages in display order, oldest first; the adapter is always filled from this list, and a
     * refresh trims it to the newest 200.
     */
    private List<LiveChatMessageEntity> liveChatMessagesCache = new ArrayList<>();

    private String inviteUserCode;

    /**
     * Cleared by EarlyMessageObserver when a history page comes back empty.
     */
    boolean hasMoreEarlyMsg = true;

    /**
     * Reads liveNo, chatRoomId, liveType and liveData from bizViewModel once, so these stay fixed
     * for this instance; destroy clears bizViewModel but leaves them.
     */
    public LiveIMViewModel(BaseBindingActivity<?> activity, @NonNull ILiveReplayBizViewModel bizViewModel,
                           String inviteUserCode) {
        this.bizViewModel = bizViewModel;
        liveNo = bizViewModel.getLiveNo();
        liveType = bizViewModel.getLiveData().liveType;
        chatRoomId = bizViewModel.getChatRoomId();
        this.activity = activity;
        liveData = bizViewModel.getLiveData();
        this.inviteUserCode = inviteUserCode;
    }

    /**
     * Should run before any message is inserted, since initMsgRecyclerView creates the adapter and
     * the runnables the insert paths use. It also hands keyboard changes from the send layer to
     * onKeyboardShowOrHide.
     */
    public void init() {
        if (bizViewModel == null) {
            return;
        }

        //初始化聊天加载列表
        initMsgRecyclerView();

        // Kept in a field so the same listener can be registered again when a join succeeds.
        liveChatListener = LiveIMViewModel.this::handleReceivedMessages;
        LiveIMModel().messageService().registerMessageListener(
                LiveModel.get().userId(), bizViewModel.getLiveNo(), liveChatListener);

        //聊天输入弹窗
        if (bizViewModel.getSendMsgLayer() != null) {
            bizViewModel.getSendMsgLayer().setOnClickListener(v -> openOrCloseChatInput(false));
        }

        //聊天输入文本框
        etLiveChat = bizViewModel.getSendMsgEditView();
        if (etLiveChat != null) {
            // Switches the send button between a light background for an empty box and a dark one
            // otherwise; in notice mode the button stays dark, because an empty notice may be
            // sent.
            etLiveChat.addTextChangedListener((SimpleTextWatcher) s -> {
                if (bizViewModel == null || activity == null) {
                    return;
                }
                String content = s.toString();
                View sendMsgBtnView = bizViewModel.getSendMsgBtn();
                if (sendMsgBtnView == null) {
                    return;
                }
                // 没有内容样式变浅，否则深
                if (TextUtils.isEmpty(content) && !sendNoticeMode) {
                    sendMsgBtnView.setBackground(activity.getResources().getDrawable(R.drawable.live_shape_radius_16_ffd8d8));
                } else {
                    sendMsgBtnView.setBackground(activity.getResources().getDrawable(R.drawable.live_shape_radius_16_ff1010));
                }
            });
        }

        //发送消息按钮
        if (bizViewModel.getSendMsgBtn() != null) {
            bizViewModel.getSendMsgBtn().setOnClickListener(v -> {
                // Taps within 2000 ms of the last accepted one, under the key "sedMsg", are
                // ignored.
                if (FastClickJudge.isFastDoubleClick(2000L, "sedMsg")) {
                    return;
                }
                handleChatInput();
                // The click is tracked for each accepted tap, even when handleChatInput sends
                // nothing because the text is blank.
                if (liveData != null) {
                    ArrayMap<String, Object> trackingData = new ArrayMap<>();
                    trackingData.put("tracking_plan_id", "15844");
                    trackingData.put("page_name", "直播详情");
                    trackingData.put("live_no", liveData.liveNo);
                    trackingData.put("btn_name", "发送评论");
                    trackingData.put("domain", "直播");
                    trackingData.put("module", "发送评论");
                    trackingData.put("resource_type", "评论");
                    LiveEGuan.track("resource_click", trackingData);
                }

            });
        }

        //聊天输入工具栏
        ViewOverKeyboardHelper.assist(bizViewModel.getSendMsgLayer(), this::onKeyboardShowOrHide);
    }

    /**
     * 【聊天列表 RecyclerView 的初始化与滚动交互】
     * */
    private void initMsgRecyclerView() {
        if (bizViewModel == null) {
            return;
        }

        rvLiveChat = bizViewModel.getMsgRecyclerView();
        if (rvLiveChat == null) {
            return;
        }

        rvLiveChat.addItemDecoration(new LinearOnlyInsideItemDecoration(bizViewModel.getActivity(),
                4F, 1));
        chatMessageAdapter = new LiveChatMessageAdapter(
                bizViewModel.getActivity(),
                bizViewModel.getLiveData(),
                LiveChatMessageEntity.class
        );
        linearLayoutManager = new ConsistencyLinearLayoutManager(bizViewModel.getActivity());
        // Rows fill from the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        setChatScrollingFalse = () -> {
            userScrollingChat = false;
            try {
                //检查聊天消息缓存和显示是否正确，如错误，就检测滚动条位置是否在底部，如果不在，恢复到底部
                //1：如果缓存数量不大于条目数量 那么判断页面上末尾条目是否和缓存一致
                if(liveChatMessagesCache.size()<=chatMessageAdapter.getItemCount()){
                    // Compares the sequence of the newest cached entry with that of the last
                    // adapter row. For example, if both are 105, the list is current and nothing
                    // moves.
                    long l = liveChatMessagesCache.get(liveChatMessagesCache.size() - 1).sequence;
                    long l1 = chatMessageAdapter.getItemData(
                            chatMessageAdapter.getItemCount()-1).sequence;
                    if (l == l1) {
                        LiveLogger.i("setChatScrollingFalse ---> 当缓存和界面显示一致 无需滚动");
                        return;
                    }
                }
                LiveLogger.w("setChatScrollingFalse ---> 当缓存和界面显示不一致 需滚动");
                rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                //二次校验
                if(liveChatMessagesCache.size()> chatMessageAdapter.getData().size()){
                    // The cache holds more than the adapter shows, so the adapter is reloaded from
                    // the cache and scrolled to the end again.
                    chatMessageAdapter.setData(liveChatMessagesCache);
                    rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Reopens the throttle. It catches up only when the cache and adapter sizes differ, the
        // user is not scrolling and history is loaded.
        setCanRefreshLiveChatList = () -> {
            canRefreshLiveChatList = true;
            // Messages cached while the gate was closed are shown as soon as it reopens.
            if (!userScrollingChat && loadHistoryComplete
                    && liveChatMessagesCache.size() != chatMessageAdapter.getData().size()) {
                chatMessageAdapter.setData(liveChatMessagesCache);
                smoothScrollPositionToBottom();
            }
        };
        rvLiveChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (bizViewModel == null || bizViewModel.getActivity() == null) {
                    return;
                }
                // A drag or fling cancels any pending realign and holds back adapter refreshes
                // until scrolling ends.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        bizViewModel.getActivity().getMainHandler().removeCallbacks(setChatScrollingFalse);
                        userScrollingChat = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // For example, with 20 items and the last visible index at 19, 19 + 1
                        // equals 20, so the list counts as at the bottom.
                        boolean isAtBottom = linearLayoutManager.findLastVisibleItemPosition() + 1
                                == chatMessageAdapter.getItemCount();
                        // At the bottom the realign runs at once; otherwise it waits 8000 ms, so a
                        // user reading older messages is not pulled down right away.
                        bizViewModel.getActivity().getMainHandler().postDelayed(setChatScrollingFalse,
                                isAtBottom ? 0L : 8000L);
                        break;
                    default:
                }
            }
        });
        rvLiveChat.setAdapter(chatMessageAdapter);
        rvLiveChat.setLayoutManager(linearLayoutManager);
    }

    /**
     * 【当直播间退出或销毁 残留的IM链接断开】
     * */
    public void destroy() {
        // Both calls pick the IM service through source(), which reads bizViewModel, so they run
        // before bizViewModel is cleared.
        LiveIMModel().messageService().removeMessageListener(liveNo);
        quitChatRoom();
        liveChatListener = null;
        bizViewModel = null;
    }

    private int source() {
        if (bizViewModel != null) {
            // The SDK source comes from the current live data, so LiveIMModel() follows it on each
            // call.
            sdkSource = bizViewModel.getLiveData()._IMSDKSource();
        }
        return sdkSource;
    }

    private ILiveIMService LiveIMModel() {
        return LiveIMModel.get(source());
    }

    /**
     * Builds a type-997 entry holding the host's nickname. It goes only to the floating info view
     * and only for biz type 1; it never enters the chat cache.
     */
    public void insertLiveAnchorAtMsg() {
        if (liveData != null && !TextUtils.isEmpty(liveData.hostNickName)) {
            LiveChatMessageEntity textEntity = new LiveChatMessageEntity();
            LiveChatMessageTextBody body = new LiveChatMessageTextBody();
            body.content = liveData.hostNickName;
            textEntity.body = body;
            textEntity.chatType = 2;
            // The id and uniqueId are built from the current time in milliseconds.
            textEntity.id = "sisiadmin_" + System.currentTimeMillis();
            textEntity.sender = "sisiadmin";
            textEntity.timestamp = System.currentTimeMillis();
            textEntity.type = 997;
            textEntity.uniqueId = String.valueOf(System.currentTimeMillis());
            if (bizViewModel != null && bizViewModel.getBizType() == 1
                    && bizViewModel.getLiveFloatingInfoView() != null) {
                bizViewModel.getLiveFloatingInfoView().addInfo(bizViewModel.getLiveData(), textEntity);
            }
        }
    }

    public void insertRemindInfo(@NonNull String remindText) {
        if (TextUtils.isEmpty(remindText)) {
            return;
        }

        if (liveChatMessagesCache == null) {
            liveChatMessagesCache = new ArrayList<>();
        }

        // 只允许有一条在最上方
        if (!liveChatMessagesCache.isEmpty() && liveChatMessagesCache.get(0).type == 998) {
            // A type-998 entry already sits at index 0, so no second one is added.
            return;
        }

        LiveChatMessageEntity textEntity = new LiveChatMessageEntity();
        LiveChatMessageTextBody body = new LiveChatMessageTextBody();
        body.content = remindText;
        textEntity.body = body;
        textEntity.chatType = 2;
        textEntity.id = "sisiadmin_" + System.currentTimeMillis();
        textEntity.sender = "sisiadmin";
        textEntity.timestamp = System.currentTimeMillis();
        textEntity.type = 998;
        textEntity.uniqueId = String.valueOf(System.currentTimeMillis());

        // 插入到第1条
        liveChatMessagesCache.add(0, textEntity);
        // Refreshes the adapter directly, regardless of the throttle, scroll and history gates.
        chatMessageAdapter.setData(liveChatMessagesCache);
    }

    /**
     * 加入直播间
     */
    public void joinChatRoom(boolean loadMsg) {
        // The callback fires after the join attempt whether it succeeded or not, so loadMsg true
        // loads the first page in both cases.
        joinChatRoom(result -> {
            if (loadMsg) {
                loadFirstPageMessage();
            }
        });
    }

    /**
     * Joins without loading history.
     */
    public void joinChatRoom() {
        joinChatRoom(false);
    }

    public void joinChatRoom(ValueCallback<Boolean> loginCallback) {

        _joinChatRoom(loginCallback);
    }


    /**
     * 加入直播间
     */
    private void _joinChatRoom(ValueCallback<Boolean> loginCallback) {
        // Returns without calling loginCallback when bizViewModel is null or a join is already in
        // flight.
        if (bizViewModel == null) {
            return;
        }


        if (joiningChatRoom) {
            return;
        }
        joiningChatRoom = true;
        LiveIMModel().roomService().joinChatRoom(
                LiveModel.get().userId(),
                liveNo,
                chatRoomId,
                result -> {
                    // Cleared first so that a join started by retryIMLogin from this callback is
                    // not blocked.
                    joiningChatRoom = false;
                    // Success also needs a live number. It then resets the retry count, registers
                    // the listener again and fetches the user's room profile.
                    if (result.success && bizViewModel != null && !TextUtils.isEmpty(bizViewModel.getLiveNo())) {
                        LiveLogger.i("加入直播间成功");
                        resetIMLoginRetryFlag();
                        LiveIMModel().messageService()
                                .registerMessageListener(
                                        LiveModel.get().userId(),
                                        bizViewModel.getLiveNo(),
                                        liveChatListener
                                );
                        refreshSelfUserInfoInNowRoom(inviteUserCode);

                    } else {
                        LiveLogger.e("加入直播间失败");
                        if (bizViewModel != null && bizViewModel.getLiveData() != null) {
                            retryIMLogin();
                        }
                    }
                    // The caller learns the result of this attempt only; retries run with no
                    // callback, so their results are not passed back.
                    if (loginCallback != null) {
                        loginCallback.onResult(result.success);
                    }
                });
    }

    /**
     * 根据配置中的im登录失败重试次数，自动重试登录聊天室
     */
    private void retryIMLogin() {
        retryIMLogin(null);
    }

    private void retryIMLogin(ValueCallback<Boolean> loginCallback) {
        LiveLogger.i("准备重新加入直播间");
        int reTryCount = LiveModel.get().globalConfig().imReConnectCount;
        // For example, with imReConnectCount 3, the first three failures each start a new join and
        // raise the count to 3; the fourth finds 3 >= 3, logs and resets to 0 without joining.
        if (imLoginRetryCount >= reTryCount) {
            LiveLogger.e("重试次数超过" + reTryCount + "次，不再重连");
            resetIMLoginRetryFlag();
        } else {
            imLoginRetryCount += 1;
            LiveLogger.w("开始重新加入直播间 重试次数 --- " + imLoginRetryCount);
            joinChatRoom(loginCallback);
        }
    }

    private void resetIMLoginRetryFlag() {
        imLoginRetryCount = 0;
    }

    /**
     * 刷新当前房间 自己的用户状态
     */
    public void refreshSelfUserInfoInNowRoom(String inviteUserCode) {
        // Fetches the current user's profile in this room, then copies originNickName and, if set,
        // mixedNickName from the live data into it, and sets its role from the live data.
        LiveIMModel().userService().obtainMyUserInfo(
                LiveModel.get().userId(),
                chatRoomId,
                liveIMRoomUserInfoEntity -> {
                    if (bizViewModel != null && bizViewModel.getLiveData() != null) {
                        liveIMRoomUserInfoEntity.originNickName = bizViewModel.getLiveData().originNickName;
                        if (!TextUtils.isEmpty(bizViewModel.getLiveData().mixedNickName)) {
                            liveIMRoomUserInfoEntity.name = bizViewModel.getLiveData().mixedNickName;
                        }
                    }
                    selfUserInfo = liveIMRoomUserInfoEntity;
                    if (bizViewModel != null) {
                        liveIMRoomUserInfoEntity.role = bizViewModel.getLiveData().userRole;
                    }
                    // Only the first profile fetch reports room entry to LiveController, because
                    // the flag is set after every fetch.
                    if (!onceIntRoomSuccess && bizViewModel != null) {
                        LiveController.getInstance().intoIMChatRoomSuccess(bizViewModel.getLiveNo(), selfUserInfo != null ?
                                selfUserInfo.name : LiveModel.get().userInfo().nickName, selfUserInfo != null ?
                                selfUserInfo.avatar : LiveModel.get().userInfo().avatar, inviteUserCode);
                    }
                    onceIntRoomSuccess = true;
                }
        );
    }

    /**
     * 退出聊天间
     */
    private void quitChatRoom() {
        LiveIMModel().roomService().quitChatRoom(chatRoomId, null);
    }

    /**
     *【各种IM消息的类型 需要实现什么样的业务】
     * */
    private void handleReceivedMessages(List<LiveChatMessageEntity> messages) {
        // The whole batch goes to insertMessageIntoChat first, which filters it separately, so a
        // message can trigger its business action below without being shown in the chat.
        if (bizViewModel == null || messages == null) {
            return;
        }
        insertMessageIntoChat(messages);
        for (LiveChatMessageEntity message : messages) {
            LiveLogger.v("received biz messagetype ---> " + message.type + "  message ---> " + JSON.toJSONString(message));
            // Messages for other rooms are skipped before the floating view and the type dispatch.
            if (!message.chatTo.equals(chatRoomId)) {
                continue;
            }
            if (bizViewModel.getLiveFloatingInfoView() != null) {
                bizViewModel.getLiveFloatingInfoView().addInfo(bizViewModel.getLiveData(), message);
            }
            // Each case casts message.body to the body class for its type and passes it to the
            // business view model or the event bus; other types only reach the floating view and
            // the chat list.
            switch (message.type) {
                case 2:
                    LiveChatMessageBoardDataBody boardDataBody = (LiveChatMessageBoardDataBody) message.body;
                    bizViewModel.refreshBoardData(boardDataBody);
                    break;
                case 17:
                    LiveChatMessageTVMyDataBody tvMyDataBody = (LiveChatMessageTVMyDataBody) message.body;
                    bizViewModel.refreshMaterialTVData(tvMyDataBody);
                    break;

                case 3:
                    LiveChatMessageMuteBody muteBody = (LiveChatMessageMuteBody) message.body;
                    bizViewModel.refreshMute(muteBody);
                    break;
                case 4:
                    // An empty notice removes the notice layout; any other text is shown.
                    groupNotice = ((LiveChatMessageGroupNoticeBody) message.body).content;
                    if (bizViewModel.getNoticeLayout() != null) {
                        if (TextUtils.isEmpty(groupNotice)) {
                            bizViewModel.getNoticeLayout().destroy();
                        } else {
                            bizViewModel.getNoticeLayout().showNotice(groupNotice);
                        }
                    }
                    break;
                case 7:
                    LiveChatMessageEndHintBody hintBody = (LiveChatMessageEndHintBody) message.body;
                    bizViewModel.onReceiveLiveEndHintMessage(hintBody);
                    break;
                case 6:
                    LiveChatMessageEndLiveBody endLiveBody = (LiveChatMessageEndLiveBody) message.body;
                    bizViewModel.onReceiveLiveEndMessage(endLiveBody);
                    break;
                case 8:
                    LiveChatMessageLeaveBody leaveBody = (LiveChatMessageLeaveBody) message.body;
                    EventBus.getDefault().post(new LiveSuspendEvent(leaveBody.message));
                    break;
                case 9:
                    LiveChatMessageProductCountBody productCountBody = (LiveChatMessageProductCountBody) message.body;
                    bizViewModel.onLiveRoomProductNumChange(productCountBody.productTotal);
                    break;
                case 10:
                    LiveChatMessageScreenProductBody screenProductBody = (LiveChatMessageScreenProductBody) message.body;
                    bizViewModel.onScreenProductMessageReceive(screenProductBody);
                    break;
                case 12:
                    // A recall removes the chat entry that has the given sequence.
                    onRevertMessage(((LiveChatMessageRevertMsgBody) message.body).sequence);
                    break;
                case 18:
                    //刷新抽奖入口
                    bizViewModel.refreshLiveLotteryEntrance();
                    break;
                case 19:
                case 22:
                    bizViewModel.updateLiveLotteryDialog((LiveChatMsgLotteryBaseBody) message.body);
                    break;
                case 21:
                    bizViewModel.showLiveLotteryWinDialog((LiveChatMsgLotteryWinBody) message.body);
                    //刷新入口
                    bizViewModel.refreshLiveLotteryEntrance();
                    break;
                case 30:
                    LiveChatMsgShowYjBody showYjBody = (LiveChatMsgShowYjBody) message.body;
                    bizViewModel.showHideGydjEntrance(showYjBody);
                    break;
                case 31:
                    LiveChatMsgNoticeSignUpBody noticeSignUpBody = (LiveChatMsgNoticeSignUpBody) message.body;
                    LiveLogger.v("ANDY--->type" + message.type + "  msg-content---> " + noticeSignUpBody.content);
                    break;
                case 32:
                    LiveChatMsgAddProductBody liveChatMsgProductBody = (LiveChatMsgAddProductBody) message.body;
                    bizViewModel.msgAddProduct(liveChatMsgProductBody);
                    break;
                case 33:
                    LiveChatMsgSortProductBody liveChatMsgSortProductBody = (LiveChatMsgSortProductBody) message.body;
                    bizViewModel.sortProduct(liveChatMsgSortProductBody);
                    break;
                case 59://刷新分享券入口
                    EventBus.getDefault().post(new LiveShareCouponEntranceRefreshEvent(true));
                    break;
                case 60://刷新分享券入口
                    EventBus.getDefault().post(new LiveShareCouponEntranceRefreshEvent());
                    break;
                case 25://展示抽奖
                    LiveChatMsgLotteryBaseBody lotteryBaseBody = (LiveChatMsgLotteryBaseBody) message.body;
                    EventBus.getDefault().post(new LiveLotteryShowEvent(liveData, lotteryBaseBody.rewardId, false));
                    break;
                case 42:
                    // 观众申请上麦
                    RequestJoinAnchorBody requestJoinAnchorBody = (RequestJoinAnchorBody) message.body;
                    bizViewModel.onRequestJoinAnchor(requestJoinAnchorBody);
                    break;
                case 43:
                    // 麦上的观众退出连麦
                    QuitJoinAnchorBody quitJoinAnchorBody = (QuitJoinAnchorBody) message.body;
                    bizViewModel.onQuitJoinAnchor(quitJoinAnchorBody);
                    break;
                case 44:
                    // 拒绝观众上麦
                    RejectJoinAnchorBody rejectJoinAnchorBody = (RejectJoinAnchorBody) message.body;
                    bizViewModel.onRejectJoinAnchor(rejectJoinAnchorBody);
                    break;
                case 45:
                    // 允许观众上麦
                    AcceptJoinAnchorBody acceptJoinAnchorBody = (AcceptJoinAnchorBody) message.body;
                    bizViewModel.onAcceptJoinAnchor(acceptJoinAnchorBody);
                    break;
                case 46:
                    //  麦上观众被禁麦
                    MuteJoinAnchorBody muteJoinAnchorBody = (MuteJoinAnchorBody) message.body;
                    bizViewModel.onMuteJoinAnchor(muteJoinAnchorBody);
                    break;
                case 47:
                    //  麦上观众被启麦
                    UnMuteJoinAnchorBody unMuteJoinAnchorBody = (UnMuteJoinAnchorBody) message.body;
                    bizViewModel.onUnMuteJoinAnchor(unMuteJoinAnchorBody);
                    break;
                default:
            }
        }
    }

    /**
     * fromMe true appends at the newest end and scrolls down; false prepends, as with an older
     * history page, and does not scroll. fetchFirst, with fromMe true, jumps to the top and then
     * animates down to the bottom.
     */
    public void insertMessageIntoChat(List<LiveChatMessageEntity> messages, boolean fromMe, boolean
            fetchFirst) {
        List<LiveChatMessageEntity> joinMessages = judgeMessageCanIntoList(messages);

        // Nothing passed the filter, so the cache and list stay untouched.
        if (joinMessages.size() == 0) {
            return;
        }
        if (liveChatMessagesCache == null) {
            liveChatMessagesCache = new ArrayList<>();
        }
        if (fromMe) {
            liveChatMessagesCache.addAll(joinMessages);
        } else {
            liveChatMessagesCache.addAll(0, joinMessages);
        }

        // The adapter is refreshed only when all three gates are open: the 500 ms throttle, no
        // user scroll in progress, and history loaded. Otherwise messages only build up in the
        // cache, to be shown when the throttle reopens, by a later refresh or by setChatScrollingFalse.
        if (canRefreshLiveChatList && !userScrollingChat && loadHistoryComplete) {
            // When the activity is gone the messages stay cached and the throttle stays open.
            if (bizViewModel == null || bizViewModel.getActivity() == null) {
                return;
            }
            canRefreshLiveChatList = false;
            // Keeps the newest 200 entries. For example, 230 cached entries keep indices 30
            // through 229. The cache then becomes a new list holding a copy of those entries.
            if (liveChatMessagesCache.size() > 200) {
                liveChatMessagesCache = new ArrayList<>(liveChatMessagesCache.subList(liveChatMessagesCache.size() - 200,
                        liveChatMessagesCache.size()));
            }
            // setData runs after the trim so the adapter never receives more than 200 entries.
            chatMessageAdapter.setData(liveChatMessagesCache);
            if (fromMe) {
                if (fetchFirst) {
                    rvLiveChat.scrollToPosition(0);
                    smoothScrollToBottom();
                } else {
                    smoothScrollPositionToBottom();
                }
            }
            // Reopening after 500 ms means at most one adapter refresh per half second, however
            // many messages arrive.
            bizViewModel.getActivity().getMainHandler().postDelayed(setCanRefreshLiveChatList, 500L);
            // A 15 dp vertical fading edge is turned on once, as soon as more than 4 messages are
            // cached.
            if (rvLiveChat != null && !chatRecyclerViewFadingEdged && liveChatMessagesCache.size() > 4) {
                chatRecyclerViewFadingEdged = true;
                rvLiveChat.setFadingEdgeLength(
                        ScreenUtil.dpToPx(bizViewModel.getActivity(), 15F)
                );
                rvLiveChat.setVerticalFadingEdgeEnabled(true);
            }
        }
    }

    /**
     * Received and sent messages use this form, which treats them as new and puts them at the
     * newest end.
     */
    public void insertMessageIntoChat(List<LiveChatMessageEntity> messages) {
        insertMessageIntoChat(messages, true, false);
    }

    /**
     * Builds a new list of the messages that pass every check in order; messages must not be null,
     * and a cleared bizViewModel yields an empty list.
     */
    @NonNull
    private List<LiveChatMessageEntity> judgeMessageCanIntoList(List<LiveChatMessageEntity> messages) {
        List<LiveChatMessageEntity> joinMessages = new ArrayList<>();
        if (bizViewModel == null) {
            return joinMessages;
        }

        for (LiveChatMessageEntity message : messages) {
            // Entries that are null or have no id are dropped.
            if (message == null || TextUtils.isEmpty(message.id)) {
                continue;
            }

            LoggerUtil.i("LiveIMViewModel", message.toString());
            if (!isMsgCanShow(message)) {
                continue;
            }

            if (message.type == 3) {
                LiveChatMessageMuteBody body = ((LiveChatMessageMuteBody) message.body);
                // A range-2 mute message is shown only to users it lists and to the creator,
                // anchor or manager.
                if (body.range == 2) {
                    if (!body.users.contains(LiveModel.get().userId())
                            && !bizViewModel.getLiveData()._isCreator(LiveModel.get().userId())
                            && !bizViewModel.getLiveData()._isAnchor(LiveModel.get().userId())
                            && !bizViewModel.getLiveData()._isManager(LiveModel.get().userId())) {
                        continue;
                    }
                }
            }
            // Messages addressed to another room are dropped.
            if (!message.chatTo.equals(chatRoomId)) {
                continue;
            }

            // A type-21 message with a lottery win body is kept out of the chat;
            // handleReceivedMessages shows it as a dialog.
            if (message.type == 21 && message.body instanceof LiveChatMsgLotteryWinBody) {
                continue;
            }


            // A type-5 message needs a body with a nickname and a description. When the user role
            // is 20, the user's own entry is skipped.
            if (message.type == 5) {
                LiveChatMessageIntoRoomBody intoRoomBody = (LiveChatMessageIntoRoomBody) message.body;
                if (intoRoomBody == null || TextUtils.isEmpty(intoRoomBody.userNickName)
                        || TextUtils.isEmpty(intoRoomBody.desc)) {
                    continue;
                }

                if (!TextUtils.isEmpty(intoRoomBody.userId)
                        && liveData.userRole == 20
                        && intoRoomBody.userId.equals(LiveModel.get().userId())) {
                    continue;
                }
            }
            // A type-14 message is shown only when the user role is 40 and the current user is one
            // of its receivers.
            if (message.type == 14) {
                if (liveData.userRole != 40) {
                    continue;
                }
                LiveChatMessageCartExpireBody cartExpireBody = (LiveChatMessageCartExpireBody) message.body;
                if (cartExpireBody.receiveUserIds == null || cartExpireBody.receiveUserIds.isEmpty()) {
                    continue;
                }
                if (!cartExpireBody.receiveUserIds.contains(LiveModel.get().userId())) {
                    continue;
                }
            }
            // Types 15, 16 and 31 are shown only in school or material lives.
            if ((message.type == 16
                    || message.type == 15)
                    && !liveData._isSchoolOrMaterialLive()) {
                continue;
            }

            if (message.type == 31
                    && !liveData._isSchoolOrMaterialLive()) {
                continue;
            }

            joinMessages.add(message);
        }

        return joinMessages;
    }


    /**
     * 直播间只展示指定类型的消息
     * 通用：1,18,19,20,21,14
     * 学堂业务额外展示：5,15,16,31,28
     */
    private boolean isMsgCanShow(LiveChatMessageEntity message) {
        // A null message is rejected. For example, a type-5 message passes only when getBizType()
        // returns 1, while a type-1 message passes for every biz type.
        if (message == null) {
            return false;
        }
        int type = message.type;
        //直播间通用消息类型
        boolean roomMsg = type == 1
                ||type == 18
                ||type == 19
                ||type == 20
                ||type == 21
                ||type == 14;
        if (bizViewModel != null && bizViewModel.getBizType() == 1) {
            return roomMsg
                    || message.type == 5
                    || message.type == 15
                    || message.type == 16
                    || message.type == 31
                    || message.type == 28;
        } else {
            return roomMsg;
        }
    }

    /**
     * Jumps instead of animating: it moves to the last item now and again 200 ms later, reading
     * the item count afresh each time.
     */
    public void smoothScrollPositionToBottom() {
        try {
            if (rvLiveChat != null && chatMessageAdapter != null && chatMessageAdapter.getItemCount() > 0) {
                rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                rvLiveChat.postDelayed(() -> {
                    if (rvLiveChat != null && chatMessageAdapter != null && chatMessageAdapter.getItemCount() > 0) {
                        rvLiveChat.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
                    }
                }, 200L);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void smoothScrollToBottom() {
        if (linearLayoutManager != null && chatMessageAdapter.getItemCount() > 0) {
            // The scroller is created once and reused, aimed anew at the current last item on each
            // call.
            if (bottomSmoothScroller == null) {
                bottomSmoothScroller = new LinearSmoothScroller(activity) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_END;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_END;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel; at 400 dpi each pixel takes 1 ms,
                        // so 1000 px scroll in about one second.
                        return 400f / displayMetrics.densityDpi;
                    }
                };
            }
            bottomSmoothScroller.setTargetPosition(chatMessageAdapter.getItemCount() - 1);
            try {
                linearLayoutManager.startSmoothScroll(bottomSmoothScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Removes the entry with the given sequence, first from the cache and then from the adapter
     * data, searched separately because the adapter can lag behind the cache. The user's own
     * messages are not removed.
     */
    private void onRevertMessage(long messageSequence) {
        int deleteMsgId = -1;
        if (liveChatMessagesCache != null) {
            for (int j = 0; j < liveChatMessagesCache.size(); j++) {
                if (liveChatMessagesCache.get(j).sequence == messageSequence) {
                    // The search stops at the first entry with that sequence; if the current user
                    // sent it, nothing is removed.
                    if (!Objects.equals(liveChatMessagesCache.get(j).sender, LiveModel.get().userId())) {
                        deleteMsgId = j;
                    }
                    break;
                }
            }
            if (deleteMsgId >= 0) {
                try {
                    liveChatMessagesCache.remove(deleteMsgId);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        if (chatMessageAdapter != null) {
            deleteMsgId = -1;
            for (int i = 0; i < chatMessageAdapter.getData().size(); i++) {
                if (chatMessageAdapter.getData().get(i).sequence == messageSequence) {
                    if (!Objects.equals(chatMessageAdapter.getData().get(i).sender,
                            LiveModel.get().userId())) {
                        deleteMsgId = i;
                    }
                    break;
                }
            }
            if (deleteMsgId >= 0) {
                try {
                    chatMessageAdapter.removeData(deleteMsgId);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private void loadFirstPageMessage() {
        // The request asks for twice the page size so enough type-1 entries are left after
        // filtering; for example, imMessageCount 20 requests 40 messages and keeps at most 20.
        int pageSize = LiveModel.get().globalConfig().imMessageCount;
        LiveIMModel.get().messageService()
                .getMsgList(chatRoomId, true, pageSize * 2,
                        new LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>>() {
                            @Override
                            public void onResult(@NonNull ArrayList<LiveChatMessageEntity> liveChatMessageEntities) {
                                // Set before filtering, so even an empty page opens the history
                                // gate; messages cached meanwhile appear with the next refresh.
                                loadHistoryComplete = true;

                                ArrayList<LiveChatMessageEntity> newList = new ArrayList<>();
                                if (!liveChatMessageEntities.isEmpty()) {
                                    // 从末尾向前取一页
                                    for (int i = liveChatMessageEntities.size() - 1; i >= 0; i--) {
                                        LiveChatMessageEntity entity = liveChatMessageEntities.get(i);
                                        if (entity != null
                                                && entity.type == 1
                                                && entity.timestamp > liveData.actualEndTime) {
                                            newList.add(entity);
                                        }
                                        if (newList.size() >= pageSize) {
                                            break;
                                        }
                                    }
                                }

                                if (AkCollectionUtils.isEmpty(newList)) {
                                    return;
                                }

                                // 倒序取出，这里逆序一次恢复原顺序
                                Collections.reverse(newList);
                                // Live messages cached while this page loaded are newer, so they
                                // move after it; those the page already holds are dropped.
                                Set<String> pageIds = new HashSet<>();
                                for (LiveChatMessageEntity entity : newList) {
                                    pageIds.add(entity.id);
                                }
                                // Every entry except type 998 leaves the cache, and those not in
                                // the page are appended after it. For example, cache [remind, A,
                                // B] and page [X, A] leave the cache [remind] and the list [X, A,
                                // B], giving [remind, X, A, B].
                                Iterator<LiveChatMessageEntity> cached = liveChatMessagesCache.iterator();
                                while (cached.hasNext()) {
                                    LiveChatMessageEntity entity = cached.next();
                                    if (entity.type != 998) {
                                        cached.remove();
                                        if (!pageIds.contains(entity.id)) {
                                            newList.add(entity);
                                        }
                                    }
                                }
                                // The merged list passes through judgeMessageCanIntoList again, is
                                // appended after the remaining entries, and the view jumps to the
                                // top and then animates down.
                                insertMessageIntoChat(newList, true, true);
                            }

                            @Override
                            public void onError(@NonNull String errorMsg) {
                                // A failed fetch also opens the history gate, so live messages are
                                // not held back for good.
                                loadHistoryComplete = true;
                            }
                        });
    }

    private void handleChatInput() {
        sendComment("", false);
    }

    public void sendComment(String s, boolean newLine) {
        if (bizViewModel == null) {
            return;
        }
        // When newLine is false the text comes from the input box and s is ignored.
        String comment = newLine ? s : etLiveChat.getEditableText().toString();
        // Outside notice mode, empty text as judged by isRealEmptyString is not sent.
        if (!sendNoticeMode && StringUtils.isRealEmptyString(comment)) {
            return;
        }
        // Line breaks become spaces, so "a\nb" is sent as "a b".
        comment = comment.replace("\n", " ");
        String finalCommentContent = comment;
        if (sendNoticeMode) {
            new ArrayMap<>().put("liveId", bizViewModel.getLiveNo());
            LiveController.getInstance()
                    .sendLiveNotice(bizViewModel.getLiveNo(), comment)
                    .safeSubscribe(new LiveValueErrorMessageObserver<String>() {
                        @Override
                        public void onResult(@NonNull String response) {
                            if (bizViewModel != null) {
                                etLiveChat.setText(null);
                                groupNotice = finalCommentContent;
                            }
                        }

                        @Override
                        public void onError(@NonNull String errorMsg) {
                            if (bizViewModel != null) {
                                com.bridalix.android.library.kit.util.T.s(errorMsg);
                            }
                        }
                    });
            openOrCloseChatInput(false);
        } else if (selfUserInfo != null) {
            // Sends only when the room profile is known; otherwise the else branch fetches the
            // profile and this tap sends nothing.
            LiveIMModel().messageService()
                    .sendTextMessageInRoom(
                            LiveModel.get().userId(),
                            finalCommentContent,
                            chatRoomId,
                            selfUserInfo,
                            messageOptionResultEntity -> {
                                if (bizViewModel == null || bizViewModel.getActivity() == null || messageOptionResultEntity == null) {
                                    return;
                                }
                                // The result is handled through runOnUiThread, since it updates
                                // the chat list and input box.
                                bizViewModel.getActivity().runOnUiThread(() -> {
                                    if (messageOptionResultEntity.success && messageOptionResultEntity.extra != null) {
                                        // The sent message comes back in extra and is inserted at
                                        // the newest end with scrolling, like any own message.
                                        insertMessageIntoChat(
                                                Collections.singletonList(messageOptionResultEntity.extra));
                                        etLiveChat.setText(null);
                                        if (bizViewModel != null) {
                                            bizViewModel.onUserCommentSuccess(finalCommentContent);
                                        }
                                    } else if (!TextUtils.isEmpty(messageOptionResultEntity.message)) {
                                        com.bridalix.android.library.kit.util.T.s(messageOptionResultEntity.message);
                                    } else {
                                        com.bridalix.android.library.kit.util.T.s(R.string.live_send_msg_failed);
                                    }
                                    // Every send result, successful or not, is tracked.
                                    eguanSendMsg(messageOptionResultEntity);
                                });
                            });
            // The input closes as soon as the send is requested, without waiting for the result.
            openOrCloseChatInput(false);
        } else {
            refreshSelfUserInfoInNowRoom(inviteUserCode);
        }
    }

    private void eguanSendMsg(@NonNull LiveIMOptionResultExtraEntity<LiveChatMessageEntity> result) {
        try {
            if (bizViewModel == null) {
                return;
            }
            ArrayMap<String, Object> trackData = new ArrayMap<>();
            trackData.put("live_no", liveNo);
            trackData.put("page_name", "直播详情");
            // The description is read by casting the returned body to a text body; any exception
            // in this method is caught and printed.
            trackData.put("desc", result.extra != null ? ((LiveChatMessageTextBody) result.extra.body).content : null);
            trackData.put("message_id", result.extra != null ? result.extra.id : null);
            trackData.put("is_success", result.success);
            trackData.put("reason", result.message);
            LiveEGuan.track("live_send", trackData);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void openOrCloseChatInput(boolean open) {
        // Opening while a join is in flight or the user is not logged in shows a toast and starts
        // a join instead.
        if (open && (joiningChatRoom || !LiveIMModel().isLogin(LiveModel.get().userId()))) {
            com.bridalix.android.library.kit.util.T.s(R.string.live_toast_audience_chat_input_error);
            joinChatRoom();
            return;
        }

        if (bizViewModel == null) {
            return;
        }

        // Opening clears the box, sets the hint, limits input to 50 characters and focuses it
        // before the keyboard is shown.
        if (open) {
            etLiveChat.setText("");
            etLiveChat.setHint(R.string.live_business_send_hint);

            // 限制输入长度后聚焦到输入框
            etLiveChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            etLiveChat.requestFocus();
        }

        // Every open or close leaves notice mode.
        sendNoticeMode = false;
        if (!open) {
            // On close the hidden keyboard is reported right away, not only when the keyboard
            // helper notices it.
            onKeyboardShowOrHide(false);
        }

        if (open) {
            SoftKeyBroadUtils.showSoftKeyboard(etLiveChat.getContext(), etLiveChat);
        } else {
            SoftKeyBroadUtils.hideSoftKeyboard(etLiveChat.getContext(), etLiveChat);
        }
    }

    private void onKeyboardShowOrHide(boolean show) {
        keyboardShowing = show;
        if (bizViewModel == null) {
            return;
        }
        bizViewModel.onKeyboardShowOrHide(show);
    }

    /**
     * Uses the bizViewModel passed in, not the field: it builds a type-4 entry from the notice and
     * passes it to that view model's showNotice.
     */
    public void fakeRoomNoticeMessageIntoChat(String groupNotice, LiveBusinessViewModel bizViewModel) {
        // A notice equal to the current one is ignored, and storing it afterwards makes repeats
        // no-ops.
        if (TextUtils.equals(this.groupNotice, groupNotice)) {
            return;
        }
        if (bizViewModel == null) {
            return;
        }
        LiveChatMessageGroupNoticeBody groupNoticeBody = new LiveChatMessageGroupNoticeBody();
        groupNoticeBody.content = groupNotice;
        LiveChatMessageEntity textEntity = new LiveChatMessageEntity();
        textEntity.body = groupNoticeBody;
        textEntity.chatType = 2;
        textEntity.id = "sisiadmin_" + System.currentTimeMillis();
        textEntity.sender = "sisiadmin";
        textEntity.timestamp = System.currentTimeMillis();
        textEntity.type = 4;
        textEntity.uniqueId = String.valueOf(System.currentTimeMillis());
        bizViewModel.showNotice(textEntity);
        this.groupNotice = groupNotice;
    }
}
