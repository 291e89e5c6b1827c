/*
 * Binds one Product into a card row for a RecyclerView list built on the easyrecyclerview
 * BaseViewHolder. The constructor inflates adapter_brand_item and caches its child views; setData
 * is the per-row entry point. setData resets visibilities, then calls helper binders for labels,
 * seckill, discount chips, comments and the rich-lab badge. Styling and buttons depend on the
 * optional LiveInfo given at construction: live status 1 or product type flag 1 gives the yellow
 * style, and status 2 turns on the comment area. The holder keeps one CountDownTimer across
 * rebinds and cancels it at the start of each bind; the buy button's tag holds the bound product
 * id, so timer callbacks write only while the row still shows that product.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.MoreMaterialActivity;
import com.prirofen.akapp.adapter.MultiImageAdapter;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.prirofen.akapp.api.entity.CustomLabel;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.FullReturnBean;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.MultiImage;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductLabel;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.akapp.widget.ExpandTextView;
import com.prirofen.akapp.widget.GridLayoutItemDecoration;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.flowlayout.CouponFlowLayout;
import com.prirofen.akapp.widget.flowlayout.ProductLabelFlowLayout;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.pelvalor.android.weight.edittext.Emoji;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps every child view in a field so a rebind reuses the references instead of searching the
 * layout again; the public fields can also be read from outside the holder.
 */
public class BrandViewHolder  extends BaseViewHolder<Product> {

    /**
     * Taken from the parent in the constructor and used for image loading and emoji text; other
     * calls use the base class getContext() instead.
     */
    private Context context;
    /**
     * May be null. Null and non-null take different branches in setData for buy mode, yellow
     * styling, the want button, the comment area and the gradient background.
     */
    private LiveInfo liveInfo;
    private CardView commodityCard;
    public LinearLayout vipSixPriceLayout;
    private TextView vipSixPrice;
    private TextView vipSixPurchasePrice;
    public TextView brandName;
    /**
     * Not looked up in the constructor; setData fetches it from the ExpandTextView on every bind.
     */
    public TextView otherText;
    public TextView followText;
    public ExpandTextView content;
    public ImageView headImage;
    public TextView buyButton;
    public TextView wantProduct;

    public TextView skuDesc;
    public TextView  forwardButton;
    public LinearLayout forwardLayout;
    public ImageView forwardIcon;
    public TextView customServiceText;
    public TextView outOfStockBg;
    public RecyclerView imageList;
    public SkuGridView skuGrid;
    public LinearLayout skuContent;
    public LinearLayout priceLayout;

    public TextView settlementPriceSign;
    public TextView settlementPriceText;
    public TextView purchaseFeeSign;
    public TextView purchaseFeeText;
    public TextView doublePurchaseFeeText;
    public TextView tagPriceText;
    public TextView saveEarnText;
    public TextView notRefundableText;
    public ImageView promotionIcon;
    private TextView portfolioDesc;
    public RelativeLayout commentsNumberLayout;
    public LinearLayout coverLayout;
    public ImageView videoCover;
    public RelativeLayout videoCoverLayout;
    public ConstraintLayout materialCoverLayout;
    public ImageView materialCover;

    public LinearLayout concernLayout;
    public ImageView concernIcon;
    public TextView concernText;
    public LinearLayout commentsLayout;
    public ImageView commentsIcon;
    public TextView commentsText;
    public TextView commentButton;
    public TextView moreCommentsText;
    public TextView commentContentText;
    public View moreCommentsLine;
    public View visibleView;
    public RelativeLayout commentLayout;
    public ImageView commentArrow;
    public TextView outOfStockText;
    public View gradientBg;
    public TextView productSpike;
    public ImageView richLabIcon;

    private TextView selectSizeText;
    private TextView hasForwardText;

    private ProductLabelFlowLayout labelContainer;
    private ImageView szjmIcon;

    private TextView purchaseAddPrice;
    private TextView purchaseAddPriceText;
    private LinearLayout seckillLayout;
    private TextView seckillTitle;
    private TextView seckillTime;
    private LinearLayout seckillPriceLayout;
    private TextView seckillMoney;
    private TextView seckillMoneyDesc;
    private ImageView overseasIcon;
    private LinearLayout attentionLayout;
    private TextView buyBg;
    private TextView wantBuyBg;
    private View buttonGap;
    public  TextView taxesPrice;
    public ImageView priceTipsIcon;
    public ImageView explosiveIcon;

    public LinearLayout nxDiscountLayout;
    public CouponFlowLayout nxDiscountFlow;
    public TextView nxDiscountDesc;

    /**
     * At most one live timer per holder. It is cancelled at each bind and replaced only for spike
     * products with time left, so a recycled row does not keep ticking for an earlier product.
     */
    private CountDownTimer countDownTimer;
    /**
     * Turns the escaped comment string into displayable text with emoji for the single comment
     * line.
     */
    private Emoji emoji = new Emoji();

    /**
     * Each $ call returns the child view with the given id in the inflated item, cast to the
     * widget type the field expects.
     */
    public  BrandViewHolder(ViewGroup parent, LiveInfo liveInfo){
        super(parent, R.layout.adapter_brand_item);
        // The parent is the list that hosts the row, so this context belongs to the screen showing
        // the list.
        context=parent.getContext();
        this.liveInfo =liveInfo;
        commodityCard = (CardView) $(R.id.ll_commodity);
        vipSixPriceLayout = (LinearLayout) $(R.id.vip_six_price_ll);
        vipSixPrice = (TextView) $(R.id.vip_six_price);
        vipSixPurchasePrice = (TextView) $(R.id.vip_six_purchase_price);
        brandName = (TextView) $(R.id.pinpaiTv);
        followText = (TextView) $(R.id.follow_tv);
        content = (ExpandTextView) $(R.id.contentTv);
        headImage = (ImageView) $(R.id.headImage);
        buyButton = (TextView) $(R.id.buyBtn);
        wantProduct = (TextView) $(R.id.want_product);


        skuDesc = (TextView) $(R.id.sku_des_tv);
        forwardButton = (TextView) $(R.id.forwardBtn);
        forwardLayout = (LinearLayout) $(R.id.forwardLL);
        forwardIcon = (ImageView) $(R.id.forwardIcon);
        customServiceText = (TextView) $(R.id.custom_service_tv);
        outOfStockBg = (TextView) $(R.id.quehuo_bg);
        imageList = (RecyclerView) $(R.id.recycler_view_imgs);
        skuGrid = (SkuGridView) $(R.id.skuGridview);
        skuContent = (LinearLayout) $(R.id.skuContent);
         priceLayout = (LinearLayout) $(R.id.price_layout);
        settlementPriceSign = (TextView) $(R.id.settlement_price_sign);
        settlementPriceText = (TextView) $(R.id.settlement_price_text);
        purchaseFeeText = (TextView) $(R.id.purchase_fee_text);
         purchaseFeeSign = (TextView) $(R.id.purchase_fee_sign);
        doublePurchaseFeeText = (TextView) $(R.id.double_purchase_fee_text);
        tagPriceText = (TextView) $(R.id.tag_price_text);
        saveEarnText = (TextView) $(R.id.sheng_zhuan);
        notRefundableText = (TextView) $(R.id.not_refundable_text);
        promotionIcon = (ImageView) $(R.id.promotion_iv);
         portfolioDesc = (TextView) $(R.id.portfolio_des);
        commentsNumberLayout = (RelativeLayout) $(R.id.comments_number);
        coverLayout = (LinearLayout) $(R.id.cover_layout);
        videoCover = (ImageView) $(R.id.video_cover);
        videoCoverLayout = (RelativeLayout) $(R.id.video_cover_rl);
        materialCoverLayout = (ConstraintLayout) $(R.id.material_cover_rl);
        materialCover = (ImageView) $(R.id.material_cover);

        concernLayout = (LinearLayout) $(R.id.ll_concern);
         concernIcon = (ImageView) $(R.id.iv_concern);
         concernText = (TextView) $(R.id.tv_concern);
        commentsLayout = (LinearLayout) $(R.id.ll_comments);
         commentsIcon = (ImageView) $(R.id.iv_comments);
         commentsText = (TextView) $(R.id.tv_comments);
         commentButton = (TextView) $(R.id.commentBtn);
         moreCommentsText = (TextView) $(R.id.tv_more_comments);
         commentContentText = (TextView) $(R.id.tv_comment_content);
         moreCommentsLine = $(R.id.more_comments_line);
         visibleView = $(R.id.view_visible);
        commentLayout = (RelativeLayout) $(R.id.rl_comment);
         commentArrow = (ImageView) $(R.id.comment_arrow);
        outOfStockText = (TextView) $(R.id.quehuoTv);
        gradientBg = $(R.id.brand_gradient_bg);
        productSpike = (TextView) $(R.id.product_spike);
        richLabIcon = (ImageView) $(R.id.comfortably_off);

        selectSizeText = (TextView) $(R.id.brand_select_size);
        hasForwardText = (TextView) $(R.id.tv_has_forward);
        labelContainer=(ProductLabelFlowLayout) $(R.id.fl_label_container);
        szjmIcon = (ImageView) $(R.id.ivSZJM);

        purchaseAddPrice = (TextView) $(R.id.purchase_add_price);
        purchaseAddPriceText = (TextView) $(R.id.purchase_add_price_text);

        seckillLayout = (LinearLayout) $(R.id.layout_miaosha_root);
        seckillTitle = (TextView) $(R.id.tv_miaosha_title);
        seckillTime = (TextView) $(R.id.tv_miaosha_time);
        seckillPriceLayout = (LinearLayout) $(R.id.layout_miaosha_price_right);
        seckillMoney = (TextView) $(R.id.tv_miaosha_money);
        seckillMoneyDesc = (TextView) $(R.id.tv_miaosha_money_desc);
        overseasIcon = (ImageView) $(R.id.overseas_purchase);
        attentionLayout = (LinearLayout) $(R.id.attention_ll);
        buyBg = (TextView) $(R.id.buy_bg);
        wantBuyBg = (TextView) $(R.id.want_buy_bg);
        buttonGap=$(R.id.button_gap);
        taxesPrice = (TextView) $(R.id.taxes_price);
        priceTipsIcon = (ImageView) $(R.id.price_tips);
        explosiveIcon = (ImageView) $(R.id.explosive_products);

        nxDiscountLayout = (LinearLayout) $(R.id.ll_nx_discount);
        nxDiscountFlow = (CouponFlowLayout) $(R.id.flow_layout_nx_discount);
        nxDiscountDesc = (TextView) $(R.id.tv_nx_discount_desc);

    }

    /**
     *  秒杀倒计时文案
     * @param millisInFuture 剩余秒数
     * @return 形如“x时x分x秒”的文案，超过一天时为“x天x时x分”
     */
    public static String formatCountdown(long millisInFuture) {
        // The input is a count of whole seconds, and below 60 only seconds appear. For example, 45
        // gives 0时0分45秒; zero or negative values also stay in this form, as in 0时0分0秒.
        String timeStr = "0时0分" + millisInFuture + "秒";
        long allTime = millisInFuture;
        // From 60 seconds on, the value splits into minutes and leftover seconds: 125 is 2 minutes
        // 5 seconds, giving 0时2分5秒.
        if (allTime >= 60) {
            long allMinutes = allTime / 60;
            long remainingSecond = allTime % 60;

            timeStr = "0时" + allMinutes + "分" + remainingSecond + "秒";
            // From 60 minutes on, the minutes split into hours: 3725 seconds is 62 minutes 5
            // seconds, so 1时2分5秒.
            if (allMinutes >= 60) {
                long allHour = allMinutes / 60;
                long remainingMinutes = allMinutes % 60;
                timeStr = allHour + "时" + remainingMinutes + "分" + remainingSecond + "秒";
                // From 24 hours on, days lead and seconds are dropped: 90061 seconds is 1501
                // minutes, then 25 hours 1 minute, then 1 day 1 hour, giving 1天1时1分.
                if (allHour >= 24) {
                    long day = allHour / 24;
                    long remainingHour = allHour % 24;
                    timeStr = day + "天" + remainingHour + "时" + remainingMinutes + "分";
                }
            }
        }
        return timeStr;
    }

    /**
     * Rebuilds the label flow on each bind. An image label with id 1001 is added when a freight
     * description exists, then a text label with id 1000 when an exchange or refund description
     * exists.
     */
    private void addLabels(Product product) {
        // The holder is recycled, so without this clear the labels from earlier products would
        // pile up in the flow.
        labelContainer.clear();
        if (!StringUtils.isEmpty(product.getFreightFlagDesc())) {
            ProductLabel label = new ProductLabel();
            label.setId(1001);
            label.setImageFlag(R.drawable.ic_freight_flag);
            labelContainer.addLabel(label);
        }
        if (!StringUtils.isEmpty(product.getIsExchangeRefundGoodsDesc())) {
            ProductLabel label = new ProductLabel();
            label.setId(1000);
            label.setName(product.getIsExchangeRefundGoodsDesc());
            // Only flag value 1 gets the tip icon, and the click handler below reacts only to that
            // same value. Any other value sets icon resource 0.
            if (product.getIsExchangeRefundGoods() == 1) {
                label.setIconResource(R.drawable.icon_more_material_tip);
            } else {
                label.setIconResource(0);
            }
            labelContainer.addLabel(label);

            // The listener is installed only when the id 1000 label was added. It looks the label
            // up by id, so taps on the freight label do nothing.
            labelContainer.setFlowTabClickListener((view, label1) -> {
                // Rapid repeat taps are dropped so the dialog is not opened twice.
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                if (label1.getId() == 1000) {
                    if (product.getIsExchangeRefundGoods() == 1) {
                        showResellDialog(view);
                    }
                }
            });
        }
    }

    /**
     * Fills the discount chips in a fixed order: each entry of the nx list, then the nx price,
     * then the name of each full-return rank. The whole block is hidden when getNxDiscountVO is
     * null, and then the full-return ranks are not shown either.
     */
    private void bindNxDiscount (Product product) {
        // Runs before the null check so a recycled row never keeps chips from another product,
        // even when the block is hidden.
        nxDiscountFlow.removeAllViews();
        if (product.getNxDiscountVO() != null) {
            nxDiscountLayout.setVisibility(View.VISIBLE);
            List<String> list = product.getNxDiscountVO().getNxDiscountList();
            String nxPrice = product.getNxDiscountVO().getNxPrice();
            String desc = product.getNxDiscountVO().getDesc();
            List<CustomLabel> nxStrList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for ( String text : list ) {
                    // Type 2 sets these chips apart from the price and full-return chips, which
                    // keep CustomLabel's default type.
                    nxStrList.add(new CustomLabel().setDesc(text).setType(2));
                }
            }
            if (!StringUtils.isEmpty(nxPrice)) {
                nxStrList.add(new CustomLabel().setDesc(nxPrice));
            }
            List<FullReturnBean> rankFullReturnVos = product.getRankFullReturnVos();
            if (rankFullReturnVos != null && rankFullReturnVos.size() > 0) {
                for ( FullReturnBean bean : rankFullReturnVos ) {
                    nxStrList.add(new CustomLabel().setDesc(bean.name));
                }
            }
            for (CustomLabel label : nxStrList) {
                nxDiscountFlow.addDiscountLabel(label);
            }
            // The description line under the chips is shown only when non-empty, and hidden
            // otherwise so old text does not linger.
            if (!StringUtils.isEmpty(desc)) {
                nxDiscountDesc.setVisibility(View.VISIBLE);
                nxDiscountDesc.setText(desc);
            } else {
                nxDiscountDesc.setVisibility(View.GONE);
            }
        } else {
            nxDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * getContext() must be an Activity here, because the cast throws ClassCastException for any
     * other Context.
     */
    private void showResellDialog(View view){
        MyDialogUtils.showPriceTipsDialog(view, (Activity) getContext(), "确保商品不影响二次销售时，消费者可申请“7天无理由退换货”");
    }

    /**
     * A null product leaves the badge as it was; otherwise the badge is either loaded from the URL
     * or hidden, so a recycled row never keeps an old image visible.
     */
    private void bindRichLab(Product product){
        if (product != null) {
            if (!StringUtils.isEmpty(product.getRichLabUrl())) {
                richLabIcon.setVisibility(View.VISIBLE);

                MXImageLoader.with(getContext()).loadUrl(product.getRichLabUrl()).intoView(richLabIcon);

            } else {
                richLabIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定秒杀区域
     * @param product
     * @param config
     */
    private void bindSeckill(Product product, GlobalConfig config) {
        //秒杀
        if (product.isHasMiaosha()) {
            // Title and description come straight from the product; the price box background marks
            // whether the seckill is running.
            seckillLayout.setVisibility(View.VISIBLE);
            seckillTitle.setText(product.getSecondKillTitle());
            seckillTime.setText(product.getSecondKillDesc());
            if (product.isSecondKilling()) {
                // part1 is the drawable while isSecondKilling is true, and part2 is used for every
                // other state of a seckill product.
                seckillPriceLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_miaosha_right_part1));
            } else {
                seckillPriceLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_miaosha_right_part2));
            }
            // The stored amount is divided by 100 before formatting, so 1990 becomes 19.9 before
            // getNum2Decimal.
            seckillMoney.setText(StringUtils.getNum2Decimal(product.getSecondKillPrice() / 100f));
            // Text from the global config wins when config is present and the text is non-empty;
            // otherwise the fixed note is shown.
            if (config != null && !StringUtils.isEmpty(config.getLowPriceDesc())) {
                seckillMoneyDesc.setText(config.getLowPriceDesc());
            } else {
                seckillMoneyDesc.setText("该价格不包含省赚费");
            }
        } else {
            seckillLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Accent look for an enabled forward button outside the yellow case. Forward and comment
     * buttons get the red-outline oval, and every price and fee text takes color_accent. Unlike
     * the yellow style, it leaves the buy button's visibility alone.
     */
    private void applyForwardStyle(Product product) {
        forwardLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_white_bg_red_line));
        forwardIcon.setImageResource(R.drawable.forward_red_static_icon);
        int color = getContext().getResources().getColor(R.color.color_accent);
        commentButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_white_bg_red_line));
        forwardButton.setTextColor(color);
        settlementPriceSign.setTextColor(color);
        settlementPriceText.setTextColor(color);
        saveEarnText.setTextColor(color);
        purchaseFeeSign.setTextColor(color);
        purchaseFeeText.setTextColor(color);
        doublePurchaseFeeText.setTextColor(color);
        purchaseAddPrice.setTextColor(color);
        purchaseAddPriceText.setTextColor(color);
    }

    /**
     * Switches between two price-label states. In the plain state the label reads 省赚: and the
     * add-price views are hidden. In the SZJM state the add-price views show and the double-fee
     * text is hidden; setData shows that text again only for non-SZJM products.
     */
    private void  bindSzjm(Product product) {
        if (!product.isSZJM()) {
            saveEarnText.setText("省赚:");
            szjmIcon.setVisibility(View.GONE);
            purchaseAddPrice.setVisibility(View.GONE);
            purchaseAddPriceText.setVisibility(View.GONE);

        } else {
            saveEarnText.setText("省赚加码");
            szjmIcon.setVisibility(View.VISIBLE);
            purchaseAddPrice.setVisibility(View.VISIBLE);
            purchaseAddPriceText.setVisibility(View.VISIBLE);
            // The high-low price is divided by 100 before formatting, as with the other amounts:
            // 500 becomes 5.0.
            purchaseAddPriceText.setText(StringUtils.getNum2Decimal(product.getHighLowPrice() / 100f));
            doublePurchaseFeeText.setVisibility(View.GONE);
        }
    }

    /**
     * Orange scheme used for live status 1 or product type flag 1. The forward button gets a
     * gradient background with white text and icon, and the price and fee texts turn color_FF8725.
     */
    private void applyYellowStyle() {
        int color = getContext().getResources().getColor(R.color.color_FF8725);
        forwardLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_yellow_gradual));
        commentButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_white_bg_yellow_line));
        forwardButton.setTextColor(getContext().getResources().getColor(R.color.white));
        forwardIcon.setImageResource(R.drawable.forward_white_static_icon);
        settlementPriceSign.setTextColor(color);
        settlementPriceText.setTextColor(color);
        saveEarnText.setTextColor(color);
        purchaseFeeSign.setTextColor(color);
        purchaseFeeText.setTextColor(color);
        doublePurchaseFeeText.setTextColor(color);
        purchaseAddPrice.setTextColor(color);
        purchaseAddPriceText.setTextColor(color);
        // Hiding the buy button is part of this style, so every path that applies it also removes
        // the button, whatever setData set earlier.
        buyButton.setVisibility(View.GONE);
    }
    /**
     * bind 商品评论，仅显示一条评论
     * @param product
     */
    private void bindComment(Product product){
        // With no comment the block and arrow stay hidden and nothing else is bound.
        if (product == null || product.getComment() == null) {
            commentLayout.setVisibility(View.GONE);
            commentArrow.setVisibility(View.GONE);
            return;
        }
        CommentsBean bean = product.getComment();
        commentLayout.setVisibility(View.VISIBLE);
        commentArrow.setVisibility(View.VISIBLE);
        int commentCount = product.getCommentCount();
        // The link text uses the total comment count, for example 查看12条内容, while only one
        // comment's text is shown.
        moreCommentsText.setText("查看" + commentCount + "条内容");
        // The users' own text is escaped, so it shows as typed.
        String content = TextUtils.htmlEncode(String.valueOf(bean.getContent()));
        if (!TextUtils.isEmpty(bean.getCommentNickName())) {
            // The nickname is escaped too and then wrapped in a font tag with color #111111. For
            // nickname A&B the prefix becomes the tag around A&amp;B, followed by a full-width
            // colon and the content.
            String nick = "<font color = \"#111111\">" + TextUtils.htmlEncode(bean.getCommentNickName()) + "</font>";
            content = nick + "：" + content;
        }
        // After escaping, the font tag is the only markup this method passes to the emoji helper.
        commentContentText.setText(emoji.getEmojiText(content, context, 2));
    }
    @Override
    public void setData(final Product product) {
        // Comment views start hidden and come back only through bindComment and bindCommentCount
        // when live status is 2.
        commentsNumberLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        commentArrow.setVisibility(View.GONE);
        skuDesc.setVisibility(View.GONE);
        skuGrid.setVisibility(View.VISIBLE);
        forwardLayout.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);
        // getCrossBorderProduct is dereferenced here and again further down, so it must not be
        // null; the value 1 shows the overseas icon.
        overseasIcon.setVisibility(product.getCrossBorderProduct().equals("1")? View.VISIBLE :View.GONE);
        attentionLayout.setVisibility(product.getRefuseOrder() == 1 ? View.VISIBLE : View.GONE);
        // BBC flag 1 shows the tax line and removes the button gap; any other value does the
        // reverse.
        taxesPrice.setVisibility(product.getIsBBC()==1?View.VISIBLE:View.GONE);
        buttonGap.setVisibility(product.getIsBBC()==1?View.GONE:View.VISIBLE);

        // The tax text uses only the first SKU's tax, and is set only when the product is BBC and
        // has SKUs.
        if(product.getIsBBC()==1 && product.getSkus() !=null && product.getSkus().size()>0){

                taxesPrice.setText("税费:￥"+ StringUtils.getNum2Decimal(product.getSkus().get(0).getTaxes()));

        }

        bindSzjm(product);
        addLabels(product);
        // Decides whether the button offers direct purchase or add-to-cart.
        boolean canFinalOverseasBuy = false;
        if (liveInfo == null) {
            // Without live info only the product's buymodel counts. A non-empty value must be
            // numeric, because parseInt is applied to it.
            if (!TextUtils.isEmpty(product.getBuymodel()) && Integer.parseInt(product.getBuymodel() ) > 0) {
                canFinalOverseasBuy = true;
            }
        } else {
            // With live info, a positive transition tag on the product is enough, and otherwise
            // the live room's own buymodel is checked.
            if (product.getProductTagByTransition() > 0)
            {
                canFinalOverseasBuy = true;
            }

            if (canFinalOverseasBuy == false) {
                if (liveInfo.getBuymodel() > 0) {
                    canFinalOverseasBuy = true;
                }
            }
        }
        // The product id is stored as the tag so timer callbacks can tell whether this row still
        // shows the same product.
        buyButton.setTag(product.getId());
        if(canFinalOverseasBuy){
            buyButton.setText("立即购买");

        }else{
            buyButton.setText("加购物车");
        }
        // Stops any timer left from an earlier bind before a new one may be created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        if (product.getProducSpikeType() == 1) {
            // 商品秒杀
            productSpike.setVisibility(View.VISIBLE);
            // No time left means the seckill is open, so the button reads 立即秒杀 and no timer is
            // started.
            if (product.getSecKillRemainTime() <= 0) {
                buyButton.setText("立即秒杀");
            }else {
                Log.e("onTick",""+product.getSecKillRemainTime() * 1000);
                // Remaining time is held in seconds and converted to milliseconds, ticking once a
                // second: 90 becomes 90000 ms.
                countDownTimer = new CountDownTimer(product.getSecKillRemainTime() * 1000 , 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // The remaining seconds are written back to the product, so a later
                            // rebind starts from the current value rather than the original one.
                            product.setSecKillRemainTime((int) millisUntilFinished/ 1000);

                            // If the holder has been rebound to another product, the tag differs
                            // and this tick leaves the button alone.
                            if (product.getId().equals(buyButton.getTag())) {
                                Log.e("onTick",""+millisUntilFinished);
                                // The countdown text is built from whole seconds, for example
                                // 3725000 ms gives 距开始 1时2分5秒.
                                SpannableString strRed = new SpannableString("距开始 " + formatCountdown(millisUntilFinished / 1000));
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                                // The span covers the first three characters, the 距开始 prefix, at
                                // 0.8 of the normal text size.
                                strRed.setSpan(sizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                buyButton.setText(strRed);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onFinish() {
                        try {
                            // On finish the button switches to 立即秒杀 and is enabled, but only when
                            // the row still shows this product.
                            if (product.getId().equals(buyButton.getTag())) {
                                buyButton.setText("立即秒杀");
                                buyButton.setEnabled(true);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                countDownTimer.start();

            }
        }else {
            // 非秒杀商品
            productSpike.setVisibility(View.GONE);
        }

        // otherText belongs to the ExpandTextView, so it is fetched again on each bind rather than
        // cached in the constructor.
        otherText=content.getTextOther();
        otherText.setVisibility(View.VISIBLE);
        // Only one tag is shown, in priority order: cross-border, then one-piece drop shipping,
        // then direct-buy mode; with none of them the tag is hidden.
        if(product.getCrossBorderProduct().equals("1")){
            otherText.setText("【跨境商品】");
        }else if(product.getaPieceIssuing().equals("1")){
            otherText.setText("【支持一件代发】");
        }else if(!TextUtils.isEmpty(product.getBuymodel()) && Integer.parseInt(product.getBuymodel() ) > 0){
            otherText.setText("【直购模式】");

        }else{
            otherText.setVisibility(View.GONE);
        }
        // forwardFlag 1 changes the text to 再次转发 and any other value shows 转发.
        forwardButton.setText(product.getForwardFlag() == 1 ? "再次转发" : "转发");
        // When App.getAppConfig().getUserForwardStatus() returns 1, the label follows forwardFlag. Otherwise it shows the
        // forward record's text, or is hidden when there is none.
        if (App.getAppConfig().getUserForwardStatus() == 1) {
            hasForwardText.setVisibility(product.getForwardFlag() == 1 ? View.VISIBLE : View.GONE);
            hasForwardText.setText("已转发");
        } else {
            ForwardRecord forwardRecord = product.getForwardRecord();
            if (forwardRecord != null && !StringUtils.isEmpty(forwardRecord.getText())) {
                hasForwardText.setVisibility(View.VISIBLE);
                hasForwardText.setText(forwardRecord.getText());
            } else {
                hasForwardText.setVisibility(View.GONE);
            }
        }
        // The product's own rule sets the first enabled state; the SKU check further down may
        // force it to true.
        forwardLayout.setEnabled(product.enableForward());
        // && binds tighter than ||, so the yellow style applies for live status 1 or for product
        // type flag 1 even without live info. Ended or out-of-stock products lose the buy button
        // unless they are spike products.
        if (this.liveInfo != null && this.liveInfo.getStatu() == 1 || product.getProductTypeFlag() == 1) {
            applyYellowStyle();
        } else if (product.isEndProduct() || product.isQuehuo()) {
            if (product.getProducSpikeType() != 1) {
                buyButton.setVisibility(View.GONE);
            }
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }

        // The comment button appears only for live status 2; with null live info it stays hidden.
        commentButton.setVisibility(this.liveInfo != null && this.liveInfo.getStatu() == 2 ? View.VISIBLE : View.GONE);
        brandName.setText(product.getPinpai());
        if(!StringUtils.isEmpty(product.getFormatDesc())) {
            content.setText(product.getFormatDesc());
        }
        // Out-of-stock disables the button; a spike product that is out of stock also replaces any
        // countdown text with 已售光.
        buyButton.setEnabled(!product.isQuehuo());
        if (product.getProducSpikeType() == 1 && product.isQuehuo()) {
            buyButton.setText("已售光");
        }
        MXImageLoader.with(getContext()).loadUrl(product.getPinpaiurl()).intoView(headImage);

        // Cells are a third of the screen width minus 70dp, and the grid is two cells plus a 5dp
        // gap. Taking dp2px at a density of 3 on a 1080px screen: (1080 - 210) / 3 = 290, and the
        // grid is 290 * 2 + 15 = 595.
        int imageSize = (DisplayUtils.getDisplayWidthPixels(AppContext.getContext()) - DisplayUtils.dp2px(AppContext.getContext(), 70)) / 3;
        int doubleImageSize = imageSize * 2 + DisplayUtils.dp2px(AppContext.getContext(), 5);
        imageList.getLayoutParams().width = doubleImageSize;
        imageList.getLayoutParams().height = doubleImageSize;
        // The out-of-stock overlay is sized to match the image grid.
        outOfStockBg.getLayoutParams().width = doubleImageSize;
        outOfStockBg.getLayoutParams().height = doubleImageSize;
        ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
        // The cover column is one cell plus 5dp wide, 305 in the example above.
        layoutParams.width = imageSize + DisplayUtils.dp2px(AppContext.getContext(), 5);
        coverLayout.setLayoutParams(layoutParams);
        boolean hasVideo = !product.isVideoEmpty();
        // The video cover shows only when the product has video and a cover URL.
        if (hasVideo && !StringUtils.isEmpty(product.getVideoInfo().getOrgCoverUrl())) {
            MXImageLoader.with(context).loadUrl(product.getVideoInfo().getOrgCoverUrl()).intoView(videoCover);
            videoCoverLayout.setVisibility(View.VISIBLE);
        } else {
            videoCoverLayout.setVisibility(View.GONE);
        }

        // 视频视角-更多展示
        if (!TextUtils.isEmpty(product.getMaterialCoverPic())){
            // The material cover is shown only when a cover picture URL is present, and hidden
            // otherwise.
            MXImageLoader.with(context).loadUrl(product.getMaterialCoverPic()).intoView(materialCover);
            materialCoverLayout.setVisibility(View.VISIBLE);
        }else {
            materialCoverLayout.setVisibility(View.GONE);
        }
        //点击事件
        materialCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到更多视角
                Intent intent = new Intent(getContext(), MoreMaterialActivity.class);
                // 直播间ID
                intent.putExtra("intent_extra_live_id", product.getLiveid());
                //商品ID
                intent.putExtra("intent_extra_product_id", product.getId());
                // 商品名字
                intent.putExtra("intent_extra_product_name", product.getPinpai());
                getContext().startActivity(intent);

            }
        });

        // Images are read through the static Product helper; a null or empty result hides the grid
        // and leaves the click listeners below unset.
        List<String> images = Product.getImageUrls(product);
        if (images != null && images.size() > 0) {
            imageList.setVisibility(View.VISIBLE);
            // The preview list holds every image, while the grid shows at most four.
            ArrayList<MediaFile> mediaFiles = new ArrayList<>();
            for ( int i = 0; i < images.size(); i ++ ) {
                mediaFiles.add(MediaFile.fromImage(images.get(i)));
            }
            // The video is inserted at index 2, and only when there are at least three images and
            // a video URL.
            if (hasVideo && !StringUtils.isEmpty(product.getVideoInfo().getOrgVideoUrl()) && mediaFiles.size() > 2) {
                mediaFiles.add(2, MediaFile.fromVideo(product.getVideoInfo().getOrgVideoUrl(), product.getVideoInfo().getOrgCoverUrl()));
            }
            List<MultiImage> strings = new ArrayList<>();
            // The grid takes up to the first four images, and only the first cell gets the product
            // subscript icon.
            for (int i = 0; i < Math.min(images.size(), 4); i++) {
                MultiImage multiImage = new MultiImage();
                multiImage.setImageUrl(images.get(i));
                //设置产品上的图标
                if ( i == 0 ){
                    multiImage.setProductSubscriptUrl(product.getProductSubscriptUrl());
                }
                strings.add(multiImage);
            }
            // A fresh two-column layout manager and adapter are set on each bind.
            imageList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // The spacing decoration is added only once, because each rebind would otherwise stack
            // another 5dp gap.
            if (imageList.getItemDecorationCount() == 0) {
                GridLayoutItemDecoration decoration = new GridLayoutItemDecoration(AKUUtils.dip2px(getContext(), 5), 2, false);
                imageList.addItemDecoration(decoration);
            }
            imageList.setNestedScrollingEnabled(false);
            MultiImageAdapter adapter = new MultiImageAdapter(strings);
            imageList.setAdapter(adapter);
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                // mediaFiles may hold a video at index 2, which the four-cell grid does not show.
                // With four images and a video the list is [img0, img1, video, img2, img3], so
                // grid positions 2 and 3 open indexes 3 and 4. The shift happens only when the
                // video was inserted.
                if (mediaFiles.size() > images.size() && (position == 2 || position == 3)) {
                    openMediaPreview(mediaFiles, position + 1, product);
                } else {
                    openMediaPreview(mediaFiles, position, product);
                }
                // Posted after the preview has been started, with the value 0, for any subscriber
                // listening for brand image taps.
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_PINPAI_IMAGE", Integer.valueOf(0)));
            });
            videoCoverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 2 is where the video was inserted; the size check keeps the position
                    // inside the list.
                    if (mediaFiles.size() > 2) {
                        openMediaPreview(mediaFiles, 2, product);
                    }
                }
            });
        } else {
            imageList.setVisibility(View.GONE);
        }
        // Hidden first and shown again only when the member or L-level condition below holds.
        priceLayout.setVisibility(View.GONE);
        content.setShowLines(10);
        // Both VIP prices are divided by 100 before formatting.
        vipSixPrice.setText("¥ " + StringUtils.getNum2Decimal(product.getVipSixSalePrice() / 100d));
        vipSixPurchasePrice.setText("¥ " + StringUtils.getNum2Decimal(product.getVipSixDaigouFee() / 100f));
        //前台的销售价，客户有代购费显示，没有不显示代购费
        double frontSaleValue = product.getXiaoshoujia();//没有销售价，不显示代购费相关信息
        // May be null; bindSeckill and the price check both handle a null config.
        GlobalConfig config = AppContext.getInstance().getGlobalConfig();
        bindSeckill(product, config);
        // Prices show when the signed-in user has a VIP level above 0, or when the config opens
        // L-level and the member's L flag matches AppConfig.isLevelL. Both cases also need a sale
        // price above 0.
        if ((App.getAppConfig().getUserInfo() != null && App.getAppConfig().getUserInfo().getViplevel() > 0 && frontSaleValue > 0) || (config != null && config.getLevelLOpen().equals("1") && App.getAppConfig().getMemberUserInfo().getWhetherL() == AppConfig.isLevelL && frontSaleValue > 0)) {
            priceLayout.setVisibility(View.VISIBLE);
            //结算价
            double batchPrice = product.getJiesuanjia() / 100d;
            settlementPriceText.setText(StringUtils.getNum2Decimal("" + batchPrice));

            if (frontSaleValue > 0) {
                //代购费
                double dgfValue = product.getDaigoufei() / 100d;
                // Non-SZJM products with salestype 1 show half the fee, with the double-fee text
                // and promotion icon: a fee of 2000 gives 20.0, shown as 10.0.
                if (!product.isSZJM() && product.getSalestype() == 1) {
                    purchaseFeeText.setText(StringUtils.getNum2Decimal(dgfValue / 2));
                    doublePurchaseFeeText.setVisibility(View.VISIBLE);
                    promotionIcon.setVisibility(View.VISIBLE);
                } else {
                    purchaseFeeText.setText(StringUtils.getNum2Decimal(dgfValue));
                    doublePurchaseFeeText.setVisibility(View.GONE);
                    promotionIcon.setVisibility(View.GONE);
                }
                //吊牌价
                double diaopaijia = product.getDiaopaijia() / 100d;
                tagPriceText.setText("¥" + StringUtils.getNum2Decimal("" + diaopaijia));
                // The strike-through flag is added to the paint's existing flags with a bitwise OR
                // and is never cleared in this class.
                tagPriceText.getPaint().setFlags(tagPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            priceLayout.setVisibility(View.GONE);
        }
        // Virtual products show the not-refundable note.
        if (product.getIsvirtual() == 1) {
            notRefundableText.setVisibility(View.VISIBLE);
        } else {
            notRefundableText.setVisibility(View.GONE);
        }

        // Set whether or not the description is empty, so an empty value replaces text left from a
        // previous product.
        content.setText(product.getFormatDesc());
        // Out-of-stock text and overlay follow isQuehuo here, and the SKU check below may hide
        // them again.
        outOfStockText.setVisibility(product.isQuehuo() ? View.VISIBLE : View.GONE);
        outOfStockBg.setVisibility(product.isQuehuo() ? View.VISIBLE : View.GONE);
        // The want button shows only for a non-spike product that is out of stock, and then only
        // with no live info and product type flag 2, or with live info whose status is not 1.
        wantProduct.setVisibility(product.getProducSpikeType()!=1&&product.isQuehuo()&&
                                ((liveInfo==null&&product.getProductTypeFlag()==2)||(liveInfo!=null&&liveInfo.getStatu()!=1)) ?
                                                                                                   View.VISIBLE : View.GONE);
        // The forward area is hidden whenever the want button is shown.
        boolean isWanting = wantProduct.getVisibility() == View.VISIBLE;
        forwardLayout.setVisibility(isWanting ? View.GONE : View.VISIBLE);
        skuContent.setVisibility(View.VISIBLE);
        // No SKU, live status 1, or product type flag 1 all hide the stock overlays and SKU area
        // and force forwarding on.
        if (product.hasNoSku() || (liveInfo != null && liveInfo.getStatu() == 1 ) || product.getProductTypeFlag() == 1) {
            outOfStockText.setVisibility(View.GONE);
            outOfStockBg.setVisibility(View.GONE);
            skuContent.setVisibility(View.GONE);
            forwardLayout.setEnabled(true);
        }
        // The style is picked from the final enabled state: yellow, accent, or a gray outline with
        // gray text when disabled.
        if (forwardLayout.isEnabled()) {
            if (liveInfo != null && liveInfo.getStatu() == 1 || product.getProductTypeFlag() == 1) {
                applyYellowStyle();
            } else {
                applyForwardStyle(product);
            }
        } else {
            forwardLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_white_bg_gray_line));
            forwardButton.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
        }
        // Both buy backgrounds follow the refuse-order flag, the same flag that drives the
        // attention row.
        buyBg.setVisibility(product.getRefuseOrder() == 1 ? View.VISIBLE : View.GONE);
        wantBuyBg.setVisibility(product.getRefuseOrder() == 1 ? View.VISIBLE : View.GONE);
        // Follow starts hidden and is shown only for product type 0 with at least one SKU, unless
        // type flag 1 hides it again.
        followText.setVisibility(View.GONE);
        // A combination count above 1 shows the group note, for example 3 gives 此商品3件一组.
        if(product.getCombinationNum()>1){
            portfolioDesc.setVisibility(View.VISIBLE);
            portfolioDesc.setText("此商品"+product.getCombinationNum()+"件一组");
        }else{
            portfolioDesc.setVisibility(View.GONE);
        }
        if(product.getProductType()==0) {
            // Followed products get a plain gray 已关注; others get an outlined 关注 button.
            if (product.getFollow() == 1) {
                followText.setBackground(null);
                followText.setText("已关注");
                followText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            } else {
                followText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_white_bg_gray_line));
                followText.setText("关注");
                followText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            }
            if (product.getSkus() != null && product.getSkus().size() != 0) {
                followText.setVisibility(View.VISIBLE);
            }
            if (product.getProductTypeFlag() == 1) {
                followText.setVisibility(View.GONE);
            }
        }
        // Only live status 2 binds the comment and its count; otherwise the resets at the top keep
        // them hidden.
        if(this.liveInfo !=null && this.liveInfo.getStatu() == 2){
            bindComment(product);
            bindCommentCount(product);
        }
        bindPlaceholder(product);
        // The gradient shows only on the first adapter position, and only when live info exists.
        if (getAdapterPosition() == 0) {
            gradientBg.setVisibility(View.VISIBLE);
        } else {
            gradientBg.setVisibility(View.GONE);
        }
        if (liveInfo == null) {
            gradientBg.setVisibility(View.GONE);
        }
        bindRichLab(product);

        // A hot value of 0 hides the icon, and 1 and 2 pick the two drawables. Any other non-zero
        // value shows the icon with whatever image it already had.
        boolean isHaveExplosiveIcon = product.getHotProduct() == 0 ? false : true;
        explosiveIcon.setVisibility(isHaveExplosiveIcon ? View.VISIBLE : View.GONE);
        if (product.getHotProduct() == 1) {
            explosiveIcon.setImageResource(R.drawable.explosive_products);
        } else if (product.getHotProduct() == 2){
            explosiveIcon.setImageResource(R.drawable.supper_explosive_products);
        }
        // Bound last, after every other part of the row.
        bindNxDiscount(product);
    }

    /**
     * Shows the count line, for example 8人评论, only when the count is positive and product type is
     * not 0; a null product leaves the view unchanged.
     */
    public void bindCommentCount(Product product) {
        if (product == null) {
            return;
        }
        int commentCount = product.getCommentCount();
        if(commentCount>0&&product.getProductType()!=0){
            commentsNumberLayout.setVisibility(View.VISIBLE);
            commentsText.setText(commentCount+"人评论");
        }else{
            commentsNumberLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the media preview at the given index of mediaFiles, which must be within the list. The
     * product id and live id travel as extras in the marked bundle when a product is given.
     */
    private void openMediaPreview(ArrayList<MediaFile> mediaFiles, int position, Product product) {
        Bundle extras = new Bundle();
        if (product != null) {
            extras.putString("productId", product.getId());
            extras.putString("activityId", product.getLiveid());
        }
        MediaPreviewActivityRouter.Builder builder = MediaPreviewActivityRouter.builder();
        builder.files(mediaFiles);
        builder.position(position);
        builder.markBundle(extras);
        builder.build().start(getContext());
    }
    private void bindPlaceholder(Product product) {
    }
    public void setPageSource(PageSource pageSource) {
    }
    public void setSource(String source) {
    }


}
