/*
 * Binds a text-only material item: brand logo, brand name, publish time, like state and remark,
 * with no content image. The constructor looks up the views from item_material_text, and each
 * setData call replaces the click listeners so that a recycled holder acts on the current item.
 * Likes go to the MaterialLikeListener given at construction, and the forward and save buttons
 * both share the brand name and remark as plain text through SystemShareUtils.
 */
package com.prirofen.akapp.adapter.viewholder.material;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.AnimationTools;
import com.bridalix.arch.utils.DateUtils;

public class MaterialTextViewHolder extends MaterialBaseViewHolder {


    private MaterialLikeListener likeListener;
    /**
     * The save button is held here, so the inherited saveTv field is not assigned by this holder.
     */
    private TextView saveTextView;

    public MaterialTextViewHolder(ViewGroup parent, MaterialLikeListener likeListener) {
        super(parent, R.layout.item_material_text);
        this.likeListener = likeListener;
        headImage = $(R.id.headImage);
        brandTv = $(R.id.material_brand_tv);
        timeTv = $(R.id.material_time_tv);
        likeOptionLayout = $(R.id.like_option_ll);
        likeIcon = $(R.id.is_like_icon);
        likeCount = $(R.id.is_like_count);
        contentText = $(R.id.material_content_tv);
        forwardTv = $(R.id.forward_tv);
        saveTextView = $(R.id.save_tv);
    }

    @Override
    public void setData(final MaterialList itemData) {
        brandTv.setText(itemData.getBrandName());
        timeTv.setText(DateUtils.transformTime1(itemData.getDeployTime()) + " 发布");

        // Only exactly 1 counts as liked; other values get the grey colour and empty icon.
        if(itemData.getIsLike() == 1){
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_accent));
        }else{
            likeCount.setTextColor(getContext().getResources().getColor(R.color.color_9b9b9b));
        }
        likeIcon.setImageResource(itemData.getIsLike() == 1 ? R.drawable.has_is_like : R.drawable.no_is_like);
        // Empty-string concatenation passes the count to setText as a String.
        likeCount.setText(itemData.getSupportVirtual() + "");

        contentText.setShowLines(100);
        contentText.setText(itemData.getRemark());

        MXImageLoader.with(getContext()).load(itemData.getBrandLogo()).into(headImage);


        // Only reports the tap and animates the icon when a listener exists; the displayed state
        // changes only when setData runs again.
        likeOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener != null){
                    likeListener.onLikeClick(itemData);
                    AnimationTools.animateView(likeIcon);
                }
            }
        });

        // Forward and save call shareText with identical text, the brand name and remark on
        // separate lines, so both buttons share the same content.
        forwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemShareUtils.shareText((Activity) getContext(), itemData.getBrandName() + "\n" + itemData.getRemark());
            }

        });

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemShareUtils.shareText((Activity) getContext(), itemData.getBrandName() + "\n" + itemData.getRemark());
            }

        });
    }
}
