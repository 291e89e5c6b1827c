/*
 * Lists template names in a BaseQuickAdapter row. Each name view's selected state mirrors the
 * item's isDefault flag, so the layout can style the default template. Clicks on
 * compose_template_cl are registered as child clicks and reported through the adapter's
 * child-click listener. A divider appears under every row except the last.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.ui.model.ForwardMasterplateVO;

import java.util.ArrayList;
import java.util.List;

public class ComposeTemplateConfigAdapter extends BaseQuickAdapter<ForwardMasterplateVO, BaseViewHolder> {


    public ComposeTemplateConfigAdapter(Context mContext) {
        this(R.layout.item_compose_template_config_layout,new ArrayList<>());
        this.mContext = mContext;
    }

    public ComposeTemplateConfigAdapter(int layoutResId, @Nullable List<ForwardMasterplateVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardMasterplateVO item) {

        helper.addOnClickListener(R.id.compose_template_cl);
        TextView itemName = helper.getView(R.id.item_name);
        helper.setText(R.id.item_name,item.getMasterplateDetailName());

        itemName.setSelected(item.isDefault());

        // In this library setGone(id, true) makes the view visible, so the divider shows for every
        // position except the final one.
        helper.setGone(R.id.item_line, helper.getAdapterPosition()!=getItemCount()-1);

    }
}
