/*
 * Shows a paged list of order products that match a search, and sends each item action from the
 * list adapter to chat, after-sale, order detail, product change or other handlers. initData reads
 * the search parameters from the intent, lets the routed extras override type and content, then
 * loads page 1. initView sets up the toolbar and the list. The routed fields are filled by
 * Rudolph.bind in initView, so they take effect in initData only if initView runs first. pageIndex
 * and hasMore are shared by loadOrderList, onRefresh, onLoadMore and onActivityResult.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.aftersale.AfterSaleListActivity;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleProductViewHolder;
import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.business.order.entity.ProductTopBean;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.ScanResultPopWindow;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.ToChatBody;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route("/orderSearch")
@Page(name = "我的订单搜索",desc = "",code = "")
public class SearchAllOrderActivity extends OrderBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, OrderProductAdapter.OnItemEventListener {

    /**
     * One-based page number sent to searchOrders. Load-more raises it, refresh and a
     * change-product result reset it to 1, and a failed request above page 1 steps it back.
     */
    private int pageIndex = 1;

    @BindView(com.prirofen.lib.hybrid.R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Search keyword sent to searchOrders and reported as the keyword in the tracking event; a
     * non-empty routeSearchContent replaces it.
     */
    String content;
    /**
     * Order type sent to searchOrders; it is -1 when the intent has no "type" extra and no
     * parsable routed type.
     */
    int orderType;
    /**
     * Used only as the searchItem of the tracking event, not in the query.
     */
    String searchName;
    /**
     * Product status sent to searchOrders; it is -1 when the "shangpinzhuangtai" extra is absent.
     */
    int productStatus;

    /**
     * Set after each successful page; false makes the next onLoadMore stop the footer instead of
     * requesting.
     */
    private boolean hasMore = true;

    /**
     * Filled from the "searchType" route key by SearchAllOrderActivityBinder as a string and
     * parsed to an int in initData.
     */
    @Extra
    String routeSearchType;
    @Extra
    String routeSearchContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_search_order;
    }

    /**
     * Left empty; the visible title is written to titleView in initView.
     */
    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("我的订单搜索");
        setPageData(pageData);

        content = getIntent().getStringExtra("content");
        orderType = getIntent().getIntExtra("type", -1);
        searchName = getIntent().getStringExtra("name");
        productStatus = getIntent().getIntExtra("shangpinzhuangtai", -1);

        // For example, a routed "2" sets orderType to 2, while "abc" throws NumberFormatException,
        // which is only printed, so the intent value stays.
        if (!TextUtils.isEmpty(routeSearchType)) {
            try {
                orderType = Integer.parseInt(routeSearchType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(routeSearchContent)) {
            content = routeSearchContent;
        }

        loadOrderList();
    }

    @Override
    public void initView() {

        // Copies the routed bundle values into the @Extra fields through the matching binder.
        Rudolph.bind(this);

        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText("搜索结果");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Separator is 8dp tall in color f0f0f0 with no side padding; setDrawLastItem also draws
        // it below the final item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.color_f0f0f0), DisplayUtils.dp2px(AppContext.getInstance(), 8.0F), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new OrderProductAdapter(this, 0L, "orderSearch");
        adapter.setOnItemEventListener(this);
        // Attaches the load-more footer layout and registers this activity as the listener that
        // onLoadMore serves.
        adapter.setMore(R.layout.view_load_more, this);

        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.search_no_date);
        recyclerView.setEmptyView(emptyView);
        // The empty view shows until the first successful page fills the adapter.
        recyclerView.showEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used when opening ChangeProductActivity, so a successful change
        // reloads the list from page 1.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            pageIndex = 1;
            loadOrderList();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onPopItemSelected(ScanResultPopWindow scanResultPopWindow, int i) {

    }

    /***
     * 发送单个订单到聊天窗口
     */
    private void sendOrderToChat(final CartProduct cartProduct) {
        // Fetches the order detail only to get the brand name and logo, which it combines with the
        // product's own fields into a level-two order card. It then opens a chat with the
        // product's merchant, with that card as the payload. The progress indicator is cancelled
        // on both success and failure.
        if (cartProduct == null) return;
        OrderApiModel.Companion.get().getOrderDetail(cartProduct.getOrderid()).subscribe(new AKCNetObserver<OrderDetailResp>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                SearchAllOrderActivity.this.cancelProgress();

                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils toastUtils = ToastUtils.getInstance();
                    toastUtils.showShort(e.getMessage());

                }
            }

            @Override
            public void onSuccess(@Nullable OrderDetailResp resp) {
                SearchAllOrderActivity.this.cancelProgress();
                if (resp != null && resp.getOrder() != null) {
                    CustomBody customBody = new CustomBody<>();
                    String brand = resp.getOrder().getPinpai();//品牌名称
                    String brandUrl = resp.getOrder().getPinpaiURL();//品牌logo
                    String name = cartProduct.getName();//商品名称
                    String productDesc = ApplyAfterSaleProductViewHolder.getSpecDesc(cartProduct);//规格
                    String orderid = cartProduct.getOrderid();//订单id
                    // The image field is comma-separated, so "a.jpg,b.jpg" becomes a two-entry
                    // list.
                    ArrayList<String> imagesList = new ArrayList<>(StringUtils.splitToList(cartProduct.getImageUrl(), ","));
                    customBody.bizBody = new BizTwoOrderDetailBody(orderid, cartProduct.getAdorderid(), productDesc, brand, StringUtils.getPriceString(cartProduct.getRealpay()), brandUrl,
                            name, imagesList, "", cartProduct.getJianshu(), 1, 1);
                    customBody.bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL;
                    ToChatBody toChatBody = new ToChatBody(ContentType.TYPE_CUSTOM_MESSAGE, customBody);
                    List<ToChatBody> chatBodyList = new ArrayList<>();
                    chatBodyList.add(toChatBody);
                    IMKing.startChat(SearchAllOrderActivity.this, cartProduct.getMerchantNo(), 3, c -> c.payloads(chatBodyList));
                }
            }
        });
    }

    /**
     * Requires a product id and a live id; without either, or when the lookup returns no product,
     * the same cannot-change dialog appears. On success it starts ChangeProductActivity for result
     * 110 with the order, product and cart-product ids and the fetched product.
     */
    private void openChangeProduct(String orderId, final CartProduct cartProduct) {
        if (cartProduct == null || TextUtils.isEmpty(cartProduct.getProductid()) || TextUtils.isEmpty(cartProduct.getLiveid())) {
            MyDialogUtils.showV7NormalDialog(this, R.string.cannot_change_product, null);
            return;
        }

        OrderApiModel.Companion.get().getProductTop(cartProduct.getProductid(), cartProduct.getLiveid())
                .subscribe(new AKCNetObserver<ProductTopBean>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils toastUtils = ToastUtils.getInstance();
                            toastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable ProductTopBean bean) {
                        if (bean != null) {
                            Product product = bean.getProduct();
                            if (product != null) {
                                Intent intent = new Intent(SearchAllOrderActivity.this, ChangeProductActivity.class);
                                intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
                                intent.putExtra("BUNDLE_KEY_PRODUCT_ID", cartProduct.getProductid());
                                intent.putExtra("BUNDLE_KEY_CARTPROD_ID", cartProduct.getCartproductid());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", product);
                                intent.putExtras(bundle);
                                SearchAllOrderActivity.this.startActivityForResult(intent, 110);
                            } else {
                                MyDialogUtils.showV7NormalDialog(SearchAllOrderActivity.this, R.string.cannot_change_product, null);
                            }
                        } else {
                            MyDialogUtils.showV7NormalDialog(SearchAllOrderActivity.this, R.string.cannot_change_product, null);
                        }
                    }
                });
    }

    /**
     * Requests the page given by pageIndex with the current filters. The result either replaces
     * the list or is appended to it, and hasMore is updated for the next load-more.
     */
    private void loadOrderList() {
        OrderApiModel.Companion.get().searchOrders(pageIndex, orderType, content, productStatus)
                .subscribe(new AKCNetObserver<List<CartProduct>>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        // Undoes the step made by onLoadMore: if load-more moved to page 3 and the
                        // request fails, the page returns to 2, so the next load-more asks for 3
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils toastUtils = ToastUtils.getInstance();
                            toastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable List<CartProduct> cartProductList) {
                        SearchAllOrderActivity.this.cancelProgress();
                        ViewOtherSearchResultEvent event = new ViewOtherSearchResultEvent(SearchAllOrderActivity.this);
                        event.keyWord(content);
                        event.searchItem(searchName);
                        // A null result is tracked as zero results.
                        event.resultNum(cartProductList != null ? cartProductList.size() : 0);
                        Mark.get().track(SearchAllOrderActivity.this, event);

                        // Page 1 replaces the list, so a refresh does not duplicate rows; later
                        // pages append.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        if (cartProductList != null) {
                            // A page with fewer than 5 items ends paging; for example, 4 items
                            // sets hasMore to false, and 5 keeps it true.
                            hasMore = cartProductList.size() >= 5;
                        } else {
                            hasMore = false;
                        }
                        adapter.addAll(cartProductList);
                    }
                });
    }

    @Override
    public void onItemEvent(int actionId, CartProduct cartProduct, int position) {
        switch (actionId) {
            case 14:
                sendOrderToChat(cartProduct);
                break;
            case 13:
                OrderUtils.isActivityOver(this, cartProduct.getLiveid(), cartProduct.getProductid(), cartProduct.getName(), true);
                break;
            case 11:
                addTrack(cartProduct, cartProduct.getOrderid());
                break;
            case 15:
                OrderUtils.showCancelProductDialog(this, cartProduct, adapter);
                break;
            case 12:
                replenish(cartProduct);
                break;
            case 6:
                processOrder(cartProduct);
                break;
            case 9:
                // The lambda's content is the text returned by the remark dialog, not the search
                // keyword field.
                MyDialogUtils.showRemarkDialog(SearchAllOrderActivity.this, cartProduct.getRemark(), (content) -> {
                    updateRemark(cartProduct, content, position);
                });
                break;
            case 30:
                LiveInfo info = new LiveInfo();
                Intent intent = new Intent(this, AfterSaleListActivity.class);
                intent.putExtra("orderNo", cartProduct.getOrderid());
                intent.putExtra("thirdOrderId", cartProduct.getThirdlevelid());
                info.setPinpaiming(cartProduct.getPinpai());
                info.setPinpaiurl(cartProduct.getPinpaiurl());
                intent.putExtra("liveInfo", info);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
                break;
            case 60:
                // A status of 0 opens the detail screen as type 4 with the group number, falling
                // back to the order id when the group number is empty; any other status opens type
                // 1 with the order id.
                int status = cartProduct.getDingdanzhuangtai();
                Intent intent2 = new Intent();
                intent2.setClass(SearchAllOrderActivity.this, OrderDetailActivity.class);
                //判断是否是合并订单
                if (status == 0) {//合并订单
                    String orderGroupNo = cartProduct.getOrderGroupNo();
                    intent2.putExtra("BUNDLE_KEY_ORDER_ID", StringUtils.isEmpty(orderGroupNo) ? cartProduct.getOrderid() : orderGroupNo);
                    intent2.putExtra("BUNDLE_KEY_ORDER_TYPE", 4);
                } else {
                    intent2.putExtra("BUNDLE_KEY_ORDER_ID", cartProduct.getOrderid());
                    intent2.putExtra("BUNDLE_KEY_ORDER_TYPE", 1);
                }
                startActivity(intent2);
                break;
            case 40:
                ToastUtils toastUtils = ToastUtils.getInstance();
                toastUtils.showShort("您的订单正在处理中\n请稍后再尝试申请售后");
                break;
            case 5:
                openChangeProduct(cartProduct.getOrderid(), cartProduct);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at the first page, which also clears the adapter when the
        // result arrives.
        pageIndex = 1;
        loadOrderList();
    }


    @Override
    public void onLoadMore() {
        // Requests the next page only while the last page was full; otherwise the load-more footer
        // is stopped.
        if (hasMore) {
            pageIndex++;
            loadOrderList();
        } else {
            adapter.stopMore();
        }
    }

}
