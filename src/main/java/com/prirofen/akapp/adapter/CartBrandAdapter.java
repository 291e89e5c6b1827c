/*
 * Drives the shopping cart list, where each ShoppingCart row is a brand header (type 0), a product
 * row (type 1) or an empty-state row. getViewType maps rows to those three kinds,
 * OnCreateViewHolder builds the matching holder, and OnBindViewHolder attaches click handlers to
 * it. Selection taps, deletions, remarks and seller messages go to one OnClickListener as integer
 * codes, and the adapter changes no state itself. Brand and product selection and the
 * freight-insurance toggle are refused when shipping is blocked. The mode chosen at construction
 * switches between normal-cart and search-cart behaviour for brand headers and the empty view.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.adapter.viewholder.CartBrandViewHolder;
import com.prirofen.akapp.adapter.viewholder.CartCommodityViewHolder;
import com.prirofen.akapp.adapter.viewholder.EmptyViewHolder;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ShoppingCart;
import com.prirofen.akapp.fragment.CartBrandFragment;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartBrandAdapter extends RecyclerArrayAdapter<ShoppingCart> {
    private int mode = 0;// 如果是0则是正常购物车的模式，如果是1则是搜索购物车的模式

    /**
     * Mode can only be set here, so one adapter instance keeps one behaviour for its whole life.
     */
    public CartBrandAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * 品牌是否支持运送
     *
     * @return true-表示不能运送，否则可以运送
     */
    public boolean isBrandShippable(ShoppingCart vo) {
        // True when the brand has a reason it can't ship (a non-empty canShip) or the platform
        // freight switch is off; either one blocks selecting the whole brand.
        return !StringUtils.isEmpty(vo.getCanShip()) || CartBrandFragment.isPlatformFreightDisabled();
    }

    /**
     * @return true-表示不能运送，否则可以运送
     */
    public boolean isProductShippable(CartProduct vo) {
        // Same test as the brand check, applied to one product: a non-empty canShip or the
        // platform switch gives true, and both product selection handlers then refuse to toggle.
        return !StringUtils.isEmpty(vo.getCanShip()) || CartBrandFragment.isPlatformFreightDisabled();
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        // The base class binds the row's data first, and this method then adds the click handlers
        // on top.
        super.OnBindViewHolder(holder, position);
        // Positions past the data belong to the empty-state row that getViewType reports as -1,
        // and they have no ShoppingCart to attach.
        if (getAllData().size()<=position){
            return;
        }
        // Captured as final so every handler below acts on the row that was bound here.
        final ShoppingCart shoppingCart = getAllData().get(position);

        if (holder instanceof CartBrandViewHolder) {
            final CartBrandViewHolder brandHolder = (CartBrandViewHolder) holder;

                // A brand header tap asks the listener with code 100 to flip the whole brand's
                // selection. It passes the opposite of the current flag and leaves the model
                // untouched.
                brandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (isBrandShippable(shoppingCart)) {
                                AKLog.i("CartBrandAdapter", "该品牌下有商品不支持配送or开关关闭，不能全选");
                                return;
                            }
                            listener.onItemSelected(100, shoppingCart, !shoppingCart.isBrandSelected());
                        }
                    }
                });
            // In normal-cart mode the brand name opens that brand's activity page by live id; in
            // search mode the arrow is hidden and the name does nothing.
            if (mode == 0) {
                brandHolder.gotoItemLayout.setVisibility(View.VISIBLE);
                brandHolder.brandNameLabelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking event is wrapped in try/catch, so a failure in it is only
                        // printed and the navigation below still happens.
                        try {
                            ResourceClickEvent mark = new ResourceClickEvent(getContext());
                            mark.setPageName("购物车");
                            mark.setModule("购物清单");
                            mark.setResourceName("活动列表");
                            mark.setActivityId(shoppingCart.getLiveId());// 埋点——品牌活动id
                            YiGuanMarksUtil.resourceMark(getContext(), mark);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                        builder.setId(shoppingCart.getLiveId());
                        builder.build().start(getContext());
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does
                // not shift between modes.
                brandHolder.gotoItemLayout.setVisibility(View.INVISIBLE);
                // Clearing the compound drawables removes the icon beside the brand name, which
                // only the normal-cart mode shows.
                brandHolder.brandNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                brandHolder.brandNameLabelLayout.setOnClickListener(null);
            }

            // Set in both modes. It opens the same brand activity page as the name tap but sends
            // no tracking event.
            brandHolder.gotoItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                    builder.setId(shoppingCart.getLiveId());
                    builder.build().start(getContext());
                }
            });

            brandHolder.freightInsuranceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the platform switch blocks the freight-insurance toggle; the
                        // brand's own canShip value is not checked here, unlike brand selection.
                        if (CartBrandFragment.isPlatformFreightDisabled()) {
                            AKLog.i("CartBrandAdapter", "该品牌下有商品不支持配送or开关关闭，不能勾选运费险");
                            return;
                        }
                        // Code 105 carries the requested new freight-insurance state, which is the
                        // inverse of the current flag.
                        listener.onItemSelected(105, shoppingCart, !shoppingCart.isFreightInsurance());
                    }
                }
            });

            brandHolder.freightInsuranceQuestionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The question icon opens the fixed freight-insurance URL through the app's
                    // URI router.
                    RouterUtilKt.startUri(getContext(), HttpConfig.FREIGHT_INSURANCE_URL);
                }
            });
        } else if (holder instanceof CartCommodityViewHolder) {
            final CartCommodityViewHolder commodityHolder = (CartCommodityViewHolder) holder;
            commodityHolder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The thumbnail's measured size is passed to the pager, giving the full-screen
                    // viewer the size the image had in the list.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(commodityHolder.productImage.getMeasuredWidth(), commodityHolder.productImage.getMeasuredHeight());
                    List<String> urls = new ArrayList<String>();
                    // A single-image list opened at index 0, so the pager shows only this
                    // product's image.
                    urls.add(shoppingCart.getProduct().getImageUrl());

                    ImagePagerActivity.startImagePagerActivity(getContext(), urls, 0, imageSize);
                }
            });

            commodityHolder.commodityInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the info area and the check icon need a listener and a product before
                    // they report anything.
                    if (listener != null&&shoppingCart.getProduct()!=null) {
                        if (isProductShippable(shoppingCart.getProduct())) {
                            AKLog.i("CartBrandAdapter", "该商品不支持配送 or 全局开关控制");
                            return;
                        }
                        // Code 101 asks for the product's selection to be flipped, for example
                        // true when it is currently unselected.
                        listener.onItemSelected(101, shoppingCart, !shoppingCart.getProduct().isSelected());
                    }
                }
            });

            commodityHolder.chooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null&&shoppingCart.getProduct()!=null) {
                        if (isProductShippable(shoppingCart.getProduct())) {
                            AKLog.i("CartBrandAdapter", "该商品不支持配送 or 全局开关控制");
                            return;
                        }
                        listener.onItemSelected(101, shoppingCart, !shoppingCart.getProduct().isSelected());
                    }
                }
            });

            commodityHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Code 102 passes the row to the listener for deletion; the adapter does
                        // not remove it from its data.
                        listener.onItemAction(102, shoppingCart);
                    }
                }
            });

            commodityHolder.remarkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Both the remark text and its surrounding layout report code 103, so
                        // either one opens remark editing.
                        listener.onItemAction(103, shoppingCart);
                    }
                }
            });

            commodityHolder.remarkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(103, shoppingCart);
                    }
                }
            });

            commodityHolder.messageToSellerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Code 106 reports a tap on the message-to-seller area.
                        listener.onItemAction(106, shoppingCart);
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.goChooseButton.setText("去选购商品");
            // The empty row shows the empty-cart text in normal mode and the no-results text in
            // search mode.
            if (mode == 0) {
                emptyViewHolder.describeText.setText("购物车空空如也");
            } else {
                emptyViewHolder.describeText.setText("搜索无结果");
            }
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 gives the empty-state holder, 0 the brand header, and any other value, in practice 1,
        // a product row.
        if (viewType == -1) {
            return new EmptyViewHolder(parent, mode);
        }
        if (viewType == 0) {
            return new CartBrandViewHolder(parent);
        }
        return new CartCommodityViewHolder(parent, mode);
    }

    /**
     * Type 0 maps to 0 and type 1 maps to 1. Positions at or past the size of getAllData(), and any other
     * type, map to -1, which the method above turns into an EmptyViewHolder.
     */
    @Override
    public int getViewType(int position) {
        if (getAllData().size()<=position){
            return -1;
        }else {
            if (getAllData().get(position).getType() == 0) {
                return 0;
            } else if (getAllData().get(position).getType() == 1) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * While this is null, every tap that reports to it is ignored.
     */
    private OnClickListener listener;

    /**
     * onItemSelected receives a code (100, 101 or 105) with the requested new state; onItemAction
     * receives a code (102, 103 or 106) for one-off actions.
     */
    public interface OnClickListener {
        void onItemSelected(int type, ShoppingCart shoppingCart, boolean isSelected);

        void onItemAction(int type, ShoppingCart shoppingCart);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
