/*
 * Binds one merchant bill row. It shows the brand icon and name, the shipment count, the total and
 * unsorted item counts, and the activity start date. The constructor's showBtn flag decides
 * whether the action buttons show. Bills whose order channel type is 5 always hide the action row
 * and its divider, whatever showBtn says.
 */
package com.prirofen.akapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.MerchBill;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

/**
 * 账单列表项
 */
public class MerchBillViewHolder extends BaseViewHolder<MerchBill> {

    public ImageView pinpaiImage;                // 品牌图标
    public TextView pinpaiNameText;                // 品牌名称
    public TextView orderNoText;                // 发货单数
    public TextView product_total;                // 商品总计
    public TextView order_not_jian;                // 未分拣
    public TextView order_time;                // 活动时间
    public TextView appleyBitBtn;
    public TextView appleyScanBtn;
    public LinearLayout actions_ll;
    public View view_line1;
    public View commentView;                // 评价

    private boolean showBtn;

    /**
     * showBtn: whether the action row (statement and scan buttons) shows.
     */
    public MerchBillViewHolder(ViewGroup parent, boolean showBtn) {
        super(parent, R.layout.adapter_merch_bill_item);
        this.showBtn = showBtn;
        pinpaiImage = $(R.id.pinpai_icon);
        pinpaiNameText = $(R.id.pinpai_name_text);
        orderNoText = $(R.id.order_no_text);
        product_total = $(R.id.product_total);
        order_not_jian = $(R.id.order_not_jian);
        order_time = $(R.id.order_time);
        appleyBitBtn = $(R.id.appley_bit_btn);
        appleyScanBtn = $(R.id.appley_scan_btn);
        actions_ll = $(R.id.actions_ll);
        view_line1 = $(R.id.view_line1);
        commentView = $(R.id.comment_view);
    }

    public void setData(MerchBill merchBill) {
        // The bill's brand icon URL is loaded with full caching, and a colour placeholder shows
        // until it arrives.
        MXImageLoader.get().with(getContext()).load(merchBill.getPinpaiurl()).cacheAll().placeholder(R.color.color_bg_image).into(pinpaiImage);
        // showBtn sets the default visibility first; the channel check below can then override it.
        if(showBtn){
            actions_ll.setVisibility(View.VISIBLE);
        }else{
            actions_ll.setVisibility(View.GONE);
        }
        // Channel type 5 hides the actions and the divider. Any other type shows the divider and
        // keeps the actions as showBtn left them.
        if(merchBill.getOrderChannelType() == 5){
            if(actions_ll!=null) {
                actions_ll.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
            }
        }else{
            view_line1.setVisibility(View.VISIBLE);
        }
        pinpaiNameText.setText(merchBill.getPinpaiming());
        orderNoText.setText("发货单数：" + merchBill.getAdcount());
        product_total.setText("商品总计:  " + merchBill.getProsum() + " 件");
        // Unsorted is total minus scanned, for example 10 items with 4 scanned shows 6.
        order_not_jian.setText("未分拣 :" + (merchBill.getProsum() - merchBill.getScancount()) + " 件");
        if (!TextUtils.isEmpty(merchBill.getBegintimestamp())) {
            // The begin timestamp is in seconds, so it is multiplied by 1000 to get milliseconds.
            // An empty value clears the text.
            order_time.setText("活动时间 :" + DateUtils.timeStamp2Date2Day2(Long.parseLong(merchBill.getBegintimestamp()) * 1000L));
        } else {
            order_time.setText("");
        }
        // The label is set on every bind, so a recycled row never keeps other text.
        appleyBitBtn.setText(R.string.statement);
        appleyBitBtn.setVisibility(View.VISIBLE);
        appleyScanBtn.setVisibility(View.VISIBLE);
    }
}
