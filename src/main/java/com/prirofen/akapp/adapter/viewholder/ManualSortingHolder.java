/*
 * Binds one CartProduct into a row of the manual-sorting list: description, size-and-unit tip,
 * barcode, remark, an optional end time, a cached image and a confirm button. Views are looked up
 * once in the constructor and reused each time setData rebinds a recycled row, so each branch sets
 * its view explicitly to clear the previous item's values.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

public class ManualSortingHolder extends BaseViewHolder<CartProduct> {
    public ImageView imageView;
    public TextView tvContent,tvTip,tvBarcode,tvBackup,rlDone,tv_end_time;
    /**
     * Serves as the image loader's lifecycle target and as the source of resources for the button
     * text colours.
     */
    private Activity activity;

    /**
     * Holds the last bound item; setData stores it before reading scanstatu from it.
     */
    private CartProduct product;

    public ManualSortingHolder(Activity activity, ViewGroup parent){
        super(parent,R.layout.item_manual_sorting_layout);
        this.activity = activity;
        imageView = (ImageView) $(R.id.imageView);
        tvContent = (TextView) $(R.id.tv_content);
        tvTip = (TextView) $(R.id.tv_tip);
        tvBarcode = (TextView) $(R.id.tv_barcode);
        tvBackup = (TextView) $(R.id.tv_backup);
        rlDone = (TextView) $(R.id.rl_done_btn);
        tv_end_time = (TextView) $(R.id.tv_end_time);
    }

    //处理数据
    @Override
    public void setData(CartProduct data) {
        this.product = data;

        tvContent.setText(data.getDesc());
        //设置尺码
        ProductSKU productSKU = data.getSku();
        // The SKU's chima wins; without a SKU the product's own chima is used, e.g. chima "M" and
        // danwei "pcs" give "M x1pcs".
        if(productSKU != null){
            tvTip.setText(productSKU.getChima() + " x1" + data.getDanwei());
        }else{
            tvTip.setText(data.getChima() + " x1" + data.getDanwei());
        }
        tvBarcode.setText("条 码: " + (productSKU != null ? productSKU.getBarcode() : ""));
        tvBackup.setText("备 注: " + data.getRemark());
        // getEndtimeshuzi is read as seconds and scaled to milliseconds in long arithmetic, e.g.
        // 90 becomes 90000.
        if(!TextUtils.isEmpty(data.getEndtimeshuzi())){
            tv_end_time.setText("活动结束: " + DateUtils.timeStamp2Date2Day3(Long.parseLong(data.getEndtimeshuzi()) * 1000L));
        }else{
            tv_end_time.setText("");
        }
        MXImageLoader.get().with(activity).load(data.getImageUrl()).cacheAll().into(imageView);

        // A scanstatu of 1 disables and restyles the button; any other value re-enables it, which
        // a recycled row needs.
        if(this.product.scanstatu == 1){
            rlDone.setEnabled(false);
            rlDone.setBackgroundResource(R.drawable.icon_rect_red);
            rlDone.setText("已分拣");
            rlDone.setTextColor(activity.getResources().getColor(R.color.color_accent));
        }else{
            rlDone.setEnabled(true);
            rlDone.setBackgroundResource(R.drawable.icon_bg_main_red);
            rlDone.setText("确认分拣");
            rlDone.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
