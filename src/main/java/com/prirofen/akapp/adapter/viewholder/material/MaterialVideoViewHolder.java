/*
 * Binds a material item whose first base-list entry describes a video. setData fills the shared
 * header, like and text views, then sizes both the thumbnail and its surrounding layout from the
 * entry's stored dimensions and loads the thumbnail through GlideExt. Taps on the thumbnail open
 * the video by its id through IMVideoUtils, while save and forward go through VideoUtils with that
 * id. All of these use the Activity passed to the constructor rather than the view context.
 * Listeners are replaced on every bind so a recycled holder acts on the current item.
 */
package com.prirofen.akapp.adapter.viewholder.material;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.im.utils.IMVideoUtils;
import com.prirofen.akapp.api.entity.material.ContentList;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.utils.VideoUtils;
import com.welrerio.common.utils.TDevice;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.AnimationTools;
import com.bridalix.arch.utils.DateUtils;

public class MaterialVideoViewHolder extends MaterialBaseViewHolder {


    private TextView videoSaveTv;
    private MaterialLikeListener likeListener;
    public ImageView videoImage;
    RelativeLayout videoLayout;
    /**
     * Kept from the constructor and used by the video open, save and share calls.
     */
    private Activity activity;

    public MaterialVideoViewHolder(ViewGroup parent, final Activity activity, final String playUrl, MaterialLikeListener likeListener) {
        super(parent, R.layout.item_material_video);
        this.likeListener = likeListener;
        this.activity = activity;
        headImage = $(R.id.headImage);
        brandTv = $(R.id.material_brand_tv);
        timeTv = $(R.id.material_time_tv);
        likeOptionLayout = $(R.id.like_option_ll);
        likeIcon = $(R.id.is_like_icon);
        likeCount = $(R.id.is_like_count);
        contentText = $(R.id.material_content_tv);
        forwardTv = $(R.id.forward_tv);
        // The save button is held in videoSaveTv, so the inherited saveTv field is not assigned by
        // this holder.
        videoSaveTv = $(R.id.save_tv);
        videoImage = $(R.id.video_iv);
        videoLayout = $(R.id.video_layout);
    }

    @Override
    public void setData(final MaterialList itemData) {
        brandTv.setText(itemData.getBrandName());
        timeTv.setText(DateUtils.transformTime1(itemData.getDeployTime()) + " 发布");

        // Uses different colour resources from the other material holders; only exactly 1 counts
        // as liked.
        if(itemData.getIsLike() == 1){
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_ff3037));
        }else{
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_555555));
        }
        likeIcon.setImageResource(itemData.getIsLike() == 1 ? R.drawable.has_is_like : R.drawable.no_is_like);
        // Empty-string concatenation passes the count to setText as a String.
        likeCount.setText(itemData.getSupportVirtual() + "");

        contentText.setShowLines(100);
        contentText.setText(itemData.getRemark());

        MXImageLoader.with(getContext()).load(itemData.getBrandLogo()).into(headImage);
        // This one entry supplies the thumbnail link, the stored dimensions and the video id used
        // by all handlers below.
        final ContentList contentList = itemData.getBaseList().get(0);

        // A zero stored width or height gives both the thumbnail and its container a fixed 200dp
        // square, avoiding a division by zero in the ratio branch.
        if (contentList.getImageHeight() == 0 || contentList.getImageWidth() == 0) {
            ViewGroup.LayoutParams lp = videoImage.getLayoutParams();
            lp.height = (int) TDevice.dpToPixel(200);
            lp.width = (int) TDevice.dpToPixel(200);
            videoImage.setLayoutParams(lp);

            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.height = (int) TDevice.dpToPixel(200);
            layoutParams.width = (int) TDevice.dpToPixel(200);
            videoLayout.setLayoutParams(layoutParams);

        } else {
            // The longer side is fitted to half the reported screen width. With 1080 that is 540,
            // so a 720 wide, 1280 tall video gets 303 by 540 (540*720/1280, truncated) and a 1280
            // wide, 720 tall one 540 by 303.
            int width = (int) TDevice.getScreenWidth() / 2;
            ViewGroup.LayoutParams lp = videoImage.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            if (contentList.getImageHeight() > contentList.getImageWidth()) {
//                    根据比例设置
                lp.width = width * contentList.getImageWidth() / contentList.getImageHeight();
                lp.height = width;
                layoutParams.width = width * contentList.getImageWidth() / contentList.getImageHeight();
                layoutParams.height = width;
            } else if (contentList.getImageHeight() < contentList.getImageWidth()) {
//                    根据比例设置
                lp.height = width * contentList.getImageHeight() / contentList.getImageWidth();
                lp.width = width;
                layoutParams.height = width * contentList.getImageHeight() / contentList.getImageWidth();
                layoutParams.width = width;
            } else {
                lp.height = width;
                lp.width = width;
                layoutParams.height = width;
                layoutParams.width = width;
            }
            // Both views get the same computed size, so the container matches the thumbnail
            // exactly.
            videoImage.setLayoutParams(lp);
            videoLayout.setLayoutParams(layoutParams);
        }
        // Reads back the width just set on the params and passes it to GlideExt along with the
        // thumbnail link.
        GlideExt.loadInto(videoImage.getContext(), contentList.getImgLink(), videoImage, videoImage.getLayoutParams().width);

        // The video id goes into the bundle under the key "vid" for IMVideoUtils to open.
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("vid", contentList.getVideoId());
                IMVideoUtils.openVideo(activity, bundle);
            }
        });

        // Save hands only the video id to VideoUtils.
        videoSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUtils.saveVideo(activity, contentList.getVideoId());
            }

        });

        // Forward sends the video id plus the brand name and remark on separate lines.
        forwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUtils.shareVideo(activity,contentList.getVideoId(),itemData.getBrandName() + "\n" + itemData.getRemark());
            }
        });


        // The tap only reports to the listener and animates the icon; the icon and count change
        // only on the next bind.
        likeOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener != null){
                    likeListener.onLikeClick(itemData);
                    AnimationTools.animateView(likeIcon);
                }
            }
        });
    }
}
