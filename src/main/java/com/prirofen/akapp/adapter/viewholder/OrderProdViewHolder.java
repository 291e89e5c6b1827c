/*
 * Fills one order-list row from a CartProduct: the constructor inflates the row layout and caches
 * each child view, and setData maps the product's fields onto texts, colors, visibilities and
 * button tags. setData first puts a set of views back to a default state, then runs its blocks in
 * a fixed order, and later blocks override earlier ones. That order runs from status text, to
 * virtual goods, to order source, channel type, show flags and a custom status description.
 * statusTextValue turns the numeric product status into the label that decides which button or
 * status text appears. handleLabelRender rebuilds the label chips on each bind.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ProductLabel;
import com.prirofen.akapp.utils.MixedGraphicTextArrangement;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.prirofen.akapp.widget.flowlayout.ProductLabelFlowLayout;
import com.welrerio.common.config.AppConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

import java.util.Map;

/**
 * Row holder for the order product list; the adapter creates one per row view and calls setData
 * for each product bound to it, so one holder can show many products in turn.
 */
public class OrderProdViewHolder extends BaseViewHolder<CartProduct> {

    public TextView orderTime;
    public TextView orderNumber;
    public TextView orderNumberCopy;

    public ConstraintLayout orderNumberConstraintLayout;
    public TextView productTitle;
    public TextView contentText;
    public TextView skuText;
    public ImageView productImage;
    public TextView remarkText;
    public TextView txt_remark_empty;

    public ConstraintLayout remarkConstraintLayout;
    public TextView barcode_tv,copy_btn,extrainfo_text,portfolioDesTxt,has_scan,tv_want_buy,productButton,cancelButton,changeSize;
    public TextView tv_selling_price_des,tv_selling_price_label,tv_selling_price,tv_amount_price_des,tv_amount_price_label;
    public TextView amountText,orderStatus,order_status_title;
    public ConstraintLayout orderStatusGroup,order_label;
    public TextView order_shop_icon;
    private TextView tv_business_type;
    public TextView tv_contact_cs;
    public TextView tv_consignee;
    public TextView tv_receiving_tel;
    public ConstraintLayout consigneeGroup;
    private ImageView iv_overseas_purchase;
    public TextView tv_after_sale_status;
    public TextView tv_after_sale_status_des;
    public ConstraintLayout after_sale_layout;

    public ImageView pinpaiImage,iv_search;
    public TextView pinpaiNameText;
    public Group pinpaiGroup;
    public ImageView shopAvatar,shopAgentLevel;
    public TextView shopName;

    public ConstraintLayout shopConstraintLayout;
    public TextView      btn_other_service;
    private ProductLabelFlowLayout fl_label_container;

    public TextView order_product_sell_after_desc;
    public TextView buyer_nickname;
    public TextView buyer_nickname_copy;
    public ConstraintLayout buyer_nickname_cl;
    private ConstraintLayout order_cancel_label;
    public TextView tvMessage;
    public ConstraintLayout clMessageRoot;
    public Group messageGroup;
    public TextView tvDelayDeliveryDesc;//延迟发货原因
    public TextView tvBtnDelayDelivery;//申请延迟发货按钮

    public TextView contentPattern;

    /**
     * Mode string from the constructor; setData only compares it with "merchBill" and
     * "orderSearch" to decide whether the order number row, order time and contact button appear.
     */
    private String type;
    public String  adOrderId;
    public  View line;
    public   View   itemOorderInfo;
    /**
     * The layout is inflated by the base constructor, so every $ lookup below depends on those ids
     * existing in adapter_order_product.
     */
    public OrderProdViewHolder(ViewGroup parent, long adOrderId, String type) {
        super(parent, R.layout.adapter_order_product);
        this.type = type;

        orderNumberConstraintLayout = $(R.id.order_number_group);
        orderTime = $(R.id.order_time);
        orderNumber = $(R.id.order_number);
        orderNumberCopy = $(R.id.copy_btn_top);
        consigneeGroup = $(R.id.consignee_group);
        tv_consignee = $(R.id.tv_consignee);
        tv_contact_cs = $(R.id.tv_contact_cs);
        tv_receiving_tel = $(R.id.tv_receiving_telephone);


        productTitle = $(R.id.productTitle);
        contentText = $(R.id.contentTv);
        itemOorderInfo = $(R.id.item_order_info);
        contentPattern = $(R.id.content_pattern);
        skuText = $(R.id.skuTv);
        productImage = $(R.id.productImage);
        remarkText = $(R.id.txt_remark);
        txt_remark_empty=$(R.id.txt_remark_empty);
        remarkConstraintLayout = $(R.id.remark_group);
        barcode_tv = $(R.id.barcode_tv);
        copy_btn = $(R.id.copy_btn);
        extrainfo_text = $(R.id.extrainfo_text);
        portfolioDesTxt = $(R.id.portfolio_des);
        has_scan = $(R.id.has_scan);
        tv_want_buy = $(R.id.tv_want_buy);
        productButton = $(R.id.order_product_btn);
        cancelButton=$(R.id.order_product_action);
        changeSize = $(R.id.change_size);
        tv_selling_price_des=$(R.id.tv_selling_price_des);
        tv_selling_price_label=$(R.id.tv_selling_price_label);
        tv_selling_price=$(R.id.tv_selling_price);
        tv_amount_price_des=$(R.id.tv_amount_price_des);
        tv_amount_price_label=$(R.id.tv_amount_price_label);
        amountText = $(R.id.amountTv);
        orderStatus = $(R.id.order_status);
        order_status_title = $(R.id.order_status_title);
        orderStatusGroup = $(R.id.order_status_group);
        order_label = $(R.id.order_label);
        order_shop_icon = $(R.id.order_shop_icon);
        tv_after_sale_status = $(R.id.tv_after_sale_status);
        tv_after_sale_status_des = $(R.id.tv_after_sale_status_des);
        after_sale_layout = $(R.id.after_sale_layout);
        tv_business_type = $(R.id.tv_business_type);


        shopAvatar = $(R.id.shop_avatar);
        shopName = $(R.id.shop_name);
        shopAgentLevel = $(R.id.shop_agent_level);
        shopConstraintLayout = $(R.id.shop_group);

        pinpaiImage = $(R.id.pinpai_icon);
        iv_search = $(R.id.iv_search);
        pinpaiNameText = $(R.id.pinpai_name_text);
        pinpaiGroup = $(R.id.pinpai_group);
        line = $(R.id.line);
        iv_overseas_purchase = $(R.id.iv_overseas_purchase);
        btn_other_service = $(R.id.btn_other_service);

        fl_label_container = $(R.id.fl_label_container);
        order_product_sell_after_desc = $(R.id.order_product_sell_after_desc);
        buyer_nickname_cl = $(R.id.buyer_nickname_cl);
        buyer_nickname = $(R.id.buyer_nickname);
        buyer_nickname_copy = $(R.id.buyer_nickname_copy);
        order_cancel_label = $(R.id.order_cancel_label);
        tvMessage = $(R.id.txt_message);
        messageGroup = $(R.id.message_group);
        clMessageRoot = $(R.id.cl_message);

        tvDelayDeliveryDesc = $(R.id.tv_delay_delivery_desc);
        tvBtnDelayDelivery = $(R.id.tv_btn_delay_delivery);
    }


    @Override
    public void setData(CartProduct product) {
                                                                                                        // Baseline reset: a recycled holder still shows
                                                                                                        // whatever the previous product set, so these views
                                                                                                        // go back to a default state before any
                                                                                                        // product-specific branch runs.
                                                                                                        productButton.setEnabled(true);
        copy_btn.setVisibility(View.GONE);
        orderTime.setVisibility(View.GONE);
        orderStatusGroup.setVisibility(View.GONE);
        extrainfo_text.setVisibility(View.GONE);
        barcode_tv.setVisibility(View.VISIBLE);
        tv_contact_cs.setVisibility(View.GONE);
        order_status_title.setVisibility(View.VISIBLE);
        orderStatus.setVisibility(View.VISIBLE);
        tv_consignee.setVisibility(View.VISIBLE);
        tv_receiving_tel.setVisibility(View.VISIBLE);
        order_label.setVisibility(View.VISIBLE);

        productTitle.setText(product.getProductNameDesc());
        contentPattern .setText(product.getStyleDesc());
        contentText.setText(product.getSectionNumberDesc());

        // The order number row and copy button only appear for these two modes; for any other type
        // the row's visibility is left as it already is. Only orderSearch adds the creation time
        // and the contact button.
        if ("merchBill".equals(type) || "orderSearch".equals(type)) {
            orderNumberConstraintLayout.setVisibility(View.VISIBLE);
            if ("orderSearch".equals(type)) {
                orderTime.setText("订单时间：" + product.getCreateTime());
                orderTime.setVisibility(View.VISIBLE);
                tv_contact_cs.setVisibility(View.VISIBLE);
            }
            orderNumber.setText("订单编号：" + product.getOrderid());
            if (type.equals("merchBill") || type.equals("orderSearch")) {
                orderNumberCopy.setVisibility(View.VISIBLE);
            }
        }
        // The nickname text is set even when the row is hidden, so an empty nickname only hides
        // the group.
        buyer_nickname_cl.setVisibility(StringUtils.isEmpty(product.getBuyerNick()) ? View.GONE : View.VISIBLE);
        buyer_nickname.setText("买家昵称：" + product.getBuyerNick());

        // 业务类型 1：拼团；2：砍价。是否成团 1：已成团；0：拼团中
        tv_business_type.setVisibility(View.GONE);
        if (product.getBusinessType() == 1) {
            tv_business_type.setVisibility(View.VISIBLE);
            if (product.getIsGroup() == 0) {
                tv_business_type.setText("拼团中");
            } else if (product.getIsGroup() == 1) {
                tv_business_type.setText("已成团");
            }
        } else if (product.getBusinessType() == 2) {
            tv_business_type.setVisibility(View.VISIBLE);
            tv_business_type.setText("砍价");
        }
        // Receiver decides the consignee group here, but channel type 5 later forces the group
        // visible with its texts made invisible.
        if (!TextUtils.isEmpty(product.getReceiver())) {
            consigneeGroup.setVisibility(View.VISIBLE);
            tv_consignee.setText("收件人：" + product.getReceiver());
            tv_receiving_tel.setText(product.getMobile());
        } else {
            consigneeGroup.setVisibility(View.GONE);
        }

        // The cross-border badge is also the image handed to MixedGraphicTextArrangement at the
        // end, so its visibility must be settled before that call.
        iv_overseas_purchase.setVisibility("1".equals(product.getCrossBorderProduct())?View.VISIBLE:View.GONE);
        order_cancel_label.setVisibility("1".equals(product.getIsDeleted()) ? View.VISIBLE : View.GONE);

        // Rebuilds the chip labels from scratch for this product.
        handleLabelRender(product);

        // Group description: skuCount wins over the combo flag. For example skuCount 3 gives
        // "此商品3件一组". With skuCount 1, mainQueryItem 1 and combineNum 2 the text is "此商品为组合商品
        // 2件组合". A combineNum of 0 drops the count.
        if(product.getSkuCount()>1){
            portfolioDesTxt.setVisibility(View.VISIBLE);
            portfolioDesTxt.setText("此商品"+product.getSkuCount()+"件一组");
        }else{
            if(product.getMainQueryItem()!=null && product.getMainQueryItem()==1){
                portfolioDesTxt.setVisibility(View.VISIBLE);
                if (product.getCombineNum() > 0) {
                    portfolioDesTxt.setText("此商品为组合商品 " + product.getCombineNum() + "件组合");
                } else {
                    portfolioDesTxt.setText("此商品为组合商品");
                }
            }else{
                portfolioDesTxt.setVisibility(View.GONE);
            }
        }
        // Size text reads chima from the product when it has no sku object, otherwise from the
        // sku. For example chima "M" with mainQueryItem 1 and jianshu 0 gives "Mx1组", jianshu 3
        // gives "Mx3组", and a plain item gives "Mx1". An empty barcode hides the view; a non-empty
        // one relies on the reset to VISIBLE at the top of setData.
        if(product.getSku()==null){
            if(product.getSkuCount()>1){
                skuText.setText(product.getChima()+"x"+1+"组");
            }else{
                if(product.getMainQueryItem()!=null && product.getMainQueryItem()==1){
                    skuText.setText(product.getChima()+"x"+(product.getJianshu()==0?1:product.getJianshu())+"组");
                }else{
                    skuText.setText(product.getChima()+"x"+1);
                }
            }

            if(StringUtils.isEmpty(product.getBarcode())){
                barcode_tv.setVisibility(View.GONE);
            }else{
                barcode_tv.setText("条码 "+product.getBarcode());
            }
        }else{
            if(product.getSkuCount()>1){
                skuText.setText(product.getSku().getChima()+"x"+1+"组");
            }else{
                if(product.getMainQueryItem()!=null && product.getMainQueryItem()==1){
                    skuText.setText(product.getSku().getChima()+"x"+(product.getJianshu()==0?1:product.getJianshu())+"组");
                }else{
                    skuText.setText(product.getSku().getChima()+"x"+1);
                }
            }
            if(StringUtils.isEmpty(product.getSku().getBarcode())){
                barcode_tv.setVisibility(View.GONE);
            }else{
                barcode_tv.setText("条码 "+product.getSku().getBarcode());
            }
        }
        // The two price captions switch wording when isToH5 is true; the amounts themselves are
        // formatted without a currency sign.
        tv_selling_price.setText(StringUtils.getPriceNoRMB(product.getRealJiesuanjia()));
        if(product.isToH5()){
            tv_selling_price_des.setText("自购价");
            tv_amount_price_des.setText("客户实付");
        }else{
            tv_selling_price_des.setText("结算价");
            tv_amount_price_des.setText("实付");
        }
        amountText.setText(StringUtils.getPriceNoRMB(product.getRealpay2c()));

        if(!StringUtils.isEmpty(product.getLogisticDesc())){
            tvDelayDeliveryDesc.setVisibility(View.VISIBLE);
            tvDelayDeliveryDesc.setText(product.getLogisticDesc());
        }else{
            tvDelayDeliveryDesc.setVisibility(View.GONE);
        }
        // With no remark the placeholder prompt is shown and the remark text is cleared, so a
        // recycled row does not keep another product's remark.
        if(StringUtils.isEmpty(product.getRemark())){
            txt_remark_empty.setText("添加备注");
            remarkText.setText("");
        }else{
            txt_remark_empty.setText("备注: ");
            remarkText.setText(product.getRemark());
        }
        tvMessage.setText(product.getUnPayMessage());
        // The unpaid message is always written, but its group only shows on the row flagged as
        // last and only when the message is non-empty.
        if (product.isLast() && !StringUtils.isEmpty(product.getUnPayMessage())) {
            messageGroup.setVisibility(View.VISIBLE);
        } else {
            messageGroup.setVisibility(View.GONE);
        }


        // status and statusText are computed once and read by the button logic and the
        // virtual-goods block below.
        int status= product.getShangpinzhuangtai();
        String statusText = statusTextValue(product);
        MXImageLoader.get().with(productImage.getContext())
                .load(product.getImageUrl())
                .cacheAll()
                .placeholder(R.color.color_bg_image)
                .into(productImage);

        // Default button style is reset here because the after-sale branch below can switch it to
        // the grey disabled look.
        productButton.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        productButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_999999));
        cancelButton.setVisibility(View.GONE);
        changeSize.setVisibility(View.GONE);

        // statusText picks the action. Empty hides productButton. After-sale uses tag 11, with a
        // grey style unless saleAfterShow is 1. Change-size shows changeSize unless its flag is 1
        // and hides productButton. Open-detail and after-sale-progress use tag 0. Any other text
        // goes to the status area instead; for example status 4 gives "已取消" in orderStatus.
        if (TextUtils.isEmpty(statusText)) {
            productButton.setVisibility(View.GONE);
        } else if("申请售后".equals(statusText)){
            productButton.setTag(11);
            if (product.getSaleAfterShow() == 1) {
                productButton.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                productButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_999999));
            } else {
                productButton.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
                productButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_shape_cccccc_two_rect));
            }
            productButton.setVisibility(View.VISIBLE);
            productButton.setText(statusText);
        }else if("换尺码".equals(statusText)){
            changeSize.setVisibility(View.VISIBLE);
            if(product.getIsShowChangeSizeButton()==1){
                changeSize.setVisibility(View.GONE);
            }
            productButton.setVisibility(View.GONE);
        }else if("打开详情".equals(statusText) ||  "售后进度".equals(statusText)){
            productButton.setTag(0);
            productButton.setVisibility(View.VISIBLE);
            productButton.setText(statusText);

        }else{
            orderStatusGroup.setVisibility(View.VISIBLE);
            orderStatus.setText(statusText);
        }

        // Only statuses 0, 1, 2 and 13 to 23 keep productButton. Any other status hides it here.
        // For example status 10 with mainQueryItem 1 gets "打开详情" and tag 0 above, is hidden here,
        // and is shown again by the open-detail block below.
        if (status== 0 || 1 == status || 2 == status ||
                (13 <= status && 23 >= status)) {
            // Card data for virtual goods: when isEncode is 1 the text is built from card number
            // and password, and it is empty if either is missing. Otherwise extrainfo is used as
            // is.
            if (product.getIsvirtual() == 1) {
                String cardStr = "";
                if (product.getIsEncode() == 1) {
                    copy_btn.setText("查看卡密");
                    cardStr = (StringUtils.isEmpty(product.getCardnum()) || StringUtils.isEmpty(product.getCardpwd())) ? "" :
                            String.format("卡号:%s\n密码:%s", product.getCardnum(), product.getCardpwd());
                } else {
                    copy_btn.setText("复制");
                    cardStr = product.getExtrainfo();
                }
                // A non-empty card text gets a header line prepended before display.
                if (!TextUtils.isEmpty(cardStr)) {
                    cardStr = "附加信息\n" + cardStr;
                } else if (product.getShangpinzhuangtai() == 3 && product.getOrderType() != 1 && product.getOrderChannelType() != 5) {
                    cardStr = "\n卡密在赶来的路上~稍有延迟，\n发货后，请刷新查看";
                }
                // The text and its copy button are shown or hidden together, so the button never
                // appears without content.
                if (!TextUtils.isEmpty(cardStr)) {
                    extrainfo_text.setText(cardStr);
                    extrainfo_text.setVisibility(View.VISIBLE);
                    copy_btn.setVisibility(View.VISIBLE);
                } else {
                    extrainfo_text.setVisibility(View.GONE);
                    copy_btn.setVisibility(View.GONE);
                }
                //虚拟商品：状态2显示"虚拟商品"状态并隐藏按钮，状态1显示取消按钮
                if (2 == status) {
                    orderStatusGroup.setVisibility(View.VISIBLE);
                    orderStatus.setText("虚拟商品");
                    productButton.setVisibility(View.GONE);
                }else if (1 == status) {
                    cancelButton.setText(R.string.cancel);
                    cancelButton.setVisibility(View.VISIBLE);
                }

            } else {
                // Non-virtual products never show card data or the copy button.
                extrainfo_text.setVisibility(View.GONE);
                copy_btn.setVisibility(View.GONE);
            }
            // Status 1 shows cancel for any product here; the show-flag check further down can
            // still hide it again.
            if (1 == status) {
                //状态1显示取消按钮
                cancelButton.setText(R.string.cancel);
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            productButton.setVisibility(View.GONE);
        }
        // Open-detail runs after the status-range check so it can bring back a button that check
        // hid. It always gets the main style. The tag is 40 when skuCount is above 1 and 30
        // otherwise.
        if("打开详情".equals(statusText)){
            productButton.setBackgroundResource(R.drawable.btn_bg_main);
            productButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if(product.getSkuCount()>1){
                productButton.setTag(40);
            }else{
                productButton.setTag(30);
            }
            productButton.setVisibility(View.VISIBLE);
            productButton.setText(statusText);
        }
        // The after-sale block and its description line are hidden on their own whenever their
        // text is empty.
        tv_after_sale_status.setText(product.getCancelState());
        tv_after_sale_status_des.setText(product.getCancelStateDescribe());
        after_sale_layout.setVisibility(StringUtils.isEmpty(product.getCancelState())?View.GONE:View.VISIBLE);
        tv_after_sale_status_des.setVisibility(StringUtils.isEmpty(product.getCancelStateDescribe())?View.GONE:View.VISIBLE);




        // A scanned product (scanstatu 1) is shown in the highlight color with the scanned marker.
        // Otherwise each text gets its normal color back, which a recycled row needs after a
        // scanned product.
        int scanstatu=product.scanstatu;
        int normalColor=getContext().getResources().getColor(R.color.black);
        if(scanstatu==1){
            int selectedColor=getContext().getResources().getColor(R.color.color_05BE95);
            productTitle.setTextColor(selectedColor);
            contentText.setTextColor(selectedColor);
            contentPattern.setTextColor(selectedColor);
            skuText.setTextColor(selectedColor);
            amountText.setTextColor(selectedColor);
            barcode_tv.setTextColor(selectedColor);
            tv_selling_price_des.setTextColor(selectedColor);
            tv_selling_price_label.setTextColor(selectedColor);
            tv_selling_price.setTextColor(selectedColor);
            tv_amount_price_des.setTextColor(selectedColor);
            tv_amount_price_label.setTextColor(selectedColor);
            has_scan.setVisibility(View.VISIBLE);
        }else{
            productTitle.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            contentText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            contentPattern.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            skuText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            amountText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            barcode_tv.setTextColor(getContext().getResources().getColor(R.color.color_ff3037));
            tv_selling_price_des.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            tv_selling_price_label.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_selling_price.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_amount_price_des.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            tv_amount_price_label.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            has_scan.setVisibility(View.GONE);
        }

        // Orders whose source equals the AppConfig constant lose both action buttons and get a
        // fixed status text. The show-flag checks below still run afterwards and can set
        // cancelButton for statuses 1 and 3.
        if(!StringUtils.isEmpty(product.getOrdersource()) && product.getOrdersource().equals(AppConfig.akucunBigWare)){
            cancelButton.setVisibility(View.GONE);
            productButton.setVisibility(View.GONE);
            orderStatusGroup.setVisibility(View.VISIBLE);
            orderStatus.setText("来自大仓仓的订单");
        }
        // Status 30 draws the button as plain accent-colored text with no background, overriding
        // the styles set above.
        if (product.getShangpinzhuangtai() == 30) {
            productButton.setTextColor(getContext().getResources().getColor(R.color.color_accent));
            productButton.setBackground(null);
        }

        order_product_sell_after_desc.setVisibility(StringUtils.isEmpty(product.getAfterSaleDesc()) ? View.GONE : View.VISIBLE);
        order_product_sell_after_desc.setText(product.getAfterSaleDesc());
        // The after-sale note is red while isAfterSaleEnd is 0 and grey for any other value.
        order_product_sell_after_desc.setTextColor(getContext().getResources().getColor(product.getIsAfterSaleEnd() == 0 ? R.color.color_ff3037 : R.color.color_999999));
        // Shop avatar is loaded as a centered circle. The block at the end decides whether it is
        // visible and supplies a default image when there is no URL.
        MXImageLoader.get().with(getContext())
                .load(product.getcHeadPortrait())
                .centerCrop()
                .circleCrop()
                .into(shopAvatar);
        // Channel type 5 hides the status, label, note and button and shows the contact button.
        // INVISIBLE keeps the consignee texts' layout space while the group itself is forced
        // visible. Type 0 hides the channel tag. Other types show the channel name when one
        // exists.
        switch (product.getOrderChannelType()) {
            case 5:
                order_shop_icon.setVisibility(View.GONE);
                consigneeGroup.setVisibility(View.VISIBLE);
                tv_contact_cs.setVisibility(View.VISIBLE);
                order_status_title.setVisibility(View.INVISIBLE);
                orderStatus.setVisibility(View.INVISIBLE);
                tv_consignee.setVisibility(View.INVISIBLE);
                tv_receiving_tel.setVisibility(View.INVISIBLE);
                orderStatusGroup.setVisibility(View.GONE);
                order_label.setVisibility(View.GONE);
                order_product_sell_after_desc.setVisibility(View.GONE);
                productButton.setVisibility(View.GONE);
                break;
            case 0:
                order_shop_icon.setVisibility(View.GONE);
                break;
            default:
                if (!StringUtils.isEmpty(product.getChannelName())) {
                    order_shop_icon.setText(product.getChannelName());
                    order_shop_icon.setVisibility(View.VISIBLE);
                } else {
                    order_shop_icon.setVisibility(View.GONE);
                }
                break;
        }

         // 状态0、1 换尺码逻辑 is_show_change_size_button 0 显示  1不显示
        if (product.getShangpinzhuangtai() == 0 || product.getShangpinzhuangtai() == 1) {
            // This runs after the statusText branch, so for statuses 0 and 1 this flag is what
            // finally decides changeSize.
            changeSize.setVisibility(product.getIsShowChangeSizeButton() == 0 ? View.VISIBLE : View.GONE); // 0 显示  1不显示
        }  // 状态1、3 取消 逻辑 isShowCancelButton  0 显示  1不显示
        if (product.getShangpinzhuangtai() == 1 || product.getShangpinzhuangtai() == 3) {
            cancelButton.setVisibility(product.getIsShowCancelButton() == 0 ? View.VISIBLE : View.GONE); // 0 显示  1不显示
        }
        // Must come after the status 1 and 3 check: channel type 5 always hides cancel, whatever
        // isShowCancelButton says.
        if (product.getOrderChannelType() == 5) {
            cancelButton.setVisibility(View.GONE);
        }
        //再次购买是否显示
        tv_want_buy.setVisibility(product.getIsShowBuyAgainButton() == 0 ? View.VISIBLE : View.GONE); // 0 显示  1不显示

        //店铺信息 是否显示
        shopConstraintLayout.setVisibility(product.getIsShowH5Message() == 1 ? View.VISIBLE : View.GONE); // 1 显示  其他不显示



        /**
         * 延迟发货按钮
         */
        if ("0".equals(product.getProlongSignFlag())) {  //不显示这个入口
            // Flag "1" gives an active button and "2" a greyed, disabled one. A null or unlisted
            // value changes nothing, so the button keeps the state from the previous bind.
            tvBtnDelayDelivery.setVisibility(View.GONE);
        } else if ("1".equals(product.getProlongSignFlag())) {// 可点击
            tvBtnDelayDelivery.setVisibility(View.VISIBLE);
            tvBtnDelayDelivery.setEnabled(true);
            tvBtnDelayDelivery.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvBtnDelayDelivery.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_999999));
        } else if ("2".equals(product.getProlongSignFlag())) { //显示但不可点击
            tvBtnDelayDelivery.setVisibility(View.VISIBLE);
            tvBtnDelayDelivery.setEnabled(false);
            tvBtnDelayDelivery.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            tvBtnDelayDelivery.setBackground(getContext().getResources().getDrawable(R.drawable.shape_shape_cccccc_two_rect));
        }


        /**
         * othersServiceTips为空 正常显示 1 2 level 店铺名称
         * othersServiceTips不为空 显示 button 按钮入口
         */
        if (product.getOthersServiceTips() != null) {
            shopAvatar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(product.getcHeadPortrait()))
                shopAvatar.setImageResource(R.drawable.icon_default_avatar);
            btn_other_service.setVisibility(View.VISIBLE);
            btn_other_service.setText(product.getShopNickName());
            shopAgentLevel.setVisibility(View.GONE);
            shopName.setVisibility(View.GONE);
            // The listener captures this bind's product and is replaced on every bind. Missing
            // title, content or button keys fall back to empty strings. The dialog only dismisses
            // itself. The cast requires the row's context to be a FragmentActivity, or a
            // ClassCastException is thrown on click.
            btn_other_service.setOnClickListener(v -> {
                Map<String, String> map = product.getOthersServiceTips();
                String title = "";
                String content = "";
                String button = "";
                if (map.containsKey("title")) title = map.get("title");
                if (map.containsKey("content")) content = map.get("content");
                if (map.containsKey("button")) button = map.get("button");
                ConfirmDialog.getInstance(title, content)
                        .setTitleTextSize(16)
                        .setPositiveButton(button, "#333333", (dialog, which) -> dialog.dismiss())
                        .setPositiveButtonTextSize(16)
                        .setCanceledOnTouchOutside(false)
                        .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");

            });
        } else {
            // Without tips: agency level 0 makes the icon invisible, level 1 uses the first-tier
            // image, and any other non-zero level uses the two-tier image. Avatar and name turn
            // invisible, keeping their space, when their values are empty.
            btn_other_service.setVisibility(View.GONE);
            shopAvatar.setVisibility(StringUtils.isEmpty(product.getcHeadPortrait()) ? View.INVISIBLE : View.VISIBLE);
            shopAgentLevel.setVisibility(product.getAgencyLevel() == 0 ? View.INVISIBLE : View.VISIBLE);
            shopAgentLevel.setImageResource(product.getAgencyLevel() == 1
                    ? R.drawable.first_tier_agent : R.drawable.two_tier_agent);
            shopName.setVisibility(StringUtils.isEmpty(product.getShopNickName()) ? View.INVISIBLE : View.VISIBLE);
            shopName.setText(product.getShopNickName());
        }

        //修改订单状态为自定义状态描述
        if (!TextUtils.isEmpty(product.getShangpinzhuangtaiDescription())) {
            // This runs last among the status writers, so a custom description replaces any status
            // text set above, including the virtual-goods and order-source texts.
            orderStatus.setText(product.getShangpinzhuangtaiDescription());
        }
        // Built after the badge visibility and title text are final, so the combined
        // badge-and-title layout sees this product's state.
        new MixedGraphicTextArrangement(iv_overseas_purchase, productTitle, product.getProductNameDesc()).layoutListener();
    }



    /**
     * Maps shangpinzhuangtai to the label that drives the button logic in setData. For example 0
     * and 1 give "换尺码", while 13 to 20 and 23 give "售后进度". Case 30 returns the custom description,
     * which may be null and then counts as empty. Any unlisted status, such as 11, 12, 21 or 22,
     * returns the empty string, which hides productButton.
     */
    private String statusTextValue(CartProduct product) {
        switch (product.getShangpinzhuangtai()) {
            case 0:
            case 1:
                return "换尺码";
            case 2:
                // If the mainQueryItem check throws, break leaves the switch and the method
                // returns the empty string.
                try {
                    if(product.getMainQueryItem()!=null && product.getMainQueryItem()==1){
                        return "打开详情";
                    }else{
                        return "申请售后";
                    }
                }catch (Exception e){
                    break;
                }
            case 3:
                // Status 3 prefers the custom description and falls back to the picking text only
                // when it is empty.
                if(!TextUtils.isEmpty(product.getShangpinzhuangtaiDescription())){
                    return product.getShangpinzhuangtaiDescription();
                }else{
                    return "拣货中";
                }
            case 23:
                return "售后进度";
            case 4:
                return "已取消";
            case 10:
                // Status 10 becomes "打开详情" for main query items; setData then styles and tags the
                // button for that case.
                if(product.getMainQueryItem()!=null && product.getMainQueryItem()==1){
                    return "打开详情";
                }else{
                    return "平台缺货 已退款";
                }
            case 5:
                return "平台缺货 退款中";
            case 6:
                return "退货 已退款";
            case 7:
                return "退货中";
            case 8:
                return "用户取消 退款中";
            case 9:
                return "用户取消 已退款";
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                return "售后进度";
            case 30:
                return product.getShangpinzhuangtaiDescription();
        }
        return "";
    }

    /**
     * Clears the container first so chips from a previously bound product never remain. The hot
     * chip (id 1002) is added only for hotProduct 1 or 2. The seven-day exchange chip (id 1000) is
     * added only when its description is non-empty.
     */
    private void handleLabelRender(CartProduct cartProduct) {
        fl_label_container.clear();

        if (cartProduct.getHotProduct() == 1 || cartProduct.getHotProduct() == 2) {
            ProductLabel label = new ProductLabel();
            label.setId(1002);
            label.setHotProduct(cartProduct.getHotProduct());
            fl_label_container.addLabel(label);
        }
        if (!StringUtils.isEmpty(cartProduct.getSevenExchangeDesc())) {
            ProductLabel label = new ProductLabel();
            label.setId(1000);
            label.setName(cartProduct.getSevenExchangeDesc());
            fl_label_container.addLabel(label);
        }

        // Only id 1001 has an action: it reads a web link from AkcApollo config and opens it when
        // non-empty. Ids 1000 and 1002 fall through the switch without effect.
        fl_label_container.setFlowTabClickListener((view, label) -> {
            switch (label.getId()) {
                case 1001:
                    String value =(String) AkcApollo.get( "webRouter.sellerPolicyServiceLink");
                    if (!StringUtils.isEmpty(value)) {
                        RouterUtilKt.startWeb(getContext(), value);
                    }
                    break;
            }
        });
    }

}
