/*
 * Shows poster template choices as tappable chips, each bound from a ForwardMasterplateVO. The
 * item's default flag drives the selected state of the chip, its name and its fire icon. Taps on
 * the chip go through BaseQuickAdapter's child-click mechanism. When exactly five items are
 * present, each chip is narrowed to fit the screen.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.ui.model.ForwardMasterplateVO;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterTypeAdapter extends BaseQuickAdapter<ForwardMasterplateVO, BaseViewHolder> {

    /**
     * Starts with an empty list and stores the given context in mContext, which the width
     * calculation in convert reads.
     */
    public PosterTypeAdapter(Context context) {
        this(R.layout.item_poster_type, new ArrayList<ForwardMasterplateVO>());
        this.mContext = context;
    }

    public PosterTypeAdapter(int layoutResId, @Nullable List<ForwardMasterplateVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardMasterplateVO item) {
        helper.addOnClickListener(R.id.poster_type);
        // Toggles the fire icon by whether the template key equals 410.
        helper.setGone(R.id.fire_icon,item.getMasterplateKey() == 410);
        LinearLayout poster_type =helper.getView(R.id.poster_type);
        ImageView fire_icon =helper.getView(R.id.fire_icon);
        TextView name=helper.getView(R.id.name);
        name.setText(item.getMasterplateName());
        poster_type.setSelected(item.isDefault());
        name.setSelected(item.isDefault());
        fire_icon.setSelected(item.isDefault());

        // With five types, share the screen width between them, capped at 60dp each
        if(getItemCount()==5){
            // For example, on a 1080 px screen at 3 px per dp: (1080 - 228) / 5 = 170 px, which is
            // below the 180 px of 60dp, so each chip is 170 px wide. Other item counts leave the
            // width untouched.
            int width=(DisplayUtils.getScreenWidth(AppContext.getContext())-DisplayUtils.dp2px(AppContext.getContext(),76))/5;
            ViewGroup.LayoutParams layoutParams= poster_type.getLayoutParams();
            layoutParams.width=Math.min(DisplayUtils.dp2px(mContext,60),width);
            poster_type.setLayoutParams(layoutParams);


        }

    }
}
