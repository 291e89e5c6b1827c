/*
 * Shows one SalesListBean as a row of item_mybill_layout. The constructor keeps the rate passed in
 * and looks up four TextViews. setData then writes the time text, shows or hides the count, and
 * prints the two amounts multiplied by that rate with a yen sign in front.
 */
package com.prirofen.akapp.activity.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.bean.SalesListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

public class MyBillViewHolder extends BaseViewHolder<SalesListBean> {
    private TextView tv_date;
    private TextView tv_xiaoshou;
    private TextView tv_youxiaojine;
    private TextView tv_daigou;
    /**
     * Rate applied to both int amounts in setData; it is set once per holder from the constructor
     * argument.
     */
    private double unit;
    public MyBillViewHolder(ViewGroup parent, double businessCommissionRate) {
        super(parent, R.layout.item_mybill_layout);
        this.unit = businessCommissionRate;
        tv_date = (TextView) $(R.id.tv_date);
        tv_xiaoshou = (TextView) $(R.id.tv_xiaoshou);
        tv_youxiaojine = (TextView) $(R.id.tv_youxiaojine);
        tv_daigou = (TextView) $(R.id.tv_daigou);
    }


    @Override
    public void setData(SalesListBean data) {
        super.setData(data);
        tv_date.setText(data.getShijian());
        // A count of zero or less hides the view with GONE, so the row leaves out the count and
        // shows no "0件".
        if(data.getXiaoliang()>0){
            tv_xiaoshou.setVisibility(View.VISIBLE);
            tv_xiaoshou.setText(data.getXiaoliang()+"件");
        }else{
            tv_xiaoshou.setVisibility(View.GONE);
        }

        // The int times the double gives a double, so the product cannot overflow int; for example
        // 1250 * 0.01 gives 12.5 before getNum2Decimal formats it.
        tv_youxiaojine.setText("¥"+ StringUtils.getNum2Decimal(data.getYouxiaojine()*unit));
        tv_daigou.setText("¥"+StringUtils.getNum2Decimal(data.getYouxiaodaigoufei()*unit));
    }
}
