/*
 * Shows one floating chat notice at a time from a sorted queue of order, buying, add-to-cart and
 * anchor-mention messages. addInfo wraps a supported message in an item, trims the backlog for
 * that type, sorts the queue and shortens every waiting item except the last. It then starts
 * playback if nothing is showing. showInfo pops the head, inflates a view for it, plays the enter
 * animation and schedules showNextInfo. showNextInfo plays the exit animation and calls showInfo
 * again, so the two alternate until the queue empties and the view hides itself. The showing flag
 * and one reused runnable keep a single chain running.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutImFloatAnchorAtYouInfoBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutImFloatInfoBinding;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductBoughtBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddCartBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgBuyingBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播间IM浮动消息
 *
 */

public class LiveFloatingInfoView extends FrameLayout {
    /**
     * Pending items with the head shown next; addInfo appends and re-sorts, and showInfo removes
     * from the front.
     */
    private List<FloatingInfoItemEntity> infoList = new ArrayList<>();
    private boolean showing;// 是否正在显示消息

    private Animation animationIn;
    private Animation animationOut;
    private LiveDetailEntity liveData;
    /**
     * Kept as a field so removeCallbacks receives the same instance that was posted; a fresh
     * method reference each time would not match.
     */
    private Runnable showNextInfoJob = this::showNextInfo;

    public LiveFloatingInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        __init__(context);
    }

    private void __init__(Context context) {
        animationIn = AnimationUtils.loadAnimation(context, R.anim.live_anim_floating_info_in);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.live_anim_floating_info_out);
    }

    /**
     * 加到待显示队列里面，如果这时没有动画正在播放的话就开始展示动画。
     */
    public void addInfo(LiveDetailEntity liveData, LiveChatMessageEntity message) {
        try {
            this.liveData = liveData;
            FloatingInfoItemEntity item = createItemInfoFromMessage(liveData, message);
            if (item != null) {
                infoList.add(item);

                // Trimming runs for each of the four types but acts only when the new item has
                // that type, so at most one item is dropped per call. For example, a sixth type-11
                // item in the queue removes the first type-11 entry.
                removeOutOfMaxMsgLimit(item, 11, 5);// 浮动区域最多缓存多少条商品下单消息
                removeOutOfMaxMsgLimit(item, 26, 5);// 浮动区域最多缓存多少条正在抢购商品的消息
                removeOutOfMaxMsgLimit(item, 27, 5);// 浮动区域最多缓存多少条商品加购的消息
                removeOutOfMaxMsgLimit(item, 997, 1);// 浮动区域最多缓存多少条主播@消息

                // 按显示优先级排序，优先级高的在前面
                Collections.sort(infoList);

                // Runs after sorting so the item that keeps its full duration is the last in queue
                // order.
                updateInfoShowDurationIfNeed();
                if (!showing) {
                    showInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * if（缓存区中有2条及以上数据） 除了最后一条信息外，其他前面信息的显示时长全部设置为1500。
     */
    private void updateInfoShowDurationIfNeed() {
        // Example: three queued items at 5000, 5000 and 3000 ms become 1500, 1500 and 3000, so a
        // backlog drains quickly while the newest keeps its normal time.
        if (infoList.size() <= 1) return;
        for (int i = 0; i < infoList.size() - 1; i++) {
            FloatingInfoItemEntity item = infoList.get(i);
            if (item != null) {
                item.showTime = 1500;
            }
        }
    }

    /**
     * 如果为指定类型的消息，且缓存数量超出最大消息限制，就删除前面的消息
     */
    private void removeOutOfMaxMsgLimit(FloatingInfoItemEntity item, int chatMsgType, int maxCount) {
        if (item.message.type == chatMsgType) {
            int removeIndex = -1;// 待删除的消息在缓存区中的位置
            int count = 0;
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).message.type == chatMsgType) {
                    // 找到指定类型的第一个消息位置
                    if (removeIndex < 0) {
                        removeIndex = i;
                    }
                    // 统计指定类型消息总数
                    count++;
                }
            }
            // 缓存区中同一个类型的消息不要超过maxCount条
            if (count <= maxCount) {
                // Example: type 997 with limit 1 and two queued mentions gives count 2, so the
                // older mention at removeIndex is dropped.
                removeIndex = -1;
            }
            if (removeIndex >= 0) {
                // 删除前面的记录
                infoList.remove(removeIndex);
            }
        }
    }

    /**
     * 展示待显示队列中的第一条消息
     */
    private void showInfo() {
        // Clearing children first removes the view from the previous round before the next one is
        // added.
        removeAllViews();
        Handler handler = getHandler();
        // Without a handler nothing can be scheduled, so the whole queue is discarded and the view
        // hidden.
        if (handler == null) {// 防崩溃
            infoList.clear();
            showing = false;
            setVisibility(GONE);
            return;
        }
        // Cancels any pending advance so only one timer drives the queue.
        handler.removeCallbacks(showNextInfoJob);
        if (0 == infoList.size()) {
            showing = false;
            setVisibility(GONE);
            return;
        }
        // 取出一条消息并展示
        FloatingInfoItemEntity item = infoList.remove(0);
        View infoView = parseFloatingInfoView(item);
        if (infoView != null) {
            setVisibility(VISIBLE);
            showing = true;

            infoView.setVisibility(INVISIBLE);
            this.addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            infoView.setAnimation(animationIn);
            infoView.startAnimation(animationIn);
            infoView.setVisibility(VISIBLE);

            // The delay covers the item's show time plus the enter animation, e.g. 5000 ms plus
            // the animation duration for a purchase message.
            handler.postDelayed(showNextInfoJob, item.showTime + animationIn.getDuration());
        } else {
            // 如果解析的View为空就继续找下一条
            showing = false;
            // Each step removes one item, so this recursion ends when a view is produced or the
            // queue is empty.
            showInfo();
        }
    }

    private void showNextInfo() {
        // A child means an item is on screen and must animate out first; with none, showInfo runs
        // at once.
        View child = getChildAt(0);
        if (child != null) {
            Handler handler = getHandler();
            if (handler == null) {// 防崩溃
                infoList.clear();
                showing = false;
                setVisibility(GONE);
                return;
            }
            handler.removeCallbacks(showNextInfoJob);
            child.setAnimation(animationOut);
            child.startAnimation(animationOut);
            // This step is posted as a separate lambda, not showNextInfoJob, so the
            // removeCallbacks calls above do not cancel it.
            handler.postDelayed(this::showInfo, animationOut.getDuration());
        } else {
            showInfo();
        }
    }

    @Nullable
    private View parseFloatingInfoView(FloatingInfoItemEntity item) {
        View ret = null;
        LiveChatMessageEntity message = item.message;
        // Only the four queued types have branches, and any other type leaves ret null; types 11,
        // 26 and 27 share one layout bound to avatar, nickname and description.
        switch (message.type) {
            case 11: {// "_msg_type":11

                //商品下单
                LiveChatMessageProductBoughtBody msgBody = (LiveChatMessageProductBoughtBody) message.body;
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.live_layout_im_float_info, null, false);
                LiveLayoutImFloatInfoBinding binding = DataBindingUtil.bind(view);
                if (binding != null) {
                    binding.setAvatar(msgBody.avatar);
                    binding.setNickName(msgBody.buyerName);
                    binding.setDesc(msgBody.message);
                }
                ret =view;
                break;
            }

            case 26: {// "_msg_type":26 正在抢购商品
                LiveChatMsgBuyingBody msgBody = (LiveChatMsgBuyingBody) message.body;
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.live_layout_im_float_info, null, false);
                LiveLayoutImFloatInfoBinding binding = DataBindingUtil.bind(view);
                if (binding != null) {
                    binding.setAvatar(msgBody.avatar);
                    binding.setNickName(msgBody.buyerName);
                    binding.setDesc(msgBody.message);
                }
                ret =view;
                break;
            }

            case 997: {//消息类型 997:@某人
                LiveChatMessageTextBody msgbody = (LiveChatMessageTextBody) message.body;
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.live_layout_im_float_anchor_at_you_info, null, false);
                LiveLayoutImFloatAnchorAtYouInfoBinding binding = DataBindingUtil.bind(view);
                if (binding != null) {
                    binding.tvDesc.setText(genAnchorAtYouMsgContent(msgbody.content));
                }
                ret =view;
                break;
            }


            case 27: {//消息类型 27:加入购物车

                LiveChatMsgAddCartBody msgBody = (LiveChatMsgAddCartBody) message.body;
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.live_layout_im_float_info, null, false);
                LiveLayoutImFloatInfoBinding binding = DataBindingUtil.bind(view);
                if (binding != null) {
                    binding.setAvatar(msgBody.avatar);
                    binding.setNickName(msgBody.buyerName);
                    binding.setDesc(msgBody.message);
                }
                ret =view;
                break;
            }
        }
        return ret;
    }

    /**
     * Builds the owner tag, two spaces and the welcome tip formatted with the content, then colors
     * only the tag, which sits at index 0 because it starts the string.
     */
    private CharSequence genAnchorAtYouMsgContent(String content) {
        String ownerTag = Ctx.get().getResources().getString(R.string.live_anchor_at_you);
        String msgContent = ownerTag + "  " + Ctx.get().getResources().getString(R.string.live_welcome_into_live_room_tip, content);
        SpannableString spannable = new SpannableString(msgContent);
        spannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(Ctx.get(), R.color.color_FFDC75)),
                msgContent.indexOf(ownerTag),
                msgContent.indexOf(ownerTag) +  ownerTag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    @Nullable
    public FloatingInfoItemEntity createItemInfoFromMessage(LiveDetailEntity liveDetail, LiveChatMessageEntity message) {
        // Null messages and unsupported types give null, which addInfo treats as nothing to queue.
        if (message == null) return null;
        FloatingInfoItemEntity ret = null;
        switch (message.type) {
            case 11:// 11 下单
            case 26:// 26 正在抢购商品的消息
            case 997:// 997 主播@某人
            case 27: {// 27 加入购物车
                // The constructor throws for unsupported types, which the switch has already
                // filtered out, so the catch only guards the constructor call.
                try {
                    ret = new FloatingInfoItemEntity(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return ret;
    }

    public static class FloatingInfoItemEntity implements Comparable<FloatingInfoItemEntity> {
        @NonNull
        public LiveChatMessageEntity message;
        public int showTime;// IM消息浮动区域消息的展示时长（毫秒）
        public int priority;// IM消息浮动区域消息的显示优先级，数值越小优先级越高
        /**
         * Set at construction and used as the tie-breaker in compareTo.
         */
        public long createTime;

        public FloatingInfoItemEntity(@NonNull LiveChatMessageEntity message) throws IllegalArgumentException {
            this.message = message;
            this.createTime = System.currentTimeMillis();
            switch (message.type) {
                case 11:// 商品下单
                case 26:// 正在抢购商品的消息
                case 997:// 消息类型@某人
                case 27: {// 加入购物车
                    break;
                }
                default:
                    throw new IllegalArgumentException("不支持的消息类型");
            }
            this.priority = 99;
            // Mentions show for 3000 ms and the other types for 5000 ms, until
            // updateInfoShowDurationIfNeed shortens waiting items to 1500.
            this.showTime = message.type == 997 ? 3000 : 5000;
        }

        @Override
        public int compareTo(FloatingInfoItemEntity other) {
            // Equal priorities sort by creation time ascending; items created in the same
            // millisecond compare equal and keep their insertion order because Collections.sort is
            // stable.
            if (this.priority == other.priority) {
                return Long.compare(this.createTime, other.createTime);
            } else {
                // 从小到大排列
                return Integer.compare(this.priority, other.priority);
            }
        }
    }
}
