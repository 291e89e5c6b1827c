/*
 * Renders freight-insurance rows that show an activity name, a compensation description and an
 * insured price. Before binding, convert measures the text that follows the name and caps the name
 * view's width so that text keeps its room. Screen width and density come from the application
 * context, while string measuring uses the adapter's context.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.InsuranceDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FreightInsuranceDetailAdapter extends BaseQuickAdapter<InsuranceDetails, BaseViewHolder> {


    public FreightInsuranceDetailAdapter(Context mContext) {
        this(R.layout.item_freight_insurance_order_detail,new ArrayList<>());
        this.mContext = mContext;
    }

    public FreightInsuranceDetailAdapter(int layoutResId, @Nullable List<InsuranceDetails> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceDetails insuranceDetails) {
        // This string is built only to be measured. It holds the description, the price and the
        // closing "】运费险" that sit beside the name.
        String name = insuranceDetails.getCompensateFeeDesc() + StringUtils.getPriceString(insuranceDetails.getInsuredFee()) + "】运费险";
        // Adds 45dp of fixed padding to the measured width at size 14. With 300px measured and
        // 45dp = 135px at density 3, a is 435.
        int a = StringUtils.getStringWidth(mContext, name, 14) + DisplayUtils.dip2px(AppContext.getContext(), 45);

        TextView tv = helper.getView(R.id.item_freight_insurance_name);
        // On a 1080px-wide screen that example caps the name at 645px, so a long activity name
        // cannot push the other texts off screen.
        tv.setMaxWidth(DisplayUtils.getWidth(AppContext.getContext()) - a);//设定最大宽度
        tv.setText("【" + insuranceDetails.getActivityName());
        helper.setText(R.id.item_freight_insurance, insuranceDetails.getCompensateFeeDesc());
        helper.setText(R.id.freight_price,StringUtils.getPriceString(insuranceDetails.getInsuredFee()));

    }
}
