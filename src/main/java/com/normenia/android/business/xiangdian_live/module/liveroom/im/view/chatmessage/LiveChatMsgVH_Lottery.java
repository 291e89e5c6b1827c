/*
 * Binds lottery notices in the live chat list. Each row shows a colored, width-limited name
 * followed by text chosen by message type and body, plus an action button when the body is a
 * lottery base body. A full bind takes a fresh name color from the adapter and sets the click
 * handler. A partial bind only refreshes the text and the button, keeping the last color. A click
 * posts a LiveLotteryShowEvent on EventBus and sends a tracking event.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageBtnBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryShowEvent;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryFinishTaskBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 中奖类的公告，可能带按钮
 */
public class LiveChatMsgVH_Lottery extends LiveChatMsgVH<LiveItemLiveChatMessageBtnBinding> {

    /* 发送者名字限流布局下最大长度 */
    private static final int SENDER_NAME_MAX_WIDTH = ScreenUtil.dp2Px(Ctx.get(), 82);
    /**
     * toLotteryText reads this field, so a partial bind reuses whatever color the last full bind
     * picked.
     */
    @ColorRes
    private int nameColor = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0];

    public LiveChatMsgVH_Lottery(@NotNull LiveChatMessageAdapter adapter, @NotNull ViewGroup parent, int resId) {
        super(adapter, parent, resId);
    }

    @Override
    public void onBindViewAndData(int position, @NotNull LiveChatMessageEntity data) {
        // Must run before toLotteryText, which colors the name with this field.
        nameColor = getAdapter().getNextAudienceNameColor();
        CharSequence content = toLotteryText(getAdapter().getActivity(), binding.idTxt.getPaint(), data);
        // Null or empty text (null body, or a type outside 18–21) leaves the earlier text in
        // place, so a recycled holder can still show the previous row's text.
        if (!TextUtils.isEmpty(content)) {
            binding.setText(content);
        }

        // The button appears only for lottery base bodies. The text is then capped at 200dp to
        // make room for it, or 250dp without it. Type 21 offers the check-list label; all other
        // types offer the join label.
        if (data.body instanceof LiveChatMsgLotteryBaseBody) {
            binding.tvBtn.setVisibility(View.VISIBLE);

            binding.idTxt.setMaxWidth(ScreenUtil.dp2Px(Ctx.get(), 200));
            if (data.type == 21) {
                binding.tvBtn.setText(R.string.live_lottery_check_list);
            } else {
                binding.tvBtn.setText(R.string.live_lottery_goto_join);
            }
        } else {
            binding.idTxt.setMaxWidth(ScreenUtil.dp2Px(Ctx.get(), 250));
            binding.tvBtn.setVisibility(View.GONE);
        }

        //按钮点击事件
        binding.tvBtn.setOnClickListener(v -> {
            // Drops repeated taps that FastClickJudge reports as too quick.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // The entity is looked up again by the current layout position because the holder may
            // have moved since bind. The cast to the lottery base body holds because the button is
            // only visible for that body type.
            LiveChatMessageEntity messageEntity = getAdapter().getItemData(getLayoutPosition());
            if (messageEntity == null) {
                return;
            }
            EventBus.getDefault().post(new LiveLotteryShowEvent(getAdapter().getLiveData(),
                    ((LiveChatMsgLotteryBaseBody) messageEntity.body).rewardId, false));
            // Tracking uses the data captured at bind time, not the entity that was just looked
            // up.
            btnSpmClick(data);
        });
    }

    @Override
    public void onBindPartViewAndData(int position, @NotNull LiveChatMessageEntity data) {
        CharSequence content = toLotteryText(getAdapter().getActivity(), binding.idTxt.getPaint(), data);
        if (!TextUtils.isEmpty(content)) {
            binding.setText(content);
        }

        if (data.body instanceof LiveChatMsgLotteryBaseBody) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            if (data.type == 21) {
                binding.tvBtn.setText(R.string.live_lottery_check_list);
            } else {
                binding.tvBtn.setText(R.string.live_lottery_goto_join);
            }
        } else {
            binding.tvBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks a btn_click only when live detail is present. Type 21 is logged as the check-list
     * button in the message module; every other type is logged as the join button in the IM list
     * module.
     */
    private void btnSpmClick(@NotNull LiveChatMessageEntity data) {


        LiveDetailEntity liveDetail = getAdapter().getLiveData();
        SimpleArrayMap<String, Object> props = new ArrayMap<>();
        if (liveDetail != null) {
            props.put("liveNo", liveDetail.liveNo);
            props.put("liveType", liveDetail.liveType);
            props.put("rewardNo", ((LiveChatMsgLotteryBaseBody) data.body).rewardId);
        }
        String module;
        String btnName;
        int commentType = data.type;
        if (commentType == 21) {
            module = "消息";
            btnName = "查看名单";
        } else {
            props.put("commentType", commentType);
            module = "IM消息列表";
            btnName = "去参加";
        }

        // When live detail is null, nothing is tracked.
        if (liveDetail != null) {
            ArrayMap<String, Object> dataExt = new ArrayMap<>();
            dataExt.put("page_name", "直播详情");
            dataExt.put("live_no", liveDetail.liveNo);
            dataExt.put("module", module);
            dataExt.put("btn_name", btnName);
            dataExt.put("btn_text", "eguan_btn_name");
            LiveEGuan.track("btn_click", dataExt);

        }
    }

    /**
     * Returns null for a null body or a type outside 18–21. Type 19 expects a finish-task body,
     * 18, 20 and 21 expect a lottery base body, and 21 also expects a win body; a body of another
     * class throws ClassCastException at the cast.
     */
    private CharSequence toLotteryText(Context context, TextPaint textPaint, LiveChatMessageEntity message) {
        Object body = message.body;
        if (body == null) {
            return null;
        }

        switch (message.type) {
            case 19: {
                LiveChatMsgLotteryFinishTaskBody finishTaskBody = (LiveChatMsgLotteryFinishTaskBody) body;
                LiveIMUserInfoEntity selfInfo = LiveIMModel.getLocalSelfUserInfo();
                // The local user's own task message shows only specContent, colored wholly with
                // color_FFA4C2, and has no name part.
                if (selfInfo != null && TextUtils.equals(finishTaskBody.userCode, selfInfo.userCode)) {
                    return SpanHelper.totalColorfulText(
                            ContextCompat.getColor(context, R.color.color_FFA4C2),
                            finishTaskBody.specContent
                    );
                }

                // A null content still yields the colored name followed by a trailing space.
                if (finishTaskBody.content != null) {
                    return toColorText(context, nameColor,
                            getCutNameString(finishTaskBody.nickName, textPaint), finishTaskBody.content);
                }
                return toColorText(context, nameColor,
                        getCutNameString(finishTaskBody.nickName, textPaint), "");
            }
            case 18:
            case 20:
            case 21:
                String content = ((LiveChatMsgLotteryBaseBody) body).content != null ?
                        ((LiveChatMsgLotteryBaseBody) body).content : "";
                String name = "";
                if (message.type == 21) {
                    LiveChatMsgLotteryWinBody winBody = (LiveChatMsgLotteryWinBody) body;
                    // Winner names are joined with "、" (A and B give "A、B") and then cut to width.
                    // With more than one winner, a count text built from the list size is put in
                    // front of the content. An empty list leaves the name as "", so the row shows
                    // only a space and the content.
                    if (!AkCollectionUtils.isEmpty(winBody.userInfo)) {
                        // 中奖者名字可能有多个
                        StringBuilder winNames = new StringBuilder();
                        for (int i = 0; i < winBody.userInfo.size(); i++) {
                            winNames.append(winBody.userInfo.get(i).nickName);
                            if (i != winBody.userInfo.size() - 1) {
                                winNames.append("、");
                            }
                        }
                        name = getCutNameString(winNames.toString(), textPaint);
                        if (winBody.userInfo.size() > 1) {
                            content = context.getResources().getString(R.string.live_lottery_msg_audiences_desc,
                                    winBody.userInfo.size())
                                    + content;
                        }
                    }
                } else {
                    name = getCutNameString(((LiveChatMsgLotteryBaseBody) body).nickName, textPaint);
                }

                return toColorText(context, nameColor, name, content);
        }

        return null;
    }

    /**
     * Returns an empty string for an empty name or a null paint. A name no wider than
     * SENDER_NAME_MAX_WIDTH in pixels is returned unchanged. A longer name is cut to the longest
     * prefix that still fits once "..." is added.
     */
    private String getCutNameString(String origin, TextPaint textPaint) {
        if (TextUtils.isEmpty(origin) || textPaint == null) return "";
        float measureTextWidth = textPaint.measureText(origin);
        //不超过最大宽度
        if (measureTextWidth <= SENDER_NAME_MAX_WIDTH) return origin;
        //若名字超长，截短名字+"..."
        int ellipsisWidth = SENDER_NAME_MAX_WIDTH - (int) textPaint.measureText("...");
        int start = 0;
        int end = origin.length() - 1;
        int mid;
        while (start < end) {
            // Rounding mid up ensures that start = mid always moves forward, so the loop cannot
            // stall when end is start + 1.
            mid = start + (end - start + 1) / 2;
            int width = (int) textPaint.measureText(origin.substring(0, mid));
            // An exact match on the allowed width stops the search early.
            if (ellipsisWidth == width) {
                start = mid;
                break;
            } else if (width < ellipsisWidth) {
                start = mid;
            } else {
                end = mid - 1;
            }
        }
        // If even one character is too wide, start stays 0 and the result is just "...".
        return origin.substring(0, start) + "...";
    }

    private CharSequence toColorText(
            Context context,
            @ColorRes int colorId,
            String name,
            String content
    ) {
        // Name and content are joined by one space. The resolved color and the name are handed to
        // SpanHelper together with the full text.
        String text = name + " " + content;
        return SpanHelper.simpleMiddleColorfulText(ContextCompat.getColor(context, colorId), name, text);
    }
}
