/*
 * Base list fragment that shows products in an EasyRecyclerView through a BrandAdapter and handles
 * the item events the adapter reports back: buying a SKU, starting a forward (share) flow,
 * following or unfollowing, and want-to-buy requests. A forward click records the product and its
 * row. When a share-success message later arrives through onMessageEvent, a forward record is
 * saved for that product and the row is marked as forwarded. The page source set by setPageSource
 * goes into the BrandMark shared by the adapter and the exposure scroll listener. On search pages,
 * clicks are also reported as resource-click events. canRemoveOnUnfollow, onLoadMore and
 * onYiGuanProductSelected do nothing here and can be overridden.
 */
package com.prirofen.akapp.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.DirectBuyActivity;
import com.prirofen.akapp.activity.VirtualDirectBugActivity;
import com.prirofen.akapp.adapter.BrandAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardSaveResult;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.entity.YiGuanProduct;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.brand.mark.BrandItemExpose;
import com.prirofen.akapp.business.brand.mark.BrandMark;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.helper.AppGoodsManager;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.LinearLayoutManagerWrapper;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseProductFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, BrandAdapter.OnItemEventListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Public because ProductRemarksCallback updates and refreshes this adapter directly.
     */
    public BrandAdapter brandAdapter;
    DividerDecoration dividerDecoration;

    /**
     * Set on every onStop and cleared after a forward-record save. An unforced loadForwardRecord
     * call runs only while this is true.
     */
    private boolean needsRefresh = false;

    private PageSource pageSource;

    /**
     * Shared with the adapter and the exposure scroll listener, and read by reportResourceClick.
     * initView replaces it with a fresh instance.
     */
    BrandMark brandMark;
    /**
     * True from a forward click (event 3) until the next forward-record save. It stops a record
     * from being saved when no forward was started from this fragment.
     */
    private boolean forwardPending = false;
    /**
     * The product and adapter position of the last forward click, read later by loadForwardRecord.
     */
    Product product;
    int position;

    /**
     * 是否允许，在取关的时候移除
     */
    public boolean canRemoveOnUnfollow() {
        // Returning false keeps unfollowed products in the list. toggleFollow removes the row only
        // when an override returns true.
        return false;
    }


    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // A share-success message forces the load past the needsRefresh check. It still does
        // nothing unless a forward was started here.
        if(event.messageId.equals("MESSAGE_EVENT_SHARE_SUCCESS")){
            //分享操作成功，更新转发数
            loadForwardRecord(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment has left the screen, so a later unforced forward-record load may
        // run.
        needsRefresh = true;
    }

    /**
     * 拉取最新转发记录
     */
    private void loadForwardRecord(boolean forced) {
        // Without forced, a load runs only if the fragment has been stopped since the last save.
        if (!forced && !needsRefresh) {
            return;

        }

        // Nothing to save unless event 3 has stored a product and position.
        if (!forwardPending) {
            return;
        }

        // Saves a forward for the remembered product's live id and product id. requireNonNull
        // throws NullPointerException if the fragment is no longer attached to an activity.
        ForwardModel.Companion.get().saveForward(Objects.requireNonNull(getActivity()), product.getLiveid(), product.getId(), null, 1)
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onSuccess(@Nullable JsonObject result) {
                        if (result != null) {
                            // Reads the response's "list" array as ForwardSaveResult objects. Only
                            // the first entry's forward record is copied to the row.
                            List<ForwardSaveResult> forwardSaveResults = new Gson().fromJson(result.get("list").getAsJsonArray(), new TypeToken<List<ForwardSaveResult>>() {
                            }.getType());
                            List<Product> productList = brandAdapter.getAllData();
                            // The position was captured at click time, so this check skips the
                            // update if the list has since shrunk. Example: a stored position of 5
                            // with only 3 items leaves every row untouched.
                            if (null != productList && productList.size()>0 && productList.size()>position){
                                productList.get(position).setForwardFlag(1);
                                if (null != forwardSaveResults && forwardSaveResults.size()>0){
                                    productList.get(position).setForwardRecord(forwardSaveResults.get(0).getForwardRecord());
                                }

                            }
                            // Runs whenever a result arrives, even if no row was changed.
                            brandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
        // Both flags are cleared as soon as the request is sent, whatever its outcome. A failed
        // save is therefore not retried, and a repeated share message does not send it again.
        needsRefresh = false;
        forwardPending = false;

    }


    @Override
    public void onLoadMore(){

    }


    @Override
    public void onItemEvent(int event, final Product product, Object object, final int position) {
        switch (event) {
            case 1: {
                // For event 1, object must be a ProductSKU, or this cast throws
                // ClassCastException.
                ProductSKU productSku = (ProductSKU) object;
                AKLog.d("BaseProductFragment", "-> Buy : " + productSku.getChima());
                //直接购买
                String buymodel = product.getBuymodel();
                int pieceIssuing;
                // An empty value counts as 0. A value that is not an integer throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(product.getaPieceIssuing())) {
                    pieceIssuing = Integer.parseInt(product.getaPieceIssuing());
                } else {
                    pieceIssuing = 0;
                }
                int crossBorderProduct;
                if (!TextUtils.isEmpty(product.getCrossBorderProduct())) {
                    crossBorderProduct = Integer.parseInt(product.getCrossBorderProduct());
                } else {
                    crossBorderProduct = 0;
                }
                App.getAppConfig().getMemberUserInfo();
                AppContext.getInstance().getGlobalConfig();
                // The checks run in priority order: a positive transition tag goes to the virtual
                // buy screen, then piece-issuing 1 goes to direct buy, then buy model "1" goes to
                // direct buy, and anything else is added to the cart. Example: a product with a
                // positive tag and piece-issuing 1 opens the virtual screen.
                if (product.getProductTagByTransition() > 0) {
                    Intent intent = new Intent(getActivity(), VirtualDirectBugActivity.class);
                    intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", productSku.getId());
                    intent.putExtra("key_virtual_product_id", product.getId());
                    startActivityForResult(intent, 0);
                } else if (pieceIssuing == 1) {
                    Intent intent = new Intent(getActivity(), DirectBuyActivity.class);
                    intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", productSku.getId());
                    // Only the piece-issuing path passes this extra. The buy-model path sends just
                    // the SKU, the cross-border flag and the product.
                    intent.putExtra("BUNDLE_KEY_PRODUCT_PIECEISSUING", 1);
                    intent.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorderProduct);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                } else if (buymodel.equals("1")) {
                    Intent intent = new Intent(getActivity(), DirectBuyActivity.class);
                    intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", productSku.getId());
                    intent.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorderProduct);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                } else {
                    // Of the four buy paths, only the add-to-cart path reports a search click,
                    // with type 1.
                    buyProduct(product, productSku);
                    if (pageSource == PageSource.SEARCH) {
                        reportResourceClick(product, position, 1);
                    }
                }

                break;
            }

            case 2: {
                // Event 2 only shows the progress indicator. Events 3 and 7 dismiss it.
                showProgress("");
                break;
            }

            case 3: {
                // Tags the shared forward anchor point with source page 2, when one exists, before
                // the forward starts.
                ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (anchorPoint != null) {
                    anchorPoint.setSrcPage(2);
                }

                cancelProgress();

                // Remembered for loadForwardRecord once a share-success message arrives.
                this.product = product;
                this.position = position;
                forwardPending = true;

                // The forward screen opens only in the callback and only for users not flagged as
                // risky. A flagged user gets no forward screen, but forwardPending stays true.
                RiskUsersUtils.getRiskUsers(getContext(), new RiskUsersUtils.RiskUsersListener() {
                    @Override
                    public void riskUsers(boolean isRiskUsers) {
                        if (isRiskUsers){
                            return;
                        }
                        ForwardHelper.Builder builder = ForwardHelper.create();
                        builder.setProductId(product.getId());
                        builder.setActivityNo(product.getLiveid());
                        builder.setFromPage(pageSource);
                        builder.setToPage(10);
                        ForwardHelper helper = builder.build();
                        helper.toForward(getActivity());
                    }
                });

                // Reported as type 2 whether or not the risk check later lets the forward go
                // ahead.
                if (pageSource == PageSource.SEARCH){
                    reportResourceClick(product, position, 2);
                }
                break;
            }

            case 8: {
                // A follow value of 1 means the product is already followed. Unfollowing needs
                // confirmation and sends empty remark and intention strings. Following opens the
                // dialog that collects them.
                if (product.getFollow() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("取消关注该商品?");
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toggleFollow(product, "", "");
                        }
                    });
                    Dialog dialog = builder.create();
                    // Only the two buttons close this dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                } else {
                    showFollowDialog(product,object);
                }
                break;
            }


            case 7:
                cancelProgress();
                break;

            case 13: {
                OrderUtils.wantBuyProduct(getContext(), product.getLiveid(), product.getId(), product.getName());
                break;
            }
        }
    }


    /**
     * The confirm callback toggles follow with the remark and acceptance intention entered in the
     * dialog, then dismisses the dialog.
     */
    private void showFollowDialog(final Product product,Object object) {
        MyDialogUtils.showFollowDialog(getActivity(), pageSource, product, new MyDialogUtils.FollowProductListener() {
            @Override
            public void onConfirm(Dialog dialog, String remark, String isBusiness, String acceptIntention) {
                toggleFollow(product, remark,acceptIntention);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a ResourceClickEvent from the BrandMark fields and tracks it. If brandMark is null,
     * the event is tracked with none of these fields. Any exception is printed and swallowed, so a
     * tracking failure never breaks the click that caused it.
     */
    private void reportResourceClick(Product product, int position, int type) {
        try {
            ResourceClickEvent event = new ResourceClickEvent(getContext());
            if (brandMark != null){
                if (!StringUtils.isEmpty(brandMark.resourceId)){
                    event.setResourceId(brandMark.resourceId);
                }
                if (!StringUtils.isEmpty(brandMark.resourceName)){
                    event.setResourceName(brandMark.resourceName);
                }
                if (!StringUtils.isEmpty(brandMark.resourceType)){
                    event.setResourceType(brandMark.resourceType);
                }
                // sort_order is always attached when brandMark exists. sort_field is attached only
                // when it is non-empty.
                event.attach(Collections.singletonMap("sort_order", String.valueOf(brandMark.sortOrder)));
                if (!StringUtils.isEmpty(brandMark.sortField)){
                    event.attach(Collections.singletonMap("sort_field", brandMark.sortField));
                }
                //坑位
                event.setResourceRank(position + 1);
                //组件按钮
                switch (type) {
                    case 3:
                        event.setBtnName("商品点击");
                        break;

                    case 2:
                        event.setBtnName("转发");
                        break;

                    case 1:
                        event.setBtnName("加购物车");
                        break;

                }
                //组件名称
                event.attach(Collections.singletonMap("module_name", "商品列表"));
                //商品ID
                event.setProductId(product.getId());
                //品牌ID
                event.attach(Collections.singletonMap("brand_id", brandMark.brandId));
                //扩展字段
                event.attach(Collections.singletonMap("extra_info", brandMark.extraInfo));
            }

            Mark.get().track(getContext(), event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void initView(View view) {
        // Creates a new BrandMark from the page source stored so far, replacing any made by
        // setPageSource. The adapter and exposure listener therefore see the page source that was
        // set before this runs.
        super.initView(view);

        brandMark = new BrandMark(pageSource);
        brandAdapter = new BrandAdapter(getActivity(), brandMark);
        brandAdapter.setItemEventListener(this);
        // Reaching the load-more footer calls onLoadMore, which is empty here.
        brandAdapter.setMore(R.layout.view_load_more, this);
        brandAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));


        // Draws a 10 dp gap in color f8f8f8 between rows with no side padding. setDrawLastItem
        // also puts the gap after the last row.
        dividerDecoration = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8),
                DisplayUtils.dp2px(AppContext.getContext(), 10f), 0, 0);
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(brandAdapter);

        recyclerView.addOnScrollListener(new BrandItemExpose(this, brandMark));

    }

    public PageSource getPageSource() {
        return pageSource;
    }

    @SuppressLint("WrongConstant")
    protected void buyProduct(Product product, ProductSKU productSku) {
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException
        // here.
        AppGoodsManager appGoodsManager = new AppGoodsManager(brandAdapter, product, productSku, "",(BaseActivity) getActivity());
        appGoodsManager.addToCart(productSku, null, getContext(),pageSource);
    }

    public void showEmptyView(String message) {
        // Inflated without a parent. The recycler view shows it in place of the list when the
        // adapter has no items.
        View emptyView = mInflater.inflate(R.layout.view_empty, null);
        TextView emptyTextView = emptyView.findViewById(R.id.empty_text);
        emptyTextView.setText(message);
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Works before initView by creating the BrandMark if needed. After initView it updates the
     * instance already shared with the adapter.
     */
    public void setPageSource(PageSource pageSource) {
        this.pageSource = pageSource;
        if (brandMark == null) {
            brandMark = new BrandMark(pageSource);
        }
        brandMark.pageSource = pageSource;
    }

    protected void toggleFollow(final Product product,String remarks,String acceptIntention) {
        // Flips the follow state: 1 becomes 0, and any other value becomes 1. Example: a follow
        // value of 0 or 2 sends a follow request with 1.
        final int newFollow = product.getFollow() == 1? 0 : 1;
        ProductApiManager.followProduct(getActivity(), product.getLiveid(), product.getId(),
                remarks, newFollow, acceptIntention, new JsonDataCallback() {
                    @Override
                    public void onApiFailed(String message, int code) {
                        // On failure the product and list are left unchanged.
                        super.onApiFailed(message, code);
                    }

                    @Override
                    public void onApiSuccess(JSONObject data, Call response, ApiResponse response1) {
                        super.onApiSuccess(data, response, response1);

                        ToastUtils.getInstance().showShort(1 == newFollow ? "已添加关注 ！" : "已取消关注 ！");

                        if (1 == newFollow) {
                            // The follow or unfollow event is posted before product.setFollow
                            // updates the local value.
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_FOLLOW_STATUS", product));
                        } else {
                            if (canRemoveOnUnfollow()){
                                // The row is removed only when a subclass allows it. Otherwise it
                                // stays and is redrawn with the new state.
                                brandAdapter.remove(product);
                            }
                            // 取消关注
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_UNFOLLOW_STATUS", product));
                        }
                        product.setFollow(newFollow);
                        brandAdapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Hook that is empty here.
     */
    public void onYiGuanProductSelected(YiGuanProduct product){

    }
}
