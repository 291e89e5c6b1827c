/*
 * Draws one order title tab, a fifth of the screen wide, showing the given name.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.welrerio.common.utils.TDevice;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderTitleHolder  extends BaseViewHolder<String> {

    public RelativeLayout itemLayout;
    public TextView nameText;
    public TextView lineText;


    public OrderTitleHolder(ViewGroup parent) {
        super(parent, R.layout.layout_item_order_title);
        itemLayout = $(R.id.order_state_item_rl);
        nameText = $(R.id.order_state_name);
        lineText = $(R.id.order_state_line);

    }

    @Override
    public void setData(String name) {
        int itemWidth = (int) TDevice.getScreenWidth();
        // Integer division drops the remainder, so a 1082 px screen gives 216 px and five tabs
        // fall 2 px short of the screen width.
        int width = itemWidth / 5;
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        layoutParams.width = width;
        itemLayout.setLayoutParams(layoutParams);
        // Appending an empty string makes a null name show as "null".
        nameText.setText(name+"");
    }
}
