/*
 * Binds a material item shown with a single image, which comes from the first entry of its base
 * list. setData fills the shared header, like and text views, then sizes the image view from the
 * entry's stored width and height before loading a thumbnail into it. Taps on the image open
 * ImagePagerActivity with the unsuffixed link, likes go to the MaterialLikeListener given at
 * construction, and forward and save share text plus that one link through SystemShareUtils.
 * Listeners are replaced on every bind so a recycled holder acts on the current item.
 */
package com.prirofen.akapp.adapter.viewholder.material;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.api.entity.material.ContentList;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.welrerio.common.utils.TDevice;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.AnimationTools;
import com.bridalix.arch.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialOneImgViewHolder extends MaterialBaseViewHolder {

    public ImageView materialImage;
    private MaterialLikeListener likeListener;

    public MaterialOneImgViewHolder(ViewGroup parent, MaterialLikeListener likeListener) {
        super(parent, R.layout.item_material_one_pic);
        this.likeListener = likeListener;
        headImage = $(R.id.headImage);
        brandTv = $(R.id.material_brand_tv);
        timeTv = $(R.id.material_time_tv);
        likeOptionLayout = $(R.id.like_option_ll);
        likeIcon = $(R.id.is_like_icon);
        likeCount = $(R.id.is_like_count);
        contentText = $(R.id.material_content_tv);
        materialImage = $(R.id.material_image);
        forwardTv = $(R.id.forward_tv);
        saveTv = $(R.id.save_tv);
    }

    @Override
    public void setData(final MaterialList itemData) {
        brandTv.setText(itemData.getBrandName());
        timeTv.setText(DateUtils.transformTime1(itemData.getDeployTime()) + " 发布");

        // Only exactly 1 counts as liked; any other value gets the grey colour and empty icon.
        if(itemData.getIsLike() == 1){
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_accent));
        }else{
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_9b9b9b));
        }
        likeIcon.setImageResource(itemData.getIsLike() == 1 ? R.drawable.has_is_like : R.drawable.no_is_like);
        // The empty-string concatenation turns the count into a String before setText.
        likeCount.setText(itemData.getSupportVirtual() + "");

        contentText.setShowLines(100);
        contentText.setText(itemData.getRemark());

        MXImageLoader.with(getContext()).load(itemData.getBrandLogo()).into(headImage);

            // Sizing uses only the first entry; the other entries are ignored by this holder.
            ContentList contentList = itemData.getBaseList().get(0);
            // If either stored dimension is 0 the view falls back to a fixed 200dp square, which
            // also keeps the ratio arithmetic below from dividing by zero.
            if (contentList.getImageHeight() == 0 || contentList.getImageWidth() == 0) {
                ViewGroup.LayoutParams lp = materialImage.getLayoutParams();
                lp.height = (int) TDevice.dpToPixel(200);
                lp.width = (int) TDevice.dpToPixel(200);
                materialImage.setLayoutParams(lp);
            } else {
                // The longer side of the image is fitted to half the screen width reported by
                // TDevice. With a width of 1080 that gives 540: a 600 wide, 800 tall image becomes
                // 405 by 540, an 800 wide, 600 tall one 540 by 405, and a square one 540 by 540.
                // Multiplying before dividing keeps integer precision.
                int width = (int) TDevice.getScreenWidth() / 2;
                ViewGroup.LayoutParams lp = materialImage.getLayoutParams();
                if (contentList.getImageHeight() > contentList.getImageWidth()) {
//                    根据比例设置
                    lp.width = width * contentList.getImageWidth() / contentList.getImageHeight();
                    lp.height = width;
                } else if (contentList.getImageHeight() < contentList.getImageWidth()) {
//                    根据比例设置
                    lp.height = width * contentList.getImageHeight() / contentList.getImageWidth();
                    lp.width = width;
                } else {
                    lp.height = width;
                    lp.width = width;
                }
                // The layout params are written back so the new size takes effect; the same params
                // object is reused on every bind.
                materialImage.setLayoutParams(lp);

            }

            // The thumbnail is requested with the resize suffix, while the click handler keeps the
            // plain link captured here.
            if (itemData.getBaseList() != null && itemData.getBaseList().size() > 0) {
                final String  imgLink = itemData.getBaseList().get(0).getImgLink();
            MXImageLoader.with(materialImage.getContext()).load(itemData.getBaseList().get(0).getImgLink() + "?x-oss-process=image/resize,w_300,limit_0").into(materialImage);
                materialImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager gets a one-element list holding the unsuffixed link, opened at
                        // position 0, together with the tapped view's measured size.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        List<String> urls = new ArrayList<>();
                        urls.add(imgLink);
                        ImagePagerActivity.startImagePagerActivity(getContext(), urls, 0, imageSize);
                    }
                });
            }

        // The tap only reports to the listener and animates the icon; the icon and count are
        // redrawn from itemData on the next bind.
        likeOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener != null){
                    likeListener.onLikeClick(itemData);
                    AnimationTools.animateView(likeIcon);
                }
            }
        });

        // Only the first image link, without the resize suffix, is shared; a null or empty base
        // list leaves the list empty.
        final List<String> shareImages = new ArrayList<>();
        List<ContentList> baseList = itemData.getBaseList();
        if (baseList != null && baseList.size() > 0) {
            shareImages.add(baseList.get(0).getImgLink());
        }

        // Forward passes mode 1 and save passes mode 2, each with the brand name and remark on
        // separate lines.
        forwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemShareUtils.shareTextAndImages((Activity) getContext(), itemData.getBrandName() + "\n" + itemData.getRemark(), shareImages, 1);
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemShareUtils.shareTextAndImages((Activity) getContext(), itemData.getBrandName() + "\n" + itemData.getRemark(), shareImages, 2);
            }
        });
    }
}
