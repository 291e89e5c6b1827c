/*
 * Lists material images that can be picked, marking each picked one with either a checkmark or a
 * numbered badge. When maxSelect is 1 a chosen image shows the checkmark; above 1 it shows its
 * selection number instead. The border colour follows the chosen flag, and the first item gets a
 * 16dp left margin to offset the row from the screen edge.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.ui.model.MasterplateValueVO;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeImageAdapter extends BaseQuickAdapter<MasterplateValueVO, BaseViewHolder> {

    /**
     * The context used for drawables and image loading is stored only by the single-argument
     * constructor.
     */
    private Context context;
    /**
     * Defaults to 0, in which case neither the badge nor the checkmark is shown.
     */
    private int maxSelect;

    public ChangeImageAdapter(Context context) {
        this(R.layout.item_change_image_layout, new ArrayList<MasterplateValueVO>());
        this.context = context;
    }

    public ChangeImageAdapter(int layoutResId, @Nullable List<MasterplateValueVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterplateValueVO item) {
        // Taps on the whole cell are passed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.change_image_cl);
        ImageView selectImg = helper.getView(R.id.change_image_select);
        ImageView changeImage = helper.getView(R.id.change_image);
        if (item.isChoose()) {
            selectImg.setBackground(context.getResources().getDrawable(R.drawable.shape_f83c38_2_rect));
        } else {
            selectImg.setBackground(context.getResources().getDrawable(R.drawable.shape_e9e9e9_2_rect));
        }
        MXImageLoader.with(context).load(item.getMaterialUrl()).into(changeImage);
        // setGone shows the view when the condition is true and removes it otherwise. For example,
        // with maxSelect 9 a chosen image shows its number, and with maxSelect 1 it shows the
        // checkmark.
        helper.setGone(R.id.change_image_count, maxSelect > 1 && item.isChoose());
        helper.setGone(R.id.change_image_choose, maxSelect == 1 && item.isChoose());
        helper.setText(R.id.change_image_count, "" + item.getSelectNumber());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) changeImage.getLayoutParams();
        // Adapter position 0 gets 16dp and every other item 0dp, so only the row's leading edge is
        // padded.
        if (helper.getAdapterPosition() == 0) {
            params.leftMargin = DisplayUtils.dip2px(AppContext.getContext(), 16);
        } else {
            params.leftMargin = DisplayUtils.dip2px(AppContext.getContext(), 0);
        }
        changeImage.setLayoutParams(params);
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }
}
