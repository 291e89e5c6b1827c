/*
 * Fills award history rows from award detail entries. Types 1, 2 and 4 each get their own type
 * label, the activity name with an item count, and the order number when one is present. Every
 * other type shows one shared label and the activity name alone. The amount always gets a plus
 * sign and the DINAlternateBold typeface, and the date keeps only the part before its first space.
 */
package com.prirofen.akapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.entity.AwardDetailEntity;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TotalAwardAdapter extends BaseQuickAdapter<AwardDetailEntity, BaseViewHolder> {
    /**
     * The untyped list goes straight to the base adapter together with this adapter's fixed row
     * layout.
     */
    public TotalAwardAdapter(@Nullable List data) {
        super(R.layout.item_real_award_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardDetailEntity item) {
        TextView incomeTypeView = (TextView) helper.getView(R.id.tv_income_type);
        TextView commodityInfoView = (TextView) helper.getView(R.id.tv_commodity_info);
        TextView orderIdView = (TextView) helper.getView(R.id.tv_orderId);
        TextView amountMoneyView = (TextView) helper.getView(R.id.tv_amount_money);
        TextView receiveTimeView = (TextView) helper.getView(R.id.tv_receive_time);
        int type = item.getType();
        if (type == 1 || type == 2 || type == 4) {
            if (type == 1) {
                incomeTypeView.setText("省");
            } else if (type == 2) {
                incomeTypeView.setText("赚");
            } else if (type == 4){
                incomeTypeView.setText("省赚");
            }

            commodityInfoView.setText(item.getActivityName() + " " + item.getItemCount() + "件商品");

            // TextUtils.isEmpty covers both null and empty, and either case sets the order row to
            // GONE.
            if (!TextUtils.isEmpty(item.getOrderNo())) {
                orderIdView.setVisibility(View.VISIBLE);
                orderIdView.setText("订单编号：" + item.getOrderNo());
            } else {
                orderIdView.setVisibility(View.GONE);
            }

        } else {
            incomeTypeView.setText("奖金发放");
            commodityInfoView.setText(item.getActivityName());
            orderIdView.setVisibility(View.GONE);
        }
        amountMoneyView.setTypeface(TextStyleUtils.DINAlternateBold(mContext));
        amountMoneyView.setText("+" + item.getAmount());

        if (!TextUtils.isEmpty(item.getAddDate())) {
            // Example: a value "A B" shows "A", and a value with no space is shown whole.
            receiveTimeView.setText(item.getAddDate().split(" ")[0]);
        } else {
            receiveTimeView.setText("");
        }
    }


}
