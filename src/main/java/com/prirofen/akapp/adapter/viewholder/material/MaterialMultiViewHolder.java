/*
 * Binds a material item that carries several images and wires taps on the image grid, the like
 * area and the forward and save buttons. The constructor looks up every view once from
 * item_material_multi_pic, and setData runs on each bind, overwriting texts, images and click
 * listeners so that a recycled holder acts on the current item. Likes go to the
 * MaterialLikeListener given at construction. Image taps open ImagePagerActivity, and forward and
 * save both go through SystemShareUtils with the item's brand name, remark and image links.
 */
package com.prirofen.akapp.adapter.viewholder.material;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.api.entity.material.ContentList;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.view.MultiImageView;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.AnimationTools;
import com.bridalix.arch.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialMultiViewHolder extends MaterialBaseViewHolder {

    private MultiImageView multiImageView;
    private MaterialLikeListener likeListener;


    public MaterialMultiViewHolder(ViewGroup parent, MaterialLikeListener likeListener) {
        super(parent, R.layout.item_material_multi_pic);
        this.likeListener = likeListener;
        headImage = $(R.id.headImage);
        brandTv = $(R.id.material_brand_tv);
        timeTv = $(R.id.material_time_tv);
        likeOptionLayout = $(R.id.like_option_ll);
        likeIcon = $(R.id.is_like_icon);
        likeCount = $(R.id.is_like_count);
        contentText = $(R.id.material_content_tv);
        multiImageView = $(R.id.multiImagView);
        forwardTv = $(R.id.forward_tv);
        saveTv = $(R.id.save_tv);
    }

    @Override
    public void setData(MaterialList itemData) {
        brandTv.setText(itemData.getBrandName());
        // DateUtils formats the deploy time, and a fixed label is appended after a space.
        timeTv.setText(DateUtils.transformTime1(itemData.getDeployTime()) + " 发布");

        // Only a value of exactly 1 counts as liked; any other value, including 0, gets the grey
        // colour and the empty icon.
        if(itemData.getIsLike() == 1){
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_accent));
        }else{
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_9b9b9b));
        }
        likeIcon.setImageResource(itemData.getIsLike() == 1 ? R.drawable.has_is_like : R.drawable.no_is_like);
        // Concatenating with an empty string makes the argument a String, so the CharSequence
        // overload of setText is used whatever type the count has.
        likeCount.setText(itemData.getSupportVirtual() + "");

        contentText.setShowLines(100);
        contentText.setText(itemData.getRemark());

        MXImageLoader.with(getContext()).load(itemData.getBrandLogo()).into(headImage);

            // Thumbnail links keep the order of the base list, so a grid position equals the index
            // of its image; each link gets the resize query suffix appended.
            final ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < itemData.getBaseList().size(); i++) {
                urlList.add(itemData.getBaseList().get(i).getImgLink() + "?x-oss-process=image/resize,w_300,limit_0");
            }
            multiImageView.setUrlList(urlList);
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The pager receives every image with the suffix stripped again, so it loads
                    // the unsuffixed links and starts at the tapped position; tapping the third
                    // cell opens position 2. The tapped cell's measured size is passed along.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> urls = new ArrayList<>();
                    for (String url : urlList) {
                        urls.add(url.replace("?x-oss-process=image/resize,w_300,limit_0", ""));
                    }
                    ImagePagerActivity.startImagePagerActivity(getContext(), urls, position, imageSize);
                }
            });


        // The handler only reports the tap and animates the icon; it does not change the icon or
        // count itself, which show itemData's values again on the next bind. With no listener a
        // tap does nothing.
        likeOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener != null){
                    likeListener.onLikeClick(itemData);
                    AnimationTools.animateView(likeIcon);
                }
            }
        });

        // Shared images use the raw links without the resize suffix; a null or empty base list
        // leaves the list empty and only text is shared.
        final List<String> shareImages = new ArrayList<>();
        List<ContentList> baseList = itemData.getBaseList();
        if (baseList != null && baseList.size() > 0) {
            for (int i = 0; i < baseList.size(); i++) {
                shareImages.add(baseList.get(i).getImgLink());
            }
        }

        forwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward passes mode 1 and save passes mode 2; both send the brand name and
                // remark on separate lines plus the same image list.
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
