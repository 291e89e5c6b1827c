/*
 * Shows a cart as one flat list in which each brand header row (type 0) comes before its product
 * rows (type 1), and turns the selected products into a freight-inclusive total and an order.
 * loadCartData fetches the brand groups and hands them to bindCartData. Each selection change
 * predicts the new selection with buildSelectedMap and asks the server for freight at the current
 * address. Only on success does it write the state, then run updateSelectionState,
 * applyFreightInfo and updateSummary in that order. The adapter's list is the shared model;
 * initData must create the adapter before the list is read, and bindViews wires the bottom bar.
 * Settlement passes address checks and a confirm dialog before splitOrder runs.
 */
package com.prirofen.akapp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.PayOrderActivity;
import com.prirofen.akapp.activity.cart.NewSearchCartActivity;
import com.prirofen.akapp.adapter.CartBrandAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.FreightInfoVO;
import com.prirofen.akapp.api.entity.PinpaiCart;
import com.prirofen.akapp.api.entity.ShoppingCart;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.cart.entity.CartProductResult;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.RealNameAuthenticationKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.config.AppConfig;
import com.google.gson.JsonObject;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the adapter's callback so that row taps arrive in onItemSelected and onItemAction;
 * every network call and every recalculation of selection and totals is made from this class.
 */
public class CartBrandFragment extends BaseFragment implements CartBrandAdapter.OnClickListener {

    /**
     * Only the list is bound from this fragment's own layout; the bottom-bar views below come from
     * the host through bindViews and stay null until it is called.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * setSettlementEnabled, updateSelectAllIcon and updateSummary check these views for null
     * before touching them, so the fragment can recalculate before bindViews has run.
     */
    ImageView selectAllImage;
    LinearLayout selectAllLayout;
    TextView totalPriceText;
    TextView promotionText;
    TextView settlementButton;
    /**
     * The adapter's getAllData list is the model that getShoppingCarts returns; rows are added,
     * removed and mutated in place through it.
     */
    public CartBrandAdapter cartAdapter;

    /**
     * Snapshot of the rows built by the last bindCartData, reassigned after a removal, and
     * returned as-is by getLastCartList.
     */
    private List<ShoppingCart> cartList;
    private int pageType = 0; // 0--购物车,1-搜索
    /**
     * Recomputed from zero by updateSummary as the number of selected product rows that have an
     * empty canShip; it drives the settlement label and the settle dialog text.
     */
    public int selectedCount = 0;

    /**
     * Decides how finishLoading ends a load: true posts MESSAGE_REFRESH_STATUS, false just cancels
     * the progress indicator.
     */
    private boolean needRefreshStatus = false;
    /**
     * Cart product ids the user has deselected; bindCartData reapplies them after a reload so
     * choices survive refreshes. Select-all and an empty cart clear the set.
     */
    public HashSet<String> unselectedProductIds = new HashSet<>();
    /**
     * Rebuilt by updateSelectionState as brand liveId to selected products, in list order;
     * validateBrand reads it so that only brands with a selection show freight.
     */
    private LinkedHashMap<String, List<CartProduct>> brandProductMap = new LinkedHashMap<>();
    /**
     * Ids of selected products under a known brand header, compared with validProductIds to decide
     * whether everything is selected.
     */
    private List<String> selectedProductIds = new ArrayList<>();
    /**
     * Ids of every product whose canShip is empty, i.e. every product the user could select.
     */
    private List<String> validProductIds = new ArrayList<>();
    /**
     * Integer freight amount from the last successful freight response; updateSummary adds it to
     * the goods total before dividing by 100. Only turning select-all off zeroes it.
     */
    private long totalFreight;
    private String butMsg;
    private String noShipTitle;
    private String noShipDesc;
    /**
     * Tip view supplied through setPlatformFreightTip; loadCartData shows it with the server
     * message when selection is disabled and hides it otherwise.
     */
    TextView platformFreightTip;
    public static String platformFreightFlag;  // 为"0"时商品不可选择
    /**
     * Extra text appended in orange to the settle dialog; loadCartData sets it only when selection
     * is not disabled and the warn info flag is "1".
     */
    public String platformWarning = "";
    /**
     * Two-decimal string produced by updateSummary and adjusted in place by setFreightInsurance2;
     * the settle dialog and the total label show it.
     */
    public String totalPrice;

    /**
     * Live ids of brands whose freight insurance was on, captured by loadCartData before the
     * adapter is cleared so bindCartData can switch insurance back on.
     */
    ArrayList<String> freightInsuranceLiveIds;

    /**
     * Timestamps for the 1000 ms guards on the settlement button and on the dialog's confirm
     * button.
     */
    private long lastSettlementClick = 0, lastPayClick = 0;

    /**
     * 设置结算按钮
     */
    private void setSettlementEnabled(boolean enabled) {
        // Enabled shows white text on the accent color; disabled shows gray text on a light gray
        // background. getResources fails when the fragment is not attached, and the catch absorbs
        // that.
        try {
            if (settlementButton == null) {
                return;
            }
            settlementButton.setEnabled(enabled);
            int bg = getResources().getColor(R.color.color_accent);
            int gary = getResources().getColor(R.color.color_e5e5e5);
            int enableTextColor = getResources().getColor(R.color.color_555555);
            int seletedColor = getResources().getColor(R.color.white);
            settlementButton.setTextColor((enabled) ? seletedColor : enableTextColor);
            settlementButton.setBackgroundColor((enabled) ? bg : gary);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a failed freight request: deselects every row, rebuilds the selection maps, hides
     * all per-brand freight and recomputes totals. The steps run in this order because each one
     * reads the flags written by the one before.
     */
    private void resetSelectionState() {
        try {
            setAllSelected(false);
            updateSelectionState();
            applyFreightInfo(null);
            updateSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the list is empty, a placeholder row of type -1 is added for the adapter. The
     * updateSummary call that follows then sees one row instead of zero, so its own call back into
     * this method does nothing more.
     */
    private void showEmptyCartIfNeeded() {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        if (shoppingCarts.size() == 0) {
            ShoppingCart empty = new ShoppingCart();
            empty.setType(-1);
            shoppingCarts.clear();
            cartAdapter.add(empty);
            updateSummary();
            // Announces a cart count of zero to other screens.
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_CART", 0));
        }
    }

    private void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * When the platform flag disables selection, the cannot-select icon wins over the requested
     * state.
     */
    private void updateSelectAllIcon(boolean selectAll) {
        if (selectAllImage == null) {
            return;
        }
        if (isPlatformFreightDisabled()) {
            selectAllImage.setImageResource(R.drawable.ic_circle_cannot_select);
        } else {
            selectAllImage.setImageResource(selectAll ? R.drawable.right : R.drawable.ic_circle_unselect);
        }
    }

    /**
     * The dialog only posts MESSAGE_GET_ADDRESS on confirm; whatever handles that event is
     * responsible for the address flow.
     */
    private void showNoAddressDialog() {
        MyDialogUtils.showV7NormalDialog(getHostActivity(), "您还未添加收货地址", new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_GET_ADDRESS"));
            }
        });
    }

    /**
     * Same event as the no-address dialog, but it carries the incomplete address so the handler
     * can open it for editing.
     */
    private void showIncompleteAddressDialog(final Address addr) {
        MyDialogUtils.showV7NormalDialog(getHostActivity(), "您的地址不完整,请重新编辑地址", new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_GET_ADDRESS", addr));
            }
        });
    }

    /**
     * Confirming goes straight to the settle dialog, so the button tracking event in
     * onSettlementClick is not sent on this path.
     */
    private void showDefaultAddressConfirm() {
        MyDialogUtils.showV7NormalDialog(getHostActivity(), "您当前选择的地址不是默认地址,请确认", new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                showSettleDialog();
            }
        });
    }

    /**
     * Counts only product rows, so headers and the empty placeholder are excluded. For example,
     * two brands with 2 and 3 products give 7 rows and a posted count of 5.
     */
    private void postCartCountEvent() {
        List<ShoppingCart> shoppingCartList = getShoppingCarts();
        int count = 0;
        for (int i = 0; i < shoppingCartList.size(); i++) {
            if (shoppingCartList.get(i).getType() == 1) {
                count++;
            }
        }
        // 更新主页购物车数量
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_CART", count));
    }

    /**
     * Returns liveId when brandProductMap holds a non-empty selection for it, otherwise "".
     * applyFreightInfo compares the result with the header's liveId, so updateSelectionState must
     * have rebuilt the map first.
     */
    private String validateBrand(String liveId) {
        Iterator<Map.Entry<String, List<CartProduct>>> iterator = brandProductMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<CartProduct>> entry = iterator.next();
            String key = entry.getKey();
            List<CartProduct> value = entry.getValue();
            if (key.equals(liveId) && value != null && value.size() > 0) {
                AKLog.d("CartBrandFragment", "校验通过当前选中的--parent-->" + key + "--childSize---" + value.size());
                return liveId;
            }
        }
        return "";
    }

    /**
     * Flattens the server groups into adapter rows. Brand A with 2 products and brand B with 1
     * give [A header, A1, A2 (last), B header, B1 (last)]. updateSummary and the selection code
     * depend on this header-then-products order.
     */
    private void bindCartData(List<PinpaiCart> pgs) {
        List<ShoppingCart> cartList = new ArrayList<>();
        for (int i = 0; i < pgs.size(); i++) {
            ShoppingCart cart = new ShoppingCart();
            String PinPai = pgs.get(i).getPinpai();
            cart.setPinpai(PinPai);
            // The header copies its logo URL and liveId from the first product, so each group is
            // expected to hold at least one product.
            cart.setPinpaiUrl(pgs.get(i).getCartproducts().get(0).getPinpaiurl());
            cart.setLiveId(pgs.get(i).getCartproducts().get(0).getLiveid());
            cart.setSalesFlag(pgs.get(i).getSalesFlag());
            cart.setDikoujine(pgs.get(i).getDikoujine());
            cart.setSaleAmount(pgs.get(i).getSaleAmount());
            cart.setPackages(pgs.get(i).getPackages());
            cart.setRemark(pgs.get(i).getRemark());
            cart.setShangpinjine(pgs.get(i).getShangpinjine());
            cart.setShangpinshuliang(pgs.get(i).getShangpinshuliang());
            cart.setPromotionTips(pgs.get(i).getPromotionTips());
            cart.setIsShowPromotionTips(pgs.get(i).getIsShowPromotionTips());
            cart.setCosmeticsMessage(pgs.get(i).getCosmeticsMessage());
            cart.setCanShip(pgs.get(i).getCanShip());
            // Headers start selected only when the platform allows selection and the group has no
            // canShip message.
            if (isPlatformFreightDisabled()) {
                cart.setBrandSelected(false);
            } else {
                if (StringUtils.isEmpty(pgs.get(i).getCanShip())) {
                    cart.setBrandSelected(true);
                } else {
                    cart.setBrandSelected(false);
                }
            }
            // 各个品牌运费和保险费
            cart.setYunfeijine(pgs.get(i).getYunfeijine());
            cart.setInsuredFee(pgs.get(i).getInsuredFee());
            cart.setCompensateFeeDesc(pgs.get(i).getCompensateFeeDesc());
            cart.setType(0);
            // Restores insurance for brands that had it before the reload, matched by liveId.
            if (freightInsuranceLiveIds != null && freightInsuranceLiveIds.size() > 0) {
                if (freightInsuranceLiveIds.contains(cart.getLiveId())) {
                    cart.setFreightInsurance(true);
                }
            }
            List<CartProduct> singleList = pgs.get(i).getCartproducts();
            // 某一品牌下批量修改备注时候需要所有子类的productIds
            List<String> productIds = getProductIds(singleList);
            cart.setCartProductIds(productIds);
            cartList.add(cart);

            // Each product row repeats the brand name and liveId, which is how later loops tie
            // products to their header.
            for (int j = 0; j < singleList.size(); j++) {
                ShoppingCart singleCart = new ShoppingCart();
                singleCart.setPinpai(PinPai);
                singleCart.setPinpaiUrl(singleList.get(j).getPinpaiurl());
                CartProduct cartProduct = singleList.get(j);
                // Products start selected unless the platform disables selection or the product
                // has a canShip message.
                if (isPlatformFreightDisabled()) {
                    cartProduct.setSelected(false);
                } else {
                    if (!StringUtils.isEmpty(cartProduct.getCanShip())) {
                        cartProduct.setSelected(false);
                    } else {
                        cartProduct.setSelected(true);
                    }
                }
                singleCart.setRemark(cart.getRemark());
                singleCart.setProduct(cartProduct);
                singleCart.setLiveId(singleList.get(j).getLiveid());
                singleCart.setCanShip(pgs.get(i).getCanShip());
                singleCart.setCosmeticsMessage(pgs.get(i).getCosmeticsMessage());
                singleCart.setType(1);
                // The last product of each group is flagged, presumably so the adapter can close
                // the group visually; afterCartItemRemoved re-flags it after a deletion.
                if (j == (singleList.size() - 1)) {
                    singleCart.setLast(true);
                }
                // A product the user deselected earlier stays deselected, and its header is
                // unchecked because the brand is no longer fully selected.
                if (unselectedProductIds.contains(singleList.get(j).getCartproductid())) {
                    singleList.get(j).setSelected(false);
                    cart.setBrandSelected(false);
                }
                singleCart.setCartProductIds(productIds);
                cartList.add(singleCart);
            }
        }
        // The adapter's data is replaced wholesale, then applyDefaultSelection computes freight
        // for the restored selection.
        this.cartList = cartList;
        this.cartAdapter.clear();
        this.cartAdapter.addAll(cartList);
        // 处理购物车初始化默认值
        applyDefaultSelection();
    }


    /**
     * Called at the end of every load or order request; needRefreshStatus chooses between posting
     * an event and only hiding progress.
     */
    private void finishLoading() {
        if (needRefreshStatus) {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_REFRESH_STATUS"));
        } else {
            cancelProgress();
        }
    }

    /**
     * Collects every cart product id of one brand in list order; updateBrandRemark sends this list
     * when saving a brand remark.
     */
    private List<String> getProductIds(List<CartProduct> singleList) {
        List<String> cartProductIds = new ArrayList<>();
        for (int j = 0; j < singleList.size(); j++) {
            cartProductIds.add(singleList.get(j).getCartproductid());
        }
        return cartProductIds;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Both listeners are the same clickListener, which dispatches on view id, so the passed views
     * must carry the ids select_all_layout_cart and tv_settlement_cart.
     */
    public void bindViews(LinearLayout selectAllLayout, ImageView selectAllImage, TextView totalPriceText, TextView promotionText, TextView settlementButton) {
        this.selectAllLayout = selectAllLayout;
        this.selectAllImage = selectAllImage;
        this.totalPriceText = totalPriceText;
        this.promotionText = promotionText;
        this.settlementButton = settlementButton;
        this.selectAllLayout.setOnClickListener(clickListener);
        this.settlementButton.setOnClickListener(clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_cart;
    }

    /**
     * The adapter is built here with pageType, so newInstance must have set pageType beforehand.
     * Settlement starts disabled until updateSummary finds a selection.
     */
    @Override
    public void initData() {
        super.initData();

        cartAdapter = new CartBrandAdapter(getHostActivity(), pageType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.setListener(this);
        setSettlementEnabled(false);
    }

    /**
     * pageType 0 is the cart page and 1 the search page; it changes the promotion messages, the
     * settlement address prompt and whether the host closes after ordering.
     */
    public static CartBrandFragment newInstance(int pageType) {
        CartBrandFragment fragment = new CartBrandFragment();
        fragment.setPageType(pageType);
        return fragment;
    }

    /**
     * Returns "" when no address is selected; every freight path treats an empty id as "skip the
     * server call and show no freight".
     */
    private String getCurrentAddressId() {
        if (AddressUtils.getSelectedAddress() == null) {
            return "";
        }
        return AddressUtils.getSelectedAddress().getAddrid();
    }

    /**
     * Reads the insurance flag from header rows, giving one liveId per insured brand.
     */
    private ArrayList<String> getFreightInsuranceLiveIds() {
        ArrayList<String> liveIds = new ArrayList<>();
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShoppingCart cart = shoppingCarts.get(i);
                if (cart != null && cart.isFreightInsurance()) {
                    liveIds.add(cart.getLiveId());
                }
            }
        }
        return liveIds;
    }

    /**
     * Linear search by activityId; a null result makes applyFreightInfo show no freight for that
     * brand.
     */
    private FreightInfoVO.PgsBean findPgsBean(List<FreightInfoVO.PgsBean> pgs, String lid) {
        for (int i = 0; i < pgs.size(); i++) {
            FreightInfoVO.PgsBean bean = pgs.get(i);
            if (lid.equals(bean.activityId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds the confirm message for the current selectedCount and totalPrice; both come from the
     * last updateSummary.
     */
    private void showSettleDialog() {
        AKLog.d("CartBrandFragment", "结算当前选中的总商品数---" + selectedProductIds.size() + ",有效的商品总数---" + validProductIds.size());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        SpannableStringBuilder backgroundColorSpan;
        // With no warning, the accent span runs from "(" to the end of the text.
        if (StringUtils.isEmpty(platformWarning)) {
            String orderPriceMsg = "一共 " + selectedCount + " 件  结算金额 " + totalPrice + " 元\n(单场活动最多可取消5件商品)";
            backgroundColorSpan = StringUtils.getSpannableStringBuilder(orderPriceMsg, getResources().getColor(R.color.color_accent), orderPriceMsg.indexOf("("), orderPriceMsg.length(), UIUtil.dip2px(getHostActivity(), 13.0));
        } else {
            String orderPriceMsg = "一共 " + selectedCount + " 件  结算金额 " + totalPrice + " 元\n(单场活动最多可取消5件商品)" + "\n\n" + platformWarning;
            // With a warning, the accent span stops at ")" and a second orange span covers the
            // blank lines and the warning that follow.
            backgroundColorSpan = StringUtils.getSpannableStringBuilder(orderPriceMsg, getResources().getColor(R.color.color_accent), orderPriceMsg.indexOf("("), orderPriceMsg.indexOf(")") + 1, UIUtil.dip2px(getHostActivity(), 13.0));
            backgroundColorSpan.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, UIUtil.dip2px(getHostActivity(), 13.0),
                    ColorStateList.valueOf(getResources().getColor(R.color.color_FA6400)), null), orderPriceMsg.indexOf(")") + 1, orderPriceMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        builder.setTitle("立即去支付 ?");
        builder.setMessage(backgroundColorSpan);
        // The cancel button does nothing beyond closing the dialog.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        builder.setPositiveButton(R.string.sure, (dialogInterface, i) -> {
            long currentClick2 = System.currentTimeMillis();
            // Taps within 1000 ms of the last accepted tap are ignored, so a double tap submits
            // one order.
            if ((currentClick2 - lastPayClick) > 1000) {
                lastPayClick = currentClick2;
                submitOrder();
                // The button stays disabled while splitOrder runs; both of its callbacks enable it
                // again.
                setSettlementEnabled(false);
            }

        });
        Dialog dialog = builder.create();
        // Outside taps cannot dismiss the dialog; only the two buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Gives one entry per selected product, so a brand with three selected products contributes
     * its liveId three times.
     */
    private ArrayList<String> getOrderLiveIds() {
        ArrayList<String> liveIds = new ArrayList<>();
        for (int i = 0; i < selectedCartItems.size(); i++) {
            CartProduct productCart = selectedCartItems.get(i).getProduct();
            if (productCart != null) {
                liveIds.add(productCart.getLiveid());
            }
        }
        return liveIds;
    }

    /**
     * Static, so every instance shares the flag loaded last; "0" means products cannot be
     * selected.
     */
    public static boolean isPlatformFreightDisabled() {
        return "0".equals(platformFreightFlag);
    }

    /**
     * Predicts the selection that a pending tap would produce, without touching the rows, so
     * freight can be requested before the change is committed. Without a clicked row it just
     * returns the current selection.
     */
    private LinkedHashMap<String, List<CartProduct>> buildSelectedMap(ShoppingCart clickCart, boolean checked) {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        LinkedHashMap<String, List<CartProduct>> selectedMap = new LinkedHashMap<>();
        // 最基础的数据填充 --先把全部数据封装起来
        for (int i = 0; i < shoppingCarts.size(); i++) {
            // First pass: one key per header liveId in list order, with each value holding the
            // selected products of that liveId. A product whose liveId has no header is left out.
            ShoppingCart cart = shoppingCarts.get(i);
            if (cart.getType() == 0 && !StringUtils.isEmpty(cart.getLiveId())) {
                if (!selectedMap.containsKey(cart.getLiveId())) {
                    selectedMap.put(cart.getLiveId(), new ArrayList<>());
                }
            }
            if (cart.getType() == 1) {
                CartProduct product = cart.getProduct();
                if (product.isSelected() && selectedMap.containsKey(product.getLiveid())) {
                    List<CartProduct> selectedList = selectedMap.get(product.getLiveid());
                    if (selectedList == null) {
                        selectedList = new ArrayList<>();
                    }
                    selectedList.add(product);
                    selectedMap.put(product.getLiveid(), selectedList);
                }
            }
        }
        // 处理当前最新的修改数据
        if (clickCart != null) {
            // Second pass: only rows matching both the clicked brand name and liveId are
            // considered.
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShoppingCart curCart = shoppingCarts.get(i);
                if (TextUtils.isEmpty(clickCart.getPinpai()) || !clickCart.getPinpai().equals(curCart.getPinpai())) {
                    continue;
                }
                if (TextUtils.isEmpty(clickCart.getLiveId()) || !clickCart.getLiveId().equals(curCart.getLiveId())) {
                    continue;
                }
                // 与点击项同一品牌

                if (clickCart.getType() == 0) {
                    // 品牌
                    if (checked) {
                        // Checking a brand adds every product of that brand whose canShip is
                        // empty, skipping products already listed.
                        AKLog.d("CartBrandFragment", "点击数据预处理---全选所选品牌" + clickCart.getLiveId());
                        if (!selectedMap.containsKey(clickCart.getLiveId())) {
                            selectedMap.put(clickCart.getLiveId(), new ArrayList<>());
                        }
                        if (curCart.getType() == 1) {
                            CartProduct curProduct = curCart.getProduct();
                            if (curProduct != null && StringUtils.isEmpty(curProduct.getCanShip())) {
                                AKLog.d("CartBrandFragment", "点击数据预处理---品牌下-全选商品" + curProduct.getLiveid());
                                List<CartProduct> selectedList = selectedMap.get(clickCart.getLiveId());
                                if (selectedList == null) {
                                    selectedList = new ArrayList<>();
                                }
                                if (!selectedList.contains(curProduct)) {
                                    selectedList.add(curProduct);
                                }
                            }
                        }
                    } else {
                        // Unchecking a brand drops the whole key; the break stops the loop because
                        // nothing else about the brand matters.
                        AKLog.d("CartBrandFragment", "点击数据预处理---移除所选品牌" + clickCart.getLiveId());
                        selectedMap.remove(clickCart.getLiveId());
                        break;
                    }
                } else {
                    // A product tap acts only on the clicked product, so handling it on the first
                    // matching row is enough and the loop breaks.
                    AKLog.d("CartBrandFragment", "点击数据预处理---选择商品" + clickCart.getLiveId());
                    // 商品
                    // 更新selectedMap
                    CartProduct clickProduct = clickCart.getProduct();
                    if (clickProduct != null) {
                        List<CartProduct> selectedList = selectedMap.get(clickCart.getLiveId());
                        if (selectedList == null) {
                            selectedList = new ArrayList<>();
                        }
                        // A checked product is added once; an unchecked one is removed, and a
                        // brand whose list becomes empty loses its key so the server gets no
                        // freight for it.
                        if (checked) {
                            if (!selectedList.contains(clickProduct)) {
                                selectedList.add(clickProduct);
                            }
                        } else {
                            selectedList.remove(clickProduct);
                            if (selectedList.size() == 0) {
                                selectedMap.remove(clickCart.getLiveId());
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Logs the brands that still have a selection; the map itself is returned unchanged.
        Iterator<Map.Entry<String, List<CartProduct>>> iterator1 = selectedMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, List<CartProduct>> entry = iterator1.next();
            String key = entry.getKey();
            List<CartProduct> value = entry.getValue();
            if (value != null && value.size() > 0) {
                AKLog.d("CartBrandFragment", "预处理当前选中的--parent-->" + key + "--childSize---" + value.size());
            }
        }
        return selectedMap;
    }

    /**
     * Repairs the list after a product row was removed, then recomputes freight for what remains
     * selected.
     */
    private void afterCartItemRemoved(ShoppingCart targetCart) {
        if (targetCart == null) {
            return;
        }
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        int size = 0;
        ShoppingCart updateCart = null;
        ShoppingCart lastCart = null;
        // size counts remaining products of the removed row's liveId, and updateCart ends on the
        // last of them. lastCart ends on a same-liveId row without a matching product, which is
        // the brand header.
        for (int i = 0; i < shoppingCarts.size(); i++) {
            ShoppingCart curCart = shoppingCarts.get(i);
            if (!TextUtils.isEmpty(curCart.getLiveId()) && !TextUtils.isEmpty(targetCart.getLiveId()) && curCart.getLiveId().equals(targetCart.getLiveId())) {
                // 同一品牌liveId下
                if (curCart.getProduct() != null && targetCart.getLiveId().equals(curCart.getProduct().getLiveid())) {
                    // The last remaining product is re-flagged as last, because the removed row
                    // may have carried that flag.
                    size++;
                    updateCart = curCart;
                } else {
                    lastCart = shoppingCarts.get(i);
                }
            }
        }
        if (updateCart != null) {
            if (size > 0) {
                updateCart.setLast(true);
            }
        }
        // 品牌下已无商品时移除该品牌
        if (size == 0) {
            // With no products left, the brand header is removed as well.
            if (shoppingCarts.size() > 0) {
                cartAdapter.remove(lastCart);
            }
        }
        // 没有购物车商品清空平台免运费提示
        cartList = getShoppingCarts();
        // An empty list also clears the platform flag and hides the tip, so selection is no longer
        // disabled.
        if (cartList.size() == 0) {
            platformFreightFlag = "";
            if (platformFreightTip != null) {
                platformFreightTip.setVisibility(View.GONE);
                platformFreightTip.setText("");
            }
        }
        // Freight is requested for the current selection without any pending tap.
        LinkedHashMap<String, List<CartProduct>> selectedMap = buildSelectedMap(null, false);
        String currentDizhiId = getCurrentAddressId();
        // Without an address the state is refreshed locally with no freight.
        if (StringUtils.isEmpty(currentDizhiId)) {
            AKLog.d("CartBrandFragment", "移除品牌---当前用户地址为空");
            updateSelectionState();
            applyFreightInfo(null);
            updateSummary();
            return;
        }
        showProgress("");
        // 按当前地址计算运费
        CartModel.Companion.getInstance().calculateFreight(currentDizhiId, selectedMap).subscribe(new AKCNetObserver<FreightInfoVO>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                // A failed freight request after a removal deselects everything through
                // resetSelectionState.
                ToastUtils.getInstance().showShort(exception.getMessage());
                cancelProgress();
                resetSelectionState();
            }

            @Override
            public void onSuccess(@Nullable FreightInfoVO result) {
                cancelProgress();
                try {
                    if (result != null) {
                        // totalFreight is replaced only when a result arrives; the maps are
                        // rebuilt before applyFreightInfo, which reads them.
                        totalFreight = result.totalFreight;
                    }
                    // 更新所选品牌和商品值
                    updateSelectionState();
                    applyFreightInfo(result);
                    updateSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a confirm dialog whose positive button deletes the row.
     */
    private void confirmDeleteProduct(ShoppingCart clickCart) {
        if (clickCart == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("确定从购物车中移除商品 ?");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialogInterface, i) -> deleteProduct(clickCart));
        // Only rows carrying a product get the dialog; header rows return here without showing it.
        if (clickCart.getProduct() == null) {
            return;
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 移除单个商品
     */
    private void deleteProduct(ShoppingCart clickCart) {
        // Deletes on the server first; the row leaves the adapter only after success.
        CartProduct currentProduct = clickCart.getProduct();
        showProgress("");
        CartModel.Companion.getInstance().deleteCartProduct(currentProduct.getCartproductid()).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable JsonObject result) {
                // 移除当前选中的
                cancelProgress();
                List<ShoppingCart> shoppingCartList = getShoppingCarts();
                if (shoppingCartList.size() > 0) {
                    // The deleted product's id is also dropped from the deselection set, since it
                    // can no longer come back.
                    cartAdapter.remove(clickCart);
                    if (clickCart.getProduct() != null) {
                        unselectedProductIds.remove(clickCart.getProduct().getCartproductid());
                    }
                }
                afterCartItemRemoved(clickCart);
            }
        });
    }

    private void submitOrder() {
        // Depends on onSettlementClick having found a selected address, and on selectedCartItems
        // from the last updateSummary.
        showProgress("加载中……");
        Address address = AddressUtils.getSelectedAddress();
        // The ids and insurance liveIds are captured now and reused for the payment screen, so
        // later list changes do not affect this order.
        ArrayList<String> cartProductIds = getSelectedProductIds(); // 要结算的商品id
        ArrayList<String> compensateIds = getFreightInsuranceLiveIds(); // 已勾选运费保险的liveId

        CartModel.Companion.getInstance().splitOrder(cartProductIds, compensateIds, address.getAddrid()).subscribe(new AKCNetObserver<CartSplitOrder>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                // Failure hides progress (or posts the refresh event) and re-enables settlement so
                // the user can retry.
                finishLoading();
                setSettlementEnabled(true);
            }

            @Override
            public void onSuccess(@Nullable CartSplitOrder result) {
                finishLoading();
                try {
                    Intent intent = new Intent(getHostActivity(), PayOrderActivity.class);
                    intent.putExtra("pay_order_model", result);
                    intent.putStringArrayListExtra("BUNDLE_KEY_ORDER_LIVE_LIST", getOrderLiveIds());
                    intent.putExtra("BUNDLE_KEY_CURRENT_ACTIVITY", "购物车模式");
                    intent.putExtra("pay_order_source", 0);
                    intent.putExtra("pay_product_ids", cartProductIds);
                    intent.putExtra("pay_freight_insurance_live_ids", compensateIds);
                    intent.putExtra("pay_address_id", address.getAddrid());
                    // The default flag is read from the currently selected address, which
                    // onActivityResult later resets to the default.
                    intent.putExtra("order_address_state", AddressUtils.getSelectedAddress().getDefaultflag());
                    if (result != null) {
                        // Seller mode is on when the result carries a non-empty
                        // sellerFreightInsurance value.
                        intent.putExtra("pay_seller_mode", !StringUtils.isEmpty(result.sellerFreightInsurance));
                    }
                    // Request code 1000 matches onActivityResult, which restores the default
                    // address when the payment screen returns.
                    startActivityForResult(intent, 1000);
                    // When ordering from the search page hosted by NewSearchCartActivity, the host
                    // is closed after launching payment.
                    if (pageType == 1 && getHostActivity() instanceof NewSearchCartActivity) {
                        // 搜索购物车进来下单需要关闭页面
                        getHostActivity().finish();
                    }
                    getHostActivity().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-enabled even when building the intent failed, so the button cannot remain
                // stuck.
                setSettlementEnabled(true);
            }
        });
    }

    /**
     * 给单个商品添加备注
     */
    private void updateProductRemark(CartProduct cartProduct, String remark) {
        // The local remark changes only after the server accepts it; the whole list is redrawn so
        // the row shows the new text.
        CartModel.Companion.getInstance().getRemarkProduct(cartProduct.getCartproductid(), remark).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject result) {
                cartProduct.setRemark(remark);
                cartAdapter.notifyDataSetChanged();
                ToastUtils.getInstance().showShort("成功添加备注", ToastUtils.IMG_RIGHT);
            }
        });
    }

    /**
     * Saves one remark for a whole brand by sending every product id of the brand, collected in
     * bindCartData, together with its liveId.
     */
    private void updateBrandRemark(ShoppingCart shoppingCart, String remark) {
        CartModel.Companion.getInstance().updateBrandRemark(shoppingCart.getCartProductIds(), remark, shoppingCart.getLiveId()).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject result) {
                shoppingCart.setRemark(remark);
                cartAdapter.notifyDataSetChanged();
                ToastUtils.getInstance().showShort("成功添加留言", ToastUtils.IMG_RIGHT);
            }
        });
    }




    /**
     * Applies the insured fee straight to the displayed total instead of rerunning updateSummary.
     * With totalPrice "12.50" and a fee of 300, checking gives 12.50 + 3.00 = "15.50" and
     * unchecking returns to "12.50".
     */
    private void setFreightInsurance2(final ShoppingCart itemCart, boolean isChecked) {
        // The flag is stored on the header row, where updateSummary adds its fee into curPoint on
        // the next full recalculation.
        itemCart.setFreightInsurance(isChecked);
        if (isChecked) {
            double total = Float.parseFloat(totalPrice);
            total += itemCart.getInsuredFee() / 100.0;
            totalPrice = StringUtils.getNum2Decimal(total);
        } else {
            double total = Float.parseFloat(totalPrice);
            total -= itemCart.getInsuredFee() / 100.0;
            totalPrice = StringUtils.getNum2Decimal(total);
        }
        cartAdapter.notifyDataSetChanged();
        if (totalPriceText != null) {
            // Only the total label is refreshed; the count and the promotion text stay as they
            // were.
            totalPriceText.setText(TextUtils.isEmpty(totalPrice) ? "¥ 0.00" : "¥ " + totalPrice);
        }
    }



    /**
     * An empty list or a lone placeholder clears allSelected and does nothing else; otherwise the
     * current state is inverted.
     */
    private void toggleSelectAll() {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        if (shoppingCarts.size() == 0 || (shoppingCarts.size() == 1 && shoppingCarts.get(0).getType() == -1)) {
            allSelected = false;
            return;
        }
        selectAll(!allSelected);
    }


    /**
     * On success the brand state is written only after freight arrives; on failure the stored
     * selection stays as it was and only a toast is shown.
     */
    private void selectBrand(final ShoppingCart cart, final boolean selected) {
        LinkedHashMap<String, List<CartProduct>> selectedMap = buildSelectedMap(cart, selected);
        String currentDizhiId = getCurrentAddressId();
        // Without an address the change is applied at once and no freight is shown.
        if (StringUtils.isEmpty(currentDizhiId)) {
            AKLog.d("CartBrandFragment", "选中品牌---当前用户地址为空");
            setBrandSelectedState(cart, selected);
            updateSelectionState();
            applyFreightInfo(null);
            updateSummary();
            return;
        }
        showProgress("");
        // 按当前地址计算运费
        CartModel.Companion.getInstance().calculateFreight(currentDizhiId, selectedMap).subscribe(new AKCNetObserver<FreightInfoVO>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable FreightInfoVO result) {
                cancelProgress();
                try {
                    if (result != null) {
                        totalFreight = result.totalFreight;
                    }
                    // State is written first because updateSelectionState and updateSummary read
                    // the row flags.
                    setBrandSelectedState(cart, selected);
                    // 更新所选品牌和商品值
                    updateSelectionState();
                    applyFreightInfo(result);
                    updateSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow as selectBrand, for a single product row.
     */
    private void selectProduct(final ShoppingCart cart, final boolean selected) {
        LinkedHashMap<String, List<CartProduct>> selectedMap = buildSelectedMap(cart, selected);
        String currentDizhiId = getCurrentAddressId();
        if (StringUtils.isEmpty(currentDizhiId)) {
            AKLog.d("CartBrandFragment", "选中商品---当前用户地址为空");
            // Local path without an address: commit the tap, rebuild the maps, clear freight and
            // recompute.
            setProductSelectedState(cart, selected);
            updateSelectionState();
            applyFreightInfo(null);
            updateSummary();
            return;
        }
        showProgress("");
        // 按当前地址计算运费
        CartModel.Companion.getInstance().calculateFreight(currentDizhiId, selectedMap).subscribe(new AKCNetObserver<FreightInfoVO>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable FreightInfoVO result) {
                cancelProgress();
                try {
                    if (result != null) {
                        totalFreight = result.totalFreight;
                    }
                    // Committing the product tap also re-derives the header's checkbox and
                    // insurance.
                    setProductSelectedState(cart, selected);
                    // 更新所选品牌和商品值
                    updateSelectionState();
                    applyFreightInfo(result);
                    updateSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the remark dialog prefilled with the brand remark; the entered text goes to
     * updateBrandRemark.
     */
    private void editBrandRemark(ShoppingCart cart) {
        if (cart == null) {
            return;
        }
        MyDialogUtils.showRemarkDialog(getActivity(), cart.getRemark(), result -> updateBrandRemark(cart, result));
    }


    /**
     * Header rows carry no product and are ignored; the dialog starts from the product's current
     * remark.
     */
    private void editProductRemark(ShoppingCart cart) {
        if (cart == null) {
            return;
        }
        CartProduct product = cart.getProduct();
        if (product == null) {
            return;
        }
        MyDialogUtils.showRemarkDialog(getActivity(), product.getRemark(), result -> updateProductRemark(product, result));
    }

    /**
     * Writes the brand flag to the header and to its products. A product becomes selected only if
     * its canShip is empty, while its id is tracked in unselectedProductIds either way.
     */
    private void setBrandSelectedState(final ShoppingCart cart, final boolean selected) {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        // 更新全局数据
        for (int i = 0; i < shoppingCarts.size(); i++) {
            // Rows are matched by brand name and liveId together, so two groups with the same
            // brand name but different liveIds stay separate.
            if (!TextUtils.isEmpty(cart.getPinpai()) && cart.getPinpai().equals(shoppingCarts.get(i).getPinpai())) {
                if (!TextUtils.isEmpty(cart.getLiveId()) && cart.getLiveId().equals(shoppingCarts.get(i).getLiveId())) {
                    shoppingCarts.get(i).setBrandSelected(selected);
                    if (shoppingCarts.get(i).getProduct() != null) {
                        shoppingCarts.get(i).getProduct().setSelected(selected && StringUtils.isEmpty(shoppingCarts.get(i).getProduct().getCanShip()));
                        if (selected) {
                            unselectedProductIds.remove(shoppingCarts.get(i).getProduct().getCartproductid());
                        } else {
                            unselectedProductIds.add(shoppingCarts.get(i).getProduct().getCartproductid());
                        }
                    }
                }
            }
        }
        // 保险选择默认取消
        if (!selected) {
            // Unchecking a brand turns off its insurance; the flag is cleared on the row that was
            // tapped, which is the header.
            cart.setFreightInsurance(false);
        }
    }

    /**
     * Applies one product tap, then re-derives the header: it is checked only when no product of
     * the brand is unselected.
     */
    private void setProductSelectedState(final ShoppingCart cart, final boolean selected) {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        boolean hasUnselected = false;
        ShoppingCart brandCart = null;
        // The tapped product's id enters or leaves unselectedProductIds so a reload keeps the
        // choice.
        if (cart.getProduct() != null) {
            cart.getProduct().setSelected(selected);
            if (selected) {
                unselectedProductIds.remove(cart.getProduct().getCartproductid());
            } else {
                unselectedProductIds.add(cart.getProduct().getCartproductid());
            }
        }
        // The header comes before its products, so brandCart is found before the break on the
        // first unselected product.
        for (int i = 0; i < shoppingCarts.size(); i++) {
            if (!TextUtils.isEmpty(cart.getPinpai()) && cart.getPinpai().equals(shoppingCarts.get(i).getPinpai())) {
                if (!TextUtils.isEmpty(cart.getLiveId()) && cart.getLiveId().equals(shoppingCarts.get(i).getLiveId())) {
                    if (shoppingCarts.get(i).getType() == 0) {
                        brandCart = shoppingCarts.get(i);
                    }
                    // A product with a canShip message stays unselected, so a brand containing one
                    // can never show as fully selected.
                    if ((shoppingCarts.get(i).getProduct() != null && !shoppingCarts.get(i).getProduct().isSelected())) {
                        // 存在未选中的商品
                        hasUnselected = true;
                        break;
                    }
                }
            }
        }

        // Counts the brand's selected products to decide whether insurance is still meaningful.
        int selectedProductCount = 0;
        for (int i = 0; i < shoppingCarts.size(); i++) {
            if (!TextUtils.isEmpty(cart.getPinpai()) && cart.getPinpai().equals(shoppingCarts.get(i).getPinpai())) {
                if (!TextUtils.isEmpty(cart.getLiveId()) && cart.getLiveId().equals(shoppingCarts.get(i).getLiveId())) {
                    if ((shoppingCarts.get(i).getProduct() != null && shoppingCarts.get(i).getProduct().isSelected())) {
                        // 单个商品选择
                        selectedProductCount++;
                    }
                }
            }
        }

        if (brandCart != null) {
            brandCart.setBrandSelected(!hasUnselected);
            // With zero products selected the brand's insurance is turned off; with one or more it
            // is left as it was.
            if (selectedProductCount == 0) {
                brandCart.setFreightInsurance(false);
            }
        }
    }

    /**
     * Sets every row to b, but products with a canShip message stay unselected. Deselecting also
     * records every product id and turns insurance off. Selecting does not clear the id set;
     * callers clear it first.
     */
    private void setAllSelected(boolean b) {
        try {
            List<ShoppingCart> shoppingCarts = getShoppingCarts();
            for (int j = 0; j < shoppingCarts.size(); j++) {
                shoppingCarts.get(j).setBrandSelected(b);
                if (shoppingCarts.get(j).getProduct() != null) {
                    if (StringUtils.isEmpty(shoppingCarts.get(j).getProduct().getCanShip())) {
                        shoppingCarts.get(j).getProduct().setSelected(b);
                    } else {
                        shoppingCarts.get(j).getProduct().setSelected(false);
                    }
                    if (!b) {
                        unselectedProductIds.add(shoppingCarts.get(j).getProduct().getCartproductid());
                    }
                }
                if (!b) {
                    // 删除保险
                    shoppingCarts.get(j).setFreightInsurance(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts true, is recomputed by updateSelectionState, and feeds the select-all icon and the
     * settlement tracking attribute.
     */
    private boolean allSelected = true;
    /**
     * Filled by updateSummary with the counted product rows; getSelectedProductIds and
     * getOrderLiveIds read it at order time.
     */
    private List<ShoppingCart> selectedCartItems = new ArrayList<>();

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches on the view ids set in bindViews.
            switch (v.getId()) {
                case R.id.select_all_layout_cart:
                    // Select-all ignores taps within 500 ms of the previous one and does nothing
                    // while the platform disables selection.
                    if (FastClickJudge.isFastDoubleClick(500)) {
                        return;
                    }
                    if (isPlatformFreightDisabled()) {
                        return;
                    }
                    toggleSelectAll();
                    break;
                case R.id.tv_settlement_cart:
                    long currentClick = System.currentTimeMillis();
                    // Settlement taps within 1000 ms of the last accepted one are dropped.
                    if ((currentClick - lastSettlementClick) <= 1000) {
                        return;
                    }
                    lastSettlementClick = currentClick;
                    onSettlementClick();
                    break;
            }
        }
    };

    /**
     * Runs the settlement checks in order: address present, address complete, address is the
     * default, then tracking and the confirm dialog.
     */
    private void onSettlementClick() {
        Address defaultAddress = AddressUtils.getDefaultAddress();
        Address currentAddress = AddressUtils.getSelectedAddress();
        if (currentAddress == null) {
            // The search page (pageType 1) only shows a toast; the cart page offers a dialog that
            // posts the address event.
            if (pageType == 1) {
                ToastUtils.getInstance().showShort("请添加收货地址！", ToastUtils.IMG_ALERT);
            } else {
                showNoAddressDialog();
            }
        } else {
            // A missing distinguish code blocks settlement only when AddressUtils reports a China
            // address.
            if (StringUtils.isEmpty(currentAddress.getDistinguishCode())) {
                if (AddressUtils.isChinaAddress()) {
                    showIncompleteAddressDialog(currentAddress);
                    return;
                }
            }
            // A non-default address needs an extra confirmation, which then leads directly to the
            // settle dialog.
            if (defaultAddress != null && !currentAddress.getAddrid().equals(defaultAddress.getAddrid())) {
                showDefaultAddressConfirm();
                return;
            }
            // Records the settlement tap with whether everything is selected before showing the
            // dialog.
            IMark iMark = Mark.get();
            BtnClickEvent btnClickEvent = new BtnClickEvent(this);
            btnClickEvent.attach(Collections.singletonMap("btn_status", allSelected ? "全选" : "非全选"));
            btnClickEvent.setBtnName("结算");
            btnClickEvent.btnText("结算");
            iMark.track(mContext, btnClickEvent);
            showSettleDialog();
        }
    }

    /**
     * Select-all sends every product with an empty canShip under each header, ignoring the current
     * selection; deselect-all needs no freight call.
     */
    private void selectAll(boolean isSelectAll) {
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        LinkedHashMap<String, List<CartProduct>> selectedMap = new LinkedHashMap<>();

        // 最基础的数据填充 --先把全部数据封装起来
        if (isSelectAll) {
            // Same map shape as buildSelectedMap, but based on shippability instead of the
            // isSelected flags.
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShoppingCart cart = shoppingCarts.get(i);
                if (cart.getType() == 0 && !StringUtils.isEmpty(cart.getLiveId())) {
                    if (!selectedMap.containsKey(cart.getLiveId())) {
                        selectedMap.put(cart.getLiveId(), new ArrayList<>());
                    }
                }
                if (cart.getType() == 1) {
                    CartProduct product = cart.getProduct();
                    if (StringUtils.isEmpty(product.getCanShip()) && selectedMap.containsKey(product.getLiveid())) {
                        List<CartProduct> selectedList = selectedMap.get(product.getLiveid());
                        if (selectedList == null) {
                            selectedList = new ArrayList<>();
                        }
                        selectedList.add(product);
                        selectedMap.put(product.getLiveid(), selectedList);
                    }
                }
            }
            // Without an address the select-all is committed locally with no freight.
            String currentDizhiId = getCurrentAddressId();
            if (StringUtils.isEmpty(currentDizhiId)) {
                AKLog.d("CartBrandFragment", "全选--- 当前用户地址为空");
                allSelected = isSelectAll;
                unselectedProductIds.clear();
                setAllSelected(allSelected);
                updateSelectionState();
                applyFreightInfo(null);
                updateSummary();
                return;
            }
            showProgress("");
            // On failure nothing is committed, so allSelected and the rows keep their earlier
            // state.
            CartModel.Companion.getInstance().calculateFreight(currentDizhiId, selectedMap).subscribe(new AKCNetObserver<FreightInfoVO>(this) {
                @Override
                public void onFailed(@NotNull MXNetException exception) {
                    ToastUtils.getInstance().showShort(exception.getMessage());
                    cancelProgress();
                }

                @Override
                public void onSuccess(@Nullable FreightInfoVO result) {
                    cancelProgress();
                    try {
                        if (result != null) {
                            totalFreight = result.totalFreight;
                        }
                        // allSelected is set only once the request succeeds, so this applies the
                        // requested state.
                        allSelected = isSelectAll;
                        unselectedProductIds.clear();
                        setAllSelected(allSelected);
                        // 更新所选品牌和商品值
                        updateSelectionState();
                        applyFreightInfo(result);
                        updateSummary();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Deselect-all drops freight to zero and clears every row, with no network call.
            allSelected = isSelectAll;
            totalFreight = 0;
            setAllSelected(false);
            applyFreightInfo(null);
            updateSummary();
        }
    }


    /**
     * Sets each header's freight display. A null result hides freight everywhere; otherwise a
     * brand shows freight only if it has selected products in brandProductMap and the response has
     * an entry for its liveId.
     */
    private void applyFreightInfo(FreightInfoVO result) {
        try {
            List<ShoppingCart> shoppingCartList = getShoppingCarts();
            if (result == null) {
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    ShoppingCart item = shoppingCartList.get(i);
                    if (item.getType() == 0) {
                        item.setShowFreightInfo(false);
                        //没有运费情况
                        item.setCurrentFreightValue(0);
                    }
                }
            } else {
                List<FreightInfoVO.PgsBean> pgs = result.getPgs();
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    ShoppingCart item = shoppingCartList.get(i);
                    if (item.getType() == 0) {
                        // Relies on updateSelectionState having just rebuilt brandProductMap,
                        // which is why callers run it first.
                        String curLiveId = validateBrand(item.getLiveId());
                        if (curLiveId.equals(item.getLiveId())) {
                            // A brand that has a selection but no entry in the response shows no
                            // freight and a value of zero.
                            FreightInfoVO.PgsBean freightBean = findPgsBean(pgs, curLiveId);
                            if (freightBean != null) {
                                item.setShowFreightInfo(true);
                                item.setCurrentFreightValue(freightBean.yunfeijine);
                            } else {
                                item.setShowFreightInfo(false);
                                //没有运费情况
                                item.setCurrentFreightValue(0);
                            }
                        } else {
                            item.setShowFreightInfo(false);
                            //没有运费情况
                            item.setCurrentFreightValue(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host supplies the tip view; until then loadCartData skips showing the message.
     */
    public void setPlatformFreightTip(TextView tvPlatformFreightTip) {
        this.platformFreightTip = tvPlatformFreightTip;
    }

    /**
     * The value only lasts until onResume on the cart page resets it to false.
     */
    public void setNeedRefreshStatus(boolean refreshStatus) {
        this.needRefreshStatus = refreshStatus;
    }

    /**
     * One cart product id per row counted by the last updateSummary, in list order.
     */
    private ArrayList<String> getSelectedProductIds() {
        ArrayList<String> cartProductIds = new ArrayList<>();
        for (int i = 0; i < selectedCartItems.size(); i++) {
            CartProduct productCart = selectedCartItems.get(i).getProduct();
            if (productCart != null) {
                cartProductIds.add(productCart.getCartproductid());
            }
        }
        return cartProductIds;
    }

    /**
     * Recomputes the selection count, the items to order, per-brand promotion text and the payable
     * total from the rows, then refreshes the bottom bar and the empty state. Amounts are integers
     * divided by 100 for display.
     */
    public void updateSummary() {
        selectedCount = 0;
        selectedCartItems.clear();
        List<ShoppingCart> shoppingCarts = getShoppingCarts();
        // curPoint sums insured fees, curPrice sums goods after promotions, curSubtotal is one
        // brand's goods, and integerList holds that brand's selected prices.
        int curPoint = 0;
        int curPrice = 0;
        int curSubtotal = 0;
        double price = 0;
        List<Integer> integerList = new ArrayList<>();
        String pinpai = "", liveId = "";
        int postion = 0;
        int subtractionMoney = 0;
        int promotionTips = 0;
        if (shoppingCarts.size() == 0 || (shoppingCarts.size() == 1 && shoppingCarts.get(0).getType() == -1)) {
            allSelected = false;
            unselectedProductIds.clear();
        } else {
            for (int i = 0; i < shoppingCarts.size(); i++) {
                // A header row starts a new group: it resets the subtotal and price list and
                // remembers the header index in postion for promotion data.
                if (shoppingCarts.get(i).getType() == 0) {
                    // 品牌 重置状态
                    pinpai = shoppingCarts.get(i).getPinpai();
                    // Products are matched to the current group by brand name and liveId, which
                    // relies on the header-then-products order from bindCartData.
                    liveId = shoppingCarts.get(i).getLiveId();
                    promotionTips = shoppingCarts.get(i).getIsShowPromotionTips();
                    curSubtotal = 0;
                    integerList.clear();
                    postion = i;
                    i = postion;

                    // Insurance is charged per brand, whether or not any of its products are
                    // selected.
                    if (shoppingCarts.get(i).isFreightInsurance()) {
                        curPoint += shoppingCarts.get(i).getInsuredFee();
                    }
                } else if (shoppingCarts.get(i).getType() == 1 && shoppingCarts.get(i).getProduct() != null && pinpai != null && pinpai.equals(shoppingCarts.get(i).getPinpai())
                        && (liveId != null && liveId.equals(shoppingCarts.get(i).getLiveId()))) {
                    // 品牌下的商品
                    if (shoppingCarts.get(i).getProduct().isSelected() && StringUtils.isEmpty(shoppingCarts.get(i).getProduct().getCanShip())) {
                        // Only products that are selected and have an empty canShip count toward
                        // the subtotal and the order.
                        curSubtotal += shoppingCarts.get(i).getProduct().getJiesuanjia();
                        integerList.add(shoppingCarts.get(i).getProduct().getJiesuanjia());
                        selectedCartItems.add(shoppingCarts.get(i));
                        selectedCount++;
                    }

                    // The group ends at the last row or right before the next header; only then is
                    // the promotion applied.
                    if ((i + 1) >= shoppingCarts.size() || shoppingCarts.get(i + 1).getType() == 0) {
                        // 当前品牌的最后一件商品
                        if (promotionTips == 0) {
                            // 无促销
                            curPrice += curSubtotal;
                        } else {
                            /* 达标达量出规则 */
                            Collections.sort(integerList, Collections.reverseOrder());
                            // Below the bundle size the full subtotal is charged. On the cart page
                            // with packages 3 and two items chosen, the tip says one more item
                            // earns the offer.
                            if (integerList.size() < shoppingCarts.get(postion).getPackages()) {
                                if (pageType == 0) {
                                    //购物车界面
                                    double saleAmount = shoppingCarts.get(postion).getSaleAmount() / 100.0;
                                    int removeNUmer = shoppingCarts.get(postion).getPackages() - integerList.size();
                                    String message = StringUtils.getNum2Decimal(saleAmount) + "元任选" + shoppingCarts.get(postion).getPackages() + "件，" +
                                            "再选" + (removeNUmer) + "件可享受优惠";
                                    shoppingCarts.get(postion).setPromotionTips(message);
                                } else if (pageType == 1) {
                                    //搜索界面
                                    shoppingCarts.get(postion).setPromotionTips("");
                                }
                                curPrice += curSubtotal;
                            } else {
                                // rgPackages is how many chosen items sit outside a complete
                                // bundle, e.g. 4 items with packages 3 leave 1.
                                int rgPackages = integerList.size() % shoppingCarts.get(postion).getPackages();

                                int brandDiscount = 0;
                                int packageJine = 0;
                                int priceSum = 0;
                                // With prices sorted high to low, each complete bundle is charged
                                // saleAmount when its sum exceeds it. Prices 4000, 3000, 2500,
                                // 1000 with packages 3 and saleAmount 5000: the first bundle
                                // totals 9500 and is charged 5000 (discount 4500), and the
                                // leftover 1000 is added at the last index, giving priceSum 6000.
                                for (int j = 0; j < integerList.size(); j++) {
                                    if ((j + 1) % shoppingCarts.get(postion).getPackages() == 0) {
                                        packageJine += integerList.get(j);
                                        int money = packageJine - shoppingCarts.get(postion).getSaleAmount();
                                        if (money > 0) {
                                            brandDiscount += money;
                                            subtractionMoney += money;
                                            priceSum += shoppingCarts.get(postion).getSaleAmount();
                                        } else {
                                            priceSum += packageJine;
                                        }
                                        packageJine = 0;
                                    } else {
                                        packageJine += integerList.get(j);
                                        if (j == integerList.size() - 1) {
                                            priceSum += packageJine;
                                        }
                                    }
                                }
                                // On the cart page the tip also says how many more items complete
                                // the next bundle: packages minus rgPackages, so 4 chosen of
                                // packages 3 asks for 2 more.
                                if (pageType == 0) {
                                    //购物车界面
                                    int count = shoppingCarts.get(postion).getPackages() - rgPackages;
                                    double deductionMoney = brandDiscount / 100.0;
                                    int isSelected = integerList.size();
                                    String message = "已选" + isSelected + "件，已减¥" + StringUtils.getNum2Decimal(deductionMoney) + "，再选" + (count) + "件可再次享受优惠";
                                    shoppingCarts.get(postion).setPromotionTips(message);
                                } else if (pageType == 1) {
                                    //搜索界面
                                    double deductionMoney = brandDiscount / 100.0;
                                    int isSelected = integerList.size();
                                    String message = "已选" + isSelected + "件，已减¥" + StringUtils.getNum2Decimal(deductionMoney);
                                    shoppingCarts.get(postion).setPromotionTips(message);
                                }
                                curPrice += priceSum;
                            }
                        }
                    }
                }
            }
        }
        // Promotion tips were written into header rows, so the list is redrawn before the totals
        // are shown.
        cartAdapter.notifyDataSetChanged();
        // The payable amount is goods plus freight plus insurance, then divided by 100: 6000 + 800
        // + 200 = 7000 gives "70.00".
        price = curPrice;
        price += totalFreight;
        price += curPoint;
        price = price / 100;
        totalPrice = StringUtils.getNum2Decimal(price);
        if (totalPriceText != null) {
            // With nothing selected the label reads zero even if freight or insurance amounts
            // remain.
            totalPriceText.setText((TextUtils.isEmpty(totalPrice) || selectedCount == 0) ? "¥ 0.00" : "¥ " + totalPrice);
        }
        if (settlementButton != null) {
            if (selectedCount > 0) {
                settlementButton.setText("结算(" + selectedCount + ")");
            } else {
                settlementButton.setText("结算");
            }
        }
        if (promotionText != null) {
            // The hint shows when there is a discount or freight; the freight part comes first,
            // and the hint is hidden whenever nothing is selected.
            if (subtractionMoney > 0 || totalFreight > 0) {
                promotionText.setVisibility(View.VISIBLE);
                String money = "";
                String mPostFee = "";
                if (subtractionMoney > 0) {
                    double freeMoney = subtractionMoney / 100.0;
                    money = "(已优惠:¥ " + StringUtils.getNum2Decimal(freeMoney) + ")";
                }
                if (totalFreight > 0) {
                    double freeMoney = totalFreight / 100.0;
                    mPostFee = "含运费:¥" + StringUtils.getNum2Decimal(freeMoney);
                }
                promotionText.setText(mPostFee + money);
            } else {
                promotionText.setVisibility(View.GONE);
            }

            if (selectedCount == 0) {
                promotionText.setVisibility(View.GONE);
            }
        }
        // Settlement is possible only with at least one counted product.
        setSettlementEnabled(selectedCount > 0);

        // 更新购物车数量
        postCartCountEvent();


        // The icon follows allSelected as last computed by updateSelectionState or set by
        // selectAll.
        updateSelectAllIcon(allSelected);

        // Runs last so that an empty list gets its placeholder after the totals have been reset.
        showEmptyCartIfNeeded();
    }

    /**
     * Adapter codes: 100 checks a brand, 101 a product, 105 toggles a brand's freight insurance.
     */
    @Override
    public void onItemSelected(int itemType, ShoppingCart cart, boolean select) {
        if (cart == null) {
            return;
        }
        switch (itemType) {
            case 100:// 选择品牌
                selectBrand(cart, select);
                break;
            case 101:// 选中商品
                selectProduct(cart, select);
                break;
            case 105:// 运费险选择
                // Insurance changes go ahead only when RealNameAuthenticationKt.isAuthentication
                // returns true for the activity.
                if (RealNameAuthenticationKt.isAuthentication(getActivity(), 1)) {
                    List<ShoppingCart> shoppingCarts = getShoppingCarts();
                    boolean hasSelectPro = false;
                    // Looks for at least one selected product in the same brand group; insurance
                    // on a brand with nothing selected is refused with a toast.
                    for (int i = 0; i < shoppingCarts.size(); i++) {
                        if (!TextUtils.isEmpty(cart.getPinpai()) && cart.getPinpai().equals(shoppingCarts.get(i).getPinpai())) {
                            if (!TextUtils.isEmpty(cart.getLiveId()) && cart.getLiveId().equals(shoppingCarts.get(i).getLiveId())) {
                                if ((shoppingCarts.get(i).getProduct() != null && shoppingCarts.get(i).getProduct().isSelected())) {
                                    // 单个商品选择
                                    hasSelectPro = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasSelectPro) {
                        setFreightInsurance2(cart, select);
                    } else {
                        ToastUtils.getInstance().showShort("请先选择商品", ToastUtils.IMG_ALERT);
                    }
                }
                break;
        }
    }

    /**
     * Adapter codes: 103 edits a product remark, 102 deletes a product after confirmation, 106
     * edits a brand remark.
     */
    @Override
    public void onItemAction(int actionType, ShoppingCart cart) {
        switch (actionType) {
            case 103:// 编辑备注
                editProductRemark(cart);
                break;
            case 102:// 删除
                confirmDeleteProduct(cart);
                break;
            case 106:// 品牌留言
                editBrandRemark(cart);
                break;
        }
    }

    /**
     * Rebuilds brandProductMap, selectedProductIds and validProductIds from the rows and derives
     * allSelected. It must run before applyFreightInfo and after any change to row flags.
     */
    public void updateSelectionState() {
        try {
            brandProductMap.clear();
            selectedProductIds.clear();
            validProductIds.clear();
            List<ShoppingCart> shoppingCarts = getShoppingCarts();
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShoppingCart cart = shoppingCarts.get(i);
                // Headers define the keys, so a selected product whose liveId has no header is
                // left out of the selection.
                if (cart.getType() == 0 && !StringUtils.isEmpty(cart.getLiveId())) {
                    if (!brandProductMap.containsKey(cart.getLiveId())) {
                        brandProductMap.put(cart.getLiveId(), new ArrayList<>());
                    }
                }
                if (cart.getType() == 1) {
                    CartProduct product = cart.getProduct();
                    // Products with a canShip message are not counted as valid, which keeps them
                    // from blocking the all-selected state.
                    if (StringUtils.isEmpty(product.getCanShip())) {
                        validProductIds.add(product.getCartproductid());
                    }
                    if (product.isSelected() && brandProductMap.containsKey(product.getLiveid())) {
                        List<CartProduct> selectedList = brandProductMap.get(product.getLiveid());
                        if (selectedList == null) {
                            selectedList = new ArrayList<>();
                        }
                        selectedList.add(product);
                        brandProductMap.put(product.getLiveid(), selectedList);
                    }
                }
            }
            // Flattens the per-brand lists into selectedProductIds in header order.
            Iterator<Map.Entry<String, List<CartProduct>>> iterator1 = brandProductMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<CartProduct>> entry = iterator1.next();
                String key = entry.getKey();
                List<CartProduct> value = entry.getValue();
                if (value.size() > 0) {
                    AKLog.d("CartBrandFragment", "当前选中--test--parent-->当前选中的" + key + "--childSize---" + value.size());
                    for (CartProduct product : value) {
                        selectedProductIds.add(product.getCartproductid());
                    }
                }
            }
            AKLog.d("CartBrandFragment", "当前选中的所有总商品数---" + selectedProductIds.size() + ",有效的商品总数---" + validProductIds.size());
            // 全选判断
            if (selectedProductIds.size() > 0 && (selectedProductIds.size() == validProductIds.size())) {
                // Everything counts as selected only when at least one product is selected, the
                // counts match and each selected id is valid. Five shippable products with five
                // selected gives true; five with four gives false.
                boolean isAll = true;
                for (int i = 0; i < selectedProductIds.size(); i++) {
                    if (!validProductIds.contains(selectedProductIds.get(i))) {
                        isAll = false;
                        break;
                    }
                }
                allSelected = isAll;
            } else {
                allSelected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the adapter directly, so it fails if called before initData has created cartAdapter.
     */
    public List<ShoppingCart> getShoppingCarts() {
        return cartAdapter.getAllData();
    }

    /**
     * May differ from the live list, since rows added or removed through the adapter after the
     * last bind or removal are not reflected.
     */
    public List<ShoppingCart> getLastCartList() {
        return cartList;
    }

    /**
     * Reloads the cart for the current address, resetting warning and platform state first.
     */
    public void loadCartData() {
        platformWarning = "";
        String currentDizhiId = getCurrentAddressId();
        // Insurance choices are read from the rows now, before the success callback clears the
        // adapter.
        freightInsuranceLiveIds = getFreightInsuranceLiveIds();
        // Clearing the flag re-enables selection until the response says otherwise.
        platformFreightFlag = "";
        if (platformFreightTip != null) {
            platformFreightTip.setVisibility(View.GONE);
            platformFreightTip.setText("");
        }
        CartModel.Companion.getInstance().getCartProducts(currentDizhiId).subscribe(new AKCNetObserver<CartProductResult>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                // On failure the old rows remain, and the summary and empty state are refreshed
                // from them.
                finishLoading();
                updateSummary();
                showEmptyCartIfNeeded();
            }

            @Override
            public void onSuccess(@Nullable CartProductResult result) {
                // 重置处理
                cartAdapter.clear();
                // The adapter was cleared above, so a null result leaves an empty list without a
                // placeholder until updateSummary runs later.
                if (result != null) {
                    try {
                        noShipDesc = result.getNoShipDesc();
                        noShipTitle = result.getNoShipTitle();
                        butMsg = result.getButMsg();
                        FreightInfoVO.PostFeeInfoBean postFeeInfo = result.getPostFeeInfo();
                        if (postFeeInfo != null) {
                            // The flag is set before bindCartData because the initial selection of
                            // every row depends on it.
                            platformFreightFlag = postFeeInfo.getPlatformFreightFlag();
                            if (isPlatformFreightDisabled() && !StringUtils.isEmpty(postFeeInfo.getPlatformFreightMsg())) {
                                if (platformFreightTip != null) {
                                    platformFreightTip.setText(postFeeInfo.getPlatformFreightMsg());
                                    platformFreightTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (platformFreightTip != null) {
                                    platformFreightTip.setVisibility(View.GONE);
                                }
                            }
                        }
                        FreightInfoVO.PostFeeInfoBean postFeeInfo2 = result.getPlatformWarnInfo();
                        // The platform warning for the settle dialog is taken only when selection
                        // is allowed and its own flag is "1".
                        if (!isPlatformFreightDisabled() && postFeeInfo2 != null) {
                            if ("1".equals(postFeeInfo2.platformFreightFlag)) {
                                platformWarning = postFeeInfo2.platformFreightMsg;
                            }
                        }
                        // A non-empty group list is bound; otherwise the empty placeholder is
                        // shown.
                        if (result.getPgs() != null && result.getPgs().size() > 0) {
                            bindCartData(result.getPgs());
                        } else {
                            showEmptyCartIfNeeded();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when parsing threw, so progress never stays on after a response.
                finishLoading();
            }
        });
    }

    /**
     * Matches the request code used by submitOrder; any address picked for that order is replaced
     * by the default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // 恢复为默认收货地址
            AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * A refresh request sets needRefreshStatus so the load ends by posting MESSAGE_REFRESH_STATUS;
     * the follow-refresh event reloads without changing that setting.
     */
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // 刷新购物车列表
        if (event.messageId.equalsIgnoreCase("MESSAGE_REFRESH_CART_DATA")) {
            needRefreshStatus = true;
            loadCartData();
        }else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_FOLLOW_REFRESH_CART")) {
            loadCartData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the cart page reloads on resume, and only when AppConfig.cartChanged is set.
        if (pageType == 0) {
            // Resetting the flag makes loads started here end by only hiding progress.
            needRefreshStatus = false;
            if (AppConfig.cartChanged) {
                loadCartData();
            }
        }
    }

    /**
     * Computes freight for the selection bindCartData just restored. If no brand has a selected
     * product, allSelected is cleared and the summary is shown without freight.
     */
    public void applyDefaultSelection() {
        // Passing no clicked row returns the current selection unchanged.
        LinkedHashMap<String, List<CartProduct>> selectedMap = buildSelectedMap(null, false);
        Iterator<Map.Entry<String, List<CartProduct>>> iterator1 = selectedMap.entrySet().iterator();
        boolean hasEmpty = true;
        while (iterator1.hasNext()) {
            Map.Entry<String, List<CartProduct>> entry = iterator1.next();
            String key = entry.getKey();
            List<CartProduct> value = entry.getValue();
            if (value != null && value.size() > 0) {
                hasEmpty = false;
                AKLog.d("CartBrandFragment", "默认预处理当前选中的--parent-->" + key + "--childSize---" + value.size());
            }
        }
        if (hasEmpty) {
            // 默认取消全部选中
            allSelected = false;
            // No selection means no freight to show and no server request.
            applyFreightInfo(null);
            updateSummary();
            return;
        }
        String currentDizhiId = getCurrentAddressId();

        // Without an address the selection is kept and shown without freight.
        if (StringUtils.isEmpty(currentDizhiId)) {
            AKLog.d("CartBrandFragment", "当前用户地址为空");
            updateSelectionState();
            applyFreightInfo(null);
            updateSummary();
            return;
        }
        // Progress stays visible until the freight response; failure deselects everything so the
        // total does not rest on a selection without freight.
        showProgress("");
        // 按当前地址计算运费
        CartModel.Companion.getInstance().calculateFreight(currentDizhiId, selectedMap).subscribe(new AKCNetObserver<FreightInfoVO>(this) {
            @Override
            public void onFailed(@NotNull MXNetException exception) {
                ToastUtils.getInstance().showShort(exception.getMessage());
                cancelProgress();
                // resetSelectionState deselects every row, which in turn fills
                // unselectedProductIds with every product id.
                resetSelectionState();
            }

            @Override
            public void onSuccess(@Nullable FreightInfoVO result) {
                cancelProgress();
                try {
                    if (result != null) {
                        totalFreight = result.totalFreight;
                    }
                    // 更新所选品牌和商品值
                    updateSelectionState();
                    applyFreightInfo(result);
                    updateSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
