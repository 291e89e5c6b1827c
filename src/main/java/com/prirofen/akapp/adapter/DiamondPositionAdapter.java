/*
 * Binds DiamondPosition entries into item_diamond_position_layout for a BaseQuickAdapter list, and
 * sizes every cell to one fifth of the screen width so that five cells fill a row. The screen
 * width is read once in the context constructor and reused on each bind. Each bind sets the name,
 * loads the icon URL through MXImageLoader with the stored context, and sets the name colour.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.DiamondPosition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石位适配器
 */
public class DiamondPositionAdapter extends BaseQuickAdapter<DiamondPosition, BaseViewHolder> {

    /**
     * Device width in pixels, read once at construction; it stays 0 when the two-argument
     * constructor is called directly.
     */
    private float screenWidth;

    private Context context;
    /**
     * Starts with an empty mutable list, so the data has to be supplied afterwards.
     */
    public DiamondPositionAdapter(Context context ) {
        this(R.layout.item_diamond_position_layout, new ArrayList<>());
        this.screenWidth = DisplayUtils.getScreenWidth(AppContext.getInstance());

        this.context = context;
    }

    public DiamondPositionAdapter(int layoutResId, @Nullable List<DiamondPosition> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondPosition item) {
        View rootView = helper.itemView;

        // On a 1080-pixel-wide screen each cell gets 216 pixels; the value is truncated when cast
        // to int below.
        float itemWith = screenWidth / 5 ;

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int)itemWith;
        rootView.setLayoutParams(layoutParams);

        TextView itemDiamondName = helper.getView(R.id.item_diamond_name);

        helper.setText(R.id.item_diamond_name, item.getName());
        MXImageLoader.with(context)
                .load(item.getUrl())
                .into((ImageView) helper.getView(R.id.item_diamond_icon));

        // The colour is set on every bind, so a recycled row always shows color_666666.
        itemDiamondName.setTextColor(context.getResources().getColor(R.color.color_666666));
    }

}
