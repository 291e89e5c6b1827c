/*
 * Shows one shipment card: brand logo and name, ship date, carrier and item count, price, shipment
 * number, signed state and a grid of product images. setData copies the fields from the order and
 * switches the confirm-sign button and the check-logistics styling on signstatus. It also makes a
 * tap on a grid image open a full-screen image pager at the tapped position.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.adapter.MultiImageShowAdapter;
import com.prirofen.akapp.api.entity.LogisticsOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsOrderViewHolder extends BaseViewHolder<LogisticsOrder> {

    public ImageView brandImage;
    public TextView brandNameText;
    public TextView endTimeText;
    public TextView checkLogisticsText;
    public TextView confirmSignText;
    public TextView copyOrderNumberText;
    public TextView priceText;
    public TextView companyText;
    public GridView imageGrid;
    public LinearLayout detailLayout;

    public TextView sizeText;
    public TextView orderNumText;

    public TextView stateText;



    public LogisticsOrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_logistics_order_layout);
        brandImage = (ImageView) $(R.id.brand_iv);
        brandNameText = (TextView) $(R.id.brand_name_tv);
        endTimeText = (TextView) $(R.id.end_time_tv);
        checkLogisticsText = (TextView) $(R.id.check_logistics_tv);
        confirmSignText = (TextView) $(R.id.order_confirm_sign);
        copyOrderNumberText = (TextView) $(R.id.order_copy_order_number);
        priceText = (TextView) $(R.id.price_tv);
        companyText = (TextView) $(R.id.logistics_company_tv);
        imageGrid = (GridView) $(R.id.gridview);
        detailLayout = (LinearLayout) $(R.id.logistics_detail_ll);
        sizeText = (TextView) $(R.id.size_tv);
        orderNumText = (TextView) $(R.id.logistics_order_num);
        stateText = (TextView) $(R.id.tv_order_state);

    }

    /**
     * Keeps the first ten characters of a timestamp, so a value shaped "yyyy-MM-dd HH:mm:ss" keeps
     * only its "yyyy-MM-dd" part. Shorter, empty or null input comes back unchanged.
     */
    private String trimToDate(String dateStr) {
        if (!StringUtils.isEmpty(dateStr) && dateStr.length() >= 10) {
            return dateStr.substring(0, 10);
        }
        return dateStr;
    }

    @Override
    public void setData(LogisticsOrder order) {
        MXImageLoader.with(brandImage.getContext())
                .load(order.getPinpaiurl())
                .into(brandImage);
        brandNameText.setText(order.getPinpai());
        // A null end time passes through trimToDate unchanged and shows as "null" after the label.
        endTimeText.setText("发货日期："+trimToDate(order.getActendtime()));
        // The package count is always shown as one; only the item count comes from the order.
        companyText.setText(order.getWuliugongsi() + " (1个包裹," + order.getPnum() + "个商品)");
        double realPayAmountDouble = order.getRealpay();
        // realpay is divided by 100 before formatting; 12990 becomes "129.9", shown as "129.90".
        String realPayAmount = StringUtils.getNumWith2Decimal(""+(realPayAmountDouble/100));

        priceText.setText("¥" + realPayAmount);
        sizeText.setText("x" + order.getPnum());
        orderNumText.setText("发货单号：" + order.getAdorderid());
        // A signstatus of 0 means unsigned and shows the confirm-sign button; any other value
        // counts as signed and hides it. Only the background drawable differs between the two
        // branches, because both set the same text colour.
        if (order.getSignstatus() == 0){
            stateText.setText("未签收");
            confirmSignText.setVisibility(View.VISIBLE);
            checkLogisticsText.setBackgroundResource(R.drawable.b_copy_order_bg);
            checkLogisticsText.setTextColor(getContext().getResources().getColor(R.color.color_accent));
        }else {
            stateText.setText("已签收");

            confirmSignText.setVisibility(View.GONE);
            checkLogisticsText.setBackgroundResource(R.drawable.b_copy_order_red_bg);
            checkLogisticsText.setTextColor(getContext().getResources().getColor(R.color.color_accent));

        }
        // With no image URLs the grid is hidden. Otherwise a new adapter and a new click listener
        // are set on every bind, replacing the ones from the previous item.
        final List<String> imageUrls = LogisticsOrder.getImageUrls(order);
        if(imageUrls!=null && imageUrls.size()>0) {
            imageGrid.setVisibility(View.VISIBLE);
            MultiImageShowAdapter ia = new MultiImageShowAdapter(imageUrls, getContext());
            imageGrid.setAdapter(ia);
            imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    // The tapped cell's measured width and height are passed to the pager together
                    // with the tapped position.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    // The pager gets its own copy of the URL list rather than the list captured by
                    // this listener.
                    List<String> urls = new ArrayList<>();
                    for (String s : imageUrls) {
                        urls.add(s);
                    }
                    ImagePagerActivity.startImagePagerActivity(getContext(), urls, position, imageSize);
                }
            });
        } else {
            imageGrid.setVisibility(View.GONE);
        }

    }

}
