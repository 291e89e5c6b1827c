/*
 * Fills each row of the myinfo_tool_item layout from a ThirdToolsResult.ThirdTool.
 * BaseQuickAdapter calls convert for each row it binds: the menu name goes into the name text, and
 * MXImageLoader loads the item's icon value into the icon view.
 */
package com.prirofen.akapp.fragment;

import android.widget.ImageView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.ThirdToolsResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;

public class ThirdToolsAdapter extends BaseQuickAdapter<ThirdToolsResult.ThirdTool,BaseViewHolder> {

    public ThirdToolsAdapter() {
        super(R.layout.myinfo_tool_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdToolsResult.ThirdTool item) {
        helper.setText(R.id.myinfo_tool_name,item.menuName);
        // Both getView calls for this id return the same view from the row's holder.
        ImageView icon = (ImageView) helper.getView(R.id.myinfo_tool_icon);
        MXImageLoader.with(icon)
            .load(item.icon)
            .into((ImageView) helper.getView(R.id.myinfo_tool_icon));
    }
}
