/*
 * Lists the user's cloud album orders in a paged pull-to-refresh list and lets each row start a
 * purchase or copy its remark. loadOrders fetches the page held in pageNo, and onRefresh and
 * onLoadMore set pageNo and hasMore before calling it; the response handler uses them to clear,
 * append or stop paging. A buy action takes one of two routes. When the live room's buy model is
 * above zero it goes to DirectBuyActivity; otherwise it fetches product details and opens
 * FastBuyActivity. If the order carries a phone number, its address is first submitted to the
 * server.
 */
package com.prirofen.akapp.activity.cart;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.DirectBuyActivity;
import com.prirofen.akapp.activity.FastBuyActivity;
import com.prirofen.akapp.adapter.CloudAlbumAdapter;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.GoodsItem;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.OrderDetail;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.CartApiManager;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.storage.ExplosionGoodsManager;
import com.prirofen.akapp.storage.LiFengManager;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.bridalix.arch.utils.ToastUtils;
import com.welrerio.common.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import cn.magicwindow.common.http.mwhttp.HttpResponseHandler;

public class CloudAlbumOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CloudAlbumAdapter.OnItemEventListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.id_title)
    TextView mTitleText;
    @Bind(R.id.id_toolbar)
    Toolbar mToolBar;
    @Bind(R.id.swipe_target)
    EasyRecyclerView recyclerView;

    CloudAlbumAdapter adapter;
    /**
     * Page requested by the next loadOrders call: it starts at 1, onRefresh resets it to 1 and
     * onLoadMore increments it.
     */
    int pageNo = 1;
    /**
     * Set to false on the first page that comes back null or empty. After that, load-more only
     * stops the footer until a refresh sets it back to true.
     */
    boolean hasMore = true;

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(R.string.cloud_photo_album);

        adapter = new CloudAlbumAdapter(this);
        // Registers this activity as the load-more listener, with separate footer layouts for
        // loading more and for the end of the list.
        adapter.setMore(R.layout.view_load_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // Shows the refresh spinner before the first load; the onFinish callback in loadOrders
        // hides it.
        recyclerView.setRefreshing(true);
        adapter.setOnItemEventListener(this);
    }

    @Override
    public void initData() {

        loadOrders();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_right){
            startActivity(new Intent(this, CloudAlbumHistoryActivity.class));
        }
    }

    /**
     * 加载云相册订单
     */
    private void loadOrders() {

        // Sends null for the second argument and the current pageNo; the body is parsed as a JSON
        // array of CartProduct.
        CartApiManager.getCloudAlbumOrders(this, null, pageNo, new HttpResponseHandler(){

            @Override
            public void onSuccess(int i, byte[] bytes) {
                try {
                    String responseStr = new String(bytes);
                    List<CartProduct> orders = JSONArray.parseArray(responseStr, CartProduct.class);

                    // A null or empty page ends paging, so later load-more calls only stop the
                    // footer. On page 1 the old rows stay, because the clear below is skipped.
                    if(orders == null || orders.size() == 0) {
                        hasMore = false;
                        adapter.stopMore();
                        return;
                    }
                    // Only page 1 replaces the list, so a refresh discards old rows while later
                    // pages append; for example, pageNo 3 adds rows after those of pages 1 and 2.
                    if (pageNo == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(orders);
                }catch (Exception e){
                    // Parse failures are only logged; the rows and hasMore stay unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                // A failed request stops the footer but keeps pageNo and hasMore as they are.
                adapter.stopMore();
            }

            @Override
            public void onFinish() {
                // Clears the refresh spinner once the request ends.
                recyclerView.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Reopens paging that an earlier empty page closed.
        hasMore = true;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // With hasMore true, pageNo advances before the request, for example from 2 to 3. Once
        // hasMore is false, no request is made.
        if(hasMore) {
            pageNo++;
            loadOrders();
        }else{
            adapter.stopMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_album_order;
    }

    @Override
    public void onItemEvent(int action, CartProduct product, int position) {
        switch (action){
            // 购买
            case 13:
                // The live room is looked up in three stores in order, and the first non-null
                // result decides. A room found in ExplosionGoodsManager with buy model 0 is
                // therefore not flagged even if a later store would flag it, and a room found in
                // none counts as not expired.
                LiveInfo info = ExplosionGoodsManager.getInstance().getLiveInfo(product.getLiveid());
                LiveInfo info2 = LiveInfosManager.getInstance().getLiveInfo(product.getLiveid());
                LiveInfo liveInfo2 = LiFengManager.getInstance().getLiveInfo(product.getLiveid());
                boolean isExpire = false;
                if(info != null){
                    isExpire = info.getBuymodel()>0;
                }else if(info2 != null){
                    isExpire = info2.getBuymodel()>0;
                }else if(liveInfo2 != null){
                    isExpire = liveInfo2.getBuymodel()>0;
                }
                final boolean expired = isExpire;
                // A phone number means the order carries its own recipient, which is submitted as
                // an address before buying. Without one, the expired route opens DirectBuyActivity
                // with no address, and the other route fetches the product first.
                if(!StringUtils.isEmpty(product.getPhone())){
                    queryAddressAndBuy(product, expired);
                }else {
                    if (expired) {
                        navigateToDirectBuy(product, null);
                    } else {
                        loadProductThenBuy(product);
                    }
                }

                break;
            // 复制备注
            case 14:
                // Puts the remark on the system clipboard as text, then confirms with a toast.
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb2.setText(product.getRemark());
                ToastUtils.getInstance().showShort("备注信息已复制", R.drawable.toast_right);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转直接购买页面
     */
    private void navigateToDirectBuy(CartProduct product, Address address){
        // Passes the SKU, the cart item converted to a Product, the remark, a cloud flag of 1 and
        // the address; the address is null when the order had no phone number.
        Intent intent = new Intent(this, DirectBuyActivity.class);
        intent.putExtra("BUNDLE_KEY_PRODUCT_SKU", product.getSkuid());
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", CartProduct.cartProductToProduct(product));
        intent.putExtra("cloud", 1);
        intent.putExtra("remark",product.getRemark());
        bundle.putSerializable("address", address);/*把收货地址带过去*/
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private void queryAddressAndBuy(CartProduct product, boolean isExpired){
        // Submits the order's recipient, phone, region names, codes and detail address as a new
        // address with default flag 1, leaving the other fields as empty strings. The response's
        // data field returns the new address id.
        UsersApiManager.addAddress(this, product.getRecipients(),product.getPhone(),
                product.getProvince(),product.getCity(),product.getDistrict(), "",product.getAddress(), "",
                1, product.getProviceCode(),product.getCityCode(),product.getDistrictCode(),"","",
                new HttpResponseHandler(){

            @Override
            public void onSuccess(int i, byte[] bytes) {
                String responseStr = new String(bytes);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    // Only a success flag of true continues; a false flag, a failed request or a
                    // parse error ends with nothing opened.
                    if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                        String addressId = jsonObject.getString("data");
                        // Only the expired route uses the returned id; the other route fetches the
                        // product without it.
                        if(isExpired) {
                            navigateToDirectBuy(product, buildAddress(addressId, product));
                        }else {
                            loadProductThenBuy(product); //不是过期直播间，先查询商品，再合并订单下单
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Mirrors the fields queryAddressAndBuy submitted, under the server-assigned id, so
     * DirectBuyActivity receives the same recipient and region data with default flag 1 and empty
     * street fields.
     */
    public Address buildAddress(String addressId,CartProduct product){
        Address address = new Address();
        address.setAddrid(addressId);
        address.setShoujianren(product.getRecipients());
        address.setDianhua(product.getPhone());
        address.setSheng(product.getProvince());
        address.setShi(product.getCity());
        address.setQu(product.getDistrict());
        address.setStreetName("");
        address.setProvinceCode(product.getProviceCode());
        address.setCityCode(product.getCityCode());
        address.setDistinguishCode(product.getDistrictCode());
        address.setStreetCode("");
        address.setDefaultflag(1);
        address.setDetailaddr(product.getAddress());
        return address;
    }

    /**
     * 非过期直播间，先请求商品再下单
     */
    private void loadProductThenBuy(CartProduct product){
        //提示框提示正在加载商品信息
        showProgress("加载中...");

        // Requests details for the order's product and SKU, sending the remark, the quantity as a
        // string and the need id. The progress dialog shown above is closed in both onSuccess and
        // onFailure.
        ProductApiManager.getProductDetail(this, product.getProductid(), product.getSkuid(),
                product.getRemark(), ""+product.getNum(),product.getNeedid(), new HttpResponseHandler() {

                    @Override
                    public void onSuccess(int i, byte[] bytes) {
                        cancelProgress();


                        String responseStr = new String(bytes);

                        try {

                            Product aProduct = JSONObject.parseObject(responseStr, Product.class);
                            // Wraps the fetched product in a single GoodsItem carrying the cart
                            // order's SKU, quantity, live room, remark and caddr fields, so
                            // FastBuyActivity receives a one-item order.
                            GoodsItem buyProduct = new GoodsItem();
                            buyProduct.setProduct(aProduct);
                            buyProduct.setCaddr(product.getCaddr());
                            buyProduct.setCaddrid(product.getCaddrid());
                            buyProduct.setLiveid(product.getLiveid());
                            buyProduct.setMerchantImg(product.getMerchantImg());
                            buyProduct.setSkuid(product.getSkuid());
                            buyProduct.setSkuname(product.getSkuname());
                            buyProduct.setQuantity(product.getNum());
                            buyProduct.setNeedid(product.getNeedid());

                            buyProduct.setRemark(product.getRemark());
                            buyProduct.setType(!StringUtils.isEmpty(product.getLiveid())?1:0);//普通商品：type是0，直播商品type为1
                            OrderDetail order = new OrderDetail();
                            order.setOrders(new ArrayList<GoodsItem>());
                            order.getOrders().add(buyProduct);

                            //跳转至购买界面
                            Intent intent = new Intent(CloudAlbumOrderActivity.this,FastBuyActivity.class);
                            // OrderDetail travels as an intent extra, so it has to be Serializable
                            // or Parcelable.
                            intent.putExtra("fastOrders",order);
                            intent.putExtra("cloud",1);
                            startActivity(intent);


                        }catch (Exception e){
                            // A parse failure is only logged, and no page opens; the progress
                            // dialog was already closed at the start of onSuccess.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        cancelProgress();
                    }

                    @Override
                    public void onFinish() {
                    }
                });


    }
}
