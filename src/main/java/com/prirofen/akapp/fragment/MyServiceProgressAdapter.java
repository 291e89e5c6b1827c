/*
 * Fills each myinfo_service_item row with an entry's menuName and totalSum, and marks the count
 * view selected when totalSum is above zero.
 */
package com.prirofen.akapp.fragment;

import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.MyServiceProgressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyServiceProgressAdapter extends BaseQuickAdapter<MyServiceProgressBean.ServiceItemBean, BaseViewHolder> {
    public MyServiceProgressAdapter() {
        super(R.layout.myinfo_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyServiceProgressBean.ServiceItemBean item) {
        helper.setText(R.id.myinfo_service_item_name, item.menuName);
        // Appending "" turns the number into text. A count of 3 shows "3" and selects the view; 0
        // shows "0" and leaves it unselected, which lets the layout style the two states
        // differently.
        helper.setText(R.id.myinfo_service_item_number, item.totalSum +"");
        ((TextView)helper.getView(R.id.myinfo_service_item_number)).setSelected(item.totalSum > 0);
    }
}
