/*
 * Binds DiamondSeatBean items into fixed-width cells that show a name and an image, with the text
 * color taken from the current home theme. Each cell is one fifth of the screen width, so five
 * cells fill a row. Only the one-argument constructor sets the width and the Context that convert
 * relies on for image loading and colors.
 */
package com.prirofen.akapp.business.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.DiamondSeatBean;
import com.prirofen.akapp.theme.ThemeManager;
import com.welrerio.common.entity.HomeTheme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiamondSeatAdapter extends BaseQuickAdapter<DiamondSeatBean, BaseViewHolder> {
    /**
     * Screen width in pixels, read once when the adapter is built; a later rotation does not
     * change it.
     */
    private float itemWidth;
    private Context context;

    public DiamondSeatAdapter(Context context) {
        // Starts with an empty mutable list, so items must be supplied later through the base
        // adapter.
        this(R.layout.item_diamond_seat_layout, new ArrayList<>());
        this.itemWidth = DisplayUtils.getScreenWidth(AppContext.getInstance());
        this.context = context;
    }

    /**
     * This constructor leaves itemWidth at 0 and context null, which convert needs set.
     */
    public DiamondSeatAdapter(int layoutResId, @Nullable List<DiamondSeatBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DiamondSeatBean item) {
        View itemView = helper.itemView;
        View rootView = itemView;
        // Example: a 1080 px screen gives 216 px per cell; on 1079 px, 215.8 is cut to 215 by the
        // int cast below.
        float width = itemWidth / 5;
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.width = (int) width;
        rootView.setLayoutParams(lp);

        TextView nameTv = helper.getView(com.prirofen.akapp.R.id.item_diamond_name);
        helper.setText(R.id.item_diamond_name, item.getImgName());
        MXImageLoader.with(context).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.item_diamond_icon));
        // A failure while reading the theme or resources is only printed, so the name and image
        // are still bound.
        try {
            //文字颜色
            HomeTheme colorTheme = ThemeManager.getInstance().getHomeTheme();
            // A missing theme yields a null color, which sends the code to the gray fallback
            // below.
            final String textColor = colorTheme == null?null:colorTheme.getDiamondTextColor();
            if(colorTheme != null && !StringUtils.isEmpty(textColor)){
                // The same gray is passed as parseColor's second argument, and the else branch
                // also uses it when no theme color is set.
                nameTv.setTextColor(ColorUtils.parseColor(textColor,context.getResources().getColor(com.prirofen.akapp.R.color.color_666666)));
            }else {
                nameTv.setTextColor(context.getResources().getColor(com.prirofen.akapp.R.color.color_666666));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
