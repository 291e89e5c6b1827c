/*
 * Lists order entries, or recharge accounts, as selectable chips, and reports taps on the row
 * layout through the base adapter's child-click mechanism. A row with a recharge shows its masked
 * account number. Other rows show a shortened order id plus the receiver name, which is hidden
 * only for the "全部商品" entry. When there are more than three entries, the last row can reveal an
 * extra empty view.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.entity.RechargeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class AdOrderAdapter extends BaseQuickAdapter<ADorderIds, BaseViewHolder> {

    /**
     * The same list reference is handed to the base adapter. It is read here to find the last
     * position and the list size.
     */
    private List<ADorderIds> orderIds;
    private boolean hideEmptyView = false;

    public AdOrderAdapter(Context context, List<ADorderIds> data, boolean hideEmptyView) {
        super(R.layout.item_merchbill_order_number_layout, data);
        this.mContext = context;
        this.orderIds = data;
        this.hideEmptyView = hideEmptyView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ADorderIds item) {
        helper.addOnClickListener(R.id.order_ll);
        LinearLayout order_ll = helper.getView(R.id.order_ll);
        TextView order_number = helper.getView(R.id.order_number);
        TextView order_name = helper.getView(R.id.order_name);

        order_ll.setSelected(item.isSelect());
        order_number.setSelected(item.isSelect());
        order_name.setSelected(item.isSelect());

        RechargeEntity recharge = item.getRecharge();
        if (recharge != null) {
            order_number.setText(item.getRecharge().getAccountNumberDesensitization());
            order_name.setVisibility(View.GONE);
        } else {
            order_number.setText(formatOrderId(item.getAdorderid()));
            // The name is visible when the id is empty or differs from "全部商品", so only that
            // all-products entry hides it.
            order_name.setVisibility(StringUtils.isEmpty(item.getAdorderid()) ||
                    !item.getAdorderid().equals("全部商品") ? View.VISIBLE : View.GONE);
            order_name.setText(item.getShouhuoren());
        }
        int adapterPosition = helper.getAdapterPosition();
        // The empty view shows only on the last row, and only when the list has more than three
        // items and hideEmptyView is false. Example: with 5 items, position 4 shows it unless
        // hideEmptyView is set.
        helper.setGone(R.id.order_empty, orderIds == null || orderIds.size() - 1 != adapterPosition ?
                false : orderIds.size() > 3 && !hideEmptyView);
    }

    /**
     * Ids of 10 or more characters keep their first two and last eight characters. Example:
     * "AB12345678901234" becomes "AB78901234". Shorter, empty or null ids, and "全部商品", are
     * returned unchanged.
     */
    private String formatOrderId(String id) {
        if (!TextUtils.isEmpty(id) && !id.equals("全部商品") && id.length() >= 10) {
            return id.substring(0, 2) + id.substring(id.length() - 8, id.length());
        }
        return id;
    }
}
