/*
 * Queues selected live-room chat messages and shows them one at a time as an animated floating
 * banner. addInfo filters a message through createItemInfoFromMessage, wraps it in a
 * FloatingInfoItemEntity that carries a priority and a display time, trims each message type to
 * its allowed count, sorts the queue, and starts showInfo if nothing is cycling. showInfo takes
 * the head of infoList, inflates its view with parseFloatingInfoView, plays the in-animation and
 * schedules showNextInfoJob. showNextInfo plays the out-animation and then calls showInfo again,
 * so the loop runs until infoList is empty. infoList and the showing flag are shared by all of
 * these steps, and a missing Handler clears the queue and hides the view.
 */
package com.lorranor.business.live.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.span.CenterImageSpan;
import com.bridalix.arch.utils.StringUtils;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.foundation.util.L;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageCartExpireBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageIntoRoomBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgCouponReceivedBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播间Floating信息
 *
 */
public class LiveFloatingInfoView extends FrameLayout {

    /**
     * Holds the LiveDetailEntity from the most recent addInfo call.
     */
    private LiveDetailEntity liveData;

    /**
     * A queue entry: the message plus its ordering priority, its on-screen time in milliseconds
     * and the wall-clock time it was created.
     */
    public static class FloatingInfoItemEntity implements Comparable<FloatingInfoItemEntity> {
        @NonNull
        public LiveChatMessageEntity message;

        public int priority; //优先级，数字越小越先呈现
        public int showTime; //呈现时间
        public long createTime; //创建时间

        /**
         * Maps the message type to a fixed priority and display time; for example, notice type 4
         * gets priority 1 and 10000 ms, so it sorts ahead of a room-entry type 5 with 50 and 3000
         * ms. Any other type throws, and createItemInfoFromMessage catches that and drops the
         * message.
         */
        public FloatingInfoItemEntity(@NonNull LiveChatMessageEntity message) throws IllegalArgumentException {
            this.message = message;
            this.createTime = System.currentTimeMillis();
            switch (message.type)
            {
                case 5: //进房
                    this.priority = 50;
                    this.showTime = 3000;
                    break;
                case 4: //公告
                    this.priority = 1;
                    this.showTime = 10000;
                    break;
                case 14: //购物车过期
                    this.priority = 20;
                    this.showTime = 5000;
                    break;
                case 16: //素材交易
                    this.priority = 10;
                    this.showTime = 3000;
                    break;
                case 15: //素材交易
                    this.priority = 15;
                    this.showTime = 3000;
                    break;
                case 24: //优惠卷领取消息
                    this.priority = 16;
                    this.showTime = 3000;
                    break;
                default:
                    throw new IllegalArgumentException("不支持的消息类型");
            }
        }

        /**
         * Orders by ascending priority, then by earlier createTime; for example, two priority-50
         * entries created at 1000 and 1200 put the 1000 one first. Entries from the same
         * millisecond compare equal, and the stable Collections.sort keeps them in arrival order.
         */
        @Override
        public int compareTo(FloatingInfoItemEntity o) {
            if (priority == o.priority) {
                return Long.compare(createTime, o.createTime);
            }
            return Integer.compare(priority, o.priority);
        }
    }

    /**
     * Pending entries only; the entry on screen has already been removed by showInfo.
     */
    private List<FloatingInfoItemEntity> infoList = new ArrayList<>();
    private Animation animationIn;
    private Animation animationOut;

    /**
     * Used when the view is inflated from XML; the animations are loaded here once.
     */
    public LiveFloatingInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        __init__(context);
    }

    /**
     * A single pair of Animation objects is reused for every banner, so only one banner should
     * animate at a time.
     */
    private void __init__(Context context) {
        this.animationIn = AnimationUtils.loadAnimation(context, R.anim.live_anim_floating_info_in);
        this.animationOut = AnimationUtils.loadAnimation(context, R.anim.live_anim_floating_info_out);
    }

    /**
     * Stores liveData, then queues msg if it passes the filter and kicks off display when idle.
     */
    public void addInfo(LiveDetailEntity liveData, LiveChatMessageEntity msg) {

        this.liveData = liveData;

        // Null means the message is unsupported or not meant for this user.
        final FloatingInfoItemEntity itemEntity = createItemInfoFromMessage(liveData, msg);
        if (itemEntity != null) {
            // Added before trimming so the per-type counts below include the new entry.
            infoList.add(itemEntity);

            //公告、购物车过期最多保留一条
            removeOutOfMaxMsgLimit(itemEntity, 4, 1);
            // Only the call whose msgType equals the new entry's type does anything, because
            // removeOutOfMaxMsgLimit returns at once for other types.
            removeOutOfMaxMsgLimit(itemEntity, 14, 1);

            //其余类型最多保留五条
            removeOutOfMaxMsgLimit(itemEntity, 5, 5);
            // Room entries, transactions and coupon receipts may each have up to five queued
            // entries.
            removeOutOfMaxMsgLimit(itemEntity, 15, 5);
            removeOutOfMaxMsgLimit(itemEntity, 16, 5);
            removeOutOfMaxMsgLimit(itemEntity, 24, 5);

            // Sorting after trimming makes the head of infoList the next banner to show.
            Collections.sort(infoList);
            // While a banner is cycling, the scheduled showNextInfo/showInfo chain will reach the
            // new entry, so no extra start is needed.
            if (!showing) {
                showInfo();
            }
        }
    }

    /**
     *
     * 移除时间最早的消息
     * @param msg 正在添加的消息
     * @param msgType 指定的消息类型
     * @param max 最大允许个数
     */
    private void removeOutOfMaxMsgLimit(FloatingInfoItemEntity msg, int msgType, int max) {
        // Counts the entries of msgType and remembers the first one; if the count exceeds max,
        // that first entry is removed. Because the list was sorted before each add and one type
        // shares one priority, the first match is the oldest; for example, with max 1 and a notice
        // already queued, the new notice gives a count of 2 and the old one is removed. At most
        // one entry is removed per call, which is enough since each addInfo adds one.
        if (msg.message.type == msgType) {
            int targetIndex = -1;

            int index = -1;
            int count = 0;
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).message.type == msgType) {
                    if (index  < 0) {
                        index = i;
                    }
                    count ++;
                }
            }

            if (count > max) {
                targetIndex = index;
            }

            if(targetIndex >= 0) {
                infoList.remove(targetIndex);
            }
        }
    }

    /**
     * True from when a banner is put up until the queue runs dry or the view has no Handler;
     * addInfo checks it to avoid starting a second display loop.
     */
    private boolean showing = false;

    /**
     * Shows the next queued entry, or hides the view when there is none.
     */
    private void showInfo() {
        // Clears the previous banner, whose out-animation has already run.
        removeAllViews();

        // View.getHandler() is null while the view is not attached to a window; then nothing can
        // be scheduled, so the queue is dropped and the view hidden.
        Handler handler = getHandler();
        if (handler == null) {
            infoList.clear();
            this.showing = false;
            setVisibility(GONE);
            return;
        }
        // Cancels any pending showNextInfoJob so that at most one timer for this field is pending.
        handler.removeCallbacks(showNextInfoJob);

        if (infoList.size() == 0) {
            this.showing = false;
            setVisibility(GONE);
            return;
        }
        // Removing the head means infoList never holds the entry on screen.
        FloatingInfoItemEntity itemEntity = infoList.remove(0);
        View view = parseFloatingInfoView(itemEntity);
        if (view != null) {
            setVisibility(VISIBLE);
            this.showing = true;
            view.setVisibility(View.INVISIBLE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            view.setAnimation(animationIn);
            view.startAnimation(animationIn);
            view.setVisibility(View.VISIBLE);

            // Counts the display time from the end of the in-animation by adding its duration to
            // showTime.
            handler.postDelayed(showNextInfoJob, itemEntity.showTime + animationIn.getDuration());
        } else {
            // No view was built for this entry, so the next one is tried at once; each pass
            // removes one entry, so the recursion ends when the list is empty.
            this.showing = false;
            this.showInfo();
        }
    }

    /**
     * Kept in a field so that removeCallbacks can find the same Runnable instance that postDelayed
     * queued.
     */
    private Runnable showNextInfoJob = this::showNextInfo;

    /**
     * Runs when a banner's time is up: it plays the out-animation and calls showInfo once that
     * animation's duration has passed.
     */
    private void showNextInfo() {
        // Child 0 is the current banner, since showInfo removes all views before adding one.
        View view = getChildAt(0);
        if (view != null) {
            Handler handler = getHandler();
            if (handler == null) {
                infoList.clear();
                this.showing = false;
                setVisibility(GONE);
                return;
            }
            handler.removeCallbacks(showNextInfoJob);

            view.setAnimation(animationOut);
            view.startAnimation(animationOut);
            // showInfo then removes the faded-out view and shows the next entry or hides the
            // container.
            handler.postDelayed(this::showInfo, animationOut.getDuration());
        } else {
            // With no banner present there is nothing to animate out, so it moves straight to the
            // next entry.
            showInfo();
        }
    }

    /**
     * Inflates the banner layout for the entry's type and fills its id_txt TextView; it returns
     * null for any type without a case.
     */
    @Nullable
    private View parseFloatingInfoView(FloatingInfoItemEntity entity) {
        switch (entity.message.type) {
            case 4: {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.anchor_live_item_live_chat_message, null, false);
                TextView textView = view.findViewById(R.id.id_txt);

                // Notices may wrap to three lines, then end with an ellipsis.
                textView.setText(toNoticeText(getContext(), entity.message));
                textView.setMaxLines(3);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                return view;
            }
            case 5: {
                // The cast relies on createItemInfoFromMessage having accepted only type 5 bodies
                // of this class.
                LiveChatMessageIntoRoomBody body = (LiveChatMessageIntoRoomBody) entity.message.body;

                String userName;
                // A non-empty originNickName is shown as is; otherwise userNickName is cut to 16
                // characters plus "...", so a 20-character nickname shows its first 16.
                if (!StringUtils.isEmpty(body.originNickName)) {
                    userName = body.originNickName;
                } else {
                    if (body.userNickName.length() > 16) {
                        userName = body.userNickName.substring(0, 16) + "..."; //过长截取
                    } else {
                        userName = body.userNickName;
                    }
                }
                String msg = userName + getContext().getString(R.string.live_floating_come);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.layout_live_intro_room, null, false);
                TextView textView = view.findViewById(R.id.id_txt);
                textView.setText(msg);
                return view;
            }
            // Both transaction types share one body class and layout and show body.content
            // unchanged.
            case 15:
            case 16:
                {
                LiveChatMessageTVProductTransBody body = (LiveChatMessageTVProductTransBody) entity.message.body;

                StringBuilder msg = new StringBuilder();
                msg.append(body.content);

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.item_live_chat_material_trans, null, false);
                TextView textView = view.findViewById(R.id.id_txt);
                textView.setText(msg.toString());
                return view;
            }
            // Cart expiry reuses the transaction layout, with msgShowText as its text.
            case 14: {
                LiveChatMessageCartExpireBody body = (LiveChatMessageCartExpireBody) entity.message.body;

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.item_live_chat_material_trans, null, false);
                TextView textView = view.findViewById(R.id.id_txt);
                textView.setText(body.msgShowText);
                return view;
            }
            // Coupon receipts also use the transaction layout; createItemInfoFromMessage has
            // already rejected a null body or empty msgShowText.
            case 24: {
                StringBuilder msg = new StringBuilder();
                LiveChatMsgCouponReceivedBody body = (LiveChatMsgCouponReceivedBody) entity.message.body;

                msg.append(body.msgShowText);

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.item_live_chat_material_trans, null, false);
                TextView textView = view.findViewById(R.id.id_txt);
                textView.setText(msg.toString());
                return view;
            }
        }
        return null;
    }

    /**
     * Builds the notice text with three leading spaces and replaces the first one with the notice
     * icon through a CenterImageSpan covering index 0 to 1; the two spaces that remain separate
     * the icon from the text.
     */
    private CharSequence toNoticeText(Context context, LiveChatMessageEntity message) {
        StringBuilder sb = new StringBuilder();
        sb.append("   ");
        LiveChatMessageGroupNoticeBody body = (LiveChatMessageGroupNoticeBody) message.body;
        // Trimmed so leading whitespace in the content does not widen the gap after the icon.
        sb.append(body.content.trim());
        SpannableString ss = new SpannableString(sb);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_annc);
        //0-1 1位占位
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // SPAN_INCLUSIVE_EXCLUSIVE on range 0 to 1 puts the image on exactly the first placeholder
        // character.
        ss.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Decides whether a message belongs on the floating banner for this user and, if so, wraps it
     * in a FloatingInfoItemEntity. A rejected check throws IllegalArgumentException, and that or
     * any other exception (such as a failed body cast) is logged and turned into null.
     */
    @Nullable
    public FloatingInfoItemEntity createItemInfoFromMessage(LiveDetailEntity liveData, LiveChatMessageEntity message) {

        if (message == null) {
            return null;
        }

        switch (message.type) {
            case 5:
            case 4:
            case 14:
            case 16:
            case 15:
            case 24: {
                try {
                    // Room entries need a nickname; when liveData.userRole is 20 and the entrant's
                    // userId equals MXAnchor.userId(), the entry is dropped.
                    if (message.type == 5) {
                        LiveChatMessageIntoRoomBody body = (LiveChatMessageIntoRoomBody) message.body;
                        if (TextUtils.isEmpty(body.userNickName)) {
                            throw new IllegalArgumentException("userNickName 为空");
                        }
                        if(!TextUtils.isEmpty(body.userId)){
                            if (liveData.userRole == 20 &&
                                    body.userId.equals(MXAnchor.userId())) {
                                throw new IllegalArgumentException("主播自己的进房消息不展示");
                            }
                        }
                    } else if (message.type == 4) {
                        //公告
                        LiveChatMessageGroupNoticeBody body = (LiveChatMessageGroupNoticeBody)message.body;
                        // A notice needs non-blank content; an empty receiveUserId means it goes
                        // to everyone, otherwise it must equal the current user id.
                        if (com.bridalix.android.library.kit.util.StringUtils.isRealEmptyString(body.content)) {
                            throw new IllegalArgumentException("公告内容为空");
                        }

                        if (!TextUtils.isEmpty(body.receiveUserId) && !body.receiveUserId.equals(MXAnchor.userId())) {
                            throw new IllegalArgumentException("公告和我没关系");
                        }

                    } else if (message.type == 14) {
                        //购物车过期
                        if (liveData.userRole != 40) {
                            throw new IllegalArgumentException("只有观众才有购物车失效消息");
                        }
                        // Cart expiry is shown only when userRole is 40 and receiveUserIds is
                        // non-empty and contains the current user id.
                        LiveChatMessageCartExpireBody body = (LiveChatMessageCartExpireBody)message.body;
                        if (body.receiveUserIds == null || body.receiveUserIds.isEmpty() || !body.receiveUserIds.contains(MXAnchor.userId())) {
                            throw new IllegalArgumentException("购物车过期消息与我无关");
                        }
                    } else if (message.type == 24) {

                        //只有管理者才有优惠券领取提示
                        LiveChatMsgCouponReceivedBody body = (LiveChatMsgCouponReceivedBody)message.body;
                        // Coupon receipts are shown only to the anchor or a creator/manager of
                        // this room, and need a non-empty msgShowText.
                        if (!liveData._isAnchor(MXAnchor.userId()) && !liveData._isCreatorOrManager(MXAnchor.userId())) {
                            throw new IllegalArgumentException("只有管理者才有优惠券领取消息");
                        }

                        if (body == null || TextUtils.isEmpty(body.msgShowText)) {
                            throw new IllegalArgumentException("优惠券领取消息 文本为空");
                        }
                    }

                    // The constructor sets priority and display time; its own type check cannot
                    // fail here because the outer switch already limits the types.
                    return new FloatingInfoItemEntity(message);
                } catch (Exception e) {
                    L.w("LiveFloatingInfoView无需生成消息 --- " + e.getMessage());
                }
                return null;
            }
            default:
                return null;
        }
    }
}
