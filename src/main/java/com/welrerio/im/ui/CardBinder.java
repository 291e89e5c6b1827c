/*
 * Fills CardRegister with every chat card type. It calls register for plain content types and
 * registerBiz for biz types, each with a direction code and a holder class. The order of calls
 * sets each card's view type, and the content type 0 cards in each direction serve as the fallback
 * for unregistered messages.
 */
package com.welrerio.im.ui;

import com.welrerio.im.ui.chat.viewholder.CSSatisfactionViewHolder;
import com.welrerio.im.ui.chat.viewholder.HistoryViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvGoodsInfoViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvGoodsLinkViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvLiveViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvMenuOptionViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvVideoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendGoodsInfoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendLiveViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendSnapshotViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendTwoLevelOrderHolder;
import com.welrerio.im.ui.chat.viewholder.SendVideoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemCardViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemTransferCSViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemWaitCountHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizCallPersonViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizRcvCouponVH;
import com.welrerio.im.ui.chat.viewholder.biz.BizRcvProductRecommendVH;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedLogisticsHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedModifyOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedProductHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedServiceOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendProductHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendThreeOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartCSWelcomeViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartItemHotIssueViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyVideoViewHolder;

/**
 * ViewHolder绑定处
 */
public class CardBinder {

    /**
     * Called from CardRegister.init after both tables are cleared. Each call takes the next view
     * type, so the first call below gets 0, the next 1, and so on. The 56 calls give view types 0
     * to 55, which getViewTypeCount then returns unless other code registers more.
     */
    public static void bind() {
        // 第一个参数为卡片方向：1 发送，2 接收，3 两者
        CardRegister.get().register(1, 4, SendGoodsInfoViewHolder.class);
        CardRegister.get().register(1, 5, SendGoodsInfoViewHolder.class);
        CardRegister.get().register(2, 1, RecvImageViewHolder.class);
        CardRegister.get().register(2, 10, RecvRedPacketViewHolder.class);
        // Direction 3 stores both SEND_403 and RECV_403, pointing to one CardInfo, so sent and
        // received cards share a single view type.
        CardRegister.get().register(3, 403, SystemTransferCSViewHolder.class);

        // SEND_0 is also getViewType's fallback for any sent message whose key is unregistered.
        // Without it that lookup returns null and getViewType throws.
        CardRegister.get().register(1, 0, SendTextViewHolder.class);
        CardRegister.get().register(1, 6, SendTextViewHolder.class);
        CardRegister.get().register(1, 7, SendTextViewHolder.class);
        CardRegister.get().register(1, 206, SendTextViewHolder.class);
        // registerBiz keys carry a 100_ segment, so biz type 0 here becomes SEND_100_0 and does
        // not clash with the plain SEND_0 above.
        CardRegister.get().registerBiz(1, 0, BizSendTextViewHolder.class);
        CardRegister.get().registerBiz(1, 1, BizSendTextViewHolder.class);
        CardRegister.get().registerBiz(1, 3009, BizSendServiceOrderHolder.class);
        CardRegister.get().registerBiz(2, 3003, BizReceivedOrderHolder.class);
        CardRegister.get().registerBiz(2, 3006, BizReceivedLogisticsHolder.class);
        // This plain registration, key RECV_100007, and the biz one for 3002 below use the same
        // holder class but get separate view types.
        CardRegister.get().register(2, 100007, BizReceivedMenuViewHolder.class);
        CardRegister.get().registerBiz(2, 3002, BizReceivedMenuViewHolder.class);
        CardRegister.get().registerBiz(1, 3011, BizSendThreeOrderHolder.class);
        CardRegister.get().registerBiz(2, 3009, BizReceivedServiceOrderHolder.class);

        CardRegister.get().registerBiz(1, 3003, BizSendOrderHolder.class);
        // RECV_100_1 for biz type 1 is distinct from RECV_1, which is used for received images.
        CardRegister.get().registerBiz(2, 1, BizCallPersonViewHolder.class);
        CardRegister.get().registerBiz(2, 3001, BizCallPersonViewHolder.class);
        CardRegister.get().registerBiz(1, 3008, BizSendProductHolder.class);

        CardRegister.get().registerBiz(2, 3007, BizReceivedModifyOrderHolder.class);
        CardRegister.get().registerBiz(2, 3008, BizReceivedProductHolder.class);

        CardRegister.get().register(2, 407, HistoryViewHolder.class);
        CardRegister.get().register(2, 2, RecvAudioViewHolder.class);
        // Content types from 100000 up keep these keys even when recalled, because getViewType
        // turns only types below 100000 into system messages.
        CardRegister.get().register(2, 100004, SmartReplyTextViewHolder.class);
        CardRegister.get().register(3, 100000, SmartCSWelcomeViewHolder.class);
        CardRegister.get().register(2, 100005, SmartReplyImageViewHolder.class);
        CardRegister.get().register(3, 100002, SmartItemHotIssueViewHolder.class);
        CardRegister.get().register(2, 100006, SmartReplyVideoViewHolder.class);
        CardRegister.get().register(3, 100009, SmartFeedBackViewHolder.class);
        CardRegister.get().register(1, 3, SendVideoViewHolder.class);
        CardRegister.get().register(3, 301, SystemCardViewHolder.class);
        CardRegister.get().register(2, 406, CSSatisfactionViewHolder.class);
        // The two system content types share one holder class, but each takes its own view type.
        CardRegister.get().register(3, 1001, SystemViewHolder.class);
        CardRegister.get().register(3, 1002, SystemViewHolder.class);

        CardRegister.get().register(2, 4, RecvGoodsInfoViewHolder.class);
        CardRegister.get().register(1, 10, SendRedPacketViewHolder.class);
        CardRegister.get().register(1, 8, SendLiveViewHolder.class);


        CardRegister.get().register(3, 401, SystemWaitCountHolder.class);
        CardRegister.get().register(1, 2, SendAudioViewHolder.class);
        // Direction 3 makes this holder serve both sent and received content type 12.
        CardRegister.get().register(3, 12, SendSnapshotViewHolder.class);
        CardRegister.get().register(2, 100001, RecvTextViewHolder.class);

        // RECV_0 is the fallback for received messages with no matching key, so it must stay
        // registered.
        CardRegister.get().register(2, 0, RecvTextViewHolder.class);
        CardRegister.get().register(2, 6, RecvTextViewHolder.class);
        CardRegister.get().register(2, 7, RecvTextViewHolder.class);
        CardRegister.get().register(2, 206, RecvTextViewHolder.class);
        CardRegister.get().register(2, 3, RecvVideoViewHolder.class);
        CardRegister.get().register(1, 1, SendImageViewHolder.class);
        CardRegister.get().register(2, 8, RecvLiveViewHolder.class);
        CardRegister.get().register(2, 5, RecvGoodsLinkViewHolder.class);
        CardRegister.get().register(2, 1004, RecvMenuOptionViewHolder.class);

        CardRegister.get().register(1, 405, SendTwoLevelOrderHolder.class);

        // These two biz cards are registered last and get the highest view types, 54 and 55.
        CardRegister.get().registerBiz(2, 3012, BizRcvCouponVH.class);
        CardRegister.get().registerBiz(2, 3013, BizRcvProductRecommendVH.class);

    }
}
