/*
 * Contract between a live or replay room's host view model and its helpers. It exposes the room's
 * identifiers, live detail data, host activity and chat input views, and it receives parsed
 * chat-message bodies: product add, sort and on-screen events, live end and end hints, mute, board
 * data, lottery events and co-host join requests. Methods with default bodies are no-ops, so
 * implementers override only the events they handle, and `getNoticeLayout` defaults to null. In
 * the code shown, `LiveDoLikeViewModel` holds an instance of this interface and reports each
 * uploaded batch of like taps through `refreshLotteryTaskByAwesomeClick`.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShowYjBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgSortProductBody;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;

import java.util.ArrayList;

public interface ILiveReplayBizViewModel {

    String getLiveNo();

    String getChatRoomId();

    int getBizType();

    LiveDetailEntity getLiveData();

    RecyclerView getMsgRecyclerView();

    TextView getSendMsgBtn();

    View getSendMsgLayer();

    EditText getSendMsgEditView();

    BaseBindingActivity<?> getActivity();

    /**
     * Returns null unless overridden, so callers must handle a room that has no marquee notice
     * layout.
     */
    @Nullable
    default LiveMarqueeNoticeLayout getNoticeLayout() {
        return null;
    }

    void onKeyboardShowOrHide(boolean isShow);

    /**
     * Implementations must return a list and never null; an empty list stands for no products on
     * screen.
     */
    @NonNull
    ArrayList<LiveProductModel> getOnScreenProducts();

    void msgAddProduct(LiveChatMsgAddProductBody liveChatMsgAddProductBody);

    void sortProduct(LiveChatMsgSortProductBody liveChatMsgSortProductBody);

    void onReceiveLiveEndMessage(LiveChatMessageEndLiveBody liveChatMessageEndLiveBody);

    void onReceiveLiveEndHintMessage(LiveChatMessageEndHintBody liveChatMessageEndHintBody);

    void refreshMute(LiveChatMessageMuteBody liveChatMessageMuteBody);

    void refreshBoardData(LiveChatMessageBoardDataBody liveChatMessageBoardDataBody);

    /**
     * May be null, so callers must check it before using the floating info view.
     */
    @Nullable
    LiveFloatingInfoView getLiveFloatingInfoView();

    void onLiveRoomProductNumChange(int newProductNum);

    void showHideGydjEntrance(LiveChatMsgShowYjBody showYjBody);

    /**
     * This and the later methods with empty default bodies ignore their message unless the
     * implementer overrides them.
     */
    default void refreshMaterialTVData(LiveChatMessageTVMyDataBody liveChatMessageTVMyDataBody){}

    default void showLiveLotteryWinDialog(LiveChatMsgLotteryWinBody liveChatMsgLotteryWinBody){}

    default void refreshLiveLotteryEntrance(){}

    /**
     * `LiveDoLikeViewModel` passes the number of new taps in the batch it has just sent. The call
     * happens right after the upload is subscribed, without waiting for its result, and it
     * excludes counts being retried.
     */
    default void refreshLotteryTaskByAwesomeClick(int likeCount){}

    default void onUserCommentSuccess(String commentStr){}

    void onScreenProductMessageReceive(LiveChatMessageScreenProductBody liveMsg);

    /**
     * These co-host join callbacks (accept, reject, request, mute, unmute, quit) are all optional
     * and do nothing by default.
     */
    default void onAcceptJoinAnchor(AcceptJoinAnchorBody joinAnchorBody){}

    default void onRejectJoinAnchor(RejectJoinAnchorBody joinAnchorBody){}

    default void onRequestJoinAnchor(RequestJoinAnchorBody liveChatMessageBody){}

    default void onMuteJoinAnchor(MuteJoinAnchorBody joinAnchorBody){}

    default void onUnMuteJoinAnchor(UnMuteJoinAnchorBody joinAnchorBody){}

    default void onQuitJoinAnchor(QuitJoinAnchorBody joinAnchorBody){}

    default void updateLiveLotteryDialog(LiveChatMsgLotteryBaseBody liveChatMsgLotteryBaseBody){}

}
