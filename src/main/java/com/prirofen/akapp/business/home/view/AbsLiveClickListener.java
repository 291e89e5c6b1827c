/*
 * Routes child-view clicks from a BaseQuickAdapter list by the clicked view's id. Each branch
 * casts the item at the clicked position to the type that id belongs to: LiveInfo, ActivityCardVO
 * or Special. Buy, share, remind, card-share and special clicks go to abstract callbacks that a
 * subclass implements. Image, video and card-link clicks are handled here by opening the image
 * pager or routing to a URI. The adapter must therefore hold the matching item type at any
 * position whose row has one of these ids.
 */
package com.prirofen.akapp.business.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridalix.arch.utils.StringUtils;

public abstract class AbsLiveClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 购买
     */
    public abstract void onBuyClick(View view , int position, LiveInfo liveInfo);

    /**
     * 提醒
     */
    public abstract void onRemindClick(int position, LiveInfo liveInfo);
    /**
     * 分享
     */
    public abstract void onShareClick(int position, LiveInfo liveInfo);


    /**
     * 玩法分享
     */
    public abstract void onCardShareClick(View view, ActivityCardVO card);

    /**
     * Reached only from a forward click whose item really is a Special; other item types are
     * ignored there.
     */
    public abstract void onSpecialClick(View view, Special special);

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // buy, jump and content all lead to onBuyClick with the clicked view, so the subclass
            // can tell them apart by its id if needed.
            case R.id.buy:
            case R.id.jump:
            case R.id.content: {
                // The cast assumes the row holds a LiveInfo; any other item type at this position
                // throws ClassCastException before the callback runs.
                LiveInfo liveInfo = (LiveInfo) adapter.getItem(position);
                onBuyClick(view,position,liveInfo);
            }
            break;
            case R.id.share: {
                onShareClick(position, (LiveInfo) adapter.getItem(position));
            }
            break;
            case R.id.remind: {
                onRemindClick(position, (LiveInfo) adapter.getItem(position));
            }
            break;
            // Unlike the other live-row clicks, video has no abstract callback; openLiveRoom
            // handles it with the view's context.
            case R.id.video: {
                openLiveRoom(view.getContext(), (LiveInfo) adapter.getItem(position));
            }
            break;
            case R.id.cardContent:
            case R.id.tv_fir_more:
            case R.id.tv_sec_more:
            case R.id.tv_thir_more:{
                openCardLink(view, (ActivityCardVO) adapter.getItem(position));
            }
            break;
            // The polymer ad takes the same card-link route as the card content and "more"
            // buttons.
            case R.id.polymer_ad:
                openCardLink(view, (ActivityCardVO) adapter.getItem(position));
            break;
            case R.id.tv_fir_share:
            case R.id.tv_sec_share:
            case R.id.tv_thir_share: {
                onCardShareClick(view,(ActivityCardVO) adapter.getItem(position));
            }
            break;
            case R.id.imgs: {
                showImages(view, (LiveInfo) adapter.getItem(position));
            }
            break;
            case R.id.forward: {
                Object item = adapter.getItem(position);
                // This is the only branch that type-checks before casting, so a forward id on a
                // row of another type does nothing.
                if (item instanceof Special) {
                    onSpecialClick(view, (Special) item);
                }
            }
            break;
            default:
                break;
        }

    }


    /**
     * 图片展开
     */
    public void showImages(View view, LiveInfo liveInfo) {
        // A null item logs and returns, so no pager is opened with missing data.
        if(liveInfo==null){
            AKLog.d("AbsLiveClickListener","\u6d3b\u52a8\u5217\u8868\u67e5\u770b\u56fe\u7247\u6d3b\u52a8\u4fe1\u606f\u4e3a\u7a7a");
            return;
        }
        // The pager gets the clicked view's measured size and always starts at index 0, whichever
        // image was tapped.
        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
        ImagePagerActivity.startImagePagerActivity(view.getContext(), liveInfo.getImageUrls(), 0, imageSize);

    }

    /**
     * 玩法跳转
     */
    public void openCardLink(View view, ActivityCardVO card) {
        // A null card or an empty app link does nothing, and nothing is logged.
        if (card != null && !TextUtils.isEmpty(card.getAppLinkUrl())) {
            RouterUtilKt.startUri(view.getContext(), card.getAppLinkUrl());
        }
    }

    /**
     * 跳转直播间
     */
    public void openLiveRoom(Context context,LiveInfo liveInfo) {
        // All three must hold: a non-null info, a non-null room and a non-empty base URL; any gap
        // only writes a debug log.
        if (liveInfo!=null&&liveInfo.getTvRoom()!=null&&!StringUtils.isEmpty(liveInfo.getTvRoom().getBaseUrl())) {
            RouterUtilKt.startUri(context, liveInfo.getTvRoom().getBaseUrl());
        }else {
            AKLog.d("AbsLiveClickListener","\u6d3b\u52a8\u5217\u8868--\u76f4\u64ad--\u6d3b\u52a8\u4fe1\u606f\u4e3a\u7a7a");
        }
    }


}
