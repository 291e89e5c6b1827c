/*
 * Supplies greenrobot EventBus with a prebuilt table from each subscriber class to its handler
 * methods, so handlers are found from this table instead of by scanning the classes. The static
 * block fills the map once and getSubscriberInfo only reads it. Every handler here is delivered on
 * the main thread, and several event types reach more than one subscriber class. The table has an
 * effect only once it is passed to an EventBus builder's addIndex.
 */
package com.lorranor.business.live.xiangdian;

import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.common.event.JoinAnchorEvent;
import com.normenia.android.business.xiangdian_live.common.event.LiveDilogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveAutoCommentEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryAwesomeAnimShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryProgressBarEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryUpdateEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveShareCouponEntranceRefreshEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.floatwindow.LivePullFloatWindow;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveLotteryEntranceVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryDialogManager;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.sharecoupon.ShareCouponEntranceVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomFragment;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerTvEvent;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerBandFragment;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerProductFragment;
import com.lorranor.foundation.network.TokenValidEvent;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.business.event.LiveSignUpEvent;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStartEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStatusEvent;
import com.lorranor.live.sdk.stream.pull.LiveRoomFinishEvent;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;
import com.lorranor.live.sdk.stream.push.LivePushStartEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class LiveEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only during static initialization, which
     * the JVM finishes before any caller can read it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // In every entry, true tells EventBus to also check superclasses. Each
        // SubscriberMethodInfo names a method and its event type, so same-named onEvent overloads
        // are told apart by parameter type. A method that does not match fails when the class
        // registers.
        putIndex(new SimpleSubscriberInfo(LiveBusinessViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveAutoCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveLotteryAwesomeAnimShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveOpenPdtDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveLotteryShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveSignUpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveDilogEvent.class, ThreadMode.MAIN),
        }));

        // Both token events go to LiveModel. LiveTokenValidEvent also reaches LiveRoomActivity
        // below.
        putIndex(new SimpleSubscriberInfo(LiveModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveTokenValidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TokenValidEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShareCouponEntranceVM.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveShareCouponEntranceRefreshEvent.class, ThreadMode.MAIN),
        }));

        // These pull-stream events and LiveEndedEvent are also listed for LiveRoomFragment, so
        // both receive them when both are registered.
        putIndex(new SimpleSubscriberInfo(LivePullFloatWindow.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LivePullStartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LivePullStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveSuspendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveEndedEvent.class, ThreadMode.MAIN),
        }));

        // This entry is the only one with a handler not called onEvent. The string must match the
        // method name exactly.
        putIndex(new SimpleSubscriberInfo(LiveLotteryEntranceVM.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveLotteryEntranceRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProgressBarEvent", LiveLotteryProgressBarEvent.class, ThreadMode.MAIN),
        }));

        // LiveLotteryUpdateEvent also goes to LiveLotteryNotAnnounceVM below.
        putIndex(new SimpleSubscriberInfo(LiveLotteryDialogManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveLotteryUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveReplayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveIMDisconnectedEvent.class, ThreadMode.MAIN),
        }));

        // LiveOpenPdtDialogEvent is shared with LiveBusinessViewModel, so each registered instance
        // of either class gets it.
        putIndex(new SimpleSubscriberInfo(LiveReplayBizViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveOpenPdtDialogEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveLotteryNotAnnounceVM.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveLotteryUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LiveTrailerTvEvent also goes to LiveTVTrailerProductFragment.
        putIndex(new SimpleSubscriberInfo(LiveTVTrailerBandFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveTrailerTvEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveTokenValidEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveTVTrailerProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LiveTrailerTvEvent.class, ThreadMode.MAIN),
        }));

        // This is the largest entry, with eight event types, including LiveIMDisconnectedEvent,
        // which LiveReplayActivity also receives.
        putIndex(new SimpleSubscriberInfo(LiveRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LivePullStartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LivePullStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveRoomFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveEndedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveSuspendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LiveIMDisconnectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LivePushStartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", JoinAnchorEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry for the same class, so a class listed twice would
     * keep only its last list.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches give the same result as returning the map value directly, with null
        // meaning no entry.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
