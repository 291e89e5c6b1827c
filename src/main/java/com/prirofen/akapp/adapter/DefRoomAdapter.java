/*
 * Loads room images into cells sized so that three fit across the screen. An app config value
 * picks how many dp the width reserves before the remaining screen width is split in three, and
 * every item after the first gets a 7dp left gap.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.view.RecyclerImageView;
import com.welrerio.common.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

public class DefRoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DefRoomAdapter(Context context) {
        // The context argument is not used; images are loaded with each item view's own context.
        super(R.layout.item_default_room_layout);
    }

    private void applyItemLayout(BaseViewHolder holder, View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // change_home_page defaults to 1 and then reserves 62dp, and any other value reserves
        // 74dp. For example, on a 1080px screen at density 3, 62dp is 186px, giving (1080-186)/3 =
        // 298px per cell.
        if (App.getAppConfig().get("change_home_page", 1) == 1) {
            layoutParams.width = (DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dip2px(AppContext.getContext(), 62) ) / 3;
        } else {
            layoutParams.width = (DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dip2px(AppContext.getContext(), 74) ) / 3;
        }
        // The layout position, not the adapter position, decides whether the 7dp gap is applied.
        if (holder.getLayoutPosition() != 0) {
            layoutParams.leftMargin = DisplayUtils.dip2px(AppContext.getContext(), 7);
        } else {
            layoutParams.leftMargin = DisplayUtils.dip2px(AppContext.getContext(), 0);
        }
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        applyItemLayout(holder, holder.itemView);
        RecyclerImageView imageView = holder.getView(R.id.img);
        // Each image is center-cropped into the fixed-width cell.
        MXImageLoader.with(holder.itemView.getContext()).load(s).centerCrop().into(imageView);
    }
}
