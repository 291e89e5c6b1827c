/*
 * Feeds chat messages to a RecyclerView through BaseDiffAdapter, handing view-type choice and
 * holder creation to the LiveChatMsgVH companion and binding to each holder. Holders read shared
 * state back from the adapter: the hosting activity, the room's LiveDetailEntity and a rotating
 * color for audience names.
 */
package com.lorranor.business.live.im.view.chatmessage;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter;
import com.lorranor.business.live.R;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;

public class LiveChatMessageAdapter extends BaseDiffAdapter<LiveChatMessageEntity, LiveChatMsgVH<?>> {

    private BaseBindingActivity<?> activity;
    private LiveDetailEntity liveData;

    public LiveChatMessageAdapter(BaseBindingActivity<?> activity, LiveDetailEntity liveData, Class<LiveChatMessageEntity> messageEntityClass) {
        super(messageEntityClass);
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is derived from the message itself, so each message type can map to its
        // own holder class.
        return LiveChatMsgVH.Companion.getItemViewType(getItemData(position));
    }

    @NonNull
    @Override
    public LiveChatMsgVH<? extends ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return LiveChatMsgVH.Companion.create(this, parent, viewType);
    }

    @Override
    public void bindViewAndData(LiveChatMsgVH<?> holder, int position, LiveChatMessageEntity item) {
        holder.onBindViewAndData(position, item);
    }

    /**
     * The partial bind goes to onBindPartViewAndData, which in the lottery holder refreshes text
     * and button but keeps the name color from the last full bind.
     */
    @Override
    public void bindPartViewAndData(LiveChatMsgVH<?> holder, int position, LiveChatMessageEntity item) {
        holder.onBindPartViewAndData(position, item);
    }

    /**
     * Four color resources that audience names cycle through in order.
     */
    static final int[] AUDIENCE_NAME_COLORS = new int[]{
            R.color.color_93E5FF,
            R.color.color_FFDC75,
            R.color.color_D7F2BD,
            R.color.color_FFCCCC
    };

    /**
     * Counts every color handed out; it is never reset, so colors keep rotating across all bound
     * rows.
     */
    private int nowAudienceNameColorIndex = 0;

    /**
     * 获取下一个观众名称配色
     */
    @ColorRes
    int getNextAudienceNameColor() {
        // Wraps the running counter onto the palette; for example, the sixth call uses index 5 % 4
        // = 1, so it returns color_FFDC75.
        int colorRes = AUDIENCE_NAME_COLORS[nowAudienceNameColorIndex % AUDIENCE_NAME_COLORS.length];
        ++ nowAudienceNameColorIndex;
        return colorRes;
    }

    public LiveDetailEntity getLiveData() {
        return liveData;
    }

    public BaseBindingActivity<?> getActivity() {
        return activity;
    }
}
