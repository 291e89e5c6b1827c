/*
 * Binds one income row from an IncomeEntity and picks its layout by type. Type 1 shows a
 * savings-income title, the activity name with an item count, and an optional order number. Any
 * other type shows a bonus title and the activity name alone. Both show the amount as a
 * plus-signed money value and the date part of the add date.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.entity.IncomeEntity;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

public class RealAwardViewHolder extends BaseViewHolder<IncomeEntity> {

    ConstraintLayout container;
    TextView typeText;
    TextView infoText;
    TextView orderIdText;
    TextView amountText;
    TextView receiveTimeText;

    public RealAwardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_real_award_layout);

        container = $(R.id.id_container);
        typeText = $(R.id.tv_income_type);
        infoText = $(R.id.tv_commodity_info);
        orderIdText = $(R.id.tv_orderId);
        amountText = $(R.id.tv_amount_money);
        receiveTimeText = $(R.id.tv_receive_time);
    }

    /**
     * The row is made visible only for a non-empty order number. Otherwise it is hidden.
     */
    private void showOrderNo(String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            orderIdText.setVisibility(View.VISIBLE);
            orderIdText.setText("订单编号：" + orderNo);
        } else {
            orderIdText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(IncomeEntity info) {
        if (info.getType() == 1) {//省赚收入
            typeText.setText("省赚收入");
            infoText.setText(info.getActivityName() + " " + info.getItemCount() + "件商品");
            showOrderNo(info.getOrderNo());

        } else {//奖金发放
            typeText.setText("奖金发放");
            infoText.setText(info.getActivityName());
            // Hidden here so that a recycled row which last showed an order number does not keep
            // it.
            orderIdText.setVisibility(View.GONE);
        }

        // The typeface is set on every bind, before the amount text.
        amountText.setTypeface(TextStyleUtils.DINAlternateBold(getContext()));
        // The amount is divided by 100.0 before formatting, so 1234 becomes 12.34 and is shown as
        // +12.34 through getNumWith2Decimal.
        amountText.setText("+" + StringUtils.getNumWith2Decimal("" + (info.getAmount() / 100.0)));

        if (!TextUtils.isEmpty(info.getAddDate())) {
            // Only the text before the first space is shown, and a value with no space is shown
            // whole. An empty add date leaves the view's previous text.
            String[] dateStr = info.getAddDate().split(" ");
            receiveTimeText.setText(dateStr[0]);
        }
    }
}
