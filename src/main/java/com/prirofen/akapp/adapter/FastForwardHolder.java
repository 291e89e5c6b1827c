/*
 * Binds one LiveInfo into a brand row. The selected flag switches the background and check mark,
 * the brand logo and name are filled in, and BottomDialog helpers set the member-level image and
 * the tag badges. The child views are looked up in field initialisers through the base holder's $
 * method; these run after the super constructor has inflated item_brand_pop_dialog_indefinite.
 */
package com.prirofen.akapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

public class FastForwardHolder  extends BaseViewHolder<LiveInfo> {
    ColorFilterImageView headImage = $(R.id.headImage);
    LinearLayout brandLayout = $(R.id.brand_layout);
    ImageView brandSelect = $(R.id.brand_select);
    ImageView liveQiang = $(R.id.live_qiang);
    TextView brandName = $(R.id.brand_name_tv);
    TextView vipNew = $(R.id.vip_new);
    ImageView vipLevel = $(R.id.vip_level);
    ImageView vipYugao = $(R.id.vip_yugao);
    public FastForwardHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand_pop_dialog_indefinite);
    }

    @Override
    public void setData(LiveInfo data) {

        // Both branches set the background and the check mark, so a recycled row never keeps the
        // previous item's selection.
        if (data.isLiveSelect()){
            brandSelect.setVisibility(View.VISIBLE);
            brandLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }else {
            brandLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_f8f8f8));
            brandSelect.setVisibility(View.GONE);

        }

        DateUtils.timeStamp2Date2Day(System.currentTimeMillis());
        DateUtils.timeStamp2Date2Day(data.getBegintimestamp() * 1000L);

        MXImageLoader.with(headImage.getContext()).load(data.getPinpaiurl()).applyDefaults().into(headImage);
        brandName.setText(data.getPinpaiming());

        // The member level arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException and the bind stops at this point.
        BottomDialog.setMemberLevel(vipLevel, Integer.parseInt(data.getMemberLevels()));

        // setLiveTags receives the vipNew, vipYugao and liveQiang views together with the item,
        // and sets them from it.
        BottomDialog.setLiveTags(getContext(), vipNew, vipYugao, liveQiang,data,true);


    }
}
