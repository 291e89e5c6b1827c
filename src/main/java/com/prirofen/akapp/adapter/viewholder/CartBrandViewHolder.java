/*
 * Binds the brand header row of a shopping cart: logo, name, selection circle, sales-flag badge,
 * promotion summary, freight hint and an optional freight-insurance row, all from one
 * ShoppingCart. Whether the brand may be chosen depends both on the cart's own canShip message and
 * on the static CartBrandFragment.isPlatformFreightDisabled() flag, the same rule the product rows
 * use. setData sets the visibility of every optional section on each bind, so a recycled holder
 * does not carry state over from a previous brand.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ShoppingCart;
import com.prirofen.akapp.fragment.CartBrandFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

public class CartBrandViewHolder extends BaseViewHolder<ShoppingCart> {

    public ConstraintLayout brandNameLayout;
    public ImageView brandRowIv;
    public RelativeLayout brandNameLabelLayout;
    public LinearLayout brandLayout;
    private ImageView brandChooseIv;
    private Context context;
    private ImageView brandLogoIv;
    public TextView brandNameTv;
    private ImageView fullReturnIv, endOrderIv;
    private ConstraintLayout discountsInfoLayout;
    private TextView discountTv;
    public LinearLayout gotoItemLayout;
    private TextView promotionTipsTv;
    private TextView remoteHintTv;
    private View bottomView;
    public ConstraintLayout freightInsuranceLayout;
    public ImageView freightInsuranceChooseIv;
    public ImageView freightInsuranceQuestionIv;
    public TextView freightInsuranceDesTv;
    public TextView freightInsurancePriceTv;

    public CartBrandViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_cart_brand_layouot);
        // The parent's context is kept for the image loader in setData.
        context = parent.getContext();

        brandLayout = $(R.id.ll_brand);
        brandChooseIv = $(R.id.iv_brand_choose);
        brandLogoIv = $(R.id.iv_brand_logo);
        brandNameTv = $(R.id.tv_brand_name);
        fullReturnIv = $(R.id.iv_brand_FullReturn);
        endOrderIv = $(R.id.iv_end_order);
        discountsInfoLayout = $(R.id.discounts_info_layout);
        discountTv = $(R.id.dikoujine_tv);
        gotoItemLayout = $(R.id.goto_item);
        promotionTipsTv = $(R.id.promotion_tips_tv);
        brandNameLayout = $(R.id.brand_name_ll);
        brandRowIv = $(R.id.iv_brand_row);
        brandNameLabelLayout = (RelativeLayout) $(R.id.brand_name_label_ll);
        remoteHintTv = $(R.id.cart_remote_hint);
        bottomView = $(R.id.item_bottom_view);
        freightInsuranceLayout = $(R.id.freight_insurance_cl);
        freightInsuranceChooseIv = $(R.id.freight_insurance_choose);
        freightInsuranceQuestionIv = $(R.id.freight_insurance_question);
        freightInsuranceDesTv = $(R.id.freight_insurance_des);
        freightInsurancePriceTv = $(R.id.freight_insurance_price);
    }

    /**
     * 品牌是否显示为不可选：有不可发货提示，或 {@link CartBrandFragment#isPlatformFreightDisabled()} 为 true
     *
     * @param s 购物车品牌
     */
    public boolean isShipBlocked(ShoppingCart s) {
        // A non-empty canShip string counts as a reason the brand cannot ship; the platform flag
        // alone blocks it as well.
        return !StringUtils.isEmpty(s.getCanShip()) || CartBrandFragment.isPlatformFreightDisabled();
    }

    /**
     * Flag 1 shows the single-brand badge and flag 2 the cross-brand badge; every other value
     * hides the badge.
     */
    public void updateSalesFlag(ShoppingCart data) {
        if (data.getSalesFlag() == 1) {
            fullReturnIv.setVisibility(View.VISIBLE);
            fullReturnIv.setImageResource(R.drawable.ic_single_brand);
        } else if (data.getSalesFlag() == 2) {
            fullReturnIv.setVisibility(View.VISIBLE);
            fullReturnIv.setImageResource(R.drawable.ic_cross_brand);
        } else {
            fullReturnIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ShoppingCart data) {
        super.setData(data);
        // The default image doubles as placeholder and error image, and dontTransform keeps the
        // logo as loaded.
        MXImageLoader.with(context).load(data.getPinpaiUrl()).error(R.drawable.default_image).placeholder(R.drawable.default_image).diskCacheAll().dontTransform().intoView(brandLogoIv);
        brandNameTv.setText(data.getPinpai());

        // The check mark wins over the blocked state: a selected brand with an empty canShip shows
        // as selected even while the platform flag is on, and only otherwise does isShipBlocked
        // choose the cannot-select circle.
        if (data.isBrandSelected() && StringUtils.isEmpty(data.getCanShip())) {
            brandChooseIv.setImageResource(R.drawable.right);
        } else if (isShipBlocked(data)) {
            brandChooseIv.setImageResource(R.drawable.ic_circle_cannot_select);
        } else {
            brandChooseIv.setImageResource(R.drawable.ic_circle_unselect);
        }

        // An insured brand shows the check mark regardless of the platform flag; otherwise the
        // flag decides between the cannot-select and empty circles.
        if (data.isFreightInsurance()) {
            freightInsuranceChooseIv.setImageResource(R.drawable.right);
        } else if (CartBrandFragment.isPlatformFreightDisabled()){
            freightInsuranceChooseIv.setImageResource(R.drawable.ic_circle_cannot_select);
        }else {
            freightInsuranceChooseIv.setImageResource(R.drawable.ic_circle_unselect);
        }

        updateSalesFlag(data);

        // A show flag of 0 hides the promotion block; any other value fills it, and then whether
        // the tips text is non-empty decides the final visibility, overriding the line just below.
        if (data.getIsShowPromotionTips() == 0) {
            discountsInfoLayout.setVisibility(View.GONE);
        } else {
            discountsInfoLayout.setVisibility(View.VISIBLE);
            // The sale amount is divided by 100.0 before formatting; for example saleAmount 12345
            // with 3 packages gives 123.45 followed by 元3件.
            discountTv.setText(StringUtils.getNum2Decimal((data.getSaleAmount()) / 100.0) + "元" + data.getPackages() + "件");
            if (data.getPromotionTips() != null && !data.getPromotionTips().equals("")) {
                discountsInfoLayout.setVisibility(View.VISIBLE);
            } else {
                discountsInfoLayout.setVisibility(View.GONE);
            }
            promotionTipsTv.setText(data.getPromotionTips());
        }
        // The freight hint needs both the show flag and a non-zero freight value; for example a
        // value of 800 is divided to 8.0 before formatting after the 运费:¥ prefix.
        if (data.isShowFreightInfo()) {
            if (data.getCurrentFreightValue() == 0) {
                remoteHintTv.setVisibility(View.GONE);
            } else {
                remoteHintTv.setVisibility(View.VISIBLE);
                remoteHintTv.setText("运费:¥ " + StringUtils.getNum2Decimal(data.getCurrentFreightValue() / 100.0));
                // The color is set again on every bind so the hint always uses the dark text color
                // whenever it is shown.
                remoteHintTv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            }
        } else {
            remoteHintTv.setVisibility(View.GONE);
        }
        //运费险
        if (data.getInsuredFee() > 0) {
            // Exactly one of the insurance row and the plain bottom spacer is visible, so the row
            // takes the spacer's place when a fee greater than zero exists.
            freightInsuranceLayout.setVisibility(View.VISIBLE);
            freightInsuranceDesTv.setText(data.getCompensateFeeDesc());
            freightInsurancePriceTv.setText("¥ " + StringUtils.getNum2Decimal(data.getInsuredFee() / 100.0));
            bottomView.setVisibility(View.GONE);
        } else {
            freightInsuranceLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

}
