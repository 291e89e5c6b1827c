/*
 * Renders lottery chat messages of types 18, 19, 20 and 21 as one line with a colored sender name,
 * plus a button on type 21 that opens LiveAnchorLotteryResultDialog for that reward. A full bind
 * takes the next palette color from the adapter; a partial bind reuses the stored nameColor so
 * that only the text and button change. toLotteryText builds the line, getCutNameString fits names
 * to a pixel width, and toColorText joins the name and content.
 */
package com.lorranor.business.live.im.view.chatmessage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.bridalix.arch.utils.StringUtils;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryResultDialog;
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageLotteryBinding;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryFinishTaskBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间抽奖数据消息
 */
public class LiveChatMsgVH_Lottery extends LiveChatMsgVH<AnchorLiveItemLiveChatMessageLotteryBinding> {

    /**
     * Starts with the first palette color and is replaced on each full bind.
     */
    @ColorRes
    private int nameColor = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0];

    public LiveChatMsgVH_Lottery(@NotNull LiveChatMessageAdapter adapter, @NotNull ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
    }

    @Override
    public void onBindViewAndData(int position, @NotNull LiveChatMessageEntity item) {
        // Advancing the adapter's shared counter gives rows bound in succession different name
        // colors.
        nameColor = getAdapter().getNextAudienceNameColor();

        // 文本显示
        CharSequence text = toLotteryText(getAdapter().getActivity(), binding.idTxt.getPaint(), item);
        binding.setText(text);

        // 按钮显示
        if (item.type == 21) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            binding.tvBtn.setText(R.string.live_lottery_check_list);
        } else {
            binding.tvBtn.setVisibility(View.GONE);
        }

        // 按钮点击事件
        binding.tvBtn.setOnClickListener(v -> {
            // Ignores rapid repeat taps so that one tap opens one dialog.
            if(FastClickJudge.isFastDoubleClick()) return;

            // Looks up the message at the holder's current position when clicked rather than using
            // the bound item, so the listener follows whatever data the row shows now.
            LiveChatMessageEntity message = getAdapter().getItemData(getLayoutPosition());
            if (message == null) return;

            if (message.type == 21) {
                LiveChatMsgLotteryBaseBody body = (LiveChatMsgLotteryBaseBody) message.body;

                // The dialog receives the room's liveNo and the body's rewardId.
                Bundle bundle = new Bundle();
                bundle.putString("liveNo", getAdapter().getLiveData().liveNo);
                bundle.putString("rewardId", body.rewardId);

                new LiveAnchorLotteryResultDialog(getAdapter().getActivity(), bundle, null)
                        .show();
            }
        });
    }

    /**
     * Updates only the text and button visibility; the click listener and nameColor from the last
     * full bind stay in place.
     */
    @Override
    public void onBindPartViewAndData(int position, @NotNull LiveChatMessageEntity item) {
        // 文本显示
        CharSequence text = toLotteryText(getAdapter().getActivity(), binding.idTxt.getPaint(), item);
        binding.setText(text);

        // 按钮显示
        if (item.type == 21) {
            binding.tvBtn.setVisibility(View.VISIBLE);
            binding.tvBtn.setText(R.string.live_lottery_check_list);
        } else {
            binding.tvBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 86 dp converted once to pixels through the global context when the class loads.
     */
    private static final int SENDER_NAME_MAX_WIDTH = ScreenUtil.dp2Px(Ctx.get(), 86);// 发送者名称最大宽度

    /**
     * Returns null when the body is null or the type is not 18 to 21.
     */
    private CharSequence toLotteryText(Context context, TextPaint paint, LiveChatMessageEntity message) {
        if (message.body == null) {
            return null;
        }
        switch (message.type) {
            // 抽奖消息，21 为中奖
            case 18:
            case 20:
            case 21: {
                String content = "";
                if (((LiveChatMsgLotteryBaseBody) message.body).content != null) {
                    content = ((LiveChatMsgLotteryBaseBody) message.body).content;
                }

                // 如果大于1的话处理一下
                String userNames = "";
                // For a win message, joins the winners' names with "、" (originNickName if set,
                // else nickName) and cuts the joined string to width; with more than one winner, a
                // count phrase formatted with the winner count is put before content. For example,
                // three winners give "A、B、C" and the phrase formatted with 3.
                if (message.type == 21) {
                    LiveChatMsgLotteryWinBody twoBody = (LiveChatMsgLotteryWinBody) message.body;
                    if (!AkCollectionUtils.isEmpty(twoBody.userInfo)) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < twoBody.userInfo.size(); i++) {
                            if (!StringUtils.isEmpty(twoBody.userInfo.get(i).originNickName)) {
                                sb.append(twoBody.userInfo.get(i).originNickName);
                            } else {
                                sb.append(twoBody.userInfo.get(i).nickName);
                            }

                            if (i != twoBody.userInfo.size() - 1) {
                                sb.append("、");
                            }
                        }

                        userNames = sb.toString();
                        userNames = getCutNameString(userNames, paint);

                        sb = new StringBuilder();
                        sb.append(twoBody.userInfo.size() == 1 ? "" : context.getResources().getString(R.string.live_lottery_msg_audiences_desc, twoBody.userInfo.size()));
                        sb.append(content);
                        content = sb.toString();
                    }
                } else {
                    /**
                     * 显示昵称
                     * 优先展示用户originNickName,用户的备注。其次再是nickName
                     */
                    String displayName = !StringUtils.isEmpty(((LiveChatMsgLotteryBaseBody) message.body).originNickName) ?
                            ((LiveChatMsgLotteryBaseBody) message.body).originNickName : ((LiveChatMsgLotteryBaseBody) message.body).nickName;
                    // The name is cut only after the fallback choice, so an empty originNickName
                    // does not hide nickName.
                    displayName = getCutNameString(displayName, paint);

                    userNames = displayName;
                }

                return toColorText(context, nameColor, userNames, content);
            }

            // 抽奖完成任务
            case 19: {
                // Task completions use a different body; when its userCode matches the local user,
                // the whole specContent is shown in pink and no name prefix is added.
                LiveChatMsgLotteryFinishTaskBody body = (LiveChatMsgLotteryFinishTaskBody) message.body;
                LiveIMUserInfoEntity localSelfUser = LiveIMModel.getLocalSelfUserInfo();

                // 本人完成任务，使用粉色显示
                if (localSelfUser != null && TextUtils.equals(body.userCode, localSelfUser.userCode)) {
                    int color = ContextCompat.getColor(context, R.color.color_FFA4C2);
                    return SpanHelper.totalColorfulText(color, body.specContent);
                } else {
                    String content = "";
                    if (body.content != null) {
                        content = body.content;
                    }

                    // Other users' task completions show the cut nickName, colored like the other
                    // lottery lines.
                    String displayName = body.nickName;
                    displayName = getCutNameString(displayName, paint);
                    return toColorText(context, nameColor, displayName, content);
                }
            }

            default:
                return null;
        }
    }

    /**
     * 将过长的用户名称文本截断
     */
    private String getCutNameString(String name, TextPaint paint) {
        // Returns "" for an empty name or null paint, the name unchanged if it fits
        // SENDER_NAME_MAX_WIDTH, and otherwise the longest prefix that fits together with "...".
        if (TextUtils.isEmpty(name) || paint == null) {
            return "";
        }
        float textWidth = paint.measureText(name);
        if (textWidth <= SENDER_NAME_MAX_WIDTH) {
            return name;
        }
        // Pixel budget for the prefix once the width of "..." is taken off.
        int endTextWidth = SENDER_NAME_MAX_WIDTH - (int) paint.measureText("...");

        int left = 0;
        // Search for the prefix length over 0 to length-1; the full length is excluded because it
        // already failed to fit.
        int right = name.length() - 1;
        while (left < right) {
            // Rounding mid up means "left = mid" always moves left forward, so the loop ends; for
            // example, with a 10-character name it tests 5 first, then 7 if 5 fits.
            int mid = left + (right - left + 1) / 2;
            int leftTextWidth = (int) paint.measureText(name.substring(0,mid));

            // An exact match of the budget is the best possible prefix, so the search stops early.
            if (endTextWidth == leftTextWidth) {
                left = mid;
                break;
            } else if (leftTextWidth < endTextWidth) {
                left = mid;
            } else {
                right = mid - 1;
            }
        }
        // If no prefix fits, left stays 0 and only "..." is returned.
        return name.substring(0, left) + "...";
    }

    private CharSequence toColorText(Context context, @ColorRes int colorRes, String name, String content) {
        // Joins name and content with one space; an empty name from getCutNameString leaves the
        // line starting with that space.
        String str = name + " " + content;
        return SpanHelper.simpleMiddleColorfulText(ContextCompat.getColor(context, colorRes), name, str);
    }
}
