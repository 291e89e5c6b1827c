/*
 * Serves live-room chat messages to a RecyclerView list, choosing a row layout per message and
 * leaving all drawing to the row holders. View type and holder creation both go through the
 * companion of LiveChatMsgVH, and full or partial binds are passed straight to the holder's own
 * methods. Holders reach the hosting activity and the live detail through the getters. A shared
 * counter hands out audience name colors in rotation.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;

/**
 * 直播ChatMessage
 */
public class LiveChatMessageAdapter extends BaseDiffAdapter<LiveChatMessageEntity, LiveChatMsgVH<?>> {

    /**
     * Palette that getNextAudienceNameColor steps through in order. The lottery holder also uses
     * the first entry as its default color.
     */
    static final int[] AUDIENCE_NAME_COLORS = {
            R.color.color_93E5FF, // 浅蓝
            R.color.color_FFDC75,
            R.color.color_D7F2BD, // 浅绿
            R.color.color_FFCCCC, // 淡红
    };

    /**
     * Grows by one on each getNextAudienceNameColor call and is never reset, so colors follow the
     * order of binds rather than the messages themselves.
     */
    private int nowAudienceNameColorIndex = 0;

    private BaseBindingActivity<?> activity;

    private LiveDetailEntity liveData;

    public LiveChatMessageAdapter(BaseBindingActivity<?> activity,
                                  LiveDetailEntity liveData,
                                  Class<LiveChatMessageEntity> dataClass) {
        super(dataClass);
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public @LiveChatMessageItemType int getItemViewType(int position) {
        LiveChatMessageEntity chatMessageEntity = getItemData(position);
        return LiveChatMsgVH.Companion.getItemViewType(chatMessageEntity);
    }

    @NonNull
    @Override
    public LiveChatMsgVH<? extends ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, @LiveChatMessageItemType int viewType) {
        return LiveChatMsgVH.Companion.create(this, parent, viewType);
    }

    @Override
    public void bindViewAndData(LiveChatMsgVH<?> holder, int position, LiveChatMessageEntity data) {
        holder.onBindViewAndData(position, data);
    }

    @Override
    public void bindPartViewAndData(LiveChatMsgVH<?> holder, int position, LiveChatMessageEntity data) {
        holder.onBindPartViewAndData(position, data);
    }

    /**
     * Returns a color resource, not a resolved color. With the counter at 5, index 5 % 4 = 1 is
     * used and the counter becomes 6, so calls cycle 0, 1, 2, 3, 0 and onward.
     */
    @ColorRes
    int getNextAudienceNameColor() {
        int i = nowAudienceNameColorIndex;
        int color = AUDIENCE_NAME_COLORS[i % AUDIENCE_NAME_COLORS.length];
        nowAudienceNameColorIndex = i + 1;
        return color;
    }

    public LiveDetailEntity getLiveData() {
        return liveData;
    }

    public BaseBindingActivity<?> getActivity() {
        return activity;
    }
}
